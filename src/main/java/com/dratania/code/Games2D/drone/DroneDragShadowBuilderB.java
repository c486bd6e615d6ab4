package com.dratania.code.Games2D.drone;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * Same as DroneDragShadowBuilder: shadow drawn by the view passed to super, sized from dragView;
 * droneFragment is only stored.
 */
class DroneDragShadowBuilderB extends View.DragShadowBuilder
{
    final DroneFragment droneFragment;
    final View dragView;
    final MotionEvent motionEvent;
    DroneDragShadowBuilderB(DroneFragment droneFragment, View view, View dragView, MotionEvent motionEvent) {
        super(view);
        this.droneFragment = droneFragment;
        this.dragView = dragView;
        this.motionEvent = motionEvent;
    }

    /**
     * The touch point is the spot in the shadow placed under the finger. Adding 40 to y draws the
     * shadow 40 raw pixels (not dp) higher than the press point.
     */
    public void onProvideShadowMetrics(Point size, Point touch)  {
        int width;
        int height;
        // The local names are swapped: height holds the width and width holds the height, so
        // size.set still receives (width, height).
        height = dragView.getWidth();
        width = dragView.getHeight();
        // Shadow has the full size of the dragged view
        size.set(height, width);
        // Touch point follows the finger, shifted down a little
        touch.set((int) (motionEvent.getX()), (int) (motionEvent.getY() + 40));
    }
}
