package com.solsatec.views.wedgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsatec.R;

/**
 * A confirm screen. Extras: "msg" the text, "cancel" also offers a cancel button, "titleIsCancel"
 * shows no title. OK returns RESULT_OK.
 */
public class AlertDialog extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("titleIsCancel", false)) {
            setTitle("");
        }
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(40, 40, 40, 40);
        TextView msg = new TextView(this);
        msg.setId(R.id.alert_message);
        msg.setText(getIntent().getStringExtra("msg"));
        content.addView(msg);
        Button ok = new Button(this);
        ok.setId(R.id.alert_ok);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        content.addView(ok);
        if (getIntent().getBooleanExtra("cancel", false)) {
            Button cancel = new Button(this);
            cancel.setId(R.id.alert_cancel);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
            content.addView(cancel);
        }
        setContentView(content);
    }
}
