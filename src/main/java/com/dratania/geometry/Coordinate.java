package com.dratania.geometry;

/**
 * A point of the coordinate grid, or a pair of values typed or read on its axes.
 */
public class Coordinate {
    private final int x;
    private final int y;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
