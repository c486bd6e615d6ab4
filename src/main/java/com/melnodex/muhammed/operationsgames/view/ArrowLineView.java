/*
 * Draws a curved arrow between two points: a stroked Bézier curve that bows to one side of the
 * straight line, plus a two-stroke arrowhead at the end point. Callers store the points with
 * setPoint and then call draw, which invalidates the view so onDraw runs. Nothing is drawn while
 * either point is null. fillArrow adds the arrowhead to the shared path field, and onDraw replaces
 * that field on each frame.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ArrowLineView extends View {

    Paint paint = new Paint();
    Path path = new Path();

    /**
     * Set together by setPoint; both must be non-null for onDraw to draw the arrow.
     */
    PointF pointStart, pointEnd;


    public ArrowLineView(Context context) {
        super(context);
    }

    public ArrowLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrowLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh path on each frame, because fillArrow appends its lines to this field and
        // earlier arrowheads would otherwise be drawn again.
        path = new Path();
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(0, 0, 0, 0, clearPaint);

        // The field paint is used only by fillArrow, so its color and stroke width must be set
        // here, before that call.
        paint.setColor(Color.parseColor("#39cbba"));
        paint.setStrokeWidth(15.0f);
        if (pointEnd != null && pointStart != null) {
            drawCurvedArrowa(canvas, pointStart.x, pointStart.y, pointEnd.x, pointEnd.y, 200);
            fillArrow(canvas, pointStart.x, pointStart.y, pointEnd.x, pointEnd.y);
        }
        super.onDraw(canvas);
    }

    public void drawCurvedArrowa(Canvas canvas, float x1, float y1, float x2, float y2, int curveHeight) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(15f);
        paint.setColor(Color.parseColor("#39cbba"));
        Path path = new Path();
        // The control point lies on the perpendicular through the chord's midpoint, half a chord
        // length away. Example: (0,0) to (200,0) gives midpoint (100,0), angle 0 - 90 = -90°,
        // radius 100 and control (100,-100), so the curve bows upward.
        float centerX = x1 + (x2 - x1) / 2;
        float centerY = y1 + (y2 - y1) / 2;
        double angle = Math.toDegrees(Math.atan2(centerY - y1, centerX - x1)) - 90;
        // When the chord runs down-right or up-left, the perpendicular is turned 180°, so the
        // curve bows to the opposite side.
        if ((x1 < x2 && y1 < y2) || (x1 > x2 && y1 > y2)) {
            angle = angle + 180;
        }
        int radius = (int) (Math.hypot(x1 - x2, y1 - y2) / 2);
        double angRad = java.lang.Math.toRadians(angle);
        float curveY = (float) (centerY + radius * Math.sin(angRad));
        float curveX = (float) (centerX + radius * Math.cos(angRad));
        path.moveTo(x1, y1);
        // The first control point equals the start, so the bend comes from the one computed
        // control point alone.
        path.cubicTo(x1, y1, curveX, curveY, x2, y2);
        canvas.drawPath(path, paint);
    }


    private void fillArrow(Canvas canvas, float startX, float startY, float endX, float endY) {
        paint.setStyle(Paint.Style.STROKE);
        float x = endX - startX;
        float y = endY - startY;
        float alpha = 0.10f;
        float betta = 0.10f;
        double hyp = Math.hypot(startX - endX, startY - endY);
        Log.d("DBG_", "fillArrow: " + x + "--------" + y + "--------" + hyp);
        // Two points 90% of the way along the chord, each moved sideways by 10% of its length. For
        // (0,0) to (200,0) they are (180,-20) and (180,20).
        float x1 = startX + (x * (1 - alpha) + y * betta);
        float y1 = startY + (y * (1 - alpha) - x * betta);
        float x2 = startX + (x * (1 - alpha) - y * betta);
        float y2 = startY + (y * (1 - alpha) + x * betta);
        double cosphi = 0;
        double sinphi = 0;
        // Both points are turned about the end point: by 329°, which is -31°, in the same diagonal
        // case that flips the curve in drawCurvedArrowa, and by 31° otherwise.
        if ((startX < endX && startY < endY) || (startX > endX && startY > endY)) {
            cosphi = Math.cos(Math.toRadians(329));
            sinphi = Math.sin(Math.toRadians(329));

        } else {
            cosphi = Math.cos(Math.toRadians(31));
            sinphi = Math.sin(Math.toRadians(31));
        }
        // A 2D rotation about (endX, endY): shift to the end point, rotate by phi, then shift
        // back.
        double x1new = ((x1 - endX) * cosphi - (y1 - endY) * sinphi + endX);
        double y1new = ((x1 - endX) * sinphi + (y1 - endY) * cosphi + endY);
        double x2new = ((x2 - endX) * cosphi - (y2 - endY) * sinphi + endX);
        double y2new = ((x2 - endX) * sinphi + (y2 - endY) * cosphi + endY);
        path.moveTo((float) x1new, (float) y1new);
        path.lineTo(endX, endY);
        path.lineTo((float) x2new, (float) y2new);
        canvas.drawPath(path, paint);
    }


    public void setPoint(PointF startPoint, PointF endPoint) {

        pointStart = startPoint;
        pointEnd = endPoint;
    }

    /**
     * Must follow setPoint for new points to appear; invalidate schedules onDraw.
     */
    public void draw() {
        invalidate();
        requestLayout();
    }

}
