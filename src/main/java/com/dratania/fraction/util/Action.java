package com.dratania.fraction.util;

/**
 * The action method which takes one parameter and returns nothing.
 * @param <T> the type of the parameter
 */
public interface Action<T> {
    void run(T t);
}
