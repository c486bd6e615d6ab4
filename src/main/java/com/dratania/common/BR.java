/*
 * Holds two fixed integer identifiers: _all is zero and viewModel is one.
 */
package com.dratania.common;

public class BR {
    public final static int viewModel = 1;

    public final static int _all = 0;
}
