/*
 * Custom FrameLayout that fills itself from the racing_large_logo_view layout when built through
 * the one-, two- or three-argument constructor, since the shorter ones chain into the
 * three-argument one, which calls initUi. Its drag and touch listener callbacks decline every
 * event.
 */
package com.dratania.stdlib.Games;

import android.content.Context;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.dratania.stdlib.R;

public class RacingLargeLogoView extends FrameLayout implements View.OnDragListener, View.OnTouchListener {
    LayoutInflater inflater;
    public RacingLargeLogoView(Context context) {
        this(context,null);
    }

    public RacingLargeLogoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RacingLargeLogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUi();
    }

    public RacingLargeLogoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Inflates the racing layout with this view as root and attaches it. A missing inflater
     * service leaves the view empty instead of failing.
     */
    private void initUi(){
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.layout.racing_large_logo_view, this);
    }

    /**
     * Returning false reports the drag as not handled.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
