/*
 * Pairs a country ID with a list of long time values. The constructor and setter keep the given
 * list reference, and the getter returns that same list, so edits made through either side are
 * shared.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;
import java.util.ArrayList;

public class TopCountryTimes implements Serializable
{
    private int countryId;
    private ArrayList<Long> topTimes;

    /**
     * Leaves countryId at 0 and topTimes null until they are set.
     */
    public TopCountryTimes()
    {}

    public TopCountryTimes(int countryId, ArrayList<Long> topTimes)
    {
        this.countryId = countryId;
        this.topTimes = topTimes;
    }

    public int getCountryId()
    {
        return countryId;
    }

    public void setCountryId(int countryId)
    {
        this.countryId = countryId;
    }

    public ArrayList<Long> getTopTimes()
    {
        return topTimes;
    }

    public void setTopTimes(ArrayList<Long> topTimes)
    {
        this.topTimes = topTimes;
    }
}
