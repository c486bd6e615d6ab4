package com.dratania.code.Games2D;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws view but sizes the shadow to dragView, placing the touch point at the event position, 40px
 * lower, so the shadow shows above the finger. The owner layout, when given, is only kept.
 */
class DragShadow extends View.DragShadowBuilder {
    final View dragView;
    final MotionEvent motionEvent;
    final Object owner;

    DragShadow(Function2Layout function2Layout, View view, View dragView, MotionEvent motionEvent){
        this((Object) function2Layout, view, dragView, motionEvent);
    }

    DragShadow(final FunctionLayoutD functionLayout, View view, View dragView, MotionEvent motionEvent) {
        this((Object) functionLayout, view, dragView, motionEvent);
    }

    DragShadow(View view, View dragView, MotionEvent event) {
        this((Object) null, view, dragView, event);
    }

    private DragShadow(Object owner, View view, View dragView, MotionEvent motionEvent) {
        super(view);
        this.owner = owner;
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
