/*
 * Payload for a coefficient joined to a one-character variable. For "3x", getValue gives "3" and
 * getVariable gives "x"; a lone "x" gives "1", and an empty string gives "".
 */
package com.dratania.equation.equation.expression;

public class VarNumExpressionNode implements ExpressionNode {

    private String var;

    public String getVariable() {
        return String.valueOf(var.charAt(var.length()-1));
    }

    @Override
    public Expression getType() {
        return Expression.VARNUM;
    }

    @Override
    public String getValue() {
        if(var.length() == 1){
            return "1";
        }
        else if(var.length() > 0){
            return var.substring(0, var.length()-1);
        }
        return "";
    }

    @Override
    public void setValue(String varnum) {
        var = varnum;
    }
}
