/*
 * Two integer constants, _all at 0 and viewModel at 1.
 */
package com.dratania.equation;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
