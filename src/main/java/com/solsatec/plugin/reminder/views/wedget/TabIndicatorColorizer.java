/*
 * Supplies the indicator color for the tab at a given position.
 */
package com.solsatec.plugin.reminder.views.wedget;

public interface TabIndicatorColorizer {
    int getIndicatorColor(int position);
}
