/*
 * Leaf node holding a number's text; getType always answers NUMBER.
 */
package com.dratania.equation.equation.expression;

public class NumberExpressionNode implements ExpressionNode {

    private String value;

    /**
     * Leaves value null, so getValue and toString return null until setValue is called.
     */
    public NumberExpressionNode() {
    }

    public NumberExpressionNode(String value) {
        this.value = value;
    }

    @Override
    public Expression getType() {
        return Expression.NUMBER;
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
