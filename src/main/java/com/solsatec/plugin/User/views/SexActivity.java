/*
 * Lets the user choose female or male, then passes the choice on to MyHealthyInfoActivity.
 * onCreate finds the views and creates a SexChecker, and loadSex sets femaleChecked from it and
 * draws the selection. updateSexView is the single place that turns femaleChecked into background
 * colors and check icons, and goToHealthy sends the flag as the SEX extra.
 */
package com.solsatec.plugin.User.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.solsatec.R;
import com.solsatec.plugin.User.controller.SexChecker;
import com.solsatec.views.wedgets.TopBar;

/**
 * 性别修改
 */
public class SexActivity extends android.support.v7.app.AppCompatActivity {
	private ImageView maleView;
	private ImageView femaleView;
	private TopBar topBar;
	/**
	 * Replaced in loadSex by sexChecker.isFemaleOrUnset() before anything is drawn.
	 */
	boolean femaleChecked = true;
	private ImageView maleSelectIcon;
	private ImageView femaleSelectIcon;
	private SexChecker sexChecker;

	private void loadSex(){
		// This runs after the views are found, because updateSexView writes to them.
		femaleChecked = sexChecker.isFemaleOrUnset();
		updateSexView();
	}

	private void bindListeners() {
		topBar.setTopBarListener(new SexTitleListener(SexActivity.this));
		femaleView.setOnClickListener(new SelectFemaleClickListener(SexActivity.this));
		maleView.setOnClickListener(new SelectMaleClickListener(SexActivity.this));
	}

	/**
	 * The chosen side gets the sex_checked color and a visible icon. The other side gets
	 * sex_unchecked and a GONE icon, so exactly one icon is visible.
	 */
	final void updateSexView(){
		if(femaleChecked) {
			femaleView.setBackgroundColor(getResources().getColor(R.color.sex_checked));
			maleView.setBackgroundColor(getResources().getColor(R.color.sex_unchecked));
			femaleSelectIcon.setVisibility(View.VISIBLE);
			maleSelectIcon.setVisibility(View.GONE);
		}else {
			femaleView.setBackgroundColor(getResources().getColor(R.color.sex_unchecked));
			maleView.setBackgroundColor(getResources().getColor(R.color.sex_checked));
			femaleSelectIcon.setVisibility(View.GONE);
			maleSelectIcon.setVisibility(View.VISIBLE);
		}
	}

	final void goToHealthy(){
		Intent intent = new Intent(SexActivity.this, MyHealthyInfoActivity.class);
		// Sends "0" when femaleChecked is true and "1" otherwise. finish() keeps this screen off the
		// back stack.
		intent.putExtra("SEX", femaleChecked ? "0" : "1");
		startActivity(intent);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_sex);

		maleSelectIcon = (ImageView) findViewById(R.id.iv_male_select);
		femaleSelectIcon = (ImageView) findViewById(R.id.iv_female_select);
		maleView = (ImageView) findViewById(R.id.iv_male);
		femaleView = (ImageView) findViewById(R.id.iv_female);
		topBar = (TopBar) findViewById(R.id.top_bar);
		sexChecker = new SexChecker(this);

		loadSex();
		bindListeners();
	}
}
