package com.solsatec.plugin.User.views.VertialViews;

import android.view.View;

/**
 * Applies a visual change to each page based on its position relative to the current page.
 */
public interface PageTransformer {
    /**
     * Apply a property transformation to the given page.
     *
     * @param page     Apply the transformation to this page
     * @param position Position of page relative to the current position of the pager.
     */
    void transformPage(View page, float position);
}
