/*
 * Provides typed access to the matchup_logo_view layout, whose views mirror the large matchup logo
 * with a _min suffix on every id. Inflating through either inflate overload ends in bind, which
 * walks the expected children one by one and raises an exception naming the first absent id. A
 * successful bind yields an object whose ten public view fields are all non-null, with
 * generalLayoutForForthMin being the root view itself. Callers may skip inflate and call bind on a
 * view tree they already own.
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

public final class MatchupLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View centerMin;

  @NonNull
  public final ConstraintLayout generalLayoutForForthMin;

  @NonNull
  public final ImageView ivDotsRectangleMin;

  @NonNull
  public final ImageView ivEndRectangleMin;

  @NonNull
  public final ImageView ivNumberRectangleMin;

  @NonNull
  public final ImageView ivStartRectangleMin;

  @NonNull
  public final ImageView ivThreeNumberOneMin;

  @NonNull
  public final ImageView ivTwoDotsMin;

  @NonNull
  public final ImageView ivTwoMin;

  @NonNull
  public final ImageView ivTwoNumberOneMin;

  /**
   * Note that ivTwoDotsMin comes before ivTwoMin here, unlike the large variant; bind passes its
   * arguments in this exact order and swapping two ImageView arguments would not be caught by the
   * compiler.
   */
  private MatchupLogoViewBinding(@NonNull ConstraintLayout rootView, @NonNull View centerMin,
      @NonNull ConstraintLayout generalLayoutForForthMin, @NonNull ImageView ivDotsRectangleMin,
      @NonNull ImageView ivEndRectangleMin, @NonNull ImageView ivNumberRectangleMin,
      @NonNull ImageView ivStartRectangleMin, @NonNull ImageView ivThreeNumberOneMin,
      @NonNull ImageView ivTwoDotsMin, @NonNull ImageView ivTwoMin,
      @NonNull ImageView ivTwoNumberOneMin) {
    this.rootView = rootView;
    this.centerMin = centerMin;
    this.generalLayoutForForthMin = generalLayoutForForthMin;
    this.ivDotsRectangleMin = ivDotsRectangleMin;
    this.ivEndRectangleMin = ivEndRectangleMin;
    this.ivNumberRectangleMin = ivNumberRectangleMin;
    this.ivStartRectangleMin = ivStartRectangleMin;
    this.ivThreeNumberOneMin = ivThreeNumberOneMin;
    this.ivTwoDotsMin = ivTwoDotsMin;
    this.ivTwoMin = ivTwoMin;
    this.ivTwoNumberOneMin = ivTwoNumberOneMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchupLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root's layout_ attributes have no container to
    // produce params from until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchupLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; with
    // true, the inflater would return parent instead.
    View root = inflater.inflate(R.layout.matchup_logo_view, parent, false);
    if (attachToParent) {
      // Attaching after inflation means a null parent together with a true flag fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchupLogoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order of the assignments below; each stores its id first, so a break
    // carries the failing id out of the block. If iv_two_min were missing, every earlier lookup
    // through iv_two_dots_min would already have succeeded and the message would name iv_two_min.
    missingId: {
      id = R.id.center_min;
      // The search covers rootView's descendants only; a view found under this id but of the wrong
      // class causes ClassCastException on assignment.
      View centerMin = ViewBindings.findChildViewById(rootView, id);
      if (centerMin == null) {
        break missingId;
      }

      // The root view carries this id, so it is taken by casting rather than searched for among
      // the children.
      ConstraintLayout generalLayoutForForthMin = (ConstraintLayout) rootView;

      id = R.id.iv_dots_rectangle_min;
      ImageView ivDotsRectangleMin = ViewBindings.findChildViewById(rootView, id);
      if (ivDotsRectangleMin == null) {
        break missingId;
      }

      id = R.id.iv_end_rectangle_min;
      ImageView ivEndRectangleMin = ViewBindings.findChildViewById(rootView, id);
      if (ivEndRectangleMin == null) {
        break missingId;
      }

      id = R.id.iv_number_rectangle_min;
      ImageView ivNumberRectangleMin = ViewBindings.findChildViewById(rootView, id);
      if (ivNumberRectangleMin == null) {
        break missingId;
      }

      id = R.id.iv_start_rectangle_min;
      ImageView ivStartRectangleMin = ViewBindings.findChildViewById(rootView, id);
      if (ivStartRectangleMin == null) {
        break missingId;
      }

      id = R.id.iv_three_number_one_min;
      ImageView ivThreeNumberOneMin = ViewBindings.findChildViewById(rootView, id);
      if (ivThreeNumberOneMin == null) {
        break missingId;
      }

      id = R.id.iv_two_dots_min;
      ImageView ivTwoDotsMin = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoDotsMin == null) {
        break missingId;
      }

      id = R.id.iv_two_min;
      ImageView ivTwoMin = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoMin == null) {
        break missingId;
      }

      id = R.id.iv_two_number_one_min;
      ImageView ivTwoNumberOneMin = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoNumberOneMin == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point, so each constructor argument is non-null.
      return new MatchupLogoViewBinding((ConstraintLayout) rootView, centerMin,
          generalLayoutForForthMin, ivDotsRectangleMin, ivEndRectangleMin, ivNumberRectangleMin,
          ivStartRectangleMin, ivThreeNumberOneMin, ivTwoDotsMin, ivTwoMin, ivTwoNumberOneMin);
    }
    // Runs only after a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException with the resource name appended, such as the
    // name for iv_dots_rectangle_min.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
