/*
 * Static helpers that edit an equation held as a binary tree of expression nodes: they decide
 * whether a dragged term may move across the operators above it, combine two terms into a new
 * subtree, and tidy the tree after each edit. A sign node is an ADDITION or SUBTRACTION node with
 * no right child, a unary sign applied to its left child. getNodesList flattens a subtree into
 * reading order, and most helpers search that list to find the sign before a term or to pair
 * brackets. reconstructTree and reconstructNode call each other: every change made by
 * reconstructNode restarts reconstructTree, so rewriting goes on until a pass changes nothing.
 * performOperation sends fraction cases to the handle* builders, which assemble a new division
 * from deep copies of the operands' parts, and sends plain numbers to numbersOperationsHandler.
 */
package com.dratania.equation.util;

import com.dratania.common.common.AnalyticsHelper;
import com.dratania.equation.R;
import com.dratania.equation.activity.EquationActivity;
import com.dratania.equation.equation.expression.AdditionExpressionNode;
import com.dratania.equation.equation.expression.BracketsExpressionNode;
import com.dratania.equation.equation.expression.DivisionExpressionNode;
import com.dratania.equation.equation.expression.Expression;
import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.expression.MultiplicationExpressionNode;
import com.dratania.equation.equation.expression.NumberExpressionNode;
import com.dratania.equation.equation.expression.SubtractionExpressionNode;
import com.dratania.equation.equation.expression.VarNumExpressionNode;
import com.dratania.equation.equation.expression.VariableExpressionNode;
import com.dratania.equation.equation.parser.Parser;
import com.dratania.equation.equation.tokenizer.Tokenizer;
import com.dratania.equation.equation.tree.EquationTree;
import com.dratania.equation.equation.tree.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.dratania.equation.equation.expression.Expression.ADDITION;
import static com.dratania.equation.equation.expression.Expression.BRACKETS;
import static com.dratania.equation.equation.expression.Expression.DIVISION;
import static com.dratania.equation.equation.expression.Expression.FRACTION;
import static com.dratania.equation.equation.expression.Expression.MULTIPLICATION;
import static com.dratania.equation.equation.expression.Expression.NUMBER;
import static com.dratania.equation.equation.expression.Expression.SUBTRACTION;
import static com.dratania.equation.equation.expression.Expression.VARIABLE;
import static com.dratania.equation.equation.expression.Expression.VARNUM;
import static com.dratania.equation.equation.tree.Node.getDeepCopy;

public class EquationUtil {

    /**
     * Requires both a non-null node and a missing right child, so a binary plus or minus with two
     * operands is not a sign node, while a lone unary minus such as the one in "-3" is.
     */
    public static boolean isSignNode(Node<ExpressionNode> node) {
        return node != null && node.getRightNode() == null && (node.isOfType(ADDITION) || node.isOfType(SUBTRACTION));
    }

    /**
     * Finds the sign in front of var by locating var by identity in the in-order list and taking
     * the entry just before it. If that entry is a plus or minus node, whether unary or binary, it
     * is returned; otherwise a new addition node stands for the implicit plus. Example: for "5 -
     * x" the list is [5, -, x], so the minus node is returned for x.
     */
    public static Node<ExpressionNode> getSignNode(Node<ExpressionNode> var, List<Node<ExpressionNode>> inOrderList) {

        // A fraction's sign is the sign of its numerator, because getNodesList drops the brackets
        // of a fraction and lists the numerator first.
        if (var.isOfType(DIVISION))
            return getSignNode(var.getLeftNode(), inOrderList);

        for (int i = 0; i < inOrderList.size(); i++)

            if (inOrderList.get(i) == var) {
                // The first term of the list has nothing before it, so it counts as positive.
                if (i == 0)
                    return new Node<>(new AdditionExpressionNode());
                Node<ExpressionNode> s = inOrderList.get(i - 1);
                return s.isOfType(ADDITION) || s.isOfType(SUBTRACTION) ? s : new Node<>(new AdditionExpressionNode());
            }

        // A var that is absent from the list also counts as positive.
        return new Node<>(new AdditionExpressionNode());
    }

    /**
     * Deletes node from the tree along with the sign that stood before it, then repairs the
     * operator that held that sign. The sign is found before anything is removed, because the
     * in-order list describes the tree as it is at that moment.
     */
    public static void removeAddNode(Node<ExpressionNode> node, EquationTree equationTree) {

        List<Node<ExpressionNode>> inOrderList = getNodesList(equationTree.getRoot());
        Node<ExpressionNode> signNode = getSignNode(node, inOrderList);

        node.completeRemove();

        // A sign that reports itself as root has no surrounding structure to repair.
        if (signNode.isRoot())
            return;

        // A sign left without children is deleted too. A unary sign collapses into its operand. A
        // binary operator that has lost its left operand is replaced by its right one.
        if (signNode.isLeaf())
            signNode.completeRemove();
        else if (isSignNode(signNode))
            signNode.replaceNode(signNode.getLeftNode());
        else if (signNode.getLeftNode() == null) {
            signNode.replaceNode(signNode.getRightNode());
        } else {
            // For the chain plus/minus, then brackets, then division, then addition above node,
            // the parent of node becomes the operator that gets collapsed instead of the sign
            // found before.
            if (node.getParent().getData().getType() == ADDITION || node.getParent().getData().getType() == SUBTRACTION) {
                if (node.getParent().getParent().getData().getType() == BRACKETS && node.getParent().getParent().getParent().getData().getType() == DIVISION && node.getParent().getParent().getParent().getParent().getData().getType() == ADDITION)
                    signNode = node.getParent();
            }
            // The operator still has both operands here: a copy of its left operand overwrites the
            // left slot of its right child, and that right child takes the operator's place, so
            // the operator node itself disappears.
            Node<ExpressionNode> clonedLeftChild = Node.getDeepCopy(signNode.getLeftNode());
            Node<ExpressionNode> rightChild = signNode.getRightNode();
            rightChild.setLeftNode(clonedLeftChild);
            signNode.replaceNode(rightChild);
        }
    }

    /**
     * Works like getSignNode, but a preceding minus counts only when node's parent is neither a
     * division nor a multiplication. A minus in front of a factor belongs to the whole product,
     * not to that one factor. Example: in "2 - 3*x" the list is [2, -, 3, *, x]; for 3 the entry
     * before it is the minus, but 3 sits under the multiplication, so a new addition node is
     * returned.
     */
    public static Node<ExpressionNode> getSignForOperation(Node<ExpressionNode> node, List<Node<ExpressionNode>> inOrderList) {

        if (node.isOfType(DIVISION))
            return getSignNode(node.getLeftNode(), inOrderList);

        for (int i = 0; i < inOrderList.size(); i++) {
            Node<ExpressionNode> n = inOrderList.get(i);
            if (n == node) {
                if (i == 0)
                    return new Node<>(new AdditionExpressionNode());
                Node<ExpressionNode> s = inOrderList.get(i - 1);
                // Because && binds more tightly than ||, a preceding plus is returned no matter
                // what the parent is; only the minus case checks the parent.
                return s.isOfType(ADDITION) ||
                        s.isOfType(SUBTRACTION) &&
                                !n.getParent().isOfType(DIVISION) &&
                                !n.getParent().isOfType(MULTIPLICATION) ? s : new Node<>(new AdditionExpressionNode());
            }
        }

        return new Node<>(new AdditionExpressionNode());
    }

    /**
     * A term may be multiplied into destination only if every node strictly between them is a
     * multiplication or brackets. Any division, or any other operator, on the way rejects it.
     */
    public static boolean validMultiplicationOperation(Node<ExpressionNode> subject, Node<ExpressionNode> destination) {

        // Starts above a unary sign that wraps subject, so "-2" is judged by the nodes above its
        // sign. The walk relies on destination being an ancestor of the start node.
        Node<ExpressionNode> cur = isSignNode(subject.getParent()) ? subject.getParent().getParent() : subject.getParent();
        while (cur != destination) {
            if (cur.isOfType(DIVISION))
                return false;
            else if (!cur.isOfType(MULTIPLICATION) && !cur.isOfType(BRACKETS))
                return false;
            cur = cur.getParent();
        }
        return true;
    }

