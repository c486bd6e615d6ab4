/*
 * Draws a curved arrow between two stored points. setPoint records the start and end, draw()
 * invalidates the view, and onDraw strokes a cubic curve that bows to one side of the straight
 * line. It then adds a two-stroke arrowhead at the end point, rotated toward that bow. Nothing is
 * drawn while either point is null.
 */
package com.dratania.code.Games1D.burger;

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

public class ArrowLineCurveView extends View {
    /**
     * Shared paint: onDraw sets its color and width each frame, and fillArrow sets its style
     * before stroking the arrowhead.
     */
    Paint paint = new Paint();
    PointF pointStart, pointEnd;
    /**
     * Arrowhead path, which onDraw replaces with a new Path every frame so earlier heads are not
     * stroked again.
     */
    Path path = new Path();

    public ArrowLineCurveView(Context context) {
        super(context);
    }

    public ArrowLineCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrowLineCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        path = new Path();
        Paint clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(0, 0, 0, 0, clearPaint);
        paint.setColor(Color.parseColor("#39cbba"));
        paint.setStrokeWidth(15);

        if (pointEnd != null && pointStart != null) {
            drawCurvedArrowa(canvas, pointStart.x, pointStart.y, pointEnd.x, pointEnd.y, 200);
            fillArrow(canvas, pointStart.x, pointStart.y, pointEnd.x, pointEnd.y);

        }

        super.onDraw(canvas);
    }



    /**
     * Strokes a cubic from start to end. The first control point equals the start, and the second
     * sits half the chord length off the chord midpoint, perpendicular to the chord.
     */
    public void drawCurvedArrowa(Canvas canvas, float sx, float sy, float ex,
                                float ey, int duration) {
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(15);

        paint.setColor(Color.parseColor("#39cbba"));

        Path path = new Path();

        float mx = (ex - sx) / 2 + sx;
        float my = (ey - sy) / 2 + sy;
        double slope = Math.atan2(my - sy, mx - sx) * 180 / Math.PI;
        double addingAngle = - 90;

        // When the points run down-right or up-left, the offset turns by 180 degrees; otherwise it
        // stays at -90. Example: (0,0) to (200,0) gives midpoint (100,0), slope 0, offset -90 and
        // distance 100, so the control point is (100,-100).
        if ((sx < ex && sy < ey) || (sx > ex && sy > ey)) {
            addingAngle += 180;
        }

        // The cast binds to hypot, so the length is truncated and then halved with integer
        // division: a length of 201.5 gives 100.
        float distance = (int) Math.hypot(sx - ex, sy - ey) / 2;
        double rad = Math.toRadians((slope + addingAngle));
        float cx = (float) (mx + distance * Math.cos(rad));
        float cy = (float) (my + distance * Math.sin(rad));

        path.moveTo(sx, sy);
        path.cubicTo(sx, sy, cx, cy, ex, ey);

        canvas.drawPath(path, paint);

    }

    /**
     * Places two head points 90% of the way from start to end, each pushed sideways by 10% of the
     * start-to-end vector. For (0,0) to (100,0) these are (90,-10) and (90,10).
     */
    private void fillArrow(Canvas canvas, float sx, float sy, float ex, float ey) {
        paint.setStyle(Paint.Style.STROKE);
        float ddx = ex - sx, ddy = ey - sy;
        Log.d("DBG_", "fillArrow: "+ddx+"--------"+ddy+"--------"+Math.hypot(sx - ex, sy - ey));
        float headX1 = sx + (ddx * 0.90f + ddy * 0.1f);
        float headY1 = sy + (ddy * 0.90f - ddx * 0.1f);
        float headX2 = sx + (ddx * 0.90f - ddy * 0.1f);
        float headY2 = sy + (ddy * 0.90f + ddx * 0.1f);
        double cos = Math.toRadians(329);

        // Uses the same direction test as drawCurvedArrowa, so the head turns 329 degrees where
        // that method flips its bow and 31 degrees otherwise.
        if ((sx < ex && sy < ey) || (sx > ex && sy > ey)) {
            cos = Math.toRadians(329);
        }else {
            cos = Math.toRadians(31);
        }

        // rotate the arrowhead around the end point so it follows the curve
        float newX1 = (float) (Math.cos(cos) * (double) (headX1 - ex) - Math.sin(cos) * (double) (headY1 - ey) + ex);
        float newY1 = (float) (Math.sin(cos)* (double) (headX1 - ex) + Math.cos(cos) *(double) (headY1 - ey) + ey);

        float newX2 = (float) (Math.cos(cos) * (headX2 - ex) - Math.sin(cos) * (headY2 - ey) + ex);
        float newY2 = (float) (Math.sin(cos) * (headX2 - ex) + Math.cos(cos) * (headY2 - ey) + ey);

        path.moveTo(newX1, newY1);
        path.lineTo(ex, ey);
        path.lineTo(newX2, newY2);
        canvas.drawPath(path, paint);

    }

    /**
     * Stores the caller's PointF references; call draw() afterwards to repaint.
     */
    public void setPoint(PointF pointStart, PointF pointEnd) {
        this.pointStart = pointStart;
        this.pointEnd = pointEnd;
    }

    /**
     * Schedules onDraw through invalidate and also requests a new layout pass.
     */
    public void draw() {
        invalidate();
        requestLayout();
    }
}
