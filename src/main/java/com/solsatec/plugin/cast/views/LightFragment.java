/*
 * Shows a brightness slider and an auto switch, loading the current values through LightController
 * behind a progress dialog when the view is created and whenever the fragment is shown again.
 * Slider moves and switch clicks go to listener objects holding this fragment, and applyBrightness
 * sends both values back.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rey.material.widget.Slider;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.LightController;

public class LightFragment extends Fragment {

    Slider brightnessSlider;

    private Switch autoSwitch;

    ProgressDialog progressDialog;

    Context context;

    private LightController lightManager;

    /**
     * Needs progressDialog and lightManager to exist; BrightnessLoadCallback gets the result.
     */
    private void loadBrightness() {
        progressDialog.setMessage(context.getString(R.string.light_fragment_getting));
        progressDialog.show();
        lightManager.getBrightness(new BrightnessLoadCallback(this));
    }

    private void initViews(View rootView) {
        progressDialog = new ProgressDialog(context);

        loadBrightness();

        brightnessSlider = (Slider) rootView.findViewById(R.id.sb_light_progress);
        brightnessSlider.setOnPositionChangeListener(new BrightnessChangeListener(this));
        autoSwitch = (Switch) rootView.findViewById(R.id.cb_light_auto);
        autoSwitch.setOnClickListener(new AutoBrightnessClickListener(this));
    }

    /**
     * The switch is sent inverted, checked as 0 and unchecked as 1, together with the slider
     * value; for example, slider 60 with the switch on sends (60, 0).
     */
    final void applyBrightness() {
        int brightness = brightnessSlider.getValue();
        boolean checkedValue = autoSwitch.isChecked();
        int autoBrightness = checkedValue ? 0 : 1;
        lightManager.setBrightness(brightness, autoBrightness, new BrightnessSetCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // context and lightManager must be set before initViews, which starts a load at once.
        context = getActivity();
        lightManager = new LightController(context);

        View rootView = inflater.inflate(R.layout.cast_fragment_light_setting, container, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadBrightness();
        }
    }


}
