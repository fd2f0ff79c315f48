/*
 * Sorts ItemInfo entries by ascending position using subtraction; for example, 2 against 5 gives
 * -3, so 2 comes first.
 */
package com.solsatec.plugin.User.views.VertialViews;

import java.util.Comparator;

/**
 * 子页面索引的比较器
 */
final class ItemPositionComparator implements Comparator<ItemInfo> {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return lhs.position - rhs.position;
    }
}
