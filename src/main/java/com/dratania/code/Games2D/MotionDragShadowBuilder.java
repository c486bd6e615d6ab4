/*
 * Builds the drag shadow for onTouch at the dragged view's size, held at the point where the
 * finger touched it and shifted 40 px down, so the shadow sits above the finger.
 */
package com.dratania.code.Games2D;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class MotionDragShadowBuilder extends View.DragShadowBuilder {
    final MotionEvent motionEvent;
    final View dragView;
    final FunctionLayout functionLayout;

    MotionDragShadowBuilder(FunctionLayout functionLayout, View dragShadow, View dragView, MotionEvent motionEvent) {
        super(dragShadow);
        this.functionLayout = functionLayout;
        this.dragView = dragView;
        this.motionEvent = motionEvent;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(dragView.getWidth(), dragView.getHeight());
        // The event's coordinates are relative to the touched view.
        outShadowTouchPoint.set((int) motionEvent.getX(), (int) motionEvent.getY() + 40);
    }
}
