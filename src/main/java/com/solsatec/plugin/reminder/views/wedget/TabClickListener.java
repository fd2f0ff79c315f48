/*
 * Selects a tab's page when that tab's view is clicked; one listener is made per tab position.
 */
package com.solsatec.plugin.reminder.views.wedget;

import android.view.View;

class TabClickListener implements View.OnClickListener {

	final PagerSlidingTabStrip strip;
	final int position;

	TabClickListener(PagerSlidingTabStrip strip, int position) {
		this.strip = strip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Stops per-frame tab animation during the jump; TabPageChangeListener turns it back on
		// when the pager goes idle.
		strip.scrollAnimationEnabled = false;
		strip.pager.setCurrentItem(position, strip.smoothScroll);
		strip.currentPosition = position;
		strip.scrollToChild(position, 0);
	}
}
