/*
 * Gives typed, final references to the views of the level_5 layout, so callers need no id lookups
 * of their own. Both inflate overloads inflate the layout detached, attach it by hand when asked,
 * and pass the new root to bind. bind looks up each required id under the root in a fixed sequence
 * and builds the binding only when every lookup succeeds. The first missing id ends the search
 * with a NullPointerException naming that resource. The root must be a RelativeLayout, and it is
 * exposed both through getRoot and as rl3.
 */
package com.zalnotor.graphicFraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnotor.graphicFraction.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * An instance exists only after every required view was found, so no public field is null. The
 * references are final and are never looked up again if the hierarchy changes later.
 */
public final class Level5Binding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it and rl3 holds the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cont;

  @NonNull
  public final GridView grid3;

  /**
   * Declared as plain View, so any widget class under the Line1 id is accepted; Line2 and Line3
   * work the same way.
   */
  @NonNull
  public final View Line1;

  @NonNull
  public final View Line2;

  @NonNull
  public final View Line3;

  @NonNull
  public final TextView Operator;

  @NonNull
  public final ImageButton ResultButton;

  /**
   * Looked up under Selected_1; the field name drops the underscore of the id, as do Selected2,
   * the four seek bars and animationView.
   */
  @NonNull
  public final ImageButton Selected1;

  @NonNull
  public final ImageButton Selected2;

  @NonNull
  public final TextView TextDenominator;

  @NonNull
  public final TextView TextDenominator2;

  @NonNull
  public final TextView TextDenominator3;

  @NonNull
  public final TextView TextNominator;

  @NonNull
  public final TextView TextNominator2;

  @NonNull
  public final TextView TextNominator3;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final TextView operatore;

  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final ImageButton restartButton;

  /**
   * Not looked up by id: bind fills it with the root itself, so rl3, rootView and getRoot() are
   * one object.
   */
  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final SeekBar seekBarHorizontal1;

  @NonNull
  public final SeekBar seekBarHorizontal2;

  @NonNull
  public final SeekBar seekBarVertical1;

  @NonNull
  public final SeekBar seekBarVertical2;

  @NonNull
  public final ImageView starImage1;

  @NonNull
  public final ImageView starImage2;

  @NonNull
  public final TextView textViewhori1;

  @NonNull
  public final TextView textViewhori2;

  @NonNull
  public final TextView textViewver1;

  @NonNull
  public final TextView textViewver2;

  /**
   * Only bind calls this, after all lookups succeeded. Many parameters share a type, so swapping
   * two TextView or ImageButton arguments in that call would still compile and bind the wrong
   * views; the argument order must match this list.
   */
  private Level5Binding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cont,
      @NonNull GridView grid3, @NonNull View Line1, @NonNull View Line2, @NonNull View Line3,
      @NonNull TextView Operator, @NonNull ImageButton ResultButton,
      @NonNull ImageButton Selected1, @NonNull ImageButton Selected2,
      @NonNull TextView TextDenominator, @NonNull TextView TextDenominator2,
      @NonNull TextView TextDenominator3, @NonNull TextView TextNominator,
      @NonNull TextView TextNominator2, @NonNull TextView TextNominator3,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton button2,
      @NonNull ImageButton button3, @NonNull RelativeLayout navibar, @NonNull TextView operatore,
      @NonNull HorizontalProgressBar progressbar, @NonNull ImageButton restartButton,
      @NonNull RelativeLayout rl3, @NonNull SeekBar seekBarHorizontal1,
      @NonNull SeekBar seekBarHorizontal2, @NonNull SeekBar seekBarVertical1,
      @NonNull SeekBar seekBarVertical2, @NonNull ImageView starImage1,
      @NonNull ImageView starImage2, @NonNull TextView textViewhori1,
      @NonNull TextView textViewhori2, @NonNull TextView textViewver1,
      @NonNull TextView textViewver2) {
    this.rootView = rootView;
    this.cont = cont;
    this.grid3 = grid3;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.Line3 = Line3;
    this.Operator = Operator;
    this.ResultButton = ResultButton;
    this.Selected1 = Selected1;
    this.Selected2 = Selected2;
    this.TextDenominator = TextDenominator;
    this.TextDenominator2 = TextDenominator2;
    this.TextDenominator3 = TextDenominator3;
    this.TextNominator = TextNominator;
    this.TextNominator2 = TextNominator2;
    this.TextNominator3 = TextNominator3;
    this.animationView = animationView;
    this.button2 = button2;
    this.button3 = button3;
    this.navibar = navibar;
    this.operatore = operatore;
    this.progressbar = progressbar;
    this.restartButton = restartButton;
    this.rl3 = rl3;
    this.seekBarHorizontal1 = seekBarHorizontal1;
    this.seekBarHorizontal2 = seekBarHorizontal2;
    this.seekBarVertical1 = seekBarVertical1;
    this.seekBarVertical2 = seekBarVertical2;
    this.starImage1 = starImage1;
    this.starImage2 = starImage2;
    this.textViewhori1 = textViewhori1;
    this.textViewhori2 = textViewhori2;
    this.textViewver1 = textViewver1;
    this.textViewver2 = textViewver2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that was given to bind; after inflate this is the inflated level_5
    // root, not the parent.
    return rootView;
  }

  @NonNull
  public static Level5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is added nowhere;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Level5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here because, when it is true, LayoutInflater returns the
    // parent instead of the inflated view, and bind needs the level_5 root. A non-null parent
    // still supplies layout params for that root.
    View root = inflater.inflate(R.layout.level_5, parent, false);
    // Precondition: attachToParent true with a null parent fails with NullPointerException on
    // addView. The view is added before bind runs, so if an id is missing the exception comes
    // after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a RelativeLayout whose descendants carry every required id. If the
   * root is not a RelativeLayout, the cast for rl3 throws ClassCastException, but only once every
   * lookup before it has passed.
   */
  @NonNull
  public static Level5Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: a failed lookup breaks out past the return, leaving id set to the id that
    // failed, which the code after the block turns into a message. id is assigned before the first
    // break, so it is always defined there.
    missingId: {
      id = R.id.Line1;
      // findChildViewById is generic and its result is cast to the variable's type; a view of
      // another class under this id throws ClassCastException instead of being reported as
      // missing.
      View Line1 = ViewBindings.findChildViewById(rootView, id);
      if (Line1 == null) {
        break missingId;
      }

      id = R.id.Line2;
      View Line2 = ViewBindings.findChildViewById(rootView, id);
      if (Line2 == null) {
        break missingId;
      }

      id = R.id.Line3;
      View Line3 = ViewBindings.findChildViewById(rootView, id);
      if (Line3 == null) {
        break missingId;
      }

      id = R.id.Operator;
      TextView Operator = ViewBindings.findChildViewById(rootView, id);
      if (Operator == null) {
        break missingId;
      }

      id = R.id.ResultButton;
      ImageButton ResultButton = ViewBindings.findChildViewById(rootView, id);
      if (ResultButton == null) {
        break missingId;
      }

      id = R.id.Selected_1;
      ImageButton Selected1 = ViewBindings.findChildViewById(rootView, id);
      if (Selected1 == null) {
        break missingId;
      }

      id = R.id.Selected_2;
      ImageButton Selected2 = ViewBindings.findChildViewById(rootView, id);
      if (Selected2 == null) {
        break missingId;
      }

      id = R.id.TextDenominator;
      TextView TextDenominator = ViewBindings.findChildViewById(rootView, id);
      if (TextDenominator == null) {
        break missingId;
      }

      id = R.id.TextDenominator2;
      TextView TextDenominator2 = ViewBindings.findChildViewById(rootView, id);
      if (TextDenominator2 == null) {
        break missingId;
      }

      id = R.id.TextDenominator3;
      TextView TextDenominator3 = ViewBindings.findChildViewById(rootView, id);
      if (TextDenominator3 == null) {
        break missingId;
      }

      id = R.id.TextNominator;
      TextView TextNominator = ViewBindings.findChildViewById(rootView, id);
      if (TextNominator == null) {
        break missingId;
      }

      id = R.id.TextNominator2;
      TextView TextNominator2 = ViewBindings.findChildViewById(rootView, id);
      if (TextNominator2 == null) {
        break missingId;
      }

      id = R.id.TextNominator3;
      TextView TextNominator3 = ViewBindings.findChildViewById(rootView, id);
      if (TextNominator3 == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button2;
      ImageButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      ImageButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // Checks run in this order, so when several views are absent only the first is named; for
      // example, with both Line2 and cont missing, the message names Line2.
      id = R.id.cont;
      RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.grid3;
      GridView grid3 = ViewBindings.findChildViewById(rootView, id);
      if (grid3 == null) {
        break missingId;
      }

      id = R.id.navibar;
      RelativeLayout navibar = ViewBindings.findChildViewById(rootView, id);
      if (navibar == null) {
        break missingId;
      }

      id = R.id.operatore;
      TextView operatore = ViewBindings.findChildViewById(rootView, id);
      if (operatore == null) {
        break missingId;
      }

      id = R.id.progressbar;
      HorizontalProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.restartButton;
      ImageButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself becomes rl3. This cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rl3 = (RelativeLayout) rootView;

      id = R.id.seekBarHorizontal_1;
      SeekBar seekBarHorizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHorizontal1 == null) {
        break missingId;
      }

      id = R.id.seekBarHorizontal_2;
      SeekBar seekBarHorizontal2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarHorizontal2 == null) {
        break missingId;
      }

      id = R.id.seekBarVertical_1;
      SeekBar seekBarVertical1 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVertical1 == null) {
        break missingId;
      }

      id = R.id.seekBarVertical_2;
      SeekBar seekBarVertical2 = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVertical2 == null) {
        break missingId;
      }

      id = R.id.starImage1;
      ImageView starImage1 = ViewBindings.findChildViewById(rootView, id);
      if (starImage1 == null) {
        break missingId;
      }

      id = R.id.starImage2;
      ImageView starImage2 = ViewBindings.findChildViewById(rootView, id);
      if (starImage2 == null) {
        break missingId;
      }

      id = R.id.textViewhori1;
      TextView textViewhori1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewhori1 == null) {
        break missingId;
      }

      id = R.id.textViewhori2;
      TextView textViewhori2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewhori2 == null) {
        break missingId;
      }

      id = R.id.textViewver1;
      TextView textViewver1 = ViewBindings.findChildViewById(rootView, id);
      if (textViewver1 == null) {
        break missingId;
      }

      id = R.id.textViewver2;
      TextView textViewver2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewver2 == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again for rootView
      // and is the same object as rl3.
      return new Level5Binding((RelativeLayout) rootView, cont, grid3, Line1, Line2, Line3,
          Operator, ResultButton, Selected1, Selected2, TextDenominator, TextDenominator2,
          TextDenominator3, TextNominator, TextNominator2, TextNominator3, animationView, button2,
          button3, navibar, operatore, progressbar, restartButton, rl3, seekBarHorizontal1,
          seekBarHorizontal2, seekBarVertical1, seekBarVertical2, starImage1, starImage2,
          textViewhori1, textViewhori2, textViewver1, textViewver2);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing Line2
    // gives a name ending in id/Line2. It throws Resources.NotFoundException if the id is not in
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is a hard failure: bind never returns null or a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
