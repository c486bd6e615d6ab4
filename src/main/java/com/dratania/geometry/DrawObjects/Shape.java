package com.dratania.geometry.DrawObjects;

import com.dratania.geometry.Coordinate;

import java.util.List;

/** A figure given by its corners in drawing order. */
public abstract class Shape {

    protected abstract List<Coordinate> getCorners();

    /** Length of a side; rounded to one decimal when round is set, as the figure shows it. */
    public double calculateDistanceTwoCoordinates(Coordinate first, Coordinate second, int xScale, int yScale, boolean round) {
        double dx = (first.getX() - second.getX()) * xScale;
        double dy = (first.getY() - second.getY()) * yScale;
        double distance = Math.sqrt(dx * dx + dy * dy);
        return round ? Math.round(distance * 10) / 10.0 : distance;
    }

    /** The area enclosed by the corners (shoelace formula); level and category do not change it. */
    public double calculateArea(int xScale, int yScale, int level, int category) {
        List<Coordinate> corners = getCorners();
        double sum = 0;
        for (int i = 0; i < corners.size(); i++) {
            Coordinate a = corners.get(i);
            Coordinate b = corners.get((i + 1) % corners.size());
            sum += a.getX() * b.getY() - b.getX() * a.getY();
        }
        return Math.abs(sum) / 2 * xScale * yScale;
    }

    public double calculatePerimeter(int xScale, int yScale) {
        List<Coordinate> corners = getCorners();
        double sum = 0;
        for (int i = 0; i < corners.size(); i++) {
            sum += calculateDistanceTwoCoordinates(corners.get(i), corners.get((i + 1) % corners.size()), xScale, yScale, false);
        }
        return sum;
    }
}
