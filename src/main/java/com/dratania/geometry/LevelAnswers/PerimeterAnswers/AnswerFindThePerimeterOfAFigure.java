package com.dratania.geometry.LevelAnswers.PerimeterAnswers;

import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.ValidatedAnswer;

/**
 * It finds whether the typed perimeter of the shown figure is correct (to two decimals; a
 * circle's may be typed as a multiple of pi)
 */
public class AnswerFindThePerimeterOfAFigure implements LevelAnswer {

    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {
        double perimeter = gameState.getShapePerimeter();
        Double typed = gameState.getTypedNumber();
        return ValidatedAnswer.forValue(gameState, typed != null && Math.abs(typed - perimeter) < 0.01, perimeter);
    }
}
