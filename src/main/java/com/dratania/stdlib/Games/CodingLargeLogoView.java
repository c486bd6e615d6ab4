package com.dratania.stdlib.Games;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dratania.stdlib.R;

/**
 * Layout-only logo of a game card: it inflates R.layout.coding_large_logo_view into itself.
 */
public class CodingLargeLogoView extends FrameLayout {

    public CodingLargeLogoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.coding_large_logo_view, this);
    }
}
