// Stand-in for the EasyFlipView library: a FrameLayout whose first child is the back side and second child the
// front side. It starts on the front; a flip shows the other side at once (no 3D animation) and, when animated,
// tells the listener after the flip duration. Flips asked for while one is running are ignored. With flip on
// touch (app:flipOnTouch, default true) an enabled view flips itself when tapped.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dratania.stdlib.R;

public class EasyFlipView extends FrameLayout {

    public enum FlipState {
        FRONT_SIDE, BACK_SIDE
    }

    public interface OnFlipAnimationListener {
        void onViewFlipCompleted(EasyFlipView easyFlipView, FlipState newCurrentSide);
    }

    private FlipState state = FlipState.FRONT_SIDE;
    private boolean flipOnTouch = true;
    private int flipDuration = 400;
    private boolean flipping;
    private OnFlipAnimationListener listener;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyFlipView);
        flipOnTouch = a.getBoolean(R.styleable.EasyFlipView_flipOnTouch, true);
        flipDuration = a.getInt(R.styleable.EasyFlipView_flipDuration, 400);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    public void flipTheView() {
        flipTheView(true);
    }

    public void flipTheView(boolean withAnimation) {
        if (flipping || getChildCount() < 2) {
            return;
        }
        state = state == FlipState.FRONT_SIDE ? FlipState.BACK_SIDE : FlipState.FRONT_SIDE;
        showSide();
        if (withAnimation) {
            flipping = true;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                flipping = false;
                flipCompleted();
            }, flipDuration);
        } else {
            flipCompleted();
        }
    }

    public void setFlipOnTouch(boolean flipOnTouch) {
        this.flipOnTouch = flipOnTouch;
    }

    public void setOnFlipListener(OnFlipAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !flipOnTouch) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            flipTheView();
        }
        return true;
    }

    private void flipCompleted() {
        if (listener != null) {
            listener.onViewFlipCompleted(this, state);
        }
    }

    private void showSide() {
        if (getChildCount() >= 2) {
            getChildAt(0).setVisibility(state == FlipState.BACK_SIDE ? VISIBLE : INVISIBLE);
            getChildAt(1).setVisibility(state == FlipState.FRONT_SIDE ? VISIBLE : INVISIBLE);
        }
    }
}
