// Stand-in for com.hh.timeselector's NumericWheelAdapter: the numbers min..max as the items of a wheel.
package com.hh.timeselector.timeutil.datedialog;

import java.util.Locale;

public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    /** String.format pattern for an item, or null for the plain number. */
    private final String format;
    /** Shown for an index outside min..max. */
    private final Integer defaultValue;

    public NumericWheelAdapter() {
        this(0, 9);
    }

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format, int defaultValue) {
        this(minValue, maxValue, format, Integer.valueOf(defaultValue));
    }

    private NumericWheelAdapter(int minValue, int maxValue, String format, Integer defaultValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
        this.defaultValue = defaultValue;
    }

    /** The item at index, counted from minValue; null outside the range when no default is set. */
    public String getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return text(minValue + index);
        }
        return defaultValue != null ? text(defaultValue) : null;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /** Length of the longest item, so a wheel can size itself. */
    public int getMaximumLength() {
        return Math.max(text(minValue).length(), text(maxValue).length());
    }

    private String text(int value) {
        return format != null ? String.format(Locale.US, format, value) : Integer.toString(value);
    }
}
