package com.dratania.code.Games2D;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag shadow the size of dragView, grabbed at the touch point of motionEvent.
 */
class DragShadow extends View.DragShadowBuilder {

    View dragView;
    MotionEvent motionEvent;
    final FunctionLayoutD owner;

    DragShadow(final FunctionLayoutD functionLayout, View view, View dragView, MotionEvent motionEvent) {
        super(view);
        owner = functionLayout;
        this.dragView = dragView;
        this.motionEvent = motionEvent;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(dragView.getWidth(), dragView.getHeight());
        // 40 px lower than the touch point, matching the shadow built in FunctionLayoutD.onTouch.
        outShadowTouchPoint.set((int) motionEvent.getX(), (int) motionEvent.getY() + 40);
    }
}
