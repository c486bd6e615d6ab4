/*
 * Wraps the activity_no layout, whose root is a ConstraintLayout with no child views exposed, so
 * binding only checks and casts the root.
 */
package com.game.education.gameeducational.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.game.education.gameeducational.R;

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
    // attachToRoot stays false, so inflate returns the layout root itself; parent, when given,
    // only supplies layout parameters until the explicit addView.
    View root = inflater.inflate(R.layout.activity_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoBinding bind(@NonNull View rootView) {
    // This is a runtime guard, since the @NonNull annotation is not enforced at call time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new ActivityNoBinding((ConstraintLayout) rootView);
  }
}
