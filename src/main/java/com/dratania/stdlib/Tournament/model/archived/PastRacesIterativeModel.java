/*
 * Pairs a yyww string with one PastRacesModel, so a list of these holds several PastRacesModel
 * snapshots, each tagged with its own key.
 */
package com.dratania.stdlib.Tournament.model.archived;

import java.io.Serializable;

public class PastRacesIterativeModel implements Serializable {
    private String yyww;
    private PastRacesModel pastRacesModel;

    /**
     * Leaves both fields null until the setters are called.
     */
    public PastRacesIterativeModel() {
    }

    public PastRacesIterativeModel(String yyww, PastRacesModel pastRacesModel) {
        this.yyww = yyww;
        this.pastRacesModel = pastRacesModel;
    }

    public String getYyww() {
        return yyww;
    }

    public void setYyww(String yyww) {
        this.yyww = yyww;
    }

    public PastRacesModel getPastRacesModel() {
        return pastRacesModel;
    }

    public void setPastRacesModel(PastRacesModel pastRacesModel) {
        this.pastRacesModel = pastRacesModel;
    }

}
