/*
 * String keys for the levels and free equation stacks and their pre-stacks, used as stack sources.
 */
package com.dratania.equation.util;

public class Constants {

    public static final String EQUATION_LEVELS_STACK = "LevelsStack";
    public static final String EQUATION_LEVELS_PRE_STACK = "LevelsPreStack";
    public static final String EQUATION_FREE_STACK = "FreeStack";
    public static final String EQUATION_FREE_PRE_STACK = "FreePreStack";
}
