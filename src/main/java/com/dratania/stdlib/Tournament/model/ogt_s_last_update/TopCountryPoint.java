/*
 * Pairs a country ID with a list of long point values. The constructor and setter store the given
 * list reference, and the getter returns that same list, so edits made through either side are
 * shared.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;
import java.util.ArrayList;

public class TopCountryPoint implements Serializable
{
    private int countryId;
    private ArrayList<Long> topPoints;

    /**
     * Leaves countryId at 0 and topPoints null until they are set.
     */
    public TopCountryPoint()
    {}

    public TopCountryPoint(int countryId, ArrayList<Long> topPoints)
    {
        this.countryId = countryId;
        this.topPoints = topPoints;
    }

    public int getCountryId()
    {
        return countryId;
    }

    public void setCountryId(int countryId)
    {
        this.countryId = countryId;
    }

    public ArrayList<Long> getTopPoints()
    {
        return topPoints;
    }

    public void setTopPoints(ArrayList<Long> topPoints)
    {
        this.topPoints = topPoints;
    }
}
