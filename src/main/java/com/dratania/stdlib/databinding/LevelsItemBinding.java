/*
 * Binds the levels_item layout, a RelativeLayout root with eleven required descendants, to typed
 * fields. inflate builds the tree and calls bind. bind fetches each child by id, casts the root
 * into gameItem, and builds the binding once all eleven are found. It throws as soon as one is
 * missing, naming its resource. progressCircular is typed as the project's CircularView, so the
 * layout must declare that class for the id.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class LevelsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardOverlay;

  /**
   * This is the root view itself. bind casts rootView into this field, so it and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout gameItem;

  @NonNull
  public final TextView level;

  @NonNull
  public final ImageView levelImageView;

  @NonNull
  public final TextView levelTextView1;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView noWifi;

  /**
   * A view with id progress_circular that is not a CircularView makes bind throw
   * ClassCastException, not the missing-view exception.
   */
  @NonNull
  public final CircularView progressCircular;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CardView shadowCardView;

  @NonNull
  public final LinearLayout stars;

  @NonNull
  public final RelativeLayout starsLayout;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * returned a non-null view.
   */
  private LevelsItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardOverlay,
      @NonNull RelativeLayout gameItem, @NonNull TextView level, @NonNull ImageView levelImageView,
      @NonNull TextView levelTextView1, @NonNull LinearLayout linearLayout,
      @NonNull ImageView noWifi, @NonNull CircularView progressCircular,
      @NonNull RelativeLayout relativeLayout, @NonNull CardView shadowCardView,
      @NonNull LinearLayout stars, @NonNull RelativeLayout starsLayout) {
    this.rootView = rootView;
    this.cardOverlay = cardOverlay;
    this.gameItem = gameItem;
    this.level = level;
    this.levelImageView = levelImageView;
    this.levelTextView1 = levelTextView1;
    this.linearLayout = linearLayout;
    this.noWifi = noWifi;
    this.progressCircular = progressCircular;
    this.relativeLayout = relativeLayout;
    this.shadowCardView = shadowCardView;
    this.stars = stars;
    this.starsLayout = starsLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root because attachment is passed as false. When
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.levels_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelsItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing child view.
    int id;
    missingId: {
      // Here the first child lookup runs before the root is cast. If cardOverlay is absent, the
      // method reports that id even when the root is not a RelativeLayout.
      id = R.id.cardOverlay;
      CardView cardOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cardOverlay == null) {
        break missingId;
      }

      // The cast comes after the cardOverlay check. A non-RelativeLayout root that does contain
      // cardOverlay fails here with ClassCastException.
      RelativeLayout gameItem = (RelativeLayout) rootView;

      // The id variable is updated before each lookup. If level is found but levelImageView is
      // not, the message names levelImageView and the remaining eight lookups are skipped.
      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.levelImageView;
      ImageView levelImageView = ViewBindings.findChildViewById(rootView, id);
      if (levelImageView == null) {
        break missingId;
      }

      id = R.id.levelTextView1;
      TextView levelTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (levelTextView1 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.noWifi;
      ImageView noWifi = ViewBindings.findChildViewById(rootView, id);
      if (noWifi == null) {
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

      id = R.id.stars;
      LinearLayout stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.starsLayout;
      RelativeLayout starsLayout = ViewBindings.findChildViewById(rootView, id);
      if (starsLayout == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, giving the same object as gameItem.
      return new LevelsItemBinding((RelativeLayout) rootView, cardOverlay, gameItem, level,
          levelImageView, levelTextView1, linearLayout, noWifi, progressCircular, relativeLayout,
          shadowCardView, stars, starsLayout);
    }
    // Only a break reaches this point. id still holds the last id tried, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
