package com.dratania.utils;

import android.content.Context;
import android.util.AttributeSet;

/** The racing rows' name for the shell's rounded progress bar. */
public class TextRoundCornerProgressBar extends com.dratania.stdlib.utils.TextRoundCornerProgressBar {

    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
