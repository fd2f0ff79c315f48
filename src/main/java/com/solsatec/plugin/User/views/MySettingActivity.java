/*
 * Settings screen for language, message reminders, sound, vibration, cache clearing, update check,
 * feedback and logout. loadSettings reads stored preferences into the views, then bindListeners
 * attaches the handlers. Row taps go to onClick, which toggles the matching switch or opens a
 * screen, while the switches, logout and language dialog report to their own listener classes
 * built with this activity. Choosing a language ends in setLanguage, which stores the code and
 * restarts this screen so its texts are reloaded.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.Button;
import com.rey.material.widget.LinearLayout;
import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.plugin.User.controller.SettingController;
import com.solsatec.plugin.User.views.update.VersionActivity;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.LogUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

import java.util.Locale;

public class MySettingActivity extends BaseActivity implements View.OnClickListener {

	private Button logoutButton;

	private TopBar topBar;

	private LinearLayout sendMsgRow;

	private LinearLayout ringRow;

	private Switch sendMsgSwitch;

	private Switch remindSwitch;

	private LinearLayout remindRow;

	private Switch ringSwitch;

	private LinearLayout cleanRow;

	private LinearLayout updateRow;

	private LinearLayout feedbackRow;

	private LinearLayout languageRow;

	TextView languageText;

	String language;

	SettingController accountManager;

	/**
	 * Runs before bindListeners, so setting the switches here does not reach their change
	 * listeners.
	 */
	private void loadSettings() {
		language = PreferenceUtil.getInstance(this).getString("LANGUAGE", "zh");
		// Only the exact value "zh" shows the Chinese label. Any other stored code, such as "en",
		// shows English.
		languageText.setText(language.equals("zh") ? getString(R.string.user_my_setting_activity_chinese)
                : getString(R.string.user_my_setting_activity_english));

		remindSwitch.setChecked(PluginManager2.getInstance(this).isImNotificationEnabled());
		// The send-message switch is only disabled here, and its row gets no click handler in
		// bindListeners.
		sendMsgSwitch.setEnabled(false);
		// Sound and vibration default to on when nothing is stored under APP_VOICE or
		// APP_VIBRATION.
		ringSwitch.setChecked(PreferenceUtil.getInstance(this).getBoolean("APP_VOICE", true));
		vibrationSwitch.setChecked(PreferenceUtil.getInstance(this).getBoolean("APP_VIBRATION", true));
	}

	private void bindListeners() {
		topBar.setTopBarListener(new MySettingTitleBarListener(this));

		languageRow.setOnClickListener(this);
		remindRow.setOnClickListener(this);
		remindSwitch.setOnCheckedChangeListener(new NewMessageSwitchListener(this));
		ringRow.setOnClickListener(this);
		ringSwitch.setOnCheckedChangeListener(new VoiceSwitchListener(this));
		vibrationRow.setOnClickListener(this);
		vibrationSwitch.setOnCheckedChangeListener(new VibrationSwitchListener(this));
		cleanRow.setOnClickListener(this);
		updateRow.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
	}

	private void showLanguageDialog() {
		SimpleDialog languageDialog = new SimpleDialog(this, R.style.SimpleDialog);
		// The two choices are listed Chinese then English, and index 0 is always preselected
		// whatever the stored language is.
		languageDialog.items(new String[] { getString(R.string.user_my_setting_activity_chinese),
				getString(R.string.user_my_setting_activity_english) }, 0);
		languageDialog.positiveAction(getString(R.string.action_ok));
		languageDialog.positiveActionClickListener(new LanguageDialogOkListener(this, languageDialog));
		languageDialog.negativeAction(getString(R.string.action_cancel));
		languageDialog.negativeActionClickListener(new DialogCancelListener(this, languageDialog));
		languageDialog.show();
	}

    private void logout() {
        // LogoutCallback is built with this activity and handed to SettingController.loginOut, so
        // what happens after logout is left to that callback.
        accountManager.loginOut(new LogoutCallback(this));
    }

    /**
     * Switches the app resources to the given locale and saves its lowercased language code under
     * LANGUAGE, so Locale.ENGLISH gives "en". It then starts a new instance of this screen with
     * FLAG_ACTIVITY_CLEAR_TOP and finishes the current one, so the views are rebuilt with strings
     * in the new locale.
     */
    public void setLanguage(Locale locale) {
		Resources res = getResources();
		DisplayMetrics displayMetrics = res.getDisplayMetrics();
		Configuration configuration = res.getConfiguration();
		configuration.locale = locale;
		res.updateConfiguration(configuration, displayMetrics);

		language = locale.getLanguage().toLowerCase();
		PreferenceUtil.getInstance(this).putString("LANGUAGE", language);

		Intent intent = new Intent();
		intent.setClass(this, MySettingActivity.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Row taps call toggle on the matching switch, which changes its checked state and so
		// fires that switch's own change listener.
		switch (v.getId()) {
		case R.id.llv_setting_language:
			showLanguageDialog();
			break;
		case R.id.ly_setting_remind_on_off:
			remindSwitch.toggle();
			break;
		case R.id.llv_setting_sound:
			ringSwitch.toggle();
			break;
		case R.id.llv_setting_vibration:
			vibrationSwitch.toggle();
			break;
		case R.id.ly_setting_clean:
			try {
				BitmapManager.getInstance(this).clearMemoryCache();
			} catch (Exception e) {
				LogUtil.logError("clear cache:", "clear cache failed.");
			}
			// The toast follows the try block, so it appears whether or not clearing the memory
			// cache threw. A failure is only logged.
			CommonUtil.showToast(getString(R.string.clear_cache_success));
			break;
		case R.id.ly_setting_update:
			Intent versionIntent = new Intent(this, VersionActivity.class);
			startActivity(versionIntent);
			break;
		case R.id.ly_setting_commit_feedback:
			Intent intent = new Intent(this, FeedbackActivity.class);
			startActivity(intent);
			break;

		case R.id.btn_login_out:
			logout();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_my_setting);

		logoutButton = (Button) findViewById(R.id.btn_login_out);
		languageRow = (LinearLayout) findViewById(R.id.llv_setting_language);
		languageText = (TextView) findViewById(R.id.tv_language);
		updateRow = (LinearLayout) findViewById(R.id.ly_setting_update);
		cleanRow = (LinearLayout) findViewById(R.id.ly_setting_clean);
		vibrationRow = (LinearLayout) findViewById(R.id.llv_setting_vibration);
		vibrationSwitch = (Switch) findViewById(R.id.sw_setting_vibration);
		ringRow = (LinearLayout) findViewById(R.id.llv_setting_sound);
		ringSwitch = (Switch) findViewById(R.id.sw_setting_sound);
		sendMsgRow = (LinearLayout) findViewById(R.id.ly_setting_send_msg);
		sendMsgSwitch = (Switch) findViewById(R.id.sw_setting_send_msg);
		remindRow = (LinearLayout) findViewById(R.id.ly_setting_remind_on_off);
		remindSwitch = (Switch) findViewById(R.id.sw_remind_on_off);
		topBar = (TopBar) findViewById(R.id.top_bar);
		feedbackRow = (LinearLayout) findViewById(R.id.ly_setting_commit_feedback);

		accountManager = new SettingController(this);

		loadSettings();

		bindListeners();
	}

	/**
	 * These are declared after the methods but are still ordinary fields, assigned in onCreate
	 * before loadSettings uses them.
	 */
	private Switch vibrationSwitch;

	private LinearLayout vibrationRow;

}
