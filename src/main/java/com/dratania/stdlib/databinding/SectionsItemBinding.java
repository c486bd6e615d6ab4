/*
 * Wraps the sections_item layout in one holder object with the same inflate-then-bind flow. The
 * root itself is the gameItem view, so only five children are searched for by ID. As in the other
 * bindings, bind throws on the first absent ID instead of returning a partial object.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.ProgressAnimation.CircularView;
import com.dratania.stdlib.R;

public final class SectionsItemBinding implements ViewBinding {
  /**
   * This refers to the same object as gameItem, because bind casts the root once and passes it for
   * both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout gameItem;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final CircularView progressCircular;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CardView shadowCardView;

  private SectionsItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout gameItem,
      @NonNull LinearLayout linearLayout, @NonNull TextView nameTextView,
      @NonNull CircularView progressCircular, @NonNull RelativeLayout relativeLayout,
      @NonNull CardView shadowCardView) {
    this.rootView = rootView;
    this.gameItem = gameItem;
    this.linearLayout = linearLayout;
    this.nameTextView = nameTextView;
    this.progressCircular = progressCircular;
    this.relativeLayout = relativeLayout;
    this.shadowCardView = shadowCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is done separately so that bind receives
    // the inflated row and not the parent.
    View root = inflater.inflate(R.layout.sections_item, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsItemBinding bind(@NonNull View rootView) {
    // The root is the gameItem view, so it is taken by cast instead of by lookup. If the root is
    // not a RelativeLayout, this line throws ClassCastException before any lookup runs.
    RelativeLayout gameItem = (RelativeLayout) rootView;

    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // On a null lookup, break jumps past the return. id then holds the last ID tried, which names
    // the absent view in the exception.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.shadowCardView;
      CardView shadowCardView = ViewBindings.findChildViewById(rootView, id);
      if (shadowCardView == null) {
        break missingId;
      }

      return new SectionsItemBinding((RelativeLayout) rootView, gameItem, linearLayout, nameTextView,
          progressCircular, relativeLayout, shadowCardView);
    }
    // For example, if progress_circular is absent, getResourceName turns R.id.progress_circular
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
