/*
 * Payload for a node tagged BRACKETS. Its value starts as "()", and setValue appends ")" to
 * whatever it is given, so setValue("(x") yields "(x)".
 */
package com.dratania.equation.equation.expression;

import java.io.Serializable;

public class BracketsExpressionNode implements ExpressionNode, Serializable {

    private String value = "()";

    @Override
    public Expression getType() {
        return Expression.BRACKETS;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String numberValue) {
        value = numberValue + ")";
    }

    @Override
    public String toString() {
        return this.getValue();
    }

}
