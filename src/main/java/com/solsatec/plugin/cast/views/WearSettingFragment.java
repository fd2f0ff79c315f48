/*
 * Settings screen for a paired watch, covering language, hand direction, software update, the
 * Bluetooth name and unpairing. Each row click opens a SimpleDialog whose positive button goes to
 * WearSettingDialogClickListener with the row's view id, so one listener serves every dialog. The
 * setters skip unchanged values, show the shared progress dialog and pass a handler to
 * WearSettingController. Current values arrive asynchronously through handlers registered on
 * creation and again whenever the fragment is shown.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.LinearLayout;
import com.rey.material.widget.RelativeLayout;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WearSettingController;
import com.solsatec.plugin.cast.watch.manager.BluetoothManager;
import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.util.LogUtil;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * 手表通用设置界面
 */
public class WearSettingFragment extends Fragment implements View.OnClickListener {
    /**
     * Cached language index, also the checked item of the language dialog: 0 is the Chinese entry
     * and 1 the English one, by item order.
     */
    int language;
    /**
     * Cached hand index, also the checked item of the direction dialog: 0 is the left-hand entry
     * and 1 the right-hand one.
     */
    int watchDirection;
    Context context;
    /**
     * Holds the most recently shown dialog; each showSettingDialog call replaces it.
     */
    SimpleDialog settingDialog;
    private com.rey.material.widget.RelativeLayout watchDirectionRow;
    private com.rey.material.widget.RelativeLayout languageRow;
    private com.rey.material.widget.RelativeLayout appUpdateRow;
    private com.rey.material.widget.LinearLayout btNameRow;
    private WearSettingController controller;
    /**
     * One progress dialog shared by all three setters; each one overwrites the message before
     * showing it.
     */
    ProgressDialog progressDialog;
    TextView tvBtName;
    private com.rey.material.widget.TextView tvCancelPair;
    TextView tvLanguage;
    TextView tvWatchDirection;
    ImageView appUpdateIcon;
    /**
     * Passed to WearUpdateActivity when present; while it is null, the update screen opens without
     * it.
     */
    SoftWareUpdateInfo updateInfo;

    /**
     * Runs on creation and again each time the fragment is shown, so the software update info,
     * hand direction and language are requested afresh every time.
     */
    private void registerCallbacks() {
        controller.getSoftwareUpdateInfo(new WearUpdateInfoHandler(this));
        controller.getDirection(new WearHandSettingHandler(this));
        controller.getLanguage(new WearLanguageSettingHandler(this));
    }

    /**
     * Returns early when the choice equals the cached direction, so reselecting the current hand
     * sends no request and shows no progress dialog.
     */
    void setWatchDirection(int direction) {
        if (direction == watchDirection) {
            return;
        }

        progressDialog.setMessage(context.getString(R.string.wear_fragment_setting_direction));
        progressDialog.show();
        controller.setDirection(direction, new WearDirectionHandler(this));
    }

    /**
     * id is the clicked row's view id, handed to the positive-button listener so it can tell the
     * dialogs apart. A null items array means no choice list, and layoutId 0 means no custom
     * content.
     */
    private void showSettingDialog(int id, String title, String okButtonText, String cancelButtonText, String[] items, int itemChecked, int layoutId) {
        settingDialog = new SimpleDialog(context, R.style.SimpleDialog);

        if (items != null) {
            settingDialog.items(items, itemChecked);
        }

        settingDialog.title(title);
        settingDialog.positiveAction(okButtonText).negativeAction(cancelButtonText);
        // Zero means no layout, since valid resource ids are never zero.
        if (layoutId != 0) {
            settingDialog.setContentView(layoutId);
        }

        settingDialog.positiveActionClickListener(new WearSettingDialogClickListener(this, id));
        settingDialog.negativeActionClickListener(new WearSettingDismissListener(this));
        settingDialog.show();
    }

    private void initViews(View rootView) {
        languageRow = (com.rey.material.widget.RelativeLayout) rootView.findViewById(R.id.rl_language);
        languageRow.setOnClickListener(this);
        tvLanguage = (TextView) rootView.findViewById(R.id.tv_language);

        watchDirectionRow = (com.rey.material.widget.RelativeLayout) rootView.findViewById(R.id.rl_watch_direct);
        watchDirectionRow.setOnClickListener(this);
        tvWatchDirection = (TextView) rootView.findViewById(R.id.tv_watch_direct);

        appUpdateRow = (com.rey.material.widget.RelativeLayout) rootView.findViewById(R.id.rl_app_update);
        appUpdateRow.setOnClickListener(this);
        appUpdateIcon = (ImageView) rootView.findViewById(R.id.iv_app_update);

        btNameRow = (com.rey.material.widget.LinearLayout) rootView.findViewById(R.id.rl_bt_name);
        btNameRow.setOnClickListener(this);
        tvBtName = (TextView) rootView.findViewById(R.id.tv_bt_name);
        // The stored device name is read once at view creation; the cancel-pair label prefixes it
        // with its own string.
        tvBtName.setText(BtDeviceStore.getInstance(context).getDeviceName());

        tvCancelPair = (com.rey.material.widget.TextView) rootView.findViewById(R.id.tv_cancel_pair);
        tvCancelPair.setText(context.getString(R.string.cast_fragment_wear_setting_cancel_pair) + BtDeviceStore.getInstance(context).getDeviceName());
        tvCancelPair.setOnClickListener(this);

        // Created inside initViews, which onCreateView runs before any click can reach a setter
        // that shows it.
        progressDialog = new ProgressDialog(context);
    }

