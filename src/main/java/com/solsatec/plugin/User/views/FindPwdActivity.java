/*
 * Resets a password with an SMS-style code. requestVerifyCode validates the phone and asks
 * ForgetPwdController for a code, reporting to VerifyCodeCallback. The commit listener relies on
 * validateInput to gate the reset. The countdown runs as countdownTask on handler, using
 * countdownSeconds. onDestroy removes that task so no tick runs after the screen is gone. All
 * views must be found before bindListeners attaches the listener classes, each of which holds this
 * activity.
 */
package com.solsatec.plugin.User.views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.solsatec.R;
import com.solsatec.plugin.User.controller.ForgetPwdController;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

public class FindPwdActivity extends BaseActivity {

	EditText phoneEdit;
	ImageView usernameClear;
	EditText pwdEdit;
	private CheckBox pwdLookCheck;
	ImageView pwdClear;
	EditText verifyCodeEdit;
	private Button commitButton;
	TextView phoneTip;
	Button getCodeButton;
	ProgressDialog progressDialog;
	ForgetPwdController forgetPwdController;
	/**
	 * Countdown state shared with the countdown task and listeners, which all hold this activity.
	 */
	int countdownSeconds;
	/**
	 * Created while the activity is constructed on the main thread, so posted tasks run on that
	 * thread's looper.
	 */
	Handler handler = new Handler();
	private TopBar topBar;

	/**
	 * Built once, so the instance removed in onDestroy is the same one that gets posted.
	 */
	Runnable countdownTask = new VerifyCodeCountdown(this);

	/**
	 * Returns true only when every check passes. The first failing check shows its toast and the
	 * rest are skipped. Order: phone present, phone format, code present, password present,
	 * password format, network.
	 */
	final boolean validateInput(String phone, String pwd, String code) {
		if (TextUtils.isEmpty(phone)) {
			CommonUtil.showToast(getString(R.string.user_login_activity_no_username));
		} else if (!CommonUtil.isValidPhone(phone)) {
			CommonUtil.showToast(getString(R.string.user_is_phone_err_tip));
		} else if (TextUtils.isEmpty(code)) {
			CommonUtil.showToast(getString(R.string.user_verify_code_not_null));
		} else if (TextUtils.isEmpty(pwd)) {
			CommonUtil.showToast(getString(R.string.user_login_activity_no_pwd));
		} else if (!CommonUtil.isValidPassword(pwd)) {
			CommonUtil.showToast(getString(R.string.user_login_activity_pwd_verify));
		} else if (!CommonUtil.isNetworkAvailable(this)) {
			CommonUtil.showToast(getString(R.string.network_isnot_available));
		} else {
			return true;
		}
		return false;
	}

	private void initViews() {
	}

	private void bindListeners() {
		topBar.setTopBarListener(new FindPwdTitleListener(this));
		phoneEdit.setOnFocusChangeListener(new ClearOnFocusListener(this));
		phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
		usernameClear.setOnClickListener(new ClearPhoneClickListener(this));
		getCodeButton.setOnClickListener(new GetVerifyCodeClickListener(this));
		pwdEdit.setOnFocusChangeListener(new PwdFocusListener(this));
		pwdEdit.addTextChangedListener(new PwdTextWatcher(this));
		pwdClear.setOnClickListener(new ClearPwdClickListener(this));
		pwdLookCheck.setOnCheckedChangeListener(new FindPwdPasswordVisibilityListener(this));
		commitButton.setOnClickListener(new FindPwdClickListener(this));
	}

	/**
	 * Repeats the first two phone checks of validateInput, with its own empty-phone message. Only
	 * a well-formed number reaches the controller.
	 */
	final void requestVerifyCode() {
		String value = phoneEdit.getText().toString();
		if (TextUtils.isEmpty(value)) {
			CommonUtil.showToast(getString(R.string.user_input_phone_tip));
		} else if (!CommonUtil.isValidPhone(value)) {
			CommonUtil.showToast(getString(R.string.user_is_phone_err_tip));
		} else {
			forgetPwdController.getForgetPwdCode(value, new VerifyCodeCallback(this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_find_pwd);
		pwdEdit = (EditText) findViewById(R.id.et_pwd);
		commitButton = (Button) findViewById(R.id.btn_commit);
		pwdClear = (ImageView) findViewById(R.id.iv_pwd_clear);
		pwdLookCheck = (CheckBox) findViewById(R.id.cb_pwd_look);
		getCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
		verifyCodeEdit = (EditText) findViewById(R.id.et_verify_code);
		usernameClear = (ImageView) findViewById(R.id.iv_username_clear);
		phoneEdit = (EditText) findViewById(R.id.et_phone_find);
		phoneTip = (TextView) findViewById(R.id.tv_send_phone_tip);
		topBar = (TopBar) findViewById(R.id.top_bar);
		progressDialog = new ProgressDialog(this);
		forgetPwdController = new ForgetPwdController(this);
		initViews();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending countdown ticks so they do not touch views of a destroyed activity.
		handler.removeCallbacks(countdownTask);
	}

}
