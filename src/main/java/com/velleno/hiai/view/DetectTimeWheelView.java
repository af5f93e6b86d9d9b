package com.velleno.hiai.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of time strings with `offset` rows shown above and below the middle one. The index it
 * reports counts those rows, so it is the item's index plus the offset.
 */
public class DetectTimeWheelView extends WheelView {
    private List<String> items = new ArrayList<>();
    private int offset;

    public DetectTimeWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        setVisibleItems(offset * 2 + 1);
    }

    public void setSeletion(int position) {
        setCurrentItem(position);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        addChangingListener((wheel, oldValue, newValue) -> listener.onSelected(newValue + offset, items.get(newValue)));
    }

    @Override
    protected int getItemsCount() {
        return items.size();
    }

    @Override
    protected String getItemText(int index) {
        return items.get(index);
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
