package com.dratania.equation.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class ViewUtil {

    /**
     * Hit test in window coordinates. It is true inside the view, inside the view extended 75dp
     * downward, or inside copies shifted 26dp left or right.
     */
    public static boolean inViewInBounds(View view, float x, float y) {
        Rect outRect = new Rect();
        Rect outRectPlus75 = new Rect();
        Rect outRectPlus26 = new Rect();
        Rect outRectMinus26 = new Rect();
        int[] location = new int[2];
        // The drawing rect is in the view's own coordinates; the offset below moves it into the
        // window.
        view.getDrawingRect(outRect);
        view.getDrawingRect(outRectPlus75);
        view.getDrawingRect(outRectPlus26);
        view.getDrawingRect(outRectMinus26);
        view.getLocationInWindow(location);
        outRect.offset(location[0], location[1]);
        outRectPlus75.offset(location[0], location[1]);
        // Only the bottom edge moves, so the top stays at the view's top.
        outRectPlus75.bottom = (int) (outRectPlus75.bottom + dpToPx(75));
        // A shifted copy, not a widened one. With a 100px view at x=200 and 26dp = 52px, the union
        // covers x 148..352.
        outRectPlus26.offset((int) (location[0] + dpToPx(26)), location[1]);
        outRectMinus26.offset((int) (location[0] - dpToPx(26)), location[1]);


        // The casts drop the fractional part of the touch point.
        return outRectPlus75.contains((int) x, (int) y)
                || outRect.contains((int) x, (int) y)
                || outRectPlus26.contains((int) x, (int) y)
                || outRectMinus26.contains((int) x, (int) y);
    }

    public static void setFractionConstraints(ViewGroup firstElement,
                                              ViewGroup secondElement,
                                              ConstraintLayout parentLayout,
                                              View barView) {
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning keeps the other children's constraints; applyTo writes the whole set back.
        constraintSet.clone(parentLayout);
        // Constraining of the first number, which is above the bar, to be centered horizontally
        // and above the bar.
        constraintSet.constrainHeight(firstElement.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainWidth(firstElement.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Constraining of the second number, which is centered below the bar.
        constraintSet.constrainHeight(secondElement.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainWidth(secondElement.getId(), ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // The bar is 4px high and its width follows its constraints.
        constraintSet.constrainHeight(barView.getId(), 4);
        constraintSet.constrainWidth(barView.getId(), 0);
        // connecting elements
        constraintSet.connect(firstElement.getId(), ConstraintSet.LEFT, barView.getId(), ConstraintSet.LEFT);
        constraintSet.connect(firstElement.getId(), ConstraintSet.RIGHT, barView.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(firstElement.getId(), ConstraintSet.BOTTOM, barView.getId(), ConstraintSet.TOP);
        constraintSet.connect(secondElement.getId(), ConstraintSet.LEFT, barView.getId(), ConstraintSet.LEFT);
        constraintSet.connect(secondElement.getId(), ConstraintSet.RIGHT, barView.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(secondElement.getId(), ConstraintSet.TOP, barView.getId(), ConstraintSet.BOTTOM);
        // connect bar view to its parent.
        constraintSet.connect(barView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(barView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(barView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(barView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        constraintSet.applyTo(parentLayout);
    }

    /**
     * Converts dp to px using the system display density.
     *
     * @param dp convert {@code dp} to pixels
     * @return the same value but returned the pixel dimension
     */
    public static float dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Uses the system density, e.g. 480 dpi gives a factor of 3, so 10dp becomes 30px.
        float px = dp * (displayMetrics.densityDpi / 160f);
        return px;
    }

    /**
     * Converts px to dp using the system display density.
     *
     * @param px convert {@code px} to dp
     * @return the same value but returned as dp
     */
    public static float pxToDp(float px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Inverse of dpToPx: at 480 dpi, 30px becomes 10dp.
        float dp = px / (displayMetrics.densityDpi / 160f);
        return dp;
    }

    /**
     * Blends two colors by interpolating their HSV components.
     *
     * @param color1 the color to start from
     * @param color2 the color to move towards
     * @param ratio  ranging from 0 to 1, how far to move from {@code color1} to {@code color2}.
     * @return an integer that represents the new color.
     */
    private int interpolateColor(int color1, int color2, float ratio) {
        float[] hsv1 = new float[3];
        float[] hsv2 = new float[3];

        Color.colorToHSV(color1, hsv1);
        Color.colorToHSV(color2, hsv2);
        for (int i = 0; i < 3; i++) {
            // Hue is blended linearly without wrapping, so 350 and 10 at ratio 0.5 give 180. The
            // results overwrite hsv2.
            hsv2[i] = interpolate(hsv1[i], hsv2[i], ratio);
        }
        return Color.HSVToColor(hsv2);
    }

    private float interpolate(float a, float b, float proportion) {
        // proportion 0 gives a and 1 gives b; values outside 0..1 extrapolate.
        return (a + ((b - a) * proportion));
    }
}
