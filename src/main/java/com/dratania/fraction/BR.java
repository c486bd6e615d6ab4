/*
 * Integer ids for data-binding properties: 0 for all properties, 1 for viewModel.
 */
package com.dratania.fraction;

@SuppressWarnings("unused")
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
