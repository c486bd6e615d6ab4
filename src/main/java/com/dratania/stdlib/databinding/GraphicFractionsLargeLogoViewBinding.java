/*
 * Binds the graphic_fractions_large_logo_view layout to a ConstraintLayout root and nine ImageView
 * cells, iv_cell1 to iv_cell9. inflate creates the tree and hands it to bind, which looks up the
 * cells in numeric order and passes them with the root to the private constructor. If any cell is
 * absent, bind throws a NullPointerException naming it instead of returning a partly filled
 * binding.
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

public final class GraphicFractionsLargeLogoViewBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here after casting it.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForFifth;

  /**
   * The nine cell fields are found beneath the root by id in bind and are non-null on every built
   * binding.
   */
  @NonNull
  public final ImageView ivCell1;

  @NonNull
  public final ImageView ivCell2;

  @NonNull
  public final ImageView ivCell3;

  @NonNull
  public final ImageView ivCell4;

  @NonNull
  public final ImageView ivCell5;

  @NonNull
  public final ImageView ivCell6;

  @NonNull
  public final ImageView ivCell7;

  @NonNull
  public final ImageView ivCell8;

  @NonNull
  public final ImageView ivCell9;

  /**
   * Private so the only caller is bind, after all nine lookups succeeded.
   */
  private GraphicFractionsLargeLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForFifth, @NonNull ImageView ivCell1,
      @NonNull ImageView ivCell2, @NonNull ImageView ivCell3, @NonNull ImageView ivCell4,
      @NonNull ImageView ivCell5, @NonNull ImageView ivCell6, @NonNull ImageView ivCell7,
      @NonNull ImageView ivCell8, @NonNull ImageView ivCell9) {
    this.rootView = rootView;
    this.generalLayoutForFifth = generalLayoutForFifth;
    this.ivCell1 = ivCell1;
    this.ivCell2 = ivCell2;
    this.ivCell3 = ivCell3;
    this.ivCell4 = ivCell4;
    this.ivCell5 = ivCell5;
    this.ivCell6 = ivCell6;
    this.ivCell7 = ivCell7;
    this.ivCell8 = ivCell8;
    this.ivCell9 = ivCell9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicFractionsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params come from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicFractionsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives layout params from the parent while returning
    // the layout root itself for bind.
    View root = inflater.inflate(R.layout.graphic_fractions_large_logo_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; with null this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicFractionsLargeLogoViewBinding bind(@NonNull View rootView) {
    // Records the id being searched so that the error path knows which lookup failed.
    int id;
    // Leaving this block through a break skips the constructor call and goes to the error path.
    missingId: {
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      ConstraintLayout generalLayoutForFifth = (ConstraintLayout) rootView;

      id = R.id.iv_cell1;
      // Looks only among descendants of rootView; a match of a type other than ImageView fails the
      // cast at this assignment.
      ImageView ivCell1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell1 == null) {
        break missingId;
      }

      id = R.id.iv_cell2;
      ImageView ivCell2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell2 == null) {
        break missingId;
      }

      id = R.id.iv_cell3;
      ImageView ivCell3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell3 == null) {
        break missingId;
      }

      id = R.id.iv_cell4;
      ImageView ivCell4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell4 == null) {
        break missingId;
      }

      id = R.id.iv_cell5;
      ImageView ivCell5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell5 == null) {
        break missingId;
      }

      id = R.id.iv_cell6;
      ImageView ivCell6 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell6 == null) {
        break missingId;
      }

      id = R.id.iv_cell7;
      ImageView ivCell7 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell7 == null) {
        break missingId;
      }

      id = R.id.iv_cell8;
      ImageView ivCell8 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell8 == null) {
        break missingId;
      }

      id = R.id.iv_cell9;
      ImageView ivCell9 = ViewBindings.findChildViewById(rootView, id);
      if (ivCell9 == null) {
        break missingId;
      }

      // Reached only when all nine cells were found.
      return new GraphicFractionsLargeLogoViewBinding((ConstraintLayout) rootView,
          generalLayoutForFifth, ivCell1, ivCell2, ivCell3, ivCell4, ivCell5, ivCell6, ivCell7,
          ivCell8, ivCell9);
    }
    // getResourceName renders the failed id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if iv_cell4 is absent, cells 1 to 3 are found, id still holds R.id.iv_cell4 and the
    // message names it, while cells 5 to 9 are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
