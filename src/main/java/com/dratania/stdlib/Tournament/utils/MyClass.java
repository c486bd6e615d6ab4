/*
 * Generic class whose only method returns its argument unchanged.
 */
package com.dratania.stdlib.Tournament.utils;

class MyClass<T>{
    private T myMethod(T o) {
        return o;
    }
}
