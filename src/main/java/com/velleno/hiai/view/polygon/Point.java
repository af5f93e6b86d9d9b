/*
 * A mutable pair of float coordinates, reachable both as public fields and through getters and
 * setters; the no-argument constructor leaves both at 0.
 */
package com.velleno.hiai.view.polygon;

/** A vertex of a detection polygon. */
public class Point {
    public float x;
    public float y;

    public Point() {
    }

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point{x=" + x + ", y=" + y + '}';
    }
}
