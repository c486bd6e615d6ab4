/*
 * Stores up to five ints in the order added; a sixth addNumber throws
 * ArrayIndexOutOfBoundsException.
 */
package com.dratania.fraction.levels;

@SuppressWarnings("WeakerAccess")
public class Numbers {
    private int[] numbers;

    private int numbersCount;

    public Numbers() {
        numbers = new int[5];
        numbersCount = 0;
    }

    public void addNumber(int number) {
        numbers[numbersCount++] = number;
    }
}
