/*
 * Serializable snapshot of tournament state. It holds the int fields isOnline, ongoingRace and
 * openRaces, the actual and end times, the week number, the year, a last-update string, and four
 * nested models: shared last update, archived, user data and archived year league table. It is
 * filled either by the all-fields constructor or by the no-arg constructor followed by setters,
 * and it travels through the LocalUpdateInterface and SharedLastUpdateInterface callbacks. The
 * only logic, isTournamentEnded, compares the UTC clock from UTILS with tournamentEndTime.
 */
package com.dratania.stdlib.Tournament.model;

import com.dratania.stdlib.Tournament.model.archived.ArchivedModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.ArchivedYearLeagueTableModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.SharedLastUpdateModel;
import com.dratania.stdlib.Tournament.model.temp.UserDataModel;
import com.dratania.stdlib.Tournament.utils.UTILS;

import java.io.Serializable;

public class StartModelClass implements Serializable {
    private int isOnline;
    private int ongoingRace;
    private long actualTime;
    private long tournamentEndTime;
    private int openRaces;
    /**
     * WeekNo, and LastUpdate below, start with a capital letter, so the constructor and setters
     * assign them without "this".
     */
    private int WeekNo;
    private int year;
    private String LastUpdate;

    /**
     * The nested models are stored by reference, not copied, so changes made through an object
     * returned by a getter also show up here.
     */
    private SharedLastUpdateModel sharedLastUpdateModel;
    private ArchivedModel archivedModel;
    private UserDataModel userDataModel;
    private ArchivedYearLeagueTableModel archivedYearLeagueTableModel;

    /**
     * Leaves every number at 0 and the string and nested models null. With an end time of 0,
     * isTournamentEnded then returns true for any current time after the epoch.
     */
    public StartModelClass() {

    }

    /**
     * Parameter order matters. weekNo and year are adjacent ints, so passing them swapped still
     * compiles and silently stores the wrong values.
     */
    public StartModelClass(int isOnline, int ongoingRace, long actualTime, long tournamentEndTime, int openRaces, int weekNo, int year, String lastUpdate, SharedLastUpdateModel sharedLastUpdateModel, ArchivedModel archivedModel, UserDataModel userDataModel, ArchivedYearLeagueTableModel archivedYearLeagueTableModel) {
        this.isOnline = isOnline;
        this.ongoingRace = ongoingRace;
        this.actualTime = actualTime;
        this.tournamentEndTime = tournamentEndTime;
        this.openRaces = openRaces;
        WeekNo = weekNo;
        this.year = year;
        LastUpdate = lastUpdate;
        this.sharedLastUpdateModel = sharedLastUpdateModel;
        this.archivedModel = archivedModel;
        this.userDataModel = userDataModel;
        this.archivedYearLeagueTableModel = archivedYearLeagueTableModel;
    }

    public String getLastUpdate() {
        return LastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        LastUpdate = lastUpdate;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public int getOngoingRace() {
        return ongoingRace;
    }

    public void setOngoingRace(int ongoingRace) {
        this.ongoingRace = ongoingRace;
    }

    public long getActualTime() {
        return actualTime;
    }

    /**
     * Checks the live clock, not actualTime. The tournament counts as ended only strictly after
     * the end: with an end of 1000, a now of 1000 gives false and a now of 1001 gives true.
     * tournamentEndTime must be in the same UTC milliseconds that UTILS returns, or the raw
     * comparison is meaningless.
     */
    public boolean isTournamentEnded(){
        long now = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
        long end = getTournamentEndTime();
        if (now>end){
            return true;
        }
        return false;
    }

    public void setActualTime(long actualTime) {
        this.actualTime = actualTime;
    }

    public long getTournamentEndTime() {
        return tournamentEndTime;
    }

    public void setTournamentEndTime(long tournamentEndTime) {
        this.tournamentEndTime = tournamentEndTime;
    }

    public int getOpenRaces() {
        return openRaces;
    }

    public void setOpenRaces(int openRaces) {
        this.openRaces = openRaces;
    }

    public int getWeekNo() {
        return WeekNo;
    }

    public void setWeekNo(int weekNo) {
        WeekNo = weekNo;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public SharedLastUpdateModel getSharedLastUpdateModel() {
        return sharedLastUpdateModel;
    }

    public void setSharedLastUpdateModel(SharedLastUpdateModel sharedLastUpdateModel) {
        this.sharedLastUpdateModel = sharedLastUpdateModel;
    }

    public ArchivedModel getArchivedModel() {
        return archivedModel;
    }

    public void setArchivedModel(ArchivedModel archivedModel) {
        this.archivedModel = archivedModel;
    }

    /**
     * This accessor pair is named getUserData and setUserData, even though the field is
     * userDataModel.
     */
    public UserDataModel getUserData() {
        return userDataModel;
    }

    public void setUserData(UserDataModel userDataModel) {
        this.userDataModel = userDataModel;
    }

    public ArchivedYearLeagueTableModel getArchivedYearLeagueTableModel() {
        return archivedYearLeagueTableModel;
    }

    public void setArchivedYearLeagueTableModel(ArchivedYearLeagueTableModel archivedYearLeagueTableModel) {
        this.archivedYearLeagueTableModel = archivedYearLeagueTableModel;
    }
}
