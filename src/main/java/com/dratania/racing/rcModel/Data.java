/*
 * Gson model for a block holding a user total, a list of integers and an update date kept as a
 * string. @SerializedName ties each field to its snake_case JSON key, and @Expose lets Gson
 * include the field when Gson is set to honour that annotation.
 */
package com.dratania.racing.rcModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {
    @SerializedName("total_users")
    @Expose
    private Integer totalUsers;
    @SerializedName("time_series")
    @Expose
    private List<Integer> timeSeries = null;
    @SerializedName("update_date")
    @Expose
    private String updateDate;

    public Integer getTotalUsers() {
        return totalUsers;
    }

    public void setTotalUsers(Integer totalUsers) {
        this.totalUsers = totalUsers;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public List<Integer> getTimeSeries() {
        return timeSeries;
    }

    public void setTimeSeries(List<Integer> timeSeries) {
        this.timeSeries = timeSeries;
    }

}
