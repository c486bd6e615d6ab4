/*
 * Validates token lists and builds binary expression trees from them, deciding almost everything
 * by numeric token id. reConstructExpression inserts implicit "*" tokens in place. parse splits
 * the list at separator tokens (ids 1 and 9) found outside brackets and makes each separator an
 * inner node, with the group before it on the left and the parse of the rest on the right. Each
 * group goes to parseCommonExpressions, which recurses back into parse for bracket contents. Both
 * parse methods consume the list they are given by removing tokens from its front.
 */
package com.dratania.equation.equation.parser;

import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.tokenizer.Token;
import com.dratania.equation.equation.tree.Node;
import com.dratania.equation.equation.tree.NodeFactory;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Parser {

    private static NodeFactory factory = NodeFactory.getInstance();

    /**
     * Rejects, in one pass: an id 1 or 2 token that is last or is followed by anything other than
     * ids 7, 8, 5 or 4; an id 2 token at the start or after anything other than ids 7, 8 or 6; an
     * id 4 token not followed by id 5; and an id 6 directly after id 5. It then requires equal
     * totals of ids 5 and 6.
     */
    public static boolean isValidExpression(List<Token> tokens) {
        int openBracketNum = 0, closeBracketNum = 0;
        for (int i = 0; i < tokens.size(); i++) {

            Token t = tokens.get(i);

            // An id 2 token followed by id 1 and then id 7 would fail the after-check, so it is
            // skipped here. The id 1 token at i+1 is then checked on its own and passes because id
            // 7 follows it.
            if((tokens.size()-1 >= i+2) && t.tokenId == 2 && tokens.get(i+1).tokenId == 1 && tokens.get(i+2).tokenId == 7)
                continue;

            if (isExpressionHasValueAfter(tokens, i, t) || expressionHasValueBefore(tokens, i, t.tokenId == 2, 0, i - 1, 6) || isFunctionWithNoValueAfter(tokens, i, t)) {
                return false;
            }
            else if (t.tokenId == 5) {
                openBracketNum++;
            }
            else if (t.tokenId == 6) {
                if(isNotEmptyBracket(tokens, i)){
                    return false;
                }
                closeBracketNum++;
            }
        }

        return openBracketNum == closeBracketNum;
    }

    /**
     * True when the id 6 token at i directly follows an id 5 token, which isValidExpression
     * rejects.
     */
    private static boolean isNotEmptyBracket(List<Token> tokens, int i){
        return i > 0 && tokens.get(i-1).tokenId == 5;
    }

    private static boolean isFunctionWithNoValueAfter(List<Token> tokens, int i, Token t) {
        return t.tokenId == 4 && (i == tokens.size() - 1 || tokens.get(i + 1).tokenId != 5);
    }

    /**
     * Serves both directions. With min = i-1 and openBracket = 6 it looks backwards;
     * isExpressionHasValueAfter passes zero = last index, min = i+1 and openBracket = 5 to look
     * forwards. The i == zero test short-circuits, so min is never read out of range.
     */
    private static boolean expressionHasValueBefore(List<Token> tokens, int i, boolean expr, int zero, int min, int openBracket) {
        return expr && (i == zero || (!isValue(tokens.get(min)) && tokens.get(min).tokenId != openBracket));
    }

    /**
     * The extra clause lets an id 1 or 2 token be followed by id 4.
     */
    private static boolean isExpressionHasValueAfter(List<Token> tokens, int i, Token t) {
        return expressionHasValueBefore(tokens, i, isExpression(t), tokens.size()-1, i + 1, 5)
                && (i == tokens.size() - 1 || tokens.get(i + 1).tokenId != 4);
    }

    private static boolean isValue(Token t) {
        return t.tokenId == 7 || t.tokenId == 8;
    }

    private static boolean isExpression(Token t) {
        return t.tokenId == 1 || t.tokenId == 2;
    }

    /**
     * Inserts an id 2 "*" token between an id 7, 8 or 6 token and a following id 5 or 4, and
     * between an id 6 token and a following id 7, 8 or 5. For example, ids [7,5] become [7,2,5].
     * After an insert the token at i is the new "*", so the second check fails in the same pass
     * and no gap gets two tokens.
     */
    public static void reConstructExpression(List<Token> tokens){
        for(int i = 1; i < tokens.size(); i++){
            if(tokens.get(i).tokenId == 5 || tokens.get(i).tokenId == 4){
                if(tokens.get(i-1).tokenId == 7 || tokens.get(i-1).tokenId == 8 || tokens.get(i-1).tokenId == 6)
                    tokens.add(i, new Token(2, "*", i));
            }
            if(tokens.get(i-1).tokenId == 6){
                if(tokens.get(i).tokenId == 7 || tokens.get(i).tokenId == 8 || tokens.get(i).tokenId == 5)
                    tokens.add(i, new Token(2, "*", i));
            }
        }
    }



    /**
     * Returns null for an empty list; otherwise the number and content of the groups from
     * expressionTokenizer choose the tree shape.
     */
    public static Node<ExpressionNode> parse(List<Token> tokens) {
        Node<ExpressionNode> node = new Node<>(null);
        // Throws ParserException when an id 5 token has no matching id 6.
        List<List<Token>> csvTokenized = expressionTokenizer(tokens);

        if(tokens.size() == 0){
            return null;
        }
        else if(csvTokenized.size() == 1){
            return parseCommonExpressions(csvTokenized.get(0));
        }
        else if(csvTokenized.size() == 2){
            node.setData(factory.getExpressionNode(csvTokenized.get(0).get(0)));
            node.setLeftNode(parseCommonExpressions(csvTokenized.get(1)));
            return node;
        }
        else if(csvTokenized.get(0).get(0).tokenId == 1) {
            node.setData(factory.getExpressionNode(csvTokenized.get(2).get(0)));
            node.setLeftNode(new Node<>(factory.getExpressionNode(csvTokenized.get(0).get(0))));
            node.getLeftNode().setLeftNode(parseCommonExpressions(new LinkedList<>(csvTokenized.get(1))));
            tokens.remove(0);
        }
        else{
            node.setData(factory.getExpressionNode(csvTokenized.get(1).get(0)));
            // Copies are passed because parseCommonExpressions empties its argument, and the
            // removal loops below still need the original group sizes.
            node.setLeftNode(parseCommonExpressions(new LinkedList<>(csvTokenized.get(0))));
        }
        // Example: groups [a],[op],[b] give root op with left a. These loops drop a and op, and
        // the recursive call turns [b] into the right leaf.
        for(int i = 0; i < csvTokenized.get(0).size(); i++){
            tokens.remove(0);
        }
        for(int j = 0; j < csvTokenized.get(1).size(); j++){
            tokens.remove(0);
        }
        node.setRightNode(parse(tokens));

        return node;
    }

    /**
     * Builds a right-nested chain with no precedence, so tokens a, op1, b, op2, c give op1(a,
     * op2(b, c)). Used tokens are removed from the front of the argument.
     */
    public static Node<ExpressionNode> parseCommonExpressions(List<Token> tokens){
        if(tokens.size() == 0){
            return null;
        }
        else if(tokens.size() == 1){
            return new Node<>(factory.getExpressionNode(tokens.get(0)));
        }
        else if(tokens.get(0).tokenId == 5){
            List<Token> bracketExpression = getBracketExpression(tokens, 0);
            int closeBracketIndex = getCloseBracketIndex(tokens, 0);

            Node<ExpressionNode> brckNode = new Node<>(factory.getExpressionNode(bracketExpression.get(0)));
            bracketExpression.remove(0);
            bracketExpression.remove(bracketExpression.size()-1);
            brckNode.setLeftNode(parse(bracketExpression));

            if(closeBracketIndex == tokens.size()-1)
                return brckNode;

            Node<ExpressionNode> op = new Node<>(factory.getExpressionNode(tokens.get(closeBracketIndex+1)));

            op.setLeftNode(brckNode);

            for(int i = 0; i <= closeBracketIndex+1; i++){
                tokens.remove(0);
            }
            op.setRightNode(parseCommonExpressions(tokens));

            return op;
        }
        else if(tokens.get(0).tokenId == 1){
            if(tokens.size() >= 3){
                Node<ExpressionNode> first = new Node<>(factory.getExpressionNode(tokens.get(2)));

                first.setLeftNode(new Node<>(factory.getExpressionNode(tokens.get(0))));
                first.getLeftNode().setLeftNode(new Node<>(factory.getExpressionNode(tokens.get(1))));

                tokens.remove(0);
                tokens.remove(0);
                tokens.remove(0);

                first.setRightNode(parseCommonExpressions(tokens));

                return first;
            }
            else{
                Node<ExpressionNode> first = new Node<>(factory.getExpressionNode(tokens.get(0)));

                first.setLeftNode(new Node<>(factory.getExpressionNode(tokens.get(1))));

                tokens.remove(0);
                tokens.remove(0);

                return first;
            }

        }

        Node<ExpressionNode> node = new Node<>(factory.getExpressionNode(tokens.get(1)));

        node.setLeftNode(new Node<>(factory.getExpressionNode(tokens.get(0))));

        tokens.remove(0);
        tokens.remove(0);

        node.setRightNode(parseCommonExpressions(tokens));

        return node;
    }

    /**
     * Copies from the opening token through its matching id 6, counting nested id 5 tokens; ids
     * [5,5,6,6,7] from index 0 give the first four. Returns an immutable empty list when no match
     * exists.
     */
    private static List<Token> getBracketExpression(List<Token> tokens, int openBracketIndex){
        List<Token> expression = new LinkedList<>();

        expression.add(tokens.get(openBracketIndex));

        int openBracketNum = 0;

        for(int i = openBracketIndex + 1; i < tokens.size(); i++){
            expression.add(tokens.get(i));

            if(tokens.get(i).tokenId == 5)
                openBracketNum ++;
            else if(tokens.get(i).tokenId == 6){
                if(openBracketNum == 0)
                    return expression;
                openBracketNum--;
            }
        }
        return Collections.emptyList();
    }

    /**
     * Same scan as getBracketExpression, but returns the matching index (3 in that example) or -1.
     */
    private static int getCloseBracketIndex(List<Token> tokens, int openBracketIndex){
        int openBracketNum = 0;
        for(int i = openBracketIndex + 1; i < tokens.size(); i++){
            if(tokens.get(i).tokenId == 5)
                openBracketNum++;
            else if(tokens.get(i).tokenId == 6){
                if(openBracketNum == 0)
                    return i;
                openBracketNum--;
            }
        }
        return -1;
    }

    /**
     * Splits the list at top level. Bracketed runs are copied whole into the current group, each
     * id 1 or 9 token closes the current group and forms a singleton group, and a "-" right after
     * an id 2 token stays in the group. For example, a, sep, (, b, ) gives [[a],[sep],[(,b,)]].
     */
    private static List<List<Token>> expressionTokenizer(List<Token> expr2){
        List<List<Token>> expressionCsv = new LinkedList<>();
        List<Token> subexpCsv = new LinkedList<>();
        for (int i = 0; i < expr2.size(); i++){
                if (expr2.get(i).tokenId == 5) {
                    subexpCsv.addAll(getBracketExpression(expr2, i));
                    int closeBracketIndex = getCloseBracketIndex(expr2, i);
                    if (closeBracketIndex == -1)
                        throw new ParserException("Invalid Equation");
                    // Jumps to the matching id 6; the loop increment then resumes after it.
                    i = closeBracketIndex;
                }
                else if (expr2.get(i).sequence.equals("-") && (i > 0 && expr2.get(i - 1).tokenId == 2)) {
                    subexpCsv.add(expr2.get(i));
                }
                else if ((expr2.get(i).tokenId != 1 && expr2.get(i).tokenId != 9)) {
                    subexpCsv.add(expr2.get(i));
                }
                else{
                    if(!subexpCsv.isEmpty())
                        expressionCsv.add(subexpCsv);
                    expressionCsv.add(new LinkedList<>(Collections.singleton(expr2.get(i))));
                    subexpCsv = new LinkedList<>();
                }
            }
        // The last group is always added, even when empty, as happens when the list ends with a
        // separator.
        expressionCsv.add(subexpCsv);
        return expressionCsv;
    }

}
