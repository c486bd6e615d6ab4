/*
 * Draws a progress image stretched over the whole view and paints a background-colored rectangle
 * over the part past the current percentage. The cover color is picked once, at construction, from
 * CommonKeyValueStore.getUserMode(): the light color when it returns false, the dark one
 * otherwise. Each onDraw requests another draw, so the view keeps redrawing and a setProgress
 * change shows on the next frame.
 */
package com.dratania.fraction.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.fraction.R;

public class ProgressBar extends View {

    private final Drawable velocityScaleDrawable;
    private final Paint paint;
    private int progress = 0;
    private final Rect scale;

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        velocityScaleDrawable = ResourcesCompat.getDrawable(
                context.getResources(),
                R.drawable.progress,
                context.getTheme()
        );
        paint = new Paint();
        int color = !CommonKeyValueStore.getUserMode() ?
                getResources().getColor(R.color.bgProgressLight) :
                getResources().getColor(R.color.bgProgressDark);
        paint.setColor(color);
        scale = new Rect();
    }

    private boolean isFirstDraw = true;

    /**
     * Taken as a percentage; no redraw is requested here, and the ongoing redraw in onDraw picks
     * up the new value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        velocityScaleDrawable.setBounds(0, 0, width, height);
        // Cover the part of the drawable beyond the current progress
        scale.left = progress * width / 100;
        scale.top = 0;
        scale.right = width;
        scale.bottom = height;
        isFirstDraw = false;
        velocityScaleDrawable.draw(canvas);
        canvas.drawRect(scale, paint);
        // Schedules the next draw, so onDraw keeps running.
        invalidate();
    }

}