    /**
     * Decides whether a numeric factor may be moved toward destination. Variables and varnums are
     * refused outright. The path may pass multiplications, brackets, sign nodes and divisions. A
     * division is allowed only when the path reaches it from its right (denominator) side, and at
     * most one division may be passed. Example: moving 2 from "x/2" to the division's parent
     * counts one division reached from the right, so the move is valid; moving 2 out of "2/x"
     * reaches the division from the left and is refused.
     */
    public static boolean validMultiplicationMove(Node<ExpressionNode> subject, Node<ExpressionNode> destination) {

        if (subject.getData().getType() == VARNUM || subject.getData().getType() == VARIABLE)
            return false;

        // When subject has a unary sign, the sign moves with it, so the climb starts from the sign
        // node.
        Node<ExpressionNode> selected = isSignNode(subject.getParent()) ? subject.getParent() : subject;
        Node<ExpressionNode> cur = selected.getParent();
        int devisionNodes = 0;

        while (cur != destination) {

            if (cur.isOfType(DIVISION) && selected.isLeftChild())
                return false;
            else if (cur.isOfType(DIVISION))
                devisionNodes++;
            else if (!cur.isOfType(MULTIPLICATION) && !cur.isOfType(BRACKETS) && !EquationUtil.isSignNode(cur))
                return false;

            // selected always trails cur by one step, so isLeftChild tells from which side the
            // division was reached.
            selected = cur;
            cur = cur.getParent();
        }

        return devisionNodes < 2;
    }

    /**
     * Only divisions and brackets may lie between subject (or its unary sign) and destination, and
     * the path may contain at most one division. Example: the path [division, brackets] holds one
     * division and is valid; [division, division] ends with a count of 2 and is refused.
     */
    public static boolean validDivisionOperation(Node<ExpressionNode> subject, Node<ExpressionNode> destination) {

        Node<ExpressionNode> cur = EquationUtil.isSignNode(subject.getParent()) ? subject.getParent().getParent() : subject.getParent();
        int divNodes = 0;

        while (cur != destination) {
            if (cur.getData().getType() == DIVISION)
                divNodes++;
            else if (cur.isOfType(BRACKETS) && divNodes <= 1)
                ;
            else
                return false;
            cur = cur.getParent();
        }

        return divNodes <= 1;
    }

    /**
     * subject must be a right child, as a denominator is. Above it only division, multiplication,
     * brackets and subtraction may appear. Once more than one division has been counted, any
     * further non-division node rejects the move, and the final count must be at most 1.
     */
    public static boolean validDivisionMove(Node<ExpressionNode> subject, Node<ExpressionNode> destination) {

        Node<ExpressionNode> selected = subject.getParent();
        if (subject.isLeftChild())
            return false;

        int devisionNodes = 0;
        while (selected != destination) {

            if (selected.getData().getType() == DIVISION)
                devisionNodes++;
            else if (selected.getData().getType() == MULTIPLICATION || selected.getData().getType() == BRACKETS || selected.getData().getType() == SUBTRACTION) {
                if (devisionNodes > 1)
                    return false;
            } else
                return false;

            selected = selected.getParent();
        }
        return devisionNodes <= 1;
    }

    public static boolean validPlusMinusMove(Node<ExpressionNode> subject, Node<ExpressionNode> destination) {
        // A term whose value is "0" is never moved, because adding or subtracting zero changes
        // nothing; a null or parentless subject is refused too.
        if (subject == null || subject.getData().getValue().equals("0") || subject.getParent() == null)
            return false;
        // Only plus, minus and brackets may lie between the term and destination, since a term
        // inside a product or fraction cannot be carried across the equals sign by itself.
        Node<ExpressionNode> cur = subject.getParent();
        while (cur != destination) {
            if (!cur.isOfType(ADDITION) && !cur.isOfType(BRACKETS) && !cur.isOfType(SUBTRACTION))
                return false;
            cur = cur.getParent();
        }
        return true;
    }

    /**
     * Both operands are deep copies, so the original subtrees stay in their tree and can be reused
     * or removed afterwards.
     */
    public static Node<ExpressionNode> createMultiplicationNode(Node<ExpressionNode> leftNode, Node<ExpressionNode> rightNode) {
        Node<ExpressionNode> result = new Node<>(new MultiplicationExpressionNode());
        result.setLeftNode(Node.getDeepCopy(leftNode));
        result.setRightNode(Node.getDeepCopy(rightNode));
        return result;
    }

    /**
     * Same as createMultiplicationNode, but with the given operator data. That data object is put
     * into the new node as it is, so each call needs its own ExpressionNode.
     */
    public static Node<ExpressionNode> createOperationNode(ExpressionNode node, Node<ExpressionNode> leftNode, Node<ExpressionNode> rightNode) {
        Node<ExpressionNode> result = new Node<>(node);
        result.setLeftNode(Node.getDeepCopy(leftNode));
        result.setRightNode(Node.getDeepCopy(rightNode));
        return result;
    }

    /**
     * Lists the nodes in reading order. A sign node comes before its operand. A brackets node
     * appears twice, as open and close markers that getCloseBracketIndex pairs by identity, and
     * only its left child is walked. Brackets directly under a division are left out. A binary
     * node comes between its operands. Example: a unary minus over brackets around "2 + x" gives
     * [-, (, 2, +, x, )], where both bracket entries are the same node.
     */
    public static List<Node<ExpressionNode>> getNodesList(Node<ExpressionNode> root) {
        List<Node<ExpressionNode>> inOrderList = new ArrayList<>();

        // The null case returns Collections.emptyList(), which cannot be changed, so callers only
        // read the result.
        if (root == null)
            return Collections.emptyList();

        // This check runs before the leaf check, so a childless plus or minus node is listed as a
        // sign with no operand.
        if (EquationUtil.isSignNode(root)) {

            inOrderList.add(root);
            inOrderList.addAll(getNodesList(root.getLeftNode()));
            return inOrderList;
        } else if (root.isOfType(BRACKETS)) {

            // The fraction bar already groups its numerator and denominator, so listing these
            // brackets would make a sign before them look separated from the fraction.
            if (root.getParent() != null && root.getParent().isOfType(DIVISION)) {
                inOrderList.addAll(getNodesList(root.getLeftNode()));
            } else {

                inOrderList.add(root);
                inOrderList.addAll(getNodesList(root.getLeftNode()));
                inOrderList.add(root);
            }

            return inOrderList;
        } else if (root.isLeaf())
            inOrderList.add(root);
        else {
            inOrderList.addAll(getNodesList(root.getLeftNode()));
            inOrderList.add(root);
            inOrderList.addAll(getNodesList(root.getRightNode()));
        }

        return inOrderList;
    }

