/*
 * Callback that receives the new RectF through onRectChanged.
 */
package com.solsatec.plugin.im.views;

import android.graphics.RectF;

public interface RectListener {
	public void onRectChanged (RectF rect);
}
