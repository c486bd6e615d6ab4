/*
 * Binds the line_logo_view layout to typed fields. It has the same shape as
 * LineLargeLogoViewBinding, but every child id and field carries a min suffix. inflate produces
 * the tree and passes it to bind. bind casts the ConstraintLayout root, then finds the four arrow
 * ImageViews in a fixed order. It returns a binding holding all of them or throws naming the first
 * absent id.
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

public final class LineLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This holds the root view, and getRoot returns the same object.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForThirdMin;

  @NonNull
  public final ImageView ivArrowLeftMin;

  @NonNull
  public final ImageView ivArrowRightMin;

  @NonNull
  public final ImageView ivBigArrowMin;

  @NonNull
  public final ImageView ivSmallArrowMin;

  /**
   * The constructor is private, so bind is the only route to an instance, and no field is null
   * once one is built.
   */
  private LineLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForThirdMin, @NonNull ImageView ivArrowLeftMin,
      @NonNull ImageView ivArrowRightMin, @NonNull ImageView ivBigArrowMin,
      @NonNull ImageView ivSmallArrowMin) {
    this.rootView = rootView;
    this.generalLayoutForThirdMin = generalLayoutForThirdMin;
    this.ivArrowLeftMin = ivArrowLeftMin;
    this.ivArrowRightMin = ivArrowRightMin;
    this.ivBigArrowMin = ivBigArrowMin;
    this.ivSmallArrowMin = ivSmallArrowMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent. A true attachToParent then
    // adds it with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.line_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineLogoViewBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing child view.
    int id;
    missingId: {
      // The root is cast directly. A root of any other class throws ClassCastException here,
      // before any lookup.
      ConstraintLayout generalLayoutForThirdMin = (ConstraintLayout) rootView;

      // id tracks the view currently being sought. If iv_arrow_left_min and iv_arrow_right_min are
      // found but iv_big_arrow_min is not, the message names iv_big_arrow_min and
      // iv_small_arrow_min is never looked up.
      id = R.id.iv_arrow_left_min;
      ImageView ivArrowLeftMin = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowLeftMin == null) {
        break missingId;
      }

      id = R.id.iv_arrow_right_min;
      ImageView ivArrowRightMin = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRightMin == null) {
        break missingId;
      }

      id = R.id.iv_big_arrow_min;
      ImageView ivBigArrowMin = ViewBindings.findChildViewById(rootView, id);
      if (ivBigArrowMin == null) {
        break missingId;
      }

      id = R.id.iv_small_arrow_min;
      ImageView ivSmallArrowMin = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallArrowMin == null) {
        break missingId;
      }

      return new LineLogoViewBinding((ConstraintLayout) rootView, generalLayoutForThirdMin,
          ivArrowLeftMin, ivArrowRightMin, ivBigArrowMin, ivSmallArrowMin);
    }
    // This runs only after a break. getResourceName turns the id left by the failed lookup into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
