/*
 * Binds the list row layout R.layout.rv_stats_vertical to typed fields: images, text views, a
 * VerticalTextView, a RelativeLayout, a FrameLayout and the ConstraintLayout root. inflate builds
 * the tree and passes its root to bind. bind looks up seven children by id in a fixed order and
 * takes parentLayout straight from the root. A binding is built only if every child is found;
 * otherwise NullPointerException names the first missing id.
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
import com.dratania.stdlib.Tournament.customView.VerticalTextView;

public final class RvStatsVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView CountryFlagImageView;

  @NonNull
  public final RelativeLayout barLayout;

  @NonNull
  public final TextView bottomTextView;

  /**
   * Typed as the project's VerticalTextView, where the horizontal binding uses a plain TextView
   * under the same id name.
   */
  @NonNull
  public final VerticalTextView cityRegionNameTextView;

  @NonNull
  public final FrameLayout parentBarLayout;

  /**
   * Refers to the same object as rootView; bind takes it directly from the root.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView semiVisibleLayout;

  @NonNull
  public final TextView topTextView;

  private RvStatsVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView CountryFlagImageView, @NonNull RelativeLayout barLayout,
      @NonNull TextView bottomTextView, @NonNull VerticalTextView cityRegionNameTextView,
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
  public static RvStatsVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvStatsVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, while parent
    // still supplies layout params. attachToParent true then calls addView on parent, so parent
    // must not be null.
    View root = inflater.inflate(R.layout.rv_stats_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvStatsVerticalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on any break it holds the id whose view was missing, and
    // the shared error path below reports it.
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
      // The generic lookup result is checked against VerticalTextView on assignment. A plain
      // TextView or other view under this id throws ClassCastException rather than returning null.
      VerticalTextView cityRegionNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cityRegionNameTextView == null) {
        break missingId;
      }

      id = R.id.parentBarLayout;
      FrameLayout parentBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentBarLayout == null) {
        break missingId;
      }

      // No lookup is needed, because this is the root itself. The cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      // Searching continues after the root cast. If every earlier view exists but this one does
      // not, the error names R.id.semiVisibleLayout.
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

      // The root is passed as both rootView and parentLayout, so getRoot() and parentLayout return
      // the same view.
      return new RvStatsVerticalBinding((ConstraintLayout) rootView, CountryFlagImageView, barLayout,
          bottomTextView, cityRegionNameTextView, parentBarLayout, parentLayout, semiVisibleLayout,
          topTextView);
    }
    // getResourceName converts the failing numeric id to its package:type/entry name so the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
