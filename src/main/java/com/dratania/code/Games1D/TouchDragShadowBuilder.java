/*
 * Drag shadow sized to the dragged view, held at the touch point inside it.
 */
package com.dratania.code.Games1D;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

class TouchDragShadowBuilder extends View.DragShadowBuilder {
  final View view;
  final MotionEvent motionEvent;
  final PlayLayout playLayout;

  TouchDragShadowBuilder(PlayLayout playLayout, View view, View v, MotionEvent event) {
    super(view);
    this.playLayout = playLayout;
    this.view = v;
    this.motionEvent = event;
  }

  @Override
  public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
    outShadowSize.set(view.getWidth() >= 0 ? view.getWidth() : 0, view.getHeight() >= 0 ? view.getHeight() : 0);
    // Touch point 40px below the finger position, so the shadow is drawn 40px higher than the view
    // was.
    outShadowTouchPoint.set(Math.max((int)(motionEvent.getX()), 0), Math.max((int)(motionEvent.getY()) + 40, 0));
  }
}
