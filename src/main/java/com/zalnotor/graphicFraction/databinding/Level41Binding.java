/*
 * Gives typed, final references to the views of the level_41 layout: 43 public fields plus the
 * private root. inflate builds the layout and always ends in bind; bind can also be applied to a
 * tree that is already inflated. bind performs 42 id lookups in a fixed sequence and obtains rl3
 * by casting the root. It throws at the first lookup that returns null, reporting that id's
 * resource name. Only after every lookup succeeds does it call the private constructor, so no
 * instance ever holds a null view.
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
 * Implements ViewBinding, so code that only knows the interface can still reach the layout through
 * getRoot; the other children are read through the public fields.
 */
public final class Level41Binding implements ViewBinding {
  /**
   * Top-level RelativeLayout of level_41, returned by getRoot and identical to rl3.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View Line1;

  @NonNull
  public final View Line2;

  @NonNull
  public final View Line3;

  @NonNull
  public final View LineMid;

  @NonNull
  public final TextView Operator;

  @NonNull
  public final ImageButton ResultButton;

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
  public final RelativeLayout answerContainer;

  @NonNull
  public final ImageButton button2;

  @NonNull
  public final ImageButton button3;

  @NonNull
  public final RelativeLayout childAnswerContainer;

  @NonNull
  public final RelativeLayout childQuestionContainer1;

  @NonNull
  public final RelativeLayout childQuestionContainer2;

  @NonNull
  public final RelativeLayout cont;

  @NonNull
  public final GridView grid3;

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
  public final RelativeLayout parentQuestionContainer;

  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final RelativeLayout questionContainer;

  @NonNull
  public final ImageButton restartButton;

  /**
   * Holds the root cast to RelativeLayout rather than a child found by id, so it always equals
   * rootView.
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
  public final RelativeLayout shiftL;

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
   * The only constructor, and private, so instances come solely from bind. Argument order must
   * match the call at the end of bind exactly, because many parameters share a type: swapping two
   * TextView or RelativeLayout arguments would compile and silently bind the wrong views.
   */
  private Level41Binding(@NonNull RelativeLayout rootView, @NonNull View Line1, @NonNull View Line2,
      @NonNull View Line3, @NonNull View LineMid, @NonNull TextView Operator,
      @NonNull ImageButton ResultButton, @NonNull TextView TextDenominator,
      @NonNull TextView TextDenominator2, @NonNull TextView TextDenominator3,
      @NonNull TextView TextNominator, @NonNull TextView TextNominator2,
      @NonNull TextView TextNominator3, @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout answerContainer, @NonNull ImageButton button2,
      @NonNull ImageButton button3, @NonNull RelativeLayout childAnswerContainer,
      @NonNull RelativeLayout childQuestionContainer1,
      @NonNull RelativeLayout childQuestionContainer2, @NonNull RelativeLayout cont,
      @NonNull GridView grid3, @NonNull GridView grid4, @NonNull GridView grid5,
      @NonNull GridView grid6, @NonNull GridView grid7, @NonNull RelativeLayout navibar,
      @NonNull TextView operatore, @NonNull RelativeLayout parentQuestionContainer,
      @NonNull HorizontalProgressBar progressbar, @NonNull RelativeLayout questionContainer,
      @NonNull ImageButton restartButton, @NonNull RelativeLayout rl3,
      @NonNull SeekBar seekBarHorizontal1, @NonNull SeekBar seekBarHorizontal2,
      @NonNull SeekBar seekBarVertical1, @NonNull SeekBar seekBarVertical2,
      @NonNull RelativeLayout shiftL, @NonNull ImageView starImage1,
      @NonNull ImageView starImage2, @NonNull TextView textViewhori1,
      @NonNull TextView textViewhori2, @NonNull TextView textViewver1,
      @NonNull TextView textViewver2) {
    this.rootView = rootView;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.Line3 = Line3;
    this.LineMid = LineMid;
    this.Operator = Operator;
    this.ResultButton = ResultButton;
    this.TextDenominator = TextDenominator;
    this.TextDenominator2 = TextDenominator2;
    this.TextDenominator3 = TextDenominator3;
    this.TextNominator = TextNominator;
    this.TextNominator2 = TextNominator2;
    this.TextNominator3 = TextNominator3;
    this.animationView = animationView;
    this.answerContainer = answerContainer;
    this.button2 = button2;
    this.button3 = button3;
    this.childAnswerContainer = childAnswerContainer;
    this.childQuestionContainer1 = childQuestionContainer1;
    this.childQuestionContainer2 = childQuestionContainer2;
    this.cont = cont;
    this.grid3 = grid3;
    this.grid4 = grid4;
    this.grid5 = grid5;
    this.grid6 = grid6;
    this.grid7 = grid7;
    this.navibar = navibar;
    this.operatore = operatore;
    this.parentQuestionContainer = parentQuestionContainer;
    this.progressbar = progressbar;
    this.questionContainer = questionContainer;
    this.restartButton = restartButton;
    this.rl3 = rl3;
    this.seekBarHorizontal1 = seekBarHorizontal1;
    this.seekBarHorizontal2 = seekBarHorizontal2;
    this.seekBarVertical1 = seekBarVertical1;
    this.seekBarVertical2 = seekBarVertical2;
    this.shiftL = shiftL;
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
    // Returns the stored root without inflating again; every call yields the same object.
    return rootView;
  }

