/*
 * Builds a smoothed Path from points added in order. The first point starts the path, and the
 * second draws a straight line to the midpoint. Each later point adds a quadratic curve bent by
 * the previous point and ending at the new midpoint. constructPath returns the live path, and
 * reset begins a new one.
 */
package com.dratania.equation.view;

import android.graphics.Path;
import android.graphics.PointF;

public class BezierCurveConstructor {

    int pointCounter = 0;
    PointF previousPoint;
    Path path;

    public BezierCurveConstructor(){
        reset();
    }

    public void reset(){
        path = new Path();
        pointCounter = 0;
    }

    public void addPoint(float x, float y){
        pointCounter++;
        if(pointCounter == 1){
            path.moveTo(x, y);
            previousPoint = new PointF(x, y);
            return;
        }
        PointF currentPoint = new PointF(x, y);
        // Example: previous (0,0) and current (10,4) give the midpoint (5,2).
        PointF bezierPoint = new PointF((previousPoint.x + currentPoint.x)/2, (previousPoint.y + currentPoint.y)/2);
        if(pointCounter < 3){
            path.lineTo(bezierPoint.x, bezierPoint.y);
        } else {
            path.quadTo(previousPoint.x, previousPoint.y, bezierPoint.x, bezierPoint.y);
        }
        previousPoint = currentPoint;
    }

    public Path constructPath(){
        return path;

    }
}
