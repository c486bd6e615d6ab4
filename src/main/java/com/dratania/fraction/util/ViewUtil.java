/*
 * Static helpers for touch hit-testing and for building rows of factor views. Hit tests compare
 * screen coordinates against a view's drawing rectangle moved to its screen position. Several also
 * retry the point shifted by fixed dp amounts, so a touch slightly beside the view still counts.
 * The layout builders fill a ViewGroup with FactorText views, each followed by a "×" TextView.
 * They then either remove the trailing "×" when the number is fully factored, or append the
 * ComposedText showing the remaining value.
 */
package com.dratania.fraction.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.fraction.R;
import com.dratania.fraction.activity.DecompositionActivity;
import com.dratania.fraction.models.ComposedNumber;
import com.dratania.fraction.view.ComparisonTextView;
import com.dratania.fraction.view.ComposedText;
import com.dratania.fraction.view.FactorText;

public class ViewUtil {
    /**
     * X and Y are screen coordinates. The drawing rectangle is in the view's own coordinates, so
     * offsetting it by getLocationOnScreen puts both in the same space; the casts truncate.
     */
    public static boolean inViewInBounds(View view, float X, float Y) {
        Rect outRect = new Rect();
        view.getDrawingRect(outRect);

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        outRect.offset(location[0], location[1]);

        return outRect.contains((int) X, (int) Y);
    }

    /**
     * Tests only the vertical band of the view on screen, with both edges inclusive; the
     * horizontal position is not checked.
     */
    public static boolean inTouchInHitArea(View view, float y) {
        int[] location = new int[2];

        view.getLocationOnScreen(location);
        int hotZoneTop = location[1];
        int hotZoneBottom = hotZoneTop + view.getHeight();
        return y >= hotZoneTop && y <= hotZoneBottom;
    }

