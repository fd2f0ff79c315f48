/*
 * Feedback form. commit requires non-empty feedback text and a contact that is a valid phone
 * number. It then shows a loading dialog that outside touches cannot cancel and sends both values
 * through UserAction. FeedbackCallback receives that dialog.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rey.material.widget.Button;
import com.solsatec.AsuApplication;
import com.solsatec.R;
import com.solsatec.controller.http.net.UserAction;
import com.solsatec.util.CommonUtil;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.LoadingDialog;
import com.solsatec.views.wedgets.TopBar;

public class FeedbackActivity extends BaseActivity {

	TopBar topBar;
	EditText opinionEdit;
	com.rey.material.widget.EditText linksEdit;
	Button commitButton;
	
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topBar);
		opinionEdit = (EditText) findViewById(R.id.opinion_content);
		linksEdit = (com.rey.material.widget.EditText) findViewById(R.id.et_opinion_links);
		commitButton = (Button) findViewById(R.id.btn_commit);
		topBar.setTopBarListener(new FeedbackBarListener(this));
		// The contact field is prefilled with the stored user name. It passes the phone check only
		// if that name is a valid phone number.
		linksEdit.setText(AsuApplication.getInstance().getUserName());
	}

	public void commit(View view) {
		String opinion = opinionEdit.getText() + "";
		if (CommonUtil.isNullOrEmpty(opinion)) {
			CommonUtil.showToast(getString(R.string.input_feedback_value));
		} else {
			String links = linksEdit.getText() + "";
			// Feedback is never sent unless the contact passes isValidPhone.
			if (!CommonUtil.isValidPhone(links)) {
				CommonUtil.showToast(getString(R.string.feedback_phone));
			} else {
				final LoadingDialog dialog = new LoadingDialog(this, getString(R.string.group_action_state));
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
				new UserAction(this).addOpinion(links, opinion, new FeedbackCallback(this, dialog));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_activity_opinion_add);
		initViews();
	}

}
