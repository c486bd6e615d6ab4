/*
 * Links an integer country ID to a CountryRacePoint holding that country's race-point total;
 * SharedLastUpdateModel keeps a list of these entries.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;

public class AllCountries implements Serializable
{
    private int countryID;
    private CountryRacePoint countryRacePoint;

    /**
     * Leaves countryID at 0 and countryRacePoint null, for callers that fill the object through
     * the setters.
     */
    public AllCountries()
    {}

    public AllCountries(int countryID, CountryRacePoint countryRacePoint)
    {
        this.countryID = countryID;
        this.countryRacePoint = countryRacePoint;
    }

    public int getCountryID()
    {
        return countryID;
    }

    public void setCountryID(int countryID)
    {
        this.countryID = countryID;
    }

    /**
     * Returns the stored CountryRacePoint object itself, so changing its points through the result
     * changes what this entry holds.
     */
    public CountryRacePoint getCountryRacePoint()
    {
        return countryRacePoint;
    }

    public void setCountryRacePoint(CountryRacePoint countryRacePoint)
    {
        this.countryRacePoint = countryRacePoint;
    }
}
