package com.dratania.stdlib.ProgressAnimation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Moves a ring's score from a start score (by default the one it shows when the animation is
 * made) to the given one.
 */
public class CircularAnimation extends Animation {
    private final CircularView view;
    private final int fromScore;
    private final int toScore;

    public CircularAnimation(CircularView view, int toScore) {
        this(view, view.getScore(), toScore);
    }

    public CircularAnimation(CircularView view, int fromScore, int toScore) {
        this.view = view;
        this.fromScore = fromScore;
        this.toScore = toScore;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        view.setScore((int) (fromScore + (toScore - fromScore) * interpolatedTime));
    }
}
