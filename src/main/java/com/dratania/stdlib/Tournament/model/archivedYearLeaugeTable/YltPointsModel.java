/*
 * Wraps one YltPointsSubModel under a uid string, giving one per-user entry of
 * ArchivedYearLeagueTableModel's points list.
 */
package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;

public class YltPointsModel implements Serializable{
    private YltPointsSubModel yltPointsSubModel;
    private String uid;

    public YltPointsModel() {

    }

    public YltPointsModel(String uid,YltPointsSubModel yltPnPointsModel) {
        this.yltPointsSubModel = yltPnPointsModel;
        this.uid = uid;
    }

    /**
     * The accessor pair named YltPnPointsModel reads and writes the yltPointsSubModel field; the
     * no-arg constructor leaves it and uid null.
     */
    public YltPointsSubModel getYltPnPointsModel() {
        return yltPointsSubModel;
    }

    public void setYltPnPointsModel(YltPointsSubModel yltPnPointsModel) {
        this.yltPointsSubModel = yltPnPointsModel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
