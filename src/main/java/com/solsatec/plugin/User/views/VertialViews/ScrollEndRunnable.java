/*
 * Runnable for the end of a scroll: it sets the pager's scroll state to 0, then repopulates its
 * pages.
 */
package com.solsatec.plugin.User.views.VertialViews;

class ScrollEndRunnable implements Runnable {
    final VerticalViewPager pager;

    ScrollEndRunnable(VerticalViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
        pager.populate();
    }
}
