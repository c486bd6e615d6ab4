/*
 * Binds the graphic_fractions_logo_view layout, holding a ConstraintLayout root and nine ImageView
 * cells whose ids end in _min. Callers go through inflate, which builds the tree, or through bind
 * on a tree they already have; bind resolves cells 1 to 9 in order and builds the binding only if
 * all are present. Every field is final and non-null, so a caller can use any cell right away
 * without checks.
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

public final class GraphicFractionsLogoViewBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view again under a second name, set from a cast of rootView in bind.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForFifthMin;

  /**
   * These nine cell fields are descendants of the root located by id in bind and are never null on
   * a constructed binding.
   */
  @NonNull
  public final ImageView ivCell1Min;

  @NonNull
  public final ImageView ivCell2Min;

  @NonNull
  public final ImageView ivCell3Min;

  @NonNull
  public final ImageView ivCell4Min;

  @NonNull
  public final ImageView ivCell5Min;

  @NonNull
  public final ImageView ivCell6Min;

  @NonNull
  public final ImageView ivCell7Min;

  @NonNull
  public final ImageView ivCell8Min;

  @NonNull
  public final ImageView ivCell9Min;

  /**
   * Only bind calls this, and only with views it has already confirmed exist.
   */
  private GraphicFractionsLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForFifthMin, @NonNull ImageView ivCell1Min,
      @NonNull ImageView ivCell2Min, @NonNull ImageView ivCell3Min,
      @NonNull ImageView ivCell4Min, @NonNull ImageView ivCell5Min,
      @NonNull ImageView ivCell6Min, @NonNull ImageView ivCell7Min,
      @NonNull ImageView ivCell8Min, @NonNull ImageView ivCell9Min) {
    this.rootView = rootView;
    this.generalLayoutForFifthMin = generalLayoutForFifthMin;
    this.ivCell1Min = ivCell1Min;
    this.ivCell2Min = ivCell2Min;
    this.ivCell3Min = ivCell3Min;
    this.ivCell4Min = ivCell4Min;
    this.ivCell5Min = ivCell5Min;
    this.ivCell6Min = ivCell6Min;
    this.ivCell7Min = ivCell7Min;
    this.ivCell8Min = ivCell8Min;
    this.ivCell9Min = ivCell9Min;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicFractionsLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicFractionsLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; because attachToRoot is false the call
    // returns the layout root, which bind requires.
    View root = inflater.inflate(R.layout.graphic_fractions_logo_view, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicFractionsLogoViewBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup, which after a break is the missing one.
    int id;
    // A break leaves this block early, bypassing the return, so control reaches the exception
    // below.
    missingId: {
      // Fails with ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout generalLayoutForFifthMin = (ConstraintLayout) rootView;

      id = R.id.iv_cell1_min;
      // Searches the descendants of rootView only; a view with this id that is not an ImageView
      // causes ClassCastException here.
      ImageView ivCell1Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell1Min == null) {
        break missingId;
      }

      id = R.id.iv_cell2_min;
      ImageView ivCell2Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell2Min == null) {
        break missingId;
      }

      id = R.id.iv_cell3_min;
      ImageView ivCell3Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell3Min == null) {
        break missingId;
      }

      id = R.id.iv_cell4_min;
      ImageView ivCell4Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell4Min == null) {
        break missingId;
      }

      id = R.id.iv_cell5_min;
      ImageView ivCell5Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell5Min == null) {
        break missingId;
      }

      id = R.id.iv_cell6_min;
      ImageView ivCell6Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell6Min == null) {
        break missingId;
      }

      id = R.id.iv_cell7_min;
      ImageView ivCell7Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell7Min == null) {
        break missingId;
      }

      id = R.id.iv_cell8_min;
      ImageView ivCell8Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell8Min == null) {
        break missingId;
      }

      id = R.id.iv_cell9_min;
      ImageView ivCell9Min = ViewBindings.findChildViewById(rootView, id);
      if (ivCell9Min == null) {
        break missingId;
      }

      // All nine cells were found, so the binding is complete.
      return new GraphicFractionsLogoViewBinding((ConstraintLayout) rootView,
          generalLayoutForFifthMin, ivCell1Min, ivCell2Min, ivCell3Min, ivCell4Min, ivCell5Min,
          ivCell6Min, ivCell7Min, ivCell8Min, ivCell9Min);
    }
    // Looks up the human-readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing cell in order 1 to 9 is named; if iv_cell2_min and iv_cell7_min were
    // both absent, the message names only iv_cell2_min.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
