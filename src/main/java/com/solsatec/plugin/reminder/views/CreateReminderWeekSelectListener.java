/*
 * Keeps the choices of the weekday multi-choice dialog consistent while the user ticks items.
 * Weekday items 0 to 6 may be combined with each other, but items 7 and 8 each stand alone. Each
 * time an item is checked, the listener works out the allowed set and rebuilds the dialog's list
 * with it, using the activity's weekDays labels.
 */
package com.solsatec.plugin.reminder.views;

import android.view.View;

import com.rey.material.app.SimpleDialog;
import com.rey.material.app.SimpleDialog.OnSelectionChangedListener;

import java.util.ArrayList;

class CreateReminderWeekSelectListener implements OnSelectionChangedListener {
    final CreateReminderActivity activity;
    final SimpleDialog dialog;

    CreateReminderWeekSelectListener(CreateReminderActivity activity, SimpleDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Replaces the dialog's checked items. Setting the items adds the list view to the dialog
     * again, so another content takes its place first.
     */
    private void checkOnly(ArrayList<Integer> weeks) {
        dialog.contentView(new View(activity));
        // multiChoiceItems takes the checked indexes as an int array, so the boxed list is unboxed
        // here. An empty list rebuilds the items with none checked.
        dialog.multiChoiceItems(activity.weekDays, weeks.stream().mapToInt(Integer::intValue).toArray());
    }

    // Checking a weekday drops the options 7 and 8; checking 7 or 8 leaves it as the only selection
    @Override
    public void onSelectionChanged(int which, boolean checked) {
        // Unchecking an item changes nothing, so only checks can reset the list.
        if (checked) {
            int[] days;
            switch (which) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Only indexes below 7 are kept. For example, if the dialog reports 0, 2 and
                    // 8, the list is rebuilt with just 0 and 2 checked.
                    days = dialog.getSelectedIndexes();
                    ArrayList<Integer> newWeeks = new ArrayList<>();
                    for (int day : days) {
                        if (day < 7) {
                            newWeeks.add(Integer.valueOf(day));
                        }
                    }
                    checkOnly(newWeeks);
                    break;
                case 7:
                    // Any other checked items are cleared, so 7 becomes the only selection. The
                    // case for 8 works the same way.
                    ArrayList<Integer> week = new ArrayList<>(1);
                    week.add(Integer.valueOf(7));
                    checkOnly(week);
                    break;
                case 8:
                    ArrayList<Integer> week2 = new ArrayList<>(1);
                    week2.add(Integer.valueOf(8));
                    checkOnly(week2);
                    break;
            }
        }
    }
}
