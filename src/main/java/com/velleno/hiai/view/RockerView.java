/*
 * Touch drives all state. A down resets the flags and places the knob. A move sorts the finger
 * into a Direction and may report it. An up or cancel returns the knob to the centre and, for an
 * up with no drag, reports a tap. directionOf measures angles anticlockwise from the right with y
 * flipped to point up. setKnob keeps the knob within the pad.
 */
package com.velleno.hiai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A joystick. Pushing the knob out of the centre reports the direction of the push; a tap reports
 * the direction of the tapped spot (DIRECTION_CENTER in the middle). The direction mode sets the
 * sectors: DIRECTION_4_ROTATE_45 splits at the diagonals (left/right/up/down), DIRECTION_4_ROTATE_0
 * at the axes (the four diagonals), DIRECTION_8 in eight.
 */
public class RockerView extends View {
    /**
     * One ratio serves as both the dead-zone radius in directionOf and the knob's drawn radius, as
     * fractions of the pad radius.
     */
    private static final float CENTER_RATIO = 0.3f;
    private OnShakeListener listener;
    private DirectionMode directionMode = DirectionMode.DIRECTION_8;
    private CallBackMode callBackMode = CallBackMode.CALL_BACK_MODE_MOVE;
    /**
     * Lets STATE_CHANGE mode skip moves that stay in the same direction.
     */
    private Direction lastDirection = Direction.DIRECTION_CENTER;
    private boolean movable;
    /**
     * Set once any move leaves the centre zone; this separates a tap from a drag.
     */
    private boolean dragged;
    /**
     * A knob at (0, 0) is taken as not yet placed, and onDraw then centres it.
     */
    private float knobX, knobY;
    private Bitmap centerBitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBackMode(CallBackMode mode) {
        callBackMode = mode;
    }

    public void setOnShakeListener(DirectionMode mode, OnShakeListener listener) {
        directionMode = mode;
        this.listener = listener;
    }

    /** Lets moveRockerView place the rocker. */
    public void setMove(boolean move) {
        movable = move;
    }

    /** Image drawn as the knob. */
    public void setCenterView(Bitmap bitmap) {
        centerBitmap = bitmap;
        invalidate();
    }

