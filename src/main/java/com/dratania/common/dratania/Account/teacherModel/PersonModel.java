/*
 * Holds one person record pairing a student user name and full name with a teacher user name, an
 * int status, and optionally a token and an update time; being Serializable, it can be passed
 * around whole. Firestore maps its properties through the getters and setters, except the three
 * counters, whose getters carry @Exclude. Equality and hashing look only at the teacher user name.
 */
package com.dratania.common.dratania.Account.teacherModel;

import com.google.firebase.firestore.Exclude;

import java.io.Serializable;
import java.util.Objects;

public class PersonModel implements Serializable {
    private String teacherUserName,fullName,stdUserName;
    private int status;
    private int totalAsgnmt,totalSentEx,totalComplEx;
    private String token;
    /**
     * Boxed so it can be null; the four-argument constructor leaves it null, along with token.
     */
    private Long updatedAt;
    /**
     * Empty constructor that Firestore needs to create the object from a document before it fills
     * the fields through the setters.
     */
    public PersonModel() {

    }

    public PersonModel(String stdUserName, String fullName, int status, String teacherUserName,String token,Long updatedAt) {

        this.fullName = fullName;

        this.teacherUserName = teacherUserName;

        this.stdUserName = stdUserName;

        this.status = status;

        this.token=token;
        this.updatedAt=updatedAt;
    }
    public PersonModel(String stdUserName, String fullName, int status, String teacherUserName) {

        this.fullName = fullName;

        this.teacherUserName = teacherUserName;

        this.stdUserName = stdUserName;

        this.status = status;

    }

    @Exclude
    public int getTotalAsgnmt() {
        return totalAsgnmt;
    }

    public void setTotalAsgnmt(int totalAsgnmt) {
        this.totalAsgnmt = totalAsgnmt;
    }

    @Exclude
    public int getTotalSentEx() {
        return totalSentEx;
    }

    public void setTotalSentEx(int totalSentEx) {
        this.totalSentEx = totalSentEx;
    }

    @Exclude
    public int getTotalComplEx() {
        return totalComplEx;
    }

    public void setTotalComplEx(int totalComplEx) {
        this.totalComplEx = totalComplEx;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTeacherUserName() {
        return teacherUserName;
    }

    public void setTeacherUserName(String teacherUserName) {
        this.teacherUserName = teacherUserName;
    }

    public String getStdUserName() {
        return stdUserName;
    }

    public void setStdUserName(String stdUserName) {
        this.stdUserName = stdUserName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Two records are equal when their teacher user names match, whatever the student: students a
     * and b under teacher t compare equal, and two null teacher names also match through
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PersonModel that = (PersonModel) o;
        return Objects.equals(teacherUserName, that.teacherUserName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(teacherUserName);
    }
}
