/*
 * Holder that bundles an Android TextView with three ints: start, end and limitTune. All four are
 * fixed in the constructor and exposed only through getters, since there are no setters.
 */
package com.dratania.stdlib.Tournament.model;

import android.widget.TextView;

public class ObjectRounder {
    private TextView textView;
    private int start, end, limitTune;

    public ObjectRounder(TextView textView, int start, int end, int limitTune) {
        this.textView = textView;
        this.start = start;
        this.end = end;
        this.limitTune = limitTune;
    }

    public TextView getTextView() {
        return textView;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getLimitTune() {
        return limitTune;
    }
}
