package com.solsatec.plugin.cast.views;

import android.content.Intent;
import android.view.View;

/**
 * Class providing function <code>onClick</code> to handler click
 * event of navigation in {@link NavFragment}.
 */
class NavToNaviClickListener implements View.OnClickListener {

    final NavFragment navFragment;

    /**
     * Construct a {@link NavToNaviClickListener} with target
     * {@link NavFragment}.
     *
     * @param fragment The target {@link NavFragment}
     */
    NavToNaviClickListener(NavFragment fragment) {
        navFragment = fragment;
    }

    /**
     * The intent is built with the stored context but started through the fragment, so the
     * fragment must be attached at click time.
     */
    @Override
    public void onClick(View v) {
        navFragment.startActivity(new Intent(navFragment.context, NaviActivity.class));
    }
}
