/*
 * Checks whether the last points a player drew form the point-mirror image of a stored line figure
 * through the game's symmetry point, and builds the expected figure when they don't.
 * isAnswerCorrect first requires the drawn path to hold exactly two more coordinates than the
 * figure's maximum line count. It then reads that path backwards and pairs each point with a
 * figure vertex, trying the forward vertex order and, on failure, the reverse order. A pair
 * matches only when the symmetry point lies exactly at their midpoint and both sit the same
 * distance from it. On a mismatch it searches the 0 to 10 grid with isPointCorrectAnswer for each
 * mirrored vertex and stores the resulting two-line figure in the game state and in the returned
 * answer.
 */
package com.dratania.geometry.LevelAnswers.SymmetryAnswers;

import com.dratania.geometry.Coordinate;
import com.dratania.geometry.DrawObjects.Line;
import com.dratania.geometry.DrawObjects.LineFigure;
import com.dratania.geometry.GameState;
import com.dratania.geometry.Interface.LevelAnswer;
import com.dratania.geometry.ValidatedAnswer;

import java.util.ArrayList;

/**
 * It finds whether the answer to the question "Find the Figure of Symmetry through the point of symmetry" is correct
 */
public class AnswerFindFigureOfSymmetryThroughPointOfSymmetry implements LevelAnswer {

