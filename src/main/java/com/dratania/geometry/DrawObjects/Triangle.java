/*
 * Stores three corners for the Shape formulas and returns them as first, second, third, so the
 * shoelace area and the perimeter walk the sides in that order; only the second corner can be
 * replaced after construction.
 */
package com.dratania.geometry.DrawObjects;

import com.dratania.geometry.Coordinate;

import java.util.Arrays;
import java.util.List;

/** A triangle; the second point is the one the player places. */
public class Triangle extends Shape {
    private final Coordinate firstPoint, thirdPoint;
    private Coordinate secondPoint;

    public Triangle(Coordinate firstPoint, Coordinate secondPoint, Coordinate thirdPoint) {
        this.firstPoint = firstPoint;
        this.secondPoint = secondPoint;
        this.thirdPoint = thirdPoint;
    }

    public Coordinate getFirstPoint() {
        return firstPoint;
    }

    public Coordinate getSecondPoint() {
        return secondPoint;
    }

    public void setSecondPoint(Coordinate secondPoint) {
        // GameState sets this from the player's selected dot before the figure is measured.
        this.secondPoint = secondPoint;
    }

    public Coordinate getThirdPoint() {
        return thirdPoint;
    }

    @Override
    protected List<Coordinate> getCorners() {
        return Arrays.asList(firstPoint, secondPoint, thirdPoint);
    }
}
