/*
 * Wraps a horizontal ProgressBar, inflated from a layout, inside a FrameLayout and forwards
 * progress, height and background settings to it. Every setter acts on the inner bar, so they all
 * depend on initUi having found it.
 */
package com.dratania.common.common.HorizontalProgressBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.dratania.common.R;
import com.dratania.common.common.CommonUtils;

public class HorizontalProgressBar extends FrameLayout
{
    private ProgressBar mProgressBar;
    LayoutInflater inflater;
    public HorizontalProgressBar (Context context) {
        this(context, null);
    }

    public HorizontalProgressBar (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBar (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUi();
    }

    /**
     * Inflates custom_progress_bar into this view and keeps its determinateBar; if no inflater
     * service is returned, mProgressBar stays null.
     */
    private void initUi () {
        LayoutInflater inflater = (LayoutInflater) (HorizontalProgressBar.this.getContext ().getSystemService (Context.LAYOUT_INFLATER_SERVICE));
        if (inflater == null) {
            return;
        }
        this.inflater = inflater;
        View root = inflater.inflate (R.layout.custom_progress_bar, this);

        mProgressBar = root.findViewById (R.id.determinateBar);
    }

    public void setProgress (int progress){
        // The value is interpreted against the inner bar's maximum as set in the layout.
        mProgressBar.setProgress (progress);
    }

    /**
     * Sizes the bar to the status bar height; the landscape variant uses half, so a 48 px status
     * bar gives 24 px.
     */
    public void setHeight(Context context)
    {
        ViewGroup.LayoutParams params = mProgressBar.getLayoutParams();
        params.height = CommonUtils.getStatusBarHeight(context);
    }

    public void setHeightForLandscape(Context context)
    {
        ViewGroup.LayoutParams params = mProgressBar.getLayoutParams();
        params.height = CommonUtils.getStatusBarHeight(context)/2;
    }

    public void setBackground(Context context, int color)
    {
        mProgressBar.setBackgroundColor(color);
    }

    public void setBgColor(boolean isDark)
    {
        // Picks the dark or the light progress background drawable from the flag.
        mProgressBar.setBackground(isDark?getResources().getDrawable(R.drawable.progress_bg_dark):getResources().getDrawable(R.drawable.progress_bg_light));
    }

}
