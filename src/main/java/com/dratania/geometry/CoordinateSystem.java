package com.dratania.geometry;

import android.util.Pair;

/**
 * Maps the grid points 0..10 of both axes onto a canvas of the given size, y growing upwards,
 * with a margin of 25 px on every side.
 */
public class CoordinateSystem {
    public static final int SIZE = 10;
    public static final float MARGIN = 25;
    private final int height;
    private final float stepX, stepY;

    public CoordinateSystem(int width, int height) {
        this.height = height;
        stepX = (width - 2 * MARGIN) / SIZE;
        stepY = (height - 2 * MARGIN) / SIZE;
    }

    /** Canvas pixels of a grid point. */
    public Pair<Integer, Integer> getCanvasRealCoordinate(Coordinate coordinate) {
        return new Pair<>(Math.round(MARGIN + coordinate.getX() * stepX), Math.round(height - MARGIN - coordinate.getY() * stepY));
    }

    /** The grid point nearest to canvas pixels x, y. */
    public Coordinate getNearestCoordinate(float x, float y) {
        int gridX = Math.round((x - MARGIN) / stepX);
        int gridY = Math.round((height - MARGIN - y) / stepY);
        return new Coordinate(Math.max(0, Math.min(SIZE, gridX)), Math.max(0, Math.min(SIZE, gridY)));
    }

    public float getStep() {
        return stepX;
    }
}
