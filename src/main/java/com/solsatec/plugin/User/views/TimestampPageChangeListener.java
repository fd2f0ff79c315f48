/*
 * Keeps the timestamp activity's tab highlight in step with the pager by passing each newly
 * selected page index to it; scroll progress and scroll state changes are ignored.
 */
package com.solsatec.plugin.User.views;

import android.support.v4.view.ViewPager;

/**
* PageChangeListener for TimestampActivity
*/
class TimestampPageChangeListener implements ViewPager.OnPageChangeListener {

    /** Bind activity */
    final TimestampActivity activity;

    /**
    * Default constructor
    * @param activity bind activity
    */
    TimestampPageChangeListener(TimestampActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int i) {
        activity.highlightTab(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
