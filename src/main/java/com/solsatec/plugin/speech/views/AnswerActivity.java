/*
 * Shows one answer: the "title" extra goes to the title bar and the "value" extra to the
 * tv_content text view.
 */
package com.solsatec.plugin.speech.views;

import android.os.Bundle;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.views.BaseActivity;

/**
 * 回答
 */
public class AnswerActivity extends BaseActivity {
	
	private TextView answerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer);
		String title = getIntent().getStringExtra("title");
		initTitleBar(true,title,0,null,null);
		String value = getIntent().getStringExtra("value");
		answerView = (TextView) findViewById(R.id.tv_content);
		answerView.setText(value);
	}

}
