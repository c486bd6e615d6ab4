/*
 * Keeps four corner points that callers may move, though only the top two have setters, and
 * measures the shape from them: height from the left side, width from the bottom side, then area
 * and perimeter from those two.
 */
package com.dratania.geometry.DrawObjects;

import com.dratania.geometry.Coordinate;

/** A rectangle with sides along the grid; lengths are grid steps times the axis scale. */
public class Rectangle {
    private Coordinate topLeft, topRight, bottomLeft, bottomRight;

    public Rectangle(Coordinate topLeft, Coordinate topRight, Coordinate bottomLeft, Coordinate bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public Coordinate getTopLeft() {
        return topLeft;
    }

    public void setTopLeft(Coordinate topLeft) {
        this.topLeft = topLeft;
    }

    public Coordinate getTopRight() {
        return topRight;
    }

    public void setTopRight(Coordinate topRight) {
        this.topRight = topRight;
    }

    public Coordinate getBottomLeft() {
        return bottomLeft;
    }

    public Coordinate getBottomRight() {
        return bottomRight;
    }

    public int getHeight(int yScale) {
        // The left side sets the height, so moving the top corners up or down is what changes it;
        // bottom-left (1, 1), top-left (1, 5) and yScale 2 give a height of 8.
        return Math.abs(topLeft.getY() - bottomLeft.getY()) * yScale;
    }

    public int getWidth(int xScale) {
        return Math.abs(bottomRight.getX() - bottomLeft.getX()) * xScale;
    }

    public int calculateArea(int xScale, int yScale) {
        // Bottom side from (1, 1) to (4, 1) and top at y = 5 with both scales 1: width 3, height
        // 4, area 12, perimeter 14.
        return getWidth(xScale) * getHeight(yScale);
    }

    public int calculatePerimeter(int xScale, int yScale) {
        return 2 * (getWidth(xScale) + getHeight(yScale));
    }
}
