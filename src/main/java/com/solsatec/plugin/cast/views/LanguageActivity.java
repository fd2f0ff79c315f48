/*
 * Lets the user choose the watch language from three radio buttons. onCreate finds the views,
 * creates the progress dialog and WearSettingController, asks for the current language through
 * LanguageCallback, then binds listeners. One shared checked-change listener serves all three
 * buttons. setLanguage sends only a language that differs from currentLanguage, and it shows the
 * progress dialog while sending.
 */
package com.solsatec.plugin.cast.views;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.rey.material.widget.RadioButton;
import com.solsatec.R;
import com.solsatec.plugin.cast.controller.WearSettingController;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

public class LanguageActivity extends BaseActivity {

    private TopBar topBar;
    RadioButton simpleChineseButton;
    RadioButton englishButton;
    RadioButton traditionalChineseButton;
    private WearSettingController languageService;
    ProgressDialog progressDialog;
    Context context;
    int currentLanguage;
    /**
     * One instance is shared by all three buttons, so it must tell them apart by the button it
     * receives.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new LanguageCheckedListener(this);

    /**
     * 设置语言
     */
    void setLanguage(int ensureLanguage) {
        // currentLanguage is 0 until the language callback sets it, so picking language 0 before
        // that reply sends nothing.
        if (ensureLanguage != currentLanguage) {
            progressDialog.setMessage(context.getString(R.string.wear_fragment_setting_language));
            progressDialog.show();
            languageService.setLanguage(ensureLanguage, new LanguageSetCallback(this));
        }
    }

    /**
     * 查找控件
     */
    private void findViews() {
        topBar = (TopBar) findViewById(R.id.topBar);
        traditionalChineseButton = (RadioButton) findViewById(R.id.rb_traditionalChinese);
        englishButton = (RadioButton) findViewById(R.id.rb_english);
        simpleChineseButton = (RadioButton) findViewById(R.id.rb_simpleChinese);
    }

    /**
     * 初始化
     */
    private void initServices() {
        progressDialog = new ProgressDialog(context);
        languageService = new WearSettingController(context);
        // The request is made before bindListeners runs, so the checked listener is attached only
        // after this call.
        languageService.getLanguage(new LanguageCallback(this));
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        topBar.setTopBarListener(new LanguageBackListener(this));
        simpleChineseButton.setOnCheckedChangeListener(checkedListener);
        englishButton.setOnCheckedChangeListener(checkedListener);
        traditionalChineseButton.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cast_activity_language);
        // Assigned before initServices, which builds the dialog and controller from it.
        context = this;
        findViews();
        initServices();
        bindListeners();
    }
}
