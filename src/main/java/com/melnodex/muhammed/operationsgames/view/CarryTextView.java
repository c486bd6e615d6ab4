/*
 * Shows one carry digit inside a small ring, and swaps ring drawables to mark the normal,
 * highlighted, correct and wrong states. When it is built with click handling enabled, a
 * touch-down negates a non-zero carry before the usual touch handling runs.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.StringUtil;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

public class CarryTextView extends AppCompatTextView {

    private int carry;
    private boolean isClickEnabled = false;

    /**
     * Sets the carry first, so the text and the default carry color are in place, then applies the
     * plain ring, a 24dp square size and centered text.
     */
    public CarryTextView(Context context, int carry, boolean isClickEnabled) {
        super(context);
        setCarry(carry);
        setBackgroundResource(R.drawable.ic_ring);
        setLayoutParams(new LinearLayout.LayoutParams(ViewUtil.dpToPx(24f), ViewUtil.dpToPx(24f)));
        setGravity(Gravity.CENTER);
        this.isClickEnabled = isClickEnabled;
    }

    public CarryTextView(Context context) {
        super(context);
    }

    public void highLight() {
        setBackgroundResource(R.drawable.orange_ring);
    }

    public void removeHighLight() {
        // Compares drawable constant states to learn whether the current background is the green
        // ring. A correct mark survives, and anything else, such as the orange highlight, reverts
        // to the plain ring.
        if (getResources().getDrawable(R.drawable.ic_green_ring).getConstantState() == getBackground().getConstantState()) {
            setBackgroundResource(R.drawable.ic_green_ring);
        } else
            setBackgroundResource(R.drawable.ic_ring);
    }

    public void setWrong() {
        setBackgroundResource(R.drawable.ic_ring);
        setActivated(true);
        setTextColor(getResources().getColor(R.color.transRed));
    }

    public int getCarry() {
        return carry;
    }

    public void setCarry(int carry) {
        this.carry = carry;
        // Every call resets the text color to the carry color, so it also clears the red or green
        // text set by setWrong or setCorrect.
        setText(StringUtil.valueOf(getContext(), carry));
        setTextColor(Constants.CARRY_COLOR);
    }

    public void setCorrect() {
        setBackgroundResource(R.drawable.ic_green_ring);
        setTextColor(getResources().getColor(R.color.green));
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isClickEnabled) {
            boolean flag = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    flag = true;
                    break;
                case MotionEvent.ACTION_UP:
                    flag = false;
                    break;
            }
            // flip the sign of a non-zero carry on touch down
            if (flag && carry != 0) {
                setCarry(carry * -1);
            }
        }
        // Always passes the event on to the superclass, so click listeners still fire after the
        // sign flip.
        return super.onTouchEvent(ev);
    }

}
