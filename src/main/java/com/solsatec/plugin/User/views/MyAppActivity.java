/*
 * Menu screen with two entries, one opening statistics and one opening the memo list, plus a top
 * bar. Each click is handled by a listener built with this activity. The views must be found in
 * onCreate before bindListeners, which attaches to them.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;

import com.rey.material.widget.LinearLayout;
import com.solsatec.R;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

public class MyAppActivity extends BaseActivity {

    private TopBar topBar;
    private LinearLayout healthyEntry;
    private LinearLayout memoEntry;

    private void bindListeners() {
        topBar.setTopBarListener(new MyAppTitleBarListener(this));

        healthyEntry.setOnClickListener(new OpenStatisticsClickListener(this));
        memoEntry.setOnClickListener(new OpenMemoListClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_my_app);

        memoEntry = (LinearLayout) findViewById(R.id.llv_app_memo);
        healthyEntry = (LinearLayout) findViewById(R.id.llv_app_healthy);
        topBar = (TopBar) findViewById(R.id.top_bar);

        bindListeners();
    }
}
