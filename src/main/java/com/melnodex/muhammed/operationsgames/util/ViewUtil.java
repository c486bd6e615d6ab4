/*
 * Static view helpers for the drag-and-drop digit screens. They cover screen-coordinate hit tests
 * on views, creating a floating copy of a dragged `TextView` near the touch point, styling digit
 * cells, and converting dp to pixels from the system display density. The hit tests compare raw
 * screen coordinates against each view's on-screen rectangle. That lets callers test children of
 * different parents with one touch point.
 */
package com.melnodex.muhammed.operationsgames.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnodex.muhammed.operationsgames.R;

public class ViewUtil {
    /**
     * `getDrawingRect` gives the view's local bounds. Offsetting them by the on-screen location
     * moves them into screen space, so `x` and `y` must be screen coordinates. The floats are
     * truncated to whole pixels before the test.
     */
    public static  boolean inViewInBounds(View view, float x, float y) {
        Rect outRect = new Rect();
        view.getDrawingRect(outRect);

        int location[] = new int[2];
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);

        return outRect.contains((int) x, (int) y);

    }

    /**
     * Creates a new `TextView` with the same text as `view`, places it relative to (x, y), and
     * adds it to `container`. The original view is left unchanged.
     */
    public static void addMovingFactor(Context context,TextView view,ViewGroup container, float x, float y) {
        TextView test = new TextView(context);
        test.setText(view.getText());
        setMovingTextStyle(x, y, test);
        container.addView(test);
    }

    private static void setMovingTextStyle(float x, float y, TextView factorTextView ) {
        factorTextView.setGravity(Gravity.CENTER);
        factorTextView.setTextSize(28);
        // Measuring with UNSPECIFIED specs gives the view its natural size. Without this,
        // `getMeasuredWidth` below would be 0 because the view has not been laid out yet.
        factorTextView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // Places the copy 100dp above the point and one full text width to its left. For example,
        // a 60px-wide copy at x=500 gets its left edge at x=440.
        factorTextView.setY(y - dpToPx(100));
        factorTextView.setX(x - factorTextView.getMeasuredWidth());

    }


    /**
     * With `padding` false, the existing padding is kept. Only size, background, gravity and
     * layout params are set.
     */
    public static void setNormalTextStyle(TextView textView, boolean padding) {
        textView.setTextSize(Constants.TEXT_SIZE);
        textView.setBackgroundResource(R.drawable.ic_trans_rect);
        textView.setGravity(Gravity.CENTER);
        if(padding) {
            textView.setPadding(dpToPx(4), Constants.TOP, dpToPx(4), Constants.BOTTOM);
        }
        // If the view's layout params are not `ConstraintLayout.LayoutParams`, the cast fails; if
        // it has none, the access fails. Either way, the catch gives it new `LinearLayout` params
        // with the same width and margins.
        try {
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            // `TEXT_SIZE / 28f * 28f` equals `TEXT_SIZE`, so the width is 70dp with the current
            // constant.
            params.width = dpToPx(Constants.TEXT_SIZE / 28f * 28f);
            params.setMargins(ViewUtil.dpToPx(4), 0, ViewUtil.dpToPx(4), 0);
            textView.setLayoutParams(params);
        }
        catch(Exception e) {
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(dpToPx(Constants.TEXT_SIZE / 28f * 28f), LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ViewUtil.dpToPx(4), 0, ViewUtil.dpToPx(4), 0);
            textView.setLayoutParams(params);
        }
    }

    public static boolean pureInViewBounds(View view, float x, float y) {
        Rect outRect = new Rect();
        view.getDrawingRect(outRect);

        int location[] = new int[2];
        view.getLocationOnScreen(location);
        outRect.offset(location[0], location[1]);

        return outRect.contains((int) x, (int) y);
    }

    /**
     * Multiplies by `densityDpi/160` and truncates the result. For example, at 480dpi, 35dp
     * becomes 105px, and 4.5dp becomes 13px. It uses system resources, not an activity context.
     */
    public static  int dpToPx(float dp) {
        return (int) (dp * ((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static  void setTextStyle(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(Constants.TEXT_SIZE);
        textView.setPadding(
                dpToPx(8),
                dpToPx(8),
                dpToPx(8),
                dpToPx(8)
        );
    }


    /**
     * Returns the first child, in child order, that is a `TextView` and contains the point, the
     * point 8dp higher, or the point 8dp further left. Children that are hit but are not
     * `TextView`s are skipped. Returns null if nothing matches.
     */
    public static  TextView getFactorTextWithinBounds(ViewGroup mLayout ,float x, float y) {
        for (int i = 0; i < mLayout.getChildCount(); i++)
        {
            View childAt = mLayout.getChildAt(i);
            boolean isInBounds = pureInViewBounds(childAt, x, y) ||
                    pureInViewBounds(childAt, x, y - dpToPx(8)) ||
                    pureInViewBounds(childAt, x - dpToPx(8),y) ||
                    pureInViewBounds(childAt, x - dpToPx(8), y);

            if (isInBounds && childAt instanceof TextView) {
               return (TextView)childAt;
            }
        }
        return null;
    }
}
