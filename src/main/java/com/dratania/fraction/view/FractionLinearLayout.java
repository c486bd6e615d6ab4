/*
 * Lays out a fraction as a vertical stack: a horizontal numerator row, a 4 dp bar, and a
 * horizontal denominator row. ViewUtil fills each row from a ComposedNumber held in a
 * ComposedText, and the numeric values come from the same objects. Either the three-argument
 * constructor or invalidate with two non-null texts must run first, because initForFirstTime
 * creates the rows that every other method reads. Caller-supplied touch positions drive the hit
 * tests and the highlight methods, which color the last child of a row and read that color back as
 * the highlight state.
 */
package com.dratania.fraction.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.fraction.R;
import com.dratania.fraction.models.ComposedNumber;
import com.dratania.fraction.util.MathUtil;
import com.dratania.fraction.util.ViewUtil;

public class FractionLinearLayout extends LinearLayout {

    /**
     * Context saved by initForFirstTime; invalidate builds the rows with this one rather than the
     * context passed to it.
     */
    private Context mContext;

    private View fractionSeparator;
    private ComposedText numerator;
    private ComposedText denominator;
    private LinearLayout numeratorLayout;
    private LinearLayout denominatorLayout;

    /**
     * Multiplies what MathUtil.getFactorsTotal returns for the numerator's ComposedNumber by that
     * number's base value; the denominator version below works the same way.
     */
    public long getNumeratorValue() {
        return MathUtil.getFactorsTotal(getNumerator().getNumber()) *
                getNumerator().getNumber().getNumber();
    }

    public long getDenominatorValue() {
        return MathUtil.getFactorsTotal(getDenominator().getNumber()) *
                getDenominator().getNumber().getNumber();
    }

    /**
     * Leaves every field null, so the rows appear only after invalidate is called with non-null
     * texts.
     */
    public FractionLinearLayout(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
    }

    public FractionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FractionLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds the empty rows first, then has ViewUtil fill each one from its ComposedNumber.
     */
    public FractionLinearLayout(Context context,
                                ComposedNumber numerator,
                                ComposedNumber denominator) {
        super(context);
        this.setOrientation(VERTICAL);
        initForFirstTime(context, numerator, denominator);
        ViewUtil.addComposedNumberLayout(context, numerator, numeratorLayout, null);
        ViewUtil.addComposedNumberLayout(context, denominator, denominatorLayout, null);
    }

    public View getFractionSeparator() {
        return fractionSeparator;
    }

    public ComposedText getNumerator() {
        return numerator;
    }

    public ComposedText getDenominator() {
        return denominator;
    }

    public LinearLayout getNumeratorLayout() {
        return numeratorLayout;
    }

    public LinearLayout getDenominatorLayout() {
        return denominatorLayout;
    }

