/*
 * Text view that holds a ComposedNumber and edits that object's factor list in place.
 */
package com.dratania.fraction.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratania.fraction.models.ComposedNumber;

import java.util.List;

public class ComposedText extends AppCompatTextView {

    private ComposedNumber number;

    public ComposedText(Context context, ComposedNumber number) {
        super(context);
        this.number = number;
    }

    public void setNumber(ComposedNumber number) {
        this.number = number;
    }

    public ComposedNumber getNumber() {
        return number;
    }

    public void addNumber(int number) {
        this.number.getFactors().add(number);
    }

    /**
     * Removes only the first factor equal to i, by index, and then stops; if none matches, the
     * list is unchanged. For factors [2, 3, 3] and i = 3 the result is [2, 3].
     */
    public void removeFactor(int i) {
        List<Integer> factors = this.number.getFactors();
        for (int j = 0; j < factors.size(); j++) {
            if (factors.get(j) == i) {
                factors.remove(j);
                break;
            }
        }
    }
}
