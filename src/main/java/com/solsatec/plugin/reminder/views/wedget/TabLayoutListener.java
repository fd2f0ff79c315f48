/*
 * Runs once after the tab strip's first layout to line it up with the pager's current page.
 */
package com.solsatec.plugin.reminder.views.wedget;

import android.view.ViewTreeObserver;

class TabLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PagerSlidingTabStrip strip;

	TabLayoutListener(PagerSlidingTabStrip strip) {
		this.strip = strip;
	}

	@Override
	public void onGlobalLayout() {

		// Removed first so later layout passes do not scroll the strip again; scrolling needs
		// measured tab widths, so it waits for layout.
		strip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		strip.currentPosition = strip.pager.getCurrentItem();
		strip.scrollToChild(strip.currentPosition, 0);
		strip.refreshTabs();

	}
}
