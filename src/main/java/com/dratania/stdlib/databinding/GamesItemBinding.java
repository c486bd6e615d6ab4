/*
 * Binds one games list item, whose root is a RelativeLayout, to ten typed fields covering logo
 * containers, a circular progress view, a name label and a card. The inflate methods create the
 * tree from R.layout.games_item and pass it to bind. bind takes the root itself as gameItem, then
 * looks up the other nine views in order. It either constructs the binding or throws naming the
 * first absent id.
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

/**
 * Its public fields are fixed when bind succeeds and always belong to the tree returned by
 * getRoot.
 */
public final class GamesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root: bind fills it by a cast, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout gameItem;

  @NonNull
  public final CircularView gameProgressCircular;

  @NonNull
  public final RelativeLayout largeLogoContainer;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout logoContainer;

  @NonNull
  public final RelativeLayout logoProgressContainer;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CardView shadowCardView;

  private GamesItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout gameItem,
      @NonNull CircularView gameProgressCircular, @NonNull RelativeLayout largeLogoContainer,
      @NonNull LinearLayout linearLayout, @NonNull ImageView logo,
      @NonNull RelativeLayout logoContainer, @NonNull RelativeLayout logoProgressContainer,
      @NonNull TextView nameTextView, @NonNull RelativeLayout relativeLayout,
      @NonNull CardView shadowCardView) {
    this.rootView = rootView;
    this.gameItem = gameItem;
    this.gameProgressCircular = gameProgressCircular;
    this.largeLogoContainer = largeLogoContainer;
    this.linearLayout = linearLayout;
    this.logo = logo;
    this.logoContainer = logoContainer;
    this.logoProgressContainer = logoProgressContainer;
    this.nameTextView = nameTextView;
    this.relativeLayout = relativeLayout;
    this.shadowCardView = shadowCardView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached item, so the caller, for example a list adapter, decides where it goes.
   */
  @NonNull
  public static GamesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it by hand after
   * inflating.
   */
  @NonNull
  public static GamesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the item root without the inflater attaching it.
    View root = inflater.inflate(R.layout.games_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all nine looked-up ids among its descendants.
   */
  @NonNull
  public static GamesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Runs before any lookup, so a root that is not a RelativeLayout throws ClassCastException
      // at once.
      RelativeLayout gameItem = (RelativeLayout) rootView;

      // findChildViewById does not test the root itself, so each of these ids must belong to a
      // descendant.
      id = R.id.game_progress_circular;
      CircularView gameProgressCircular = ViewBindings.findChildViewById(rootView, id);
      if (gameProgressCircular == null) {
        break missingId;
      }

      id = R.id.largeLogoContainer;
      RelativeLayout largeLogoContainer = ViewBindings.findChildViewById(rootView, id);
      if (largeLogoContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      RelativeLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoProgressContainer;
      RelativeLayout logoProgressContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoProgressContainer == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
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

      // Reached only when all nine lookups succeeded; the root is cast again for the private
      // rootView field.
      return new GamesItemBinding((RelativeLayout) rootView, gameItem, gameProgressCircular,
          largeLogoContainer, linearLayout, logo, logoContainer, logoProgressContainer, nameTextView,
          relativeLayout, shadowCardView);
    }
    // Turns the failing id into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
