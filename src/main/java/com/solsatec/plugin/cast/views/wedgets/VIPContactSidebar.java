/*
 * Draws a column of index letters beside a contact list and scrolls the list on touch. onDraw
 * divides the height evenly among the letters and keeps the slot height. A touch's y position is
 * mapped through that height to a letter. The letter is shown in a floating header found in the
 * parent view and matched against the adapter's section names to select that section's first row.
 */
package com.solsatec.plugin.cast.views.wedgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.plugin.cast.adapter.ContactAdapter;

public class VIPContactSidebar
  extends View
{
  private Context context;
  private String[] letters = { "搜", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
  private float letterHeight;
  private ListView listView;
  private Paint paint;
  private TextView floatingHeader;
  
  public VIPContactSidebar(Context context, AttributeSet paramAttributeSet)
  {
    super(context, paramAttributeSet);
    this.context = context;
    initPaint();
  }
  
  private int getSectionIndex(float yPosition)
  {
    // Truncation picks the slot: with slots 20 pixels high, y = 45 gives 2, which is "A".
    // Positions above or below the strip clamp to the first or last letter.
    int i = (int)(yPosition / letterHeight);
    if (i < 0) {
      i = 0;
    }
    if (i > letters.length - 1) {
      i = letters.length - 1;
    }
    return i;
  }
  
  private void initPaint()
  {
    paint = new Paint(1);
    paint.setColor(-12303292);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setTextSize(spToPx(this.context, 10.0F));
  }
  
  private void scrollToSection(MotionEvent event)
  {
    if (listView != null)
    {
      String str = letters[getSectionIndex(event.getY())];
      floatingHeader.setText(str);
      ContactAdapter adapter = (ContactAdapter)listView.getAdapter();
      String[] sections = (String[])adapter.getSections();
      // If no section name equals the letter, nothing is selected and the list stays where it is;
      // exceptions from the adapter are only logged.
      try
      {
        // search from the last section towards the first for the touched letter
        for (int i = sections.length - 1; i > -1; i--)
        {
          if (sections[i].equals(str))
          {
            listView.setSelection(adapter.getPositionForSection(i));
            return;
          }
        }
      }
      catch (Exception e)
      {
        Log.e("setHeaderTextAndscroll", e.getMessage());
      }
    }
  }
  
  public int spToPx(Context paramContext, float paramFloat)
  {
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 sp at a scaled density of 2.75
    // is 27.5 and becomes 28.
    return (int)(paramFloat * paramContext.getResources().getDisplayMetrics().scaledDensity + 0.5F);
  }
  
  public void setListView(ListView paramListView)
  {
    listView = paramListView;
  }
  
  @Override
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    float f2 = getWidth() / 2;
    // This is integer division: 570 pixels over 28 letters gives 20, leaving the bottom 10 pixels
    // unused.
    this.letterHeight = (getHeight() / this.letters.length);
    for (int i = this.letters.length - 1; i > -1; i--) {
      paramCanvas.drawText(this.letters[i], f2, (i + 1) * this.letterHeight, this.paint);
    }
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    boolean handled;
    switch (event.getAction())
    {
    case 0: 
      // The header is found in the parent only on the first down event; the up and cancel branches
      // assume this has already happened.
      if (floatingHeader == null) {
        floatingHeader = ((TextView)((View)getParent()).findViewById(R.id.floating_header));
      }
      scrollToSection(event);
      floatingHeader.setVisibility(0);
      setBackgroundResource(R.drawable.sidebar_background_pressed);
      // Returning true for the down event keeps the rest of the gesture coming to this view.
      handled = true;
      break;
    case 1: 
      floatingHeader.setVisibility(4);
      setBackgroundColor(0);
      handled = true;
      break;
    case 2: 
      scrollToSection(event);
      handled = true;
      break;
    case 3: 
      floatingHeader.setVisibility(4);
      setBackgroundColor(0);
      handled = true;
      break;
    default: 
      handled = super.onTouchEvent(event);
      break;
    }
    return handled;
  }
}
