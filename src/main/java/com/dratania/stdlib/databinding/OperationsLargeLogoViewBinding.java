/*
 * Binds the operations_large_logo_view layout, a ConstraintLayout with four image views for add,
 * divide, minus and multiplication. The inflate overloads inflate the layout and pass the root to
 * bind. bind takes the root as generalLayout and then searches for the four images in turn,
 * stopping at the first one that is missing. The resulting fields refer to views inside one
 * inflated tree.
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

public final class OperationsLargeLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout generalLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDivide;

  @NonNull
  public final ImageView ivMinus;

  @NonNull
  public final ImageView ivMultiplication;

  /**
   * Only bind calls this; ivAdd, ivDivide, ivMinus and ivMultiplication share a type and must be
   * passed in this order.
   */
  private OperationsLargeLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayout, @NonNull ImageView ivAdd,
      @NonNull ImageView ivDivide, @NonNull ImageView ivMinus,
      @NonNull ImageView ivMultiplication) {
    this.rootView = rootView;
    this.generalLayout = generalLayout;
    this.ivAdd = ivAdd;
    this.ivDivide = ivDivide;
    this.ivMinus = ivMinus;
    this.ivMultiplication = ivMultiplication;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that will place the root themselves; no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root rather than parent.
    View root = inflater.inflate(R.layout.operations_large_logo_view, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationsLargeLogoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The root cast comes before any lookup, so a wrong root type fails with ClassCastException
    // before any child is searched. After that, each failed lookup breaks out with id still naming
    // that child.
    missingId: {
      ConstraintLayout generalLayout = (ConstraintLayout) rootView;

      id = R.id.iv_add;
      // The variable's type fixes the cast inside findChildViewById, so a non-ImageView under
      // iv_add throws ClassCastException.
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_divide;
      ImageView ivDivide = ViewBindings.findChildViewById(rootView, id);
      if (ivDivide == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.iv_multiplication;
      ImageView ivMultiplication = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiplication == null) {
        break missingId;
      }

      return new OperationsLargeLogoViewBinding((ConstraintLayout) rootView, generalLayout, ivAdd,
          ivDivide, ivMinus, ivMultiplication);
    }
    // Only reached by a break; id identifies the first of the four images that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
