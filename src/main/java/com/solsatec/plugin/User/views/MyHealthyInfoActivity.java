/*
 * Collects birth year, height and weight for the user. It starts from values stored on the user in
 * MyHealthyInfoController and from the sex passed in the intent. A PickerView is filled with years
 * and preset to the birth year, while height and weight are kept as strings with fixed fallbacks.
 * The Next button is handled by HealthyInfoPickerClickListener, which is built with this activity
 * and lives in the same package as the package-private fields.
 */
package com.solsatec.plugin.User.views;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rey.material.widget.Button;
import com.solsatec.R;
import com.solsatec.plugin.User.controller.MyHealthyInfoController;
import com.solsatec.views.wedgets.PickerView;
import com.solsatec.views.wedgets.TopBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyHealthyInfoActivity extends android.support.v7.app.AppCompatActivity {

    private TopBar topBar;

    Button nextButton;

    TextView weightText;

    TextView heightText;

    TextView unitView;

    TextView birthdayText;

    ImageView weightIcon;

    ImageView heightIcon;

    ImageView birthdayIcon;

    private LinearLayout container;

    PickerView picker;

    MyHealthyInfoController healthInfoManager;

    String birthday;

    String height;

    String sex;

    Drawable grayDrawable;

    private int defaultPickerValue = 70;

    String weight;

    Drawable redDrawable;

    /**
     * Starts at 0 and is package-private, so classes in this package can read and change it.
     */
    int pickerIndex = 0;

    private void loadHealthInfo() {
        sex = getIntent().getStringExtra("SEX");

        // setBounds gives each drawable a size from its minimum width and height, since a drawable
        // has no bounds until they are set.
        grayDrawable = getResources().getDrawable(R.drawable.round_gray);
        grayDrawable.setBounds(0, 0, grayDrawable.getMinimumWidth(), grayDrawable.getMinimumHeight()); //设置边界

        redDrawable = getResources().getDrawable(R.drawable.round_red);
        redDrawable.setBounds(0, 0, redDrawable.getMinimumWidth(), redDrawable.getMinimumHeight());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> values = new ArrayList<>();
        // The picker offers 51 years, from 50 years before the current year up to the current year
        // inclusive. If the current year is Y, the list runs from Y-50 through Y.
        for (int i = year - 50; i <= year; i++) {
            values.add(i + "");
        }
        picker.setData(values);
        Integer birthYear = healthInfoManager.getUser().getBirthYear();
        // A missing or zero birth year falls back to the current year, which is the last entry in
        // the picker list. A stored year outside the 51-year range produces a value that is not in
        // the list.
        if (birthYear == null) {
            birthday = Calendar.getInstance().get(Calendar.YEAR) + "";
        } else if (birthYear == 0) {
            birthday = Calendar.getInstance().get(Calendar.YEAR) + "";
        } else {
            birthday = birthYear + "";
        }
        picker.setSelectedItem(birthday);

        Integer userHeight = healthInfoManager.getUser().getHeight();
        // Missing or zero height becomes "170", and missing or zero weight becomes "60". Any other
        // stored value is used as its decimal string, so 165 becomes "165".
        if (userHeight == null) {
             height = "170";
        } else if (userHeight == 0) {
            height = "170";
        } else {
            height = userHeight + "";
        }

        Integer userWeight = healthInfoManager.getUser().getWeight();
        if (userWeight == null) {
            weight = "60";
        } else if (userWeight == 0) {
            weight = "60";
        } else {
            weight = userWeight + "";
        }
    }

    private void bindListeners() {
        topBar.setTopBarListener(new MyHealthyInfoTitleBarListener(this));

        nextButton.setOnClickListener(new HealthyInfoPickerClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_healthy_info);

        topBar = (TopBar) findViewById(R.id.top_bar);

        nextButton = (Button) findViewById(R.id.btn_next);
        weightText = (TextView) findViewById(R.id.tv_weight);
        heightText = (TextView) findViewById(R.id.tv_height);
        birthdayText = (TextView) findViewById(R.id.tv_birthday);
        weightIcon = (ImageView) findViewById(R.id.iv_weight);
        heightIcon = (ImageView) findViewById(R.id.iv_height);
        birthdayIcon = (ImageView) findViewById(R.id.iv_birthday);
        container = (LinearLayout) findViewById(R.id.rl_container);
        unitView = (TextView) findViewById(R.id.tv_unit);

        picker = (PickerView) findViewById(R.id.minute_pv);

        // The controller must exist before loadHealthInfo, which reads the user from it three
        // times. The picker must also be found before that call, because loadHealthInfo fills it.
        healthInfoManager = new MyHealthyInfoController(this);

        loadHealthInfo();

        bindListeners();

    }
}
