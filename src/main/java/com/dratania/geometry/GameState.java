/*
 * Holds everything one question needs; LevelFragment builds a new one per question and hands it to
 * the canvas and the answer checkers. The question setup fills the origin, scales, dots, figures
 * and target value, and the player's input lands in the selected dot or the typed value.
 * completeShapeWithSelectedDot copies that input into the current shape, after which
 * getShapePerimeter and getShapeArea measure it, choosing the shape by shapeType.
 */
package com.dratania.geometry;

import com.dratania.geometry.DrawObjects.Circle;
import com.dratania.geometry.DrawObjects.Dot;
import com.dratania.geometry.DrawObjects.LineFigure;
import com.dratania.geometry.DrawObjects.Rectangle;
import com.dratania.geometry.DrawObjects.ShapeFourCorners;
import com.dratania.geometry.DrawObjects.Triangle;
import com.dratania.geometry.Enum.ShapeType;

import java.util.List;

/**
 * One question of a section and the player's answer to it. Grid points run from 0 to 10 on both
 * axes. The selected dot holds axis values: grid point = origin + value / scale. The target dot,
 * the symmetry point, the figures and the shapes hold grid points.
 */
public class GameState {
    private final int category;
    private final int level;
    /**
     * Starts at 0; LevelFragment raises it before each check, and at 2 it blocks further input and
     * shows the answer.
     */
    private int attempt;
    private Coordinate origin = new Coordinate(0, 0);
    private int xScale = 1;
    private int yScale = 1;
    /**
     * Starts as a dot at (0, 0) whose path already holds that start, so a fresh state has one
     * previous coordinate.
     */
    private Dot selectedDot = new Dot(new Coordinate(0, 0));
    private Dot targetDot;
    private Coordinate symmetryPoint;
    private LineFigure symmetryFigure;
    private boolean answeredCorrectly;
    private Coordinate coordinateCorrectAnswer;
    private LineFigure lineFigureCorrectAnswer;
    /**
     * Null until a shape setter runs; each of those setters overwrites it, so it names the shape
     * set last.
     */
    private ShapeType shapeType;
    private Rectangle rectangle;
    private Circle circle;
    private Triangle triangle;
    private ShapeFourCorners shapeFourCorners;
    /**
     * Target perimeter or area in axis units; for a circle it holds 2πr itself, about 18.85 for
     * radius 3.
     */
    private double value;
    private String typedValue = "";

    public GameState(int category, int level) {
        this.category = category;
        this.level = level;
    }

    public int getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    /** The number of checks made so far, the current one included. */
    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public Coordinate getOrigin() {
        return origin;
    }

    public void setOrigin(Coordinate origin) {
        this.origin = origin;
    }

    public int getXScale() {
        return xScale;
    }

    public int getYScale() {
        return yScale;
    }

    /**
     * Both scales are axis units per grid step: with xScale 5, one step right is 5 on the x axis.
     */
    public void setScale(int xScale, int yScale) {
        this.xScale = xScale;
        this.yScale = yScale;
    }

    public Dot getSelectedDot() {
        return selectedDot;
    }

    public void setSelectedDot(Dot selectedDot) {
        this.selectedDot = selectedDot;
    }

    public Dot getTargetDot() {
        return targetDot;
    }

    public void setTargetDot(Dot targetDot) {
        this.targetDot = targetDot;
    }

    public Coordinate getSymmetryPoint() {
        return symmetryPoint;
    }

    public void setSymmetryPoint(Coordinate symmetryPoint) {
        this.symmetryPoint = symmetryPoint;
    }

    public LineFigure getSymmetryFigure() {
        return symmetryFigure;
    }

    public void setSymmetryFigure(LineFigure symmetryFigure) {
        this.symmetryFigure = symmetryFigure;
    }

    public boolean isAnsweredCorrectly() {
        return answeredCorrectly;
    }

    public void setAnsweredCorrectly(boolean answeredCorrectly) {
        this.answeredCorrectly = answeredCorrectly;
    }

    public Coordinate getCoordinateCorrectAnswer() {
        return coordinateCorrectAnswer;
    }

    public void setCoordinateCorrectAnswer(Coordinate coordinateCorrectAnswer) {
        this.coordinateCorrectAnswer = coordinateCorrectAnswer;
    }

    public LineFigure getLineFigureCorrectAnswer() {
        return lineFigureCorrectAnswer;
    }

    public void setLineFigureCorrectAnswer(LineFigure lineFigureCorrectAnswer) {
        this.lineFigureCorrectAnswer = lineFigureCorrectAnswer;
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public Rectangle getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle rectangle) {
        this.rectangle = rectangle;
        shapeType = ShapeType.RECTANGLE;
    }

    public Circle getCircle() {
        return circle;
    }

    public void setCircle(Circle circle) {
        this.circle = circle;
        shapeType = ShapeType.CIRCLE;
    }

    public Triangle getTriangle() {
        return triangle;
    }

    public void setTriangle(Triangle triangle) {
        this.triangle = triangle;
        shapeType = ShapeType.TRIANGLE;
    }

