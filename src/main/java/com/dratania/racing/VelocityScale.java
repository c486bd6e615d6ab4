package com.dratania.racing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speed gauge: a half circle of five segments, one per speed level, lit up to the car's speed
 * level, and a needle at the car's velocity out of the highest velocity it can reach.
 */
public class VelocityScale extends View {

    private static final int[] LEVEL_COLORS = {0xFF4CAF50, 0xFF8BC34A, 0xFFFFC107, 0xFFFF9800, 0xFFF44336};
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int speedLevel = 1;
    // velocity out of the maximum, 0 to 1
    private float fraction;

    public VelocityScale(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.BLACK);
    }

    public void setVelocity(float velocity, float maxVelocity, int speedLevel) {
        this.fraction = Math.max(0f, Math.min(1f, velocity / maxVelocity));
        this.speedLevel = speedLevel;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = Math.min(getWidth() / 2f, getHeight()) / 5f;
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        arcPaint.setStrokeWidth(stroke);
        for (int i = 0; i < LEVEL_COLORS.length; i++) {
            arcPaint.setColor(i < speedLevel ? LEVEL_COLORS[i] : Color.LTGRAY);
            canvas.drawArc(oval, 180 + i * 36, 35, false, arcPaint);
        }
        double angle = Math.PI + Math.PI * fraction;
        needlePaint.setStrokeWidth(stroke / 3);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), needlePaint);
    }
}
