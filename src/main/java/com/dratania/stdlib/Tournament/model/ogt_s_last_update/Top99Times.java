/*
 * Pairs a user ID string with a Top99TimesSubModel holding that user's race time, username,
 * country and city, as one element of the top-99 time lists in SharedLastUpdateModel.
 */
package com.dratania.stdlib.Tournament.model.ogt_s_last_update;

import java.io.Serializable;

public class Top99Times implements Serializable
{
    private String uid;
    private Top99TimesSubModel top99TimesSubModel;

    /**
     * Leaves uid and the sub-model null until they are set.
     */
    public Top99Times()
    {}

    public Top99Times(String uid, Top99TimesSubModel top99TimesSubModel)
    {
        this.uid = uid;
        this.top99TimesSubModel = top99TimesSubModel;
    }

    public String getUid()
    {
        return uid;
    }

    public void setUid(String uid)
    {
        this.uid = uid;
    }

    public Top99TimesSubModel getTop99TimesSubModel()
    {
        return top99TimesSubModel;
    }

    public void setTop99TimesSubModel(Top99TimesSubModel top99TimesSubModel)
    {
        this.top99TimesSubModel = top99TimesSubModel;
    }
}
