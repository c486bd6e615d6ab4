/*
 * Leaf node holding a variable's text as given; getType always answers VARIABLE.
 */
package com.dratania.equation.equation.expression;

public class VariableExpressionNode implements ExpressionNode {

    private String value;

    /**
     * Leaves value null, so getValue and toString return null until setValue gives it text.
     */
    public VariableExpressionNode() {
    }

    public VariableExpressionNode(String value) {
        this.value = value;
    }

    @Override
    public Expression getType() {
        return Expression.VARIABLE;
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