    private static void consecutiveSignsFixer(EquationTree equationTree) {
        List<Node<ExpressionNode>> inOrderList = EquationUtil.getNodesList(equationTree.getRoot());

        // Merges neighbouring signs in reading order: minus-minus becomes plus, minus-plus or
        // plus-minus becomes minus, and plus-plus becomes plus.
        for (int i = 0; i < inOrderList.size() - 1; i++) {
            Node<ExpressionNode> currentNode = inOrderList.get(i);
            Node<ExpressionNode> nextNode = inOrderList.get(i + 1);

            if ((currentNode.isOfType(SUBTRACTION) && nextNode.isOfType(SUBTRACTION))) {
                try {
                    fixSignNode(currentNode, nextNode, new AdditionExpressionNode());
                } catch (Exception e) {
                    // signs that can't be merged are left as they are
                    continue;
                }
                // A merge changes the tree, so the list is stale; the scan starts over on a fresh
                // list and this call ends. Recursion stops once a pass finds no pair that can be
                // merged.
                consecutiveSignsFixer(equationTree);
                return;
            } else if ((currentNode.isOfType(SUBTRACTION) && nextNode.isOfType(ADDITION)) || (currentNode.isOfType(ADDITION) && nextNode.isOfType(SUBTRACTION))) {
                try {
                    fixSignNode(currentNode, nextNode, new SubtractionExpressionNode());
                } catch (Exception e) {
                    continue;
                }
                consecutiveSignsFixer(equationTree);
                return;
            } else if ((currentNode.isOfType(ADDITION) && nextNode.isOfType(ADDITION))) {
                try {
                    fixSignNode(currentNode, nextNode, new AdditionExpressionNode());
                } catch (Exception e) {
                    continue;
                }
                consecutiveSignsFixer(equationTree);
                return;
            }
        }
    }

    /**
     * Merges two consecutive sign nodes into one holding newData. There are three cases:
     * <p>
     * If the nextNode is a sign node and the right child of the currentNode, the currentNode takes newData and the nextNode is replaced by its left child
     * <p>
     * If both nodes are sign nodes, the nextNode takes newData and replaces the currentNode
     * <p>
     * If the nextNode is a sign node and the left child of the currentNode's right child, the currentNode takes newData and the nextNode is replaced by its left child
     * <p>
     * Otherwise an IllegalArgumentException is thrown
     *
     * @param currentNode The first of the two sign nodes
     * @param nextNode    The sign node following the currentNode
     * @param newData     The merged sign
     */
    private static void fixSignNode(Node<ExpressionNode> currentNode, Node<ExpressionNode> nextNode, ExpressionNode newData) {
        // Case 1. Example: "3 - (-x)" without brackets is a binary minus whose right child is a
        // unary minus over x; the binary minus becomes plus and the unary node gives way to x,
        // giving "3 + x".
        if (currentNode.getRightNode() == nextNode && isSignNode(nextNode)) {
            currentNode.setData(newData);
            nextNode.replaceNode(nextNode.getLeftNode());
        } else if (isSignNode(currentNode) && isSignNode(nextNode)) {
            // Case 2: the next node heads the current sign's operand. For "- - x" the inner sign
            // takes the merged plus and moves up into the outer sign's place, so the result is "+
            // x".
            nextNode.setData(newData);
            currentNode.replaceNode(nextNode);
        } else
            if (currentNode.getRightNode().getLeftNode() == nextNode && isSignNode(nextNode)) {
                currentNode.setData(newData);
                nextNode.replaceNode(nextNode.getLeftNode());
            } else
                throw new IllegalArgumentException("Something Wrong");
    }

    /**
     * This method is responsible for reconstructing the tree when
     * there is a node issue or the tree structure. It runs the
     * structure fixers over the tree's equations recursively
     * until no more errors are fixed
     *
     * @param equationTree The tree to be reconstructed
     */
    public static void reconstructTree(EquationTree equationTree) {

        // The root's two children are the two sides of the equation; filling an empty side with 0
        // makes sure both exist before any rule reads them.
        Node<ExpressionNode> root = equationTree.getRoot();

        if (root.getLeftNode() == null)
            root.setLeftNode(new Node<>(new NumberExpressionNode("0")));
        else
            reconstructNode(equationTree.getLeftEquation(), equationTree);

        if (root.getRightNode() == null)
            root.setRightNode(new Node<>(new NumberExpressionNode("0")));
        else
            reconstructNode(equationTree.getRightEquation(), equationTree);

        // The fixers run after each side has been rewritten, and a last reconstructNode pass over
        // the whole tree follows. Any change in these steps re-enters this method.
        consecutiveSignsFixer(equationTree);
        unnecessaryBracketsFixer(equationTree);
        singleOccurrencesOfVariableFixer(equationTree);
        reconstructNode(equationTree.getRoot(), equationTree);
    }

    public static void unnecessaryBracketsFixer(EquationTree equationTree) {
        // Looks only at the two sides themselves and prefers the left side. A side in brackets
        // without a right child is unwrapped, and only one side is handled per call. Both sides
        // must be present, which reconstructTree makes sure of.
        Node<ExpressionNode> root = equationTree.getRoot();
        Node<ExpressionNode> brackets = root.getLeftNode().getData().getType() == BRACKETS ? root.getLeftNode() :
                (root.getRightNode().getData().getType() == BRACKETS ? root.getRightNode() : null);
        if (brackets != null && brackets.getRightNode() == null)
            brackets.replaceNode(brackets.getLeftNode());
    }

    public static void singleOccurrencesOfVariableFixer(EquationTree equationTree) {
        // Runs only when the whole equation holds exactly one varnum. A varnum whose value is "1"
        // becomes its bare variable; any other value v becomes the product of the number v and the
        // variable.
        if (noOfVariableNumbers(equationTree.getRoot()) == 1) {
            Node<ExpressionNode> varnumNode = getVarNumNode(equationTree.getRoot());
            if (varnumNode != null) {
                ExpressionNode originalData = varnumNode.getData();
                if (originalData.getValue().equals("1"))
                    varnumNode.replaceNode(new Node<>(new VariableExpressionNode(((VarNumExpressionNode) originalData).getVariable())));
                else
                    varnumNode.replaceNode(createMultiplicationNode(new Node<>(new NumberExpressionNode(originalData.getValue())),
                            new Node<>(new VariableExpressionNode(((VarNumExpressionNode) originalData).getVariable()))));
            }
        }
    }

    /**
     * Returns the first varnum in reading order, or null when there is none.
     */
    private static Node<ExpressionNode> getVarNumNode(Node<ExpressionNode> node) {
        List<Node<ExpressionNode>> inOrderList = getNodesList(node);

        for (Node<ExpressionNode> n:inOrderList) {
            if (n != null && n.isOfType(VARNUM))
                return n;
        }
        return null;
    }

    /**
     * Counts varnum nodes but does not look inside a varnum's own subtree.
     */
    private static int noOfVariableNumbers(Node<ExpressionNode> node) {
        if (node == null)
            return 0;
        if (node.isOfType(VARNUM))
            return 1;
        return noOfVariableNumbers(node.getLeftNode()) + noOfVariableNumbers(node.getRightNode()) + (node.isOfType(VARNUM) ? 1: 0);
    }

    /**
     * Expands every varnum the same way singleOccurrencesOfVariableFixer expands a single one.
     * After each replacement the search starts again from the root, because replaceNode has
     * changed the tree. The loop ends because each step removes one varnum and adds only number
     * and variable nodes.
     */
    public static void variableFixer(EquationTree equationTree) {
        Node<ExpressionNode> varnumNode = getVarNumNode(equationTree.getRoot());
        while (varnumNode != null) {
            ExpressionNode originalData = varnumNode.getData();
            if (originalData.getValue().equals("1"))
                varnumNode.replaceNode(new Node<>(new VariableExpressionNode(((VarNumExpressionNode) originalData).getVariable())));
            else
                varnumNode.replaceNode(createMultiplicationNode(new Node<>(new NumberExpressionNode(originalData.getValue())),
                        new Node<>(new VariableExpressionNode(((VarNumExpressionNode) originalData).getVariable()))));
            varnumNode = getVarNumNode(equationTree.getRoot());
        }
    }

