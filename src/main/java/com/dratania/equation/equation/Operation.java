/*
 * Operations that MoveRunnable dispatches to the matching EquationActivity step methods.
 */
package com.dratania.equation.equation;

public enum Operation {
    MOVEDIVISION, MOVEMULTIPLICATION, MOVEPLUSMINUS, MULTIPLYBRACKETS, ADD, MULTIPLY, DIVIDE
}
