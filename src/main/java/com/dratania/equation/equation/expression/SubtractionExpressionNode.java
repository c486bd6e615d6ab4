/*
 * Operator node for subtraction: getType always answers SUBTRACTION, while the shown symbol starts
 * as "-" and setValue can replace it.
 */
package com.dratania.equation.equation.expression;

public class SubtractionExpressionNode implements ExpressionNode {

    private String value = "-";

    @Override
    public Expression getType() {
        return Expression.SUBTRACTION;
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
