package com.dratania.stdlib.Games;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dratania.stdlib.R;

/**
 * Layout-only logo of a game card: it inflates R.layout.equations_logo_view into itself.
 */
public class EquationsLogoView extends FrameLayout {

    public EquationsLogoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.equations_logo_view, this);
    }
}
