package com.dratania.code.Games1D.burger;

import com.dratania.code.CodingViewModel.LevelState;
import com.dratania.code.Games1D.building.BuildingViewModel;
import com.dratania.code.Repository;
import com.dratania.code.Utils;

/**
 * Burger maker state. Levels ONE to FIVE share the building generators and limits; levels SIX to
 * TEN are whole burgers: a bottom bun (2), fillings (3 to 6) built from one repeated or mirrored
 * pattern, and a top bun (1). fLimit is the pattern length, pLimit leaves a little room over the
 * shortest program.
 */
public class BurgerViewModel extends BuildingViewModel {

    @Override
    public void setLevel(LevelState l) {
        if (l == null) l = LevelState.ONE;

        switch (l) {
            case SIX:
                this.fLimit = 4;
                this.pLimit = 9;
                getProblemList().setValue(createLevel6Problem());
                break;
            case SEVEN:
                this.fLimit = 5;
                this.pLimit = 5;
                getProblemList().setValue(createLevel7Problem());
                break;
            case EIGHT:
                this.fLimit = 4;
                this.pLimit = 8;
                getProblemList().setValue(createLevel8Problem());
                break;
            case NINE:
                this.fLimit = 4;
                this.pLimit = 13;
                getProblemList().setValue(createLevel9Problem());
                break;
            case TEN:
                this.fLimit = 3;
                this.pLimit = 14;
                getProblemList().setValue(createLevel10Problem());
                break;
            default:
                super.setLevel(l);
                return;
        }
        this.level.setValue(l);
    }

    @Override
    public void storeUserProgress(LevelState l, String code) {
        Repository.getInstance().addCompletedExcerciseData(Utils.encodeLevelId(9, 1, l.ordinal() + 1), code);
    }
}
