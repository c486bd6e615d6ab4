/*
 * Turns a Token into a new ExpressionNode: the token id picks the node class, the exact text
 * separates multiplication from division and addition from subtraction, and the token's text
 * becomes the node's value. One eagerly created instance is shared through getInstance.
 */
package com.dratania.equation.equation.tree;

import com.dratania.equation.equation.expression.AdditionExpressionNode;
import com.dratania.equation.equation.expression.BracketsExpressionNode;
import com.dratania.equation.equation.expression.DivisionExpressionNode;
import com.dratania.equation.equation.expression.EqualExpressionNode;
import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.expression.MultiplicationExpressionNode;
import com.dratania.equation.equation.expression.NumberExpressionNode;
import com.dratania.equation.equation.expression.SubtractionExpressionNode;
import com.dratania.equation.equation.expression.VarNumExpressionNode;
import com.dratania.equation.equation.tokenizer.Token;

public class NodeFactory {
    private static final NodeFactory ourInstance = new NodeFactory();

    private NodeFactory() {
    }

    public static NodeFactory getInstance() {
        return ourInstance;
    }

    public ExpressionNode getExpressionNode(Token token){
        ExpressionNode node;
        if (token.tokenId == Token.MULTDIV) {
            // Only the exact text "*" makes a multiplication node; any other MULTDIV text becomes
            // division.
            if(token.sequence.equals("*")) {
                node = new MultiplicationExpressionNode();
            }else{
                node = new DivisionExpressionNode();
            }
        }else if (token.tokenId == Token.PLUS_MINUS) {
            // Likewise only "+" is addition; any other PLUS_MINUS text, such as "-", becomes
            // subtraction.
            if(token.sequence.equals("+")){
                node = new AdditionExpressionNode();
            }else{
                node = new SubtractionExpressionNode();
            }
        } else if (token.tokenId == Token.VARIABLE) {
            node = new VarNumExpressionNode();
        }else if(token.tokenId == Token.NUMBER){
            node = new NumberExpressionNode();
        }else if(token.tokenId == Token.EQUALS){
            node = new EqualExpressionNode();
        }else{
            // every other token becomes a brackets node
            node = new BracketsExpressionNode();
        }
        // A "-" token thus becomes a subtraction node whose value is "-", the text inOrderTraverse
        // prints.
        node.setValue(token.sequence);
        return node;
    }
}
