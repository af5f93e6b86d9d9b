/*
 * Lets the user draw and edit a polygon over the view, keeping its vertices as pixel points in
 * mListPoint and exchanging them with callers on a 0–10000 scale per axis. A press within 100
 * pixels of a vertex moves that vertex. A press inside the shape drags the whole polygon, kept
 * inside the view. Any other tap adds a vertex on release, up to MAX_POINT. Each redraw rebuilds
 * the path and tests non-adjacent edges for crossings; crossing edges turn the shape red and make
 * getAllPoint return null.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.velleno.hiai.R;
import com.velleno.hiai.model.PolygonConfig;
import com.velleno.hiai.utils.ToastUtil;
import com.velleno.hiai.view.polygon.Point;

import java.util.ArrayList;
import java.util.List;

public class PolygonDragView extends View {
    //画图的画笔
    protected Paint mPointPaint, mLinePaint, mFillPaint;
    /**
     * Vertices in view pixels, in drawing order; the closing edge runs from the last vertex back
     * to the first.
     */
    protected List<Point> mListPoint = new ArrayList<>();
    /**
     * Checked only when a tap adds a point; initPoints, updatePoints and selectAll fill the list
     * without this limit.
     */
    protected int MAX_POINT = 8;
    protected Path mPath = new Path();
    /**
     * Last non-empty list given to initPoints, kept so onLayout can rescale it to a new frame
     * size.
     */
    protected List<PolygonConfig.PointBean> mInitPoint;

    public PolygonDragView(Context context) {
        this(context, null);
    }

    public PolygonDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolygonDragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The points are rebuilt from mInitPoint at the new size only when the view's frame
        // changes, so a layout pass at the same frame keeps the user's edits and updatePoints.
        if (changed) initPoints(mInitPoint);
    }

    protected void initPaint() {
        mPointPaint = new Paint();
        //抗锯齿
        mPointPaint.setAntiAlias(true);
        //填充
        mPointPaint.setStyle(Paint.Style.FILL);
        //描边的宽度
        mPointPaint.setStrokeWidth(10f);

        mLinePaint = new Paint();
        //抗锯齿
        mLinePaint.setAntiAlias(true);
        //描边
        mLinePaint.setStyle(Paint.Style.STROKE);
        //描边的宽度
        mLinePaint.setStrokeWidth(5f);

        mFillPaint = new Paint();
        mFillPaint.setAntiAlias(true);
        mFillPaint.setStyle(Paint.Style.FILL);
        //描边的宽度
        mFillPaint.setStrokeWidth(5f);
    }

    public void setMaxPoint(int max_point) {
        this.MAX_POINT = max_point;
    }

    /**
     * Scaling needs getWidth and getHeight, which are only valid after layout, so the conversion
     * waits for the next global layout pass; the listener removes itself so it runs once. Example:
     * PosX 5000 on a 720-pixel-wide view gives 5000*720/10000 = 360. Null or empty input leaves
     * both the points and mInitPoint as they were.
     */
    public void initPoints(final List<PolygonConfig.PointBean> points) {
        if (points == null || points.size() == 0) return;
        mInitPoint = points;
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mListPoint.clear();
                for (PolygonConfig.PointBean item : points) {
                    Point p = new Point();
                    p.x = item.PosX * getWidth()/10000;
                    p.y = item.PosY * getHeight()/10000;
                    mListPoint.add(p);
                }
                invalidate();
            }
        });
    }

    /**
     * Unlike initPoints this converts at once with the current size, so the view must already be
     * laid out. A list with no positive coordinate is ignored and the current shape stays.
     * postInvalidate lets it be called off the UI thread.
     */
    public void updatePoints(final List<PolygonConfig.PointBean> points) {
        if (points == null || points.size() == 0 || isNoPoint(points)) return;
        mListPoint.clear();
        for (PolygonConfig.PointBean item : points) {
            Point p = new Point();
            p.x = item.PosX * getWidth()/10000;
            p.y = item.PosY * getHeight()/10000;
            mListPoint.add(p);
        }
        postInvalidate();
    }

    /**
     * True when no entry has a positive X or Y, such as all (0,0); an empty list also yields true.
     */
    public boolean isNoPoint(List<PolygonConfig.PointBean> points) {
        for (PolygonConfig.PointBean item : points) {
            if (item.PosX > 0 || item.PosY > 0) return false;
        }
        return true;
    }

    /**
     * isMove: a vertex is being moved. isDrag: the whole shape is being dragged. lastX/lastY:
     * previous touch position for drag deltas. isIntersect: set on each draw. selectCount: index
     * of the vertex nearest the last press.
     */
    protected boolean isMove = false;
    protected boolean isDrag = false;
    private float lastX, lastY;
    protected boolean isIntersect = false;
    protected int selectCount = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ViewGroup parent = (ViewGroup) getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                //判断是否是移动点
                float min = 10000;
                for (int i = 0; i < mListPoint.size(); i++) {
                    Point point = mListPoint.get(i);
                    float current = Math.abs(point.x - event.getX()) + Math.abs(point.y - event.getY());
                    if (min > current) {
                        selectCount = i;
                        min = current;
                    }
                }
                //距离最近的点小于100则为移动点，否则在多边形内部时为拖动
                if (min < 100) {
                    isMove = true;
                } else {
                    // A press far from every vertex and outside the shape sets neither flag, so
                    // the release below adds a point instead.
                    if (isPointInRect((int) lastX, (int) lastY)) {
                        isDrag = true;
                        isMove = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands touch interception back to the parent once the gesture ends.
                parent.requestDisallowInterceptTouchEvent(false);
                if (isMove) {
                    isMove = false;
                } else if (isDrag) {
                    isDrag = false;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (MAX_POINT > mListPoint.size()) {
                        float x = Math.min(event.getX(), getWidth() - 20);
                        float y = Math.min(event.getY(), getHeight() - 20);
                        if (x < 0) x = 20;
                        if (y < 0) y = 20;
                        Point p = new Point(x, y);
                        mListPoint.add(p);
                        invalidate();
                    } else {
                        ToastUtil.showToast(getContext(), String.format(getContext().getString(R.string.zone_arming_point_support), MAX_POINT));
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the parent from taking over the move events while a finger is down.
                parent.requestDisallowInterceptTouchEvent(true);
                if (isMove) {
                    //移动选中的点，限制在视图范围内
                    Log.e("TAG", " select count = " + selectCount);
                    Point ms = mListPoint.get(selectCount);
                    // The moved vertex is held within 0..width by 0..height.
                    float x = Math.min(event.getX(), getWidth());
                    float y = Math.min(event.getY(), getHeight());
                    if (y < 0) {
                        y = 0f;
                    }
                    if (x < 0) {
                        x = 0f;
                    }
                    ms.setX(x);
                    ms.setY(y);
                    invalidate();
                } else if (isDrag) {
                    float leftDis = event.getX() - lastX;
                    float topDis = event.getY() - lastY;

                    // Bounding box of all vertices, starting from inverted extremes so the first
                    // point sets every side.
                    float left = getWidth();
                    float right = 0;
                    float top = getHeight();
                    float bottom = 0;
                    for (Point point : mListPoint) {
                        left = Math.min(point.x, left);
                        top = Math.min(point.y, top);
                        right = Math.max(point.x, right);
                        bottom = Math.max(point.y, bottom);
                    }
                    // The delta is cut so the box stays inside the view. Example: left 10 with
                    // leftDis -30 gives 10-30 = -20 ≤ 0, so leftDis becomes -10 and the box stops
                    // at the left edge.
                    if (left == 0 && leftDis < 0) {
                        leftDis = 0;
                    }
                    if (top == 0 && topDis < 0) {
                        topDis = 0;
                    }
                    if (right == getWidth() && leftDis > 0) {
                        leftDis = 0;
                    }
                    if (bottom == getHeight() && topDis > 0) {
                        topDis = 0;
                    }
                    if (left + leftDis <= 0) {
                        leftDis = -left;
                    }
                    if (top + topDis <= 0) {
                        topDis = -top;
                    }
                    if (right + leftDis > getWidth()) {
                        leftDis = getWidth() - right;
                    }
                    if (bottom + topDis > getHeight()) {
                        topDis = getHeight() - bottom;
                    }
                    for (int i = 0; i < mListPoint.size(); i++) {
                        Point point = mListPoint.get(i);
                        point.x += leftDis;
                        point.y += topDis;
                    }
                    // Updated only after the shift, so the next delta is measured from this event.
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no points the canvas is cleared and drawLine, which reads point 0, is skipped.
        if (mListPoint.size() == 0) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }

        drawLine(canvas);
    }

    public void clear() {
        mListPoint.clear();
        invalidate();
    }

    /**
     * Returns copies scaled back to 0–10000 by the view size. The result is null when the last
     * draw found crossing edges, or an empty list when there are no points.
     */
    public List<Point> getAllPoint() {
        if (isIntersect && !mListPoint.isEmpty()) return null;
        List<Point> points = new ArrayList<>();
        for (Point p : mListPoint) {
            points.add(convert(p));
        }
        return points;
    }

    /**
     * Inverse of the scaling in initPoints: 360 pixels on a 720-wide view gives 360*10000/720 =
     * 5000.
     */
    private Point convert(Point item) {
        Point p = new Point();
        p.x = item.x * 10000 / getWidth();
        p.y = item.y * 10000 / getHeight();
        return p;
    }

    public void deleteLastPoint() {
        if (mListPoint.isEmpty()) return;
        mListPoint.remove(mListPoint.size() - 1);
        invalidate();
    }

    /**
     * Replaces the shape with the four view corners, clockwise from the top-left.
     */
    public void selectAll() {
        mListPoint.clear();
        int with = getWidth();
        int height = getHeight();
        mListPoint.add(new Point(0, 0));
        mListPoint.add(new Point(with, 0));
        mListPoint.add(new Point(with, height));
        mListPoint.add(new Point(0, height));
        invalidate();
    }

    /**
     * The path is closed only with three or more vertices, so one or two points draw as a bare
     * point or segment. Fill and outline colours are chosen again on every draw from checkLine,
     * and the 0x33 alpha keeps the fill see-through.
     */
    private void drawLine(Canvas canvas) {
        mPath.reset();
        Point startPoint = mListPoint.get(0);
        mPath.moveTo(startPoint.x, startPoint.y);

        for (int i = 1; i < mListPoint.size(); i++) {
            Point ms = mListPoint.get(i);
            mPath.lineTo(ms.x, ms.y);
        }
        if (mListPoint.size() > 2)
            mPath.close();
        //判断是否有相交线
        if (checkLine()) {
            isIntersect = true;
            mFillPaint.setColor(0x33ff0000);
            mLinePaint.setColor(0xffff0000);
        } else {
            isIntersect = false;
            mFillPaint.setColor(0x335F8ADE);
            mLinePaint.setColor(0xff5F8ADE);
        }
        //绘制背景
        canvas.drawPath(mPath, mFillPaint);
        // Both branches draw the outline; the second first clears any path effect on the line
        // paint.
        if (isMove) {
            canvas.drawPath(mPath, mLinePaint);
        } else {
            mLinePaint.setPathEffect(null);
            canvas.drawPath(mPath, mLinePaint);
        }

        // Markers are drawn after the path so they sit on top, numbered from 1 in list order.
        for (int i = 0; i < mListPoint.size(); i++) {
            Point ms = mListPoint.get(i);
            drawPoint(canvas, ms, i + 1);
        }
    }

    /**
     * One paint is reused for the white disc of radius 20, the blue ring and the number, so style
     * and colour are set before each step. The text is centred across by half its measured width,
     * and its baseline is pushed down by 1.5 times the font's bottom metric to sit near the
     * centre.
     */
    private void drawPoint(Canvas canvas, Point point, int count) {
        //绘制白色背景
        mPointPaint.setColor(Color.WHITE);
        mPointPaint.setStrokeWidth(5.0f);
        mPointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(point.x, point.y, 20, mPointPaint);
        //绘制边框
        mPointPaint.setColor(0xff5F8ADE);
        mPointPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(point.x, point.y, 20, mPointPaint);
        //绘制数字
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextSize(25);
        float dis = mPointPaint.measureText(count + "") / 2;
        float top = mPointPaint.getFontMetrics().bottom;
        top = 1.5f * top;
        canvas.drawText(count + "", point.getX() - dis, point.y + top, mPointPaint);
    }

    /**
     * With three or fewer vertices every pair of edges shares a vertex, so there is nothing to
     * test. The first loop pairs each edge (i,i+1) with every later edge that shares no vertex
     * with it, leaving out the closing edge. The second loop tests the closing edge against the
     * edges that do not touch it. With 4 points that is edges 0-1 against 2-3, then 3-0 against
     * 1-2.
     */
    private boolean checkLine() {
        if (mListPoint.size() <= 3) return false;
        for (int i = 0; i < mListPoint.size() - 3; i++) {
            for (int j = i + 2; j < mListPoint.size() - 1; j++) {
                if (detectIntersect(mListPoint.get(i), mListPoint.get(i + 1), mListPoint.get(j), mListPoint.get(j + 1)))
                    return true;
            }
        }

        for (int i = 1; i < mListPoint.size() - 2; i++) {
            if (detectIntersect(mListPoint.get(mListPoint.size() - 1), mListPoint.get(0), mListPoint.get(i), mListPoint.get(i + 1)))
                return true;
        }
        return false;
    }

    /**
     * Tests segments AB and CD by slope; an x difference below e counts as vertical. Two vertical
     * segments, or equal slopes, give false even when they overlap. With one vertical segment, the
     * other line's y at that x must fall in the vertical segment's y range.
     */
    private boolean detectIntersect(Point a, Point b, Point c, Point d) {
        double x, y;
        double e = 0.000001;
        if (Math.abs(a.x - b.x) < e && Math.abs(c.x - d.x) < e) {
            return false;
        } else if (Math.abs(a.x - b.x) < e) {
            if (between(a.x, c.x, d.x)) {
                x = a.x;
                y = (d.y - c.y) / (d.x - c.x) * (x - c.x) + c.y;
                return between(y, a.y, b.y);
            }
            return false;
        } else if (Math.abs(c.x - d.x) < e) {
            if (between(c.x, a.x, b.x)) {
                x = c.x;
                y = (b.y - a.y) / (b.x - a.x) * (x - b.x) + b.y;
                return between(y, c.y, d.y);
            }
            return false;
        } else {
            double k1 = (b.y - a.y) / (b.x - a.x);
            double k2 = (d.y - c.y) / (d.x - c.x);
            double dk = k1 - k2;
            //平行线不相交
            if (Math.abs(dk) < e) {
                return false;
            }
            // From a.y + k1(x - a.x) = c.y + k2(x - c.x) we get (k1-k2)x = c.y - a.y - k2*c.x +
            // k1*a.x.
            x = (c.y - a.y - (k2 * c.x - k1 * a.x)) / dk;
            y = a.x;
            y = a.y;
            return between(x, a.x, b.x) && between(x, c.x, d.x);
        }
    }

    /**
     * Takes the cross-product sign of the point against each directed edge. It is true when none
     * of them is negative, or none is positive, so either winding order works and a point on an
     * edge counts. Fewer than three vertices gives false.
     */
    public boolean isPointInRect(int x, int y) {
        List<Integer> prex = new ArrayList<>();
        if (mListPoint.size() < 3) return false;

        for (int i = 0; i < mListPoint.size() - 1; i++) {
            prex.add(pointToLine(mListPoint.get(i + 1), mListPoint.get(i), x, y));
        }
        prex.add(pointToLine(mListPoint.get(0), mListPoint.get(mListPoint.size() - 1), x, y));
        return isAllOverZero(prex) || isAllBelowZero(prex);
    }

    private int pointToLine(Point p1, Point p2, int x, int y) {
        return (int) ((y - p1.y) * (p2.x - p1.x) - (x - p1.x) * (p2.y - p1.y));
    }

    private boolean isAllOverZero(List<Integer> prex) {
        for (int i : prex) {
            if (i < 0) return false;
        }
        return true;
    }

    private boolean isAllBelowZero(List<Integer> prex) {
        for (int i : prex) {
            if (i > 0) return false;
        }
        return true;
    }

    /**
     * True when x lies between a and b in either order, within a small tolerance.
     */
    private boolean between(double x, double a, double b) {
        return (((x - a) < 0.00000001) && ((x - b) > -0.00000001)) || (((x - b) < 0.000001) && ((x - a) > -0.00000001));
    }
}
