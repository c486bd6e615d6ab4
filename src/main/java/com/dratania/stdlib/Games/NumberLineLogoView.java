package com.dratania.stdlib.Games;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dratania.stdlib.R;

/**
 * Layout-only logo of a game card: it inflates R.layout.line_logo_view into itself.
 */
public class NumberLineLogoView extends FrameLayout {

    public NumberLineLogoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.line_logo_view, this);
    }
}
