/*
 * Formats the numbers shown in a wheel picker as at least two characters with an optional suffix,
 * such as "7" becoming "07" plus the label; only the three-argument constructor sets a label, so
 * the others leave the suffix empty.
 */
package com.velleno.hiai.adapter;

import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;

public class WheelAdapter extends NumericWheelAdapter {

	private String label = "";

	public WheelAdapter() {
	}

	public WheelAdapter(int minValue, int maxValue, String label) {
		super(minValue, maxValue);

		this.label = label;
	}

	public WheelAdapter(int minValue, int maxValue, String format, int defaultValue) {
		super(minValue, maxValue, format, defaultValue);
	}

	public WheelAdapter(int minValue, int maxValue) {
		super(minValue, maxValue);
	}

	@Override
	public String getItem(int index) {
		// Padding works on the text from the parent class, so "-5" or "123" are left as they are
		// and only one-character items get a leading zero.
		String item = super.getItem(index);
		if (item.length()<2){
			return "0" + item + label;
		}
		return item + label;
	}
}
