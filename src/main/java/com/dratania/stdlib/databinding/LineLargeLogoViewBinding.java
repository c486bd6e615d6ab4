/*
 * Binds the line_large_logo_view layout, a ConstraintLayout root with four required ImageView
 * descendants, to typed fields. inflate produces the view tree and hands its root to bind. bind
 * casts the root and then fetches the left, right, big and small arrow images in that order. It
 * returns the binding only if all four exist, and otherwise throws naming the first missing id.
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

public final class LineLargeLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root view itself and not a child. bind stores the cast root here and in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForThird;

  @NonNull
  public final ImageView ivArrowLeft;

  @NonNull
  public final ImageView ivArrowRight;

  @NonNull
  public final ImageView ivBigArrow;

  @NonNull
  public final ImageView ivSmallArrow;

  /**
   * The constructor is private, so a binding exists only after bind has found every required view.
   */
  private LineLargeLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForThird, @NonNull ImageView ivArrowLeft,
      @NonNull ImageView ivArrowRight, @NonNull ImageView ivBigArrow,
      @NonNull ImageView ivSmallArrow) {
    this.rootView = rootView;
    this.generalLayoutForThird = generalLayoutForThird;
    this.ivArrowLeft = ivArrowLeft;
    this.ivArrowRight = ivArrowRight;
    this.ivBigArrow = ivBigArrow;
    this.ivSmallArrow = ivSmallArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and false keeps the inflated root as the return
    // value. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.line_large_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineLargeLogoViewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing child view.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // image is looked up.
      ConstraintLayout generalLayoutForThird = (ConstraintLayout) rootView;

      // Each lookup first records its id. If iv_arrow_left is missing, the break leaves id on that
      // resource and the three later images are not searched for.
      id = R.id.iv_arrow_left;
      ImageView ivArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeft == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right;
      ImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_big_arrow;
      ImageView ivBigArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBigArrow == null) {
        break missingId;
      }

      id = R.id.iv_small_arrow;
      ImageView ivSmallArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallArrow == null) {
        break missingId;
      }

      return new LineLargeLogoViewBinding((ConstraintLayout) rootView, generalLayoutForThird,
          ivArrowLeft, ivArrowRight, ivBigArrow, ivSmallArrow);
    }
    // This runs only after a break, turning the recorded id into a resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
