/*
 * Shows a volume slider and fetches the current volume through SoundController behind a progress
 * dialog when the view is created. Slider moves go to VolumeChangeListener, and applyVolume sends
 * the slider value back, with VolumeSetCallback getting the reply.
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
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.SoundController;

public class SoundFragment extends Fragment {

    Slider volumeSlider;
    Context context;

    private SoundController soundManager;

    ProgressDialog progressDialog;


    final void applyVolume() {
        int volume = volumeSlider.getValue();
        soundManager.setVolume(volume, new VolumeSetCallback(this));
    }

    /**
     * Runs once per created view; nothing here loads the volume again when a hidden fragment is
     * shown.
     */
    private void initViews(View rootView) {

        // 音量调节
        volumeSlider = (Slider) rootView.findViewById(R.id.slider_sl_discrete);
        // 初始化声音等待进度条
        progressDialog = new ProgressDialog(context);


        progressDialog.setMessage(context.getString(R.string.sound_fragment_getting));
        progressDialog.show();
        soundManager.getVolume(new VolumeLoadCallback(this));


        volumeSlider.setOnPositionChangeListener(new VolumeChangeListener(this));


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // context and soundManager must be set before initViews, which uses both to request the
        // volume at once.
        context = getActivity();
        // 音量控制引擎
        soundManager = new SoundController(context);

        View rootView = inflater.inflate(R.layout.cast_fragment_sound, container, false);
        initViews(rootView);
        return rootView;
    }


}
