/*
 * Key strings: one stack key and one stars key for each of the decomposition, comparison, addition
 * and simplification activities. The fields are not final, so any code can reassign them.
 */
package com.dratania.fraction.util;

public class Constants {
    public static String DECOMPOSITION_ACTIVITY_STACK = "DecomposedActivityStack";
    public static String COMPARISON_ACTIVITY_STACK = "ComparisonActivityStack";
    public static String ADDITION_ACTIVITY_STACK = "AdditionActivityStack";
    public static String SIMPLIFICATION_ACTIVITY_STACK = "SimplificationActivityStack";

    public static String DECOMPOSITION_ACTIVITY_STARS = "DecomposedActivityStars";
    public static String COMPARISON_ACTIVITY_STARS = "ComparisonActivityStars";
    public static String ADDITION_ACTIVITY_STARS = "AdditionActivityStars";
    public static String SIMPLIFICATION_ACTIVITY_STARS = "SimplificationActivityStars";
}
