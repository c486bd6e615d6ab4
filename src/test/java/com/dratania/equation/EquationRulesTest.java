/*
 * Checks the equation engine without any screen. Text goes through Tokenizer into tokens,
 * EquationTree.parse builds a tree with a left and a right side, and each test calls
 * EquationUtil.reconstructTree after building or changing a tree, before reading its text or
 * isSolved. EquationUtil's number step joins two term nodes into one. Generated level equations
 * are drawn many times per template, and a small evaluator, value, walks a parsed side to show
 * that x survives in them.
 */
package com.dratania.equation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dratania.equation.equation.EquationLevels;
import com.dratania.equation.equation.expression.Expression;
import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.parser.ParserException;
import com.dratania.equation.equation.tokenizer.Token;
import com.dratania.equation.equation.tokenizer.Tokenizer;
import com.dratania.equation.equation.tree.EquationTree;
import com.dratania.equation.equation.tree.Node;
import com.dratania.equation.util.EquationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the equation game rests on: tokenizing, parsing every level, rewrite steps, the solved check. */
@RunWith(RobolectricTestRunner.class)
public class EquationRulesTest {

    @Test
    public void tokenizerKeepsCoefficientWithVariableAndSignsApart() {
        // A coefficient stays joined to its x as one token, 12x, while the minus before 7 is its
        // own token, not part of the number.
        List<Token> tokens = Tokenizer.getExpressionTokenizer().tokenize("12x-3*(x + 5)= -7");
        List<String> texts = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (Token t : tokens) {
            texts.add(t.sequence);
            ids.add(t.tokenId);
        }
        assertEquals(List.of("12x", "-", "3", "*", "(", "x", "+", "5", ")", "=", "-", "7"), texts);
        // Each id pairs with the text at the same index, e.g. both x terms get 8 and both signs
        // get 1, so signs are classed apart from numbers.
        assertEquals(List.of(8, 1, 7, 2, 5, 8, 1, 7, 6, 9, 1, 7), ids);
        // the parser inserts and removes tokens in place
        tokens.add(0, new Token(Token.NUMBER, "1", 0));
        tokens.remove(0);
        try {
            // $ is a character no token takes, so tokenize must throw ParserException.
            Tokenizer.getExpressionTokenizer().tokenize("2x=4$");
            fail("an unknown character is refused");
        } catch (ParserException expected) {
        }
    }

    @Test
    public void everyLevelTemplateParses() {
        // Template counts per level: 16 for level 0, 8 for level 1, 2 for level 2; templates are
        // numbered from 1.
        int[] templates = {16, 8, 2};
        for (int level = 0; level < templates.length; level++)
            for (int raw = 1; raw <= templates[level]; raw++)
                for (int draw = 0; draw < 40; draw++) {
                    EquationTree tree = EquationLevels.getLevelsEquation(level, raw);
                    assertNotNull("level " + level + " template " + raw, tree);
                    // Trees are reconstructed before their sides and text are read, as the game
                    // draws them.
                    EquationUtil.reconstructTree(tree);
                    assertNotNull(tree.getLeftEquation());
                    assertNotNull(tree.getRightEquation());
                    assertFalse(tree.getEquation().isEmpty());
                }
    }

    @Test
    public void numberStepsGiveValuesTheParserReads() {
        // 3x plus 4x gives a VARNUM whose value holds only the coefficient, 7.
        Node<ExpressionNode> sum = EquationUtil.numbersOperationsHandler(number("3x"), Expression.ADDITION,
                number("4x"), Expression.ADDITION, Expression.ADDITION);
        assertEquals(Expression.VARNUM, sum.getData().getType());
        assertEquals("7", sum.getData().getValue());

        Node<ExpressionNode> difference = EquationUtil.numbersOperationsHandler(number("5"), Expression.SUBTRACTION,
                number("3"), Expression.ADDITION, Expression.ADDITION);
        // With SUBTRACTION as the second argument, the result reads back in order as -2.
        assertEquals("-2", EquationTree.inOrderTraverse(difference));

        Node<ExpressionNode> quotient = EquationUtil.numbersOperationsHandler(number("6"), Expression.ADDITION,
                number("4"), Expression.ADDITION, Expression.DIVISION);
        // Only the last argument differs from the first call's pattern, and it makes a DIVISION
        // node; 6 over 4 comes back reduced to 3/2, a single fraction.
        assertEquals(Expression.DIVISION, quotient.getData().getType());
        assertEquals("3/2", EquationTree.inOrderTraverse(quotient));
        assertTrue(EquationUtil.isSingleFraction(quotient));
    }

