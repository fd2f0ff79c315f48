/*
 * Login screen that restores a remembered phone number and shows the avatar of a logged-in user.
 * Each input and button event goes to a separate listener object built with this activity.
 * onCreate looks up all views and creates the progress dialog and LoginController before any
 * listener is bound, and it restores saved data last. validateInput and several fields are
 * package-private, so other classes in this package can reach them.
 */
package com.solsatec.plugin.User.views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.User.controller.LoginController;
import com.solsatec.util.CommonUtil;
import com.solsatec.util.PreferenceUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.RoundedImageView;
import com.solsatec.views.wedgets.TopBar;

public class LoginActivity extends BaseActivity {

    EditText usernameInput;

    CheckBox rememberCheckBox;

    ImageView clearUsernameIcon;

    EditText passwordInput;

    private CheckBox showPasswordCheckBox;

    ImageView clearPasswordIcon;

    private Button findPasswordButton;

    private Button registerButton;

    private Button loginButton;

    private TopBar topBar;

    ProgressDialog progressDialog;

    LoginController loginManager;

    private RoundedImageView avatarView;

    /**
     * The checks run in a fixed order, and only the first failure is reported, as a toast, with
     * false returned. For example, an empty password with no network shows the network message,
     * because the network check comes before the password check. True is returned only when all
     * four checks pass.
     */
    boolean validateInput(String phone, String password) {
        boolean valid = false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.user_login_activity_no_username, Toast.LENGTH_SHORT).show();
        } else if (!CommonUtil.isValidPhone(phone)) {
            CommonUtil.showToast(getString(R.string.user_is_phone_err_tip));
        } else if (!CommonUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.user_login_activity_no_pwd, Toast.LENGTH_SHORT).show();
        } else {
            valid = true;
        }
        return valid;
    }

    private void loadSavedUser() {
        // The empty default means nothing is stored, so the username field keeps what the layout
        // gives it.
        String phone = PreferenceUtil.getInstance(this).getString("PHONE_REMEMBER", "");
        if (!TextUtils.isEmpty(phone)) {
            usernameInput.setText(phone);
        }
        // The avatar is requested only when the application reports a logged-in user. The view's
        // current width and height are passed as the requested size.
        if (AsuApplication.getInstance().isLoggedIn()) {
            BitmapManager.getInstance(this).showBitmap(avatarView, AsuApplication.getInstance().getUserImage(),
                    null, null, null, avatarView.getWidth(), avatarView.getHeight(), null);
        }
    }

    private void bindListeners() {

        topBar.setTopBarListener(new LoginTitleListener(this));

        usernameInput.setOnFocusChangeListener(new AccountFocusListener(this));
        usernameInput.addTextChangedListener(new UsernameTextWatcher(this));

        clearUsernameIcon.setOnClickListener(new ClearAccountListener(this));

        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

        clearPasswordIcon.setOnClickListener(new ClearPasswordListener(this));

        showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityListener(this));

        findPasswordButton.setOnClickListener(new ForgotPasswordListener(this));
        registerButton.setOnClickListener(new RegisterOpenClickListener(this));

        loginButton.setOnClickListener(new LoginButtonClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_login);

        avatarView = (RoundedImageView) findViewById(R.id.riv_user_img);
        topBar = (TopBar) findViewById(R.id.top_bar);


        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.tv_register);
        findPasswordButton = (Button) findViewById(R.id.tv_find_pwd);

        clearPasswordIcon = (ImageView) findViewById(R.id.iv_pwd_clear);
        showPasswordCheckBox = (CheckBox) findViewById(R.id.cb_pwd_look);

        passwordInput = (EditText) findViewById(R.id.et_pwd);
        clearUsernameIcon = (ImageView) findViewById(R.id.iv_username_clear);

        rememberCheckBox = (CheckBox) findViewById(R.id.cb_remember);
        usernameInput = (EditText) findViewById(R.id.et_username);

        // The dialog and controller are created once per activity instance and kept in
        // package-private fields.
        progressDialog = new ProgressDialog(this);
        loginManager = new LoginController(this);

        // Listeners are bound before loadSavedUser, so putting the restored phone number into the
        // username field already triggers UsernameTextWatcher.
        bindListeners();


        loadSavedUser();
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }

}
