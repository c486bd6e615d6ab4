/*
 * Contract for tree payloads: a type tag, a settable string value and a string form.
 */
package com.dratania.equation.equation.expression;

import java.io.Serializable;

public interface ExpressionNode extends Serializable {

    Expression getType();

    String getValue();

    void setValue(String value);

    String toString();
}
