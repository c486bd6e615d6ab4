/*
 * Pairs a country id with one TrophiesModel. The id here is a String, unlike the int ids in
 * YltCountriesModel, so matching the two needs a conversion.
 */
package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;

public class CountriesTrophiesModel implements Serializable {
    private String countryID;
    private TrophiesModel trophiesModel;

    public CountriesTrophiesModel() {
    }

    public CountriesTrophiesModel(String countryID, TrophiesModel trophiesModel) {
        this.countryID = countryID;
        this.trophiesModel = trophiesModel;
    }

    public String getCountryID() {
        return countryID;
    }

    public void setCountryID(String countryID) {
        this.countryID = countryID;
    }

    /**
     * The accessor pair named BgsModel reads and writes the trophiesModel field.
     */
    public TrophiesModel getBgsModel() {
        return trophiesModel;
    }

    public void setBgsModel(TrophiesModel trophiesModel) {
        this.trophiesModel = trophiesModel;
    }
}
