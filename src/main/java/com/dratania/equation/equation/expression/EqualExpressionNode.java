/*
 * Payload for the equals node: getValue always returns "=", and setValue ignores its argument, so
 * the value never changes.
 */
package com.dratania.equation.equation.expression;

import java.io.Serializable;

public class EqualExpressionNode implements ExpressionNode, Serializable {

    @Override
    public Expression getType() {
        return Expression.EQUALS;
    }

    @Override
    public String getValue() {
        return "=";
    }

    @Override
    public void setValue(String value) {
    }

    @Override
    public String toString(){
        return this.getValue();
    }

}
