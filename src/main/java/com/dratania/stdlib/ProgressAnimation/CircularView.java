/*
 * Custom View that draws a score from 0 to 100 as a circular ring, with an optional centred number
 * and percent sign. The filled part is built from up to four quarter arcs, each with its own paint
 * colour, and the unfilled rest uses the blank paint. The constructor reads colours from XML
 * attributes, then init() creates the paints from them. onSizeChanged sizes the ring and text from
 * the view's dimensions. onDraw needs onSizeChanged to have run first, because mRectF is null
 * until then.
 */
package com.dratania.stdlib.ProgressAnimation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.dratania.stdlib.R;
import com.dratania.stdlib.utils.Settings;
import com.dratania.code.Utils;

public class CircularView extends View {
    private Paint mTextPaint, mPctPaint;
    private Paint mBackgroundPaint, mScorePaint;
    private Paint mScorePaint1;
    private Paint mScorePaint2;
    private Paint mBlankPaint;
    private Paint mScorePaint3;
    private int mScore;
    private int mTextColor;

    private int mPrimaryColor1;
    private int mPrimaryColor2;
    private int mPrimaryColor3;
    private int mPrimaryColor;
    private int mSecondaryColor;
    private int mBackgroundColor;
    private float mTextSize, mPctSize;
    private RectF mRectF;

    private float mCentreX;
    private float mCentreY;
    private float mDiameter;
   /**
    * Defaults to false, so the number and percent sign stay hidden until setShowText(true).
    */
   private boolean showText;
    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes must be read before init(), because init() copies these colour fields into
        // the paints when it creates them.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircularView, 0, 0);
        try {
            mScore = a.getInteger(R.styleable.CircularView_score, 0);
             mTextColor = a.getColor(R.styleable.CircularView_setTextColor, ResourcesCompat.getColor(getResources(), android.R.color.white, null));

            mPrimaryColor = a.getColor(R.styleable.CircularView_setPrimaryColor, ResourcesCompat.getColor(getResources(), R.color.scoreColor, null));
            mPrimaryColor1 = a.getColor(R.styleable.CircularView_setPrimaryColor1, ResourcesCompat.getColor(getResources(), R.color.scoreColor, null));
            mPrimaryColor2 = a.getColor(R.styleable.CircularView_setPrimaryColor2, ResourcesCompat.getColor(getResources(), R.color.scoreColor, null));
            mPrimaryColor3 = a.getColor(R.styleable.CircularView_setPrimaryColor3, ResourcesCompat.getColor(getResources(), R.color.scoreColor, null));
            mSecondaryColor = a.getColor(R.styleable.CircularView_setSecondaryColor, ResourcesCompat.getColor(getResources(), android.R.color.black, null));
            mBackgroundColor = a.getColor(R.styleable.CircularView_setBackgroundColor, ResourcesCompat.getColor(getResources(), R.color.colorScoreBg, null));
        } finally {
            a.recycle();
        }

        init();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // The clamped value is written back, so getScore returns at most 100 after a draw.
        // Negative scores are not clamped.
        mScore = Math.min(100,mScore);

        // Casting to float before dividing avoids integer division. For example, score 40 gives
        // 0.4 * 360 = 144 degrees.
        float angle = (float) mScore / 100 * 360.0f;
        // Angles run clockwise from 3 o'clock, so 270 is 12 o'clock. The unfilled arc starts where
        // the fill ends: for 144 it starts at 414 and sweeps 216.
        canvas.drawArc(mRectF, 270.0f + angle, (360.0f - angle), false, mBlankPaint);


        // Quarters map to paints: 270–360 uses mScorePaint, 0–90 mScorePaint1, 90–180
        // mScorePaint2, 180–270 mScorePaint3. With 144 degrees, the second branch draws 0 sweeping
        // 54 in paint1, then the full first quarter.
        if (angle <= 90.0f) {
            canvas.drawArc(mRectF, 270.0f, angle, false, mScorePaint);

        } else if (angle <= 180.0f) {
            canvas.drawArc(mRectF, 0.0f, angle - 90.0f, false, mScorePaint1);
            // Full quarters are drawn after the partial arc, so their round caps paint over the
            // partial arc's start.
            canvas.drawArc(mRectF, 270.0f, 90.0f, false, mScorePaint);
        } else if (angle <= 270.0f) {
            canvas.drawArc(mRectF, 90.0f, angle - 180.0f, false, mScorePaint2);
            canvas.drawArc(mRectF, 0.0f, 90.0f, false, mScorePaint1);
            canvas.drawArc(mRectF, 270.0f, 90.0f, false, mScorePaint);
        } else {
            canvas.drawArc(mRectF, 180.0f, angle - 270.0f, false, mScorePaint3);
            canvas.drawArc(mRectF, 90.0f, 90.0f, false, mScorePaint2);
            canvas.drawArc(mRectF, 0.0f, 90.0f, false, mScorePaint1);
            canvas.drawArc(mRectF, 270.0f, 90.0f, false, mScorePaint);
        }

