/*
 * Constant integer ids naming bindable properties: _all is 0, viewModel is 1.
 */
package com.melnodex.muhammed.operationsgames;

public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
}
