/*
 * Holds a name and a list of MainLevels. The no-argument constructor sets the name to a single
 * space rather than null, but leaves the list null.
 */
package com.dratania.racing.module_time;

import java.util.ArrayList;

public class MainOperation {

    String operation_name;
    ArrayList<MainLevels> mainLevels;

    public MainOperation() {
        operation_name=" ";


    }

    public MainOperation(String operation_name, ArrayList<MainLevels> mainLevels) {
        this.operation_name = operation_name;
        // The list passed in is stored as is, not copied, so later changes made by the caller show
        // up here too.
        this.mainLevels = mainLevels;
    }

    public String getOperation_name() {
        return operation_name;
    }

    public void setOperation_name(String operation_name) {
        this.operation_name = operation_name;
    }

    public ArrayList<MainLevels> getMainLevels() {
        return mainLevels;
    }

    public void setMainLevels(ArrayList<MainLevels> mainLevels) {
        this.mainLevels = mainLevels;
    }
}
