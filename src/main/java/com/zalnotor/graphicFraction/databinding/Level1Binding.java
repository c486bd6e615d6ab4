/*
 * Gives typed access to the views of the level_1 layout. The inflate overloads inflate that layout
 * and pass it to bind. bind resolves each required child by id in ASCII order of the id names. It
 * either returns a fully populated binding through the private constructor or throws
 * NullPointerException naming the first absent id. rl1 is not looked up: it is the root itself, so
 * it and getRoot() return the same object.
 */
package com.zalnotor.graphicFraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalnotor.graphicFraction.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

public final class Level1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as LottieAnimationView, so the view with id animation_view must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final RelativeLayout cont;

  @NonNull
  public final GridView grid;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final HorizontalProgressBar progressbar;

  /**
   * The same object as rootView, obtained by casting rather than by searching the children.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final ImageView starImage1;

  @NonNull
  public final ImageView starImage2;

  /**
   * Line1 and Line4 are typed as plain View, so any view class with those ids satisfies them.
   */
  @NonNull
  public final View Line1;

  @NonNull
  public final View Line4;

  @NonNull
  public final RelativeLayout QBottomContainer;

  @NonNull
  public final RelativeLayout QTopContainer;

  @NonNull
  public final ImageButton ResultButton;

  @NonNull
  public final TextView TextDenominator;

  @NonNull
  public final TextView TextDenominator1;

  @NonNull
  public final TextView TextNominator;

  @NonNull
  public final TextView TextNominator1;

  @NonNull
  public final ImageButton restartButton;

  /**
   * Arguments are matched by position with the call at the end of bind, and several parameters
   * share a type. A swapped pair still compiles but binds the wrong view.
   */
  private Level1Binding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton button2,
      @NonNull ImageButton button3, @NonNull RelativeLayout cont, @NonNull GridView grid,
      @NonNull RelativeLayout navibar, @NonNull HorizontalProgressBar progressbar,
      @NonNull RelativeLayout rl1, @NonNull ImageView starImage1, @NonNull ImageView starImage2,
      @NonNull View Line1, @NonNull View Line4, @NonNull RelativeLayout QBottomContainer,
      @NonNull RelativeLayout QTopContainer, @NonNull ImageButton ResultButton,
      @NonNull TextView TextDenominator, @NonNull TextView TextDenominator1,
      @NonNull TextView TextNominator, @NonNull TextView TextNominator1,
      @NonNull ImageButton restartButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.button2 = button2;
    this.button3 = button3;
    this.cont = cont;
    this.grid = grid;
    this.navibar = navibar;
    this.progressbar = progressbar;
    this.rl1 = rl1;
    this.starImage1 = starImage1;
    this.starImage2 = starImage2;
    this.Line1 = Line1;
    this.Line4 = Line4;
    this.QBottomContainer = QBottomContainer;
    this.QTopContainer = QTopContainer;
    this.ResultButton = ResultButton;
    this.TextDenominator = TextDenominator;
    this.TextDenominator1 = TextDenominator1;
    this.TextNominator = TextNominator;
    this.TextNominator1 = TextNominator1;
    this.restartButton = restartButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Level1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Level1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so that bind receives the layout root rather than the parent; the parent,
    // when given, supplies only layout params.
    View root = inflater.inflate(R.layout.level_1, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Level1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Capitalised ids are checked first. If both QTopContainer and grid were absent, the exception
    // names QTopContainer, because the chain stops at the first miss.
    missingId: {
      id = R.id.Line1;
      View Line1 = ViewBindings.findChildViewById(rootView, id);
      if (Line1 == null) {
        break missingId;
      }

      id = R.id.Line4;
      View Line4 = ViewBindings.findChildViewById(rootView, id);
      if (Line4 == null) {
        break missingId;
      }

      id = R.id.QBottomContainer;
      RelativeLayout QBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (QBottomContainer == null) {
        break missingId;
      }

      id = R.id.QTopContainer;
      RelativeLayout QTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (QTopContainer == null) {
        break missingId;
      }

      id = R.id.ResultButton;
      ImageButton ResultButton = ViewBindings.findChildViewById(rootView, id);
      if (ResultButton == null) {
        break missingId;
      }

      id = R.id.TextDenominator;
      TextView TextDenominator = ViewBindings.findChildViewById(rootView, id);
      if (TextDenominator == null) {
        break missingId;
      }

      id = R.id.TextDenominator1;
      TextView TextDenominator1 = ViewBindings.findChildViewById(rootView, id);
      if (TextDenominator1 == null) {
        break missingId;
      }

      id = R.id.TextNominator;
      TextView TextNominator = ViewBindings.findChildViewById(rootView, id);
      if (TextNominator == null) {
        break missingId;
      }

      id = R.id.TextNominator1;
      TextView TextNominator1 = ViewBindings.findChildViewById(rootView, id);
      if (TextNominator1 == null) {
        break missingId;
      }

      // The id keeps its underscore while the field is animationView; lookups go by the id.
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

      id = R.id.cont;
      RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.grid;
      GridView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.navibar;
      RelativeLayout navibar = ViewBindings.findChildViewById(rootView, id);
      if (navibar == null) {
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

      // Needs no null check because it is the view passed in. A root that is not a RelativeLayout
      // throws ClassCastException here, before starImage1 and starImage2 are searched. That root
      // then fails with ClassCastException even if one of the star images is also missing.
      RelativeLayout rl1 = (RelativeLayout) rootView;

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

      // Reached only when every lookup returned non-null, so each @NonNull field receives a real
      // view.
      return new Level1Binding((RelativeLayout) rootView, animationView, button2, button3, cont,
          grid, navibar, progressbar, rl1, starImage1, starImage2, Line1, Line4, QBottomContainer,
          QTopContainer, ResultButton, TextDenominator, TextDenominator1, TextNominator,
          TextNominator1, restartButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message
    // identifies the layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