    @Test
    public void solvedOnlyWithLoneVariableAgainstOneValue() {
        // Solved means x alone on either side against one value, a negative fraction included; a
        // sum or a coefficient is not yet solved.
        assertTrue(solved("x=7"));
        assertTrue(solved("7=x"));
        assertTrue(solved("x=-3/4"));
        assertFalse(solved("x=3+4"));
        assertFalse(solved("2x=8"));

        // the toolbar's exchange of signs turns -x=-5 into x=5
        EquationTree tree = EquationTree.parse("-x=-5");
        // -x=-5 is not solved, since x still carries a sign.
        EquationUtil.reconstructTree(tree);
        assertFalse(tree.isSolved());
        // Both sides are swapped so the equation stays equal; a reconstruct then prints x=5.
        EquationUtil.swapSigns(tree.getLeftEquation());
        EquationUtil.swapSigns(tree.getRightEquation());
        EquationUtil.reconstructTree(tree);
        assertTrue(tree.isSolved());
        assertEquals("x=5", tree.getEquation());
    }

    /**
     * The timeout fails the test if parse does not return within a minute.
     */
    @Test(timeout = 60000)
    public void bracketClosedBeforeItOpensIsRefused() {
        // In both texts a closing bracket comes before its opening one, and parse must throw
        // ParserException.
        for (String equation : new String[]{"x)+(3=5", "x=)3("})
            try {
                EquationTree.parse(equation);
                fail(equation + " is refused");
            } catch (ParserException expected) {
            }
    }

    @Test
    public void levelEquationsKeepTheUnknown() {
        // Basic levels 10, 13, 15 and 16 have x on both sides; it must not cancel out
        for (int raw : new int[]{10, 13, 15, 16})
            for (int draw = 0; draw < 300; draw++) {
                EquationTree tree = EquationLevels.getLevelsEquation(0, raw);
                // With f(x) = left minus right, f(1) - f(0) is x's net coefficient when the
                // equation is linear, e.g. 3x+2=x+6 gives -2 - (-4) = 2.
                double slope = leftMinusRight(tree, 1) - leftMinusRight(tree, 0);
                // A tolerance absorbs floating rounding; a zero slope would leave x cancelled out.
                assertTrue(tree.getEquation(), Math.abs(slope) > 1e-9);
            }
    }

    private static double leftMinusRight(EquationTree tree, double x) {
        return value(tree.getLeftEquation(), x) - value(tree.getRightEquation(), x);
    }

    /**
     * Evaluates a parsed side at the given x; BRACKETS keep their contents in the left child only.
     */
    private static double value(Node<ExpressionNode> node, double x) {
        ExpressionNode data = node.getData();
        switch (data.getType()) {
            case NUMBER: return Double.parseDouble(data.getValue());
            case VARIABLE: return x;
            // A VARNUM's value is its coefficient, e.g. 12x at x = 1 gives 12.
            case VARNUM: return Double.parseDouble(data.getValue()) * x;
            case BRACKETS: return value(node.getLeftNode(), x);
            case MULTIPLICATION: return value(node.getLeftNode(), x) * value(node.getRightNode(), x);
            case DIVISION: return value(node.getLeftNode(), x) / value(node.getRightNode(), x);
            default:   // a sum or difference, or a sign when there is no right operand
                double left = value(node.getLeftNode(), x);
                // No right child means a leading sign, e.g. -x at x = 1 gives -1; a type other
                // than SUBTRACTION is added.
                if (node.getRightNode() == null)
                    return data.getType() == Expression.SUBTRACTION ? -left : left;
                double right = value(node.getRightNode(), x);
                return data.getType() == Expression.SUBTRACTION ? left - right : left + right;
        }
    }

    /**
     * Parse, reconstruct, then read isSolved, the order used throughout these tests.
     */
    private static boolean solved(String equation) {
        EquationTree tree = EquationTree.parse(equation);
        EquationUtil.reconstructTree(tree);
        return tree.isSolved();
    }

    /**
     * Parses a lone term as equation text and uses its left side as the node.
     */
    private static Node<ExpressionNode> number(String text) {
        return EquationTree.parse(text).getLeftEquation();
    }
}
