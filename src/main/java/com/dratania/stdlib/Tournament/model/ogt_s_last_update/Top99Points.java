/*
 * Pairs a user ID string with a Top99PointsSubModel carrying that user's point total and identity
 * fields, as one entry of a points leaderboard list.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;

public class Top99Points implements Serializable
{
    private String uid;
    private Top99PointsSubModel top99PointsSubModel;

    public Top99Points()
    {}

    public Top99Points(String uid, Top99PointsSubModel top99PointsSubModel)
    {
        this.uid = uid;
        this.top99PointsSubModel = top99PointsSubModel;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    /**
     * The points sub-model is reached through accessors named getTop99TimesSubModel and
     * setTop99TimesSubModel, so JavaBeans-style mapping treats it as a property called
     * top99TimesSubModel.
     */
    public Top99PointsSubModel getTop99TimesSubModel()
    {
        return top99PointsSubModel;
    }

    public void setTop99TimesSubModel(Top99PointsSubModel top99PointsSubModel)
    {
        this.top99PointsSubModel = top99PointsSubModel;
    }
}
