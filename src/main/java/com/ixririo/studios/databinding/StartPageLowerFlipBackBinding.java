/*
 * Binds start_page_lower_flip_back, a LinearLayout with three TextViews whose ids are easy, hard
 * and veryhard. inflate creates the layout unattached, adds it to the parent only when asked, and
 * then calls bind. bind looks up the three views in that order. The first missing one raises
 * NullPointerException carrying its resource name.
 */
package com.ixririo.studios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixririo.studios.R;

public final class StartPageLowerFlipBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView easy;

  @NonNull
  public final TextView hard;

  @NonNull
  public final TextView veryhard;

  /**
   * Private; instances come only from bind once all three views are found.
   */
  private StartPageLowerFlipBackBinding(@NonNull LinearLayout rootView, @NonNull TextView easy,
      @NonNull TextView hard, @NonNull TextView veryhard) {
    this.rootView = rootView;
    this.easy = easy;
    this.hard = hard;
    this.veryhard = veryhard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPageLowerFlipBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPageLowerFlipBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as this layout's root, so bind works on the
    // right hierarchy.
    View root = inflater.inflate(R.layout.start_page_lower_flip_back, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPageLowerFlipBackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves this block with id set to the view that was not found, e.g.
    // R.id.hard if easy exists but hard does not.
    missingId: {
      id = R.id.easy;
      TextView easy = ViewBindings.findChildViewById(rootView, id);
      if (easy == null) {
        break missingId;
      }

      id = R.id.hard;
      TextView hard = ViewBindings.findChildViewById(rootView, id);
      if (hard == null) {
        break missingId;
      }

      id = R.id.veryhard;
      TextView veryhard = ViewBindings.findChildViewById(rootView, id);
      if (veryhard == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new StartPageLowerFlipBackBinding((LinearLayout) rootView, easy, hard, veryhard);
    }
    // getResourceName turns the failing int id into its readable "package:id/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
