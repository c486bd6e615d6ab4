/*
 * An AppCompatTextView paired with a Node<ExpressionNode> through NodeView. Only the
 * context-and-node constructor sets the node; the attribute-based constructors, which layout
 * inflation calls, leave it null until setNode runs. setBackground is overridden only to pass
 * straight through to the superclass.
 */
package com.dratania.equation.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.tree.Node;

public class NodeTextView extends AppCompatTextView implements NodeView {

    private Node<ExpressionNode> node;

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    public NodeTextView(Context context, Node<ExpressionNode> node) {
        super(context);
        this.node = node;
    }

    public NodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
