/*
 * Binds the activity_game_main layout, exposing its RelativeLayout root and nineteen views found
 * beneath it as final public fields. Both inflate overloads inflate the layout and hand the root
 * to bind, which can also be called on an existing view. bind looks up each view in a fixed order
 * and either returns a binding with every field set or throws a NullPointerException naming the
 * first id it could not find. The root appears twice, as the private rootView behind getRoot and
 * as the public RelGameboard field.
 */
package com.game.education.gameeducational.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.game.education.gameeducational.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

public final class ActivityGameMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout Qcontain;

  /**
   * Filled from the root itself rather than by an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout RelGameboard;

  @NonNull
  public final LottieAnimationView animationView;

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
  public final ImageView handPointAnswer;

  @NonNull
  public final LinearLayout handPointLayout;

  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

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

  private ActivityGameMainBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout Qcontain,
      @NonNull RelativeLayout RelGameboard, @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout arrows, @NonNull ImageView back, @NonNull LinearLayout contain,
      @NonNull ImageView continuee, @NonNull LinearLayout echelle, @NonNull TextView egale,
      @NonNull ImageView handPointAnswer, @NonNull LinearLayout handPointLayout,
      @NonNull HorizontalProgressBar horizontalProgressBar, @NonNull TextView numberEq,
      @NonNull TextView numberEq2, @NonNull ImageView reload, @NonNull TextView somme,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull TextView symbol,
      @NonNull RelativeLayout topmenu) {
    this.rootView = rootView;
    this.Qcontain = Qcontain;
    this.RelGameboard = RelGameboard;
    this.animationView = animationView;
    this.arrows = arrows;
    this.back = back;
    this.contain = contain;
    this.continuee = continuee;
    this.echelle = echelle;
    this.egale = egale;
    this.handPointAnswer = handPointAnswer;
    this.handPointLayout = handPointLayout;
    this.horizontalProgressBar = horizontalProgressBar;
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
  public static ActivityGameMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so placing getRoot() in a view hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only provides layout params.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A break anywhere in this block skips the return and lands on the throw, with id naming the
    // view that failed.
    missingId: {
      id = R.id.Qcontain;
      // findChildViewById searches only beneath rootView, and the assignment casts to
      // LinearLayout, so a Qcontain of another type throws ClassCastException rather than the
      // missing-view error.
      LinearLayout Qcontain = ViewBindings.findChildViewById(rootView, id);
      if (Qcontain == null) {
        break missingId;
      }

      // This cast runs after the Qcontain lookup. If Qcontain is missing, that id is reported even
      // when the root is not a RelativeLayout; otherwise a root of the wrong type throws
      // ClassCastException here.
      RelativeLayout RelGameboard = (RelativeLayout) rootView;

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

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

      id = R.id.hand_point_answer;
      ImageView handPointAnswer = ViewBindings.findChildViewById(rootView, id);
      if (handPointAnswer == null) {
        break missingId;
      }

      id = R.id.handPointLayout;
      LinearLayout handPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (handPointLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_ProgressBar;
      // The id is horizontal_ProgressBar, and the view must be the imported library's
      // HorizontalProgressBar class for the assignment to succeed.
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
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

      // Reached only when all nineteen lookups succeed. rootView is cast again, so rootView and
      // RelGameboard hold one reference.
      return new ActivityGameMainBinding((RelativeLayout) rootView, Qcontain, RelGameboard,
          animationView, arrows, back, contain, continuee, echelle, egale, handPointAnswer,
          handPointLayout, horizontalProgressBar, numberEq, numberEq2, reload, somme, star1, star2,
          symbol, topmenu);
    }
    // id keeps the value set just before the break. If egale and somme are both missing, egale is
    // named because it is checked first, giving a message ending in :id/egale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
