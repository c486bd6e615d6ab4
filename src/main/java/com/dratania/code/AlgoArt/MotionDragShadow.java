/*
 * Drag shadow that takes its size from view v, not from the anchor it draws. Negative sizes are
 * clamped to 0, and the touch point sits 40 px below the finger, never below 0, so the shadow
 * appears above it.
 */
package com.dratania.code.AlgoArt;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class MotionDragShadow extends View.DragShadowBuilder{
    final AlgoFragment algoFragment;
    final View view;
    final MotionEvent motionEvent;
    MotionDragShadow(AlgoFragment algoFragment, View anchor, View v, MotionEvent  motionEvent) {
        super(anchor);
        this.algoFragment = algoFragment;
        view = v;
        this.motionEvent = motionEvent;
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        shadowSize.set(view.getWidth()>=0?view.getWidth():0, view.getHeight()>=0?view.getHeight():0);
        shadowTouchPoint.set(Math.max((int)motionEvent.getX(),0),Math.max(  (int)motionEvent.getY()+40,0));
    }
}
