package com.dratania.geometry.DrawObjects;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.Enum.ShapeType;

import java.util.Arrays;
import java.util.List;

/**
 * A kite, parallelogram or trapezoid. The top corners are given; the bottom ones are the
 * player's. A kite's corners are its top, right, bottom and left points.
 */
public class ShapeFourCorners extends Shape {
    private final ShapeType shapeType;
    private final Coordinate topLeft, topRight;
    private Coordinate bottomLeft, bottomRight;

    public ShapeFourCorners(ShapeType shapeType, Coordinate topLeft, Coordinate topRight, Coordinate bottomLeft, Coordinate bottomRight) {
        this.shapeType = shapeType;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    public ShapeType getShapeType() {
        return shapeType;
    }

    public Coordinate getTopLeft() {
        return topLeft;
    }

    public Coordinate getTopRight() {
        return topRight;
    }

    public Coordinate getBottomLeft() {
        return bottomLeft;
    }

    public void setBottomLeft(Coordinate bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public Coordinate getBottomRight() {
        return bottomRight;
    }

    public void setBottomRight(Coordinate bottomRight) {
        this.bottomRight = bottomRight;
    }

    /** Whether the corners make a parallelogram or a trapezoid, as the shape type asks. */
    public boolean hasShapeType() {
        boolean basesParallel = bottomLeft.getY() == bottomRight.getY() && bottomLeft.getY() < topLeft.getY()
                && bottomLeft.getX() < bottomRight.getX();
        if (shapeType == ShapeType.PARALLELOGRAM) {
            return basesParallel && bottomRight.getX() - bottomLeft.getX() == topRight.getX() - topLeft.getX();
        }
        return basesParallel && bottomRight.getX() - bottomLeft.getX() != topRight.getX() - topLeft.getX();
    }

    @Override
    protected List<Coordinate> getCorners() {
        return Arrays.asList(topLeft, topRight, bottomRight, bottomLeft);
    }
}
