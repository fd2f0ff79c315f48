/*
 * Contract for tab modules: name, icon resource, fragment and a stored view, plus attachContext
 * and onShow hooks that PluginManager2 calls on every plugin.
 */
package com.solsatec.plugin;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

public interface Plugin {
    public String getPluginName();
    public int getIconRes();
    public Fragment getFragment();

    void attachContext(Context context);

    public void setView(View view);

    public void onShow();

    public View getView();
}
