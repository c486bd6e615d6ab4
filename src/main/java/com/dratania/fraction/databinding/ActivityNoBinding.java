/*
 * Wraps the activity_no layout, whose ConstraintLayout root is the only view it binds: inflate
 * inflates the layout and bind checks the root and casts it.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dratania.fraction.R;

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
    // Passes false and attaches separately below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoBinding bind(@NonNull View rootView) {
    // A null root throws here with the parameter name as the message; without this check the cast
    // below would accept null and getRoot would return it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws a ClassCastException here.
    return new ActivityNoBinding((ConstraintLayout) rootView);
  }
}
