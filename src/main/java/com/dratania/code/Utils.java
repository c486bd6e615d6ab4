/*
 * Static helpers for views and strings. They fade views in and out, convert dp to pixels, swap
 * Western digits for Arabic-Indic ones, check for null or empty strings, and smoothly scroll a
 * ScrollView. They also join level ids with "O" and divide a pixel size by the font scale. Both
 * fade helpers use the view's ViewPropertyAnimator. showAndFade cancels any running animation and
 * clears its listener first, so a fade-out still in progress cannot hide the view after it has
 * been shown.
 */
package com.dratania.code;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.text.DecimalFormat;

public class Utils {

    public static void hideAndFade(View view, int milis) {

        // A view that is already GONE needs no fade, and no listener is installed.
        if (view.getVisibility() == View.GONE) {
            return;
        }
        view.animate().alpha(0f).setDuration(milis).setListener(new AnimatorListenerAdapter() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view becomes GONE only after the fade ends, so it keeps its layout space
                // until then.
                view.setVisibility(View.GONE);
            }
        });
    }

    public static void showAndFade(View view, int milis) {

        // The listener is cleared before cancel() because cancelling fires onAnimationEnd, and a
        // leftover hide listener would set the view GONE.
        view.animate().setListener(null).cancel();
        // A view that is fully shown is left as it is.
        if (view.getVisibility() == View.VISIBLE && view.getAlpha() == 1f) {
            return;
        }
        // Only a view that was not visible starts from transparent. A visible view that is partly
        // faded fades up from its current alpha.
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
        }
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setDuration(milis).setListener(new AnimatorListenerAdapter() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB_MR1)
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
    }

    public static int dpToPx(int dp, Context context) {
        // Scales by the physical horizontal dpi over 160. For example, an xdpi of 320 gives a
        // factor of 2, so 10 dp becomes 20 px after rounding.
        float px = dp * ((float) context.getResources()
                .getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }

    public static String convertToArabic(int value) {
        // Each digit is replaced on its own and other characters pass through. For example, -105
        // becomes "-١٠٥".
        String newValue = (value + "");
        newValue = newValue.replaceAll("1", "١");
        newValue = newValue.replaceAll("2", "٢");
        newValue = newValue.replaceAll("3", "٣");
        newValue = newValue.replaceAll("4", "٤");
        newValue = newValue.replaceAll("5", "٥");
        newValue = newValue.replaceAll("6", "٦");
        newValue = newValue.replaceAll("7", "٧");
        newValue = newValue.replaceAll("8", "٨");
        newValue = newValue.replaceAll("9", "٩");
        newValue = newValue.replaceAll("0", "٠");

        return newValue;
    }

    public static boolean isStringNullOrEmpty(String originalString) {
        return originalString == null || originalString.isEmpty();
    }

    public static void focusOnView(@NonNull final ScrollView scrollView,
                                   @NonNull final View viewToScrollTo) {
        // The scroll is posted so that the target's getTop() is read on a later pass of the UI
        // thread. It then animates scrollY over 1000 ms.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofInt(scrollView, "scrollY", viewToScrollTo.getTop()).setDuration(1000).start();
            }
        });
    }

    public static String encodeLevelId(String part1, String part2, String part3) {
        // For example, "1", "2", "3" becomes "1O2O3".
        return part1 + "O" + part2 + "O" + part3;
    }

    public static String encodeLevelId(int part1, int part2, int part3) {
        // number format added for levelId to make sure levels of single digit is written with 0 before them
        DecimalFormat decimalFormat= new DecimalFormat("00");
        // Each number is padded to at least two digits: (1, 2, 13) becomes "01O02O13". Values of
        // 100 or more keep all their digits.
        return decimalFormat.format(part1) + "O" + decimalFormat.format(part2) + "O" + decimalFormat.format(part3);
    }

    public static float pxToSp(float px, float fontScale) {
       // For example, 30 px at a font scale of 1.5 gives 20.
       return px/ fontScale;
    }
}