    public void initForFirstTime(Context context, ComposedNumber numerator,
                                 ComposedNumber denominator) {
        mContext = context;
        // The texts keep references to the given ComposedNumber objects, so factor edits made
        // through them change those objects.
        this.numerator = new ComposedText(context, numerator);
        this.denominator = new ComposedText(context, denominator);
        setId(generateViewId());
        setPadding(ViewUtil.dpToPx(4F), ViewUtil.dpToPx(4F),
                ViewUtil.dpToPx(4F), ViewUtil.dpToPx(4F));

        numeratorLayout = new LinearLayout(context);
        initiateLinearLayout(numeratorLayout);

        denominatorLayout = new LinearLayout(context);
        initiateLinearLayout(denominatorLayout);

        // One params object serves both rows: wrap content, centered horizontally, with 4 dp
        // margins.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.setMargins(ViewUtil.dpToPx(4F), ViewUtil.dpToPx(4F),
                ViewUtil.dpToPx(4F), ViewUtil.dpToPx(4F));
        // The order of addView sets the stacking from top to bottom: numerator, bar, denominator.
        addView(numeratorLayout, layoutParams);
        fractionSeparator = new View(context);
        // The bar spans the full width and is 4 dp tall.
        LayoutParams layoutParamsSeparator = new LayoutParams(
                LayoutParams.MATCH_PARENT, ViewUtil.dpToPx(4F));
        fractionSeparator.setLayoutParams(layoutParamsSeparator);
        fractionSeparator.setBackgroundColor(getResources().getColor(R.color.text_color));
        fractionSeparator.setId(generateViewId());
        addView(fractionSeparator);
        addView(denominatorLayout, layoutParams);
    }

    private void initiateLinearLayout(LinearLayout layout) {
        layout.setOrientation(HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(0, ViewUtil.dpToPx(4F), 0, ViewUtil.dpToPx(4F));
        layout.setId(generateViewId());
    }

    /**
     * Unlike View.invalidate(), this rebuilds the child list and the row contents instead of only
     * requesting a redraw.
     */
    public void invalidate(Context context,
                           ComposedText numerator, ComposedText denominator) {
        // On a layout made with the one-argument constructor, the first call creates the rows from
        // the given numbers.
        if (numeratorLayout == null || denominatorLayout == null) {
            if (numerator != null && denominator != null) {
                initForFirstTime(context, numerator.getNumber(), denominator.getNumber());
            }
        }
        // This also drops the views that initForFirstTime has just added; they are added again
        // below.
        removeAllViews();
        boolean denominatorIsOne = false;
        // If either text is null, the texts stored earlier are redrawn and the separator is always
        // shown.
        if (numerator != null && denominator != null) {
            this.numerator = numerator;
            this.denominator = denominator;
            // A denominator with no factors and a base of 1, as in 5/1, leaves only the numerator
            // row, so the fraction reads as the whole number 5.
            if (denominator.getNumber().getFactors().isEmpty() &&
                    denominator.getNumber().getNumber() == 1) {
                denominatorIsOne = true;
            }
        }
        ViewUtil.prepareComposerLayout(mContext, this.numerator, numeratorLayout);
        ViewUtil.prepareComposerLayout(mContext, this.denominator, denominatorLayout);

        // When a row's base value is prime and the row holds a single child, that child is tinted
        // green; the denominator check below follows the same rule.
        if (MathUtil.isPrime(this.numerator.getNumber().getNumber()) &&
                numeratorLayout.getChildCount() == 1) {
            ((TextView) numeratorLayout.getChildAt(0))
                    .setTextColor(getResources().getColor(R.color.green));
        }
        if (MathUtil.isPrime(this.denominator.getNumber().getNumber()) &&
                denominatorLayout.getChildCount() == 1) {
            ((TextView) denominatorLayout.getChildAt(0))
                    .setTextColor(getResources().getColor(R.color.green));
        }
        // Added without params, each row keeps the params it was first added with, because addView
        // without params reuses the child's own; the separator keeps its full-width, 4 dp params.
        addView(numeratorLayout);
        if (!denominatorIsOne) {
            addView(fractionSeparator);
            addView(denominatorLayout);
        }
    }

    /**
     * Passes the hit test on raw view coordinates to ViewUtil; isInsideDenominator does the same
     * for the other row.
     */
    public boolean isInsideNumerator(float viewX, float viewY) {
        return ViewUtil.inViewInBounds(this.numeratorLayout, viewX, viewY);
    }

    public boolean isInsideDenominator(float viewX, float viewY) {
        return ViewUtil.inViewInBounds(this.denominatorLayout, viewX, viewY);
    }

    /**
     * Returns the FactorText in the denominator row that ViewUtil finds at the point.
     */
    public FactorText getDenominatorFactor(float viewX, float viewY) {
        return ViewUtil.getFactorTextWithinBounds(this.denominatorLayout, viewX, viewY);
    }

    public FactorText getNumeratorFactor(float viewX, float viewY) {
        return ViewUtil.getFactorTextWithinBounds(this.numeratorLayout, viewX, viewY);
    }

    /**
     * Colors the last child of each row green; both rows need at least one child, because
     * getChildAt(-1) gives null.
     */
    public void highlightGreen() {
        ((TextView) numeratorLayout
                .getChildAt(numeratorLayout.getChildCount() - 1))
                .setTextColor(getResources().getColor(R.color.green));
        ((TextView) denominatorLayout
                .getChildAt(denominatorLayout.getChildCount() - 1))
                .setTextColor(getResources().getColor(R.color.green));
    }

    /**
     * Leaves at most one row highlighted. A point in the numerator highlights it and clears the
     * denominator, a point in the denominator does the reverse, and a point outside both clears
     * both. The numerator is tested first, so it wins where the two areas overlap.
     */
    public void highlightLayout(float viewX, float viewY) {
        // The highlight color follows CommonKeyValueStore.useTealTextIsTrue(): blue when true,
        // purple otherwise.
        if (ViewUtil.isInsideLayout(viewX, viewY, this.numeratorLayout)) {
            ((TextView) numeratorLayout
                    .getChildAt(numeratorLayout.getChildCount() - 1))
                    .setTextColor(getResources()
                            .getColor(CommonKeyValueStore.useTealTextIsTrue() ?
                                R.color.user_color_blue :
                                R.color.user_color_purple
                            )
                    );
            // Only a row that currently shows the highlight color is reset to text_color.
            if (isDenominatorHighlighted()) {
                ((TextView) denominatorLayout
                        .getChildAt(denominatorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
        } else if (ViewUtil.isInsideLayout(viewX, viewY, this.denominatorLayout)) {
            ((TextView) denominatorLayout
                    .getChildAt(denominatorLayout.getChildCount() - 1))
                    .setTextColor(
                            getResources().getColor(CommonKeyValueStore.useTealTextIsTrue() ?
                                    R.color.user_color_blue :
                                    R.color.user_color_purple
                            ));
            if (isNumeratorHighlighted()) {
                ((TextView) numeratorLayout
                        .getChildAt(numeratorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
        } else {
            if (isNumeratorHighlighted()) {
                ((TextView) numeratorLayout.getChildAt(
                        numeratorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
            if (isDenominatorHighlighted()) {
                ((TextView) denominatorLayout.getChildAt(
                        denominatorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    }

    /**
     * Follows the same rules as highlightLayout, but the hit test uses
     * ViewUtil.isInsideLayoutHitArea instead of isInsideLayout.
     */
    public void highlightLayoutWide(float viewX, float viewY) {
        if (ViewUtil.isInsideLayoutHitArea(viewX, viewY, this.numeratorLayout)) {
            ((TextView) numeratorLayout
                    .getChildAt(numeratorLayout.getChildCount() - 1))
                    .setTextColor(getResources()
                            .getColor(CommonKeyValueStore.useTealTextIsTrue() ?
                                    R.color.user_color_blue :
                                    R.color.user_color_purple
                            )
                    );
            if (isDenominatorHighlighted()) {
                ((TextView) denominatorLayout
                        .getChildAt(denominatorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
        } else if (ViewUtil.isInsideLayoutHitArea(viewX, viewY, this.denominatorLayout)) {
            ((TextView) denominatorLayout
                    .getChildAt(denominatorLayout.getChildCount() - 1))
                    .setTextColor(
                            getResources()
                                    .getColor(
                                            CommonKeyValueStore.useTealTextIsTrue() ? R.color.user_color_blue : R.color.user_color_purple
                                    )
                    );
            if (isNumeratorHighlighted()) {
                ((TextView) numeratorLayout
                        .getChildAt(numeratorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
        } else {
            if (isNumeratorHighlighted()) {
                ((TextView) numeratorLayout.getChildAt(
                        numeratorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
            if (isDenominatorHighlighted()) {
                ((TextView) denominatorLayout.getChildAt(
                        denominatorLayout.getChildCount() - 1))
                        .setTextColor(getResources().getColor(R.color.text_color));
            }
        }
    }

    /**
     * Reads the state from the last child's current text color and compares it with the color the
     * setting selects at call time, so a row colored under the other setting reads as not
     * highlighted.
     */
    public boolean isNumeratorHighlighted() {
        return ((TextView) numeratorLayout
                .getChildAt(numeratorLayout.getChildCount() - 1))
                .getCurrentTextColor() == getResources().getColor(
                    CommonKeyValueStore.useTealTextIsTrue() ?
                            R.color.user_color_blue : R.color.user_color_purple);
    }

    public boolean isDenominatorHighlighted() {
        return ((TextView) denominatorLayout
                .getChildAt(denominatorLayout.getChildCount() - 1))
                .getCurrentTextColor() == getResources().getColor(
                        CommonKeyValueStore.useTealTextIsTrue() ?
                                R.color.user_color_blue : R.color.user_color_purple);
    }

    /**
     * Clears the background of this layout and of every child in both rows; text colors are left
     * alone.
     */
    public void resetBackgrounds() {
        setBackground(null);
        for (int j = 0; j < numeratorLayout.getChildCount(); j++) {
            numeratorLayout.getChildAt(j).setBackground(null);
        }
        for (int j = 0; j < denominatorLayout.getChildCount(); j++) {
            denominatorLayout.getChildAt(j).setBackground(null);
        }
    }

}
