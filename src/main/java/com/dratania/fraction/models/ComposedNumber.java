/*
 * Pairs a remaining value with the list of factors taken from it. getFactors returns the live
 * list, while the copy constructor gives the copy its own list holding the same factors.
 */
package com.dratania.fraction.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ComposedNumber implements Serializable {
    private final List<Integer> factors;
    private long number;

    public ComposedNumber(ComposedNumber number) {
        this.number = number.getNumber();
        this.factors = new ArrayList<>(number.getFactors());
    }

    public ComposedNumber(long number) {
        this.number = number;
        this.factors = new ArrayList<>();
    }

    public void addFactor(int factor) {
        factors.add(factor);
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public long getNumber() {
        return number;
    }

    public List<Integer> getFactors() {
        return factors;
    }
}
