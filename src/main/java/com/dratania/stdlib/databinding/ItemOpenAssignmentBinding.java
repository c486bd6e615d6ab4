/*
 * Wraps one inflated item_open_assignment layout and holds typed references to its image, progress
 * bar, frame and text views, so callers need no further lookups. Both inflate overloads end in
 * bind, which checks each required view in a fixed order and only then calls the private
 * constructor, so every instance has all its fields filled. A missing view stops bind with a
 * NullPointerException naming the first absent id, and a root that is not a LinearLayout fails its
 * cast. getRoot hands back the top-level view for adding to a parent or setting as content.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;
import com.dratania.stdlib.utils.TextRoundCornerProgressBar;

public final class ItemOpenAssignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final LinearLayout llAssignment;

  @NonNull
  public final TextRoundCornerProgressBar progressbarText;

  @NonNull
  public final FrameLayout roundedCornerLayout;

  @NonNull
  public final TextView tvReviewExercises;

  @NonNull
  public final TextView tvReviewLevel;

  @NonNull
  public final TextView tvReviewTime;

  @NonNull
  public final TextView tvReviewTimeUnit;

  @NonNull
  public final TextView tvSectionName;

  private ItemOpenAssignmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGame,
      @NonNull LinearLayout llAssignment, @NonNull TextRoundCornerProgressBar progressbarText,
      @NonNull FrameLayout roundedCornerLayout, @NonNull TextView tvReviewExercises,
      @NonNull TextView tvReviewLevel, @NonNull TextView tvReviewTime,
      @NonNull TextView tvReviewTimeUnit, @NonNull TextView tvSectionName) {
    this.rootView = rootView;
    this.imgGame = imgGame;
    this.llAssignment = llAssignment;
    this.progressbarText = progressbarText;
    this.roundedCornerLayout = roundedCornerLayout;
    this.tvReviewExercises = tvReviewExercises;
    this.tvReviewLevel = tvReviewLevel;
    this.tvReviewTime = tvReviewTime;
    this.tvReviewTimeUnit = tvReviewTimeUnit;
    this.tvSectionName = tvSectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpenAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpenAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using attachToRoot false lets the inflater build layout params
    // for that parent without adding the view, and the adding is done just below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_open_assignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpenAssignmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_game;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      // The root itself is this view. findChildViewById looks only among the root's descendants,
      // so the root is taken by cast, which throws ClassCastException if the layout's top element
      // is not a LinearLayout.
      LinearLayout llAssignment = (LinearLayout) rootView;

      id = R.id.progressbar_text;
      TextRoundCornerProgressBar progressbarText = ViewBindings.findChildViewById(rootView, id);
      if (progressbarText == null) {
        break missingId;
      }

      id = R.id.roundedCornerLayout;
      FrameLayout roundedCornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedCornerLayout == null) {
        break missingId;
      }

      id = R.id.tv_review_exercises;
      TextView tvReviewExercises = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewExercises == null) {
        break missingId;
      }

      id = R.id.tv_review_level;
      TextView tvReviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLevel == null) {
        break missingId;
      }

      id = R.id.tv_review_time;
      TextView tvReviewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTime == null) {
        break missingId;
      }

      id = R.id.tv_review_time_unit;
      TextView tvReviewTimeUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTimeUnit == null) {
        break missingId;
      }

      id = R.id.tv_section_name;
      TextView tvSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionName == null) {
        break missingId;
      }

      return new ItemOpenAssignmentBinding((LinearLayout) rootView, imgGame, llAssignment,
          progressbarText, roundedCornerLayout, tvReviewExercises, tvReviewLevel, tvReviewTime,
          tvReviewTimeUnit, tvSectionName);
    }
    // Example: with img_game present and tv_review_level absent, id still holds
    // R.id.tv_review_level at the break, so the message ends in id/tv_review_level and the views
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
