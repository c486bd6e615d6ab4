package com.dratania.geometry.LevelAnswers.AreaAnswers;

import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.ValidatedAnswer;

/**
 * It finds whether the typed area of the shown figure is correct (to two decimals)
 */
public class AnswerFindAreaFromFigure implements LevelAnswer {

    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {
        double area = gameState.getShapeArea();
        Double typed = gameState.getTypedNumber();
        return ValidatedAnswer.forValue(gameState, typed != null && Math.abs(typed - area) < 0.01, area);
    }
}
