/*
 * Watch Wi-Fi screen. On creation and on each resume it asks WifiController for the Wi-Fi status,
 * and switchWifi passes the requested on or off state to getWifiList. Results come back through
 * callback objects that hold this activity. showConnectDialog opens a password dialog whose
 * confirm listener receives the SSID, and one shared progress dialog covers each request.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WifiController;
import com.solsatec.plugin.cast.watch.model.WifiInfo;
import com.solsatec.views.wedgets.TopBar;

import java.util.ArrayList;
import java.util.List;

public class WifiActivity extends BluetoothBaseActivity {
    /**
     * Four icon resources, indexed 0 to 3.
     */
    int[] wifiIcons = new int[]{R.drawable.wifi_1, R.drawable.wifi_2,
            R.drawable.wifi_3, R.drawable.wifi_4,};
    WifiListAdapter adapter;
    Context context;
    WifiController controller;
    TextView tvCurrentWifiName;
    TextView tvMsg;
    private ListView wifiList;
    ProgressDialog progressDialog;
    SimpleDialog wifiDialog;
    Switch wifiSwitch;
    private TopBar topBar;
    List<WifiInfo> wifiInfos;
    ProgressView progressView;
    boolean pending;
    com.rey.material.widget.Switch.OnCheckedChangeListener switchListener = new WifiSwitchListener(this);

    private void initViews(View rootView) {
        progressView = (ProgressView) rootView.findViewById(R.id.progress_none);

        tvCurrentWifiName = (TextView) rootView.findViewById(R.id.tv_current_wifi_name);
        tvMsg = (TextView) rootView.findViewById(R.id.tv_wifi_msg);

        wifiList = (ListView) rootView.findViewById(R.id.lv_wifi);
        // Created before the adapter, which is built with this activity.
        wifiInfos = new ArrayList<WifiInfo>();
        adapter = new WifiListAdapter(this, context);
        wifiList.setAdapter(adapter);
        wifiList.setOnItemClickListener(new WifiItemClickListener(this));

        wifiSwitch = (Switch) rootView.findViewById(R.id.cb_state);
        progressDialog = new ProgressDialog(context);
        // This request runs before the switch listener is attached. Because onResume also calls
        // refreshWifiList, opening the screen issues two status requests in a row.
        refreshWifiList();

        wifiSwitch.setOnCheckedChangeListener(switchListener);

        // topBar is looked up on the activity rather than rootView; this works because onCreate
        // has already installed that view with setContentView.
        topBar = (TopBar) findViewById(R.id.topBar);
        topBar.setTopBarListener(new WifiBackListener(this));
    }

    void showConnectDialog(String title, String ssid) {
        wifiDialog = new SimpleDialog(context, R.style.SimpleDialog);
        wifiDialog.title(title).positiveAction(context.getString(R.string.dialog_ok)).negativeAction(
                context.getString(R.string.dialog_cancel)).contentView(R.layout.wifi_password_dialog);
        wifiDialog.positiveActionClickListener(new WifiPasswordConfirmListener(this, ssid));
        wifiDialog.negativeActionClickListener(new WifiDialogCancelListener(this));
        wifiDialog.show();
    }

    void switchWifi(boolean isOpen) {
        progressDialog.setMessage(isOpen ? context
                .getString(R.string.wifi_fragment_open) : context
                .getString(R.string.wifi_fragment_close));
        progressDialog.show();

        // When closing, the list is cleared and redrawn at once, before the controller answers;
        // opening keeps the current list.
        if (!isOpen && wifiInfos != null) {
            wifiInfos.clear();
            adapter.notifyDataSetChanged();
        }

        // The callback receives isOpen so it knows which state was requested.
        controller.getWifiList(isOpen, new WifiSwitchCallback(this, isOpen));
    }

    private void refreshWifiList() {
        progressDialog.setMessage(context
                .getString(R.string.wifi_fragment_getting));
        progressDialog.show();
        controller.getWifiStatus(new WifiStatusCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // context is this activity, set before the controller and views that use it are created.
        context = this;
        controller = new WifiController(context);
        View view = LayoutInflater.from(context).inflate(
                R.layout.cast_fragment_wifi, null, false);
        setContentView(view);
        initViews(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshWifiList();
    }
}
