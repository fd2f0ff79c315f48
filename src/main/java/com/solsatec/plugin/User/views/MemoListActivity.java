/*
 * Lists the user's memos from MemoListController and shows a text view in place of the list when
 * it is empty. onCreate only wires the views, controller and listeners. The list itself is filled
 * in onResume, so it loads on first display and reloads each time the screen returns to the front.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.model.User_Memo;
import com.solsatec.plugin.User.adapter.MemoAdapter;
import com.solsatec.plugin.User.controller.MemoListController;
import com.solsatec.views.BaseActivity;
import com.solsatec.views.wedgets.TopBar;

import java.util.List;

public class MemoListActivity extends BaseActivity {

    private ListView memoList;

    private TextView emptyView;

    MemoListController memoManager;

    List<User_Memo> memos;

    MemoAdapter memoAdapter;

    private TopBar topBar;

    private void loadMemos() {

        // Every call replaces the previous list and adapter with fresh ones. memos keeps the list
        // the current adapter was built from.
        memos = memoManager.getMemos();
        memoAdapter = new MemoAdapter(this, memos, R.layout.item_user_memo);
        memoList.setAdapter(memoAdapter);

    }

    private void bindListeners() {
        topBar.setTopBarListener(new MemoTitleBarListener(this));
        memoList.setOnItemClickListener(new MemoItemClickListener(this));
        memoList.setOnItemLongClickListener(new MemoItemLongClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_memo_list);

        emptyView = (TextView) findViewById(R.id.tv_no_memo);
        memoList = (ListView) findViewById(R.id.lv_memos);
        topBar = (TopBar) findViewById(R.id.top_bar);
        // The ListView shows emptyView instead of rows whenever the adapter reports no items.
        memoList.setEmptyView(emptyView);

        memoManager = new MemoListController(this);

        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        loadMemos();

    }
}
