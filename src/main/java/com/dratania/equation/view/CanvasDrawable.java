/*
 * Draws a curved arrow from a dragged item toward a target point on an overlay view. draw() turns
 * the positions into stored line endpoints, two arc bounding boxes and a direction flag, then
 * calls invalidate(). onDraw renders from those fields, so a later red call redraws the last
 * geometry in red. clear() blanks the overlay until the next draw(), and onTouchEvent returns
 * false so touches are not consumed here.
 */
package com.dratania.equation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dratania.equation.util.ViewUtil;

public class CanvasDrawable extends View {

    /**
     * Horizontal segment starting at the item's left edge, 100 px long, raised by ovalHeight above
     * the item's y.
     */
    private float firstLineStartX;
    private float firstLineEndX;
    private float firstLineStartY;
    private float firstLineEndY;

    /**
     * Runs from the item's left edge, barSpacing below the first line, up to the first line's end.
     */
    private float secondLineStartX;
    private float secondLineStartY;
    private float secondLineEndX;
    private float secondLineEndY;

    /**
     * Bounding boxes for the two quarter arcs that form the arrow shaft; both are null until the
     * first non-red draw().
     */
    private RectF ovalCurrentView;
    private RectF ovalDestinationView;

    private boolean dragLeftToRight;

    private int color;

    /**
     * Set by clear() and reset by draw(); while it is set, onDraw paints nothing.
     */
    private boolean clear;

    public CanvasDrawable(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void clear(){
        clear = true;
        invalidate();
    }

    // A red color only triggers a redraw and keeps the previous arrow geometry
    public void draw(float draggingItemLeftX, float draggingItemY, float targetX, float targetY, int color, int barSpacing, int ovalHeight) {
        this.color = color;
        clear = false;
        if (color != Color.RED) {
            firstLineStartX = draggingItemLeftX;
            firstLineEndX = firstLineStartX + 100;
            firstLineStartY = draggingItemY - ovalHeight;
            firstLineEndY = draggingItemY - ovalHeight;

            secondLineStartX = draggingItemLeftX;
            secondLineEndX = firstLineEndX;
            secondLineStartY = draggingItemY - ovalHeight + barSpacing;
            secondLineEndY = draggingItemY - ovalHeight;

            // An equal x counts as right-to-left.
            if (targetX > draggingItemLeftX) {
                dragLeftToRight = true;
            } else {
                dragLeftToRight = false;
            }

            if (dragLeftToRight) {
                ovalCurrentView = new RectF();
                // Example: item left 100, firstLineStartY 500 and target x 400 give a current oval
                // 100 to 400 wide and 350 to 650 tall, whose upper-left quarter rises from (100,
                // 500) to (250, 350).
                ovalCurrentView.set(draggingItemLeftX, firstLineStartY - 150, targetX, firstLineStartY + 150);

                ovalDestinationView = new RectF();
                // The destination oval shares the same top edge and x range, so its upper-right
                // quarter continues from the same apex. Its bottom depends on targetY, and
                // barSpacing / 2 is integer division, e.g. 25 gives 12.
                ovalDestinationView.set(draggingItemLeftX, firstLineStartY - 150, targetX, targetY + barSpacing / 2 - 30);
            } else {
                ovalCurrentView = new RectF();
                ovalCurrentView.set(targetX, firstLineStartY - 150, draggingItemLeftX, targetY + barSpacing / 2 - 30);

                ovalDestinationView = new RectF();
                ovalDestinationView.set(targetX, firstLineStartY - 150, draggingItemLeftX, firstLineStartY + 150);
            }
        }
        invalidate();
    }

    /**
     * The arrow is painted before super.onDraw, so any content the base View draws lands on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        canvasDrawArrow(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    private void canvasDrawArrow(Canvas canvas) {
        Path path = new Path();
        // Drawing an empty path leaves the canvas blank after clear() and before the first
        // draw() with a non-red color.
        if (clear || ovalCurrentView == null || ovalDestinationView == null){
            canvas.drawPath(path, new Paint());
            return;
        }

        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        path.moveTo(firstLineStartX, firstLineStartY);
        path.lineTo(firstLineEndX, firstLineEndY);

        Path pathSecond = new Path();
        pathSecond.moveTo(secondLineStartX, secondLineStartY);
        pathSecond.lineTo(secondLineEndX, secondLineEndY);

        pathSecond.moveTo(firstLineEndX, firstLineEndY);
        pathSecond.quadTo((secondLineEndX + firstLineEndX) / 2, (secondLineEndY + firstLineEndY) / 2 - ViewUtil.dpToPx(45f), secondLineEndX, secondLineEndY);

        pathSecond.moveTo(secondLineStartX, secondLineStartY);
        pathSecond.lineTo(secondLineEndX, secondLineEndY);

        pathSecond.moveTo(secondLineStartX, secondLineStartY);
        pathSecond.lineTo(secondLineStartX - ViewUtil.dpToPx(9f), secondLineStartY - ViewUtil.dpToPx(9f));

        pathSecond.moveTo(secondLineStartX, secondLineStartY);
        pathSecond.lineTo(secondLineStartX + ViewUtil.dpToPx(9f), secondLineStartY - ViewUtil.dpToPx(9f));

        // Angles start at 3 o'clock and sweep clockwise: 180 to 270 is the upper-left quarter and
        // 270 to 360 the upper-right, so the two arcs meet at the shared top centre.
        canvas.drawArc(ovalCurrentView, 180f, 90f, false, paint);
        canvas.drawArc(ovalDestinationView, 270f, 90f, false, paint);

        Path pathTriangle = new Path();
        // Filled head with its tip where the arc reaches the target side: the right edge at the
        // destination oval's centre height, or, right-to-left, the shared left edge at the current
        // oval's centre height. Its 20 px wide base sits 20 px above the tip, so it points down.
        if (dragLeftToRight) {
            pathTriangle.moveTo(ovalDestinationView.right, ovalDestinationView.centerY());
            pathTriangle.lineTo(ovalDestinationView.right + 10f, ovalDestinationView.centerY() - 20f);
            pathTriangle.lineTo(ovalDestinationView.right - 10, ovalDestinationView.centerY() - 20);
        } else {
            pathTriangle.moveTo(ovalDestinationView.left, ovalCurrentView.centerY());
            pathTriangle.lineTo(ovalDestinationView.left + 10f, ovalCurrentView.centerY() - 20f);
            pathTriangle.lineTo(ovalDestinationView.left - 10, ovalCurrentView.centerY() - 20);
        }
        pathTriangle.close();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(pathTriangle, paint);
    }
}
