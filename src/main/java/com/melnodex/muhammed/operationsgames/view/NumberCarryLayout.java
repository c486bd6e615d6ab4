/*
 * Lays out a row of digit columns, one NumberCarryContainer for each character of the number
 * string, each with its own carry. initLayout must be called before any other method, because it
 * creates the container list, and it rebuilds the row from scratch each time. The carry field
 * mirrors the containers as a string of absolute carry digits and is rebuilt after every change
 * made through setCarry or a click.
 */
package com.melnodex.muhammed.operationsgames.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnodex.muhammed.operationsgames.activity.AdditionActivity;
import com.melnodex.muhammed.operationsgames.activity.SubtractionActivity;
import com.melnodex.muhammed.operationsgames.util.Constants;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class NumberCarryLayout extends LinearLayout {
    private List<NumberCarryContainer> numberCarries;
    private String number;
    private String carry;

    private Context context;

    public NumberCarryLayout(Context context) {
        super(context);
    }

    public NumberCarryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberCarryLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initLayout(Context context, String num, String carry, boolean isHint, boolean isReverseOrder) {
        removeAllViews();
        this.carry = carry;
        number = num;
        this.context = context;
        numberCarries = new ArrayList<>(num.length());
        for (int i = 0; i < num.length(); i++) {
            // Subtracting 48, the code of '0', turns each character into its digit, so num and
            // carry must hold ASCII digits and carry must be at least as long as num. Example:
            // "305" with "010" gives the columns (3,0), (0,1) and (5,0).
            NumberCarryContainer c = new NumberCarryContainer(context, num.charAt(i) - 48, carry.charAt(i) - 48, isHint, isReverseOrder);
            numberCarries.add(c);
            // Click toggling is attached only for these two activity contexts or for
            // Constants.ACTIVITY values of -1 or 1.
            if (context instanceof SubtractionActivity || context instanceof AdditionActivity || Constants.ACTIVITY==-1 || Constants.ACTIVITY == 1){
                // Copied into a final local so that each listener keeps its own column's index.
                final int index = i;
                c.carryText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Subtraction toggles a carry between 0 and -1, comparing the text with
                        // both "0" and the Arabic-Indic zero. Otherwise the carry toggles between
                        // 1 and 0.
                        if (NumberCarryLayout.this.context instanceof SubtractionActivity || Constants.ACTIVITY==-1) {
                            if (((CarryTextView) view).getText().toString().equals("0") || ((CarryTextView) view).getText().toString().equals("٠"))
                                setCarry(index, -1);
                            else {
                                setCarry(index, 0);
                            }
                        } else {
                            String s = ((CarryTextView) view).getText().toString();
                            if (s.equals("1") || s.equals("١"))
                                setCarry(index, 0);
                            else {
                                setCarry(index, 1);
                            }
                        }

                        StringBuilder str = new StringBuilder();
                        for (int i = 0; i < numberCarries.size(); i++) {
                            str.append(numberCarries.get(i).getCarryWithoutSign());
                        }
                        NumberCarryLayout.this.carry = str.toString();
                    }
                });
            }
            // With reverse order, the last column's carry is hidden, though INVISIBLE still keeps
            // its space in the layout.
            if (i == num.length() - 1 && isReverseOrder) {
                c.setCarryVisibility(INVISIBLE);
            }
            this.addView(c);
        }
    }

    public String getCarry() {
        return carry;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Updates one column, then rebuilds the carry string from absolute values, so -1 is stored as
     * "1".
     */
    public void setCarry(int index, int carry) {
        numberCarries.get(index).setCarry(carry);
        StringBuilder s=new StringBuilder();
        for (int i=0;i<numberCarries.size();i++){
            s.append(numberCarries.get(i).getCarryWithoutSign());
        }
        this.carry = s.toString();
    }

    public int getCarryAt(int index) {
        return numberCarries.get(index).getCarry();
    }

    /**
     * Returns the first visible carry circle that contains (x, y) and highlights it as a side
     * effect, or -1 when none does. resetBackgrounds clears the highlight.
     */
    public int getNumberCarryIndex(int x, int y) {
        for (int i = 0; i <= numberCarries.size() - 1; i++) {
            NumberCarryContainer container = numberCarries.get(i);
            if ((ViewUtil.inViewInBounds(container.getCarryView(), x, y)) && container.getCarryView().getVisibility() == VISIBLE) {
                container.highLightCarry();
                return i;
            }
        }
        return -1;

    }

    public void setWrong(int index) {
        numberCarries.get(index).setWrong();
    }

    /**
     * Green correct rings survive this, as CarryTextView.removeHighLight keeps them.
     */
    public void resetBackgrounds() {
        for (int i = 0; i < numberCarries.size(); i++) {
            numberCarries.get(i).removeHighLight();
        }
    }

    public void setCorrect(int r) {
        // Checks the visibility of the whole column, not of its carry view.
        if(numberCarries.get(r).getVisibility()==VISIBLE)
            numberCarries.get(r).setCorrect();
    }


    public void setColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            // Expects each child to be a NumberCarryContainer and each grandchild a TextView, as
            // initLayout builds them. The carry and the digit both take the color.
            NumberCarryContainer v = (NumberCarryContainer) getChildAt(i);
            for (int j = 0; j < v.getChildCount(); j++) {
                ((TextView) v.getChildAt(j)).setTextColor(color);
            }
        }
    }
}
