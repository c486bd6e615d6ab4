package com.dratania.stdlib.Tournament.model.archived;

import java.io.Serializable;

/**
 * Gold, silver and bronze counts of one user (or of one country of the user).
 */
public class SpeedMedalsModel implements Serializable {
    private int gold, silver, bronze;

    public SpeedMedalsModel() {
    }

    public SpeedMedalsModel(int gold, int silver, int bronze) {
        this.gold = gold;
        this.silver = silver;
        this.bronze = bronze;
    }

    public int getGold() {
        return gold;
    }

    public int getSilver() {
        return silver;
    }

    public int getBronze() {
        return bronze;
    }
}
