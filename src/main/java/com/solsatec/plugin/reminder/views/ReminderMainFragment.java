/*
 * Builds the reminder screen's view: a ViewPager backed by a FragmentPagerAdapter with a single
 * SubscriptionFragment page, bound to a PagerSlidingTabStrip. The adapter is given the child
 * fragment manager, so the page fragment is held by this fragment rather than by the activity.
 */
package com.solsatec.plugin.reminder.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsatec.R;
import com.solsatec.plugin.reminder.views.channels.SubscriptionFragment;
import com.solsatec.plugin.reminder.views.wedget.PagerSlidingTabStrip;

/**
 * Reminder tab: a tab strip over a pager that holds the subscriptions list.
 */
public class ReminderMainFragment extends Fragment  {

    private Context context;

    @Override
    public void onAttach(Activity activity) {
        // Keeps the hosting activity as context before super.onAttach runs.
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminder_main, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.reminder_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when it holds no fragment for the
                // position, so a new SubscriptionFragment is not made on each page change.
                return new SubscriptionFragment();
            }

            @Override
            public int getCount() {
                // There is exactly one page, so position is always 0 and every title lookup
                // returns the subscription string.
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(R.string.reminder_subscription);
            }
        });
        ((PagerSlidingTabStrip) view.findViewById(R.id.reminder_tabs)).setViewPager(pager);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
