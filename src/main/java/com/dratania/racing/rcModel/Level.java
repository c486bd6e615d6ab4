/*
 * Gson model pairing a current level number with its Data block under the "data" key. It has only
 * getters and setters, and both fields stay null until they are set or parsed.
 */
package com.dratania.racing.rcModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Level {
    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("current_level")
    @Expose
    private Integer currentLevel;

    public Integer getCurrentLevel() {
        return currentLevel;
    }

    public void setCurrentLevel(Integer currentLevel) {
        this.currentLevel = currentLevel;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
