/*
 * Inflates or binds the equations_large_logo_view layout, a ConstraintLayout root with four
 * ImageViews found by ID. The root is exposed twice: privately as rootView behind getRoot and
 * publicly as generalLayoutForEight, both the same object. bind casts the root, looks up the four
 * images in order and constructs the binding only if all are found. Otherwise it throws, naming
 * the first missing ID.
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

public final class EquationsLargeLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root, so changes through
   * either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForEight;

  @NonNull
  public final ImageView ivCyrcleEightCard;

  @NonNull
  public final ImageView ivLargLineEightCard;

  @NonNull
  public final ImageView ivShapeLineEightCard;

  @NonNull
  public final ImageView ivSmallLineEightCard;

  private EquationsLargeLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForEight, @NonNull ImageView ivCyrcleEightCard,
      @NonNull ImageView ivLargLineEightCard, @NonNull ImageView ivShapeLineEightCard,
      @NonNull ImageView ivSmallLineEightCard) {
    this.rootView = rootView;
    this.generalLayoutForEight = generalLayoutForEight;
    this.ivCyrcleEightCard = ivCyrcleEightCard;
    this.ivLargLineEightCard = ivLargLineEightCard;
    this.ivShapeLineEightCard = ivShapeLineEightCard;
    this.ivSmallLineEightCard = ivSmallLineEightCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquationsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquationsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.equations_large_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquationsLargeLogoViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    ConstraintLayout generalLayoutForEight = (ConstraintLayout) rootView;

    // The root cast runs before any lookup, so a wrong root type throws a ClassCastException
    // before a missing child could be reported.
    int id;
    // Example: with iv_shape_line_eight_card absent, the first two images are found, id is set to
    // that ID, and the break jumps to the throw with its name.
    missingId: {
      id = R.id.iv_cyrcle_eight_card;
      ImageView ivCyrcleEightCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCyrcleEightCard == null) {
        break missingId;
      }

      id = R.id.iv_larg_line_eight_card;
      ImageView ivLargLineEightCard = ViewBindings.findChildViewById(rootView, id);
      if (ivLargLineEightCard == null) {
        break missingId;
      }

      id = R.id.iv_shape_line_eight_card;
      ImageView ivShapeLineEightCard = ViewBindings.findChildViewById(rootView, id);
      if (ivShapeLineEightCard == null) {
        break missingId;
      }

      id = R.id.iv_small_line_eight_card;
      ImageView ivSmallLineEightCard = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLineEightCard == null) {
        break missingId;
      }

      return new EquationsLargeLogoViewBinding((ConstraintLayout) rootView,
          generalLayoutForEight, ivCyrcleEightCard, ivLargLineEightCard, ivShapeLineEightCard,
          ivSmallLineEightCard);
    }
    // getResourceName converts the last assigned id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
