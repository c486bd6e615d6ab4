/*
 * Wraps only the root ConstraintLayout of the layout activity_no, which exposes no child views by
 * id, so bind just validates and casts the root.
 */
package com.dratania.equation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratania.equation.R;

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
    // The parent only guides layout parameters. attachToParent decides whether the root is then
    // added to it, which needs a non-null parent.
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

    // Fails with ClassCastException if the layout root is a different view type.
    return new ActivityNoBinding((ConstraintLayout) rootView);
  }
}
