/*
 * Callback that receives a view and its x and y position as floats.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

public interface ViewPositionListener {
	public void onViewPosition (View view, float x, float y);
}
