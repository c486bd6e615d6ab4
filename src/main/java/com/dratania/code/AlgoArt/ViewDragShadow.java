package com.dratania.code.AlgoArt;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Drag shadow sized from v rather than the anchor it draws. The touch point is 40 px below the
 * finger's position, so the shadow shows above the finger. The owner (fragment or layout) is only
 * kept.
 */
class ViewDragShadow extends View.DragShadowBuilder{
    final Object owner;
    final View view;
    final MotionEvent motionEvent;
    ViewDragShadow(AlgoFragment algoFragment,View anchor, View v, MotionEvent  motionEvent) {
        this((Object) algoFragment, anchor, v, motionEvent);
    }

    ViewDragShadow(Function5Layout function5Layout, View currentView, View view, MotionEvent motionEvent) {
        this((Object) function5Layout, currentView, view, motionEvent);
    }

    private ViewDragShadow(Object owner, View anchor, View v, MotionEvent motionEvent) {
        super(anchor);
        this.owner = owner;
        view = v;
        this.motionEvent = motionEvent;
    }

    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        shadowSize.set(view.getWidth(), view.getHeight());
        shadowTouchPoint.set((int)motionEvent.getX(),(int)  motionEvent.getY()+40);
    }
}
