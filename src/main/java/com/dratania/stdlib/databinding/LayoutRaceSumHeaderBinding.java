/*
 * Wraps the layout_race_sum_header layout, whose root is a RelativeLayout, and exposes three
 * children: two ImageView fields and one TextView. inflate builds the tree, and bind looks up
 * lrch_back, lrch_reload and lrch_time in that order, throwing for the first one absent.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutRaceSumHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView lrchBack;

  @NonNull
  public final ImageView lrchReload;

  @NonNull
  public final TextView lrchTime;

  private LayoutRaceSumHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView lrchBack,
      @NonNull ImageView lrchReload, @NonNull TextView lrchTime) {
    this.rootView = rootView;
    this.lrchBack = lrchBack;
    this.lrchReload = lrchReload;
    this.lrchTime = lrchTime;
  }

  /**
   * Returns RelativeLayout, unlike the LinearLayout roots of the other bindings here, to match
   * this layout's root. bind casts to RelativeLayout, so a root of another type throws
   * ClassCastException.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRaceSumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRaceSumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the inflated root; addView attaches it afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_race_sum_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRaceSumHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.lrch_back;
      ImageView lrchBack = ViewBindings.findChildViewById(rootView, id);
      if (lrchBack == null) {
        break missingId;
      }

      id = R.id.lrch_reload;
      ImageView lrchReload = ViewBindings.findChildViewById(rootView, id);
      if (lrchReload == null) {
        break missingId;
      }

      id = R.id.lrch_time;
      TextView lrchTime = ViewBindings.findChildViewById(rootView, id);
      if (lrchTime == null) {
        break missingId;
      }

      return new LayoutRaceSumHeaderBinding((RelativeLayout) rootView, lrchBack, lrchReload,
          lrchTime);
    }
    // If lrch_reload is missing, the first lookup succeeds, the second breaks out with id equal to
    // R.id.lrch_reload, and the exception names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
