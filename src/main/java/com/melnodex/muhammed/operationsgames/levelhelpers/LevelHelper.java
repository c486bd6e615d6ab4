package com.melnodex.muhammed.operationsgames.levelhelpers;

/**
 * Gives the two operands of an exercise for a level: result[0] is the top number and result[1]
 * the bottom one.
 */
public interface LevelHelper {

    void getLevelNumbers(int level, int[] result);

    int getLevelCount();
}