    /**
     * IMPORTANT!!!
     * ATTENTION!!!
     * DON'T MODIFY THIS METHOD!!! DON'T MODIFY THIS METHOD!!! DON'T MODIFY THIS METHOD!!!
     * DON'T MODIFY THIS METHOD!!! DON'T MODIFY THIS METHOD!!! DON'T MODIFY THIS METHOD!!!
     * DON'T MODIFY THIS METHOD!!! DON'T MODIFY THIS METHOD!!! DON'T MODIFY THIS METHOD!!!
     * <p>
     * Warning!!!
     * This is a method responsible for refine the equation structure and shape
     * Any change or extension in here must be properly tested
     * Look for side effects and use assertions to confirm
     * the need for your refactoring in here is really
     * necessary
     *
     * @param currentNode The node to be processed
     * @param tree        The tree containing the current node
     * @return true if the tree was changed
     */
    private static boolean reconstructNode(Node<ExpressionNode> currentNode, EquationTree tree) {

        // Guards the calls on missing children and on nodes without data.
        if (currentNode == null || currentNode.getData() == null)
            return false;

        // Children are handled first. If either one changed, the whole tree is rebuilt, and true
        // is returned so that the callers higher up stop working on nodes that may have been
        // detached.
        if (!currentNode.isLeaf()) {
            boolean alteredLeftChild = reconstructNode(currentNode.getLeftNode(), tree);
            boolean alteredRightChild = reconstructNode(currentNode.getRightNode(), tree);
            if (alteredLeftChild || alteredRightChild) {
                EquationUtil.reconstructTree(tree);
                return true;
            }
        }

        if (currentNode.isOfType(SUBTRACTION) || currentNode.isOfType(ADDITION) || currentNode.isOfType(BRACKETS)) {
            // A plus, minus or brackets node with no children applies to nothing and is removed.
            if (currentNode.isLeaf()) {
                currentNode.removeNode();
                return true;
            }
            // With only a right operand, a plus node is replaced by that operand. A minus or
            // brackets node moves it to the left slot, becoming a unary sign or the bracket's
            // content: an empty left side in "_ - 5" turns into "-5".
            if (currentNode.getLeftNode() == null) {
                if (currentNode.isOfType(ADDITION)) {
                    currentNode.replaceNode(currentNode.getRightNode());
                    return true;
                } else {
                    currentNode.setLeftNode(currentNode.getRightNode());
                    currentNode.setRightNode(null);
                    return true;
                }
            } else if (EquationUtil.isSignNode(currentNode) && (currentNode.isOfType(ADDITION) || currentNode.getLeftNode().getData().getValue().equals("0"))) {
                // A unary plus is dropped, and so is a unary minus over the value "0", since -0 is
                // 0.
                currentNode.replaceNode(currentNode.getLeftNode());
                return true;
            } else if (EquationUtil.isSignNode(currentNode) && currentNode.getLeftNode().isOfType(BRACKETS)) {
                // A unary minus over brackets becomes (-1) * (brackets), so the negation becomes
                // an ordinary product that the other rules can handle: "-(x+2)" turns into
                // "-1*(x+2)".
                Node<ExpressionNode> mulNode = new Node<>(new MultiplicationExpressionNode());
                mulNode.setLeftNode(new Node<>(new SubtractionExpressionNode()));
                mulNode.getLeftNode().setLeftNode(new Node<>(new NumberExpressionNode("1")));
                mulNode.setRightNode(currentNode.getLeftNode());
                currentNode.replaceNode(mulNode);
                return true;
            } else if (EquationUtil.isSignNode(currentNode) && (currentNode.getLeftNode().isLeaf() || EquationUtil.isSingleFraction(currentNode.getLeftNode())) && currentNode.getParent().isOfType(BRACKETS)) {
                // A signed leaf or reduced single fraction sitting directly in brackets loses the
                // brackets: "(-3)" becomes "-3".
                currentNode.getParent().replaceNode(currentNode);
                return true;
            } else if (EquationUtil.isSignNode(currentNode) && !currentNode.isLeftChild() && currentNode.getParent().isOfType(SUBTRACTION)) {
                // A unary minus that is the right operand of a binary minus cancels with it: "a -
                // -b" becomes "a + b".
                currentNode.getParent().setData(new AdditionExpressionNode());
                currentNode.replaceNode(currentNode.getLeftNode());
                return true;
            } else if (EquationUtil.isSignNode(currentNode) && EquationUtil.isSignNode(currentNode.getLeftNode())) {
                // Two stacked unary minus signs cancel: the outer one becomes plus, the inner one
                // gives way to its operand, and the unary-plus rule then removes the plus on a
                // later pass.
                currentNode.setData(new AdditionExpressionNode());
                currentNode.getLeftNode().replaceNode(currentNode.getLeftNode().getLeftNode());
                return true;
            } else if (EquationUtil.isSignNode(currentNode) && currentNode.getLeftNode().isOfType(MULTIPLICATION)) {
                // A unary minus over a product moves onto the product's left factor: "-(2*x)"
                // becomes "(-2)*x". createSignNode works on a copy of that factor.
                currentNode.getLeftNode().setLeftNode(EquationUtil.createSignNode(currentNode.getLeftNode().getLeftNode()));
                currentNode.replaceNode(currentNode.getLeftNode());
                return true;
            }
        }

        // Handles the value "1" under a product or quotient; only a fraction-type division parent
        // leads to changes or early returns here.
        if (currentNode.getData().getValue().equals("1") && (currentNode.getParent().isOfType(MULTIPLICATION) || currentNode.getParent().isOfType(DIVISION)))
            if (currentNode.getParent().isOfType(DIVISION)) {
                // Every early return below skips the remaining rules for this node.
                if (((DivisionExpressionNode) currentNode.getParent().getData()).fractionType == FRACTION) {

                    if (currentNode.getData().getType() != VARNUM && currentNode.isLeftChild() && currentNode.getParent().isOfType(MULTIPLICATION)) {
                        currentNode.getParent().removeNode();
                    } else if (currentNode.getData().getType() == VARNUM || currentNode.isLeftChild()) {
                        // A varnum, or a 1 in the numerator, is kept as it is.
                        return false;
                    } else {
                        // A denominator of 1 removes the fraction: "x/1" becomes "x".
                        currentNode.getParent().replaceNode(currentNode.getParent().getLeftNode());
                        return true;
                    }
                } else {
                    // A 1 under a non-fraction division is kept as it is.
                    return false;
                }
            }

        // A fraction whose numerator is a unary minus has that minus lifted outside the fraction.
        if (currentNode.isOfType(DIVISION) && currentNode.getLeftNode() != null &&
                ((DivisionExpressionNode) currentNode.getData()).fractionType == FRACTION && currentNode.getLeftNode().getData().getType() == SUBTRACTION && currentNode.getLeftNode().getRightNode() == null) {
            if (currentNode.getParent().getData().getType() == SUBTRACTION && currentNode.getParent().getRightNode() == null) {
                // If the fraction is already the operand of a unary minus, the two signs cancel:
                // "-((-3)/4)" becomes "3/4".
                currentNode.getLeftNode().replaceNode(currentNode.getLeftNode().getLeftNode());
                currentNode.getParent().replaceNode(currentNode);
            } else {
                // Otherwise "(-3)/4" becomes "-(3/4)". The parent and the side are saved first
                // because a copy of the fraction is attached back into the same slot.
                Node<ExpressionNode> newParentNode = new Node<>(new SubtractionExpressionNode());
                Node<ExpressionNode> parent = currentNode.getParent();
                boolean isLeftChild = currentNode.isLeftChild();
                currentNode.getLeftNode().replaceNode(currentNode.getLeftNode().getLeftNode());
                // The copy is taken after the numerator's minus has been removed, so the copied
                // fraction is positive.
                Node<ExpressionNode> clonedNode = Node.getDeepCopy(currentNode);
                if (isLeftChild) {
                    parent.setLeftNode(newParentNode);
                    parent.getLeftNode().setLeftNode(clonedNode);
                } else {
                    parent.setRightNode(newParentNode);
                    parent.getRightNode().setLeftNode(clonedNode);
                }
            }
            return true;
        } else if (currentNode.isOfType(DIVISION) && currentNode.getRightNode() != null &&
                ((DivisionExpressionNode) currentNode.getData()).fractionType == FRACTION && currentNode.getRightNode().getData().getType() == SUBTRACTION && currentNode.getRightNode().getRightNode() == null) {
            // A minus in the denominator is moved to the numerator: "3/(-4)" becomes "(-3)/4", and
            // the numerator rule above then lifts it out on a later pass.
            EquationUtil.swapSigns(currentNode.getLeftNode());
            currentNode.getRightNode().replaceNode(currentNode.getRightNode().getLeftNode());
            return true;
        } else if (currentNode.isOfType(DIVISION) && currentNode.getParent().isOfType(BRACKETS)) {
            // A fraction needs no brackets around it, so the brackets give way to the fraction.
            currentNode.getParent().replaceNode(currentNode);
            return true;
        } else if ((currentNode.isOfType(MULTIPLICATION) || currentNode.isOfType(DIVISION)) && EquationUtil.isSignNode(currentNode.getLeftNode()) && EquationUtil.isSignNode(currentNode.getParent())) {
            // A negative first factor under a unary minus: both signs become plus, "-((-2)*x)"
            // turns into "+((+2)*x)", and the unary-plus rule later removes them.
            currentNode.getLeftNode().setData(new AdditionExpressionNode());
            currentNode.getParent().setData(new AdditionExpressionNode());
            return true;
        } else if ((currentNode.isOfType(MULTIPLICATION) || currentNode.isOfType(DIVISION)) && EquationUtil.isSignNode(currentNode.getLeftNode()) && !currentNode.isLeftChild() && currentNode.getParent().isOfType(SUBTRACTION)) {
            // A negative first factor on the right side of a binary minus: the binary minus
            // becomes plus and the factor's minus is dropped, so "a - (-2)*x" becomes "a + 2*x".
            currentNode.getParent().setData(new AdditionExpressionNode());
            currentNode.getLeftNode().replaceNode(currentNode.getLeftNode().getLeftNode());
            // The factor that takes the removed sign's place gets the product's colour, so the
            // highlight stays visible.
            currentNode.getLeftNode().setColor(currentNode.getColor());
            return true;
        } else if (currentNode.isOfType(BRACKETS) && (currentNode.getLeftNode().isOfType(VARIABLE) || currentNode.getLeftNode().isOfType(NUMBER) || currentNode.getLeftNode().isOfType(BRACKETS) || currentNode.getLeftNode().isOfType(VARNUM))) {
            // Brackets around a single variable, number, varnum or another pair of brackets are
            // removed.
            currentNode.replaceNode(currentNode.getLeftNode());
            return true;
        } else if (currentNode.getData().getValue().equals("0") && currentNode.getParent() != tree.getRoot() && (currentNode.getParent().isOfType(ADDITION) || currentNode.getParent().isOfType(SUBTRACTION))) {
            // A zero operand of plus or minus inside a side is removed: with a binary parent that
            // has a left operand, removeAddNode deletes the zero and its sign; otherwise the zero
            // takes its parent's place, so "-0" becomes "0". A side that is only 0 is left alone
            // because of the root check.
            if (!(EquationUtil.isSignNode(currentNode.getParent())) && currentNode.getParent().getLeftNode() != null) {
                EquationUtil.removeAddNode(currentNode, tree);
            } else {
                currentNode.getParent().replaceNode(currentNode);
            }
            return true;
        }
        return false;
    }

