/*
 * Application subclass that holds process-wide state and starts the app's services. onCreate runs
 * the startup steps in a fixed order: plugin hook, HTTP queue, the static instance, database,
 * crash handler, plugins, theme, language, crash-log upload, background service, then screen size.
 * The logged-in user is cached in fields that mirror preference keys. saveUser writes both the
 * fields and the preferences, each getter reloads its field from preferences when it is empty, and
 * clearUser wipes both. Other classes reach this state through getInstance and the public static
 * fields.
 */
package com.solsatec;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.morgoo.droidplugin.PluginHelper;
import com.rey.material.app.ThemeManager;
import com.solsatec.controller.db.dbentity.DBController;
import com.solsatec.plugin.PluginManager2;
import com.solsatec.service.AsuService;
import com.solsatec.util.CrashHandler;
import com.solsatec.util.PreferenceUtil;

import java.util.Locale;

public class AsuApplication extends MultiDexApplication {
    /**
     * Stays null until onCreate assigns it. Static helpers such as CrashHandler.uploadCrashLogs
     * and CommonUtil.showToast call getInstance and would fail if it ran earlier.
     */
    private static AsuApplication instance = null;

    /**
     * Public static flags shared across the app, all starting false; this class only declares
     * them.
     */
    public static boolean isWatchConnected = false;
    public static boolean isInSubfolder = false;
    public static boolean isFileSending = false;
    public static boolean isSendConfirmed = false;
    private RequestQueue httpClient = null;

    //屏幕宽度和高度
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Cached copies of the USER_ID, USER_NAME, TOKEN and USER_IMAGE preferences. A null or empty
     * value makes the matching getter reload it from storage.
     */
    private String userId;
    private String userName;
    private String token;
    private String userImage;
    private boolean loggedIn = false;

    public static AsuApplication getInstance() {
        return instance;
    }

    /**
     * Any stored LANGUAGE value other than "zh" selects English; for example, "en" or "fr" both
     * give Locale.ENGLISH. It mutates the shared resource configuration in place, so strings
     * loaded afterwards use the chosen locale.
     */
    private void applyLanguage() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(this);
        String lang = prefs.getString("LANGUAGE", "zh");
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = lang.equals("zh") ? Locale.SIMPLIFIED_CHINESE : Locale.ENGLISH;
        resources.updateConfiguration(config, dm);
    }

    /**
     * Sets loggedIn before storing anything. Each value goes to both the field and preferences, so
     * the getters see it after a restart.
     */
    public void saveUser(String userId, String userName, String token, String userImage) {
        this.loggedIn = true;
        this.userId = userId;
        PreferenceUtil.getInstance(this).putString("USER_ID", userId);
        this.userName = userName;
        PreferenceUtil.getInstance(this).putString("USER_NAME", userName);
        this.token = token;
        PreferenceUtil.getInstance(this).putString("TOKEN", token);
        this.userImage = userImage;
        PreferenceUtil.getInstance(this).putString("USER_IMAGE", userImage);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The plugin framework must see the base context before super attaches it.
        PluginHelper.getInstance().applicationAttachBaseContext(base);
        super.attachBaseContext(base);
    }

    /**
     * Once true, this stays true until clearUser. While false, a non-empty PHONE_PWD preference
     * turns it true. clearUser does not remove PHONE_PWD, so a stored value makes this return true
     * again.
     */
    public boolean isLoggedIn() {
        if (!this.loggedIn) {
            String phone = PreferenceUtil.getInstance(this).getString("PHONE_PWD", "");
            if (!TextUtils.isEmpty(phone)) {
                this.loggedIn = true;
            }
        }
        return this.loggedIn;
    }

    /**
     * Lazy reload with "" as the default. A never-saved id comes back as whatever the preference
     * store returns for that default, not as null from the field.
     */
    public String getUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = PreferenceUtil.getInstance(this).getString("USER_ID", "");
        }
        return userId;
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = PreferenceUtil.getInstance(this).getString("USER_NAME", "");
        }
        return userName;
    }

    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = PreferenceUtil.getInstance(this).getString("TOKEN", "");
        }
        return token;
    }

    public String getUserImage() {
        if (TextUtils.isEmpty(userImage)) {
            userImage = PreferenceUtil.getInstance(this).getString("USER_IMAGE", "");
        }
        return userImage;
    }

    /**
     * Resets the fields to null so the next getter call rereads preferences. After the removals
     * those reads fall back to "".
     */
    public void clearUser() {
        this.loggedIn = false;
        this.userId = null;
        this.userName = null;
        this.token = null;
        this.userImage = null;
        PreferenceUtil.getInstance(this).remove("USER_ID");
        PreferenceUtil.getInstance(this).remove("USER_NAME");
        PreferenceUtil.getInstance(this).remove("TOKEN");
        PreferenceUtil.getInstance(this).remove("USER_IMAGE");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs right after super.onCreate, before any other setup uses the plugin system.
        PluginHelper.getInstance().applicationOnCreate(getBaseContext());

        httpClient = Volley.newRequestQueue(this);

        // Assigned after the request queue is created. Every step below that calls getInstance
        // depends on this line running first.
        instance = this;

        //init db
        DBController.getInstance(this);

        //crash log
        CrashHandler crashHandler = CrashHandler.getInstance();
        // Installs the global uncaught-exception handler early, so failures in the later startup
        // steps are written to crash logs.
        crashHandler.init(this);

        PluginManager2.getInstance(this).attachAll();

        ThemeManager.init(this, 1, 0, null);

        applyLanguage();

        //Upload crash logs
        CrashHandler.uploadCrashLogs();

        startService(new Intent(this, AsuService.class));

        WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // Raw pixel size of the default display, read once at startup and kept in the static
        // fields.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
    }
}
