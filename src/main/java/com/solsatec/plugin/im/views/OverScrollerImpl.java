/*
 * FlingScroller backed by android.widget.OverScroller, which FlingScroller.create chooses on API
 * level 9 and above. Every method forwards directly to the wrapped scroller.
 */
package com.solsatec.plugin.im.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class OverScrollerImpl extends FlingScroller
{
  private OverScroller scroller;

  public OverScrollerImpl(Context context)
  {
    this.scroller = new OverScroller(context);
  }

  @Override
  public boolean computeScrollOffset()
  {
    return this.scroller.computeScrollOffset();
  }

  @Override
  public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY)
  {
    // Unlike ScrollerImpl, this passes overX and overY on, so the fling can run past the min and
    // max bounds by up to that many pixels before it settles back.
    this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
  }

  @Override
  public void forceFinished(boolean finished)
  {
    this.scroller.forceFinished(finished);
  }

  @Override
  public int getCurrX()
  {
    return this.scroller.getCurrX();
  }

  @Override
  public int getCurrY()
  {
    return this.scroller.getCurrY();
  }
}