    public static String asFraction(long numerator, long denominator, boolean isVarnum) {

        // Example: gcm(6, -4) gives 2 and gcm(-6, 4) gives -2, so both (6, -4) and (-6, 4) reduce
        // to 3 over -2 and print as "-3/2". Numerator and denominator must not both be 0, or the
        // division by the gcd fails.
        long gcf = gcm(numerator, denominator);
        numerator /= gcf;
        String n = String.valueOf(numerator);
        // For a varnum the "x" goes on the numerator, so 3x/2 prints as "3x/2".
        if (isVarnum)
            n += "x";
        denominator /= gcf;
        // A negative denominator is printed as a leading minus when the numerator is not negative.
        if (denominator < 0 && numerator >= 0)
            return "-" + n + "/" + (-1 * denominator);
        return n + "/" + denominator;
    }

    /**
     * True for a unary sign over a number, wrapped in any number of brackets.
     */
    public static boolean isSignedNumber(Node<ExpressionNode> node) {
        return (isSignNode(node) && node.getLeftNode().isOfType(NUMBER)) || (node.isOfType(BRACKETS) && isSignedNumber(node.getLeftNode()));
    }

    /**
     * True only for a division whose numerator is a number, varnum or signed number and whose
     * denominator is a plain number, when the fraction is already reduced and not a whole number.
     */
    public static boolean isSingleFraction(Node<ExpressionNode> var) {
        boolean b = var.isOfType(DIVISION);
        b = b && (var.getLeftNode().isOfType(VARNUM) || var.getLeftNode().isOfType(NUMBER) || isSignedNumber(var.getLeftNode())) &&
                (var.getRightNode().isOfType(NUMBER));

        if (b) {
            // The sign of a signed numerator is ignored, and a value that does not parse as an int
            // counts as 1 (see getNodeValue).
            long numerator = var.getLeftNode().isOfType(VARNUM) || var.getLeftNode().isOfType(NUMBER) ? EquationUtil.getNodeValue(null, var.getLeftNode().getData().getValue()) : EquationUtil.getNodeValue(null, var.getLeftNode().getLeftNode().getData().getValue());
            long denominator = EquationUtil.getNodeValue(null, var.getRightNode().getData().getValue());
            /*
             * the fraction is single if the denominator is not zero,
             * the division is not exact and the fraction is already reduced
             */
            boolean validFraction;
            // Example: 3/4 reduces to "3/4", which matches, so it is single. 6/4 reduces to "3/2"
            // and 8/4 divides exactly, so neither is single.
            validFraction = !(denominator == 0 || numerator % denominator == 0 || !asFraction(numerator, denominator, false).equals(numerator + "/" + denominator));
            return validFraction;
        }
        return false;
    }

    /**
     * Euclid's algorithm. Java's % keeps the sign of the dividend, so the result can be negative
     * for negative inputs, as the asFraction example shows; gcm(a, 0) returns a.
     */
    public static long gcm(long a, long b) {
        if (b != 0)
            return gcm(b, a % b);
        else
            return a;
    }

    /**
     * Safely parses the node's value to integer. If a
     * SUBTRACTION sign is given negates the number
     *
     * @param expression the sign of the node
     * @param value      the node's value
     * @return the parsed value, or 1 if the value can't be parsed
     */
    public static int getNodeValue(Expression expression, String value) {
        String print = "";
        try {
            // A SUBTRACTION sign is written as a leading minus, so "5" parses to -5.
            if (expression == Expression.SUBTRACTION)
                value = "-" + value;
            print = value;
            return Integer.parseInt(value);
        } catch (Exception e) {
            // The crash log gets the text that failed to parse, and the caller receives 1 so the
            // arithmetic can go on.
            AnalyticsHelper.logCrash("getNodeValue in EquationUtil" + print);
        }
        return 1;
    }

    /**
     * Builds the reciprocal from a copy, so the original fraction stays unchanged. The new
     * division gets newly constructed data, so the original's fraction type is not carried over.
     */
    private static Node<ExpressionNode> flipFraction(Node<ExpressionNode> frac) {
        Node<ExpressionNode> clone = getDeepCopy(frac);
        Node<ExpressionNode> newFrac = new Node<>(new DivisionExpressionNode());
        newFrac.setLeftNode(clone.getRightNode());
        newFrac.setRightNode(clone.getLeftNode());
        return newFrac;
    }

