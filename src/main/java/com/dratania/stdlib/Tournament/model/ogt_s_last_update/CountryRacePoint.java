/*
 * Wraps a single long race-point total so it can be nested in AllCountries; the no-argument
 * constructor leaves the total at 0 until it is set.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;

public class CountryRacePoint implements Serializable
{
    private long racePoints;

    public CountryRacePoint()
    {
    }

    public CountryRacePoint(long racePoints)
    {
        this.racePoints = racePoints;
    }

    public long getRacePoints()
    {
        return racePoints;
    }

    public void setRacePoints(long racePoints)
    {
        this.racePoints = racePoints;
    }
}
