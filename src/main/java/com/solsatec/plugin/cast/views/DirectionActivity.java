/*
 * Screen for choosing the handedness of the watch with left and right radio buttons. initData
 * requests the current direction from WearSettingController, and setDirection sends a new one
 * while a progress dialog is shown. Both buttons share one checked listener built with this
 * activity. currentDirection is the value setDirection compares against to skip requests that
 * would change nothing.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.rey.material.widget.RadioButton;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WearSettingController;
import com.solsatec.views.wedgets.TopBar;

/**
 * 选惯用手
 */
public class DirectionActivity extends BluetoothBaseActivity {

    private TopBar topBar;

    RadioButton rightHandButton;

    RadioButton leftHandButton;

    private WearSettingController directionManager;

    ProgressDialog progressDialog;
    Context context;
    /**
     * Defaults to 0 until assigned.
     */
    int currentDirection;

    CompoundButton.OnCheckedChangeListener checkedListener = new DirectionCheckedListener(this);

    void setDirection(int direction) {
        // Only a differing value triggers a request; choosing the value already held sends nothing
        // and shows no dialog.
        if (direction != currentDirection) {
            progressDialog.setMessage(context.getString(R.string.wear_fragment_setting_direction));
            progressDialog.show();
            directionManager.setDirection(direction, new DirectionSetCallback(this));
        }
    }

    private void bindViews() {
        topBar = (TopBar) findViewById(R.id.topBar);
        rightHandButton = (RadioButton) findViewById(R.id.rb_rightHand);
        leftHandButton = (RadioButton) findViewById(R.id.rb_leftHand);
    }

    private void initData() {
        progressDialog = new ProgressDialog(context);
        directionManager = new WearSettingController(context);
        // Loads the current state through getDirection, and its callback receives this activity.
        directionManager.getDirection(new DirectionLoadCallback(this));
    }

    private void setListeners() {
        topBar.setTopBarListener(new DirectionBackListener(this));
        // One listener instance handles both buttons, attached after initData has created the
        // controller and the dialog.
        leftHandButton.setOnCheckedChangeListener(checkedListener);
        rightHandButton.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_direction);
        // context must be set before initData, which builds the dialog and the controller with it.
        context = this;
        bindViews();
        initData();
        setListeners();
    }
}
