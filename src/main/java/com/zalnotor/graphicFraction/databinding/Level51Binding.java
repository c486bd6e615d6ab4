/*
 * Binds the level_51 layout to typed fields for its child views, including LineMid and the grids
 * grid3 through grid7. inflate builds the tree from R.layout.level_51, optionally adds it to a
 * parent, and then calls bind. bind searches the tree for each required ID in a fixed order,
 * checks each one for null, and stops at the first absent view by throwing. Only after every
 * lookup succeeds does it call the private constructor, so a returned binding never holds a null
 * field. The root is both the value of getRoot and the rl3 field.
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
 * Instances are immutable holders: the views they reference can change state, but which view each
 * field points to never changes after bind returns.
 */
public final class Level51Binding implements ViewBinding {
  /**
   * This is the inflated or supplied root that bind cast to RelativeLayout. It is private and
   * exposed through getRoot, while rl3 exposes the same object publicly.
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
   * LineMid is required just like Line1 through Line3: a tree without it makes bind throw before
   * any field is set.
   */
  @NonNull
  public final View LineMid;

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

  /**
   * grid4 through grid7 are looked up individually in the same way as grid3, so each one must be
   * present in the layout under its own ID.
   */
  @NonNull
  public final GridView grid4;

  @NonNull
  public final GridView grid5;

  @NonNull
  public final GridView grid6;

  @NonNull
  public final GridView grid7;

  @NonNull
  public final RelativeLayout navibar;

  @NonNull
  public final TextView operatore;

  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final ImageButton restartButton;

  /**
   * rl3 is not searched by ID; bind assigns the root view itself, so it is always identical to the
   * value getRoot returns.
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
   * The constructor is private so that bind, which has already checked each argument for null, is
   * the only path to an instance. Many consecutive parameters share a type, such as the five
   * GridView and four SeekBar arguments. Their order must line up with the argument list at the
   * end of bind, because a mismatch compiles silently and swaps the views.
   */
  private Level51Binding(@NonNull RelativeLayout rootView, @NonNull View Line1, @NonNull View Line2,
      @NonNull View Line3, @NonNull View LineMid, @NonNull TextView Operator,
      @NonNull ImageButton ResultButton, @NonNull ImageButton Selected1,
      @NonNull ImageButton Selected2, @NonNull TextView TextDenominator,
      @NonNull TextView TextDenominator2, @NonNull TextView TextDenominator3,
      @NonNull TextView TextNominator, @NonNull TextView TextNominator2,
      @NonNull TextView TextNominator3, @NonNull LottieAnimationView animationView,
      @NonNull ImageButton button2, @NonNull ImageButton button3, @NonNull RelativeLayout cont,
      @NonNull GridView grid3, @NonNull GridView grid4, @NonNull GridView grid5,
      @NonNull GridView grid6, @NonNull GridView grid7, @NonNull RelativeLayout navibar,
      @NonNull TextView operatore, @NonNull HorizontalProgressBar progressbar,
      @NonNull ImageButton restartButton, @NonNull RelativeLayout rl3,
      @NonNull SeekBar seekBarHorizontal1, @NonNull SeekBar seekBarHorizontal2,
      @NonNull SeekBar seekBarVertical1, @NonNull SeekBar seekBarVertical2,
      @NonNull ImageView starImage1, @NonNull ImageView starImage2, @NonNull TextView textViewhori1,
      @NonNull TextView textViewhori2, @NonNull TextView textViewver1,
      @NonNull TextView textViewver2) {
    // The constructor only copies references and performs no validation; the null checks live
    // entirely in bind.
    this.rootView = rootView;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.Line3 = Line3;
    this.LineMid = LineMid;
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
    this.grid4 = grid4;
    this.grid5 = grid5;
    this.grid6 = grid6;
    this.grid7 = grid7;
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

  /**
   * getRoot hands back the stored root typed as RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This convenience overload passes a null parent and no attachment, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static Level51Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while keeping attachToRoot false lets the inflater derive layout params from
   * that parent without attaching. Attachment is then done with addView only when attachToParent
   * is set.
   */
  @NonNull
  public static Level51Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.level_51, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a NullPointerException
    // before any lookup is attempted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a tree that lacks a required view is already in the
    // parent when bind throws.
    return bind(root);
  }

  /**
   * bind works on any tree whose root is a RelativeLayout, whether or not inflate built it. It
   * either returns a binding with every field filled or throws NullPointerException naming the
   * first ID it could not find.
   */
  @NonNull
  public static Level51Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Because id is
    // reassigned before every search, it holds the failing ID when control reaches the error code.
    // For example, if grid3 and grid4 are found but grid5 and starImage1 are both missing, the
    // break happens at grid5, since its block comes first. The message then names grid5 only.
    missingId: {
      id = R.id.Line1;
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

      id = R.id.LineMid;
      View LineMid = ViewBindings.findChildViewById(rootView, id);
      if (LineMid == null) {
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

      // These layout IDs use an underscore (Selected_1, Selected_2) while the fields do not; a
      // search must use the layout ID.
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

      // The five grid lookups run in ascending order, so if several grids are absent, the
      // lowest-numbered one is reported.
      id = R.id.grid3;
      GridView grid3 = ViewBindings.findChildViewById(rootView, id);
      if (grid3 == null) {
        break missingId;
      }

      id = R.id.grid4;
      GridView grid4 = ViewBindings.findChildViewById(rootView, id);
      if (grid4 == null) {
        break missingId;
      }

      id = R.id.grid5;
      GridView grid5 = ViewBindings.findChildViewById(rootView, id);
      if (grid5 == null) {
        break missingId;
      }

      id = R.id.grid6;
      GridView grid6 = ViewBindings.findChildViewById(rootView, id);
      if (grid6 == null) {
        break missingId;
      }

      id = R.id.grid7;
      GridView grid7 = ViewBindings.findChildViewById(rootView, id);
      if (grid7 == null) {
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

      // No lookup or null check is needed for rl3, because the root is cast directly. A
      // non-RelativeLayout root throws ClassCastException here, but only after every earlier
      // lookup has succeeded.
      RelativeLayout rl3 = (RelativeLayout) rootView;

      // These IDs also carry an underscore (seekBarHorizontal_1 and the others), unlike the
      // matching field names.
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

      // Control reaches this return only if no lookup broke out. The root is cast again for the
      // root field, giving the same object as rl3.
      return new Level51Binding((RelativeLayout) rootView, Line1, Line2, Line3, LineMid, Operator,
          ResultButton, Selected1, Selected2, TextDenominator, TextDenominator2, TextDenominator3,
          TextNominator, TextNominator2, TextNominator3, animationView, button2, button3, cont,
          grid3, grid4, grid5, grid6, grid7, navibar, operatore, progressbar, restartButton, rl3,
          seekBarHorizontal1, seekBarHorizontal2, seekBarVertical1, seekBarVertical2, starImage1,
          starImage2, textViewhori1, textViewhori2, textViewver1, textViewver2);
    }
    // This line runs only after a break, so id holds one of the R.id constants tried above.
    // getResourceName converts it into the full resource name that appears in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
