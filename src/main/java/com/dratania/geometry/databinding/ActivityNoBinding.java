/*
 * Holds the inflated activity_no layout, whose root ConstraintLayout is the only view it exposes.
 * inflate builds the tree and hands it to bind, which only rejects null and casts the root.
 */
package com.dratania.geometry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratania.geometry.R;

public final class ActivityNoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so the call returns the
    // layout's root and not parent; true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new ActivityNoBinding((ConstraintLayout) rootView);
  }
}
