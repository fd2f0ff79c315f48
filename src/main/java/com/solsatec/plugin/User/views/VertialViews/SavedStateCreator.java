/*
 * Creator callbacks that rebuild VerticalViewPager.SavedState from a Parcel with the given class
 * loader, and allocate arrays of the requested size, for the support-library ParcelableCompat
 * mechanism.
 */
package com.solsatec.plugin.User.views.VertialViews;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<VerticalViewPager.SavedState> {
    @Override
    public VerticalViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    @Override
    public VerticalViewPager.SavedState[] newArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }
}
