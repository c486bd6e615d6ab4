/*
 * Collects line segments in the order they are added, up to a capacity fixed when it is built; a
 * line offered past that capacity is dropped without any signal.
 */
package com.dratania.geometry.DrawObjects;

import java.util.ArrayList;
import java.util.List;

/** A figure made of up to maxAmountOfLines lines. */
public class LineFigure {
    private final int maxAmountOfLines;
    private final List<Line> lines = new ArrayList<>();

    public LineFigure(int maxAmountOfLines) {
        this.maxAmountOfLines = maxAmountOfLines;
    }

    public void addLine(Line line) {
        // With capacity 2, a third addLine leaves the list at two lines.
        if (lines.size() < maxAmountOfLines) {
            lines.add(line);
        }
    }

    public List<Line> getLines() {
        return lines;
    }

    public Line getLine(int index) {
        return lines.get(index);
    }

    public int getMaxAmountOfLines() {
        return maxAmountOfLines;
    }
}
