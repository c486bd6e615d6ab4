/*
 * Draws the finished shape for each kind of exercise (rectangle, circle, triangle, or a
 * four-corner shape) onto a Canvas given at construction, converting grid Coordinates to pixels
 * through CoordinateSystem.getCanvasRealCoordinate. Before drawing, each of the four working
 * methods updates the shape held in GameState from the selected dot's current grid position, so
 * every call both changes shared game state and renders it. Each method fills the shape first and
 * then draws lines, midpoint dots and length labels over the fill. Once GameState reports a
 * correct answer, the rectangle, the triangle and the kite, parallelogram and trapezoid cases add
 * a rounded box showing the area formula and its result. Paint objects are shared with the caller,
 * and drawRectangle changes paintLine's color.
 */
package com.dratania.geometry.Views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.CoordinateSystem;
import com.dratania.geometry.DrawObjects.Circle;
import com.dratania.geometry.DrawObjects.Rectangle;
import com.dratania.geometry.DrawObjects.ShapeFourCorners;
import com.dratania.geometry.DrawObjects.Triangle;
import com.dratania.geometry.Enum.ShapeType;
import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.CanvasDraw;
import com.dratania.geometry.R;

/**
 * Extends View, but the only View feature the shown methods use is getResources, for the
 * light-green correct-answer color. Every draw goes to the stored canvas field.
 */
public class OnDrawCompleteShapes extends View implements CanvasDraw{
    /**
     * Target of every draw call, fixed at construction. Its getWidth also sizes the area boxes and
     * scales the circle's pixel radius.
     */
    private android.graphics.Canvas canvas;
    /**
     * Shared game state. It is read for corners, scales, level, category and the correct-answer
     * flag, and written as the selected dot moves.
     */
    private GameState gameState;
    /**
     * Converts grid Coordinates to canvas pixels. In its result, first is the x pixel and second
     * is the y pixel.
     */
    private CoordinateSystem coordinateSystem;
    /**
     * Paints supplied by the caller. paintCoordinateSelectedDot's stroke width doubles as the
     * radius of every label dot. paintWhiteText's ascent and descent size the area boxes and the
     * vertical text offsets.
     */
    private Paint paintSymmetryLine, paintCoordinateSelectedDot, paintWhiteText, paintLine, paintSymmetryPoint, paintFillShape;

    /**
     * Keeps the caller's objects by reference, so changes made here to gameState's shapes or to
     * paintLine's color are seen by the caller and by later calls.
     */
    public OnDrawCompleteShapes(Context context, android.graphics.Canvas canvas, GameState gameState, CoordinateSystem coordinateSystem, Paint paintSymmetryLine, Paint paintCoordinateSelectedDot, Paint paintWhiteText, Paint paintLine, Paint paintSymmetryPoint, Paint paintFillShape) {
        super(context);
        this.canvas = canvas;
        this.gameState = gameState;
        this.coordinateSystem = coordinateSystem;
        this.paintSymmetryLine = paintSymmetryLine;
        this.paintCoordinateSelectedDot = paintCoordinateSelectedDot;
        this.paintLine = paintLine;
        this.paintWhiteText = paintWhiteText;
        this.paintSymmetryPoint = paintSymmetryPoint;
        this.paintFillShape = paintFillShape;
    }

