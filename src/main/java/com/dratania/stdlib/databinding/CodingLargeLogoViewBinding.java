/*
 * Binds the coding large logo layout, exposing its ConstraintLayout root and ten ImageViews as
 * typed fields. inflate creates the tree and always passes it through bind. bind casts the root
 * first and then looks up the ten images by id in a fixed order, building the binding only when
 * every one is found. A missing image raises NullPointerException naming its id, so a finished
 * binding holds no null field.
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

public final class CodingLargeLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the root.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForNinth;

  @NonNull
  public final ImageView ivDownLineNinthCard;

  @NonNull
  public final ImageView ivDownNinthCard;

  @NonNull
  public final ImageView ivLeftArrowNinthCard;

  @NonNull
  public final ImageView ivLeftNinthCard;

  @NonNull
  public final ImageView ivLeftSmallLineNinthCard;

  @NonNull
  public final ImageView ivRightArrowNinthCard;

  @NonNull
  public final ImageView ivRightNinthCard;

  @NonNull
  public final ImageView ivRightSmallLineNinthCard;

  @NonNull
  public final ImageView ivUpLineNinthCard;

  @NonNull
  public final ImageView ivUpNinthCard;

  /**
   * Private; bind is the only caller, and only after all ten lookups have returned non-null views.
   */
  private CodingLargeLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForNinth, @NonNull ImageView ivDownLineNinthCard,
      @NonNull ImageView ivDownNinthCard, @NonNull ImageView ivLeftArrowNinthCard,
      @NonNull ImageView ivLeftNinthCard, @NonNull ImageView ivLeftSmallLineNinthCard,
      @NonNull ImageView ivRightArrowNinthCard, @NonNull ImageView ivRightNinthCard,
      @NonNull ImageView ivRightSmallLineNinthCard, @NonNull ImageView ivUpLineNinthCard,
      @NonNull ImageView ivUpNinthCard) {
    this.rootView = rootView;
    this.generalLayoutForNinth = generalLayoutForNinth;
    this.ivDownLineNinthCard = ivDownLineNinthCard;
    this.ivDownNinthCard = ivDownNinthCard;
    this.ivLeftArrowNinthCard = ivLeftArrowNinthCard;
    this.ivLeftNinthCard = ivLeftNinthCard;
    this.ivLeftSmallLineNinthCard = ivLeftSmallLineNinthCard;
    this.ivRightArrowNinthCard = ivRightArrowNinthCard;
    this.ivRightNinthCard = ivRightNinthCard;
    this.ivRightSmallLineNinthCard = ivRightSmallLineNinthCard;
    this.ivUpLineNinthCard = ivUpLineNinthCard;
    this.ivUpNinthCard = ivUpNinthCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodingLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodingLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so a non-null parent only supplies layout params; addView attaches the
    // view when asked, and bind runs either way.
    View root = inflater.inflate(R.layout.coding_large_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodingLargeLogoViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that failed.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all the images exist.
      ConstraintLayout generalLayoutForNinth = (ConstraintLayout) rootView;

      id = R.id.iv_down_line_ninth_card;
      // findChildViewById searches below the root and returns null when no view has the id, which
      // sends control to the error path.
      ImageView ivDownLineNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivDownLineNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_down_ninth_card;
      ImageView ivDownNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivDownNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow_ninth_card;
      ImageView ivLeftArrowNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftArrowNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_left_ninth_card;
      ImageView ivLeftNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_left_small_line_ninth_card;
      ImageView ivLeftSmallLineNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftSmallLineNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_ninth_card;
      ImageView ivRightArrowNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrowNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_right_ninth_card;
      ImageView ivRightNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRightNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_right_small_line_ninth_card;
      ImageView ivRightSmallLineNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRightSmallLineNinthCard == null) {
        break missingId;
      }

      id = R.id.iv_up_line_ninth_card;
      ImageView ivUpLineNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUpLineNinthCard == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below requires all ten images, up to
      // ivUpNinthCard, to be present.
      id = R.id.iv_up_ninth_card;
      ImageView ivUpNinthCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUpNinthCard == null) {
        break missingId;
      }

      // rootView was already cast to ConstraintLayout at the start of the block, so this cast
      // cannot fail here.
      return new CodingLargeLogoViewBinding((ConstraintLayout) rootView, generalLayoutForNinth,
          ivDownLineNinthCard, ivDownNinthCard, ivLeftArrowNinthCard, ivLeftNinthCard,
          ivLeftSmallLineNinthCard, ivRightArrowNinthCard, ivRightNinthCard,
          ivRightSmallLineNinthCard, ivUpLineNinthCard, ivUpNinthCard);
    }
    // For example, if only iv_left_ninth_card is missing, four lookups run and id ends as
    // R.id.iv_left_ninth_card. The message then ends with its full name, such as
    // "<package>:id/iv_left_ninth_card".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
