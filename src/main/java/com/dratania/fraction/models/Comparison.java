/*
 * Possible results of comparing two values, with UNKNOWN as a fourth state.
 */
package com.dratania.fraction.models;

public enum Comparison {
    EQUAL, MORE_THAN, LESS_THAN, UNKNOWN
}
