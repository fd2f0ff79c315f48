package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rey.material.widget.Slider;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.VolumeController;
import com.solsatec.views.wedgets.TopBar;

public class SoundActivity extends android.support.v7.app.AppCompatActivity {
	Context context;
	private TopBar topBar;
	Slider volumeSlider;
	ProgressDialog loadingDialog;
	private VolumeController soundManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;	
		soundManager = new VolumeController(context);
		View rootView = LayoutInflater.from(context).inflate(R.layout.cast_fragment_sound, null,
				false);
		setContentView(rootView);
		initViews(rootView);
	}

	private void initViews(View rootView) {
		topBar = (TopBar) rootView.findViewById(R.id.topBar); // 设置标题栏
		topBar.setTopBarListener(new SoundTitleBarListener(this));
		 volumeSlider=(Slider) rootView.findViewById(R.id.slider_sl_discrete);
		
		
		loadingDialog = new ProgressDialog(context);		
		loadingDialog.setMessage(context.getString(R.string.sound_fragment_getting));		
		loadingDialog.show();

		soundManager.getVolume(new SoundVolumeCallback(this));
		volumeSlider.setOnPositionChangeListener(new SoundSliderListener(this));
	}

	final void applyVolume() {
		final int volume = volumeSlider.getValue();
		soundManager.setVolume(volume, new SoundSettingCallback(this));
	}
}
