package com.dratania.geometry.LevelAnswers.CoordinatesAnswers;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.GameState;

/**
 * It finds whether the coordinates typed for the shown point are correct. The typed values stand
 * in the selected dot, so the rule is the one of finding the point.
 */
public class AnswerCoordinateFromPoint extends AnswerPointFromCoordinate {

    /** The values to type: the target's axis values. */
    @Override
    protected Coordinate getCorrectAnswer(GameState gameState) {
        Coordinate target = gameState.getTargetDot().getCoordinate();
        return new Coordinate((target.getX() - gameState.getOrigin().getX()) * gameState.getXScale(),
                (target.getY() - gameState.getOrigin().getY()) * gameState.getYScale());
    }
}
