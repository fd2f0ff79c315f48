package com.solsatec.plugin.User.views.VertialViews;

/**
 * 标记接口
 */
interface PagerMarker {
}
