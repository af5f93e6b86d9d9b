/*
 * Draws a column of adapter texts centered on currentItem, with visibleItems/2+1 rows above and
 * below it. The middle row is black and gets the optional label appended. Touch drags add up in
 * dragOffset, which shifts the drawn rows. Each time the drag reaches a whole item height, it
 * moves currentItem through setCurrentItem, which is where listeners are notified. Item height is
 * twice TEXT_SIZE, and the measured height is that height times visibleItems, plus padding.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.hh.timeselector.timeutil.datedialog.NumericWheelAdapter;
import com.velleno.hiai.view.viewinterface.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker. Dragging by one item height moves the current item by one (down shows the
 * previous item); a cyclic wheel wraps around, another stops at its ends. Listeners hear each change.
 */
public class WheelView extends View {
    /** Item text size in pixels. */
    public int TEXT_SIZE;
    private NumericWheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private int visibleItems = 5;
    /**
     * Index into the adapter, kept below the item count by setAdapter and setCurrentItem; it is 0
     * when the wheel is empty.
     */
    private int currentItem;
    private Drawable centerDrawable;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    /** Distance dragged that has not yet added up to a whole item. */
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 20 dp in pixels, e.g. 40 px at density 2, which makes an item 80 px tall.
        TEXT_SIZE = (int) (20 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    protected int getItemsCount() {
        // A missing adapter counts as empty, so drawing and dragging touch no items before
        // setAdapter.
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    protected String getItemText(int index) {
        return adapter.getItem(index);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // Pulls currentItem back to the last item when the new adapter is shorter, e.g. item 10
        // with 5 items becomes 4; no listener is told.
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        invalidate();
    }

    public NumericWheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // A layout pass is needed because onMeasure derives the height from this count.
        requestLayout();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Background of the middle row. */
    public void setDrawable(int resId) {
        // Drawn behind the middle row in onDraw, stretched to the full width and one item height.
        centerDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        // Listeners run in the order they were added, and one added twice is called twice.
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An out-of-range index is ignored on a plain wheel and wrapped on a cyclic one: with 12
     * items, -1 becomes 11 and 13 becomes 1. Listeners hear only a real change, with the old and
     * new index.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // Java's % keeps the sign of the dividend, so adding count and taking % again turns a
            // negative remainder into a valid index.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    protected int getItemHeight() {
        return TEXT_SIZE * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize follows an exact or at-most height from the parent; otherwise, with
        // TEXT_SIZE 40 and 5 items, the view asks for 400 px plus padding.
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the view receive the move and up events
                // that follow.
                lastY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Accumulated in pixels; a downward drag is positive.
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // The cast truncates toward zero. With 80 px items, a 170 px drag gives 2 steps
                // and leaves 10 px, and a -90 px drag gives -1 and leaves -10 px.
                int steps = (int) (dragOffset / getItemHeight());
                if (steps != 0) {
                    dragOffset -= steps * getItemHeight();
                    // Dragging down gives positive steps and moves to earlier items, so the rows
                    // follow the finger.
                    int target = currentItem - steps;
                    if (!cyclic) {
                        // Clamped here so a long drag past an end stops at the first or last item;
                        // setCurrentItem would otherwise drop the out-of-range index.
                        target = Math.max(0, Math.min(getItemsCount() - 1, target));
                    }
                    setCurrentItem(target);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The leftover part-item offset is dropped, so the rows snap back to their places
                // without animation.
                dragOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        if (centerDrawable != null) {
            centerDrawable.setBounds(0, (int) (centerY - itemHeight / 2f), getWidth(), (int) (centerY + itemHeight / 2f));
            centerDrawable.draw(canvas);
        }
        if (count == 0) {
            return;
        }
        // One extra row on each side keeps the edges filled while dragOffset shifts the rows by up
        // to almost an item.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = getItemText(index);
            if (text == null) {
                continue;
            }
            // The label is only appended to the center row.
            if (i == 0 && label != null) {
                text = text + label;
            }
            // a text wider than the column is drawn smaller, so side by side wheels do not overlap
            paint.setTextSize(TEXT_SIZE);
            float width = paint.measureText(text);
            if (width > getWidth()) paint.setTextSize(TEXT_SIZE * getWidth() / width);
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centers the glyphs on the row's middle, and
            // dragOffset moves all rows with the finger.
            float y = centerY + i * itemHeight + dragOffset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, getWidth() / 2f, y, paint);
        }
    }
}
