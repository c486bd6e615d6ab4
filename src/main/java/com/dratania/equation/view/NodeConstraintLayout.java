/*
 * A ConstraintLayout paired with one Node<ExpressionNode> through NodeView, so code handling
 * NodeView can reach the node behind the view. Every constructor takes the node up front, and
 * setNode replaces it. The size, location and background methods that NodeView declares are the
 * ones View already provides.
 */
package com.dratania.equation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.tree.Node;

public class NodeConstraintLayout extends ConstraintLayout implements NodeView {

    private Node<ExpressionNode> node;

    public NodeConstraintLayout(Context context, Node<ExpressionNode> node) {
        super(context);
        this.node = node;
    }

    public NodeConstraintLayout(Context context, AttributeSet attrs, Node<ExpressionNode> node) {
        super(context, attrs);
        this.node = node;
    }

    public NodeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, Node<ExpressionNode> node) {
        super(context, attrs, defStyleAttr);
        this.node = node;
    }

    @Override
    public Node<ExpressionNode> getNode() {
        return node;
    }

    @Override
    public void setNode(Node<ExpressionNode> node) {
        this.node = node;
    }
}
