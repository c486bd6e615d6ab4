package com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable;

import java.io.Serializable;

/**
 * Gold, silver and bronze trophies a country won in the year league table.
 */
public class TrophiesModel implements Serializable {
    private int gold, silver, bronze;

    public TrophiesModel() {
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
