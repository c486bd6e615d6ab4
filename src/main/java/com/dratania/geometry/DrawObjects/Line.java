/*
 * Holds one straight segment between two grid points, fixed at construction; LevelFragment's path
 * helper chains these into the answer figures it builds.
 */
package com.dratania.geometry.DrawObjects;

import com.dratania.geometry.Coordinate;

public class Line {
    private final Coordinate startCoordinate;
    private final Coordinate endCoordinate;

    public Line(Coordinate startCoordinate, Coordinate endCoordinate) {
        this.startCoordinate = startCoordinate;
        this.endCoordinate = endCoordinate;
    }

    public Coordinate getStartCoordinate() {
        return startCoordinate;
    }

    public Coordinate getEndCoordinate() {
        return endCoordinate;
    }
}
