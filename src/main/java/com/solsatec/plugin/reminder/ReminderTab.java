/*
 * Plugin for the reminder tab. getFragment creates a ReminderMainFragment on the first call and
 * returns that same instance afterwards. getView returns whatever setView last stored, or null
 * before that. The tab supplies an icon resource and a null name, and attachContext and onShow do
 * nothing.
 */
package com.solsatec.plugin.reminder;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsatec.R;
import com.solsatec.plugin.Plugin;
import com.solsatec.plugin.reminder.views.ReminderMainFragment;

public class ReminderTab implements Plugin {
    private View view;
    private Fragment fragment;
    
    @Override
    public void attachContext(Context ctx) {
    }

    @Override
    public Fragment getFragment() {
        if(this.fragment == null){
            this.fragment = new ReminderMainFragment();
        }
        
        return this.fragment;
    }

    @Override
    public void onShow() {
    }

    @Override
    public String getPluginName() {
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.tab_selector_reminder;
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void setView(View view) {
        this.view = view;

    }
}
