/*
 * Integer ids for bindable names, matching the names DataBinderMapperImpl returns for them.
 */
package com.dratania.stdlib;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
