/*
 * Draws one cubic Bezier curve between two points as a chain of short line segments, or nothing
 * while cleared. Callers pass the endpoints and color to draw, which stores them and requests a
 * redraw. onDraw then picks one of two curve shapes from the isForFraction flag. clear and draw
 * toggle a shared flag that both drawing paths check first, and the view never consumes touches.
 */
package com.dratania.fraction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratania.fraction.util.ViewUtil;

public class CanvasDrawable extends View {

    /**
     * Chooses the curve shape in onDraw; true selects the variant whose middle control points are
     * scaled by 0.6.
     */
    private boolean isForFraction = true;
    /**
     * Set by clear and reset by the next draw; while true, onDraw draws nothing.
     */
    private boolean clear;
    private float startX;
    private float startY;
    private float endX;
    private float endY;
    private int color;

    public CanvasDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        this.clear = true;
        invalidate();
    }

    public void draw(float startX, float startY, float endX, float endY, int color) {
        this.color = color;
        this.clear = false;
        // A red stroke keeps the previous curve's coordinates
        if (color != Color.RED) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }
        invalidate();
    }

    /**
     * Takes effect at the next redraw only, because no invalidate is requested here.
     */
    public void isForFraction(boolean isForFraction) {
        this.isForFraction = isForFraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isForFraction) {
            canvasDrawCurveForFraction(canvas);
        } else {
            canvasDrawCurve(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through to the views underneath.
        return false;
    }

    private void canvasDrawCurve(Canvas canvas) {
        if (clear) {
            return;
        }

        // t runs from 0 to 1, and (x1, y1) keeps the previous point so each pass draws one segment
        // from it to the new point.
        double t1 = 0;
        double x1 = startX;
        double y1 = startY;
        double x2;
        double y2;

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(ViewUtil.dpToPx(2.5F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Cubic Bezier from start to end, drawn as line segments in steps of 0.05
        while (t1 < 1) {
            // Math.min stops the last step from passing 1, so the final point is exactly (endX,
            // endY).
            t1 = Math.min(t1 + .05, 1);
            // Both x control points sit at startX and endX, so x eases out and in; at t = 0.5 the
            // weights are 0.125, 0.375, 0.375 and 0.125, which gives the midpoint of startX and
            // endX.
            x2 = Math.pow(1 - t1, 3) * startX + Math.pow(1 - t1, 2) * 3 *
                    t1 * startX + (1 - t1) * 3 * Math.pow(t1, 2) * endX +
                    Math.pow(t1, 3) * endX;
            // Both y control points sit at the vertical midpoint m; for startY 0 and endY 200, m
            // is 100 and y at t = 0.5 is 0.125·0 + 0.75·100 + 0.125·200 = 100.
            y2 = Math.pow(1 - t1, 3) * startY + Math.pow(1 - t1, 2) * 3 *
                    t1 * (startY + (endY - startY) / 2) + (1 - t1) * 3 * Math.pow(t1, 2) *
                    (startY + (endY - startY) / 2) + Math.pow(t1, 3) * endY;
            canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, paint);
            x1 = x2;
            y1 = y2;
        }
    }

    private void canvasDrawCurveForFraction(Canvas canvas) {
        if (clear) {
            return;
        }

        double t1 = 0;
        double x1 = startX;
        double y1 = startY;
        double x2;
        double y2;

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(ViewUtil.dpToPx(2.5F));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Same curve with the control points' vertical position scaled by 0.6
        while (t1 < 1) {
            t1 = Math.min(t1 + .05, 1);
            x2 = Math.pow(1 - t1, 3) * startX + Math.pow(1 - t1, 2) * 3 *
                    t1 * startX + (1 - t1) * 3 * Math.pow(t1, 2) * endX +
                    Math.pow(t1, 3) * endX;
            // With m scaled by 0.6, the same example gives 0.125·0 + 0.75·60 + 0.125·200 = 70, so
            // the middle of the curve gets a smaller y than in canvasDrawCurve while both ends
            // stay fixed.
            y2 = Math.pow(1 - t1, 3) * startY + Math.pow(1 - t1, 2) * 3 *
                    t1 * (startY + (endY - startY) / 2) * .6f + (1 - t1) * 3 * Math.pow(t1, 2) *
                    (startY + (endY - startY) / 2) * .6f + Math.pow(t1, 3) * endY;
            canvas.drawLine((float) x1, (float) y1, (float) x2, (float) y2, paint);
            x1 = x2;
            y1 = y2;
        }
    }
}
