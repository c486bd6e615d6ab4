/*
 * Drag shadow for a PlayLayout drag. It draws the view given to super, takes its size from a
 * second view and places its touch point from the starting MotionEvent.
 */
package com.dratania.code.AlgoArt;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class PlayLayoutDragShadow extends View.DragShadowBuilder {
    final PlayLayout playLayout;
    final View view;
    final MotionEvent motionEvent;

    PlayLayoutDragShadow(PlayLayout layout, View v, View view, MotionEvent e) {
        super(v);
        playLayout = layout;
        this.view = view;
        motionEvent = e;
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        outShadowSize.set(view.getWidth(), view.getHeight());
        // Adding 40 px to y puts the finger lower inside the shadow, so the shadow sits higher on
        // screen.
        outShadowTouchPoint.set(((int) motionEvent.getX()),  ((int) motionEvent.getY()) + 40);
    }

}
