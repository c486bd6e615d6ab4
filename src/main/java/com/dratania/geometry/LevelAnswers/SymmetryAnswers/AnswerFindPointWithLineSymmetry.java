package com.dratania.geometry.LevelAnswers.SymmetryAnswers;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.Singleton;
import com.dratania.geometry.ValidatedAnswer;

/**
 * This is for the Finding the Coordinates with Line Symmetry
 */
public class AnswerFindPointWithLineSymmetry implements
        LevelAnswer {

    /**
     * Sees if the answer to the question is correct
     *
     * @param gameState Current state of the game
     * @return If the answer is correct
     */
    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {
        Singleton singleton = Singleton.getInstance();
        ValidatedAnswer validatedAnswer = new ValidatedAnswer(false, false, false);
        // randomNum chooses which mirror line the question uses. The selected dot's screen
        // position is divided by its scale and offset by the origin to get graph units.
        int randomNum = singleton.getRandomNum();
        int level = gameState.getLevel();

        // Getting all the coordinates
        double xChange = gameState.getOrigin().getX() + ((double) gameState.getSelectedDot().getCoordinate().getX() /
                gameState.getXScale());
        double yChange = gameState.getOrigin().getY() + ((double) gameState.getSelectedDot().getCoordinate().getY() /
                gameState.getYScale());
        double xOne = gameState.getTargetDot().getCoordinate().getX();
        double yOne = gameState.getTargetDot().getCoordinate().getY();

        // If the level is level 1
        if (level == 1) {
            if (randomNum == 0) {
                // If the user has selected the correct point
                if (yChange == yOne) {
                    validatedAnswer.setIsYCorrect(true);
                } else {
                    validatedAnswer.setIsYCorrect(false);
                }

                // Finding the correct X-Coordinate
                if (xOne > 5) {
                    // Level 1 with randomNum 0 keeps y and mirrors x across x = 5. Both branches
                    // equal 10 - x: 7 gives 3 and 2 gives 8.
                    xOne = 5 - (xOne - 5);
                } else {
                    xOne = (5) - (xOne) + (5);
                }
                // If the user has selected the correct point
                if (xOne == xChange) {
                    validatedAnswer.setIsXCorrect(true);
                } else {
                    validatedAnswer.setIsXCorrect(false);
                }

                // If the user is correct
                if (xOne == xChange && yChange == yOne) {
                    validatedAnswer.setIsAnswerCorrect(true);
                    gameState.setAnsweredCorrectly(true);
                } else {
                    validatedAnswer.setIsAnswerCorrect(false);
                    gameState.setAnsweredCorrectly(false);
                }
            } else {
                if (xChange == xOne) {
                    validatedAnswer.setIsXCorrect(true);
                } else {
                    validatedAnswer.setIsXCorrect(false);
                }

                // Finding the correct Y-Coordinate
                if (yOne > 5) {
                    // This branch keeps x and mirrors y across y = 5, giving 10 - y. For example,
                    // 8 gives 2.
                    yOne = 5 - (yOne - 5);
                } else {
                    yOne = (5) - (yOne) + (5);
                }

                // If the user has selected the correct point
                if (yOne == yChange) {
                    validatedAnswer.setIsYCorrect(true);
                } else {
                    validatedAnswer.setIsYCorrect(false);
                }

                // If the user is correct
                if (xChange == xOne && yOne == yChange) {
                    validatedAnswer.setIsAnswerCorrect(true);
                    gameState.setAnsweredCorrectly(true);
                } else {
                    validatedAnswer.setIsAnswerCorrect(false);
                    gameState.setAnsweredCorrectly(false);
                }
            }
        } else {
            // Above level 1, randomNum 0 mirrors across the diagonal y = x. The target (2, 7)
            // expects the user to select (7, 2).
            if (randomNum == 0) {
                // If the user has selected the correct point
                if (xChange == yOne) {
                    validatedAnswer.setIsXCorrect(true);
                } else {
                    validatedAnswer.setIsXCorrect(false);
                }

                // If the user has selected the correct point
                if (yChange == xOne) {
                    validatedAnswer.setIsYCorrect(true);
                } else {
                    validatedAnswer.setIsYCorrect(false);
                }

                // If the user has selected the correct point
                if (xChange == yOne && xOne == yChange) {
                    validatedAnswer.setIsAnswerCorrect(true);
                    gameState.setAnsweredCorrectly(true);
                } else {
                    validatedAnswer.setIsAnswerCorrect(false);
                    gameState.setAnsweredCorrectly(false);
                }
            } else {
                // Setting the correct x coordinate the size of the graph - x coordinate
                xOne = 10 - xOne;
                // The other diagonal maps (x, y) to (10 - y, 10 - x). The target (2, 7) expects
                // (3, 8): the selected y is checked against 10 - 2 and the selected x against 10 -
                // 7.
                boolean isYOneCorrect;
                if (yChange == xOne) {
                    isYOneCorrect = true;
                    validatedAnswer.setIsYCorrect(true);
                } else {
                    isYOneCorrect = false;
                    validatedAnswer.setIsYCorrect(false);
                }

                // Setting the correct y coordinate the size of the graph - y coordinate
                yOne = 10 - yOne;
                boolean isXOneCorrect;
                if (xChange == yOne) {
                    isXOneCorrect = true;
                    validatedAnswer.setIsXCorrect(true);
                } else {
                    isXOneCorrect = false;
                    validatedAnswer.setIsXCorrect(false);
                }

                // If they are correct
                if (isXOneCorrect && isYOneCorrect) {
                    validatedAnswer.setIsAnswerCorrect(true);
                    gameState.setAnsweredCorrectly(true);
                } else {
                    validatedAnswer.setIsAnswerCorrect(false);
                    gameState.setAnsweredCorrectly(false);
                }
            }

            // In the opposite order
            double tempXOne = xOne;
            // After this swap, xOne and yOne hold the expected point in (x, y) order. The
            // reporting below relies on that order.
            xOne = yOne;
            yOne = tempXOne;
        }

        // These are reset to -1 on every check. They are set again below only for an in-range grid
        // selection that is wrong, or when the answer is revealed.
        singleton.setXCoordinate(-1);
        singleton.setYCoordinate(-1);

        // If the user has selected a grid point inside the graph but the answer is wrong
        if (gameState.getSelectedDot().getCoordinate().getX() % gameState.getXScale() == 0) {
            if (gameState.getSelectedDot().getCoordinate().getY() % gameState.getYScale() == 0) {
                // Both bounds are inclusive, so selections on the graph's edges at 0 and 10 count.
                if (xChange <= 10 && xChange >= 0 && yChange <= 10 && yChange >= 0) {
                    if (!validatedAnswer.isAnswerCorrect()) {
                        gameState.setCoordinateCorrectAnswer(new Coordinate
                                ((int) xOne, (int) yOne));
                        singleton.setXCoordinate((int) xChange);
                        singleton.setYCoordinate((int) yChange);
                    }
                }
            }
        }

        // Updating the correct answer if the user gets it correct or has used up the attempts
        if (validatedAnswer.isAnswerCorrect() || gameState.getAttempt() >= 2) {
            // The answer is revealed when it is correct or once getAttempt() reaches 2. This
            // overwrites the user's selection stored in the singleton above with the expected
            // point.
            validatedAnswer.setCorrectAnswer(new Coordinate((int) xOne,
                    (int) yOne));
            singleton.setXCoordinate((int) xOne);
            singleton.setYCoordinate((int) yOne);
        }
        return validatedAnswer;
    }
}