    /**
     * Returns the first FactorText child hit at the touch point or at one of three shifted points.
     * For Arabic, the child at the mirrored index is returned instead: with 5 children, a hit on
     * child 0 returns child 4.
     */
    public static FactorText getFactorTextWithinBounds(ViewGroup parent, float X, float Y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View current = parent.getChildAt(i);
            // Y minus 26dp accepts a touch up to 26dp below the view. X minus and plus 16dp accept
            // a touch up to 16dp to its right or left.
            if (inViewInBounds(current, X, Y) || inViewInBounds(current, X, Y - dpToPx(26)) || inViewInBounds(current, X - dpToPx(16), Y) || inViewInBounds(current, X + dpToPx(16), Y)) {
                if (current instanceof FactorText) {
                    if (CommonKeyValueStore.isArabicLanguage()) {
                        current = parent.getChildAt(parent.getChildCount() - 1 - i);
                    }
                    return (FactorText) current;
                }
            }
        }
        return null;
    }

    /**
     * Scales by densityDpi/160 and truncates, so 16dp at 480 dpi is 48 px. It uses the system
     * display metrics rather than a context's.
     */
    public static int dpToPx(float dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * (displayMetrics.densityDpi / 160f));
    }

    /**
     * x is not used; the second test accepts a touch up to 36dp below the layout's band.
     */
    public static boolean isInsideLayoutHitArea(float x, float y, ViewGroup layout) {
        return ViewUtil.inTouchInHitArea(layout, y) || ViewUtil.inTouchInHitArea(layout, y - dpToPx(26 + 10));
    }

    /**
     * Same four-point test as getFactorTextWithinBounds, but with a 36dp vertical shift.
     */
    public static boolean isInsideLayout(float x, float y, ViewGroup layout) {
        return ViewUtil.inViewInBounds(layout, x, y) || ViewUtil.inViewInBounds(layout, x, y - dpToPx(26 + 10)) || ViewUtil.inViewInBounds(layout, x - dpToPx(16), y) || ViewUtil.inViewInBounds(layout, x + dpToPx(16), y);
    }

    /**
     * Every factor is followed by a "×", so a row of n factors ends with a "×" child. The symbol's
     * side padding is 6dp, while its top and bottom padding are 4 raw pixels.
     */
    private static void addFactorText(Context context, int factor, ViewGroup viewGroup, int colorId) {
        FactorText factorText = new FactorText(context, factor);
        setTextStyle(factorText);
        factorText.setTextColor(context.getResources().getColor(colorId));
        TextView multiplySymbol = new TextView(context);
        multiplySymbol.setText("×");
        multiplySymbol.setGravity(Gravity.CENTER);
        multiplySymbol.setTextSize(DecompositionActivity.TEXT_SIZE);
        multiplySymbol.setPadding(ViewUtil.dpToPx(6), 4, ViewUtil.dpToPx(6), 4);
        viewGroup.addView(factorText);
        viewGroup.addView(multiplySymbol);
    }

    public static void addEqualsTextView(Context context, LinearLayout currentNotSubmittedAnswerValue) {
        TextView equalTextView = new TextView(context);
        equalTextView.setText("=");
        setTextStyle(equalTextView);

        currentNotSubmittedAnswerValue.addView(equalTextView);
    }

    /**
     * 8dp padding on all sides and the shared text size.
     */
    public static void setTextStyle(TextView textView) {
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(DecompositionActivity.TEXT_SIZE);
        int paddingPx = ViewUtil.dpToPx(8);
        textView.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
    }

    /**
     * Rebuilds the row from scratch. A remaining value of 1 with at least one factor counts as
     * fully factored: the factors turn green, the last "×" is removed, and no number is shown.
     * Otherwise the remaining value follows, in green when isPrime holds. Example: factors [2, 2]
     * with 3 left shows "2 × 2 × 3" with a green 3.
     */
    public static void prepareComposerLayout(Context context, ComposedText composedNumberView, ViewGroup viewGroup) {
        ComposedNumber composedNumber = composedNumberView.getNumber();
        viewGroup.removeAllViews();
        for (int factor : composedNumber.getFactors()) {
            addFactorText(context, factor, viewGroup, composedNumber.getNumber() == 1 && !composedNumber.getFactors().isEmpty() ? R.color.green : R.color.text_color_light);
        }

        if (composedNumber.getNumber() == 1 && !composedNumber.getFactors().isEmpty()) {
            if (viewGroup.getChildCount() != 0) {
                // This child is the "×" after the last factor.
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
            }
        } else {
            composedNumberView.setText(StringUtil.valueOf(composedNumber.getNumber()));
            if (MathUtil.isPrime(composedNumber.getNumber()))
                composedNumberView.setTextColor(context.getResources().getColor(R.color.green));
            else
                composedNumberView.setTextColor(context.getResources().getColor(R.color.text_color));
            setTextStyle(composedNumberView);
            viewGroup.addView(composedNumberView);
        }
    }

    /**
     * Differs from the other overload in two ways. Factor colour comes from result rather than
     * from being fully factored. A non-prime remaining value is also copied into regular, while a
     * prime one leaves regular unchanged.
     */
    public static void prepareComposerLayout(Context context, ComposedText composedNumberView, TextView regular, ViewGroup viewGroup, boolean result) {
        ComposedNumber composedNumber = composedNumberView.getNumber();
        viewGroup.removeAllViews();
        for (int factor : composedNumber.getFactors()) {
            addFactorText(context, factor, viewGroup, result ? R.color.green : R.color.text_color_light);
        }

        if (composedNumber.getNumber() == 1 && !composedNumber.getFactors().isEmpty()) {
            if (viewGroup.getChildCount() != 0) {
                viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
            }
        } else {
            composedNumberView.setText(StringUtil.valueOf(composedNumber.getNumber()));
            if (MathUtil.isPrime(composedNumber.getNumber()))
                composedNumberView.setTextColor(context.getResources().getColor(R.color.green));
            else {
                regular.setText(StringUtil.valueOf(composedNumber.getNumber()));
                composedNumberView.setTextColor(context.getResources().getColor(R.color.text_color));
            }
            setTextStyle(composedNumberView);
            viewGroup.addView(composedNumberView);
        }
    }

    /**
     * Builds a new horizontal row of factors and always ends it with a ComposedText for the
     * remaining value, even when that value is 1. The row is then added to the given layout, with
     * 8 raw pixels of padding.
     */
    public static void addComposedNumberLayout(Context context, ComposedNumber composedNumber, LinearLayout currentNotSumbittedAnswer,
                                               Action<View> onClickListener) {
        LinearLayout composedNumberLayout = new LinearLayout(context);
        composedNumberLayout.setGravity(Gravity.CENTER);
        composedNumberLayout.setOrientation(LinearLayout.HORIZONTAL);
        composedNumberLayout.setPadding(8, 8, 8, 8);
        for (int factor : composedNumber.getFactors()) {
            addFactorText(context, factor, composedNumberLayout, R.color.text_color_light);
        }

        ComposedText composedNumberView = new ComposedText(context, composedNumber);
        composedNumberView.setText(StringUtil.valueOf(composedNumber.getNumber()));
        setTextStyle(composedNumberView);
        composedNumberLayout.addView(composedNumberView);
        currentNotSumbittedAnswer.addView(composedNumberLayout);
    }

    /**
     * Same four-point search as getFactorTextWithinBounds, without the Arabic mirroring.
     */
    public static ComparisonTextView getComparisonTextWithinBounds(ViewGroup parent, float x, float y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View current = parent.getChildAt(i);
            if (inViewInBounds(current, x, y) || inViewInBounds(current, x, y - dpToPx(26)) || inViewInBounds(current, x - dpToPx(16), y) || inViewInBounds(current, x + dpToPx(16), y)) {
                if (current instanceof ComparisonTextView) {
                    return (ComparisonTextView) current;
                }
            }
        }
        return null;
    }
}
