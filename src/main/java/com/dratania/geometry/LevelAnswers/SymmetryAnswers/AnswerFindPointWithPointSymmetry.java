package com.dratania.geometry.LevelAnswers.SymmetryAnswers;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.Singleton;
import com.dratania.geometry.ValidatedAnswer;

/**
 * It shows Finding the Coordinates with Point Symmetry
 */
public class AnswerFindPointWithPointSymmetry implements LevelAnswer {

    /**
     * Sees if the answer to the question is correct
     *
     * @param gameState Current state of the game
     * @return If the answer is correct
     */
    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {

        ValidatedAnswer validatedAnswer = new ValidatedAnswer(false, false, false);
        Singleton singleton = Singleton.getInstance();

        // Getting the coordinates
        double xChange = gameState.getOrigin().getX() + ((double) gameState.getSelectedDot().getCoordinate().getX() /
                gameState.getXScale());
        double yChange = gameState.getOrigin().getY() + ((double) gameState.getSelectedDot().getCoordinate().getY() /
                gameState.getYScale());
        double xOne = gameState.getTargetDot().getCoordinate().getX();
        double yOne = gameState.getTargetDot().getCoordinate().getY();
        double xSymmetry = gameState.getSymmetryPoint().getX();
        double ySymmetry = gameState.getSymmetryPoint().getY();

        // If the target X Coordinate is greater than or equal to the symmetry point
        if (xSymmetry <= xOne) {
            // Both branches compute 2 * symmetry - x; the test changes only the form of the
            // expression. With symmetry (5, 5), the target (7, 2) expects (3, 8).
            xOne = xSymmetry - (xOne - xSymmetry); // Setting the change

            // If the user has got the x coordinate correct
            if (xOne == xChange) {
                validatedAnswer.setIsXCorrect(true);
            } else {
                validatedAnswer.setIsXCorrect(false);
            }

            // Y is always mirrored as 2 * ySymmetry - y, whichever side the target lies on.
            yOne = ySymmetry - (yOne) + (ySymmetry);  // Setting the change

            // If the user has got the y coordinate correct
            if (yOne == yChange) {
                validatedAnswer.setIsYCorrect(true);
            } else {
                validatedAnswer.setIsYCorrect(false);
            }

        } else {
            xOne = xSymmetry + (xSymmetry - xOne); // Setting the change

            // If the user has got the x coordinate correct
            if (xOne == xChange) {
                validatedAnswer.setIsXCorrect(true);
            } else {
                validatedAnswer.setIsXCorrect(false);
            }

            yOne = ySymmetry - (yOne) + (ySymmetry); // Setting the change

            // If the user has got the y coordinate correct
            if (yOne == yChange) {
                validatedAnswer.setIsYCorrect(true);
            } else {
                validatedAnswer.setIsYCorrect(false);
            }
        }

        // If the user has got the answer correct
        if (xOne == xChange && yOne == yChange) {
            // Only a correct answer updates state. On a wrong answer the flags keep the false set
            // by the constructor, and gameState is left untouched.
            validatedAnswer.setIsAnswerCorrect(true);
            gameState.setAnsweredCorrectly(true);
        }

        // These are reset on every check, so a previous selection never carries over.
        singleton.setXCoordinate(-1);
        singleton.setYCoordinate(-1);

        // If the user has selected a grid point inside the graph but the answer is wrong
        if (gameState.getSelectedDot().getCoordinate().getX() % gameState.getXScale() == 0) {
            if (gameState.getSelectedDot().getCoordinate().getY() % gameState.getYScale() == 0) {
                if (!validatedAnswer.isAnswerCorrect()) {
                    // The range is inclusive at both ends. Selections that fall off the grid or
                    // outside 0..10 record nothing.
                    if (xChange <= 10 && xChange >= 0 && yChange <= 10 && yChange >= 0) {
                        gameState.setCoordinateCorrectAnswer(new Coordinate((int) xOne, (int) yOne));
                        singleton.setXCoordinate((int) xChange);
                        singleton.setYCoordinate((int) yChange);
                    }
                }
            }
        }

        // If the user needs the correct answer
        if (validatedAnswer.isAnswerCorrect() || gameState.getAttempt() >= 2) {
            // This replaces the singleton values set above with the expected point once it is
            // shown.
            validatedAnswer.setCorrectAnswer(new Coordinate((int) xOne,
                    (int) yOne));
            singleton.setXCoordinate((int) xOne);
            singleton.setYCoordinate((int) yOne);
        }
        return validatedAnswer;
    }
}
