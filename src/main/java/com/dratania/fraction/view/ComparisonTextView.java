/*
 * Shows one comparison sign (<, >, = or ?) as padded, styled text, and lets the caller either set
 * it directly or step through a fixed cycle. setText maps the current symbol to its label and
 * reapplies the padding and text style on every change.
 */
package com.dratania.fraction.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratania.fraction.models.Comparison;
import com.dratania.fraction.util.ViewUtil;

public class ComparisonTextView extends AppCompatTextView {

    private Comparison symbol;
    /**
     * Order of the cycle that nextSymbol walks; UNKNOWN is not part of it.
     */
    private static final Comparison[] symbols = {
            Comparison.EQUAL,
            Comparison.LESS_THAN,
            Comparison.MORE_THAN
    };
    /**
     * Position in symbols of the sign that the next nextSymbol call shows; setSymbol does not move
     * it.
     */
    private int symbolIndex = 0;

    public ComparisonTextView(Context context) {
        super(context);
    }

    public ComparisonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComparisonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ComparisonTextView(Context context, Comparison symbol) {
        super(context);
        this.symbol = symbol;
        setText();
    }

    private void setText() {
        switch (symbol) {
            case LESS_THAN:
                setText(" < ");
                break;
            case MORE_THAN:
                setText(" > ");
                break;
            case UNKNOWN:
                setText(" ? ");
                break;
            // Any symbol other than the three named cases, EQUAL included, shows " = ".
            default:
                setText(" = ");
        }
        setPadding(ViewUtil.dpToPx(8F), ViewUtil.dpToPx(12F), ViewUtil.dpToPx(8F), ViewUtil.dpToPx(12F));
        ViewUtil.setTextStyle(this);
    }

    public Comparison getSymbol() {
        return symbol;
    }

    /**
     * Successive calls show =, <, > and then wrap to = again, whatever symbol was last set; the
     * modulo keeps the index in 0..2.
     */
    public void nextSymbol() {
        symbol = symbols[symbolIndex++];
        symbolIndex = symbolIndex % 3;
        setText();
    }

    public void setSymbol(Comparison symbol) {
        this.symbol = symbol;
        setText();
    }
}
