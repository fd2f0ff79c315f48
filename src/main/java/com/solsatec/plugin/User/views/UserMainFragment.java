/*
 * The user section's main page. onCreateView binds the views, registers a receiver for the
 * "COM.SOLSATEC.LOGIN_OUT_ACTION" broadcast and gives each entry its own click listener, and
 * onDestroyView unregisters that receiver. refreshUserInfo fills in the name, avatar and login
 * prompt from the application's login state. It runs on every resume and whenever a UserPlugin
 * visits the fragment.
 */
package com.solsatec.plugin.User.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.app.SimpleDialog;
import com.rey.material.widget.Button;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.bitmapcache.BitmapManager;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.PluginVisitor;
import com.solsatec.plugin.User.UserPlugin;
import com.solsatec.plugin.User.dao.SuserDbHelper;
import com.solsatec.views.wedgets.RoundedImageView;

public class UserMainFragment extends Fragment implements PluginVisitor {

    /**
     * The hosting activity, set in onCreateView and used to register and unregister the receiver.
     * It is null until the first onCreateView.
     */
    Context context;

    private RoundedImageView avatar;
    private TextView userName;
    private com.rey.material.widget.LinearLayout myAppsView;
    private com.rey.material.widget.LinearLayout healthyView;
    private com.rey.material.widget.LinearLayout shareView;
    private com.rey.material.widget.LinearLayout settingView;
    private com.rey.material.widget.LinearLayout helpView;
    /**
     * 未登录时注册与登录控件
     */
    private LinearLayout notLoginLayout;
    private Button registerButton;
    private Button loginButton;

    /**
     * Created together with the fragment, so the same receiver instance is registered and
     * unregistered each time the view is recreated.
     */
    private BroadcastReceiver loginOutReceiver = new LogoutReceiver(this);

    /**
     * Does nothing until bindViews has set userName. The name only changes when a user is logged
     * in (non-empty user name); otherwise the old text stays.
     */
    final void refreshUserInfo() {
        if (userName != null) {
            String phone = AsuApplication.getInstance().getUserName();
            if (!TextUtils.isEmpty(phone)) {
                // A new SuserDbHelper is built on every refresh to look up the display name stored
                // for this phone.
                SuserDbHelper dbHelper = new SuserDbHelper(getActivity());
                String name = dbHelper.getDisplayName(phone);
                userName.setText(name);
            }

            //判断是否要做登录操作
            if (AsuApplication.getInstance().isLoggedIn()) {
                // When logged in, the avatar is loaded from the stored user image with the
                // user_header drawable passed along, the name is shown and the not-logged-in
                // layout is hidden. When logged out, the name is hidden and the layout is shown,
                // while the avatar and any earlier name text stay as they were.
                BitmapManager.getInstance(context).showBitmap(avatar, AsuApplication.getInstance().getUserImage(), R.drawable.user_header);
                userName.setVisibility(View.VISIBLE);
                notLoginLayout.setVisibility(View.GONE);
            } else {
                userName.setVisibility(View.GONE);
                notLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The framework calls this no-argument constructor when it recreates the fragment, so state
     * comes from lifecycle methods rather than constructor arguments.
     */
    public UserMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Captured before registration because onDestroyView must unregister through the same
        // context.
        context = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_user_main, container, false);
        bindViews(rootView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("COM.SOLSATEC.LOGIN_OUT_ACTION");
        // Registered once per view creation and paired with the unregister in onDestroyView.
        context.registerReceiver(loginOutReceiver, intentFilter);

        // Must run after bindViews, because it calls setOnClickListener on the fields that
        // bindViews fills. Run earlier, those fields would be null and the calls would throw
        // NullPointerException.
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters through the same context that registerReceiver used in onCreateView.
        context.unregisterReceiver(loginOutReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on resume means a login-state change made while another screen was in front
        // shows up when this one returns.
        refreshUserInfo();
    }

    /**
     * Each cast must match the view type declared in fragment_user_main, or it throws
     * ClassCastException. An id missing from the layout leaves its field null.
     */
    private void bindViews(View rootView) {
        avatar = (RoundedImageView) rootView.findViewById(R.id.riv_user_img);
        userName = (TextView) rootView.findViewById(R.id.tv_userName);
        myAppsView = (com.rey.material.widget.LinearLayout) rootView.findViewById(R.id.llv_my_apps);
        healthyView = (com.rey.material.widget.LinearLayout) rootView.findViewById(R.id.llv_healthy);
        shareView = (com.rey.material.widget.LinearLayout) rootView.findViewById(R.id.llv_my_share);
        settingView = (com.rey.material.widget.LinearLayout) rootView.findViewById(R.id.llv_setting);
        helpView = (com.rey.material.widget.LinearLayout) rootView.findViewById(R.id.llv_help);
        notLoginLayout = (LinearLayout) rootView.findViewById(R.id.ll_not_login);
        registerButton = (Button) rootView.findViewById(R.id.btn_register);
        loginButton = (Button) rootView.findViewById(R.id.btn_login);
    }

    /**
     * Every listener receives this fragment, so it can reach the fragment's package-visible
     * methods.
     */
    private void bindListeners() {
        avatar.setOnClickListener(new PersonDataClickListener(this));
        registerButton.setOnClickListener(new RegisterClickListener(this));
        loginButton.setOnClickListener(new LoginClickListener(this));
        myAppsView.setOnClickListener(new MyAppClickListener(this));
        healthyView.setOnClickListener(new HealthyDataClickListener(this));
        shareView.setOnClickListener(new ShareClickListener(this));
        settingView.setOnClickListener(new SettingClickListener(this));
        helpView.setOnClickListener(new HelpClickListener(this));
    }

    /**
     * openHelp builds its Intent from getActivity(), while openLogin uses the stored context. Both
     * refer to the host activity once onCreateView has run.
     */
    final void openHelp() {
        Intent intent = new Intent(getActivity(), HelpActivity.class);
        startActivity(intent);
    }

    final void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Shows a SimpleDialog that carries only the stop message. No buttons or actions are set here.
     */
    final void showStopDialog() {
        SimpleDialog dialog = new SimpleDialog(getActivity());
        dialog.message(getString(R.string.user_healthy_data_activity_stop));
        dialog.show();
    }

    @Override
    public void visit(Plugin plugin) {
        // Only a UserPlugin visit triggers a refresh. Visits from any other plugin are ignored.
        if (plugin instanceof UserPlugin) {
            refreshUserInfo();
        }
    }

}
