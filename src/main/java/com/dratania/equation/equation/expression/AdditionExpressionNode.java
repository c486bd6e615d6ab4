/*
 * Operator node for addition: getType always answers ADDITION, while the shown symbol starts as
 * "+" and setValue can replace it.
 */
package com.dratania.equation.equation.expression;

public class AdditionExpressionNode implements ExpressionNode {

    private String value = "+";

    @Override
    public Expression getType() {
        return Expression.ADDITION;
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
