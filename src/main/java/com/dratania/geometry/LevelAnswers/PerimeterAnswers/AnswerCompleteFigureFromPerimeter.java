package com.dratania.geometry.LevelAnswers.PerimeterAnswers;

import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.ValidatedAnswer;

/**
 * It finds whether the figure completed with the selected dot has the perimeter asked for
 */
public class AnswerCompleteFigureFromPerimeter implements LevelAnswer {

    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {
        gameState.completeShapeWithSelectedDot();
        return ValidatedAnswer.forValue(gameState, Math.abs(gameState.getShapePerimeter() - gameState.getValue()) < 0.01,
                gameState.getValue());
    }
}
