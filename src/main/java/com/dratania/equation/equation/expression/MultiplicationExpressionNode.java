/*
 * Operator node for multiplication: getType always answers MULTIPLICATION, and the shown symbol
 * starts as "*" until setValue replaces it.
 */
package com.dratania.equation.equation.expression;

public class MultiplicationExpressionNode implements ExpressionNode {

    private String value = "*";

    @Override
    public Expression getType() {
        return Expression.MULTIPLICATION;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.getValue();
    }
}
