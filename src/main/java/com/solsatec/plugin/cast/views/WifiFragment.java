/*
 * Shows a list of Wi-Fi networks with an on/off switch, all driven through WifiController. The
 * list is fetched behind a progress dialog on view creation and each time the fragment is shown
 * again, with WifiListCallback getting the result. Toggling the switch calls switchWifi, and item
 * clicks go to WifiItemClickListener. showPasswordDialog opens a SimpleDialog whose confirm and
 * cancel listeners get this fragment; the confirm listener also gets the network name.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WifiController;
import com.solsatec.plugin.cast.watch.model.WifiItem;

import java.util.ArrayList;
import java.util.List;

public class WifiFragment extends Fragment {

    private ListView listView;
    Switch wifiSwitch;
    boolean switching;
    ProgressView progressView;

    WifiController wifiManager;

    Context context;

    /**
     * Four drawables in order: index 0 is wifi_1 and index 3 is wifi_4.
     */
    int[] wifiIcons = {
            R.drawable.wifi_1,
            R.drawable.wifi_2,
            R.drawable.wifi_3,
            R.drawable.wifi_4
    };

    List<WifiItem> wifiList;

    WifiAdapter adapter;

    TextView currentWifiView;

    TextView messageView;

    SimpleDialog passwordDialog;

    // 开关监听
    Switch.OnCheckedChangeListener switchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean isSwitch) {
            switchWifi(isSwitch);
        }
    };


    ProgressDialog progressDialog;


    private void loadWifiList() {
        progressDialog.setMessage(context.getString(R.string.wifi_fragment_getting));
        progressDialog.show();
        wifiManager.getWifiList(new WifiListCallback(this));
    }


    /**
     * wifiList starts empty, and progressDialog is created before loadWifiList uses it; the switch
     * listener is attached last.
     */
    private void initViews(View rootView) {
        progressView = (ProgressView) rootView.findViewById(R.id.progress_none);
        currentWifiView = (TextView) rootView.findViewById(R.id.tv_current_wifi_name);
        messageView = (TextView) rootView.findViewById(R.id.tv_wifi_msg);
        listView = (ListView) rootView.findViewById(R.id.lv_wifi);
        wifiList = new ArrayList<>();
        adapter = new WifiAdapter(this, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WifiItemClickListener(this));

        // 控制开关
        wifiSwitch = (Switch) rootView.findViewById(R.id.cb_state);
        progressDialog = new ProgressDialog(context);
        loadWifiList();
        // 开关监听
        wifiSwitch.setOnCheckedChangeListener(switchListener);
    }


    // 输入密码界面
    final void showPasswordDialog(final String title, final String ssid) {
        // Each call makes a new dialog. The confirm listener is built with the ssid, and the
        // cancel listener with this fragment only.
        passwordDialog = new SimpleDialog(context, R.style.SimpleDialog);
        passwordDialog
                .title(title)
                .b(context.getString(R.string.dialog_ok))
                .c(context.getString(R.string.dialog_cancel))
                .B(R.layout.wifi_password_dialog);
        passwordDialog.a(new PasswordConfirmListener(this, ssid));
        passwordDialog.b(new PasswordCancelListener(this));
        passwordDialog.show();

    }


    private void switchWifi(final boolean check) {

        progressDialog.setMessage(check ? context.getString(R.string.wifi_fragment_open) : context.getString(R.string.wifi_fragment_close));
        progressDialog.show();
        // Turning off empties the list at once, before the controller answers; turning on leaves
        // the list for the callback to fill. WifiSwitchCallback is told which way the switch went.
        if (!check && wifiList != null) {
            wifiList.clear();
            adapter.notifyDataSetChanged();
        }
        wifiManager.setWifiEnabled(check, new WifiSwitchCallback(this, check));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        wifiManager = new WifiController(context);


        View rootView = inflater.inflate(R.layout.cast_fragment_wifi, container, false);
        initViews(rootView);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the list each time the fragment is shown again.
        if (!hidden) {
            loadWifiList();
        }
    }


}
