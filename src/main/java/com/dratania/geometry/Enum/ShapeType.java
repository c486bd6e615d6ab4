package com.dratania.geometry.Enum;

/** The figures of the perimeter and area sections. */
public enum ShapeType {
    RECTANGLE, CIRCLE, TRIANGLE, KITE, PARALLELOGRAM, TRAPEZOID
}