    /** Places the rocker at window position x, y. */
    public void moveRockerView(int x, int y) {
        // Does nothing unless moving is enabled and the layout params carry margins.
        if (movable && getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.leftMargin = x;
            params.topMargin = y;
            setLayoutParams(params);
        }
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    /** The direction of a point relative to the middle of the view. */
    Direction directionOf(float x, float y) {
        float dx = x - getWidth() / 2f;
        // Screen y grows downward, so it is flipped to make up a positive angle. A point straight
        // above the centre gives dx 0, a positive dy and 90°.
        float dy = getHeight() / 2f - y;
        if (Math.hypot(dx, dy) < radius() * CENTER_RATIO) {
            return Direction.DIRECTION_CENTER;
        }
        // atan2 returns -180..180, and this shifts the result into 0..360.
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        // Index k is the eighth centred on k × 45°, going anticlockwise from the right.
        Direction[] byEighth = {Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT, Direction.DIRECTION_UP,
                Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_LEFT, Direction.DIRECTION_DOWN_LEFT,
                Direction.DIRECTION_DOWN, Direction.DIRECTION_DOWN_RIGHT};
        switch (directionMode) {
            case DIRECTION_4_ROTATE_45:
                // Quarters are centred on the axes and only even indices are used. For example,
                // 100° gives (145 % 360) / 90 = 1, index 2, UP; 350° gives 395 % 360 = 35, index
                // 0, RIGHT.
                return byEighth[(int) (((angle + 45) % 360) / 90) * 2];
            case DIRECTION_4_ROTATE_0:
                // Quarters lie between the axes and only odd indices are used. For example, 0..90°
                // gives index 1, UP_RIGHT, and 100° gives index 3, UP_LEFT.
                return byEighth[(int) (angle / 90) * 2 + 1];
            default:
                // Shifting by 22.5 centres each 45° sector on its direction. For example, 350°
                // gives 12.5 / 45 = 0, RIGHT, and 30° gives 52.5 / 45 = 1, UP_RIGHT.
                return byEighth[(int) (((angle + 22.5) % 360) / 45)];
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag steers the knob, not a scrolling container around the pad.
                getParent().requestDisallowInterceptTouchEvent(true);
                dragged = false;
                // Resetting this means the first move of a new gesture is reported even in
                // STATE_CHANGE mode.
                lastDirection = Direction.DIRECTION_CENTER;
                setKnob(x, y);
                if (listener != null) {
                    listener.onStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                Direction direction = directionOf(x, y);
                // Moves inside the centre zone are never reported. They still set lastDirection to
                // centre, so leaving the zone again is reported in STATE_CHANGE mode.
                if (direction != Direction.DIRECTION_CENTER) {
                    dragged = true;
                }
                setKnob(x, y);
                if (listener != null && direction != Direction.DIRECTION_CENTER
                        && (callBackMode == CallBackMode.CALL_BACK_MODE_MOVE || direction != lastDirection)) {
                    listener.direction(direction);
                }
                lastDirection = direction;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The knob snaps straight back to the centre, without the clamping in setKnob.
                knobX = getWidth() / 2f;
                knobY = getHeight() / 2f;
                invalidate();
                if (listener != null) {
                    // A tap is reported only on an up with no drag; a cancel never reports one.
                    // The direction comes from the lift point, so it can be DIRECTION_CENTER.
                    if (!dragged && event.getAction() == MotionEvent.ACTION_UP) {
                        listener.onSingleClick(directionOf(x, y));
                    }
                    listener.onFinish();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setKnob(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float dx = x - cx, dy = y - cy;
        // Scaling both offsets keeps the direction while limiting the distance. For example, with
        // a pad radius of 100 the knob's limit is 70, so a finger 140 pixels to the right puts the
        // knob 70 pixels right.
        float max = radius() * (1 - CENTER_RATIO);
        double distance = Math.hypot(dx, dy);
        if (distance > max) {
            dx *= max / distance;
            dy *= max / distance;
        }
        knobX = cx + dx;
        knobY = cy + dy;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (knobX == 0 && knobY == 0) {
            knobX = cx;
            knobY = cy;
        }
        // The pad is drawn as a translucent black disc the full size of the radius.
        paint.setColor(Color.argb(80, 0, 0, 0));
        canvas.drawCircle(cx, cy, radius(), paint);
        float knob = radius() * CENTER_RATIO;
        if (centerBitmap != null) {
            // The bitmap is scaled into the knob's square, so its drawn size does not depend on
            // its own pixels.
            canvas.drawBitmap(centerBitmap, null, new RectF(knobX - knob, knobY - knob, knobX + knob, knobY + knob), null);
        } else {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(knobX, knobY, knob, paint);
        }
    }

    public enum Direction {
        DIRECTION_LEFT, DIRECTION_RIGHT, DIRECTION_UP, DIRECTION_DOWN, DIRECTION_UP_LEFT, DIRECTION_UP_RIGHT,
        DIRECTION_DOWN_LEFT, DIRECTION_DOWN_RIGHT, DIRECTION_CENTER
    }

    public enum DirectionMode {
        DIRECTION_4_ROTATE_0, DIRECTION_4_ROTATE_45, DIRECTION_8
    }

    /** MOVE reports every move, STATE_CHANGE only when the direction changes. */
    public enum CallBackMode {
        CALL_BACK_MODE_MOVE, CALL_BACK_MODE_STATE_CHANGE
    }

    public interface OnShakeListener {
        void onStart();

        void direction(Direction direction);

        /** A tap without a drag. */
        default void onSingleClick(Direction direction) {
        }

        void onFinish();
    }
}
