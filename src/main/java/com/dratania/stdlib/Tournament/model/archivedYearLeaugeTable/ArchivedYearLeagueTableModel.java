/*
 * Groups four lists for an archived year league table: country trophies, country point totals,
 * per-user point entries and per-user time entries. Each list is stored and returned by reference
 * through its getter and setter. Nothing links the lists or checks their sizes, so a user entry is
 * matched to a country only through the country ids inside the entries.
 */
package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;
import java.util.List;

public class ArchivedYearLeagueTableModel implements Serializable {
    private List<CountriesTrophiesModel> countriesTrophiesModelList;
    private List<YltCountriesModel> yltCountriesModelList;
    private List<YltPointsModel> yltPointsModelList;
    private List<YltTimeModel> yltTimeModelList;
    /**
     * Leaves all four lists null, so callers must set them before iterating.
     */
    public ArchivedYearLeagueTableModel() {

    }

    public ArchivedYearLeagueTableModel(List<CountriesTrophiesModel> countriesTrophiesModelList, List<YltCountriesModel> yltCountriesModelList, List<YltPointsModel> yltPointsModelList, List<YltTimeModel> yltTimeModelList) {
        this.countriesTrophiesModelList = countriesTrophiesModelList;
        this.yltCountriesModelList = yltCountriesModelList;
        this.yltPointsModelList = yltPointsModelList;
        this.yltTimeModelList = yltTimeModelList;
    }

    public List<CountriesTrophiesModel> getCountriesTrophiesModelList() {
        return countriesTrophiesModelList;
    }

    public void setCountriesTrophiesModelList(List<CountriesTrophiesModel> countriesTrophiesModelList) {
        this.countriesTrophiesModelList = countriesTrophiesModelList;
    }

    public List<YltCountriesModel> getYltCountriesModelList() {
        return yltCountriesModelList;
    }

    public void setYltCountriesModelList(List<YltCountriesModel> yltCountriesModelList) {
        this.yltCountriesModelList = yltCountriesModelList;
    }

    /**
     * Returns the YltPointsModel wrappers held in yltPointsModelList; each YltPointsSubModel is
     * reached by calling getYltPnPointsModel on one entry.
     */
    public List<YltPointsModel> getYltPointsSubModelList() {
        return yltPointsModelList;
    }

    public void setYltPointsSubModelList(List<YltPointsModel> yltPointsModelList) {
        this.yltPointsModelList = yltPointsModelList;
    }

    public List<YltTimeModel> getYltTimeModelList() {
        return yltTimeModelList;
    }

    public void setYltTimeModelList(List<YltTimeModel> yltTimeModelList) {
        this.yltTimeModelList = yltTimeModelList;
    }
}
