/*
 * Binds the list row layout R.layout.rv_stats_horizontal to typed fields: images, text views, a
 * RelativeLayout, a FrameLayout and the ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind looks up seven children by id in a fixed order and takes parentLayout
 * straight from the root. A binding is returned only if every lookup succeeds; otherwise
 * NullPointerException names the first missing id.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class RvStatsHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView CountryFlagImageView;

  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final TextView bottomTextView;

  @NonNull
  public final TextView cityRegionNameTextView;

  @NonNull
  public final FrameLayout parentBarLayout;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than by a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView semiVisibleLayout;

  @NonNull
  public final TextView topTextView;

  private RvStatsHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView CountryFlagImageView, @NonNull RelativeLayout barLayout,
      @NonNull TextView bottomTextView, @NonNull TextView cityRegionNameTextView,
      @NonNull FrameLayout parentBarLayout, @NonNull ConstraintLayout parentLayout,
      @NonNull ImageView semiVisibleLayout, @NonNull TextView topTextView) {
    this.rootView = rootView;
    this.CountryFlagImageView = CountryFlagImageView;
    this.barLayout = barLayout;
    this.bottomTextView = bottomTextView;
    this.cityRegionNameTextView = cityRegionNameTextView;
    this.parentBarLayout = parentBarLayout;
    this.parentLayout = parentLayout;
    this.semiVisibleLayout = semiVisibleLayout;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvStatsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvStatsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root and not parent; parent only
    // supplies layout params. With attachToParent true, addView is called on parent, which must
    // then be non-null.
    View root = inflater.inflate(R.layout.rv_stats_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStatsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being searched. A null result breaks out of this
    // block, so the error path below always reports the id of the failed lookup.
    missingId: {
      id = R.id.CountryFlagImageView;
      ImageView CountryFlagImageView = ViewBindings.findChildViewById(rootView, id);
      if (CountryFlagImageView == null) {
        break missingId;
      }

      id = R.id.barLayout;
      RelativeLayout barLayout = ViewBindings.findChildViewById(rootView, id);
      if (barLayout == null) {
        break missingId;
      }

      id = R.id.bottomTextView;
      TextView bottomTextView = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.cityRegionNameTextView;
      TextView cityRegionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityRegionNameTextView == null) {
        break missingId;
      }

      // The view under this id is searched among the root's descendants and must be a FrameLayout.
      // A view of another type under that id throws ClassCastException on this assignment.
      id = R.id.parentBarLayout;
      FrameLayout parentBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentBarLayout == null) {
        break missingId;
      }

      // parentLayout is the root itself, so it needs no id lookup and no null check. It still
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // The lookup order continues after the root cast. For example, if the first five views exist
      // but semiVisibleLayout does not, the message names R.id.semiVisibleLayout.
      id = R.id.semiVisibleLayout;
      ImageView semiVisibleLayout = ViewBindings.findChildViewById(rootView, id);
      if (semiVisibleLayout == null) {
        break missingId;
      }

      id = R.id.topTextView;
      TextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as parentLayout, so getRoot() and
      // parentLayout return the same view.
      return new RvStatsHorizontalBinding((ConstraintLayout) rootView, CountryFlagImageView,
          barLayout, bottomTextView, cityRegionNameTextView, parentBarLayout, parentLayout,
          semiVisibleLayout, topTextView);
    }
    // getResourceName turns the missing numeric id into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