    public ShapeFourCorners getShapeFourCorners() {
        return shapeFourCorners;
    }

    public void setShapeFourCorners(ShapeFourCorners shapeFourCorners) {
        this.shapeFourCorners = shapeFourCorners;
        // Takes the type from the shape itself, so a four-corner shape reports KITE, PARALLELOGRAM
        // or TRAPEZOID.
        shapeType = shapeFourCorners.getShapeType();
    }

    /** The perimeter or area the question asks the player to make. */
    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String getTypedValue() {
        return typedValue;
    }

    public void setTypedValue(String typedValue) {
        this.typedValue = typedValue;
    }

    /** The typed value as a number ("3π" is 3 times pi, "π" is pi); null when it is none. */
    public Double getTypedNumber() {
        try {
            // A trailing π marks a multiple of pi: "3π" leaves the factor "3" and gives about
            // 9.42, while a lone "π" leaves an empty factor, which counts as 1.
            if (typedValue.endsWith("π")) {
                String factor = typedValue.substring(0, typedValue.length() - 1);
                return (factor.isEmpty() ? 1 : Double.parseDouble(factor)) * Math.PI;
            }
            // Plain decimals such as "7.5" parse directly; text that is not a number, like "-"
            // alone, throws and yields null below.
            return Double.parseDouble(typedValue);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Moves the free corner of the shape to the selected dot, as the grid draws it: the top edge
     * of the rectangle, the radius of the circle, the second point of the triangle, the bottom
     * corners of a four-corner shape (the last two dots placed).
     */
    public void completeShapeWithSelectedDot() {
        // The selected dot holds axis values, so it is turned into a grid point before touching
        // the shape, whose corners are grid points.
        Coordinate dot = toGrid(selectedDot.getCoordinate());
        if (shapeType == ShapeType.RECTANGLE) {
            // Only the height changes: the top corners keep the bottom corners' x and take the
            // dot's y, so bottom (1, 1)-(4, 1) and dot (3, 5) give top (1, 5)-(4, 5).
            rectangle.setTopLeft(new Coordinate(rectangle.getBottomLeft().getX(), dot.getY()));
            rectangle.setTopRight(new Coordinate(rectangle.getBottomRight().getX(), dot.getY()));
        } else if (shapeType == ShapeType.CIRCLE) {
            // The radius is the larger of the two axis distances: centre (5, 5) and dot (8, 6)
            // give max(3, 1) = 3.
            circle.setRadius(Math.max(Math.abs(circle.getCenter().getX() - dot.getX()), Math.abs(circle.getCenter().getY() - dot.getY())));
        } else if (shapeType == ShapeType.TRIANGLE) {
            triangle.setSecondPoint(dot);
        } else {
            // The last two places of the dot are the two bottom corners: the latest becomes
            // bottom-right, the one before it bottom-left.
            List<Coordinate> path = selectedDot.getPreviousCoordinates();
            shapeFourCorners.setBottomRight(dot);
            // With a single place in the path the index clamps to 0, and both bottom corners land
            // on the same point.
            shapeFourCorners.setBottomLeft(toGrid(path.get(Math.max(0, path.size() - 2))));
        }
    }

    public double getShapePerimeter() {
        if (shapeType == ShapeType.RECTANGLE) {
            return rectangle.calculatePerimeter(xScale, yScale);
        } else if (shapeType == ShapeType.CIRCLE) {
            return circle.calculatePerimeter(xScale);
        } else if (shapeType == ShapeType.TRIANGLE) {
            return triangle.calculatePerimeter(xScale, yScale);
        }
        return shapeFourCorners.calculatePerimeter(xScale, yScale);
    }

    public double getShapeArea() {
        if (shapeType == ShapeType.RECTANGLE) {
            return rectangle.calculateArea(xScale, yScale);
        } else if (shapeType == ShapeType.TRIANGLE) {
            return triangle.calculateArea(xScale, yScale, level, category);
        }
        return shapeFourCorners.calculateArea(xScale, yScale, level, category);
    }

    /** A perimeter or area as the player would type it: "6π" for a circle's perimeter. */
    public String formatValue(double number) {
        if (shapeType == ShapeType.CIRCLE) {
            // Dividing by π first lets a circle's perimeter read as its factor: 6π, about 18.85,
            // becomes "6π".
            return formatNumber(number / Math.PI) + "π";
        }
        return formatNumber(number);
    }

    public Coordinate toGrid(Coordinate axis) {
        // Integer division: axis (8, 6) with scales 2 and origin (0, 0) gives grid (4, 3), while
        // an x of 7 would truncate to 3.
        return new Coordinate(origin.getX() + axis.getX() / xScale, origin.getY() + axis.getY() / yScale);
    }

    private static String formatNumber(double number) {
        // Rounds to two decimals, then drops the fraction when it is whole: 12.0 gives "12", 7.5
        // gives "7.5", 9.4247 gives "9.42".
        double rounded = Math.round(number * 100) / 100.0;
        return rounded == Math.rint(rounded) ? String.valueOf((long) rounded) : String.valueOf(rounded);
    }
}
