/*
 * Calls View.postOnAnimation, which exists only from API level 16, so callers need to check the
 * platform version first.
 */
package com.solsatec.plugin.im.views;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class PostAnimationHelper
{
  public static void postOnAnimation(View view, Runnable runnable)
  {
    view.postOnAnimation(runnable);
  }
}
