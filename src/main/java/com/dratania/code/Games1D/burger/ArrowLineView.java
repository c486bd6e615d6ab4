/*
 * Draws a straight arrow. setPoint stores the two ends, draw() invalidates the view, and onDraw
 * strokes a line between them plus a two-stroke arrowhead at the end point. The head uses the same
 * geometry as ArrowLineCurveView, but without rotation.
 */
package com.dratania.code.Games1D.burger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class ArrowLineView extends View {
    Paint paint = new Paint();
    PointF pointStart, pointEnd;
    Path path = new Path();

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
        try {
            super.onDraw(canvas);

            paint.setColor(Color.parseColor("#33FFE3"));
            paint.setStrokeWidth(12);
            canvas.drawLine(pointStart.x, pointStart.y, pointEnd.x, pointEnd.y, paint);
            straightNonFillArrow(canvas, pointStart.x, pointStart.y, pointEnd.x, pointEnd.y);
        } catch (Exception e) {
            // nothing is drawn until both points are set
        }
    }

    /**
     * Head points sit 90% of the way along the line, offset sideways by 10% of its vector, so the
     * head scales with length: a 200-pixel arrow gets wings reaching 20 pixels back and 20 pixels
     * out.
     */
    private void straightNonFillArrow(Canvas canvas, float sx, float sy, float ex, float ey) {
        paint.setStyle(Paint.Style.STROKE);
        // Resetting the reused path keeps heads from earlier frames out of this one.
        path.reset();
        float ddx = ex - sx, ddy = ey - sy;
        float headX1 = sx + (ddx * 0.90f + ddy * 0.1f);
        float headY1 = sy + (ddy * 0.90f - ddx * 0.1f);
        float headX2 = sx + (ddx * 0.90f - ddy * 0.1f);
        float headY2 = sy + (ddy * 0.90f + ddx * 0.1f);
        path.moveTo(headX1, headY1);
        path.lineTo(ex, ey);
        path.lineTo(headX2, headY2);
        canvas.drawPath(path, paint);
    }

    /**
     * Only stores the references; draw() must follow for the view to repaint.
     */
    public void setPoint(PointF pointStart, PointF pointEnd) {
        this.pointStart = pointStart;
        this.pointEnd = pointEnd;
    }

    public void draw() {
        invalidate();
        requestLayout();
    }
}
