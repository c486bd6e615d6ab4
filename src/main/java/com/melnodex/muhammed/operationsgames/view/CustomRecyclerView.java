/*
 * A RecyclerView with its own touch handling switched off. onTouchEvent reports every event as
 * unhandled, so touches that reach it do not scroll the list and go back to its parent.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {
    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
