/*
 * Turns equation deques into strings and back through ObjectSerializer, copying via ArrayList so
 * the stored order is first to last and ArrayDeque rebuilds it the same way; encoding failure
 * gives null, decoding failure an empty deque.
 */
package com.dratania.equation.util;

import com.dratania.equation.equation.tree.EquationTree;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

public class StackUtil {

    public static String stackToString(Deque<EquationTree> stack) {
        if (stack == null) {
            return null;
        }
        try {
            return ObjectSerializer.serialize(new ArrayList<>(stack));
        } catch (IOException ex) {
            return null;
        }
    }

    public static Deque<EquationTree> stringToStack(String strStack) {
        try {
            Object obj = ObjectSerializer.deserialize(strStack);
            return new ArrayDeque<>((ArrayList<EquationTree>) obj);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return new ArrayDeque<>();
    }
}
