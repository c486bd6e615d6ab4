/*
 * Carrier for assignment data in one of two shapes: a single Assignmentsdata paired with an int
 * flag, or a list of Assignmentsdata. Each constructor fills one shape and leaves the other at its
 * default.
 */
package com.dratania.stdlib.Models;

import com.dratania.common.dratania.Models.Assignmentsdata;

import java.util.ArrayList;

public class MetaDataAssignments {
    Assignmentsdata assignmentsdata;
    /**
     * Stays 0 when the list constructor or no-argument constructor is used.
     */
    int flag;
    ArrayList<Assignmentsdata> assignmentsdataArrayList;

    public MetaDataAssignments() {
    }

    public MetaDataAssignments(Assignmentsdata assignmentsdata, int flag) {
        this.assignmentsdata = assignmentsdata;
        this.flag = flag;
    }

    /**
     * Leaves assignmentsdata null and flag 0, so readers must check which shape they received.
     */
    public MetaDataAssignments(ArrayList<Assignmentsdata> assignmentsdataArrayList) {
        this.assignmentsdataArrayList = assignmentsdataArrayList;
    }

    public ArrayList<Assignmentsdata> getAssignmentsdataArrayList() {
        return assignmentsdataArrayList;
    }

    public void setAssignmentsdataArrayList(ArrayList<Assignmentsdata> assignmentsdataArrayList) {
        this.assignmentsdataArrayList = assignmentsdataArrayList;
    }

    public Assignmentsdata getAssignmentsdata() {
        return assignmentsdata;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setAssignmentsdata(Assignmentsdata assignmentsdata) {
        this.assignmentsdata = assignmentsdata;
    }
}
