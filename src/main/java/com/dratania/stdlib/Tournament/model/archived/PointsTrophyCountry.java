/*
 * Tags one PointsTrophyModel with an int country id; ArchivedModel keeps a list of these beside
 * its single overall PointsTrophyModel.
 */
package com.dratania.stdlib.Tournament.model.archived;

import java.io.Serializable;

public class PointsTrophyCountry implements Serializable {
    private int countryId;
    private PointsTrophyModel pointsTrophyModel;

    /**
     * Leaves countryId at 0 and the model null until the setters run.
     */
    public PointsTrophyCountry() {
    }

    public PointsTrophyCountry(int countryId, PointsTrophyModel pointsTrophyModel) {
        this.countryId = countryId;
        this.pointsTrophyModel = pointsTrophyModel;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public PointsTrophyModel getPointsTrophyModel() {
        return pointsTrophyModel;
    }

    public void setPointsTrophyModel(PointsTrophyModel pointsTrophyModel) {
        this.pointsTrophyModel = pointsTrophyModel;
    }
}
