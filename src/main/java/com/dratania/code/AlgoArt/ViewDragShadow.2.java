package com.dratania.code.AlgoArt;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag shadow the same size as the dragged view.
 */
class ViewDragShadow extends View.DragShadowBuilder {
    final Function5Layout owner;
    final View view;
    final MotionEvent motionEvent;

    ViewDragShadow(Function5Layout function5Layout, View currentView, View view, MotionEvent motionEvent) {
        super(currentView);
        this.owner = function5Layout;

        this.view = view;
        this.motionEvent = motionEvent;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(view.getWidth(), view.getHeight());
        // The touch point sits 40 px below the finger's spot on the view, so the shadow is drawn
        // 40 px higher than the view was.
        outShadowTouchPoint.set((int) motionEvent.getX(), (int) motionEvent.getY() + 40);
    }
}
