/*
 * Binds the views of the level_6 layout to typed final fields so callers can use them without
 * their own lookups. Both inflate overloads inflate that layout and pass its root to bind, which
 * searches the root for 32 child ids in a fixed order and uses the root itself, cast to
 * RelativeLayout, as rl3. When every lookup succeeds, the private constructor stores all 33 views
 * plus the root. When one fails, bind throws a NullPointerException naming the first absent id. An
 * instance keeps no state beyond these references, which never change after construction.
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

public final class Level6Binding implements ViewBinding {
  /**
   * Private, so callers reach it through getRoot; after bind it is the same object as rl3.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View Line1;

  @NonNull
  public final View Line2;

  @NonNull
  public final View Line3;

  /**
   * Bound to R.id.Operator; operatore below is a separate TextView with its own id, so the two are
   * not interchangeable.
   */
  @NonNull
  public final TextView Operator;

  @NonNull
  public final ImageButton ResultButton;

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

  /**
   * Looked up by R.id.animation_view; field names drop the underscores of their ids, as with
   * Selected_1 and seekBarHorizontal_1.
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
  public final GridView grid3;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final TextView operatore;

  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final ImageButton restartButton;

  /**
   * Not looked up: bind stores the root view itself here, so rl3 and getRoot return the same
   * RelativeLayout.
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
   * Private, so bind is the only way to build an instance, and bind calls this only after every
   * lookup returned a view; the constructor itself stores the arguments without checking them.
   */
  private Level6Binding(@NonNull RelativeLayout rootView, @NonNull View Line1,
      @NonNull View Line2, @NonNull View Line3, @NonNull TextView Operator,
      @NonNull ImageButton ResultButton, @NonNull ImageButton Selected1,
      @NonNull ImageButton Selected2, @NonNull TextView TextDenominator,
      @NonNull TextView TextDenominator2, @NonNull TextView TextDenominator3,
      @NonNull TextView TextNominator, @NonNull TextView TextNominator2,
      @NonNull TextView TextNominator3, @NonNull LottieAnimationView animationView,
      @NonNull ImageButton button2, @NonNull ImageButton button3, @NonNull RelativeLayout cont,
      @NonNull GridView grid3, @NonNull RelativeLayout navibar, @NonNull TextView operatore,
      @NonNull HorizontalProgressBar progressbar, @NonNull ImageButton restartButton,
      @NonNull RelativeLayout rl3, @NonNull SeekBar seekBarHorizontal1,
      @NonNull SeekBar seekBarHorizontal2, @NonNull SeekBar seekBarVertical1,
      @NonNull SeekBar seekBarVertical2, @NonNull ImageView starImage1,
      @NonNull ImageView starImage2, @NonNull TextView textViewhori1,
      @NonNull TextView textViewhori2, @NonNull TextView textViewver1,
      @NonNull TextView textViewver2) {
    this.rootView = rootView;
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
    this.cont = cont;
    this.grid3 = grid3;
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
    // Returns the RelativeLayout the binding was built from, whether it was inflated here or
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static Level6Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Level6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; with a non-null parent, LayoutInflater uses it only to
    // build layout params for the root, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.level_6, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from level_6 surfaces here as the exception from bind, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, inflated here or elsewhere; it must be a RelativeLayout and contain every id
   * below, or this throws.
   */
  @NonNull
  public static Level6Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // id is set before each lookup so that, on a break, it still holds the id that failed and the
    // code after the block can name it.
    missingId: {
      id = R.id.Line1;
      // A null result means no view under rootView carries this id, which sends control past the
      // block to the exception.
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
      // The found view is assigned to a TextView local, so a view of another type under this id
      // causes a ClassCastException rather than taking the null path.
      TextView Operator = ViewBindings.findChildViewById(rootView, id);
      if (Operator == null) {
        break missingId;
      }

      id = R.id.ResultButton;
      ImageButton ResultButton = ViewBindings.findChildViewById(rootView, id);
      if (ResultButton == null) {
        break missingId;
      }

      // The id is Selected_1 while the field is Selected1; the error message would use the id's
      // name.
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
      // The layout must hold a HorizontalProgressBar, or a subclass of it, under this id for the
      // assignment to succeed.
      HorizontalProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.restartButton;
      ImageButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // rl3 needs no lookup and never breaks out; the cast throws ClassCastException if rootView
      // is not a RelativeLayout, before the remaining seek bars are checked.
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

      // Reached only when all 32 lookups found a view; rootView is cast again for the root field,
      // giving the same object already stored as rl3.
      return new Level6Binding((RelativeLayout) rootView, Line1, Line2, Line3, Operator,
          ResultButton, Selected1, Selected2, TextDenominator, TextDenominator2, TextDenominator3,
          TextNominator, TextNominator2, TextNominator3, animationView, button2, button3, cont,
          grid3, navibar, operatore, progressbar, restartButton, rl3, seekBarHorizontal1,
          seekBarHorizontal2, seekBarVertical1, seekBarVertical2, starImage1, starImage2,
          textViewhori1, textViewhori2, textViewver1, textViewver2);
    }
    // Converts the int id left by the failed step into its full resource name; for example, if
    // Line1 through Selected_1 are found but Selected_2 is not, id is R.id.Selected_2 and the name
    // ends in ":id/Selected_2".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order is reported, even if several are missing, since the
    // block stops at its first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
