/*
 * Holds typed references to the views of the layout_medals_info layout so callers can reach each
 * child without repeated lookups. Either inflate overload creates the view tree and passes its
 * root to bind. bind resolves seventeen children by ID, casts the root to LinearLayout and hands
 * everything to the private constructor. The object keeps no state beyond these final references,
 * so it is only as current as the tree it wraps. A layout that lacks any listed ID makes bind
 * throw rather than return a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutMedalsInfoBinding implements ViewBinding {
  /**
   * The inflated root, which getRoot returns; bind obtains it by casting the view it was given, so
   * it is the same object the caller passed in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The children come in three parallel sets: the unsuffixed names and the 1 and 2 suffixes each
   * have a flag image, an icon image, an icon container, an icon label and a medal label.
   */
  @NonNull
  public final ImageView flagForMedal;

  @NonNull
  public final ImageView flagForMedal1;

  @NonNull
  public final ImageView flagForMedal2;

  @NonNull
  public final ImageView iconimg;

  @NonNull
  public final ImageView iconimg1;

  @NonNull
  public final ImageView iconimg2;

  @NonNull
  public final RelativeLayout iconrel;

  @NonNull
  public final RelativeLayout iconrel1;

  @NonNull
  public final RelativeLayout iconrel2;

  @NonNull
  public final TextView icontext;

  @NonNull
  public final TextView icontext1;

  @NonNull
  public final TextView icontext2;

  @NonNull
  public final TextView layoutMedalsSpeedLeagueTable;

  @NonNull
  public final TextView medalText;

  @NonNull
  public final TextView medalText1;

  @NonNull
  public final TextView medalText2;

  /**
   * Found by ID like the other children rather than taken from the root, so a layout without this
   * ID fails bind.
   */
  @NonNull
  public final LinearLayout medalsrel;

  /**
   * Only bind calls this; it stores the references as given and checks nothing, so every argument
   * must already be resolved and non-null.
   */
  private LayoutMedalsInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView flagForMedal,
      @NonNull ImageView flagForMedal1, @NonNull ImageView flagForMedal2,
      @NonNull ImageView iconimg, @NonNull ImageView iconimg1, @NonNull ImageView iconimg2,
      @NonNull RelativeLayout iconrel, @NonNull RelativeLayout iconrel1,
      @NonNull RelativeLayout iconrel2, @NonNull TextView icontext, @NonNull TextView icontext1,
      @NonNull TextView icontext2, @NonNull TextView layoutMedalsSpeedLeagueTable,
      @NonNull TextView medalText, @NonNull TextView medalText1, @NonNull TextView medalText2,
      @NonNull LinearLayout medalsrel) {
    this.rootView = rootView;
    this.flagForMedal = flagForMedal;
    this.flagForMedal1 = flagForMedal1;
    this.flagForMedal2 = flagForMedal2;
    this.iconimg = iconimg;
    this.iconimg1 = iconimg1;
    this.iconimg2 = iconimg2;
    this.iconrel = iconrel;
    this.iconrel1 = iconrel1;
    this.iconrel2 = iconrel2;
    this.icontext = icontext;
    this.icontext1 = icontext1;
    this.icontext2 = icontext2;
    this.layoutMedalsSpeedLeagueTable = layoutMedalsSpeedLeagueTable;
    this.medalText = medalText;
    this.medalText1 = medalText1;
    this.medalText2 = medalText2;
    this.medalsrel = medalsrel;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no layout params from a container and is attached
   * nowhere, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static LayoutMedalsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is requested, because LayoutInflater
   * would otherwise return the parent instead of the inflated root, and bind would then cast the
   * wrong view. Passing parent still lets the root's layout params come from it. When
   * attachToParent is true, parent must not be null or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutMedalsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_medals_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also binds a tree inflated elsewhere from the same layout; rootView must be a LinearLayout or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static LayoutMedalsInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Labeled block: each break jumps past the return to the error path below, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.flagForMedal;
      ImageView flagForMedal = ViewBindings.findChildViewById(rootView, id);
      if (flagForMedal == null) {
        break missingId;
      }

      id = R.id.flagForMedal1;
      ImageView flagForMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (flagForMedal1 == null) {
        break missingId;
      }

      id = R.id.flagForMedal2;
      ImageView flagForMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (flagForMedal2 == null) {
        break missingId;
      }

      id = R.id.iconimg;
      ImageView iconimg = ViewBindings.findChildViewById(rootView, id);
      if (iconimg == null) {
        break missingId;
      }

      id = R.id.iconimg1;
      ImageView iconimg1 = ViewBindings.findChildViewById(rootView, id);
      if (iconimg1 == null) {
        break missingId;
      }

      id = R.id.iconimg2;
      ImageView iconimg2 = ViewBindings.findChildViewById(rootView, id);
      if (iconimg2 == null) {
        break missingId;
      }

      id = R.id.iconrel;
      RelativeLayout iconrel = ViewBindings.findChildViewById(rootView, id);
      if (iconrel == null) {
        break missingId;
      }

      id = R.id.iconrel1;
      RelativeLayout iconrel1 = ViewBindings.findChildViewById(rootView, id);
      if (iconrel1 == null) {
        break missingId;
      }

      id = R.id.iconrel2;
      RelativeLayout iconrel2 = ViewBindings.findChildViewById(rootView, id);
      if (iconrel2 == null) {
        break missingId;
      }

      id = R.id.icontext;
      TextView icontext = ViewBindings.findChildViewById(rootView, id);
      if (icontext == null) {
        break missingId;
      }

      id = R.id.icontext1;
      TextView icontext1 = ViewBindings.findChildViewById(rootView, id);
      if (icontext1 == null) {
        break missingId;
      }

      id = R.id.icontext2;
      TextView icontext2 = ViewBindings.findChildViewById(rootView, id);
      if (icontext2 == null) {
        break missingId;
      }

      id = R.id.layoutMedalsSpeedLeagueTable;
      TextView layoutMedalsSpeedLeagueTable = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedalsSpeedLeagueTable == null) {
        break missingId;
      }

      id = R.id.medalText;
      TextView medalText = ViewBindings.findChildViewById(rootView, id);
      if (medalText == null) {
        break missingId;
      }

      id = R.id.medalText1;
      TextView medalText1 = ViewBindings.findChildViewById(rootView, id);
      if (medalText1 == null) {
        break missingId;
      }

      id = R.id.medalText2;
      TextView medalText2 = ViewBindings.findChildViewById(rootView, id);
      if (medalText2 == null) {
        break missingId;
      }

      id = R.id.medalsrel;
      LinearLayout medalsrel = ViewBindings.findChildViewById(rootView, id);
      if (medalsrel == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new LayoutMedalsInfoBinding((LinearLayout) rootView, flagForMedal, flagForMedal1,
          flagForMedal2, iconimg, iconimg1, iconimg2, iconrel, iconrel1, iconrel2, icontext,
          icontext1, icontext2, layoutMedalsSpeedLeagueTable, medalText, medalText1, medalText2,
          medalsrel);
    }
    // For example, if iconimg1 is absent, id still holds R.id.iconimg1, and getResourceName yields
    // its full name in package:type/entry form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
