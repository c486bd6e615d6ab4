/*
 * Builds and inspects an equation tree whose root is an equals node, with the left side as its
 * left child and the right side as its right child. parse tokenizes and validates the text, splits
 * the tokens at the first equals token and has Parser build each side. inOrderTraverse and
 * getEquation turn the tree back into text.
 */
package com.dratania.equation.equation.tree;

import com.dratania.equation.equation.expression.EqualExpressionNode;
import com.dratania.equation.equation.expression.Expression;
import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.parser.Parser;
import com.dratania.equation.equation.parser.ParserException;
import com.dratania.equation.equation.tokenizer.Token;
import com.dratania.equation.equation.tokenizer.Tokenizer;
import com.dratania.equation.util.EquationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EquationTree implements Serializable {
    private Node<ExpressionNode> root;

    /**
     * Both getters return null at this point because root has no children yet, so both sides start
     * empty.
     */
    private EquationTree(){
        EqualExpressionNode expressionNode = new EqualExpressionNode();
        root = new Node<>(expressionNode);
        root.setLeftNode(getLeftEquation());
        root.setRightNode(getRightEquation());
    }

    /**
     * getDeepCopy makes new Node objects but keeps the source's ExpressionNode data objects, so
     * both trees share them.
     */
    public EquationTree(EquationTree equationTree){
        EqualExpressionNode expressionNode = new EqualExpressionNode();
        root = new Node<>(expressionNode);
        root.setLeftNode(Node.getDeepCopy(equationTree.getLeftEquation()));
        root.setRightNode(Node.getDeepCopy(equationTree.getRightEquation()));
    }

    public static String inOrderTraverse(Node<ExpressionNode> root) {
        if (root == null) {
            return "";
        }else{
            try {
                // A plus or minus without a right child is a unary sign printed before its
                // operand, so minus over 5 gives -5.
                if((root.getData().getType() == Expression.ADDITION || root.getData().getType() == Expression.SUBTRACTION) && root.getRightNode()==null){
                    return root.getData().getValue() + inOrderTraverse(root.getLeftNode());
                }else if(root.getData().getType() == Expression.BRACKETS){
                    return "(" + inOrderTraverse(root.getLeftNode())  + ")";
                }else if (root.isLeaf()){
                    return root.getData().getValue();
                }else
                    return inOrderTraverse(root.getLeftNode()) + root.getData().getValue() + inOrderTraverse(root.getRightNode());
            }catch(NullPointerException e)
            {
                // Reached when this node's data is null, as replaceNode(null) leaves it; that node
                // then renders as empty text.
                return "";
            }
        }
    }

    public static EquationTree parse(String equationString) throws ParserException {
        List<Token> tokens = Tokenizer.getExpressionTokenizer().tokenize(equationString);
        if(!Parser.isValidExpression(tokens))
            throw new ParserException("Invalid Equation");

        Parser.reConstructExpression(tokens);

        List<Token> leftTokens = new ArrayList<>(tokens.size());
        List<Token> rightTokens = new ArrayList<>(tokens.size());

        // Defaults to the list size, so without an equals token every token goes left and the
        // right loop adds nothing; any later equals tokens go right.
        int equals = tokens.size();
        for(int i=0; i < tokens.size(); ++i){
            if(tokens.get(i).tokenId == Token.EQUALS){
                equals = i;
                break;
            }else
                leftTokens.add(tokens.get(i));
        }
        for(int i=equals+1; i < tokens.size(); ++i){
            rightTokens.add(tokens.get(i));
        }

        // An empty side parses as the single number 0, so a token list with no equals token gives
        // left = 0.
        if(leftTokens.size() == 0)
            leftTokens.add(new Token(Token.NUMBER, "0", 0));

        if(rightTokens.size() == 0)
            rightTokens.add(new Token(Token.NUMBER, "0", 0));

        EquationTree tree = new EquationTree();
        tree.setRightEquation(Parser.parse(rightTokens));
        tree.setLeftEquation(Parser.parse(leftTokens));

        return tree;
    }

    public void setLeftEquation(Node<ExpressionNode> leftEquation){
        root.setLeftNode(leftEquation);
    }

    public void setRightEquation(Node<ExpressionNode> rightEquation){
        root.setRightNode(rightEquation);
    }

    public Node<ExpressionNode> getRoot(){
        return root;
    }

    public boolean isSolved(){
        // The left side wins: if it is a variable, only the right side is tested, and a variable
        // on the right is not considered.
        if(getLeftEquation().isOfType(Expression.VARIABLE))
            return nodeIsSingleValue(getRightEquation());
        else if(getRightEquation().isOfType(Expression.VARIABLE))
            return nodeIsSingleValue(getLeftEquation());
        return false;
    }

    public Node<ExpressionNode> getLeftEquation(){
        return root.getLeftNode();
    }

    public Node<ExpressionNode> getRightEquation(){
        return root.getRightNode();
    }

    public String getEquation(){
        return inOrderTraverse(getLeftEquation()) + root.getData().getValue() + inOrderTraverse(getRightEquation());
    }

    private boolean nodeIsSingleValue(Node<ExpressionNode> node){
        return node != null && (node.isOfType(Expression.NUMBER)
                        || EquationUtil.isSignedNumber(node)
                        || EquationUtil.isSingleFraction(node)
                        || ( node.isOfType(Expression.SUBTRACTION)
                            && EquationUtil.isSingleFraction(node.getLeftNode())
                            && node.getRightNode() == null));
    }

    /**
     * x must not be null. The set holds x's ancestors up to the root's child, never the root; y
     * then climbs from itself to the first node in the set. With root over A, A over B and B over
     * x, the set is {B, A}. A y under A's other branch returns A, while a y across the equals, or
     * any x just under the root, gives null.
     */
    public Node<ExpressionNode> getCommonNode(Node<ExpressionNode> x, Node<ExpressionNode> y){
        Set<Node<ExpressionNode>> set = new HashSet<>();
        Node<ExpressionNode> xParent = x;
        Node<ExpressionNode> yParent = y;
        while(xParent.getParent() != getRoot() && xParent.getParent() != null){
            xParent = xParent.getParent();
            set.add(xParent);
        }
        while(!set.contains(yParent) && yParent != null){
            yParent = yParent.getParent();
        }
        return yParent;
    }

    @Override
    public String toString() {
        return getEquation();
    }
}
