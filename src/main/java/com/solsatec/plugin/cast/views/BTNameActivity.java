/*
 * Screen for renaming the paired watch. It prefills an input with the stored device name, lets the
 * user edit or clear it, and sends a new name through WearSettingController while a progress
 * dialog is shown. onCreate must run bindViews, then initData, then setListeners, because initData
 * writes into the input field and the text watcher is attached only after that prefill. The top
 * bar, text watcher, clear button and rename callback are each constructed with this activity.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WearSettingController;
import com.solsatec.plugin.cast.watch.utils.BtDeviceStore;
import com.solsatec.views.wedgets.TopBar;

/**
 * 设备改名
 */
public class BTNameActivity extends BluetoothBaseActivity {

    TopBar topBar;

    EditText nameInput;

    ImageView clearButton;

    ProgressDialog progressDialog;
    Context context;
    private WearSettingController nameManager;

    private void bindViews() {
        clearButton = (ImageView) findViewById(R.id.iv_clear);
        nameInput = (EditText) findViewById(R.id.et_btName);
        topBar = (TopBar) findViewById(R.id.topBar);
    }

    private void initData() {
        nameManager = new WearSettingController(context);
        progressDialog = new ProgressDialog(context);
        String btName = BtDeviceStore.getInstance(this).getDeviceName();
        // 去掉默认名称的后缀（14个字符）
        if(btName.contains("'s Cast One C1")){
            // Example: "Home's Cast One C1" (18 characters) becomes "Home", because the last 14
            // characters are cut.
            btName = btName.substring(0, btName.length() - 14);
        }
        nameInput.setText(btName);
        // Moves the cursor to the end of the prefilled text; appending "" turns the Editable into
        // a String before its length is taken.
        nameInput.setSelection((nameInput.getText() + "").length());
    }

    private void setListeners() {
        topBar.setTopBarListener(new BtNameTopBarListener(this));
        nameInput.addTextChangedListener(new BTNameTextWatcher(this));
        clearButton.setOnClickListener(new BtNameClearClickListener(this));
    }

    void accessChangeName(String s) {
        // Does nothing when s equals the stored name or is empty, so an unchanged or blank name
        // sends no request and shows no dialog.
        if (!BtDeviceStore.getInstance(context).getDeviceName().equals(s) && !TextUtils.isEmpty(s)) {
            progressDialog.setMessage(context.getString(R.string.wear_setting_fragment_changing_bt_name));
            progressDialog.show();
            nameManager.setBtName(s, new BtNameChangeCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_btname);
        context = this;
        bindViews();
        initData();
        setListeners();
    }
}
