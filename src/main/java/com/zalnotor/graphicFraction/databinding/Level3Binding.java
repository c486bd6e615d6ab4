/*
 * Holds typed references to the views of the level_3 layout, so callers read fields instead of
 * searching the view tree again. An instance comes only from inflate, which builds the layout and
 * hands it to bind, or from bind called directly on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order and throws at the first one it cannot find. When all
 * are found, it passes them to the private constructor. Every field is final and set once, and
 * getRoot returns the same top-level RelativeLayout that rl3 also holds.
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
 * Implementing ViewBinding lets generic code call getRoot without knowing this concrete layout,
 * while the public final fields give direct read access to each child.
 */
public final class Level3Binding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; private, reachable through getRoot, and the very same
   * object stored in rl3.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View Line1;

  @NonNull
  public final ImageButton ResultButton;

  @NonNull
  public final TextView TextDenominator;

  @NonNull
  public final TextView TextNominator;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final RelativeLayout cont;

  @NonNull
  public final GridView grid3;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final TextView pointertextview;

  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final ImageButton restartButton;

  /**
   * Never looked up by id in bind: it is the root itself cast to RelativeLayout, so rl3 ==
   * getRoot() for every instance.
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
   * Private, so bind is the only way to build an instance; the constructor checks nothing and
   * relies on bind having rejected every null before calling it.
   */
  private Level3Binding(@NonNull RelativeLayout rootView, @NonNull View Line1,
      @NonNull ImageButton ResultButton, @NonNull TextView TextDenominator,
      @NonNull TextView TextNominator, @NonNull LottieAnimationView animationView,
      @NonNull ImageButton button2, @NonNull ImageButton button3, @NonNull RelativeLayout cont,
      @NonNull GridView grid3, @NonNull RelativeLayout navibar, @NonNull TextView pointertextview,
      @NonNull HorizontalProgressBar progressbar, @NonNull ImageButton restartButton,
      @NonNull RelativeLayout rl3, @NonNull SeekBar seekBarHorizontal1,
      @NonNull SeekBar seekBarHorizontal2, @NonNull SeekBar seekBarVertical1,
      @NonNull SeekBar seekBarVertical2, @NonNull ImageView starImage1,
      @NonNull ImageView starImage2, @NonNull TextView textViewhori1,
      @NonNull TextView textViewhori2, @NonNull TextView textViewver1,
      @NonNull TextView textViewver2) {
    this.rootView = rootView;
    this.Line1 = Line1;
    this.ResultButton = ResultButton;
    this.TextDenominator = TextDenominator;
    this.TextNominator = TextNominator;
    this.animationView = animationView;
    this.button2 = button2;
    this.button3 = button3;
    this.cont = cont;
    this.grid3 = grid3;
    this.navibar = navibar;
    this.pointertextview = pointertextview;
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
    return rootView;
  }

  @NonNull
  public static Level3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout gets no parent-derived LayoutParams and stays detached; the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Level3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted. Passing parent still lets
    // the inflater size the root from the parent's LayoutParams, and false makes inflate return
    // the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.level_3, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null parent
    // for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the layout is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static Level3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so that after any break it still holds the id of
    // the lookup that failed. The label and the later String local share a name, which Java allows
    // because labels live in their own namespace.
    missingId: {
      id = R.id.Line1;
      // findChildViewById is generic, so its result is cast at this assignment. A view with the
      // right id but the wrong class throws ClassCastException here instead of taking the
      // missing-id path.
      View Line1 = ViewBindings.findChildViewById(rootView, id);
      if (Line1 == null) {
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

      id = R.id.TextNominator;
      TextView TextNominator = ViewBindings.findChildViewById(rootView, id);
      if (TextNominator == null) {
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

      id = R.id.pointertextview;
      TextView pointertextview = ViewBindings.findChildViewById(rootView, id);
      if (pointertextview == null) {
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

      // The root is cast rather than searched for, which throws ClassCastException if the layout's
      // top element is not a RelativeLayout. The cast sits between lookups, so a view missing
      // earlier in the sequence is reported first.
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

      // Reached only when all 23 lookups returned non-null; rootView is cast again for the private
      // root field.
      return new Level3Binding((RelativeLayout) rootView, Line1, ResultButton, TextDenominator,
          TextNominator, animationView, button2, button3, cont, grid3, navibar, pointertextview,
          progressbar, restartButton, rl3, seekBarHorizontal1, seekBarHorizontal2, seekBarVertical1,
          seekBarVertical2, starImage1, starImage2, textViewhori1, textViewhori2, textViewver1,
          textViewver2);
    }
    // Example: if the layout lacks grid3, the break leaves id equal to R.id.grid3, getResourceName
    // gives a name of the form package:id/grid3, and the exception message ends with that name.
    // Only the first absent view in lookup order is reported, even if several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
