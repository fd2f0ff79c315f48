package com.solsatec.plugin.User.views;

import android.support.v4.app.Fragment;
import android.support.v4.app.ae;
import android.support.v4.app.ap;

import java.util.List;

/**
* Timestamp page adapter
*/
class TimestampPagerAdapter extends ap {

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
    public TimestampPagerAdapter(TimestampActivity activity, ae fm, List fragments) {
        super(fm);

        this.activity = activity;
        // Stored as given. Position must lie between 0 and size minus 1, or List.get throws
        // IndexOutOfBoundsException.
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int b() {
        // Reads the size at call time, so it tracks the same list object.
        return fragments.size();
    }
}
