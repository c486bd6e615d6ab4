/*
 * Binary tree node for expression trees: each node holds ExpressionNode data, left and right
 * children with a parent link, a color, and fade state (alpha plus rising and falling flags). When
 * a child already exists, the child setters overwrite that child's contents with a deep copy
 * rather than swapping the object, and removeNode relies on this to promote a subtree. Color,
 * fades and alpha updates spread down the subtree.
 */
package com.dratania.equation.equation.tree;

import com.dratania.equation.equation.expression.Expression;
import com.dratania.equation.equation.expression.ExpressionNode;

import java.io.Serializable;

public class Node<T extends ExpressionNode> implements Serializable{
    private Node<T> leftNode;
    private Node<T> rightNode;
    private Node<T> parent;

    public int color;

    public float alpha;
    public boolean alphaUp;
    public boolean alphaDown;


    private T data;

    public Node(T data){
        this.parent = null;
        this.data = data;
        this.alpha = 1f;
        this.alphaUp = false;
        this.alphaDown = false;
    }

    /**
     * Children are attached only after setColor runs, so setColor colors just this copy; the data
     * object is reused and the copy's parent is null.
     */
    public static <T extends ExpressionNode> Node<T> getDeepCopy(Node<T> originalNode){
        if(originalNode == null)
            return null;

        Node<T> node = new Node<>(originalNode.getData());
        node.setColor(originalNode.getColor());
        node.alpha = originalNode.alpha;
        node.alphaUp = originalNode.alphaUp;
        node.alphaDown = originalNode.alphaDown;

        if(originalNode.getLeftNode() != null){
            node.setLeftNode(getDeepCopy(originalNode.getLeftNode()));
        }

        if(originalNode.getRightNode() != null){
            node.setRightNode(getDeepCopy(originalNode.getRightNode()));
        }
        return node;
    }

    public Node<T> getLeftNode() {
        return leftNode;
    }

    /**
     * If a left child exists and the argument is non-null, the existing child object takes on a
     * deep copy of the argument via replaceNode, so the passed node itself is never linked in. A
     * null argument detaches the child.
     */
    public void setLeftNode(Node<T> leftNode) {
        if(this.leftNode != null && leftNode != null){
            this.leftNode.replaceNode(leftNode);
        }else{
            this.leftNode = leftNode;
        }
        if(this.leftNode != null)
            this.leftNode.setParent(this);
    }

    public Node<T> getRightNode() {
        return rightNode;
    }

    public void setRightNode(Node<T> rightNode) {
        if(this.rightNode != null && rightNode != null){
            this.rightNode.replaceNode(rightNode);
        }else{
            this.rightNode = rightNode;
        }
        if(this.rightNode != null)
            this.rightNode.setParent(this);
    }

    public Node<T> getParent() {
        return parent;
    }

    public void setParent(Node<T> parent) {
        this.parent = parent;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isRoot(){
        return parent == null;
    }

    public boolean isLeaf(){
        return leftNode == null && rightNode == null;
    }

    public void removeParent(){
        parent = null;
    }

    /**
     * With null, the node stays linked to its parent but holds no data and no children. Otherwise
     * the copy's children go in through the setters, so existing children are filled in place
     * recursively.
     */
    public void replaceNode(Node<T> node){
        if(node == null){
            this.setData(null);
            this.setLeftNode(null);
            this.setRightNode(null);
            this.setColor(0);
        }else{
            Node<T> copiedNode = Node.getDeepCopy(node);
            this.setData(copiedNode.getData());
            this.setRightNode(copiedNode.getRightNode());
            this.setLeftNode(copiedNode.getLeftNode());
            this.color = node.getColor();
            this.alpha = node.alpha;
            this.alphaUp = node.alphaUp;
            this.alphaDown = node.alphaDown;
        }
    }

    /**
     * Needs a parent. A non-leaf is replaced in its slot by its right child's contents, dropping
     * its left subtree; a node with only a left child gets a null right child and so is detached
     * entirely, like a leaf.
     */
    public void removeNode(){
        if(this.isLeaf()){
            if(this.isLeftChild()){
                this.getParent().setLeftNode(null);
            }else{
                this.getParent().setRightNode(null);
            }
        }else if(this.isLeftChild()){
            this.getParent().setLeftNode(this.getRightNode());
        }else{
            this.getParent().setRightNode(this.getRightNode());
        }
    }

    /**
     * Detaches this node and its whole subtree from its parent, which must exist.
     */
    public void completeRemove(){
        if(this.isLeftChild()){
            this.getParent().setLeftNode(null);
        }else{
            this.getParent().setRightNode(null);
        }
    }

    /**
     * False for the root as well as for right children, so code treating false as right child
     * needs a parent first.
     */
    public boolean isLeftChild(){
        return parent != null && this.getParent().getLeftNode() == this;
    }

    public boolean isOfType(Expression expression){
        return this.getData().getType() == expression;
    }

    @Override
    public String toString() {
        return getData().getValue();
    }

    public void setColor(int color) {
        this.color = color;
        if(leftNode != null)
            leftNode.setColor(color);
        if(rightNode != null)
            rightNode.setColor(color);

    }

    public int getColor(){
        return color;
    }

    public void startFadeIn(boolean recursive){
        alpha = 0f;
        alphaUp = true;
        alphaDown = false;
        if(recursive){
            if(getLeftNode() != null)
                getLeftNode().startFadeIn(recursive);
            if(getRightNode() != null)
                getRightNode().startFadeIn(recursive);
        }
    }

    public void stopFade(){
        alphaUp = false;
        alphaDown = false;
    }

    public void startFadeOut(boolean recursive){
        alpha = 1f;
        alphaDown = true;
        alphaUp = false;
        if(recursive){
            if(getLeftNode() != null)
                getLeftNode().startFadeOut(recursive);
            if(getRightNode() != null)
                getRightNode().startFadeOut(recursive);
        }
    }

    public void setRecursiveAlpha(float alpha){
        this.alpha = alpha;
        if(getLeftNode() != null)
            getLeftNode().setRecursiveAlpha(alpha);
        if(getRightNode() != null)
            getRightNode().setRecursiveAlpha(alpha);
    }

    /**
     * Every node in the subtree moves by change according to its own flags, whether or not its
     * fade was started recursively. Alpha is not clamped: from 0 with change 0.25, four calls
     * reach 1.0 and a fifth gives 1.25 unless stopFade clears the flags.
     */
    public void updateAlpha(float change){
        if(alphaUp){
            alpha+=change;
        }
        if(alphaDown){
            alpha-=change;
        }
        if(getLeftNode() != null)
            getLeftNode().updateAlpha(change);
        if(getRightNode() != null)
            getRightNode().updateAlpha(change);
    }
}
