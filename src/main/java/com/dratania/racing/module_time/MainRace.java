/*
 * Wraps the top-level list of MainOperation entries. The no-argument constructor leaves the list
 * null, and the getter and setter return and store that same list object.
 */
package com.dratania.racing.module_time;

import java.util.ArrayList;

public class MainRace {

    ArrayList<MainOperation> mainOperationArrayList;

    public MainRace(ArrayList<MainOperation> mainOperationArrayList) {
        this.mainOperationArrayList = mainOperationArrayList;
    }

    public ArrayList<MainOperation> getMainOperationArrayList() {
        return mainOperationArrayList;
    }

    public void setMainOperationArrayList(ArrayList<MainOperation> mainOperationArrayList) {
        this.mainOperationArrayList = mainOperationArrayList;
    }

    public MainRace() {
    }
}
