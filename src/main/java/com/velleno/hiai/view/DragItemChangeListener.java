/*
 * Callback that reports a drag change as an old item and a new item.
 */
package com.velleno.hiai.view;

public interface DragItemChangeListener {
    public void onDragItemChange(int oldItem, int newItem);
}
