/*
 * Inflates or binds the equations_logo_view layout, a ConstraintLayout root with four ImageViews
 * whose IDs carry a _min suffix. generalLayoutForEightMin and the private rootView hold the same
 * root object; the first is public and the second is returned by getRoot. bind resolves the four
 * children in order and builds the binding only when each is present. The first absent one aborts
 * with an exception naming its ID.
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

public final class EquationsLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by ID: bind sets it to the root itself, so it is identical to the result of
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout generalLayoutForEightMin;

  @NonNull
  public final ImageView ivCyrcleEightCardMin;

  @NonNull
  public final ImageView ivLargLineEightCardMin;

  @NonNull
  public final ImageView ivShapeLineEightCardMin;

  @NonNull
  public final ImageView ivSmallLineEightCardMin;

  private EquationsLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForEightMin,
      @NonNull ImageView ivCyrcleEightCardMin, @NonNull ImageView ivLargLineEightCardMin,
      @NonNull ImageView ivShapeLineEightCardMin,
      @NonNull ImageView ivSmallLineEightCardMin) {
    this.rootView = rootView;
    this.generalLayoutForEightMin = generalLayoutForEightMin;
    this.ivCyrcleEightCardMin = ivCyrcleEightCardMin;
    this.ivLargLineEightCardMin = ivLargLineEightCardMin;
    this.ivShapeLineEightCardMin = ivShapeLineEightCardMin;
    this.ivSmallLineEightCardMin = ivSmallLineEightCardMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquationsLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquationsLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the parent only determines layout params. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.equations_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquationsLogoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    ConstraintLayout generalLayoutForEightMin = (ConstraintLayout) rootView;

    // The root is cast before this block, so a root that is not a ConstraintLayout fails with a
    // ClassCastException even when all children exist.
    int id;
    // id tracks the lookup in progress. If iv_larg_line_eight_card_min is missing, id holds that
    // ID when break leaves the block and reaches the throw.
    missingId: {
      id = R.id.iv_cyrcle_eight_card_min;
      ImageView ivCyrcleEightCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivCyrcleEightCardMin == null) {
        break missingId;
      }

      id = R.id.iv_larg_line_eight_card_min;
      ImageView ivLargLineEightCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivLargLineEightCardMin == null) {
        break missingId;
      }

      id = R.id.iv_shape_line_eight_card_min;
      ImageView ivShapeLineEightCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivShapeLineEightCardMin == null) {
        break missingId;
      }

      id = R.id.iv_small_line_eight_card_min;
      ImageView ivSmallLineEightCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLineEightCardMin == null) {
        break missingId;
      }

      return new EquationsLogoViewBinding((ConstraintLayout) rootView, generalLayoutForEightMin,
          ivCyrcleEightCardMin, ivLargLineEightCardMin, ivShapeLineEightCardMin,
          ivSmallLineEightCardMin);
    }
    // Runs only after a break; when all four lookups succeed, the block returns before this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
