package com.dratania.geometry.Interface;

import com.dratania.geometry.DrawObjects.Circle;
import com.dratania.geometry.DrawObjects.Rectangle;
import com.dratania.geometry.DrawObjects.ShapeFourCorners;
import com.dratania.geometry.DrawObjects.Triangle;

/** Draws the figures of the perimeter and area sections onto the grid. */
public interface CanvasDraw {
    void drawRectangle(Rectangle rectangle);

    void drawRectangle();

    void drawCircle();

    void drawCircle(Circle circle);

    void drawTriangle();

    void drawTriangle(Triangle triangle);

    void drawPointShape();

    void drawPointShape(ShapeFourCorners corners);
}
