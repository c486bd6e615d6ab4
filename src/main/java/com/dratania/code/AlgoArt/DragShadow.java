/*
 * Supplies the drag shadow for a block lifted from the function row. The shadow is sized like
 * dragView, and its touch point is 40 pixels below where the finger first grabbed it, so the
 * shadow rides that far above the finger.
 */
package com.dratania.code.AlgoArt;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class DragShadow extends View.DragShadowBuilder {

    final Function4Layout owner;
    final View dragView;
    final MotionEvent motionEvent;

    DragShadow(Function4Layout owner, View view, View dragView, MotionEvent e) {
        super(view);
        this.owner = owner;
        this.dragView = dragView;
        this.motionEvent = e;

    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        size.set(dragView.getWidth(), dragView.getHeight());
        touch.set((int) motionEvent.getX(), (int) motionEvent.getY() + 40);
    }
}
