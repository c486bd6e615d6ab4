/*
 * Binds the matchup_large_logo_view layout, a ConstraintLayout holding a center view and nine
 * image pieces, to typed public fields. The inflate overloads inflate the layout and delegate to
 * bind. bind checks the children in a fixed order and stops at the first id it cannot find,
 * reporting that id by name. The root view is exposed twice, once through getRoot and once as
 * generalLayoutForForth, because the root itself carries that id and cannot be found by a child
 * search.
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

public final class MatchupLargeLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final ConstraintLayout generalLayoutForForth;

  @NonNull
  public final ImageView ivDotsRectangle;

  @NonNull
  public final ImageView ivEndRectangle;

  @NonNull
  public final ImageView ivNumberRectangle;

  @NonNull
  public final ImageView ivStartRectangle;

  @NonNull
  public final ImageView ivThreeNumberOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivTwoDots;

  @NonNull
  public final ImageView ivTwoNumberOne;

  /**
   * The nine ImageView parameters share one type, so arguments passed out of order would compile
   * and silently land in the wrong fields; bind's call lists them in declaration order.
   */
  private MatchupLargeLogoViewBinding(@NonNull ConstraintLayout rootView, @NonNull View center,
      @NonNull ConstraintLayout generalLayoutForForth, @NonNull ImageView ivDotsRectangle,
      @NonNull ImageView ivEndRectangle, @NonNull ImageView ivNumberRectangle,
      @NonNull ImageView ivStartRectangle, @NonNull ImageView ivThreeNumberOne,
      @NonNull ImageView ivTwo, @NonNull ImageView ivTwoDots, @NonNull ImageView ivTwoNumberOne) {
    this.rootView = rootView;
    this.center = center;
    this.generalLayoutForForth = generalLayoutForForth;
    this.ivDotsRectangle = ivDotsRectangle;
    this.ivEndRectangle = ivEndRectangle;
    this.ivNumberRectangle = ivNumberRectangle;
    this.ivStartRectangle = ivStartRectangle;
    this.ivThreeNumberOne = ivThreeNumberOne;
    this.ivTwo = ivTwo;
    this.ivTwoDots = ivTwoDots;
    this.ivTwoNumberOne = ivTwoNumberOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, which bind needs;
    // parent, if given, only lends layout params.
    View root = inflater.inflate(R.layout.matchup_large_logo_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupLargeLogoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block acts as a single exit for all failed lookups: id is updated before each
    // search, so after a break it still holds the id that returned null, which is what the error
    // message reports.
    missingId: {
      id = R.id.center;
      // findChildViewById searches beneath rootView, and its generic return is cast to the
      // variable's type; a view of the wrong class under this id throws ClassCastException rather
      // than breaking out.
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      // The root's own id is handled by casting instead of searching, since a search that starts
      // from the children would not find the root.
      ConstraintLayout generalLayoutForForth = (ConstraintLayout) rootView;

      id = R.id.iv_dots_rectangle;
      ImageView ivDotsRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivDotsRectangle == null) {
        break missingId;
      }

      id = R.id.iv_end_rectangle;
      ImageView ivEndRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivEndRectangle == null) {
        break missingId;
      }

      id = R.id.iv_number_rectangle;
      ImageView ivNumberRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberRectangle == null) {
        break missingId;
      }

      id = R.id.iv_start_rectangle;
      ImageView ivStartRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRectangle == null) {
        break missingId;
      }

      id = R.id.iv_three_number_one;
      ImageView ivThreeNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeNumberOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.iv_two_dots;
      ImageView ivTwoDots = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoDots == null) {
        break missingId;
      }

      id = R.id.iv_two_number_one;
      ImageView ivTwoNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoNumberOne == null) {
        break missingId;
      }

      // The cast repeats the one made for generalLayoutForForth, so it cannot fail here if that
      // earlier cast succeeded.
      return new MatchupLargeLogoViewBinding((ConstraintLayout) rootView, center,
          generalLayoutForForth, ivDotsRectangle, ivEndRectangle, ivNumberRectangle,
          ivStartRectangle, ivThreeNumberOne, ivTwo, ivTwoDots, ivTwoNumberOne);
    }
    // Reached only through a break; getResourceName gives the id's readable name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
