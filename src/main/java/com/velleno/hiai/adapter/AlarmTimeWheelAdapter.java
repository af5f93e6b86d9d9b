/*
 * Labels each numeric wheel entry as an hour in the form HH:00.
 */
package com.velleno.hiai.adapter;

import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;

public class AlarmTimeWheelAdapter extends NumericWheelAdapter {
    public AlarmTimeWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    public String getItem(int index) {
        String item = super.getItem(index);
        // Items shorter than two characters get a leading zero: "7" becomes "07:00", while "13"
        // becomes "13:00".
        if (item.length() < 2) {
            item = "0" + item + ":00";
        } else {
            item = item + ":00";
        }
        return item;
    }
}