    /**
     * Combines subNode into destNode with the given operation and returns a new subtree. Each
     * operand's sign is passed as a separate value. Cases with a fraction are rearranged until the
     * fraction is subNode, then the handle* builders fill the new division node.
     */
    public static Node<ExpressionNode> performOperation(Node<ExpressionNode> subNode, Expression subNodeSign, Node<ExpressionNode> destNode, Expression destNodeSign, Expression operation) {

        Node<ExpressionNode> operationResultNode = null;
        if (subNode.isOfType(DIVISION) || destNode.isOfType(DIVISION)) {
            operationResultNode = new Node<>(new DivisionExpressionNode());
            //At least one of the operands is a fraction
            switch (operation) {
                case DIVISION:

                    if (subNode.isOfType(DIVISION) && destNode.isOfType(DIVISION)) {
                        // Dividing by a fraction is multiplying by its reciprocal: a/b ÷ c/d
                        // becomes a/b × d/c.
                        return performOperation(subNode, subNodeSign, flipFraction(destNode), destNodeSign, MULTIPLICATION);
                    } else if (subNode.isOfType(DIVISION)) {

                        // A fraction divided by a plain term: the term is multiplied into the
                        // denominator.
                        handleOneDivisionDivision(subNode, destNode, destNodeSign, operationResultNode);
                    } else {
                        // A plain term divided by a fraction becomes the flipped fraction times
                        // the term, with the operands and their signs swapped so the fraction
                        // comes first.
                        return performOperation(flipFraction(destNode), destNodeSign, subNode, subNodeSign, MULTIPLICATION);
                    }

                    break;
                case MULTIPLICATION:

                    /*
                    Two fractions
                     */
                    if (subNode.isOfType(DIVISION) && destNode.isOfType(DIVISION)) {
                        // (a/b)·(c/d) becomes (a·c)/(b·d).
                        handleTwoFractionsMultiplication(subNode, subNodeSign, destNode, destNodeSign, operationResultNode);
                        /*
                        One fraction
                         */
                    } else if (subNode.isOfType(DIVISION)) {
                        handleOneFractionMultiplication(subNode, subNodeSign, destNode, destNodeSign, operationResultNode);
                    } else {
                        // Puts the fraction first; the recursive call then takes the one-fraction
                        // branch, so it does not recurse again.
                        return performOperation(destNode, destNodeSign, subNode, subNodeSign, MULTIPLICATION);
                    }
                    break;
                case ADDITION: {

                    /*
                    Prepare the center '+' if its addition or
                    the center '-' if its subtraction
                    Numerator + Numerator
                     */

                    Node<ExpressionNode> prioritizationBrackets = new Node<>(new BracketsExpressionNode());
                    // The brackets will hold the combined numerator. Their left child is a plus or
                    // minus chosen from destNodeSign, and the builders fill its two operands.
                    prepareNumeratorForFractionsAddition(destNodeSign, prioritizationBrackets);

                    /*
                    Two fractions
                     */
                    if (subNode.isOfType(DIVISION) && destNode.isOfType(DIVISION)) {
                        // a/b with c/d becomes (a·d and b·c)/(b·d), joined by the operator chosen
                        // above.
                        handleTwoFractionsAddition(subNode, subNodeSign, destNode, operationResultNode, prioritizationBrackets);
                        /*
                        One fraction
                         */
                    } else if (subNode.isOfType(DIVISION)) {
                        // a/b with n becomes (a and n·b)/b, joined by the operator chosen above.
                        handleOneFractionAddition(subNode, subNodeSign, destNode, operationResultNode, prioritizationBrackets);
                    } else {
                        return performOperation(destNode, destNodeSign, subNode, subNodeSign, ADDITION);
                    }
                    break;
                }
                default:
                    // Any other operation is sent back through as ADDITION, with the operands
                    // swapped.
                    return (performOperation(destNode, destNodeSign, subNode, subNodeSign, ADDITION));
            }

            //If it contains no division
        } else {

            // Neither operand is a fraction, so both are plain values that
            // numbersOperationsHandler computes directly.
            return (numbersOperationsHandler(subNode, subNodeSign, destNode, destNodeSign, operation));
        }

        return operationResultNode;
    }

    private static void handleOneFractionAddition(Node<ExpressionNode> subNode, Expression subNodeSign, Node<ExpressionNode> destNode, Node<ExpressionNode> operationResultNode, Node<ExpressionNode> prioritizationBrackets) {

        // A negative fraction wraps a copy of its numerator in a unary minus before it is placed
        // in the combined numerator.
        if (subNodeSign == SUBTRACTION) {
            Node<ExpressionNode> signNode = createSignNode(getDeepCopy(subNode.getLeftNode()));
            prioritizationBrackets.getLeftNode().setLeftNode(signNode);
        } else {
            prioritizationBrackets.getLeftNode().setLeftNode(getDeepCopy(subNode.getLeftNode()));
        }
        // The plain term is scaled by the fraction's denominator so both parts share it: 1/2 + 3
        // becomes (1 + 3*2)/2.
        Node<ExpressionNode> multiplicationTerm = createMultiplicationNode(destNode, subNode.getRightNode());
        prioritizationBrackets.getLeftNode().setRightNode(multiplicationTerm);

        operationResultNode.setLeftNode(prioritizationBrackets);
        operationResultNode.setRightNode(getDeepCopy(subNode.getRightNode()));
    }

    private static void handleTwoFractionsAddition(Node<ExpressionNode> subNode, Expression subNodeSign, Node<ExpressionNode> destNode, Node<ExpressionNode> operationResultNode, Node<ExpressionNode> prioritizationBrackets) {

        if (subNodeSign == SUBTRACTION) {
            // The minus node is created empty and term1 is attached as its operand afterwards,
            // giving -(a·d).
            prioritizationBrackets.getLeftNode().setLeftNode(new Node<>(new SubtractionExpressionNode()));
            Node<ExpressionNode> term1 = createMultiplicationNode(subNode.getLeftNode(), destNode.getRightNode());
            prioritizationBrackets.getLeftNode().getLeftNode().setLeftNode(term1);
        } else {
            Node<ExpressionNode> term1 = createMultiplicationNode(subNode.getLeftNode(), destNode.getRightNode());
            prioritizationBrackets.getLeftNode().setLeftNode(term1);
        }
        // Example: 1/2 + 3/4 becomes (1*4 + 2*3)/(2*4); term2 pairs subNode's denominator with
        // destNode's numerator.
        Node<ExpressionNode> term2 = createMultiplicationNode(subNode.getRightNode(), destNode.getLeftNode());
        prioritizationBrackets.getLeftNode().setRightNode(term2);

        operationResultNode.setLeftNode(prioritizationBrackets);
        operationResultNode.setRightNode(createMultiplicationNode(subNode.getRightNode(), destNode.getRightNode()));
    }

    /**
     * A null sign is treated as plus.
     */
    private static void prepareNumeratorForFractionsAddition(Expression destNodeSign, Node<ExpressionNode> prioritizationBrackets) {
        if (destNodeSign != null && destNodeSign == SUBTRACTION)
            prioritizationBrackets.setLeftNode(new Node<>(new SubtractionExpressionNode()));
        else
            prioritizationBrackets.setLeftNode(new Node<>(new AdditionExpressionNode()));
    }

    /**
     * (a/b) ÷ n becomes a/(b·n): 3/4 ÷ 2 becomes 3/(4*2). A negative divisor goes inside the
     * product as a unary minus.
     */
    private static void handleOneDivisionDivision(Node<ExpressionNode> subNode, Node<ExpressionNode> destNode, Expression destNodeSign, Node<ExpressionNode> operationResultNode) {
        Node<ExpressionNode> element2ForMultiplication = null;
        if (destNodeSign == SUBTRACTION) {
            Node<ExpressionNode> signNode = createSignNode(destNode);
            element2ForMultiplication = createMultiplicationNode(subNode.getRightNode(), signNode);
        } else {
            element2ForMultiplication = createMultiplicationNode(subNode.getRightNode(), destNode);
        }
        operationResultNode.setRightNode(element2ForMultiplication);
        // When the fraction is wrapped in a sign node, its numerator is wrapped in a new unary
        // minus instead of the sign node staying above the fraction.
        if (isSignNode(subNode.getParent()))
            operationResultNode.setLeftNode(createSignNode(subNode.getLeftNode()));
        else
            operationResultNode.setLeftNode(getDeepCopy(subNode.getLeftNode()));
    }