    /**
     * Skips a name that equals the stored one or is empty; equals runs first, so the stored name
     * must not be null here.
     */
    void changeBtName(String newName) {
        if (BtDeviceStore.getInstance(context).getDeviceName().equals(newName) ||
                TextUtils.isEmpty(newName)) {
            return;
        }

        progressDialog.setMessage(context.getString(R.string.wear_setting_fragment_changing_bt_name));
        progressDialog.show();
        controller.setBtName(newName, new WearBtNameHandler(this));
    }

    /**
     * Same early return as setWatchDirection: picking the language that is already cached sends
     * nothing.
     */
    final void setLanguage(int l) {
        if (l == language) {
            return;
        }

        progressDialog.setMessage(context.getString(R.string.wear_fragment_setting_language));
        progressDialog.show();
        controller.setLanguage(l, new WearLanguageCallback(this));
    }

    /**
     * Returns true when there is no adapter, when the bonded set is empty, or when a bonded device
     * has the stored address and removeBond is invoked without throwing. It returns false when no
     * bonded device matches; any exception is logged and also gives false.
     */
    final boolean unpairWatch() {
        boolean isSuccess = false;
        try {
            String deviceId = BtDeviceStore.getInstance(getActivity()).getDeviceAddress();
            BluetoothAdapter mAdapter = BluetoothManager.getInstance(getActivity()).getAdapter();

            if (mAdapter == null) {
                isSuccess = true;
            } else {
                Set<BluetoothDevice> devices = mAdapter.getBondedDevices();

                if (devices != null && devices.size() == 0) {
                    isSuccess = true;
                } else {
                    for (BluetoothDevice device : devices) {
                        if (deviceId.equals(device.getAddress())) {
                            // removeBond is a hidden API, so it is called through reflection
                            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                            m.invoke(device, (Object[]) null);
                            isSuccess = true;
                            // Only the first device with the stored address is unbonded; break
                            // ends the search.
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logError("WearCommonSettingActivity", e.getMessage());
        }

        return isSuccess;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Language and direction pass their cached index as the checked item, the name row uses
        // its custom layout, and cancel-pair shows a plain confirmation with no items.
        switch (id) {
            case R.id.rl_language:
                showSettingDialog(id, context.getString(R.string.wear_fragment_language),
                        context.getString(R.string.wear_fragment_language_ok),
                        context.getString(R.string.wear_fragment_language_cancel),
                        new String[]{
                                getString(R.string.wear_setting_fragment_language_chinese),
                                getString(R.string.wear_setting_fragment_language_english)
                        }, language, 0);
                break;
            case R.id.rl_watch_direct:
                showSettingDialog(id, context.getString(R.string.wear_setting_fragment_direction),
                        context.getString(R.string.wear_setting_fragment_direction_ok),
                        context.getString(R.string.wear_setting_fragment_direction_cancel),
                        new String[]{
                                context.getString(R.string.wear_setting_fragment_left_hand),
                                context.getString(R.string.wear_setting_fragment_right_hand)
                        }, watchDirection, 0);
                break;
            // The update row opens WearUpdateActivity directly instead of a dialog, using the
            // "WEAR_UPDATE_INFO" key that WearUpdateActivity reads.
            case R.id.rl_app_update: {
                Intent i = new Intent(context, WearUpdateActivity.class);

                if (updateInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("WEAR_UPDATE_INFO", updateInfo);
                    i.putExtras(bundle);
                }

                startActivity(i);
            }
            break;
            case R.id.rl_bt_name:
                // The dialog title is the current stored device name.
                showSettingDialog(id, BtDeviceStore.getInstance(context).getDeviceName(),
                        context.getString(R.string.wear_setting_fragment_change_bt_name),
                        context.getString(R.string.wear_setting_fragment_change_bt_name_cancel),
                        null, 0, R.layout.bt_name_update_dialog);
                break;
            case R.id.tv_cancel_pair:
                showSettingDialog(id, "是否确定取消配对",
                        context.getString(R.string.wear_fragment_language_ok),
                        context.getString(R.string.wear_fragment_language_cancel), null,
                        0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters: context, the controller and the views exist before registerCallbacks
        // starts requests whose handlers hold this fragment.
        context = getActivity();
        controller = new WearSettingController(context);
        View rootView = inflater.inflate(R.layout.cast_fragment_wear_setting, container, false);
        initViews(rootView);
        registerCallbacks();
        return rootView;
    }
    
    @Override  
    public void onHiddenChanged(boolean hidden) {  
        super.onHiddenChanged(hidden);  
        // Only becoming visible triggers a refresh; hiding does nothing.
        if( !hidden ) {
            registerCallbacks();
        }
    }  
}
