/*
 * Supplies a drag shadow drawn from one view but sized to another view, with its touch anchor
 * taken from a recorded motion event.
 */
package com.dratania.code.Games1D;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class DragShadow extends View.DragShadowBuilder {
    final View view;
    final MotionEvent motionEvent;
    final FunctionLayout functionLayout;

    DragShadow(FunctionLayout functionLayout, View shadowView, View v, MotionEvent event) {
        super(shadowView);
        this.functionLayout = functionLayout;
        this.view = v;
        this.motionEvent = event;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point touch) {
        outShadowSize.set(view.getWidth(), view.getHeight());
        // Moving the anchor 40 px down shifts the shadow 40 px up relative to the finger.
        touch.set((int) motionEvent.getX(), (int) motionEvent.getY() + 40);
    }
}
