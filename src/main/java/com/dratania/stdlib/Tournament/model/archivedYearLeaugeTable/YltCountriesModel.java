/*
 * Immutable pair of a country id and an int point total; both fields are final and set only by the
 * constructor.
 */
package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;

public class YltCountriesModel implements Serializable {
    private final int nPoints, countryId;

    /**
     * Takes countryId first and then nPoints, the reverse of the field order.
     */
    public YltCountriesModel(int countryId, int nPoints) {
        this.nPoints = nPoints;
        this.countryId = countryId;
    }

    public int getnPoints() {
        return nPoints;
    }

    public int getCountryID() {
        return countryId;
    }
}
