/*
 * Small view helpers: one returns a view's window coordinates, and one computes a tile width from
 * the screen width.
 */
package com.solsatec.plugin.cast.FileSendInThis.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

public class ViewUtils {
	
	//当前类的名字
	private static final String tag = ViewUtils.class.getSimpleName();

	public static int[] getViewItemLocation(View item) {
		// Filled by getLocationInWindow with [0] as x and [1] as y, relative to the window.
		int[] fromLocation = new int[2];		//保存当前View的位置
		//此方法包括状态栏的高度
		item.getLocationInWindow(fromLocation);
		return fromLocation;
	}
	public static int getWAndHOfView(Activity activity){
		DisplayMetrics dm = new DisplayMetrics();  
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		int screenWidth = dm.widthPixels;  
		// Subtracts 60 px, then splits the rest into four. For a 1080 px screen this gives (1080 -
		// 60) / 4 = 255.
		return (screenWidth-60)/4;
	}

}
