package com.dratania.geometry.LevelAnswers.CoordinatesAnswers;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.Singleton;
import com.dratania.geometry.ValidatedAnswer;

/**
 * It finds whether the answer to the question "Find the point of the given coordinates" is correct
 */
public class AnswerPointFromCoordinate implements LevelAnswer {

    /**
     * Sees if the selected point is the target point
     *
     * @param gameState Current state of the game
     * @return If the answer is correct
     */
    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {
        ValidatedAnswer validatedAnswer = new ValidatedAnswer(false, false, false);
        Singleton singleton = Singleton.getInstance();

        // The selected values in graph units
        double xChange = gameState.getOrigin().getX() + ((double) gameState.getSelectedDot().getCoordinate().getX() /
                gameState.getXScale());
        double yChange = gameState.getOrigin().getY() + ((double) gameState.getSelectedDot().getCoordinate().getY() /
                gameState.getYScale());
        Coordinate target = gameState.getTargetDot().getCoordinate();

        validatedAnswer.setIsXCorrect(xChange == target.getX());
        validatedAnswer.setIsYCorrect(yChange == target.getY());
        boolean isCorrect = validatedAnswer.isXCorrect() && validatedAnswer.isYCorrect();
        validatedAnswer.setIsAnswerCorrect(isCorrect);
        gameState.setAnsweredCorrectly(isCorrect);

        singleton.setXCoordinate(-1);
        singleton.setYCoordinate(-1);

        // A wrong grid point inside the graph is marked
        if (!isCorrect && gameState.getSelectedDot().getCoordinate().getX() % gameState.getXScale() == 0
                && gameState.getSelectedDot().getCoordinate().getY() % gameState.getYScale() == 0
                && xChange <= 10 && xChange >= 0 && yChange <= 10 && yChange >= 0) {
            gameState.setCoordinateCorrectAnswer(target);
            singleton.setXCoordinate((int) xChange);
            singleton.setYCoordinate((int) yChange);
        }

        // The target is shown once the answer is right or the attempts are used up
        if (isCorrect || gameState.getAttempt() >= 2) {
            validatedAnswer.setCorrectAnswer(getCorrectAnswer(gameState));
            singleton.setXCoordinate(target.getX());
            singleton.setYCoordinate(target.getY());
        }
        return validatedAnswer;
    }

    /** The correct answer as the question asks for it: the target grid point. */
    protected Coordinate getCorrectAnswer(GameState gameState) {
        return gameState.getTargetDot().getCoordinate();
    }
}
