/*
 * Bundles one archived result set: a list of keyed past race entries, a speed medals model, a
 * points trophy model, per-country points and speed trophy lists, and a year-to-date point total
 * kept as a String. All six values are set once through the constructor and only read afterwards,
 * because there are no setters.
 */
package com.dratania.stdlib.Tournament.model.archived;

import java.io.Serializable;
import java.util.List;

public class ArchivedModel implements Serializable {
    private List<PastRacesIterativeModel> pastRacesIterativeModel;
    private SpeedMedalsModel speedMedalsModel;
    private PointsTrophyModel pointsTrophyModel;
    private List<PointsTrophyCountry> pointsTrophyCountryList;
    private List<SpeedTrophyCountry> speedTrophyCountryList;
    private String totalPointYTD;

    /**
     * Both list arguments are stored by reference, so later changes made through the caller's
     * lists or through the getters show in this object; null is accepted for any argument.
     */
    public ArchivedModel(List<PastRacesIterativeModel> pastRacesIterativeModel, SpeedMedalsModel speedMedalsModel, PointsTrophyModel pointsTrophyModel, List<PointsTrophyCountry> pointsTrophyCountryList, List<SpeedTrophyCountry> speedTrophyCountryList, String totalPointYTD) {
        this.pastRacesIterativeModel = pastRacesIterativeModel;
        this.speedMedalsModel = speedMedalsModel;
        this.pointsTrophyModel = pointsTrophyModel;
        this.pointsTrophyCountryList = pointsTrophyCountryList;
        this.speedTrophyCountryList = speedTrophyCountryList;
        this.totalPointYTD = totalPointYTD;
    }

    public List<PastRacesIterativeModel> getPastRacesIterativeModel() {
        return pastRacesIterativeModel;
    }

    public SpeedMedalsModel getSpeedMedalsModel() {
        return speedMedalsModel;
    }

    public PointsTrophyModel getPointsTrophyModel() {
        return pointsTrophyModel;
    }

    public List<PointsTrophyCountry> getPointsTrophyCountryList() {
        return pointsTrophyCountryList;
    }

    public List<SpeedTrophyCountry> getSpeedTrophyCountryList() {
        return speedTrophyCountryList;
    }

    public String getTotalPointYTD() {
        return totalPointYTD;
    }
}
