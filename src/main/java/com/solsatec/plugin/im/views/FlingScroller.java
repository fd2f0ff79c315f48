/*
 * Puts android.widget.Scroller and OverScroller behind one fling API. create picks
 * OverScrollerImpl on API level 9 and above and ScrollerImpl below that. Callers then use only the
 * abstract methods, and overX and overY take effect only in OverScrollerImpl.
 */
package com.solsatec.plugin.im.views;

import android.content.Context;
import android.os.Build;

public abstract class FlingScroller
{
  public static FlingScroller create(Context context)
  {
    if (Build.VERSION.SDK_INT < 9)
      return new ScrollerImpl(context);
    return new OverScrollerImpl(context);
  }

  public abstract boolean computeScrollOffset();

  public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);

  public abstract void forceFinished(boolean finished);

  public abstract int getCurrX();

  public abstract int getCurrY();
}
