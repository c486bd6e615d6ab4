/*
 * Holds a list of boxed integer times. The no-argument constructor leaves the list null, so
 * getRaceTime can return null.
 */
package com.dratania.racing.module_time;

import java.util.ArrayList;

public class RaceTimes {

    ArrayList<Integer> race_time;

    public RaceTimes() {
    }

    public ArrayList<Integer> getRaceTime() {
        return race_time;
    }

    public RaceTimes(ArrayList<Integer> race_time) {
        this.race_time = race_time;
    }

    public void setRaceTime(ArrayList<Integer> race_time) {
        this.race_time = race_time;
    }


}
