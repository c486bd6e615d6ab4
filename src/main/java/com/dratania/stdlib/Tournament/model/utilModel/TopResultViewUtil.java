/*
 * Carries four ranking figures set once in the constructor and exposed only through getters: a
 * position and a total count as ints, plus a top percentage and a position difference held as
 * strings, so no numeric calculation or formatting happens in this class.
 */
package com.dratania.stdlib.Tournament.model.utilModel;

import java.io.Serializable;

public class TopResultViewUtil implements Serializable {

    private String topPercent;
    private String differenceInPosition;
    private int yourPosition;
    private int totalNumbers;

    public TopResultViewUtil(String topPercent, String differenceInPosition, int yourPosition, int totalNumbers) {
        this.topPercent = topPercent;
        this.differenceInPosition = differenceInPosition;
        this.yourPosition = yourPosition;
        this.totalNumbers = totalNumbers;
    }

    public String getTopPercent() {
        return topPercent;
    }

    public String getDifferenceInPosition() {
        return differenceInPosition;
    }

    public int getYourPosition() {
        return yourPosition;
    }

    public int getTotalNumbers() {
        return totalNumbers;
    }
}
