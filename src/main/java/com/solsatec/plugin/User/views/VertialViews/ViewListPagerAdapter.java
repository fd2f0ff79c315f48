/*
 * Adapter over a fixed list of ready-made views. Each page object is the view itself.
 * Instantiating a page adds the view to the VerticalViewPager, and destroying it removes the view;
 * state saving and update hooks do nothing.
 */
package com.solsatec.plugin.User.views.VertialViews;

import android.os.Parcelable;
import android.view.View;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    /**
     * Public and not copied, so the page count always follows the list's current size.
     */
    public List<View> views;

    public ViewListPagerAdapter(List<View> viewList){
        this.views=viewList;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The container is cast to VerticalViewPager, so any other container raises
        // ClassCastException.
        VerticalViewPager vp=(VerticalViewPager) container;
        // The view is inserted at child index 0 of the pager.
        vp.addView(views.get(position), 0);
        // Returning the view itself makes the identity check in isViewFromObject match.
        return views.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        VerticalViewPager vp=(VerticalViewPager) container;
        // The view is looked up by position in the list, not taken from the passed object.
        vp.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page matches only its own view instance.
        return view == object;
    }


    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void finishUpdate(View container) {

    }
}
