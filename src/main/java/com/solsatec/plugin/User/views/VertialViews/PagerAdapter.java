/*
 * Base adapter for VerticalViewPager. Subclasses supply the page count and match views to page
 * objects. Each ViewGroup overload calls the matching View overload, so a subclass may override
 * either form. The required View forms of instantiateItem and destroyItem throw
 * UnsupportedOperationException unless they are overridden. Observers are registered through
 * package-private methods into one shared DataSetObservable.
 */
package com.solsatec.plugin.User.views.VertialViews;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Stores the observers the pager registers; each adapter has its own.
     */
    private DataSetObservable dataSetObservable = new DataSetObservable();

    /**
     * By default each page takes the full pager size (1.0).
     */
    public float getPageWidth(int position) {
        return 1.f;
    }

    public abstract int getCount();

    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }


    /**
     * Returns -1 for every object unless a subclass overrides it.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(View container) {
    }

    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates to the View form, which throws unless it is overridden.
        return instantiateItem((View) container, position);
    }

    /**
     * Package-private, so only classes in this package can attach observers.
     */
    void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void startUpdate(ViewGroup container) {
        startUpdate((View) container);
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }


    public float getPageOffset(int position) {
        return 1.f;
    }

    /**
     * The default saves no state, so restoreState receives null.
     */
    public Parcelable saveState() {
        return null;
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    public void finishUpdate(View container) {
    }

    public void setPrimaryItem(View container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
        finishUpdate((View) container);
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        setPrimaryItem((View) container, position, object);
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

}
