/*
 * Fixed integer ids that data binding uses for bindable properties.
 */
package com.game.education.gameeducational;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
