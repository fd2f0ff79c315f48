/*
 * Shows a switch for the gesture setting: on creation it asks WearSettingController for the
 * current status through GestureSettingCallback. A change of the switch calls setGesture, which
 * shows a progress dialog and sends the new value; GestureSetCallback receives the reply.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.views.wedgets.TopBar;

public class GestureActivity extends BluetoothBaseActivity {

    private TopBar topBar;
    Switch gestureSwitch;
    private Context context;
    ProgressDialog progressDialog;
    private com.solsatec.plugin.cast.controller.WearSettingController gestureManager;
    /**
     * Created with the activity, but attached to the switch only at the end of initGesture.
     */
    com.rey.material.widget.Switch.OnCheckedChangeListener switchListener = new GestureSwitchListener(this);

    /**
     * Relies on progressDialog and gestureManager, which initGesture creates; the requested value
     * is passed on to GestureSetCallback as well.
     */
    void setGesture(boolean gesture) {
        progressDialog.setMessage(getString(R.string.set_gesture_ing));
        progressDialog.show();
        this.gestureManager.setGestureStatus(gesture, new GestureSetCallback(this, gesture));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_gesture);
        context = this;
        bindViews();
        initGesture();
        setupTopBar();
    }

    private void bindViews() {
        topBar = (TopBar) findViewById(R.id.topBar);
        gestureSwitch = (Switch) findViewById(R.id.sw_gesture);

    }

    private void initGesture() {
        // The dialog and controller are created before the listener is attached, so any switch
        // change can already use them.
        progressDialog = new ProgressDialog(context);
        gestureManager = new com.solsatec.plugin.cast.controller.WearSettingController(context);
        gestureManager.getGestureStatus(new GestureSettingCallback(this));
        gestureSwitch.setOnCheckedChangeListener(switchListener);
    }

    private void setupTopBar() {
        topBar.setTopBarListener(new GestureCloseListener(this));
    }

}
