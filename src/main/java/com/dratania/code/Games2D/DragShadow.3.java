package com.dratania.code.Games2D;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag shadow as large as the dragged view.
 */
class DragShadow extends View.DragShadowBuilder {

    private View dragView;
    final private MotionEvent event;

    DragShadow(View view, View dragView, MotionEvent event) {
        super(view);
        this.dragView = dragView;
        this.event = event;
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        int width, height;
        width = dragView.getWidth();
        height = dragView.getHeight();
        size.set(width, height);

        float x = event.getX();
        float y = event.getY();
        // Moving the touch point 40px down draws the shadow 40px higher, above the finger.
        touch.set((int) x, (int) y + 40);
    }
}
