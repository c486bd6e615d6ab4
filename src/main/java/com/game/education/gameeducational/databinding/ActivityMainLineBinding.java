/*
 * Binds the views of the activity_main_line layout to typed final fields, so callers reach each
 * child without doing their own lookups. A caller either calls inflate, which builds the layout
 * and hands its root to bind, or calls bind directly on a view it already has. bind looks up each
 * required child under the root in a fixed order and builds the object only when all of them are
 * present. If one is absent, it stops with a NullPointerException naming that child's resource.
 * The root is a RelativeLayout and is exposed both through getRoot and as RelGameboard.
 */
package com.game.education.gameeducational.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.education.gameeducational.R;

public final class ActivityMainLineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout Qcontain;

  /**
   * This field is filled by casting the root view rather than by a lookup, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout RelGameboard;

  @NonNull
  public final LinearLayout arrows;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout contain;

  @NonNull
  public final ImageView continuee;

  @NonNull
  public final LinearLayout echelle;

  @NonNull
  public final TextView egale;

  @NonNull
  public final ProgressBar levelsProgress;

  @NonNull
  public final TextView numberEq;

  @NonNull
  public final TextView numberEq2;

  @NonNull
  public final ImageView reload;

  @NonNull
  public final TextView somme;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final RelativeLayout topmenu;

  /**
   * The constructor is private, so every instance comes from bind, which has already found each
   * argument as a non-null view of the declared type.
   */
  private ActivityMainLineBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout Qcontain,
      @NonNull RelativeLayout RelGameboard, @NonNull LinearLayout arrows, @NonNull ImageView back,
      @NonNull LinearLayout contain, @NonNull ImageView continuee, @NonNull LinearLayout echelle,
      @NonNull TextView egale, @NonNull ProgressBar levelsProgress, @NonNull TextView numberEq,
      @NonNull TextView numberEq2, @NonNull ImageView reload, @NonNull TextView somme,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull TextView symbol,
      @NonNull RelativeLayout topmenu) {
    this.rootView = rootView;
    this.Qcontain = Qcontain;
    this.RelGameboard = RelGameboard;
    this.arrows = arrows;
    this.back = back;
    this.contain = contain;
    this.continuee = continuee;
    this.echelle = echelle;
    this.egale = egale;
    this.levelsProgress = levelsProgress;
    this.numberEq = numberEq;
    this.numberEq2 = numberEq2;
    this.reload = reload;
    this.somme = somme;
    this.star1 = star1;
    this.star2 = star2;
    this.symbol = symbol;
    this.topmenu = topmenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container; callers
    // that need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters for the root. It
    // also makes inflate return the layout's own root rather than parent, and bind needs that
    // root.
    View root = inflater.inflate(R.layout.activity_main_line, parent, false);
    // When attachToParent is true, parent must be non-null, because the view is added to it here
    // before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainLineBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.Qcontain;
      // findChildViewById is generic, so the assignment casts its result; a view with this ID but
      // of another class throws ClassCastException instead of reaching the missing-ID path.
      LinearLayout Qcontain = ViewBindings.findChildViewById(rootView, id);
      if (Qcontain == null) {
        break missingId;
      }

      // The root is used as it is rather than searched for, so a root that is not a RelativeLayout
      // throws ClassCastException here, before any later child is checked.
      RelativeLayout RelGameboard = (RelativeLayout) rootView;

      id = R.id.arrows;
      LinearLayout arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.contain;
      LinearLayout contain = ViewBindings.findChildViewById(rootView, id);
      if (contain == null) {
        break missingId;
      }

      id = R.id.continuee;
      ImageView continuee = ViewBindings.findChildViewById(rootView, id);
      if (continuee == null) {
        break missingId;
      }

      id = R.id.echelle;
      LinearLayout echelle = ViewBindings.findChildViewById(rootView, id);
      if (echelle == null) {
        break missingId;
      }

      id = R.id.egale;
      TextView egale = ViewBindings.findChildViewById(rootView, id);
      if (egale == null) {
        break missingId;
      }

      id = R.id.levelsProgress;
      ProgressBar levelsProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelsProgress == null) {
        break missingId;
      }

      id = R.id.numberEq;
      TextView numberEq = ViewBindings.findChildViewById(rootView, id);
      if (numberEq == null) {
        break missingId;
      }

      id = R.id.numberEq2;
      TextView numberEq2 = ViewBindings.findChildViewById(rootView, id);
      if (numberEq2 == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.somme;
      TextView somme = ViewBindings.findChildViewById(rootView, id);
      if (somme == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.topmenu;
      RelativeLayout topmenu = ViewBindings.findChildViewById(rootView, id);
      if (topmenu == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast to RelativeLayout
      // again for the rootView field.
      return new ActivityMainLineBinding((RelativeLayout) rootView, Qcontain, RelGameboard,
          arrows, back, contain, continuee, echelle, egale, levelsProgress, numberEq, numberEq2,
          reload, somme, star1, star2, symbol, topmenu);
    }
    // id still holds the ID of the lookup that failed, because each step assigns it before
    // searching; getResourceName turns it into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
