/*
 * Shows a memo editor. onCreate finds the views and creates the MemoController. It then runs
 * loadMemo before bindListeners, so the save, text-change and speech listeners are attached only
 * after the form is filled. A nonzero "MEMO_ID" extra loads that memo's content and update time.
 * Without it, the date line shows the current time.
 */
package com.solsatec.plugin.User.views;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.model.User_Memo;
import com.solsatec.plugin.User.controller.MemoController;
import com.solsatec.util.DateUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddMemoActivity extends BaseActivity {

	/**
	 * Stays 0 for a new memo. loadMemo sets it only when the requested memo was found, so a
	 * missing id leaves the editor in new-memo state.
	 */
	Long memoId = 0L;
	MemoController memoController;
	ProgressDialog progressDialog;

	TextView dateText;
	EditText inputEdit;
	private ImageView speechButton;
	TopBar topBar;

	private void loadMemo() {
		long memoId = getIntent().getLongExtra("MEMO_ID", 0L);
		if (memoId != 0L) {
			User_Memo memo = memoController.getMemo(memoId);
			if (memo != null) {
				String text = DateUtil.reformatDate(memo.getUpdateDate(), "yyyy/MM/dd HH:mm");
				dateText.setText(text);
				inputEdit.setText(memo.getContent());
				// Moves the cursor after the last character so that typing continues the loaded
				// text.
				inputEdit.setSelection(inputEdit.getText().length());
				this.memoId = memoId;
			}
		} else {
			// Uses the same "yyyy/MM/dd HH:mm" pattern as the loaded case, so new and existing
			// memos show their time in one format.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			String nowText = dateFormat.format(new Date());
			dateText.setText(nowText);
		}
	}

	private void bindListeners() {
		topBar.setTopBarListener(new MemoSaveListener(this));
		inputEdit.addTextChangedListener(new MemoTextWatcher(this));
		speechButton.setOnTouchListener(new AddMemoSpeechTouchListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_add_memo);
		dateText = (TextView) findViewById(R.id.tv_update_date);
		inputEdit = (EditText) findViewById(R.id.et_input);
		speechButton = (ImageView) findViewById(R.id.btn_speech);
		topBar = (TopBar) findViewById(R.id.top_bar);
		memoController = new MemoController(this);
		loadMemo();
		bindListeners();
	}
}