  @NonNull
  public static Level41Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent-derived LayoutParams and the
    // caller is responsible for placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Level41Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the layout's own root, which bind casts to
    // RelativeLayout. Passing parent still lets the inflater build LayoutParams suited to that
    // parent.
    View root = inflater.inflate(R.layout.level_41, parent, false);
    // Manual attach after inflation; with attachToParent true, parent must not be null or addView
    // cannot be called.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after addView, so a layout missing a required child is already attached to the
    // parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static Level41Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup below either succeeds or breaks out of this block. id is declared outside it so
    // that, after a break, it still names the lookup that failed and the code after the block can
    // report it.
    missingId: {
      id = R.id.Line1;
      // findChildViewById searches the descendants of rootView at any depth, so these views may
      // sit inside any of the nested containers. Each result is cast to its declared type on
      // assignment, and a view of the wrong class throws ClassCastException rather than reaching
      // the missing-id report.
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

      // R.id.Operator here and R.id.operatore further down are distinct ids, and both must be
      // present. Resource ids are case-sensitive names, so one cannot satisfy the other.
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

      // The resource id is animation_view while the field is animationView, so a search for this
      // view's id in the layout should use the underscore form.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.answerContainer;
      RelativeLayout answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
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

      // childAnswerContainer, childQuestionContainer1 and childQuestionContainer2 are each
      // searched from rootView, not from their presumed parents. Moving one to another container
      // in the layout leaves bind working, as long as it stays somewhere under the root.
      id = R.id.childAnswerContainer;
      RelativeLayout childAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (childAnswerContainer == null) {
        break missingId;
      }

      id = R.id.childQuestionContainer1;
      RelativeLayout childQuestionContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (childQuestionContainer1 == null) {
        break missingId;
      }

      id = R.id.childQuestionContainer2;
      RelativeLayout childQuestionContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (childQuestionContainer2 == null) {
        break missingId;
      }

      id = R.id.cont;
      RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      // grid3 through grid7 are five separate required lookups. Removing any one of them from the
      // layout makes bind throw naming that grid, even if the others are present.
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

      // parentQuestionContainer and questionContainer are likewise found anywhere below the root,
      // so their nesting has no effect on whether bind succeeds.
      id = R.id.parentQuestionContainer;
      RelativeLayout parentQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentQuestionContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      HorizontalProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      RelativeLayout questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.restartButton;
      ImageButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      // Cast, not a search: the root itself cannot be found by a child lookup. A
      // non-RelativeLayout root throws ClassCastException here, after the earlier lookups and
      // before the seek bars.
      RelativeLayout rl3 = (RelativeLayout) rootView;

      // Ids use an underscore before the digit (seekBarHorizontal_1) while fields drop it
      // (seekBarHorizontal1); the same holds for the other three seek bars.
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

      // shiftL is required like every other view here: if it is absent, bind throws with its
      // resource name and no binding is produced.
      id = R.id.shiftL;
      RelativeLayout shiftL = ViewBindings.findChildViewById(rootView, id);
      if (shiftL == null) {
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

      // Last lookup in the sequence; if only this view is missing, all 41 earlier lookups run
      // before the break.
      id = R.id.textViewver2;
      TextView textViewver2 = ViewBindings.findChildViewById(rootView, id);
      if (textViewver2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. rootView is cast again for the private
      // root field, so root and rl3 hold the same object.
      return new Level41Binding((RelativeLayout) rootView, Line1, Line2, Line3, LineMid, Operator,
          ResultButton, TextDenominator, TextDenominator2, TextDenominator3, TextNominator,
          TextNominator2, TextNominator3, animationView, answerContainer, button2, button3,
          childAnswerContainer, childQuestionContainer1, childQuestionContainer2, cont, grid3, grid4,
          grid5, grid6, grid7, navibar, operatore, parentQuestionContainer, progressbar,
          questionContainer, restartButton, rl3, seekBarHorizontal1, seekBarHorizontal2,
          seekBarVertical1, seekBarVertical2, shiftL, starImage1, starImage2, textViewhori1,
          textViewhori2, textViewver1, textViewver2);
    }
    // Example: if childQuestionContainer2 is absent, the break leaves id equal to
    // R.id.childQuestionContainer2, getResourceName returns a name of the form
    // package:id/childQuestionContainer2, and that name ends the exception message. When several
    // views are missing, only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
