/*
 * Type tags that ExpressionNode implementations return from getType.
 */
package com.dratania.equation.equation.expression;

public enum Expression {

    ADDITION,
    MULTIPLICATION,
    DIVISION,
    SUBTRACTION,
    VARIABLE,
    NUMBER,

    BRACKETS,
    EQUALS,

    VARNUM,

    FRACTION
}
