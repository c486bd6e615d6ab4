/*
 * Holds a start and an end moment, each as one overall time value plus separate hour, minute and
 * second parts. The fields can be set one at a time through setters, or a whole side at once
 * through initstartTimeSession and initendTimeSession. No method checks ranges or compares the two
 * sides, so values are stored exactly as given.
 */
package com.dratania.common.common;

public class Session {

    private int startTime;
    private int Shour;
    private int Ehour;
    private int Sminiute;
    private int Eminiute;
    private int Sseconds;
    private int Eseconds;
    private int endTime;


    public Session(){

    }
    public Session(int st, int Sh, int Sm, int Ss, int et, int Eh, int Em, int Es){

    }

    public int getShour() {
        return Shour;
    }

    public void setShour(int shour) {
        Shour = shour;
    }

    public int getEhour() {
        return Ehour;
    }

    public void setEhour(int ehour) {
        Ehour = ehour;
    }

    public int getSminiute() {
        return Sminiute;
    }

    public void setSminiute(int sminiute) {
        Sminiute = sminiute;
    }

    public int getEminiute() {
        return Eminiute;
    }

    public void setEminiute(int eminiute) {
        Eminiute = eminiute;
    }

    public int getSseconds() {
        return Sseconds;
    }

    public void setSseconds(int sseconds) {
        Sseconds = sseconds;
    }

    public int getEseconds() {
        return Eseconds;
    }

    public void setEseconds(int eseconds) {
        Eseconds = eseconds;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Sets the four start fields together; it leaves the end fields as they were, so call
     * initendTimeSession separately.
     */
    public void initstartTimeSession(int st, int Sh, int Sm, int Ss){
        startTime = st;
        Shour = Sh;
        Sminiute = Sm;
        Sseconds = Ss;
    }
    /**
     * Mirrors initstartTimeSession for the end side and leaves the start fields unchanged.
     */
    public void initendTimeSession( int et, int Eh, int Em, int Es){

        endTime = et;
        Ehour = Eh;
        Eminiute = Em;
        Eseconds = Es;

    }
}
