/*
 * Carries one assignment: its id, the teacher id, numeric game, section and level ids, start and
 * end times kept as strings, an exercise count, a status, an optional group name and a map of
 * string lists keyed by string. It is Serializable and has setters and a no-argument constructor
 * so Firestore can map it, while progressShow is marked @Exclude and stays out of that mapping.
 * clone rebuilds the object through the full constructor, and equality and hashing rely on the
 * assignment id alone.
 */
package com.dratania.common.dratania.Models;

import com.google.firebase.firestore.Exclude;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Assignmentsdata implements Serializable {
    String assignmentId,groupName;

    String teacherId;

    int game_nameId;
    int number_of_exercises, sectionId;
    int levelId;

    String startTime, endTime;
    /**
     * progressShow is set only through its setter; no constructor takes it, so it starts at 0.
     */
    int exStatus,progressShow;
    /**
     * The constructors store the caller's map as given, and it stays null when the nine-argument
     * or empty constructor is used.
     */
    Map<String, List<String>> progressList;
    public Assignmentsdata(String assignmentId, String teacherId, int game_nameId, int sectionId, int levelId, String startTime, String endTime,String groupName, int number_of_exercises, int exStatus, Map<String,List<String>> progressList)
    {
        this.assignmentId = assignmentId;
        this.teacherId = teacherId;
        this.game_nameId = game_nameId;
        this.sectionId = sectionId;
        this.levelId = levelId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.groupName = groupName;
        this.number_of_exercises = number_of_exercises;
        this.exStatus = exStatus;
        this.progressList = progressList;
    }
    /**
     * Shorter form: groupName and progressList stay null and progressShow stays 0.
     */
    public Assignmentsdata(String assignmentId, String teacherId, int game_nameId, int sectionId, int levelId, String startTime, String endTime, int number_of_exercises, int exStatus)
    {
        this.assignmentId = assignmentId;
        this.teacherId = teacherId;
        this.game_nameId = game_nameId;
        this.sectionId = sectionId;
        this.levelId = levelId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.exStatus = exStatus;
        this.number_of_exercises = number_of_exercises;
    }

    public Assignmentsdata() {

    }

    /**
     * Copies through the eleven-argument constructor, so progressShow is not carried over and is 0
     * in the copy; progressList is the same map object, so adding to one of its lists through the
     * copy also changes the original.
     */
    @Override
    public Assignmentsdata clone() {
        return new Assignmentsdata(this.getAssignmentId(),this.getTeacherId(),this.getGame_nameId(),this.getSectionId(),this.getLevelId(),getStartTime(),getEndTime(),this.getGroupName(),this.getNumber_of_exercises(),this.getExStatus(),this.getProgressList());
    }
    @Exclude
    public int getProgressShow() {
        return progressShow;
    }

    public void setProgressShow(int progressShow) {
        this.progressShow = progressShow;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getNumber_of_exercises() {
        return number_of_exercises;
    }

    public void setNumber_of_exercises(int number_of_exercises) {
        this.number_of_exercises = number_of_exercises;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getAssignmentId() {
        return assignmentId;
    }

    public void setAssignmentId(String assignmentId) {
        this.assignmentId = assignmentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public int getGame_nameId() {
        return game_nameId;
    }

    public void setGame_nameId(int game_nameId) {
        this.game_nameId = game_nameId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExStatus() {
        return exStatus;
    }

    public void setExStatus(int exStatus) {
        this.exStatus = exStatus;
    }
    public Map<String, List<String>> getProgressList() {
        return progressList;
    }

    public void setProgressList(Map<String, List<String>> progressList) {
        this.progressList = progressList;
    }
    /**
     * Identity is the assignment id only, so a clone with a changed level still equals its source,
     * and a HashSet keeps just one entry per id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Assignmentsdata that = (Assignmentsdata) o;
        return Objects.equals(assignmentId, that.assignmentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(assignmentId);
    }
}
