/*
 * Pairs a bonus name with its integer point value; the fields are public, so direct access and the
 * getters see the same values.
 */
package com.dratania.stdlib.Tournament.model.utilModel;

public class BonusReward {

    public String bonusName;
    public int bonusPoints;


    public BonusReward(String bonusName, int bonusPoints) {
        this.bonusName = bonusName;
        this.bonusPoints = bonusPoints;
    }

    public String getBonusName() {
        return bonusName;
    }

    public int getBonusPoints() {
        return bonusPoints;
    }
}
