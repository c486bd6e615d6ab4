package com.dratania.code.Games2D;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws view but sizes the shadow to dragView, placing the touch point at the event position, 40px
 * lower.
 */
class DragShadow extends View.DragShadowBuilder {
    final View dragView;
    final MotionEvent motionEvent;
    final Function2Layout owner;

    DragShadow(Function2Layout function2Layout, View view, View dragView, MotionEvent motionEvent){
        super(view);
        this.owner = function2Layout;
        this.dragView = dragView;
        this.motionEvent = motionEvent;
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        // shadow size
        size.set(dragView.getWidth(), dragView.getHeight());
        // finger position
        touch.set((int) motionEvent.getX(), (int) motionEvent.getY() + 40);
    }
}
