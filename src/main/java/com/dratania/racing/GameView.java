package com.dratania.racing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The race track: an oval run round once per lap, the start line at the top and the car as a dot.
 */
public class GameView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint carPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    // part of the current lap already driven, 0 to 1
    private float lapFraction;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(Color.DKGRAY);
        linePaint.setColor(Color.WHITE);
        carPaint.setColor(Color.RED);
    }

    /**
     * Places the car after distance of a race of laps laps over trackDistance.
     */
    public void setPosition(float distance, float trackDistance, int laps) {
        float lapLength = trackDistance / laps;
        lapFraction = distance >= trackDistance ? 1f : (distance % lapLength) / lapLength;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth(), getHeight()) / 8f;
        trackPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(oval, trackPaint);
        linePaint.setStrokeWidth(stroke / 4);
        canvas.drawLine(oval.centerX(), oval.top - stroke / 2, oval.centerX(), oval.top + stroke / 2, linePaint);
        // clockwise from the start line at the top
        double angle = 2 * Math.PI * lapFraction - Math.PI / 2;
        float x = oval.centerX() + (float) (oval.width() / 2 * Math.cos(angle));
        float y = oval.centerY() + (float) (oval.height() / 2 * Math.sin(angle));
        canvas.drawCircle(x, y, stroke * 0.6f, carPaint);
    }
}
