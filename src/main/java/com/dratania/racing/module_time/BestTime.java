/*
 * Holds one integer time; the no-argument constructor leaves it at zero.
 */
package com.dratania.racing.module_time;

public class BestTime {

    int time;

    public BestTime(int time) {
        this.time = time;
    }

    public BestTime() {
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