    /**
     * Sees if the answer to the question is correct
     *
     * @param gameState Current state of the game
     * @return If the answer is correct
     */
    @Override
    public ValidatedAnswer isAnswerCorrect(GameState gameState, int maxX) {
        // Every flag starts false and is only switched on in the success branch, so any failed
        // check leaves the answer reported as wrong.
        ValidatedAnswer validatedAnswer = new ValidatedAnswer(false, false, false);
        boolean isCorrect = true;

        // The path length is checked before any indexing; for example, a two-line figure needs
        // four stored coordinates, of which the loops below read only the newest three.
        if (gameState.getSelectedDot().getPreviousCoordinates().size() - 2 != gameState.getSymmetryFigure().getMaxAmountOfLines()) {
            isCorrect = false;
        } else {
            // Checking for Drawing order 1
            for (int i = 0; i < gameState.getSymmetryFigure().getLines().size(); i++) {

                Coordinate symmetryCoordinate = gameState.getSelectedDot().getPreviousCoordinates().
                        get(gameState.getSelectedDot().getPreviousCoordinates().size() - i - 1);
                Coordinate correctCoordinate = gameState.getSymmetryFigure().getLines().get(i).getStartCoordinate();

                // Centre will be Middle
                int firstX = symmetryCoordinate.getX();
                int primeFirstX = correctCoordinate.getX();
                int firstY = symmetryCoordinate.getY();
                int primeFirstY = correctCoordinate.getY();
                int secondX = gameState.getSymmetryPoint().getX();
                int secondY = gameState.getSymmetryPoint().getY();

                // With symmetry point (5,5), a vertex (2,3) is matched only by (8,7): 2*5 equals
                // both 2+8 and 3+7, and both distances are the square root of 13.
                double distFirst = Math.sqrt(((primeFirstX - secondX) * (primeFirstX - secondX)) +
                        ((primeFirstY - secondY) * (primeFirstY - secondY)));
                double distSecond = Math.sqrt(((firstX - secondX) * (firstX - secondX)) +
                        ((firstY - secondY) * (firstY - secondY)));

                // If the centre of both coordinates equal the symmetry point
                if (!(distFirst == distSecond) || !(2 * secondX == firstX + primeFirstX) || !(2 * secondY == firstY + primeFirstY)) {
                    // The midpoint test compares twice the symmetry point with the sum of both
                    // coordinates, so no integer division truncates it.
                    isCorrect = false;
                }

                if (i + 1 == gameState.getSymmetryFigure().getLines().size()) {
                    Coordinate symmetryCoordinate2 = gameState.getSelectedDot().getPreviousCoordinates().
                            get(gameState.getSelectedDot().getPreviousCoordinates().size() - i - 2);
                    Coordinate correctCoordinate2 = gameState.getSymmetryFigure().getLines().get(i).getEndCoordinate();

                    // Centre will be Middle
                    int firstX2 = symmetryCoordinate2.getX();
                    int primeFirstX2 = correctCoordinate2.getX();
                    int firstY2 = symmetryCoordinate2.getY();
                    int primeFirstY2 = correctCoordinate2.getY();
                    int secondX2 = gameState.getSymmetryPoint().getX();
                    int secondY2 = gameState.getSymmetryPoint().getY();

                    double distFirst2 = Math.sqrt(((primeFirstX2 - secondX2) * (primeFirstX2 - secondX2)) +
                            ((primeFirstY2 - secondY2) * (primeFirstY2 - secondY2)));
                    double distSecond2 = Math.sqrt(((firstX2 - secondX2) * (firstX2 - secondX2)) +
                            ((firstY2 - secondY2) * (firstY2 - secondY2)));

                    // If the centre of both coordinates equal the symmetry point
                    if (!(distFirst2 == distSecond2) || !(2 * secondX2 == firstX2 + primeFirstX2) ||
                            !(2 * secondY2 == firstY2 + primeFirstY2)) {
                        isCorrect = false;
                    }
                }
            }

            // Checking for Drawing order 2 if the first order did not work
            if (!isCorrect) {
                // Reset so the reverse-order pass is judged only on its own results, discarding
                // any mismatch from the first pass.
                isCorrect = true;
                for (int i = 0; i < gameState.getSymmetryFigure().getLines().size(); i++) {

                    Coordinate symmetryCoordinate3 = gameState.getSelectedDot().getPreviousCoordinates().
                            get(gameState.getSelectedDot().getPreviousCoordinates().size() - i - 1);
                    Coordinate correctCoordinate3 = gameState.getSymmetryFigure().getLines().get(1 - i).getEndCoordinate();

                    // Centre will be Middle
                    int firstX3 = symmetryCoordinate3.getX();
                    int primeFirstX3 = correctCoordinate3.getX();
                    int firstY3 = symmetryCoordinate3.getY();
                    int primeFirstY3 = correctCoordinate3.getY();
                    int secondX3 = gameState.getSymmetryPoint().getX();
                    int secondY3 = gameState.getSymmetryPoint().getY();

                    double distFirst3 = Math.sqrt(((primeFirstX3 - secondX3) * (primeFirstX3 - secondX3)) +
                            ((primeFirstY3 - secondY3) * (primeFirstY3 - secondY3)));
                    double distSecond3 = Math.sqrt(((firstX3 - secondX3) * (firstX3 - secondX3)) +
                            ((firstY3 - secondY3) * (firstY3 - secondY3)));

                    // If the centre of both coordinates equal the symmetry point
                    if (!(distFirst3 == distSecond3) || !(2 * secondX3 == firstX3 + primeFirstX3) || !(2 * secondY3 == firstY3 + primeFirstY3)) {
                        isCorrect = false;
                    }

                    if ((i + 1) == gameState.getSymmetryFigure().getLines().size()) {
                        Coordinate symmetryCoordinate4 = gameState.getSelectedDot().getPreviousCoordinates().
                                get(gameState.getSelectedDot().getPreviousCoordinates().size() - i - 2);
                        Coordinate correctCoordinate4 = gameState.getSymmetryFigure().getLines().get(1 - i).getStartCoordinate();

                        // Centre will be Middle
                        int firstX4 = symmetryCoordinate4.getX();
                        int primeFirstX4 = correctCoordinate4.getX();
                        int firstY4 = symmetryCoordinate4.getY();
                        int primeFirstY4 = correctCoordinate4.getY();
                        int secondX4 = gameState.getSymmetryPoint().getX();
                        int secondY4 = gameState.getSymmetryPoint().getY();

                        double distFirst4 = Math.sqrt(((primeFirstX4 - secondX4) * (primeFirstX4 - secondX4)) +
                                ((primeFirstY4 - secondY4) * (primeFirstY4 - secondY4)));
                        double distSecond4 = Math.sqrt(((firstX4 - secondX4) * (firstX4 - secondX4)) +
                                ((firstY4 - secondY4) * (firstY4 - secondY4)));

                        // If the centre of both coordinates equal the symmetry point
                        if (!(distFirst4 == distSecond4) || !(2 * secondX4 == firstX4 + primeFirstX4) || !(2 * secondY4 == firstY4 + primeFirstY4)) {
                            isCorrect = false;
                        }
                    }
                }
            }
        }

        ArrayList<Coordinate> correctCoordinates = new ArrayList<>();

        if (isCorrect) {
            // A correct drawing is recorded both in the shared game state and in all three flags
            // of the returned answer.
            gameState.setAnsweredCorrectly(true);
            validatedAnswer.setIsAnswerCorrect(true);
            validatedAnswer.setIsYCorrect(true);
            validatedAnswer.setIsXCorrect(true);
        } else {

            // Figure out the symmetry triangle
            boolean foundFirstCoordinate = false;
            // Scans x, then y, over 0 to 10 and keeps only the first grid point that passes; if
            // none passes, nothing is added and the get calls below throw
            // IndexOutOfBoundsException.
            for (int x = 0; x < 11; x++) {
                for (int y = 0; y < 11; y++) {
                    if (isPointCorrectAnswer(gameState, x, y, gameState.getSymmetryFigure().getLine(0).getStartCoordinate())) {
                        if (!foundFirstCoordinate) {
                            correctCoordinates.add(new Coordinate(x, y));
                            foundFirstCoordinate = true;
                        }
                    }
                }
            }

            boolean foundSecondCoordinate = false;
            for (int x = 0; x < 11; x++) {
                for (int y = 0; y < 11; y++) {
                    if (isPointCorrectAnswer(gameState, x, y, gameState.getSymmetryFigure().getLine(0).getEndCoordinate())) {
                        if (!foundSecondCoordinate) {
                            correctCoordinates.add(new Coordinate(x, y));
                            foundSecondCoordinate = true;
                        }
                    }
                }
            }

            boolean foundThirdCoordinate = false;
            for (int x = 0; x < 11; x++) {
                for (int y = 0; y < 11; y++) {
                    if (isPointCorrectAnswer(gameState, x, y, gameState.getSymmetryFigure().getLine(1).getEndCoordinate())) {
                        if (!foundThirdCoordinate) {
                            correctCoordinates.add(new Coordinate(x, y));
                            foundThirdCoordinate = true;
                        }
                    }
                }
            }

            LineFigure correctAnswer = new LineFigure(2);

            // The two lines share the second found point, so the expected answer forms one path
            // from the first found point through the second to the third.
            correctAnswer.addLine(new Line(correctCoordinates.get(0), correctCoordinates.get(1)));
            correctAnswer.addLine(new Line(correctCoordinates.get(1), correctCoordinates.get(2)));

            // Stored in the game state and also handed to the returned answer, so both carry the
            // expected figure.
            gameState.setLineFigureCorrectAnswer(correctAnswer);
            validatedAnswer.LineFigure(correctAnswer);
        }


        return validatedAnswer;
    }

