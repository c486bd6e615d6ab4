package com.dratania.geometry.DrawObjects;

import com.dratania.geometry.Coordinate;

import java.util.ArrayList;
import java.util.List;

/**
 * A dot on the grid: where it stands now and every place it stood, its start first and its
 * current place last.
 */
public class Dot {
    private Coordinate coordinate;
    private final List<Coordinate> previousCoordinates = new ArrayList<>();

    public Dot(Coordinate start) {
        moveTo(start);
    }

    public void moveTo(Coordinate coordinate) {
        this.coordinate = coordinate;
        previousCoordinates.add(coordinate);
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public List<Coordinate> getPreviousCoordinates() {
        return previousCoordinates;
    }
}
