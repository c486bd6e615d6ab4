package com.dratania.geometry.LevelAnswers.AreaAnswers;

import com.dratania.geometry.Enum.ShapeType;
import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.ValidatedAnswer;

/**
 * It finds whether the figure completed with the selected dots has the area asked for and, for a
 * parallelogram or trapezoid, is one
 */
public class AnswerCompleteFigureFromArea implements LevelAnswer {

    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {
        gameState.completeShapeWithSelectedDot();
        boolean isShape = gameState.getShapeType() == ShapeType.RECTANGLE || gameState.getShapeType() == ShapeType.TRIANGLE
                || gameState.getShapeFourCorners().hasShapeType();
        return ValidatedAnswer.forValue(gameState, isShape && Math.abs(gameState.getShapeArea() - gameState.getValue()) < 0.01,
                gameState.getValue());
    }
}
