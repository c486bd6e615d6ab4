/*
 * Wraps one YltTimeSubModel under a uid string, giving one per-user entry of
 * ArchivedYearLeagueTableModel's time list, in the same shape as YltPointsModel.
 */
package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;

public class YltTimeModel implements Serializable{
    private String uid;
    private YltTimeSubModel yltTimeSubModel;

    /**
     * Leaves uid and the sub-model null until the setters run.
     */
    public YltTimeModel() {
    }

    public YltTimeModel(String uid, YltTimeSubModel yltTimeSubModel) {
        this.uid = uid;
        this.yltTimeSubModel = yltTimeSubModel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public YltTimeSubModel getYltTimeSubModel() {
        return yltTimeSubModel;
    }

    public void setYltTimeSubModel(YltTimeSubModel yltTimeSubModel) {
        this.yltTimeSubModel = yltTimeSubModel;
    }
}
