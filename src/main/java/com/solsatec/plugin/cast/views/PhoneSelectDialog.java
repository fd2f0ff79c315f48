/*
 * Dialog that offers three phone-number rows and a cancel button. Its views are created in
 * onCreate, which runs on the first show(), so callers must show it before filling row text or
 * hiding rows. A tap on a row stores that row's text in selectedNumber and dismisses. The dismiss
 * listener set by the caller then reads that field to learn whether a number was chosen.
 */
package com.solsatec.plugin.cast.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatec.R;

/**
 * 选择电话号码dialog
 */
public class PhoneSelectDialog extends AlertDialog implements View.OnClickListener {
	
	LinearLayout homePhoneLayout;
	LinearLayout workPhoneLayout;
	LinearLayout phoneNumLayout;
	View homePhoneDivider;
	View workPhoneDivider;
	View phoneNumDivider;
	private TextView cancelView;
	/**
	 * Null until a row is tapped, and reset to null by cancel; read only after dismissal.
	 */
	String selectedNumber;
	
	TextView homePhoneView;
	TextView workPhoneView;
	TextView phoneNumView;

	protected PhoneSelectDialog(Context context) {
		super(context);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cancel:
			// Cleared so that a cancel is never taken for a pick by the dismiss listener.
			selectedNumber = null;
			dismiss();
			break;
		case R.id.ll_phoneNum:
			// The number is taken from the row's displayed text, so it matches whatever the caller
			// wrote into that view.
			selectedNumber = phoneNumView.getText().toString();
			dismiss();
			break;
		case R.id.ll_phoneWork:
			selectedNumber = workPhoneView.getText().toString();
			dismiss();
			break;
		case R.id.ll_phoneHome:
			selectedNumber = homePhoneView.getText().toString();
			dismiss();
			break;
		default:
			break;
		}
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_vip_phone_dialog);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		cancelView.setOnClickListener(this);
		homePhoneDivider = findViewById(R.id.v_phoneHome);
		homePhoneLayout = (LinearLayout) findViewById(R.id.ll_phoneHome);
		homePhoneView = (TextView) findViewById(R.id.tv_phoneHome);
		homePhoneLayout.setOnClickListener(this);
		workPhoneDivider = findViewById(R.id.v_phoneWork);
		workPhoneLayout = (LinearLayout) findViewById(R.id.ll_phoneWork);
		workPhoneView = (TextView) findViewById(R.id.tv_phoneWork);
		workPhoneLayout.setOnClickListener(this);
		phoneNumDivider = findViewById(R.id.v_phoneNum);
		phoneNumLayout = (LinearLayout) findViewById(R.id.ll_phoneNum);
		phoneNumView = (TextView) findViewById(R.id.tv_phoneNum);
		phoneNumLayout.setOnClickListener(this);
	}

}
