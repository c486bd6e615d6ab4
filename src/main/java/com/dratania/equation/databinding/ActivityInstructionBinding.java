/*
 * Gives typed access to the root ConstraintLayout of the instruction-screen layout. With no child
 * views by id to hold, inflate and bind only check and cast that root.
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

public final class ActivityInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityInstructionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionBinding bind(@NonNull View rootView) {
    // This bind has no lookups that would fail first, so it checks for null explicitly. A root
    // that is not a ConstraintLayout throws ClassCastException on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityInstructionBinding((ConstraintLayout) rootView);
  }
}
