/*
 * Holds per-page data for the pager: the adapter object, its position, a scrolling flag, and
 * offset and size factors.
 */
package com.solsatec.plugin.User.views.VertialViews;

class ItemInfo {
    Object item;
    /**
     * 当前的界面索引
     */
    int position;
    boolean scrolling;
    /**
     * 当前界面的偏移率
     */
    float offset;
    /**
     * 当前界面的宽度
     */
    float widthFactor;
    float scrollFactor;

}
