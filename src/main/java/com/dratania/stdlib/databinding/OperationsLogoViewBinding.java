/*
 * Gives typed access to the operations_logo_view layout, a ConstraintLayout with four image views
 * whose ids carry a min prefix. Both inflate overloads inflate the layout and call bind. bind
 * treats the root as generalSecondMinLayout and then finds each image in order, failing with the
 * first missing id named. A bind on a view tree inflated elsewhere works the same, provided the
 * tree has these ids.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class OperationsLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout generalSecondMinLayout;

  @NonNull
  public final ImageView ivMinAdd;

  @NonNull
  public final ImageView ivMinDivide;

  @NonNull
  public final ImageView ivMinMinus;

  @NonNull
  public final ImageView ivMinMultiplication;

  /**
   * Private so instances come only from bind; the four ImageView arguments must follow this order,
   * as the compiler cannot tell them apart.
   */
  private OperationsLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalSecondMinLayout, @NonNull ImageView ivMinAdd,
      @NonNull ImageView ivMinDivide, @NonNull ImageView ivMinMinus,
      @NonNull ImageView ivMinMultiplication) {
    this.rootView = rootView;
    this.generalSecondMinLayout = generalSecondMinLayout;
    this.ivMinAdd = ivMinAdd;
    this.ivMinDivide = ivMinDivide;
    this.ivMinMinus = ivMinMinus;
    this.ivMinMultiplication = ivMinMultiplication;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationsLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationsLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the root of operations_logo_view, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.operations_logo_view, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and no parent throws NullPointerException at this point.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationsLogoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Assigning id before each search lets a break carry the failing id to the throw; if
    // iv_min_minus is absent, iv_min_add and iv_min_divide are already found and iv_min_minus is
    // reported.
    missingId: {
      // The root is cast up front, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup.
      ConstraintLayout generalSecondMinLayout = (ConstraintLayout) rootView;

      id = R.id.iv_min_add;
      ImageView ivMinAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivMinAdd == null) {
        break missingId;
      }

      id = R.id.iv_min_divide;
      ImageView ivMinDivide = ViewBindings.findChildViewById(rootView, id);
      if (ivMinDivide == null) {
        break missingId;
      }

      id = R.id.iv_min_minus;
      ImageView ivMinMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinMinus == null) {
        break missingId;
      }

      id = R.id.iv_min_multiplication;
      ImageView ivMinMultiplication = ViewBindings.findChildViewById(rootView, id);
      if (ivMinMultiplication == null) {
        break missingId;
      }

      // All four lookups have returned non-null by here.
      return new OperationsLogoViewBinding((ConstraintLayout) rootView, generalSecondMinLayout,
          ivMinAdd, ivMinDivide, ivMinMinus, ivMinMultiplication);
    }
    // Turns the missing int id into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
