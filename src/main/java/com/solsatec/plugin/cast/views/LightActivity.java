/*
 * Edits the watch's light settings: a brightness slider, three on/off switches and an auto dark
 * screen time picked from a dialog. onCreate builds LightController before the views, because
 * initViews calls loadLightInfo, which needs the controller and the progress dialog. loadLightInfo
 * shows progress and requests the settings through LightInfoCallback, and onResume requests them
 * again, so the first launch asks twice. saveLightInfo reads the current widget states into a
 * LightInfo and sends it with LightSetCallback.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.Slider;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.LightController;
import com.solsatec.plugin.cast.model.LightInfo;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

public class LightActivity extends BaseActivity {

    Switch messageSwitch;
    Switch otherMessageSwitch;
    Switch callSwitch;
    Slider brightnessSlider;
    Context context;
    private TopBar topBar;
    ProgressDialog progressDialog;
    private com.rey.material.widget.RelativeLayout autoDarkRow;
    TextView autoDarkTimeView;
    LightController lightService;
    SimpleDialog dialog;
    int selectedIndex = 1;
    private com.rey.material.widget.Slider.OnPositionChangeListener sliderListener = new LightSliderListener(this);

    /**
     * The option list is shown only when options is non-null, with position preselected, and a
     * custom layout is set only for a non-zero resource id. The positive action's listener
     * receives flag, so one dialog routine can serve several settings.
     */
    final void showDialog(final int flag, String title, String positive, String negative, String[] options, int position, int layoutResId) {
        dialog = new SimpleDialog(context, R.style.SimpleDialog);
        if (options != null) {
            dialog.items(options, position);
        }
        dialog.title(title);
        dialog.positiveAction(positive).negativeAction(negative);
        if (layoutResId != 0) {
            dialog.setContentView(layoutResId);
        }
        dialog.positiveActionClickListener(new DarkScreenOptionClickListener(this, flag));
        dialog.negativeActionClickListener(new LightDialogCancelListener(this));
        dialog.show();
    }

    /**
     * 初始化UI控件
     *
     * @param rootView
     */
    private void initViews(View rootView) {
        topBar = (TopBar) rootView.findViewById(R.id.topBar);
        topBar.setTopBarListener(new LightBackListener(this));
        // Must be created before loadLightInfo, which shows it on the next line.
        progressDialog = new ProgressDialog(context);
        // Runs before the slider and switches below are looked up and given listeners.
        loadLightInfo();
        brightnessSlider = (Slider) rootView.findViewById(R.id.sb_light_progress);
        brightnessSlider.setOnPositionChangeListener(sliderListener);
        otherMessageSwitch = (Switch) rootView.findViewById(R.id.cb_other_message_light);
        otherMessageSwitch.setOnClickListener(new LightModeClickListener(this));
        messageSwitch = (Switch) rootView.findViewById(R.id.cb_message_light);
        messageSwitch.setOnClickListener(new LightSyncClickListener(this));
        callSwitch = (Switch) rootView.findViewById(R.id.cb_call_light);
        callSwitch.setOnClickListener(new LightUpdateClickListener(this));
        autoDarkRow = (com.rey.material.widget.RelativeLayout) rootView.findViewById(R.id.rl_autoDarkScreenTime);
        autoDarkTimeView = (TextView) rootView.findViewById(R.id.tv_autoDarkScreenTime);
        autoDarkRow.setOnClickListener(new DarkScreenTimeClickListener(this));
    }

    private void loadLightInfo() {
        progressDialog.setMessage(context.getString(R.string.light_fragment_getting));
        progressDialog.show();
        lightService.getLight(new LightInfoCallback(this));
    }

    final void saveLightInfo() {
        LightInfo info = new LightInfo();
        info.setLight(brightnessSlider.getValue());
        // The dark-screen value is sent as an index, converted back from the label on screen by
        // LightController.indexOfOption.
        info.setDarkScreen(lightService.indexOfOption("" + autoDarkTimeView.getText()));
        // Switch states go out as 1 for on and 0 for off.
        info.setCall(callSwitch.isChecked() ? 1 : 0);
        info.setSms(messageSwitch.isChecked() ? 1 : 0);
        info.setOther(otherMessageSwitch.isChecked() ? 1 : 0);
        lightService.setLight(info, new LightSetCallback(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        // Must exist before initViews, because initViews loads the settings through it.
        lightService = new LightController(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.cast_fragment_light_setting, null, false);
        setContentView(rootView);
        initViews(rootView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate.
        loadLightInfo();
    }

}
