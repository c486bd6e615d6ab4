/*
 * Sizes an inner progress view to a share of its holder's width on every layout pass. setProgress
 * only stores the value, either at once or through animator frames, and then asks for a new
 * layout; onLayout turns the stored value into a width. Animation is used only after
 * enableAnimation has been called, and its length is set by setAnimationSpeedScale.
 */
package com.dratania.stdlib.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratania.stdlib.databinding.LayoutTextRoundCornerProgressBarBinding;

/**
 * A rounded progress bar out of 100 with a text on it: the progress part fills that share of the
 * holder's width, optionally growing to it in an animation.
 */
public class TextRoundCornerProgressBar extends FrameLayout {
    private final LayoutTextRoundCornerProgressBarBinding binding;
    private int progress;
    private boolean animationEnabled;
    private float animationSpeedScale = 1f;

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutTextRoundCornerProgressBarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setProgress(int progress) {
        if (animationEnabled) {
            // Animates from the value last stored, so a call during a running animation starts
            // from where that animation had got to.
            ValueAnimator animator = ValueAnimator.ofInt(this.progress, progress);
            // The scale divides a one-second base: a scale of 2 gives 500 ms.
            animator.setDuration((long) (1000 / animationSpeedScale));
            animator.addUpdateListener(a -> {
                this.progress = (int) a.getAnimatedValue();
                requestLayout();
            });
            animator.start();
        } else {
            this.progress = progress;
            requestLayout();
        }
    }

    public void setProgressText(String text) {
        binding.tvProgress.setText(text);
    }

    public void enableAnimation() {
        animationEnabled = true;
    }

    public void setAnimationSpeedScale(float scale) {
        animationSpeedScale = scale;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Progress is clamped to 0..100 before scaling. For example, a 300 px holder at progress
        // 40 gives 300 * 40 / 100 = 120 px, and the integer division drops any remainder.
        int width = binding.layoutProgressHolder.getWidth() * Math.max(0, Math.min(progress, 100)) / 100;
        ViewGroup.LayoutParams params = binding.layoutProgress.getLayoutParams();
        // Layout params are set only when the width changes, because setting them asks for yet
        // another layout pass.
        if (params.width != width) {
            params.width = width;
            binding.layoutProgress.setLayoutParams(params);
        }
    }
}
