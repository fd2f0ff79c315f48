/*
 * FlingScroller backed by android.widget.Scroller, which FlingScroller.create chooses below API
 * level 9. Every method forwards to the wrapped scroller.
 */
package com.solsatec.plugin.im.views;

import android.content.Context;
import android.widget.Scroller;

class ScrollerImpl extends FlingScroller
{
  private Scroller scroller;

  public ScrollerImpl(Context context)
  {
    this.scroller = new Scroller(context);
  }

  @Override
  public boolean computeScrollOffset()
  {
    return this.scroller.computeScrollOffset();
  }

  @Override
  public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY)
  {
    // Scroller has no overfling, so overX and overY are dropped and the fling stops at the min and
    // max bounds.
    this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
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
