/*
 * Lets the user drag out rectangles and outlines them in green, keeping up to four in list. A
 * press records the start corner, each move clamps the current corner to the view and redraws the
 * rectangle in progress, and the release stores that rectangle with sorted corners. All four
 * coordinates are then reset to 0, which onDraw reads as no rectangle in progress.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CustomRectView extends View {

    private int preX;
    private int preY;
    private int curX;
    private int curY;

    // 保存所有画好的矩形的信息
    private List<MyRect> list = new ArrayList<>();

    public CustomRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int eventAction = event.getAction();
        curX = (int)event.getX();
        curY = (int)event.getY();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:

                preX = curX;
                preY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                clampToView();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                clampToView();
                MyRect r = new MyRect();
                // Corners are sorted so that x0 <= x1 and y0 <= y1 whatever the drag direction;
                // for example, a press at (50, 80) and release at (20, 30) gives 20,30 to 50,80.
                r.x0 = Math.min(preX, curX);
                r.x1 = Math.max(preX, curX);
                r.y0 = Math.min(preY, curY);
                r.y1 = Math.max(preY, curY);
                // A zero-width or zero-height drag, or a fifth rectangle, is dropped.
                if (list.size() < 4 && r.x1 > r.x0 && r.y1 > r.y0) {
                    list.add(r);
                }

                curX = curY = preX = preY = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                curX = curY = preX = preY = 0;
                invalidate();
                break;
        }

        return true;
    }

    /** Clamps all four edges, so the coordinates stay inside the view. */
    private void clampToView() {
        // Example: in a 500 px wide view, x = -12 becomes 0 and x = 530 becomes 500.
        curX = Math.max(0, Math.min(curX, getWidth()));
        curY = Math.max(0, Math.min(curY, getHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        {
            if (list.size() > 0) {
                drawRects(list, canvas, paint);
            }

            // 最后画出当前正在编辑的矩形
            if (preX == 0 && preY == 0 && curX == 0 && curY == 0) {
                return;
            }
            canvas.drawRect(preX, preY, curX, curY, paint);

        }
    }

    private void drawRects(List<MyRect> list, Canvas canvas, Paint paint) {
        for (int i = 0; i < list.size(); ++i) {
            MyRect r = list.get(i);
            canvas.drawRect(r.x0, r.y0, r.x1, r.y1, paint);
        }
    }

    /**
     * 对list进行赋值
     */
    public void setList(List<MyRect> list) {
        this.list.clear();
        this.list.addAll(list);
        invalidate();
    }

    /**
     * 返回存有所有矩形信息的List
     */
    public List<MyRect> getList() {
        return list;
    }

    public void clearList() {
        this.list.clear();
        invalidate();
    }
    /**
     *矩形数据结构
     */
    public static
    class MyRect {
        public int x0, y0;
        public int x1, y1;
    }
}
