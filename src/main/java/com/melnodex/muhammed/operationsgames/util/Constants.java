/*
 * Defines the app-wide constants: preference key strings per operation, the colours and sizes that
 * the digit views use for styling, and two animation durations. The key strings match the string
 * `name`, `type` and `key` parameters of `SharedPreferencesUtil`. Most numeric fields are not
 * final, so any code can change them at runtime.
 */
package com.melnodex.muhammed.operationsgames.util;

import android.graphics.Color;

public class Constants{
    public static final String MULTIPLICATION_ACTIVITY_LEVEL = "MultiplicationLevel";
    public static final String DIVISION_ACTIVITY_LEVEL = "DivisionLevel";
    public static final String SUBTRACTION_ACTIVITY_LEVEL = "SubtractionLevel";
    public static final String MULTIPLICATION_ACTIVITY_STACK = "MultiplicationStack";
    public static final String DIVISION_ACTIVITY_STACK = "DivisionStack";
    public static final String SUBTRACTION_ACTIVITY_STACK = "SubtractionStack";
    public static final String ADDITION_ACTIVITY_STACK = "AdditionStack";
    public static final String SUBTRACTION_ACTIVITY_STARS = "SubtractionStars";
    public static final String MULTIPLICATION_ACTIVITY_STARS = "MultiplicationStars";
    public static final String DIVISION_ACTIVITY_STARS = "DivisionStars";
    public static final String ADDITION_ACTIVITY_LEVEL = "AdditionLevel";
    public static final String ADDITION_ACTIVITY_STARS = "AdditionStars";
    /**
     * These three colour fields and the size fields after them are static but not final. A change
     * made at runtime affects every view styled after that change.
     */
    public static  int TEXT_COLOR = Color.parseColor("#177CA2");
    public static  int CARRY_COLOR = Color.parseColor("#FFB400");
    public static  int ANSWER_COLOR = Color.parseColor("#1FD5DB");
    public static  float TEXT_SIZE = 70;
    /**
     * `ViewUtil.dpToPx` runs once, at class initialisation, using the system display density. For
     * example, 35dp becomes 105px at 480dpi.
     */
    public static  int ANSWER_WIDTH = ViewUtil.dpToPx(35);
    public static  int NUMBER_WIDTH = ViewUtil.dpToPx(40);
    /**
     * `TOP` and `BOTTOM` are negative pixel values. `AnswerTextView` and
     * `ViewUtil.setNormalTextStyle` use them as top and bottom padding.
     */
    public static  int TOP = -ViewUtil.dpToPx(18);
    public static  int BOTTOM = -ViewUtil.dpToPx(15);
    /**
     * Both durations are 1000 ms.
     */
    public static  int ANIMATION_DURATION = 1000;//ms
    public static int ANIM_DURATION = 1000;
    public static int ACTIVITY = 0;
}
