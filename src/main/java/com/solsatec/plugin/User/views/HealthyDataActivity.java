/*
 * Two-tab screen for health data and targets. initContent adds both fragments into one container
 * and builds a settings popup with "my info" and "sport day sync" entries. bindListeners then
 * selects the starting tab: the target tab when "IS_FIRST_WRITE_HEALTHY_DATA" is true, otherwise
 * the data tab. showSyncDialog uploads unsynced sport days through the controller and feeds a
 * progress bar. Click and tab listeners are separate classes that receive this activity.
 */
package com.solsatec.plugin.User.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.LinearLayout;
import com.rey.material.widget.TextView;
import com.solsatec.R;
import com.solsatec.plugin.User.controller.HealthyDataController;

public class HealthyDataActivity extends android.support.v7.app.AppCompatActivity {

	HealthyDataFragment dataFragment;
	HealthyTargetFragment targetFragment;
	private RadioGroup headerGroup;
	private ImageButton backButton;
	private RadioButton targetRadio;
	private RadioButton dataRadio;
	TextView rightTargetText;
	TextView rightText;
	private FrameLayout fragmentContainer;
	private LinearLayout myInfoView;
	private LinearLayout sportSyncView;
	private HealthyDataController healthyDataController;
	PopupWindow settingPopup = null;

	private void initContent() {
		dataFragment = new HealthyDataFragment();
		targetFragment = new HealthyTargetFragment();
		// Both fragments are added in one transaction at start, so switching tabs does not create
		// them. The tab listener can reach both through the package fields.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_data, dataFragment).add(R.id.fl_data, targetFragment).commit();

		// Inflated with no parent, so the root's layout params are dropped, and the popup sizes
		// itself to wrap content.
		View view = LayoutInflater.from(this).inflate(R.layout.user_healthy_data_activity_target_setting, null);
		myInfoView = (LinearLayout) view.findViewById(R.id.llv_my_info);
		sportSyncView = (LinearLayout) view.findViewById(R.id.llv_sport_day_sync);

		// Focusable (true) so the popup takes input. Together with outside touch, a background
		// drawable is set, which PopupWindow needs on older platforms to dismiss on outside taps.
		// Color 0 is fully transparent, so nothing is drawn.
		settingPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		settingPopup.setTouchable(true);
		settingPopup.setOutsideTouchable(true);
		settingPopup.setBackgroundDrawable(new ColorDrawable(0));
	}

	private void bindListeners() {
		backButton.setOnClickListener(new HealthyBackClickListener(this));
		rightText.setOnClickListener(new HealthySaveClickListener(this));
		headerGroup.setOnCheckedChangeListener(new HealthyTabCheckListener(this));
		// The listener is set before check(), so this initial check fires it and the chosen tab is
		// shown at start.
		boolean isFirstWrite = getIntent().getBooleanExtra("IS_FIRST_WRITE_HEALTHY_DATA", false);
		if (isFirstWrite) {
			headerGroup.check(R.id.rb_healthy_target);
		} else {
			headerGroup.check(R.id.rb_healthy_data);
		}
		rightTargetText.setOnClickListener(new HealthyFilterClickListener(this));
		myInfoView.setOnClickListener(new HealthySexClickListener(this));
		sportSyncView.setOnClickListener(new HealthySyncClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_healthy_data);
		fragmentContainer = (FrameLayout) findViewById(R.id.fl_data);
		rightTargetText = (TextView) findViewById(R.id.tv_right_target);
		rightText = (TextView) findViewById(R.id.tv_right);
		headerGroup = (RadioGroup) findViewById(R.id.rg_header);
		targetRadio = (RadioButton) findViewById(R.id.rb_healthy_target);
		dataRadio = (RadioButton) findViewById(R.id.rb_healthy_data);
		backButton = (com.rey.material.widget.ImageButton) findViewById(R.id.iv_back);
		healthyDataController = new HealthyDataController(this);
		initContent();
		bindListeners();
	}

	/**
	 * The progress bar and text are found after setContentView. The callback gets them and the
	 * dialog, so it can show upload progress.
	 */
	final void showSyncDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.healthy_sync_dialog);
		dialog.show();
		ProgressBar mProgressBar = (ProgressBar) dialog.findViewById(R.id.pb_sync);
		android.widget.TextView tv_progress = (android.widget.TextView) dialog.findViewById(R.id.tv_progress);
		healthyDataController.uploadUnsyncedSportDays(new SyncProgressCallback(this, mProgressBar, tv_progress, dialog));
	}

	/**
	 * Only a message is set, so the dialog has no action buttons.
	 */
	final void showStopDialog() {
		SimpleDialog dialog = new SimpleDialog(this);
		dialog.message(getString(R.string.user_healthy_data_activity_stop));
		dialog.show();
	}
}
