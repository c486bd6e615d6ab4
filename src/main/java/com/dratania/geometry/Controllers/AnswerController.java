/*
 * Checks a player's answer by choosing one of eleven answer-checker classes from a category
 * number, 1 through 11, and handing it the current GameState and level. The chosen checker's
 * isAnswerCorrect produces the ValidatedAnswer that is returned unchanged. Categories group into
 * coordinates, line and point symmetry, perimeter and area exercises.
 */
package com.dratania.geometry.Controllers;

import com.dratania.geometry.GameState;
import com.dratania.geometry.LevelAnswers.AreaAnswers.AnswerCompleteFigureFromArea;
import com.dratania.geometry.LevelAnswers.AreaAnswers.AnswerFindAreaFromFigure;
import com.dratania.geometry.LevelAnswers.CoordinatesAnswers.AnswerCoordinateFromPoint;
import com.dratania.geometry.LevelAnswers.CoordinatesAnswers.AnswerPointFromCoordinate;
import com.dratania.geometry.LevelAnswers.PerimeterAnswers.AnswerCompleteFigureFromPerimeter;
import com.dratania.geometry.LevelAnswers.PerimeterAnswers.AnswerFindThePerimeterOfAFigure;
import com.dratania.geometry.LevelAnswers.SymmetryAnswers.AnswerFindCoordinateWithLineSymmetry;
import com.dratania.geometry.LevelAnswers.SymmetryAnswers.AnswerFindCoordinateWithPointSymmetry;
import com.dratania.geometry.LevelAnswers.SymmetryAnswers.AnswerFindFigureOfSymmetryThroughPointOfSymmetry;
import com.dratania.geometry.LevelAnswers.SymmetryAnswers.AnswerFindPointWithLineSymmetry;
import com.dratania.geometry.LevelAnswers.SymmetryAnswers.AnswerFindPointWithPointSymmetry;
import com.dratania.geometry.ValidatedAnswer;

public class AnswerController {
    /**
     * Creates a new checker on every call, so no checker state carries over between answers. For
     * example, category 8 with level 3 returns the result of the perimeter checker for level 3.
     * The level is passed through as given and is not range-checked here.
     */
    public ValidatedAnswer getAnswer(GameState gameState, int category, int level) {
        if (category == 1) {
            return new AnswerPointFromCoordinate().isAnswerCorrect(gameState, level);
        } else if (category == 2) {
            return new AnswerCoordinateFromPoint().isAnswerCorrect(gameState, level);
        } else if (category == 3) {
            return new AnswerFindPointWithLineSymmetry().isAnswerCorrect(gameState, level);
        } else if (category == 4) {
            return new AnswerFindCoordinateWithLineSymmetry().isAnswerCorrect(gameState, level);
        } else if (category == 5) {
            return new AnswerFindPointWithPointSymmetry().isAnswerCorrect(gameState, level);
        } else if (category == 6) {
            return new AnswerFindCoordinateWithPointSymmetry().isAnswerCorrect(gameState, level);
        } else if (category == 7) {
            return new AnswerFindFigureOfSymmetryThroughPointOfSymmetry().isAnswerCorrect(gameState, level);
        } else if (category == 8) {
            return new AnswerFindThePerimeterOfAFigure().isAnswerCorrect(gameState, level);
        } else if (category == 9) {
            return new AnswerCompleteFigureFromPerimeter().isAnswerCorrect(gameState, level);
        } else if (category == 10) {
            return new AnswerFindAreaFromFigure().isAnswerCorrect(gameState, level);
        } else if (category == 11) {
            return new AnswerCompleteFigureFromArea().isAnswerCorrect(gameState, level);
        } else {
            // Any category outside 1 to 11, including zero or negative values, ends up here. The
            // level appears only in the message, so a wrong level with a valid category is never
            // caught by this method.
            throw new IllegalArgumentException("Category or level was not found. Category index was: " +
                category + ". Level index was: " + level);
        }
    }
}
