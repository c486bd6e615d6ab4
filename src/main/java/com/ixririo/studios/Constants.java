package com.ixririo.studios;

import android.graphics.Color;

/**
 * Settings of the current memory board. Level.setGame fills the board fields before each deal;
 * the power values are in power points of the 0..100 bar.
 */
public class Constants {
    public static String HIGH_KEY = "easy_high";
    public static int LEVEL = 0;
    public static int NO_OF_CARDS = 16;
    public static int COLUMN = 4;
    public static int ROW = 4;
    /**
     * Power won for a matched pair and lost for a wrong pair.
     */
    public static int RIGHT_ANSWER = 10;
    public static int WRONG_ANSWER = 5;
    public static int INITIAL_POWER = 100;
    public static int MODE = 0;
    /**
     * 0 gives purple card faces, 1 teal ones.
     */
    public static int MAIN_COLOR = 0;
    public static int NUMBERS_MODE = 0;
    public static long TIME = 3600000;
    public static int STAGE = 1;

    /**
     * Colour of a face-down card.
     */
    public static int getBackColor() {
        return Color.parseColor("#455A64");
    }

    /**
     * Colour of a card turned up to show its number.
     */
    public static int getMainColor() {
        return MAIN_COLOR == 1 ? Color.parseColor("#00838F") : Color.parseColor("#8E24AA");
    }

    /**
     * Colour of a face-down card whose pair has been found.
     */
    public static int getCorrectBackColor() {
        return Color.parseColor("#2E7D32");
    }
}
