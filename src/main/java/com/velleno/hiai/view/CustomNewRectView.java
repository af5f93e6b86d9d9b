/*
 * Divides the view into a 16-by-12 grid and lets the user select or clear cells by touch, keeping
 * the selected cells as XYLocation entries in dateSet. onMeasure sizes the cells from the parent's
 * size, or from the view's own measured size when the parent has none yet. calculateByTouch then
 * uses those sizes to map touch coordinates to cell indices. A press decides whether the gesture
 * adds or removes cells, and each move and the release apply that choice to the rectangle of cells
 * between the press point and the current point. onDraw paints the grid lines and fills every cell
 * in dateSet once canDrawRect is true, while setDateSet and getDateSet exchange the selection with
 * callers.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CustomNewRectView extends View {
    private float preX;
    private float preY;
    private float curX;
    private float curY;
    /**
     * Width and height of one cell in pixels, set in onMeasure; both stay 0 until a positive size
     * is known.
     */
    private float intervalX;
    private float intervalY;
    private int[] indexArray;

    private int mWidth;
    private int mHeight;
    private int mParentWidth, mParentHeight;
    /**
     * Grid size of 16 columns by 12 rows, so cell indices run 0 to 15 across and 0 to 11 down.
     */
    public static final int X_COUNT = 16;
    public static final int Y_COUNT = 12;
    /**
     * Pixel tolerance on ACTION_UP: a release up to 5 px left of or above the press point is
     * treated as being at the press point.
     */
    private static final int DELTA = 5;

    /**
     * Cells are filled only while this is true; it turns on at the first press or in setDateSet
     * and is not turned off here.
     */
    private boolean canDrawRect = false;

    /**
     * Chosen at each press: true makes the gesture add cells to dateSet, false makes it remove
     * them.
     */
    public boolean isClear = false;

    // 保存矩形的信息
    private List<MyRect> list = new ArrayList<>();
    private List<String> listDate = new ArrayList<>();
    private Map<String,String> tmpMap = new HashMap<>();
    /**
     * Selected cells; XYLocation equality on both indices keeps each cell in the set at most once.
     */
    private Set<XYLocation> dateSet = new HashSet<>();

    public CustomNewRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            mParentWidth = parent.getWidth();
            mParentHeight = parent.getHeight();
        }
        mWidth = getMeasuredWidth();//获取自适应后的宽高
        mHeight = getMeasuredHeight();
        // The parent's size is preferred; for example, a 1600 by 1200 parent gives cells of 100 by
        // 100 px. If neither size is positive yet, the intervals keep their old values.
        if (mParentWidth > 0 && mParentHeight > 0) {
            intervalX = (float)mParentWidth / X_COUNT;
            intervalY = (float)mParentHeight / Y_COUNT;
            postInvalidate();
        } else if (mWidth > 0 && mHeight > 0) {
            intervalX = (float)mWidth / X_COUNT;
            intervalY = (float)mHeight / Y_COUNT;
            postInvalidate();
        } 

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        curX = event.getX();
        curY = event.getY();
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                canDrawRect = true;
                preX = curX;
                preY = curY;

                // 按下的格子已选中则拖动时清除，否则拖动时选中
                int[] indexArray = calculateByTouch(curX, curY, curX, curY);
                int indexX1 = indexArray[0];
                int indexX2 = indexArray[1];
                int indexY1 = indexArray[2];
                int indexY2 = indexArray[3];
                // Both corners passed above are the press point, so X1 equals X2 and Y1 equals Y2
                // here, and the single-cell test decides isClear.
                if (indexX1 == indexX2 && indexY1 == indexY2) {
                    XYLocation location = new XYLocation(indexX1, indexY1);
                    if (dateSet.contains(location)) {
                        isClear = false;
                    } else {
                        isClear = true;
                    }
                } else if (indexX1 == indexX2 && indexY1 != indexY2) {
                    for (int i = indexY1; i <= indexY2; i++) {
                        XYLocation location = new XYLocation(indexX1, i);
                        if (dateSet.contains(location)) {
                            isClear = false;
                        } else {
                            isClear = true;
                        }
                    }
                } else if (indexX1 != indexX2 && indexY1 == indexY2) {
                    for (int i = indexX1; i <= indexX2; i++) {
                        XYLocation location = new XYLocation(i, indexY1);
                        if (dateSet.contains(location)) {
                            isClear = false;
                        } else {
                            isClear = true;
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Only a drag right and down from the press point changes cells; the rectangle
                // always starts at the press point, so cells changed earlier in the gesture stay
                // changed even if the finger moves back.
                if (curX >= preX && curY >= preY) {
                    if (isClear) {
                        array2Set(calculateByTouch(preX, preY, curX, curY));
                    } else {
                        array2Remove(calculateByTouch(preX, preY, curX, curY));
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Example: press at x 100, release at x 97; 100 - 97 = 3 is within DELTA, so curX
                // becomes 100 and a slightly shaky tap still changes the pressed cell.
                if (curX < preX && preX - curX <= DELTA) {
                    curX = preX;
                }
                if (curY < preY && preY - curY <= DELTA) {
                    curY = preY;
                }
                if (curX >= preX && curY >= preY) {
                    if (isClear) {
                        array2Set(calculateByTouch(preX, preY, curX, curY));
                    } else {
                        array2Remove(calculateByTouch(preX, preY, curX, curY));
                    }
                }
                invalidate();
                break;
        }
        // Returning true claims the gesture, so the view keeps receiving its MOVE and UP events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is made for each draw; drawRectByArray switches it to FILL, so the grid
        // lines must be drawn before the cells.
        final Paint paint = new Paint();
        paint.setColor(Color.parseColor("#9571c297"));
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);

        if (mParentWidth > 0 && mParentHeight > 0) {
            // Lines at i = 1 to 15 and i = 1 to 11 draw only the inner borders; the view edges get
            // no line.
            for (int i = 1; i < X_COUNT; i++) {
                canvas.drawLine(intervalX * i, 0, intervalX * i, mParentHeight, paint);
            }
            for (int i = 1; i < Y_COUNT; i++) {
                canvas.drawLine(0, intervalY * i, mParentWidth, intervalY * i, paint);
            }

            Iterator<XYLocation> iterator = dateSet.iterator();
            while (iterator.hasNext()) {
                // drawRectByArray reads {column, row, column, row}, unlike the {x1, x2, y1, y2}
                // order of calculateByTouch, so each location is packed as a one-cell rectangle in
                // that order.
                int[] tmpArray = new int[4];
                XYLocation location = iterator.next();
                tmpArray[0] = location.indexX;
                tmpArray[1] = location.indexY;
                tmpArray[2] = location.indexX;
                tmpArray[3] = location.indexY;
                drawRectByArray(canvas, paint, tmpArray, canDrawRect);
            }

        } else if (mWidth > 0 && mHeight > 0) {
            for (int i = 1; i < X_COUNT; i++) {
                canvas.drawLine(intervalX * i, 0, intervalX * i, mHeight, paint);
            }
            for (int i = 1; i < Y_COUNT; i++) {
                canvas.drawLine(0, intervalY * i, mWidth, intervalY * i, paint);
            }
            Iterator<XYLocation> iterator = dateSet.iterator();
            while (iterator.hasNext()) {
                int[] tmpArray = new int[4];
                XYLocation location = iterator.next();
                tmpArray[0] = location.indexX;
                tmpArray[1] = location.indexY;
                tmpArray[2] = location.indexX;
                tmpArray[3] = location.indexY;
                drawRectByArray(canvas, paint, tmpArray, canDrawRect);
            }
        }


    }

    private void drawRects(List<MyRect> list, Canvas canvas, Paint paint) {
        for (int i = 0; i < list.size(); i++) {
            MyRect r = list.get(i);
            canvas.drawRect(r.x0, r.y0, r.x1, r.y1, paint);
        }
    }

    /**
     * 对list进行赋值
     */
    public void setList(List<MyRect> list) {
        // Copies the entries into this view's own list, so later changes to the argument list do
        // not affect it.
        this.list.clear();
        this.list.addAll(list);
        invalidate();
    }

    /**
     * 返回存有矩形信息的List
     */
    public List<MyRect> getList() {
        return list;
    }

    public void clearSet() {
        dateSet.clear();
        invalidate();
    }

    /**
     * Selects all 16 x 12 = 192 cells; they are filled only once canDrawRect is true.
     */
    public void putAllSet() {
        dateSet.clear();
        for (int i = 0; i < X_COUNT; i++) {
            for (int j = 0; j < Y_COUNT; j++) {
                dateSet.add(new XYLocation(i, j));
            }
        }
        invalidate();
    }

    /**
     * Maps two touch points to cell indices and returns {x1, x2, y1, y2}, with x1 and y1 for the
     * first point. A column matches when intervalX*m < x <= intervalX*(m+1): with 100 px cells, x
     * = 250 and x = 300 both give 2, and x = 0 matches nothing and keeps the default 0. Rows test
     * both bounds inclusively and the later row wins, so y = 300 gives 3. Coordinates past the
     * last cell also keep 0.
     */
    private int[] calculateByTouch(float prex, float prey, float curx, float cury) {
        int indexX1 = 0;
        int indexX2 = 0;
        int indexY1 = 0;
        int indexY2 = 0;
        if (mParentWidth > 0 && mParentHeight > 0) {
            for (int m = 0; m < X_COUNT; m++) {
                if (prex > intervalX * m && prex <= intervalX * (1+m)) {
                    indexX1 = m;
                }
                if (curx > intervalX * m && curx <= intervalX * (1+m)) {
                    indexX2 = m;
                }
            }
            for (int n = 0; n < Y_COUNT; n++) {
                if (prey >= intervalY * n && prey <= intervalY * (1+n)) {
                    indexY1 = n;
                }
                if (cury >= intervalY * n && cury <= intervalY * (1+n)) {
                    indexY2 = n;
                }
            }
        } else if (mWidth > 0 && mHeight > 0) {
            for (int m = 0; m < X_COUNT; m++) {
                if (prex > intervalX * m && prex <= intervalX * (1+m)) {
                    indexX1 = m;
                }
                if (curx > intervalX * m && curx <= intervalX * (1+m)) {
                    indexX2 = m;
                }
            }
            for (int n = 0; n < Y_COUNT; n++) {
                if (prey >= intervalY * n && prey <= intervalY * (1+n)) {
                    indexY1 = n;
                }
                if (cury >= intervalY * n && cury <= intervalY * (1+n)) {
                    indexY2 = n;
                }
            }
        }
        return new int[] {indexX1, indexX2, indexY1, indexY2};
    }

    /**
     * Fills the cells from column bounds[0] to bounds[2] and from row bounds[1] to bounds[3], with
     * the right and bottom edges included by the +1. For example, column 2, row 3 with 100 px
     * cells fills 200,300 to 300,400. Nothing is drawn while canDraw is false.
     */
    private void drawRectByArray(Canvas canvas, Paint paint, int[] bounds, boolean canDraw) {
        if (!canDraw) {
            return;
        }
        float left = intervalX * bounds[0];
        float right = intervalX * (bounds[2] + 1);
        float top = intervalY * bounds[1];
        float bottom = intervalY * (bounds[3] + 1);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(left, top,right , bottom , paint);
    }

    private void array2List(int[] bounds) {
        judgeRect(bounds);
        for (int i = 0; i < listDate.size(); i++) {
            if (i == bounds[2]) {
                int indexY2 = bounds[3];
            }
        }

    }

    private int[] judgeRect(int[] bounds) {
        int indexX1 = bounds[0];
        int indexX2 = bounds[1];
        int indexY1 = bounds[2];

        return new int[] {indexX1, indexX1 > indexX2 ? indexX1 : indexX2, indexY1, indexY1};
    }

    /**
     * Adds every cell of the inclusive rectangle given as {x1, x2, y1, y2}; the single-cell,
     * column and row branches add the same cells the nested loop would. If x1 > x2 or y1 > y2,
     * nothing is added.
     */
    private void array2Set(int[] bounds) {
        int indexX1 = bounds[0];
        int indexX2 = bounds[1];
        int indexY1 = bounds[2];
        int indexY2 = bounds[3];
        if (indexX1 == indexX2 && indexY1 == indexY2) {
            dateSet.add(new XYLocation(indexX1, indexY1));
        } else if (indexX1 == indexX2 && indexY1 != indexY2) {
            for (int i = indexY1; i <= indexY2; i++) {
                dateSet.add(new XYLocation(indexX1, i));
            }
        } else if (indexX1 != indexX2 && indexY1 == indexY2) {
            for (int i = indexX1; i <= indexX2; i++) {
                dateSet.add(new XYLocation(i, indexY1));
            }
        } else {
            for (int i = indexX1; i <= indexX2; i++) {
                for (int j = indexY1; j <= indexY2; j++) {
                    dateSet.add(new XYLocation(i, j));
                }
            }
        }
    }

    /**
     * Removes the same inclusive rectangle of cells that array2Set would add; cells not in the set
     * are passed over by remove.
     */
    private void array2Remove(int[] bounds) {
        int indexX1 = bounds[0];
        int indexX2 = bounds[1];
        int indexY1 = bounds[2];
        int indexY2 = bounds[3];
        if (indexX1 == indexX2 && indexY1 == indexY2) {
            dateSet.remove(new XYLocation(indexX1, indexY1));
        } else if (indexX1 == indexX2 && indexY1 != indexY2) {
            for (int i = indexY1; i <= indexY2; i++) {
                dateSet.remove(new XYLocation(indexX1, i));
            }
        } else if (indexX1 != indexX2 && indexY1 == indexY2) {
            for (int i = indexX1; i <= indexX2; i++) {
                dateSet.remove(new XYLocation(i, indexY1));
            }
        } else {
            for (int i = indexX1; i <= indexX2; i++) {
                for (int j = indexY1; j <= indexY2; j++) {
                    dateSet.remove(new XYLocation(i, j));
                }
            }
        }
    }

    /**
     * Replaces the selection with the given entries and turns on cell drawing, so a loaded
     * selection shows before any touch.
     */
    public void setDateSet(Set<XYLocation> set) {
        canDrawRect = true;
        dateSet.clear();
        dateSet.addAll(set);
        invalidate();
    }

    /**
     * Returns the live set, not a copy, so changes made by the caller change what this view draws
     * at its next redraw.
     */
    public Set<XYLocation> getDateSet() {
        return dateSet;
    }

    /**
     * 矩形数据结构
     */
    public static class MyRect {
        public int x0, y0;
        public int x1, y1;
    }

    /**
     * One grid cell, at column indexX and row indexY.
     */
    public static class XYLocation {
        public int indexX;
        public int indexY;

        public XYLocation(int x, int y) {
            this.indexX = x;
            this.indexY = y;
        }

        @Override
        public int hashCode() {
            // Equal cells give equal hashes, as HashSet needs. Different cells can share a hash,
            // such as (1,2) and (2,1), which both give 2*3*1234 = 7404, and equals then tells them
            // apart.
            return (indexX + 1 ) * (indexY + 1) * 1234;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o == null) {
                return false;
            }
            if (o instanceof XYLocation) {
                XYLocation location = (XYLocation)o;
                return (indexX == location.indexX) && (indexY == location.indexY);
            }
            return false;
        }
    }


}
