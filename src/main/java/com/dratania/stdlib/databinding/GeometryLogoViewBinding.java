/*
 * Binds the geometry_logo_view layout and keeps final references to its ConstraintLayout root and
 * seven ImageView descendants, all with the _min id suffix. It follows the same path as the other
 * bindings in this package: inflate creates the tree, bind looks up each required child in a fixed
 * order, and the private constructor stores the results. A missing child stops bind at once with a
 * NullPointerException naming that id, so a returned binding always has every field set.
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

public final class GeometryLogoViewBinding implements ViewBinding {
  /**
   * The inflated root; getRoot hands it out as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, cast in bind, so it and rootView are one view under two names.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForSeventhMin;

  /**
   * This and the ImageView fields after it are found below the root by id in bind and are never
   * left null on a built binding.
   */
  @NonNull
  public final ImageView ivLargRightLineMin;

  @NonNull
  public final ImageView ivLargUpLineMin;

  @NonNull
  public final ImageView ivRectangleSeventhCardMin;

  @NonNull
  public final ImageView ivRightArrowSeventhCardMin;

  @NonNull
  public final ImageView ivSmallRightLineMin;

  @NonNull
  public final ImageView ivSmallUpLineMin;

  @NonNull
  public final ImageView ivUpArrowSeventhCardMin;

  /**
   * Reachable only from bind, which supplies views it has already checked.
   */
  private GeometryLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForSeventhMin,
      @NonNull ImageView ivLargRightLineMin, @NonNull ImageView ivLargUpLineMin,
      @NonNull ImageView ivRectangleSeventhCardMin,
      @NonNull ImageView ivRightArrowSeventhCardMin,
      @NonNull ImageView ivSmallRightLineMin,
      @NonNull ImageView ivSmallUpLineMin,
      @NonNull ImageView ivUpArrowSeventhCardMin) {
    this.rootView = rootView;
    this.generalLayoutForSeventhMin = generalLayoutForSeventhMin;
    this.ivLargRightLineMin = ivLargRightLineMin;
    this.ivLargUpLineMin = ivLargUpLineMin;
    this.ivRectangleSeventhCardMin = ivRectangleSeventhCardMin;
    this.ivRightArrowSeventhCardMin = ivRightArrowSeventhCardMin;
    this.ivSmallRightLineMin = ivSmallRightLineMin;
    this.ivSmallUpLineMin = ivSmallUpLineMin;
    this.ivUpArrowSeventhCardMin = ivUpArrowSeventhCardMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeometryLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, and the new root
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeometryLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs as its starting view.
    View root = inflater.inflate(R.layout.geometry_logo_view, parent, false);
    if (attachToParent) {
      // Attachment happens here instead of inside inflate; parent must be non-null when
      // attachToParent is true or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeometryLogoViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, on failure, it still holds the id that could not be
    // found.
    int id;
    // Each break jumps past the return to the code after this block, which reports the missing id.
    missingId: {
      // A root of any other type makes this cast throw ClassCastException before any lookup runs.
      ConstraintLayout generalLayoutForSeventhMin = (ConstraintLayout) rootView;

      id = R.id.iv_larg_right_line_min;
      // Searches only beneath rootView; if the view with this id is not an ImageView, the generic
      // result fails its cast here.
      ImageView ivLargRightLineMin = ViewBindings.findChildViewById(rootView, id);
      if (ivLargRightLineMin == null) {
        break missingId;
      }

      id = R.id.iv_larg_up_line_min;
      ImageView ivLargUpLineMin = ViewBindings.findChildViewById(rootView, id);
      if (ivLargUpLineMin == null) {
        break missingId;
      }

      id = R.id.iv_rectangle_seventh_card_min;
      ImageView ivRectangleSeventhCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivRectangleSeventhCardMin == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_seventh_card_min;
      ImageView ivRightArrowSeventhCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrowSeventhCardMin == null) {
        break missingId;
      }

      id = R.id.iv_small_right_line_min;
      ImageView ivSmallRightLineMin = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallRightLineMin == null) {
        break missingId;
      }

      id = R.id.iv_small_up_line_min;
      ImageView ivSmallUpLineMin = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallUpLineMin == null) {
        break missingId;
      }

      id = R.id.iv_up_arrow_seventh_card_min;
      ImageView ivUpArrowSeventhCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArrowSeventhCardMin == null) {
        break missingId;
      }

      // All seven checks passed, so every argument is non-null.
      return new GeometryLogoViewBinding((ConstraintLayout) rootView,
          generalLayoutForSeventhMin, ivLargRightLineMin, ivLargUpLineMin,
          ivRectangleSeventhCardMin, ivRightArrowSeventhCardMin, ivSmallRightLineMin,
          ivSmallUpLineMin, ivUpArrowSeventhCardMin);
    }
    // Converts the stored id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The first absent view in lookup order ends the method; later ids are never searched, so
    // other missing views go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
