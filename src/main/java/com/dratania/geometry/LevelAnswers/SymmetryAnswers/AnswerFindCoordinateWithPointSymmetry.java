package com.dratania.geometry.LevelAnswers.SymmetryAnswers;

/**
 * It finds whether the coordinates typed for the image through the point of symmetry are correct.
 * The typed values stand in the selected dot, so the rule is the one of finding the image point.
 */
public class AnswerFindCoordinateWithPointSymmetry extends AnswerFindPointWithPointSymmetry {
}
