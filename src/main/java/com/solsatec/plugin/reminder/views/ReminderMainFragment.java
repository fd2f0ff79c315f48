package com.solsatec.plugin.reminder.views;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solsatec.R;

/**
 * Fragment that only inflates its layout.
 */
public class ReminderMainFragment extends Fragment  {

    private Context context;

    @Override
    public void onAttach(Activity activity) {
        this.context = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_reminder_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
