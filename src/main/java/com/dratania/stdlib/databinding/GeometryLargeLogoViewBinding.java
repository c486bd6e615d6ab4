/*
 * Wraps one inflated layout tree and keeps direct references to its ConstraintLayout root and
 * seven ImageView descendants, so callers reach them without repeated id lookups. Instances come
 * only from inflate or bind: inflate builds the tree from the geometry_large_logo_view resource
 * and passes it to bind, which resolves each child by id and throws as soon as one is absent.
 * Every reference is final and set once in the private constructor, so a binding never changes
 * which views it points to.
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

public final class GeometryLargeLogoViewBinding implements ViewBinding {
  /**
   * Root of the bound tree; outside code reaches it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a child: bind casts the root itself into this field.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForSeventh;

  /**
   * Each ImageView field from here on is a descendant of the root found by its id in bind, and is
   * non-null once construction succeeds.
   */
  @NonNull
  public final ImageView ivLargRightLine;

  @NonNull
  public final ImageView ivLargUpLine;

  @NonNull
  public final ImageView ivRectangleSeventhCard;

  @NonNull
  public final ImageView ivRightArrowSeventhCard;

  @NonNull
  public final ImageView ivSmallRightLine;

  @NonNull
  public final ImageView ivSmallUpLine;

  @NonNull
  public final ImageView ivUpArrowSeventhCard;

  /**
   * Private, so only bind can create a binding, and bind calls it only after every lookup
   * succeeded.
   */
  private GeometryLargeLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForSeventh, @NonNull ImageView ivLargRightLine,
      @NonNull ImageView ivLargUpLine, @NonNull ImageView ivRectangleSeventhCard,
      @NonNull ImageView ivRightArrowSeventhCard, @NonNull ImageView ivSmallRightLine,
      @NonNull ImageView ivSmallUpLine, @NonNull ImageView ivUpArrowSeventhCard) {
    this.rootView = rootView;
    this.generalLayoutForSeventh = generalLayoutForSeventh;
    this.ivLargRightLine = ivLargRightLine;
    this.ivLargUpLine = ivLargUpLine;
    this.ivRectangleSeventhCard = ivRectangleSeventhCard;
    this.ivRightArrowSeventhCard = ivRightArrowSeventhCard;
    this.ivSmallRightLine = ivSmallRightLine;
    this.ivSmallUpLine = ivSmallUpLine;
    this.ivUpArrowSeventhCard = ivUpArrowSeventhCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeometryLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeometryLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // always left false here and done below with addView when asked.
    View root = inflater.inflate(R.layout.geometry_large_logo_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeometryLargeLogoViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below it.
    missingId: {
      // Throws ClassCastException if the root view is not a ConstraintLayout.
      ConstraintLayout generalLayoutForSeventh = (ConstraintLayout) rootView;

      id = R.id.iv_larg_right_line;
      // findChildViewById searches the root's descendants but not the root itself; a match that is
      // not an ImageView makes this assignment throw ClassCastException.
      ImageView ivLargRightLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLargRightLine == null) {
        break missingId;
      }

      id = R.id.iv_larg_up_line;
      ImageView ivLargUpLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLargUpLine == null) {
        break missingId;
      }

      id = R.id.iv_rectangle_seventh_card;
      ImageView ivRectangleSeventhCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRectangleSeventhCard == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow_seventh_card;
      ImageView ivRightArrowSeventhCard = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrowSeventhCard == null) {
        break missingId;
      }

      id = R.id.iv_small_right_line;
      ImageView ivSmallRightLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallRightLine == null) {
        break missingId;
      }

      id = R.id.iv_small_up_line;
      ImageView ivSmallUpLine = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallUpLine == null) {
        break missingId;
      }

      id = R.id.iv_up_arrow_seventh_card;
      ImageView ivUpArrowSeventhCard = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArrowSeventhCard == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new GeometryLargeLogoViewBinding((ConstraintLayout) rootView,
          generalLayoutForSeventh, ivLargRightLine, ivLargUpLine, ivRectangleSeventhCard,
          ivRightArrowSeventhCard, ivSmallRightLine, ivSmallUpLine, ivUpArrowSeventhCard);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported: if iv_larg_right_line and
    // iv_small_up_line were both absent, the message names only iv_larg_right_line, since its
    // check runs first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
