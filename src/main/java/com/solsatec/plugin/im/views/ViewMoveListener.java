/*
 * Callback that receives a moved view and its x and y coordinates as floats.
 */
package com.solsatec.plugin.im.views;

import android.view.View;

public interface ViewMoveListener {
	public void onViewMove (View view, float x, float y);
}
