package com.dratania.equation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Scrolled from code only (scrollBy while dragging on empty space). It never consumes a touch,
 * so the game's own touch handler sees every drag.
 */
public class HScroll extends HorizontalScrollView {

    public HScroll(Context context) {
        super(context);
    }

    public HScroll(Context context, AttributeSet attrs) {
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