    /**
     * Checks if the point is correct
     *
     * @param gameState  Current state of the game
     * @param x          Selected X Coordinate
     * @param y          Selected Y Coordinate
     * @param coordinate Coordinate of the original figure to mirror
     * @return If the point mirrors the coordinate through the symmetry point
     */
    public boolean isPointCorrectAnswer(GameState gameState, int x, int y, Coordinate coordinate) {
        boolean isCorrect = true;
        int primeFirstX = coordinate.getX();
        int primeFirstY = coordinate.getY();
        int secondX = gameState.getSymmetryPoint().getX();
        // The symmetry point is read from the game state on every call, so it must be set before
        // the grid search in isAnswerCorrect runs.
        int secondY = gameState.getSymmetryPoint().getY();

        // Unlike the midpoint tests in isAnswerCorrect, the midpoint here is compared after
        // integer division of the sum, so an odd sum is truncated. For symmetry point (5,5) and
        // vertex (2,3), the truncated test lets x be 8 or 9 and y be 7 or 8, but only (8,7) also
        // matches the squared distance of 13.
        double distFirst3 = Math.sqrt(((primeFirstX - secondX) * (primeFirstX - secondX)) +
                ((primeFirstY - secondY) * (primeFirstY - secondY)));
        double distSecond3 = Math.sqrt(((x - secondX) * (x - secondX)) +
                ((y - secondY) * (y - secondY)));

        // If the centre of both coordinates equal the symmetry point
        if (!(distFirst3 == distSecond3) || !(secondX == (x + primeFirstX) / 2) || !(secondY == (y + primeFirstY) / 2)) {
            isCorrect = false;
        }

        return isCorrect;
    }
}
