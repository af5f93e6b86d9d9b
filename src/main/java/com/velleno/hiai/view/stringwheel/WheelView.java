/*
 * Feeds a list of strings to the inherited wheel through the getItemsCount and getItemText
 * overrides. Each setter returns this so calls chain, and build asks for a new layout and a redraw
 * once the chain is done.
 */
package com.velleno.hiai.view.stringwheel;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/** A wheel of strings, set up in a chain: lists(..).fontSize(..).showCount(..).select(..).build(). */
public class WheelView extends com.velleno.hiai.view.WheelView {
    private List<String> items = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is kept by reference, so later changes to it are seen by getItemsCount and
     * getItemText.
     */
    public WheelView lists(List<String> items) {
        this.items = items;
        return this;
    }

    public WheelView fontSize(int size) {
        // Writes the inherited TEXT_SIZE; nothing is redrawn until build.
        TEXT_SIZE = size;
        return this;
    }

    public WheelView showCount(int count) {
        setVisibleItems(count);
        return this;
    }

    public WheelView select(int index) {
        setCurrentItem(index);
        return this;
    }

    public void build() {
        requestLayout();
        invalidate();
    }

    /** Index of the item in the middle. */
    public int getSelectItem() {
        return getCurrentItem();
    }

    @Override
    protected int getItemsCount() {
        return items.size();
    }

    @Override
    protected String getItemText(int index) {
        return items.get(index);
    }
}