        if(showText)
        {
            String text;
             // Chooses Utils.convertToArabic or plain digits. The number below is centred by
             // shifting left half its measured width and by shifting the baseline by half of
             // descent plus ascent, since ascent is negative.
             if (Settings.isArabicNumberal())
                 text = Utils.convertToArabic(mScore);
             else text = Integer.toString(mScore);
            // Position text
            canvas.drawText(text, mCentreX -  mTextPaint.measureText(text) / 2.0f, mCentreY - ((mTextPaint.descent() + mTextPaint.ascent()) / 2.0f),
                    mTextPaint);
            // Percent baseline sits at mCentreY plus three quarters of mCentreY, which includes
            // half the vertical padding. With diameter 200 and no padding, the baseline is at 175.
            canvas.drawText("%", mCentreX -  mPctPaint.measureText("%") / 2.0f, mCentreY+(3*mCentreY/4f),
                    mPctPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float horizontalPadding = getPaddingLeft() + getPaddingRight();

         float verticalPadding = getPaddingTop() + getPaddingBottom();
        // Smaller free dimension wins, so the ring stays circular: a 300 by 200 view without
        // padding gives diameter 200.
        mDiameter = Math.min(w - horizontalPadding, h - verticalPadding);

        // For diameter 200 the stroke is 12.
        float strokeWidth = mDiameter * 0.06f;
        // Left and top are inset by the stroke width, while right and bottom sit at 0.95 of the
        // diameter. For diameter 200 this gives 12 to 190 on each axis, plus half the padding.
        mRectF = new RectF(strokeWidth + horizontalPadding/2f, strokeWidth + verticalPadding/2f,
                (0.95f*mDiameter) + horizontalPadding/2f,
                (0.95f*mDiameter) + verticalPadding/2f);

        // Half the padding plus half the diameter puts the centre in the middle of the padded
        // square.
        mCentreX = (horizontalPadding+mDiameter)/2f;
        mCentreY = (verticalPadding+mDiameter)/2f;


        // For diameter 200 the number size is about 90.9 and the percent size about 34.5.
        mTextSize = mDiameter / 2.2f;
         mPctSize = mDiameter / 5.8f;

        mPctPaint.setTextSize(mPctSize);

        mTextPaint.setTextSize(mTextSize);
        // Every ring paint gets the same width as strokeWidth, so the quarter arcs and the blank
        // arc line up.
        mScorePaint.setStrokeWidth(mDiameter * 0.06f);
        mScorePaint1.setStrokeWidth(mDiameter * 0.06f);
        mScorePaint2.setStrokeWidth(mDiameter * 0.06f);
        mScorePaint3.setStrokeWidth(mDiameter * 0.06f);
        mBlankPaint.setStrokeWidth(mDiameter * 0.06f);

        mTextPaint.setStrokeWidth(mDiameter * 0.03f);


    }

    /**
     * mTextSize and mPctSize are still 0 here; onSizeChanged sets the real text sizes later.
     */
    private void init() {
        // Text Paint
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPctPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mPctPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mPctPaint.setTextSize(mPctSize);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Thin.ttf");
        mTextPaint.setTypeface(typeface);
        mPctPaint.setTypeface(typeface);
        // Background Paint
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(mBackgroundColor);

        // Score Paint

        mScorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScorePaint.setStyle(Paint.Style.STROKE);
        // Round caps extend each arc end by half the stroke width.
        mScorePaint.setStrokeCap(Paint.Cap.ROUND);
        mScorePaint.setColor(mPrimaryColor);

        mScorePaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScorePaint1.setStyle(Paint.Style.STROKE);
        mScorePaint1.setStrokeCap(Paint.Cap.ROUND);
        mScorePaint1.setColor(mPrimaryColor1);


        mScorePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScorePaint2.setStyle(Paint.Style.STROKE);
        mScorePaint2.setStrokeCap(Paint.Cap.ROUND);
        mScorePaint2.setColor(mPrimaryColor2);



        mScorePaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScorePaint3.setStyle(Paint.Style.STROKE);
        mScorePaint3.setStrokeCap(Paint.Cap.ROUND);
        mScorePaint3.setColor(mPrimaryColor3);


        //Blank Paint
        mBlankPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Blank paint keeps the default butt cap, unlike the score paints.
        mBlankPaint.setStyle(Paint.Style.STROKE);
        mBlankPaint.setColor(mSecondaryColor);

    }

    /**
     * No clamping happens here; onDraw limits the value to 100 when it next draws.
     */
    public void setScore(int score) {
        mScore = score;

        invalidate();
        requestLayout();
    }

    public int getScore() {
        return mScore;
    }

    /**
     * Changes only the paint; mPrimaryColor keeps its attribute value.
     */
    public void setPrimaryColor(int color) {
        mScorePaint.setColor(color);

        invalidate();
        requestLayout();
    }

    public void setPrimaryColor1(int color) {
        mScorePaint1.setColor(color);

        invalidate();
        requestLayout();
    }
    public void setPrimaryColor2(int color) {
        mScorePaint2.setColor(color);

        invalidate();
        requestLayout();
    }
    /**
     * No invalidate() call, so the change shows at the next redraw.
     */
    public void setShowText(boolean show){ showText = show;}

    public void setPrimaryColor3(int color) {
        mScorePaint3.setColor(color);

        invalidate();
        requestLayout();
    }



    public void setSecondaryColor(int color) {
        mBlankPaint.setColor(color);

        invalidate();
        requestLayout();
    }
    /**
     * Does not call super, so the view's own background is left unchanged and only
     * mBackgroundPaint gets the colour.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);

        invalidate();
        requestLayout();
    }

    /**
     * Colours the number and the percent sign together.
     */
    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        mPctPaint.setColor(color);

        invalidate();
        requestLayout();
    }
}
