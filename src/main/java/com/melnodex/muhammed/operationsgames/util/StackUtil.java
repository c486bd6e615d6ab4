/*
 * Converts a `Deque` to a string and back by going through an `ArrayList` and `ObjectSerializer`.
 * The list keeps the deque's iteration order, head first, and `ArrayDeque` rebuilds from the list
 * in the same order, so the head stays the head after a round trip.
 */
package com.melnodex.muhammed.operationsgames.util;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

public class StackUtil {

    public  static <T extends Serializable> String stackToString(Deque<T> stack) {
        if(stack == null) {
            return null;
        } else {
            try {
                    // A serialization failure gives null rather than an exception.
                    return ObjectSerializer.serialize(new ArrayList<>(stack));
            } catch (IOException e) {
                return null;
            }
        }
    }

    /**
     * `str` must be non-empty. For an empty string, `deserialize` returns null, and `new
     * ArrayDeque<>(null)` then throws a `NullPointerException` that the catch below does not
     * cover. The cast is unchecked, so a list of the wrong element type fails only when an element
     * is used.
     */
    public  static <T extends Serializable> Deque<T> stringToStack(String str) {
        try{
            ArrayList<T> list  = (ArrayList<T>) ObjectSerializer.deserialize(str);
            return new ArrayDeque<>(list);
        }  catch (IOException e) {
            e.printStackTrace();
            return new ArrayDeque<T>();
        }


    }
}
