package com.dratania.geometry.LevelAnswers.SymmetryAnswers;

/**
 * It finds whether the coordinates typed for the mirror image in the line are correct. The typed
 * values stand in the selected dot, so the rule is the one of finding the mirror point.
 */
public class AnswerFindCoordinateWithLineSymmetry extends AnswerFindPointWithLineSymmetry {
}
