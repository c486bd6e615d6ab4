/*
 * Mutable holder for one list of Assignmentsdata. The constructor and the setter keep the caller's
 * list object itself, so changes made through either reference are seen by both.
 */
package com.dratania.stdlib;

import com.dratania.common.dratania.Models.Assignmentsdata;

import java.util.ArrayList;

public class AssignmentDataContainer {

    private ArrayList<Assignmentsdata> myArchiveList;

    public AssignmentDataContainer(ArrayList<Assignmentsdata> myArchiveList) {
        this.myArchiveList = myArchiveList;
    }

    public ArrayList<Assignmentsdata> getMyArchiveList() {
        return myArchiveList;
    }

    public void setMyArchiveList(ArrayList<Assignmentsdata> myArchiveList) {
        this.myArchiveList = myArchiveList;
    }
}
