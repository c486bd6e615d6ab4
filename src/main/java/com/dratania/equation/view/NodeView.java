/*
 * Common interface for node-bearing views: get or replace the attached Node<ExpressionNode>, plus
 * the size, screen-position and background methods that android.view.View already implements.
 */
package com.dratania.equation.view;

import android.graphics.drawable.Drawable;

import com.dratania.equation.equation.expression.ExpressionNode;
import com.dratania.equation.equation.tree.Node;

public interface NodeView {

    Node<ExpressionNode> getNode();

    void setNode(Node<ExpressionNode> node);

    int getWidth();

    int getMeasuredHeight();

    void getLocationOnScreen(int[] location);

    void getLocationInWindow(int[] location);

    void setBackground(Drawable background);
}
