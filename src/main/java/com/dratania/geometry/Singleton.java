package com.dratania.geometry;

/**
 * State shared between the level screen, its grid and the answer checkers: the mirror line drawn
 * for the question, and the grid point the grid marks after a check (-1 when none).
 */
public class Singleton {
    private static Singleton instance;
    private int randomNum;
    private int xCoordinate = -1;
    private int yCoordinate = -1;

    private Singleton() {
    }

    public static Singleton getInstance() {
        if (instance == null) {
            instance = new Singleton();
        }
        return instance;
    }

    /** 0 or 1: which of the two mirror lines of the level the question uses. */
    public int getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(int randomNum) {
        this.randomNum = randomNum;
    }

    public int getXCoordinate() {
        return xCoordinate;
    }

    public void setXCoordinate(int xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public int getYCoordinate() {
        return yCoordinate;
    }

    public void setYCoordinate(int yCoordinate) {
        this.yCoordinate = yCoordinate;
    }
}
