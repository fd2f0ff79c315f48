/*
 * Runs a task on a view near the next frame: through PostAnimationHelper on API 16 and later, and
 * otherwise after a 16 ms delay.
 */
package com.solsatec.plugin.im.views;

import android.os.Build;
import android.view.View;

public class ViewDelayHelper {

    public static void postDelayed(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            PostAnimationHelper.postOnAnimation(view, runnable);
        } else {
            view.postDelayed(runnable, 16L);
        }
    }

}
