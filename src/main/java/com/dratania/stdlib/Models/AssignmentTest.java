/*
 * Serializable record of one assignment. It holds string ids, start and end times as strings, two
 * int counters, a group name, a student list and a progress list. The twelve-argument constructor
 * fills every field. The nine-argument one leaves groupName, students and progress null. clone()
 * copies through the full constructor. equals and hashCode use only assignmentId, so a hash set
 * keeps at most one instance per id.
 */
package com.dratania.stdlib.Models;

import com.dratania.common.dratania.Account.teacherModel.PersonModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class AssignmentTest implements Serializable {
    String assignmentId;
    String teacherId;
    int game_nameId;
    String sectionId;

    String levelId;
    String startTime;
    String endTime;
    int exStatus;
    int number_of_exercises;
    String groupName;
    /**
     * Null when the object comes from the nine-argument or no-argument constructor, so callers of
     * getStudents must handle null.
     */
    ArrayList<PersonModel> students;//all students
     ArrayList<String> progress;

    /**
     * Arguments are not in field order: groupName and students come before number_of_exercises and
     * exStatus, and clone() depends on this exact order.
     */
    public AssignmentTest(String assignmentId, String teacherId, int game_nameId, String sectionId, String levelId, String startTime, String endTime, String groupName, ArrayList<PersonModel> students, int number_of_exercises, int exStatus, ArrayList<String> progress) {
        this.assignmentId = assignmentId;
        this.teacherId = teacherId;
        this.game_nameId = game_nameId;
        this.sectionId = sectionId;
        this.levelId = levelId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.groupName = groupName;
        this.students = students;
        this.number_of_exercises = number_of_exercises;
        this.exStatus = exStatus;
        this.progress = progress;
    }

    /**
     * number_of_exercises comes before exStatus and both are int, so swapped arguments compile
     * without error.
     */
    public AssignmentTest(String assignmentId, String teacherId, int game_nameId, String sectionId, String levelId, String startTime, String endTime, int number_of_exercises,int exStatus) {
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
    /**
     * All references stay null and all ints stay 0 until setters run.
     */
    public AssignmentTest() {
    }

     @Override
     public AssignmentTest clone()
     {
         // Copy is shallow: the getters return the same list objects, so adding to the clone's
         // students or progress list also changes this instance's list.
         return new AssignmentTest(getAssignmentId(),getTeacherId(),getGame_nameId(),getSectionId(),getLevelId(),getStartTime(),getEndTime(),getGroupName(),getStudents(),getNumber_of_exercises(),getExStatus(),getProgress());
     }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<PersonModel> getStudents() {
        return students;
    }

    public void setStudents(ArrayList<PersonModel> students) {
        this.students = students;
    }

    public ArrayList<String> getProgress() {
        return progress;
    }

    public void setProgress(ArrayList<String> progress) {
        this.progress = progress;
    }

    public int getNumber_of_exercises() {
        return number_of_exercises;
    }

    public void setNumber_of_exercises(int number_of_exercises) {
        this.number_of_exercises = number_of_exercises;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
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

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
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

    public int getExStatus() { return exStatus; }

    public void setExStatus(int exStatus) { this.exStatus = exStatus; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass() comparison means an instance of a subclass never equals an AssignmentTest,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        AssignmentTest that = (AssignmentTest) o;
        // Other fields are ignored, so two objects with one id but different times or progress
        // count as equal, and two objects with null ids also count as equal.
        return Objects.equals(assignmentId, that.getAssignmentId());
    }

    @Override
    public int hashCode() {
        return Objects.hash(assignmentId);
    }

}
