package com.solsatec.plugin.User.views.wedgets;

/**
 * Items of a WheelView: the numbers from min to max, so index 0 shows min.
 */
public class NumericWheelAdapter extends ArrayWheelAdapter {

    public NumericWheelAdapter(int min, int max) {
        super(numbers(min, max));
    }

    private static String[] numbers(int min, int max) {
        String[] items = new String[max - min + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(min + i);
        }
        return items;
    }
}