    public static Node<ExpressionNode> numbersOperationsHandler(Node<ExpressionNode> subNode, Expression subNodeSign, Node<ExpressionNode> destNode, Expression destNodeSign, Expression operation) {
        // Each value is parsed with its sign applied, so the operation below works on signed ints.
        int n1 = getNodeValue(subNodeSign, subNode.getData().getValue());
        int n2 = getNodeValue(destNodeSign, destNode.getData().getValue());

        String s = "";
        switch (operation) {
            case DIVISION:
                // Example: 8 ÷ 4 gives "2", while 6 ÷ 4 does not divide exactly and becomes "3/2"
                // from asFraction. A divisor of 0 makes the % throw.
                s = n1 % n2 == 0 ? String.valueOf(n1 / n2) : asFraction(n1, n2, subNode.isOfType(VARNUM));
                break;
            case MULTIPLICATION:
                s = String.valueOf(n1 * n2);
                break;
            case ADDITION:
                s = String.valueOf(n1 + n2);
                break;
            default:
                // Any other operation is summed, because the subtraction is already contained in
                // the signed values.
                s = String.valueOf(n1 + n2);
                break;
        }
        // The result text is parsed into a new tree. An inexact quotient already carries its "x"
        // from asFraction, so none is added here. Otherwise a varnum on either side adds an "x": a
        // varnum with value 2 times 3 gives "6x".
        if (operation == DIVISION && n1 % n2 != 0)
            return Parser.parse(Tokenizer.getExpressionTokenizer().tokenize(s));
        else if (subNode.isOfType(VARNUM) || destNode.isOfType(VARNUM))
            return Parser.parse(Tokenizer.getExpressionTokenizer().tokenize(s + "x"));
        else
            return Parser.parse(Tokenizer.getExpressionTokenizer().tokenize(s));
    }

    /**
     * (a/b)·n becomes (a·n)/b: 3/4 · 2 becomes (3*2)/4.
     */
    private static void handleOneFractionMultiplication(Node<ExpressionNode> subNode, Expression subNodeSign, Node<ExpressionNode> destNode, Expression destNodeSign, Node<ExpressionNode> operationResultNode) {
        Node<ExpressionNode> leftSide = null;
        // A negative n goes inside the product as a unary minus over a copy of it.
        if (destNodeSign == SUBTRACTION) {
            Node<ExpressionNode> d = createSignNode(getDeepCopy(destNode));
            leftSide = createMultiplicationNode(subNode.getLeftNode(), d);
        } else {
            leftSide = createMultiplicationNode(subNode.getLeftNode(), destNode);
        }
        // A negative fraction puts the minus over the whole new numerator.
        if (subNodeSign == SUBTRACTION)
            operationResultNode.setLeftNode(createSignNode(leftSide));
        else
            operationResultNode.setLeftNode(leftSide);
        operationResultNode.setRightNode(getDeepCopy(subNode.getRightNode()));
    }

    private static void handleTwoFractionsMultiplication(Node<ExpressionNode> subNode, Expression subNodeSign, Node<ExpressionNode> destNode, Expression destNodeSign, Node<ExpressionNode> operationResultNode) {
        if (subNodeSign == SUBTRACTION)
            operationResultNode.setLeftNode(createSignNode(createMultiplicationNode(subNode.getLeftNode(), destNode.getLeftNode())));
        else
            operationResultNode.setLeftNode(createMultiplicationNode(subNode.getLeftNode(), destNode.getLeftNode()));

        // destNode's minus goes on the denominator, while subNode's goes on the numerator.
        if (destNodeSign == SUBTRACTION)
            operationResultNode.setRightNode(createSignNode(createMultiplicationNode(subNode.getRightNode(), destNode.getRightNode())));
        else
            operationResultNode.setRightNode(createMultiplicationNode(subNode.getRightNode(), destNode.getRightNode()));
    }

    /**
     * Wraps a deep copy in a new unary minus, so rVar itself is not moved.
     */
    private static Node<ExpressionNode> createSignNode(Node<ExpressionNode> rVar) {
        Node<ExpressionNode> signNode = new Node<>(new SubtractionExpressionNode());
        signNode.setLeftNode(Node.getDeepCopy(rVar));
        return signNode;
    }

    /**
     * Negates an expression in place by flipping the signs of its top-level terms. Example: "2 + x
     * - 3", listed as [2, +, x, -, 3], becomes "-2 - x + 3". Bracketed groups are skipped during
     * the scan and negated one by one afterwards.
     */
    public static void swapSigns(Node<ExpressionNode> tree) {
        List<Node<ExpressionNode>> nodes = getNodesList(tree);
        List<Node<ExpressionNode>> nodesInsideBrackets = new ArrayList<>();

        // A single node is just wrapped in a unary minus.
        if (nodes.size() == 1) {
            tree.replaceNode(createSignNode(tree));
            return;
        }

        for (int i = 0; i < nodes.size(); i++) {
            Node<ExpressionNode> currentNode = nodes.get(i);
            // A leading value gets a unary minus.
            if (i == 0 && isValueNode(currentNode)) {
                currentNode.replaceNode(createSignNode(currentNode));
            } else if (i == 0 && currentNode.isOfType(SUBTRACTION)) {
                // A leading minus is dropped if unary, or turned into plus if binary.
                if (isSignNode(currentNode))
                    currentNode.replaceNode(currentNode.getLeftNode());
                else
                    changeNodeSign(currentNode, ADDITION);
            } else if (currentNode.isOfType(BRACKETS)) {
                // The last entry can only be a closing marker, so nothing is left to scan.
                if (i == nodes.size() - 1)
                    break;
                // Only a group that starts the expression or follows a sign is queued for
                // negation.
                if (i != 0) {
                    if (nodes.get(i - 1).isOfType(SUBTRACTION) || nodes.get(i - 1).isOfType(ADDITION))
                        nodesInsideBrackets.add(currentNode.getLeftNode());
                } else {
                    nodesInsideBrackets.add(currentNode.getLeftNode());
                }
                // Jumps to the closing entry; the loop's i++ then steps past it. -1 means no
                // closing entry was found, and the scan stops.
                i = getCloseBracketIndex(nodes, i);
                if (i == -1)
                    break;
            } else if ((currentNode.isOfType(ADDITION) || currentNode.isOfType(SUBTRACTION))
                    && nodes.get(i + 1).isOfType(BRACKETS)) {
                // a sign right before brackets is kept as it is
            } else if (currentNode.isOfType(ADDITION)) {
                changeNodeSign(currentNode, SUBTRACTION);
            } else if (currentNode.isOfType(SUBTRACTION)) {
                changeNodeSign(currentNode, ADDITION);
            }
        }

        // The groups are negated only after the scan, so the changes they make do not shift the
        // list being read.
        if (nodesInsideBrackets.size() == 0)
            return;

        for (Node<ExpressionNode> n : nodesInsideBrackets)
            swapSigns(n);

    }

