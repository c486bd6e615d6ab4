package com.dratania.geometry;

import com.dratania.geometry.DrawObjects.LineFigure;

/**
 * The result of one check: whether the answer and each of its coordinates are right, and the
 * correct answer once the checker reveals it (a point, a figure or a value).
 */
public class ValidatedAnswer {
    private boolean isAnswerCorrect;
    private boolean isXCorrect;
    private boolean isYCorrect;
    private Coordinate correctAnswer;
    private LineFigure lineFigure;
    private String correctValue;

    /**
     * The answer to a perimeter or area question: right or wrong as a whole, with the value (and
     * the figure that completes the shape, if any) revealed when right or from the second attempt.
     */
    public static ValidatedAnswer forValue(GameState gameState, boolean correct, double value) {
        ValidatedAnswer validatedAnswer = new ValidatedAnswer(correct, correct, correct);
        gameState.setAnsweredCorrectly(correct);
        if (correct || gameState.getAttempt() >= 2) {
            validatedAnswer.setCorrectValue(gameState.formatValue(value));
            validatedAnswer.LineFigure(gameState.getLineFigureCorrectAnswer());
        }
        return validatedAnswer;
    }

    public ValidatedAnswer(boolean isAnswerCorrect, boolean isXCorrect, boolean isYCorrect) {
        this.isAnswerCorrect = isAnswerCorrect;
        this.isXCorrect = isXCorrect;
        this.isYCorrect = isYCorrect;
    }

    public boolean isAnswerCorrect() {
        return isAnswerCorrect;
    }

    public void setIsAnswerCorrect(boolean isAnswerCorrect) {
        this.isAnswerCorrect = isAnswerCorrect;
    }

    public boolean isXCorrect() {
        return isXCorrect;
    }

    public void setIsXCorrect(boolean isXCorrect) {
        this.isXCorrect = isXCorrect;
    }

    public boolean isYCorrect() {
        return isYCorrect;
    }

    public void setIsYCorrect(boolean isYCorrect) {
        this.isYCorrect = isYCorrect;
    }

    public Coordinate getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(Coordinate correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    /** Stores the correct figure. */
    public void LineFigure(LineFigure lineFigure) {
        this.lineFigure = lineFigure;
    }

    public LineFigure getLineFigure() {
        return lineFigure;
    }

    public String getCorrectValue() {
        return correctValue;
    }

    public void setCorrectValue(String correctValue) {
        this.correctValue = correctValue;
    }
}
