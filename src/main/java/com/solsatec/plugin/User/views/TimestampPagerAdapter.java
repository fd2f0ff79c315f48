package com.solsatec.plugin.User.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
* Timestamp page adapter
*/
class TimestampPagerAdapter extends FragmentPagerAdapter {

    /** Bind activity */
    final TimestampActivity activity;

    /** Fragments list */
    private List<Fragment> fragments = null;

    /**
    * Default constructor
    * @param activity current activity
    * @param fm fragment manager
    * @param fragments fragments list
    */
    public TimestampPagerAdapter(TimestampActivity activity, FragmentManager fm, List fragments) {
        super(fm);

        this.activity = activity;
        // Stored as given. Position must lie between 0 and size minus 1, or List.get throws
        // IndexOutOfBoundsException.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Reads the size at call time, so it tracks the same list object.
        return fragments.size();
    }
}
