/*
 * Tags one SpeedMedalsModel with an int country id, the speed counterpart of PointsTrophyCountry,
 * listed in ArchivedModel beside its single overall SpeedMedalsModel.
 */
package com.dratania.stdlib.Tournament.model.archived;

import java.io.Serializable;

public class SpeedTrophyCountry implements Serializable {

    private int countryId;
    private SpeedMedalsModel speedMedalsModel;

    public SpeedTrophyCountry(int countryId, SpeedMedalsModel speedMedalsModel) {
        this.countryId = countryId;
        this.speedMedalsModel = speedMedalsModel;
    }

    /**
     * Leaves countryId at 0 and speedMedalsModel null until the setters run.
     */
    public SpeedTrophyCountry() {
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public SpeedMedalsModel getSpeedMedalsModel() {
        return speedMedalsModel;
    }

    public void setSpeedMedalsModel(SpeedMedalsModel speedMedalsModel) {
        this.speedMedalsModel = speedMedalsModel;
    }
}
