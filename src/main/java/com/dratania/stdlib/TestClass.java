/*
 * Declares an empty public class with no fields or methods.
 */
package com.dratania.stdlib;

public class TestClass {

}
