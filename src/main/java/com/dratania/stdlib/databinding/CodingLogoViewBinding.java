/*
 * Wraps one inflated copy of the coding_logo_view layout, a ConstraintLayout root holding ten
 * ImageViews, so callers reach those views through final fields instead of repeated lookups. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up each image by ID,
 * stops at the first one that is absent, and otherwise hands every reference to the private
 * constructor. The fields are set once and never reassigned, so one binding stays tied to one view
 * tree, and inflating again produces a new tree and a new binding.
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

public final class CodingLogoViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the same root view into both this field and
   * generalLayoutForNinthMin, so the two refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout generalLayoutForNinthMin;

  /**
   * This and the nine image fields after it are descendants found by ID in bind; each is non-null
   * once an instance exists, because bind throws before reaching the constructor if any one is
   * absent.
   */
  @NonNull
  public final ImageView ivDownLineNinthCardMin;

  @NonNull
  public final ImageView ivDownNinthCardMin;

  @NonNull
  public final ImageView ivLeftArrowNinthCardMin;

  @NonNull
  public final ImageView ivLeftNinthCardMin;

  @NonNull
  public final ImageView ivLeftSmallLineNinthCardMin;

  @NonNull
  public final ImageView ivRightArrowNinthCardMin;

  @NonNull
  public final ImageView ivRightNinthCardMin;

  @NonNull
  public final ImageView ivRightSmallLineNinthCardMin;

  @NonNull
  public final ImageView ivUpLineNinthCardMin;

  @NonNull
  public final ImageView ivUpNinthCardMin;

  /**
   * Private, so bind is the only way to create an instance, and it checks all ten images first.
   */
  private CodingLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForNinthMin, @NonNull ImageView ivDownLineNinthCardMin,
      @NonNull ImageView ivDownNinthCardMin, @NonNull ImageView ivLeftArrowNinthCardMin,
      @NonNull ImageView ivLeftNinthCardMin, @NonNull ImageView ivLeftSmallLineNinthCardMin,
      @NonNull ImageView ivRightArrowNinthCardMin, @NonNull ImageView ivRightNinthCardMin,
      @NonNull ImageView ivRightSmallLineNinthCardMin, @NonNull ImageView ivUpLineNinthCardMin,
      @NonNull ImageView ivUpNinthCardMin) {
    this.rootView = rootView;
    this.generalLayoutForNinthMin = generalLayoutForNinthMin;
    this.ivDownLineNinthCardMin = ivDownLineNinthCardMin;
    this.ivDownNinthCardMin = ivDownNinthCardMin;
    this.ivLeftArrowNinthCardMin = ivLeftArrowNinthCardMin;
    this.ivLeftNinthCardMin = ivLeftNinthCardMin;
    this.ivLeftSmallLineNinthCardMin = ivLeftSmallLineNinthCardMin;
    this.ivRightArrowNinthCardMin = ivRightArrowNinthCardMin;
    this.ivRightNinthCardMin = ivRightNinthCardMin;
    this.ivRightSmallLineNinthCardMin = ivRightSmallLineNinthCardMin;
    this.ivUpLineNinthCardMin = ivUpLineNinthCardMin;
    this.ivUpNinthCardMin = ivUpNinthCardMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodingLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes until the caller adds
    // the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodingLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters, but attach
    // stays false; with true the inflater would return the parent instead of the layout's root,
    // and bind needs the layout's root.
    View root = inflater.inflate(R.layout.coding_logo_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodingLogoViewBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the error path below; id always
    // holds the last ID tried, so the message names the first missing view in lookup order.
    missingId: {
      // The root is used as this layout itself rather than searched for, so it cannot trigger the
      // missing-view error; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout generalLayoutForNinthMin = (ConstraintLayout) rootView;

      id = R.id.iv_down_line_ninth_card_min;
      // findChildViewById searches the views under rootView and returns null when the ID is not
      // found, which is what the null checks rely on.
      ImageView ivDownLineNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivDownLineNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_down_ninth_card_min;
      ImageView ivDownNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivDownNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow_ninth_card_min;
      ImageView ivLeftArrowNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrowNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_left_ninth_card_min;
      ImageView ivLeftNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_left_small_line_ninth_card_min;
      ImageView ivLeftSmallLineNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSmallLineNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_ninth_card_min;
      ImageView ivRightArrowNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrowNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_right_ninth_card_min;
      ImageView ivRightNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivRightNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_right_small_line_ninth_card_min;
      ImageView ivRightSmallLineNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSmallLineNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_up_line_ninth_card_min;
      ImageView ivUpLineNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivUpLineNinthCardMin == null) {
        break missingId;
      }

      id = R.id.iv_up_ninth_card_min;
      ImageView ivUpNinthCardMin = ViewBindings.findChildViewById(rootView, id);
      if (ivUpNinthCardMin == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field.
      return new CodingLogoViewBinding((ConstraintLayout) rootView, generalLayoutForNinthMin,
          ivDownLineNinthCardMin, ivDownNinthCardMin, ivLeftArrowNinthCardMin, ivLeftNinthCardMin,
          ivLeftSmallLineNinthCardMin, ivRightArrowNinthCardMin, ivRightNinthCardMin,
          ivRightSmallLineNinthCardMin, ivUpLineNinthCardMin, ivUpNinthCardMin);
    }
    // For example, if the first three images are found but iv_left_ninth_card_min is not, id still
    // holds that ID and the message ends in its full package:type/entry resource name; the
    // remaining six are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
