/*
 * Shows watch software update info handed over by the settings screen and offers a button that
 * either checks for updates or starts one. Each request shows a SimpleDialog kept in dialog and
 * passes a callback holding this activity to WearUpdateController.
 */
package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.Button;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WearUpdateController;
import com.solsatec.plugin.cast.watch.model.SoftWareUpdateInfo;
import com.solsatec.views.wedgets.TopBar;

public class WearUpdateActivity extends BluetoothBaseActivity {
    private Button updateButton;
    private TextView tvVersionContent;
    private TextView tvVersion;
    private TopBar topBar;
    private WearUpdateController controller;
    SimpleDialog dialog;
    /**
     * Stays false when no info was passed or the info reports getIsUpdate as 0.
     */
    boolean hasUpdate = false;

    void showUpdateInfo(SoftWareUpdateInfo info) {
        if (info != null) {
            tvVersion.setText(info.getVersion());
            tvVersionContent.setText(info.getContent());

            // A value of 0 hides the button; any other value shows it with the update-now text and
            // sets hasUpdate. Without info, the button stays visible with the check text.
            if (info.getIsUpdate() == 0) {
                updateButton.setVisibility(View.GONE);
            } else {
                updateButton.setVisibility(View.VISIBLE);
                hasUpdate = true;
                updateButton.setText(R.string.cast_activity_wear_update_check_now);
            }
        } else {
            updateButton.setVisibility(View.VISIBLE);
            updateButton.setText(getString(R.string.cast_activity_wear_update_check));
        }
    }

    private void loadUpdateInfo() {
        Intent i = getIntent();
        if (i != null) {
            // A missing extra gives null, which makes showUpdateInfo show the check button.
            SoftWareUpdateInfo info = i.getParcelableExtra("WEAR_UPDATE_INFO");
            showUpdateInfo(info);
        }
    }

    private void initListeners() {
        topBar.setTopBarListener(new WearUpdateBackListener(this));
        updateButton.setOnClickListener(new WearUpdateClickListener(this));
    }

    final void requestUpdateCheck() {
        // dialog holds only the latest request's dialog; a second request replaces the reference.
        dialog = new SimpleDialog(this);
        dialog.message(getString(R.string.cast_activity_send_wear_update_check));
        dialog.show();

        controller.checkSystemUpdate(new WearUpdateCheckCallback(this));
    }

    final void requestUpdate() {
        dialog = new SimpleDialog(this);
        dialog.message(getString(R.string.cast_activity_send_wear_update_ing));
        dialog.show();

        controller.startSystemUpdate(new WearUpdateResultCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_wear_update);

        updateButton = (Button) findViewById(R.id.btn_update);
        tvVersionContent = (TextView) findViewById(R.id.tv_version_content);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        topBar = (TopBar) findViewById(R.id.top_bar);
        controller = new WearUpdateController(this);
        // loadUpdateInfo needs the views found above, and initListeners needs topBar and
        // updateButton, so calling either earlier would meet null fields.
        loadUpdateInfo();
        initListeners();
    }
}
