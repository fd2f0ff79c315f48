/*
 * Confirmation sheet for leaving or dissolving a group. Only logout sets RESULT_OK. cancel, and
 * any touch that reaches the activity, just finish and leave the cancelled result. The
 * "deleteToast" extra replaces the hint text and the "text" extra replaces the button label.
 */
package com.solsatec.plugin.im.views;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solsatec.R;

public class ExitGroupDialog extends Activity {
    private TextView hintView;
    private Button exitButton;

    public void cancel(View v) {
        finish();
    }
    public void logout(View v) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logout_actionsheet);
        hintView = (TextView)findViewById(R.id.tv_text);
        exitButton = (Button)findViewById(R.id.btn_exit);
        hintView.setText(R.string.exit_group_hint);
        String hint = getIntent().getStringExtra("deleteToast");
        // Any non-null value replaces the default hint, including the empty string that
        // GroupDetailsActivity.exitGroup passes, which leaves the hint blank.
        if (hint != null) {
            hintView.setText(hint);
        }
        String noHint = getIntent().getStringExtra("text");
        // A missing or empty "text" keeps the default exit label.
        if (TextUtils.isEmpty(noHint))
            exitButton.setText(R.string.exit_group);
        else
            exitButton.setText(noHint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