    /**
     * Verifies which is the index in the list
     * that closes the current bracket element.
     * Supposes that all brackets are well formed
     *
     * @return the index of the closing bracket, or -1 if there is none
     */
    private static int getCloseBracketIndex(List<Node<ExpressionNode>> nodes, int current) {
        for (int i = current + 1; i < nodes.size(); i++) {
            // Compares by identity, so a nested brackets node, being a different node, never
            // matches the outer one.
            if (nodes.get(i) == nodes.get(current)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The value leaves that swapSigns can negate by wrapping them.
     */
    private static boolean isValueNode(Node<ExpressionNode> node) {
        return node.isOfType(NUMBER) || node.isOfType(VARNUM) || node.isOfType(VARIABLE);
    }

    /**
     * Flips a sign outside any product or quotient. Under one, it flips only the sign that is the
     * left operand of a product or quotient whose own parent is plus, minus or the root, because
     * negating one factor negates the whole term. Signs deeper inside a factor stay as they are.
     */
    private static void changeNodeSign(Node<ExpressionNode> node, Expression sign) {
        if (!node.getParent().isOfType(MULTIPLICATION) && !node.getParent().isOfType(DIVISION))
            setNodeData(node, sign);
        else if (node.isLeftChild() && (node.getParent().getParent().isOfType(ADDITION) || node.getParent().getParent().isOfType(SUBTRACTION) || node.getParent().getParent().isRoot()))
            setNodeData(node, sign);
    }

    /**
     * Turning a node into plus removes a unary minus completely, letting its operand take its
     * place, and changes a binary minus into plus. Turning it into minus sets subtraction data, so
     * a unary plus becomes a unary minus.
     */
    private static void setNodeData(Node<ExpressionNode> node, Expression sign) {
        if (sign == ADDITION) {
            if (isSignNode(node))
                node.replaceNode(node.getLeftNode());
            else
                node.setData(new AdditionExpressionNode());
        } else {
            node.setData(new SubtractionExpressionNode());
        }
    }

    /**
     * Puts a new division of the given fractionType into destNode's slot, with a copy of destNode
     * on top. The denominator is rebuilt from subNode, or from destNode itself when subNode is
     * null, as a new variable, varnum or number node carrying the same value. A minus source is
     * rebuilt as a unary minus over its left operand. Example: destNode "2+x" divided by the
     * number 3 becomes (2+x)/3.
     */
    public static void createOverlayFraction(EquationActivity context, Node<ExpressionNode> destNode, Node<ExpressionNode> subNode, Expression fractionType, boolean subNodeIsVarnum) {
        boolean isLeftChild;
        Node<ExpressionNode> parent;
        Node<ExpressionNode> overlayFraction = new Node<>(new DivisionExpressionNode());
        ((DivisionExpressionNode) overlayFraction.getData()).fractionType = fractionType;
        Node<ExpressionNode> numeratorNode = new Node<>(new BracketsExpressionNode());

        overlayFraction.setLeftNode(numeratorNode);
        // The parent and the side are saved before destNode's slot is overwritten below.
        parent = destNode.getParent();
        isLeftChild = destNode.isLeftChild();
        // A sum, a difference, or division by a fraction keeps the numerator in brackets.
        // Otherwise the copy replaces the empty brackets as the numerator.
        if (destNode.isOfType(SUBTRACTION) || destNode.isOfType(ADDITION) || (subNode != null && subNode.isOfType(DIVISION)))
            numeratorNode.setLeftNode(Node.getDeepCopy(destNode));
        else
            overlayFraction.setLeftNode(Node.getDeepCopy(destNode));

        Node<ExpressionNode> denominatorNode;
        if (subNode != null) {
            // A minus source is read as a unary minus over its left operand's value; its right
            // child is never read.
            if (subNode.getData().getType() == SUBTRACTION) {
                denominatorNode = new Node<>(new SubtractionExpressionNode());
                if (subNode.getLeftNode().getData().getType() == VARIABLE) {
                    Node<ExpressionNode> leftNode = new Node<>(new VariableExpressionNode());
                    leftNode.getData().setValue(subNode.getLeftNode().getData().getValue());
                    denominatorNode.setLeftNode(leftNode);
                } else if (subNode.getLeftNode().getData().getType() == VARNUM) {
                    Node<ExpressionNode> leftNode = new Node<>(new VarNumExpressionNode());
                    // The "x" is added to a varnum's value here, as in asFraction.
                    leftNode.getData().setValue(subNode.getLeftNode().getData().getValue() + "x");
                    denominatorNode.setLeftNode(leftNode);
                } else {
                    Node<ExpressionNode> leftNode = new Node<>(new NumberExpressionNode());
                    leftNode.getData().setValue(subNode.getLeftNode().getData().getValue());
                    denominatorNode.setLeftNode(leftNode);
                }
            } else {
                if (subNode.getData().getType() == VARIABLE) {
                    denominatorNode = new Node<>(new VariableExpressionNode());
                    denominatorNode.getData().setValue(subNode.getData().getValue());
                } else if (subNode.getData().getType() == VARNUM) {
                    denominatorNode = new Node<>(new VarNumExpressionNode());
                    denominatorNode.getData().setValue(subNode.getData().getValue() + "x");
                } else {
                    denominatorNode = new Node<>(new NumberExpressionNode());
                    denominatorNode.getData().setValue(subNode.getData().getValue());
                }
            }
        } else {
            // With no subNode, destNode is divided by itself: a 5 becomes 5/5.
            if (destNode.getData().getType() == SUBTRACTION) {
                denominatorNode = new Node<>(new SubtractionExpressionNode());
                if (destNode.getLeftNode().getData().getType() == VARIABLE) {
                    Node<ExpressionNode> leftNode = new Node<>(new VariableExpressionNode());
                    leftNode.getData().setValue(destNode.getLeftNode().getData().getValue());
                    denominatorNode.setLeftNode(leftNode);
                } else if (destNode.getLeftNode().getData().getType() == VARNUM) {
                    Node<ExpressionNode> leftNode = new Node<>(new VarNumExpressionNode());
                    leftNode.getData().setValue(destNode.getLeftNode().getData().getValue() + "x");
                    denominatorNode.setLeftNode(leftNode);
                } else {
                    Node<ExpressionNode> leftNode = new Node<>(new NumberExpressionNode());
                    leftNode.getData().setValue(destNode.getLeftNode().getData().getValue());
                    denominatorNode.setLeftNode(leftNode);
                }
            } else {
                if (destNode.getData().getType() == VARIABLE) {
                    denominatorNode = new Node<>(new VariableExpressionNode());
                    denominatorNode.getData().setValue(destNode.getData().getValue());
                } else if (destNode.getData().getType() == VARNUM) {
                    denominatorNode = new Node<>(new VarNumExpressionNode());
                    denominatorNode.getData().setValue(destNode.getData().getValue() + "x");
                } else {
                    denominatorNode = new Node<>(new NumberExpressionNode());
                    denominatorNode.getData().setValue(destNode.getData().getValue());
                }
            }
        }

        overlayFraction.setRightNode(denominatorNode);
        // The new fraction goes into destNode's former slot. The denominator is always coloured
        // med_green and faded in. The numerator is coloured only when subNode is null and faded in
        // only when subNodeIsVarnum is set.
        if (isLeftChild) {
            parent.setLeftNode(overlayFraction);

            parent.getLeftNode().getRightNode().setColor(context.getResources().getColor(R.color.med_green));
            parent.getLeftNode().getRightNode().startFadeIn(false);
            if (subNode == null)
                parent.getLeftNode().getLeftNode().setColor(context.getResources().getColor(R.color.med_green));

            if (subNodeIsVarnum)
                parent.getLeftNode().getLeftNode().startFadeIn(false);

        } else {
            parent.setRightNode(overlayFraction);

            parent.getRightNode().getRightNode().setColor(context.getResources().getColor(R.color.med_green));
            parent.getRightNode().getRightNode().startFadeIn(false);
            if (subNode == null)
                parent.getRightNode().getLeftNode().setColor(context.getResources().getColor(R.color.med_green));

            if (subNodeIsVarnum)
                parent.getRightNode().getLeftNode().startFadeIn(false);
        }

    }
}