    /**
     * Moves the rectangle's top edge to the selected dot's grid row, then fills and outlines the
     * rectangle. It puts a dot with a length label at the middle of the left, bottom and right
     * sides, and adds the area box when the answer is correct. The outline and side labels read
     * the rectangle in gameState, while the area box reads the rectangle argument, so the two
     * agree only when the caller passes that same object.
     */
    @Override
    public void drawRectangle(Rectangle rectangle) {
        // The top-left corner keeps its x and takes the selected dot's grid y; the bottom corners
        // are left as they are, so dragging the dot changes only the height. Example: top-left
        // (2,5) with the dot at grid (7,8) becomes (2,8).
        gameState.getRectangle().setTopLeft(new Coordinate(gameState.getRectangle().getTopLeft().getX(), gameState.toGrid(gameState.getSelectedDot().getCoordinate()).getY()));
        // The top-right corner takes its x from the bottom-right corner and the same new y as the
        // top-left, which keeps the top edge directly above the bottom edge.
        gameState.getRectangle().setTopRight(new Coordinate(gameState.getRectangle().getBottomRight().getX(), gameState.toGrid(gameState.getSelectedDot().getCoordinate()).getY()));
        // Corners are visited in the order top-left, top-right, bottom-right, bottom-left, so the
        // closed path does not cross itself. The fill is drawn before the edge lines so the edges
        // stay visible on top.
        Path path = new Path();
        path.moveTo(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).second);
        path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).second);
        path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).second);
        path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).second);
        path.close();
        canvas.drawPath(path, paintFillShape);

        // All four sides are stroked in the symmetry-line paint, over the fill.
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).second, paintSymmetryLine);
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).second, paintSymmetryLine);
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).second, paintSymmetryLine);
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).second, paintSymmetryLine);
        // Reset to the dot color on every call, so a light green set after a correct answer does
        // not carry into a later call. Because paintLine is shared, the caller sees this color
        // too.
        paintLine.setColor(paintCoordinateSelectedDot.getColor());
        // Pixel midpoint of the left side, using integer division. Example: top-left at (100,200)
        // and bottom-left at (100,400) give (100,300).
        int xLeftLine = (coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).first)/2;
        int yLeftLine = (coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).second)/2;
        // Lowers the text baseline by a third of the dot radius so the number sits near the dot's
        // middle. With a stroke width of 30 and yLeftLine of 300, it gives 310.
        int yLeftLineAVG = (int) (yLeftLine + paintCoordinateSelectedDot.getStrokeWidth()/3);
        if (gameState.isAnsweredCorrectly()){
            paintLine.setColor(getResources().getColor(R.color.LightGreen));
        }
        // The left label dot is pushed 15 px outside the side. Its radius equals the selected-dot
        // paint's stroke width.
        canvas.drawCircle(xLeftLine - 15, yLeftLine, paintCoordinateSelectedDot.getStrokeWidth(), paintLine);
        // Height in scaled units, turned into a String by appending it to an empty string.
        canvas.drawText(gameState.getRectangle().getHeight(gameState.getYScale()) + "", xLeftLine - 15, yLeftLineAVG, paintWhiteText);
        // Midpoint of the bottom side. This dot and label sit on the side itself, with no sideways
        // offset.
        int xDownLine = (coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).first)/2;
        int yDownLine = (coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).second)/2;
        int yDownLineAVG = (int) (yDownLine + paintCoordinateSelectedDot.getStrokeWidth()/3);
        canvas.drawCircle(xDownLine, yDownLine, paintCoordinateSelectedDot.getStrokeWidth(), paintLine);
        canvas.drawText(gameState.getRectangle().getWidth(gameState.getXScale()) + "", xDownLine, yDownLineAVG, paintWhiteText);
        // Midpoint of the right side. Its label is 15 px to the right and shows the same height
        // value as the left label.
        int xRightLine = (coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).first)/2;
        int yRightLine = (coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getBottomRight()).second)/2;
        int yRightLineAVG =(int) (yRightLine + paintCoordinateSelectedDot.getStrokeWidth()/3);
        canvas.drawCircle(xRightLine + 15, yRightLine, paintCoordinateSelectedDot.getStrokeWidth(), paintLine);
        canvas.drawText(gameState.getRectangle().getHeight(gameState.getYScale()) + "", xRightLine + 15, yRightLineAVG, paintWhiteText);

        // Start and end are the same corner, so these two calls mark the top corners as points in
        // the symmetry-line paint rather than drawing segments.
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopLeft()).second, paintSymmetryLine);
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getRectangle().getTopRight()).second, paintSymmetryLine);

        // The area box is centered on the midpoint of the bottom-left to top-right diagonal, which
        // is the rectangle's center.
        if (gameState.isAnsweredCorrectly()){
            int xArea = (coordinateSystem.getCanvasRealCoordinate(rectangle.getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(rectangle.getTopRight()).first)/2;
            int yArea = (coordinateSystem.getCanvasRealCoordinate(rectangle.getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(rectangle.getTopRight()).second)/2;
            // The box is a fifth of the canvas width wide and runs from two text line heights
            // above the center to one below, with corners rounded by width/40. Line height is
            // descent minus ascent, which is positive because ascent is negative. Example: width
            // 1000, line height 40 and center (500,600) give a box from (400,520) to (600,640)
            // with radius 25. It is filled with paintLine, which is light green here.
            canvas.drawPath(Canvas.RoundedRect(xArea - canvas.getWidth()/10, yArea - (paintWhiteText.descent() - paintWhiteText.ascent())*2, xArea + canvas.getWidth()/10, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()), canvas.getWidth()/40, canvas.getWidth()/40, false), paintLine);
            // The first line, one line height above the center, shows "A = height×width". The
            // second line, at the center, shows the value returned by calculateArea.
            canvas.drawText("A = " + (rectangle.getHeight(gameState.getYScale())) + "×" + rectangle.getWidth(gameState.getXScale()), xArea, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()) * -1, paintWhiteText);
            canvas.drawText("  = " + (rectangle.calculateArea(gameState.getXScale(), gameState.getYScale()))  , xArea, yArea, paintWhiteText);}
    }

    /**
     * Sets the circle's radius from the selected dot's distance to the center. It then draws the
     * filled disc, its outline, a center point, a horizontal radius line, and a labeled dot at the
     * circle's drawCircle point.
     */
    @Override
    public void drawCircle() {
        int xCircle = coordinateSystem.getCanvasRealCoordinate(gameState.getCircle().getCenter()).first;
        int yCircle = coordinateSystem.getCanvasRealCoordinate(gameState.getCircle().getCenter()).second;
        // The grid radius is the larger of the vertical and horizontal distances, not the
        // straight-line distance. Example: center (3,4) and dot at grid (5,1) give yRadius 3,
        // xRadius 2 and radius 3.
        int yRadius = (Math.abs(gameState.getCircle().getCenter().getY() - gameState.toGrid(gameState.getSelectedDot().getCoordinate()).getY()));
        int xRadius = Math.abs(gameState.getCircle().getCenter().getX() - gameState.toGrid(gameState.getSelectedDot().getCoordinate()).getX());
        gameState.getCircle().setRadius(Math.max(yRadius, xRadius));
        // The pixel radius is the grid radius times (canvas width − 50), divided by 10,
        // multiplying before dividing. A width of 1050 and a radius of 3 give 300. The fill goes
        // first, and the outline at the line after next is stroked over it.
        canvas.drawCircle(xCircle, yCircle, (canvas.getWidth()- 50) * gameState.getCircle().getRadius()/10, paintFillShape);
        // The center point is drawn in both paints, fill first and then the symmetry-point paint,
        // in the same order as the disc.
        canvas.drawCircle(xCircle, yCircle, paintSymmetryPoint.getStrokeWidth(), paintFillShape);
        canvas.drawCircle(xCircle, yCircle, (canvas.getWidth()- 50) * gameState.getCircle().getRadius()/10, paintSymmetryPoint);
        canvas.drawCircle(xCircle, yCircle, paintSymmetryPoint.getStrokeWidth(), paintSymmetryPoint);
        // Pixel position of the circle's drawCircle coordinate, which sets the end of the radius
        // line and the place of the label.
        int xRadiusLine = coordinateSystem.getCanvasRealCoordinate(gameState.getCircle().getDrawCircle()).first;
        int yRadiusLine = coordinateSystem.getCanvasRealCoordinate(gameState.getCircle().getDrawCircle()).second;
        // The line is horizontal: it ends at the drawCircle point's x but keeps the center's y.
        canvas.drawLine(xCircle, yCircle, xRadiusLine, yCircle, paintSymmetryLine);
        // The label dot sits 10 px right of the drawCircle point and its text 19 px right. The
        // text shows the grid radius times the X scale only.
        canvas.drawCircle(xRadiusLine + 10, yRadiusLine, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
        canvas.drawText((gameState.getCircle().getRadius() * gameState.getXScale()) + "", xRadiusLine + 19, yRadiusLine, paintWhiteText);
    }

    /**
     * Moves the second vertex to the selected dot, then fills and outlines the triangle. It labels
     * each side's length at that side's midpoint and, once the answer is correct, adds the area
     * box around the first vertex.
     */
    @Override
    public void drawTriangle() {
        // Only the second point follows the dot; the first and third points are not changed here.
        gameState.getTriangle().setSecondPoint(gameState.toGrid(gameState.getSelectedDot().getCoordinate()));

        // The fill path runs through the first, second and third points, and the three edges drawn
        // after it in the symmetry-line paint sit on top.
        Path path = new Path();
        path.moveTo(coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).second);
        path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).second);
        path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).second);
        path.close();
        canvas.drawPath(path, paintFillShape);

        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).second, paintSymmetryLine);
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).second, paintSymmetryLine);
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).second, paintSymmetryLine);

        // Pixel midpoint of side 1–2, using integer division. The dot and the label's baseline
        // both sit at this point.
        int x1Dot = (coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).first)/2;
        int y1Dot = ( coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).second)/2;
        Coordinate coordinate1 = gameState.getTriangle().getFirstPoint();
        Coordinate coordinate2 = gameState.getTriangle().getSecondPoint();
        canvas.drawCircle(x1Dot, y1Dot, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
        // Each side's length comes from calculateDistanceTwoCoordinates with both scales. The
        // three sides 1–2, 1–3 and 3–2 get one call each, and coordinate1 and coordinate2 are
        // reassigned between them.
        canvas.drawText(gameState.getTriangle().calculateDistanceTwoCoordinates(coordinate1, coordinate2, gameState.getXScale(), gameState.getYScale(), true) + "", x1Dot, y1Dot, paintWhiteText);
        int x2Dot = (coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).first)/2;
        int y2Dot = ( coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).second)/2;
        coordinate1 = gameState.getTriangle().getFirstPoint();
        Coordinate coordinate3 = gameState.getTriangle().getThirdPoint();
        canvas.drawCircle(x2Dot, y2Dot, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
        canvas.drawText(gameState.getTriangle().calculateDistanceTwoCoordinates(coordinate1, coordinate3, gameState.getXScale(), gameState.getYScale(), true) + "", x2Dot, y2Dot, paintWhiteText);
        int x3Dot = (coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).first)/2;
        int y3Dot = ( coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getThirdPoint()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getSecondPoint()).second)/2;
        coordinate1 = gameState.getTriangle().getThirdPoint();
        coordinate2 = gameState.getTriangle().getSecondPoint();
        canvas.drawCircle(x3Dot, y3Dot, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
        canvas.drawText(gameState.getTriangle().calculateDistanceTwoCoordinates(coordinate1, coordinate2, gameState.getXScale(), gameState.getYScale(), true) + "", x3Dot, y3Dot, paintWhiteText);
        // The box is centered on the first vertex rather than the triangle's center. It reaches
        // 2.5 text line heights above and one below, and is filled with the selected-dot paint.
        if (gameState.isAnsweredCorrectly()){
            int xArea = coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).first;
            int yArea = coordinateSystem.getCanvasRealCoordinate(gameState.getTriangle().getFirstPoint()).second;
            canvas.drawPath(Canvas.RoundedRect(xArea - canvas.getWidth()/10, yArea - (paintWhiteText.descent() - paintWhiteText.ascent())*(float) 2.5, xArea + canvas.getWidth()/10, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()), canvas.getWidth()/40, canvas.getWidth()/40, false), paintCoordinateSelectedDot);
            // The formula shows unscaled grid differences |x1−x3| and |y1−y2|, while the result on
            // the next line passes scales, level and category to calculateArea. Example: first
            // (2,6), second (2,2) and third (7,6) give "A = (5×4)/2".
            canvas.drawText("A = " + "(" + (Math.abs(gameState.getTriangle().getFirstPoint().getX() - gameState.getTriangle().getThirdPoint().getX())) + "×" + Math.abs(gameState.getTriangle().getFirstPoint().getY() - gameState.getTriangle().getSecondPoint().getY()) + ")/2", xArea, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()) * -1, paintWhiteText);
            canvas.drawText("  = " + gameState.getTriangle().calculateArea(gameState.getXScale(), gameState.getYScale(), gameState.getLevel(), gameState.getCategory())  , xArea, yArea, paintWhiteText);
        }
    }

    /**
     * Sets the two bottom corners of the four-corner shape from the selected dot's current and
     * earlier positions, fills the shape and draws its top edge. Once the answer is correct, it
     * adds construction lines, midpoint labels and an area box that depend on the shape type:
     * KITE, PARALLELOGRAM or TRAPEZOID. Any other type gets only the fill and the top edge.
     */
    @Override
    public void drawPointShape(){
        Path path = new Path();
        path.moveTo(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second);
        path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second);
        // the bottom corners are only known once at least two previous coordinates exist
        try {
            // Bottom-right follows the current dot. Bottom-left is the second-to-last entry of the
            // previous-coordinates list; for a list [a, b, c] that is b. Both are converted to
            // grid terms.
            gameState.getShapeFourCorners().setBottomRight(gameState.toGrid(gameState.getSelectedDot().getCoordinate()));
            gameState.getShapeFourCorners().setBottomLeft(gameState.toGrid(gameState.getSelectedDot().getPreviousCoordinates().get(gameState.getSelectedDot().getPreviousCoordinates().size()-2)));
            path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).second);
            path.lineTo(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second);
        }catch (Exception ignored){}
        path.close();
        canvas.drawPath(path, paintFillShape);


        // The top edge is stroked for every shape type. The other edges show only through the fill
        // and the type-specific lines below.
        canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second, paintSymmetryLine);
        // For a kite, both diagonals are drawn: bottom-left to top-right and bottom-right to
        // top-left.
        if (gameState.isAnsweredCorrectly() && gameState.getShapeFourCorners().getShapeType() == ShapeType.KITE){
            canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second, paintSymmetryLine);
            canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second, paintSymmetryLine);

            // Dot at the midpoint of the bottom-right to top-left diagonal; that diagonal's length
            // is labeled there a few lines below.
            canvas.drawCircle((coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first)/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second)/2, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
            // The box center takes its x from the top-right corner and its y from the top-left
            // corner.
            int xArea = coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first;
            int yArea = coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second;
            canvas.drawPath(Canvas.RoundedRect(xArea - canvas.getWidth()/10, yArea - (paintWhiteText.descent() - paintWhiteText.ascent())*(float) 2.5, xArea + canvas.getWidth()/10, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()), canvas.getWidth()/40, canvas.getWidth()/40, false), paintCoordinateSelectedDot);
            // replaceAll("\\.0$", "") shows a whole-number double such as 4.0 as 4. Each piece of the
            // formula is stripped before the pieces are joined.
            canvas.drawText("A = " + ("(" + Math.abs((gameState.getShapeFourCorners().getBottomLeft().getX()) - (gameState.getShapeFourCorners().getTopRight().getX()))).replaceAll("\\.0$", "") + "×" + ((gameState.getShapeFourCorners().calculateDistanceTwoCoordinates(gameState.getShapeFourCorners().getBottomRight(), gameState.getShapeFourCorners().getTopLeft(), gameState.getXScale(), gameState.getYScale(), true)) + "").replaceAll("\\.0$", "") + ")/2", xArea, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()) * -1, paintWhiteText);
            // Result line, drawn at the box center below the formula line.
            canvas.drawText("  = " + gameState.getShapeFourCorners().calculateArea(gameState.getXScale(), gameState.getYScale(), gameState.getLevel(), gameState.getCategory())  , xArea, yArea, paintWhiteText);
            // Dot at the midpoint of the other diagonal, bottom-left to top-right; its length
            // label follows two lines down.
            canvas.drawCircle((coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first)/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second)/2, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
            // Subtracting (descent + ascent)/2 moves the baseline down by half the glyph height,
            // so the number is vertically centered on the dot. Example: ascent −30 and descent 8
            // move it 11 px down.
            canvas.drawText((gameState.getShapeFourCorners().calculateDistanceTwoCoordinates(gameState.getShapeFourCorners().getBottomRight(), gameState.getShapeFourCorners().getTopLeft(), gameState.getXScale(), gameState.getYScale(), true) + "").replaceAll("\\.0$", ""), (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first)/2  , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second)/2 - (paintWhiteText.descent() + paintWhiteText.ascent()) / 2, paintWhiteText);
            canvas.drawText((gameState.getShapeFourCorners().calculateDistanceTwoCoordinates(gameState.getShapeFourCorners().getTopRight(), gameState.getShapeFourCorners().getBottomLeft(), gameState.getXScale(), gameState.getYScale(), true) + "").replaceAll("\\.0$", ""), (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first)/2  , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second)/2 - (paintWhiteText.descent() + paintWhiteText.ascent()) / 2, paintWhiteText);


        }
        // For a parallelogram, the first line runs up from bottom-left to top-left's height at
        // bottom-left's x and marks the height. The second runs along bottom-left's y to
        // bottom-right's x and marks the base.
        if (gameState.isAnsweredCorrectly() && gameState.getShapeFourCorners().getShapeType() == ShapeType.PARALLELOGRAM){
            canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second, paintSymmetryLine);
            canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second, paintSymmetryLine);

            // Base midpoint: x is the average of bottom-left and bottom-right, and y is
            // bottom-left's own y averaged with itself.
            canvas.drawCircle((coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first )/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second)/2, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
            // The box is centered on the top-right corner.
            int xArea = coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first;
            int yArea = coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second;
            canvas.drawPath(Canvas.RoundedRect(xArea - canvas.getWidth()/10, yArea - (paintWhiteText.descent() - paintWhiteText.ascent())*(float) 2.5, xArea + canvas.getWidth()/10, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()), canvas.getWidth()/40, canvas.getWidth()/40, false), paintCoordinateSelectedDot);
            // String.replace is literal and not anchored, so each ".0" anywhere in the "A =
            // height" text and in the base text is removed, unlike the end-anchored replaceAll in
            // the kite branch. The text reads "A = height×base" using grid differences.
            canvas.drawText(("A = " + Math.abs((gameState.getShapeFourCorners().getTopLeft().getY()) - (gameState.getShapeFourCorners().getBottomLeft().getY()))).replace(".0", "" ) + "×" + (("" + (Math.abs((gameState.getShapeFourCorners().getBottomLeft().getX()) - (gameState.getShapeFourCorners().getBottomRight().getX())))).replace(".0", "")) , xArea, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()) * -1, paintWhiteText);
            canvas.drawText("  = " + gameState.getShapeFourCorners().calculateArea(gameState.getXScale(), gameState.getYScale(), gameState.getLevel(), gameState.getCategory())  , xArea, yArea, paintWhiteText);

            // The x average uses bottom-left twice, so this dot sits at bottom-left's x, halfway
            // up the height line. The height label is drawn there on the next line.
            canvas.drawCircle((coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first)/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second)/2, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
            canvas.drawText((Math.abs(gameState.getShapeFourCorners().getTopLeft().getY() - gameState.getShapeFourCorners().getBottomLeft().getY()) + "").replace(".0", "") , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first)/2  , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second)/2 - (paintWhiteText.descent() + paintWhiteText.ascent()) / 2, paintWhiteText);
            // The base length is labeled at the base midpoint, centered vertically as in the kite
            // branch.
            canvas.drawText((Math.abs(gameState.getShapeFourCorners().getBottomLeft().getX() - gameState.getShapeFourCorners().getBottomRight().getX()) + "").replace(".0", "") , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first)/2  , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second)/2 - (paintWhiteText.descent() + paintWhiteText.ascent()) / 2, paintWhiteText);
        }
        // For a trapezoid, the height line at bottom-left's x is drawn as in the parallelogram
        // case, along with the bottom and top edges, each with a dot at its midpoint.
        if (gameState.isAnsweredCorrectly() && gameState.getShapeFourCorners().getShapeType() == ShapeType.TRAPEZOID){
            canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second, paintSymmetryLine);
            canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second, paintSymmetryLine);

            canvas.drawCircle((coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first )/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second)/2, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);

            canvas.drawLine(coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first, coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second, paintSymmetryLine);
            canvas.drawCircle((coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first )/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second)/2, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);

            // The box center, like the kite's, takes x from top-right and y from top-left.
            int xArea = coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first;
            int yArea = coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second;
            canvas.drawPath(Canvas.RoundedRect(xArea - canvas.getWidth()/10, yArea - (paintWhiteText.descent() - paintWhiteText.ascent())*(float) 2.5, xArea + canvas.getWidth()/10, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()), canvas.getWidth()/40, canvas.getWidth()/40, false), paintCoordinateSelectedDot);
            // The formula reads height×(bottom+top)/2 from grid differences. replace is applied to
            // the "A = height×(bottom" piece and to the top length separately. Example:
            // bottom-left (1,1), bottom-right (7,1), top-left (2,4) and top-right (5,4) give "A =
            // 3×(6+3)/2".
            canvas.drawText("A = " + (Math.abs(gameState.getShapeFourCorners().getBottomLeft().getY() - gameState.getShapeFourCorners().getTopLeft().getY())  + "×(" +  Math.abs((gameState.getShapeFourCorners().getBottomLeft().getX()) - (gameState.getShapeFourCorners().getBottomRight().getX()))).replace(".0", "") + "+" + (("" + Math.abs((gameState.getShapeFourCorners().getTopLeft().getX()) - (gameState.getShapeFourCorners().getTopRight().getX()))).replace(".0", "")) + ")/2", xArea, yArea + (paintWhiteText.descent() - paintWhiteText.ascent()) * -1, paintWhiteText);
            canvas.drawText("  = " + gameState.getShapeFourCorners().calculateArea(gameState.getXScale(), gameState.getYScale(), gameState.getLevel(), gameState.getCategory())  , xArea, yArea, paintWhiteText);

            // Dot halfway up the height line at bottom-left's x. The three labels that follow show
            // the bottom base, the height and the top base at their midpoints.
            canvas.drawCircle((coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first)/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second)/2, paintCoordinateSelectedDot.getStrokeWidth(), paintCoordinateSelectedDot);
            canvas.drawText(("" + Math.abs(gameState.getShapeFourCorners().getBottomLeft().getX() - gameState.getShapeFourCorners().getBottomRight().getX())).replace(".0", "") , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first )/2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomRight()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second) /2 - (paintWhiteText.descent() + paintWhiteText.ascent()) / 2, paintWhiteText);
            canvas.drawText(("" + Math.abs(gameState.getShapeFourCorners().getBottomLeft().getY() - gameState.getShapeFourCorners().getTopLeft().getY())).replace(".0", "") , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).first)/2  , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getBottomLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second)/2 - (paintWhiteText.descent() + paintWhiteText.ascent()) / 2, paintWhiteText);
            canvas.drawText(("" + Math.abs(gameState.getShapeFourCorners().getTopLeft().getX() - gameState.getShapeFourCorners().getTopRight().getX())).replace(".0", "") , (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).first + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).first) /2, (coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopLeft()).second + coordinateSystem.getCanvasRealCoordinate(gameState.getShapeFourCorners().getTopRight()).second)/2 - (paintWhiteText.descent() + paintWhiteText.ascent()) / 2, paintWhiteText);
        }
    }

    /**
     * Empty: in this class, circles are drawn only by the no-argument drawCircle above.
     */
    @Override
    public void drawCircle(Circle circle) {}

    /**
     * Empty: four-corner shapes are drawn only by the no-argument drawPointShape above.
     */
    @Override
    public void drawPointShape(ShapeFourCorners corners) {}

    /**
     * Empty: rectangles are drawn only by drawRectangle(Rectangle) above.
     */
    @Override
    public void drawRectangle() {}

    /**
     * Empty: triangles are drawn only by the no-argument drawTriangle above.
     */
    @Override
    public void drawTriangle(Triangle triangle) {}
}
