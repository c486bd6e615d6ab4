// Part of the stand-in for the RMSwitch library: a small slide switch with two or three positions (0 = left).
// A tap moves it to the next position (wrapping round); a change of position tells the observers. It draws a
// plain track, grey at position 0 and green otherwise, with a white thumb.
package com.rm.rmswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

abstract class PositionSwitch extends View {

    private final int positions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int position;

    PositionSwitch(Context context, AttributeSet attrs, int positions) {
        super(context, attrs);
        this.positions = positions;
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        moveTo((position + 1) % positions);
        return super.performClick();
    }

    void moveTo(int newPosition) {
        if (newPosition != position) {
            position = newPosition;
            invalidate();
            positionChanged();
        }
    }

    abstract void positionChanged();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (24 * density * (positions == 2 ? 2 : 2.5f)), widthMeasureSpec),
                resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        paint.setColor(position == 0 ? 0xFFBDBDBD : 0xFF43A047);
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(r + position * (getWidth() - h) / (positions - 1), r, r * 0.8f, paint);
    }
}
