/*
 * Registration form with phone number, verification code, password and agreement checkbox.
 * onCreate finds the views, creates the ProgressDialog and RegisterController, underlines the
 * agreement text and binds the listeners. sendVerifyCode checks only the phone number before
 * asking the controller for a code. validateInput checks the whole form in a fixed order and shows
 * a toast for the first failure only. The handler and countdownTask are shared fields, and
 * onDestroy removes any pending run of the task.
 */
package com.solsatec.plugin.User.views;

import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.solsatec.R;
import com.solsatec.plugin.User.controller.RegisterController;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
	ProgressDialog progressDialog;
	int countdown;
	/**
	 * Created while the activity is constructed, so it posts to the main thread's looper.
	 */
	Handler handler = new Handler();
	RegisterController registerManager;
	/**
	 * Built during field initialization with a reference to this activity. The same instance is
	 * the one removed in onDestroy.
	 */
	Runnable countdownTask = new RegisterCountdownTask(RegisterActivity.this); 
	ImageView clearPhoneIcon;
	TextView codeLayout;
	EditText phoneInput;
	EditText codeInput;
	Button sendCodeButton;
	EditText passwordInput;
	private com.rey.material.widget.CheckBox agreeCheck;
	ImageView clearPasswordIcon;
	private TopBar topBar;
	private Button submitButton;
	private TextView agreementText;
	private CheckBox showPwdCheck;
	
	/**
	 * 判断表单输入是否合法
	 * @param phone 手机号
	 * @param pwd 密码
	 * @param code 验证码
	 * @return 布尔值，true-表单输入合法，false-非法
	 */
	final boolean validateInput(String phone, String pwd, String code) {
		// Checks run in this order: empty phone, phone format, empty code, empty password,
		// password format, network, agreement. For example, a valid phone with an empty code and
		// an empty password toasts only the code message. The method returns true only when every
		// check passes.
		boolean bol = false;
		// 验证手机号码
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
		} else if (!CommonUtil.isNetworkAvailable(RegisterActivity.this)) {
			CommonUtil.showToast(getString(R.string.network_isnot_available));
		} else if (!agreeCheck.isChecked()){
			CommonUtil.showToast(getString(R.string.user_register_activity_agree));
		} else {
			bol = true;
		}
		return bol;
	}
	
	/**
	 * 设置服务条款
	 */
	private void setupAgreement(){
		// setFlags replaces every paint flag with underline alone, so anti-aliasing has to be
		// turned back on after it, not before.
		agreementText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
		agreementText.getPaint().setAntiAlias(true);//抗锯齿   
	}
	
	/**
	 * 绑定控件事件
	 */
	private void bindListeners() {
		// 顶部栏
		topBar.setTopBarListener(new RegisterTitleListener(RegisterActivity.this));
		// 手机号码输入框事件
		phoneInput.setOnFocusChangeListener(new NickNameFocusListener(RegisterActivity.this));
		phoneInput.addTextChangedListener(new PhoneTextWatcher(RegisterActivity.this));
		clearPhoneIcon.setOnClickListener(new RegisterClearPhoneClickListener(RegisterActivity.this));

		// 获取验证码
		sendCodeButton.setOnClickListener(new SendVerifyCodeClickListener(RegisterActivity.this));
		
		// 密码输入框事件
		passwordInput.setOnFocusChangeListener(new RegisterPasswordFocusListener(RegisterActivity.this));
		passwordInput.addTextChangedListener(new PwdTextWatcher(RegisterActivity.this));
		clearPasswordIcon.setOnClickListener(new ClearPasswordClickListener(RegisterActivity.this));
		showPwdCheck.setOnCheckedChangeListener(new RegisterPasswordVisibilityListener(RegisterActivity.this));
		
		// 服务条款
		agreementText.setOnClickListener(new AgreementClickListener(RegisterActivity.this));
		// 注册
		submitButton.setOnClickListener(new RegisterSubmitClickListener(RegisterActivity.this));
	}

	/**
	 * 获取验证码
	 */
	final void sendVerifyCode() {
		// Only the phone number is checked here; code, password, network and agreement are left to
		// validateInput.
		String phone = phoneInput.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			CommonUtil.showToast(getString(R.string.user_input_phone_tip));
		} else if (!CommonUtil.isValidPhone(phone)) {
			CommonUtil.showToast(getString(R.string.user_is_phone_err_tip));
		} else {
			registerManager.getVerifyCode(phone, new GetVerifyCodeCallback(RegisterActivity.this));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_register);

		// 初始化控件
		agreementText = (TextView) findViewById(R.id.tv_agreement);
		agreeCheck = (com.rey.material.widget.CheckBox) findViewById(R.id.cb_agree);
		submitButton = (Button) findViewById(R.id.btn_commit);
		topBar = (TopBar) findViewById(R.id.top_bar);
		clearPasswordIcon = (ImageView) findViewById(R.id.iv_pwd_clear);
		showPwdCheck = (CheckBox) findViewById(R.id.cb_pwd_look);
		passwordInput = (EditText) findViewById(R.id.et_pwd);
		sendCodeButton = (Button) findViewById(R.id.btn_get_verify_code);
		codeInput = (EditText) findViewById(R.id.et_verify_code);
		clearPhoneIcon = (ImageView) findViewById(R.id.iv_username_clear);
		phoneInput = (EditText) findViewById(R.id.et_phone);
		codeLayout = (TextView) findViewById(R.id.tv_send_phone_tip);
		// Created once and kept in a field for reuse.
		progressDialog = new ProgressDialog(RegisterActivity.this);
		registerManager = new RegisterController(RegisterActivity.this);
		
		setupAgreement();
		bindListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the task stops a pending countdown step from running against a destroyed
		// activity.
		handler.removeCallbacks(countdownTask);
	}
}
