/*
 * Wraps the layout_no_internet layout, whose root is the only view this binding exposes. Both
 * inflate overloads pass the inflated root to bind, which needs no ID lookup.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratania.stdlib.R;

public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final LinearLayout noInternet;

  private LayoutNoInternetBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout noInternet) {
    this.rootView = rootView;
    this.noInternet = noInternet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, not the parent; addView
    // then attaches it when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // Reports a missing argument as a NullPointerException with the message rootView, before the
    // cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout noInternet = (LinearLayout) rootView;

    return new LayoutNoInternetBinding((LinearLayout) rootView, noInternet);
  }
}
