package com.dratania.equation.equation.expression;

public class DivisionExpressionNode implements ExpressionNode {

    /**
     * FRACTION for a plain fraction; an overlay fraction shown during a move carries the move's
     * operation (DIVISION, MULTIPLICATION, ADDITION or SUBTRACTION).
     */
    public Expression fractionType = Expression.FRACTION;

    private String value = "/";

    @Override
    public Expression getType() {
        return Expression.DIVISION;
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
