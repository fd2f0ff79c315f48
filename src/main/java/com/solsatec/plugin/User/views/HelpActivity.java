/*
 * Shows a full-screen help screen of five inflated pages in a VerticalViewPager, starting on the
 * first page. A tap on the fifth page's layout goes to HelpBackClickListener. A back press
 * finishes the activity, and onDestroy empties the five pages' layouts.
 */
package com.solsatec.plugin.User.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solsatec.R;
import com.solsatec.plugin.User.views.VertialViews.VerticalViewPager;
import com.solsatec.plugin.User.views.VertialViews.ViewListPagerAdapter;
import com.solsatec.views.BaseActivity;

import java.util.ArrayList;

/**
 * Page controller of help page, sliding vertical up and down
 */
public class HelpActivity extends BaseActivity {

    private VerticalViewPager pager;
    private ArrayList<View> pageViews;
    private View page1;
    private View page2;
    private View page3;
    private View page4;
    private View page5;
    private LinearLayout layout1;
    private LinearLayout layout2;
    private LinearLayout layout3;
    private LinearLayout layout4;
    private LinearLayout layout5;

    private void initViews() {
        pager = (VerticalViewPager) findViewById(R.id.view_pager_activity_help);
        pageViews = new ArrayList<View>();

        LayoutInflater inflater = getLayoutInflater();
        // The pages are inflated without a parent; the pager adapter receives them as a list.
        page1 = inflater.inflate(R.layout.layout_help_1,null);
        page2 = inflater.inflate(R.layout.layout_help_2,null);
        page3 = inflater.inflate(R.layout.layout_help_3,null);
        page4 = inflater.inflate(R.layout.layout_help_4,null);
        page5 = inflater.inflate(R.layout.layout_help_5,null);

        layout1 = (LinearLayout) page1.findViewById(R.id.ll_layout_1);
        layout2 = (LinearLayout) page2.findViewById(R.id.ll_layout_2);
        layout3 = (LinearLayout) page3.findViewById(R.id.ll_layout_3);
        layout4 = (LinearLayout) page4.findViewById(R.id.ll_layout_4);
        layout5 = (LinearLayout) page5.findViewById(R.id.ll_layout_5);
        // Only the last page's layout responds to taps.
        layout5.setOnClickListener(new HelpBackClickListener(this));

        pageViews.add(page1);
        pageViews.add(page2);
        pageViews.add(page3);
        pageViews.add(page4);
        pageViews.add(page5);

        // The pages are shown in the order they were added to pageViews.
        pager.setAdapter(new ViewListPagerAdapter(pageViews));
        pager.setCurrentItem(0);
    }

    @Override
    public void onBackPressed() {
        // finish runs after the default back handling.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and fullscreen flags are set before setContentView, because Android
        // rejects requestWindowFeature once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These layouts exist only after initViews has run from onCreate.
        layout1.removeAllViews();
        layout2.removeAllViews();
        layout3.removeAllViews();
        layout4.removeAllViews();
        layout5.removeAllViews();

    }



}
