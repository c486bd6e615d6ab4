package com.dratania.equation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scrolled from code only (scrollBy while dragging on empty space). It never consumes a touch,
 * so the game's own touch handler sees every drag.
 */
public class VScroll extends ScrollView {

    public VScroll(Context context) {
        super(context);
    }

    public VScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
