package com.dratania.geometry.DrawObjects;

import com.dratania.geometry.Coordinate;

/** A circle around a grid point; the radius is in grid steps. */
public class Circle {
    private final Coordinate center;
    private int radius;

    public Circle(Coordinate center, int radius) {
        this.center = center;
        this.radius = radius;
    }

    public Coordinate getCenter() {
        return center;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** The end of the radius line drawn to the right of the centre. */
    public Coordinate getDrawCircle() {
        return new Coordinate(center.getX() + radius, center.getY());
    }

    public double calculatePerimeter(int scale) {
        return 2 * Math.PI * radius * scale;
    }
}
