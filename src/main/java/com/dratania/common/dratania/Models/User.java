/*
 * Firestore maps this bean to and from a users document, and Serializable lets it be carried whole
 * between screens. Plain getter and setter pairs give each field its key; the name and racer
 * fields carry @PropertyName on both sides so reading and writing use the same stored key, and
 * getFullName is computed and @Exclude'd so it is never stored.
 */
package com.dratania.common.dratania.Models;

import com.dratania.common.dratania.Account.teacherModel.PersonModel;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.PropertyName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The account of a player, stored in Firestore as users/{name}. The names and racer fields keep
 * the keys the repositories read and update (firstname, lastname, Tname, Tcity, Tcountry).
 */
public class User implements Serializable {

    private String id;
    private String name;
    private String password;
    private String passwordv1;
    private String email;
    /**
     * Boxed, so a caller can still set it to null; it starts as false.
     */
    private Boolean emailVerified = false;
    /**
     * The only flag that starts true; numerals and mode start false.
     */
    private boolean color = true;
    private boolean numerals;
    private boolean mode;
    private String location;
    private String language;
    private int gender;
    /**
     * Empty rather than null by default, so getFullName gives "" for a fresh account; the null
     * checks there still cover a document that stores null.
     */
    private String firstName = "";
    private String lastName = "";
    /**
     * Created up front so getDob returns an object on a new User; setDob can still replace it with
     * null.
     */
    private Dob dob = new Dob();
    private ArrayList<Assignmentsdata> myArchiveList;
    private ArrayList<PersonModel> myteacherslist;
    private String Tname;
    private int Tcity;
    private int Tcountry;
    private String deviceUniqueId;
    /**
     * Boxed so a missing value stays null instead of reading as 0.
     */
    private Long firstInstall;
    private Long lastAssignmentReadAt;

    /**
     * The no-argument constructor is what Firestore's toObject uses before filling fields through
     * the setters.
     */
    public User() {
    }

    /**
     * Leaves every other field at its default above.
     */
    public User(String name, String password, String email) {
        this.name = name;
        this.password = password;
        this.email = email;
    }

    /** Birth month and year. */
    public static class Dob implements Serializable {
        /**
         * Both are 0 until set.
         */
        private int month;
        private int year;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

    /**
     * With no matching getter, Firestore writes no id key; the setter only fills it when a read
     * document carries one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPasswordv1() {
        return passwordv1;
    }

    public void setPasswordv1(String passwordv1) {
        this.passwordv1 = passwordv1;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean isEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public boolean isColor() {
        return color;
    }

    public void setColor(boolean color) {
        this.color = color;
    }

    public boolean isNumerals() {
        return numerals;
    }

    public void setNumerals(boolean numerals) {
        this.numerals = numerals;
    }

    public boolean isMode() {
        return mode;
    }

    public void setMode(boolean mode) {
        this.mode = mode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * The annotation sits on the getter and the setter so writing and reading both use
     * "firstname"; on one side only, the other would fall back to "firstName".
     */
    @PropertyName("firstname")
    public String getFirstName() {
        return firstName;
    }

    @PropertyName("firstname")
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @PropertyName("lastname")
    public String getLastName() {
        return lastName;
    }

    @PropertyName("lastname")
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** First and last name, as a teacher sees the student. */
    @Exclude
    public String getFullName() {
        // Each null part counts as "", and trim drops the joining space when a part is empty:
        // firstName "Sam", lastName "" gives "Sam " and then "Sam"; both empty gives "".
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    public Dob getDob() {
        return dob;
    }

    public void setDob(Dob dob) {
        this.dob = dob;
    }

    public ArrayList<Assignmentsdata> getMyArchiveList() {
        return myArchiveList;
    }

    public void setMyArchiveList(ArrayList<Assignmentsdata> myArchiveList) {
        this.myArchiveList = myArchiveList;
    }

    public ArrayList<PersonModel> getMyteacherslist() {
        return myteacherslist;
    }

    public void setMyteacherslist(ArrayList<PersonModel> myteacherslist) {
        this.myteacherslist = myteacherslist;
    }

    /**
     * Without the annotation Firestore would derive the key "tname" from getTname, not the stored
     * "Tname"; the same holds for Tcity and Tcountry.
     */
    @PropertyName("Tname")
    public String getTname() {
        return Tname;
    }

    @PropertyName("Tname")
    public void setTname(String tname) {
        Tname = tname;
    }

    @PropertyName("Tcity")
    public int getTcity() {
        return Tcity;
    }

    @PropertyName("Tcity")
    public void setTcity(int tcity) {
        Tcity = tcity;
    }

    @PropertyName("Tcountry")
    public int getTcountry() {
        return Tcountry;
    }

    @PropertyName("Tcountry")
    public void setTcountry(int tcountry) {
        Tcountry = tcountry;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public Long getFirstInstall() {
        return firstInstall;
    }

    public void setFirstInstall(Long firstInstall) {
        this.firstInstall = firstInstall;
    }

    public Long getLastAssignmentReadAt() {
        return lastAssignmentReadAt;
    }

    public void setLastAssignmentReadAt(Long lastAssignmentReadAt) {
        this.lastAssignmentReadAt = lastAssignmentReadAt;
    }
}
