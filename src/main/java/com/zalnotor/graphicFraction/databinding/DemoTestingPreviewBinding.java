/*
 * Holds typed, non-null references to the views of the demo_testing_preview layout, so callers
 * reach them as fields instead of repeating lookups. Either inflate overload inflates the layout
 * and passes the result to bind. bind is also the entry point when the view tree already exists.
 * It looks up each required child by id in a fixed order and hands them all to the private
 * constructor. Every public field is final and set once, and a missing child makes bind throw
 * instead of returning a partial binding.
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

import com.zalnotor.graphicFraction.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot(); the constructor is
 * private, so instances come only from bind.
 */
public final class DemoTestingPreviewBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind, returned unchanged by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is filled from the child with the matching id in bind, and none can be null
   * once the constructor has run.
   */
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

  /**
   * Declared as the HorizontalProgressBar class from the common library, so the layout must use
   * that class for the progressbar id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final RelativeLayout questionContainer;

  @NonNull
  public final ImageButton restartButton;

  /**
   * The four seek bar fields drop the underscore that their ids carry, e.g. field
   * seekBarHorizontal1 is found through id seekBarHorizontal_1.
   */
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

  /**
   * Line1 to Line3 are typed as plain View, so any view class in the layout satisfies them.
   */
  @NonNull
  public final View Line1;

  @NonNull
  public final View Line2;

  @NonNull
  public final View Line3;

  /**
   * Operator and operatore are two different fields bound to two different ids; both must be
   * present.
   */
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

  /**
   * Arguments are matched by position with the call at the end of bind, and many parameters share
   * a type such as RelativeLayout or TextView. Swapping two of them still compiles but binds the
   * wrong view, so any new field needs the same slot in both places.
   */
  private DemoTestingPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout answerContainer, @NonNull ImageButton button2,
      @NonNull ImageButton button3, @NonNull RelativeLayout childAnswerContainer,
      @NonNull RelativeLayout childQuestionContainer1,
      @NonNull RelativeLayout childQuestionContainer2, @NonNull RelativeLayout cont,
      @NonNull GridView grid3, @NonNull GridView grid4, @NonNull GridView grid5,
      @NonNull GridView grid6, @NonNull GridView grid7, @NonNull RelativeLayout navibar,
      @NonNull TextView operatore, @NonNull RelativeLayout parentQuestionContainer,
      @NonNull HorizontalProgressBar progressbar, @NonNull RelativeLayout questionContainer,
      @NonNull ImageButton restartButton, @NonNull SeekBar seekBarHorizontal1,
      @NonNull SeekBar seekBarHorizontal2, @NonNull SeekBar seekBarVertical1,
      @NonNull SeekBar seekBarVertical2, @NonNull RelativeLayout shiftL,
      @NonNull ImageView starImage1, @NonNull ImageView starImage2, @NonNull View Line1,
      @NonNull View Line2, @NonNull View Line3, @NonNull TextView Operator,
      @NonNull ImageButton ResultButton, @NonNull TextView TextDenominator,
      @NonNull TextView TextDenominator2, @NonNull TextView TextDenominator3,
      @NonNull TextView TextNominator, @NonNull TextView TextNominator2,
      @NonNull TextView TextNominator3) {
    this.rootView = rootView;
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
    this.seekBarHorizontal1 = seekBarHorizontal1;
    this.seekBarHorizontal2 = seekBarHorizontal2;
    this.seekBarVertical1 = seekBarVertical1;
    this.seekBarVertical2 = seekBarVertical2;
    this.shiftL = shiftL;
    this.starImage1 = starImage1;
    this.starImage2 = starImage2;
    this.Line1 = Line1;
    this.Line2 = Line2;
    this.Line3 = Line3;
    this.Operator = Operator;
    this.ResultButton = ResultButton;
    this.TextDenominator = TextDenominator;
    this.TextDenominator2 = TextDenominator2;
    this.TextDenominator3 = TextDenominator3;
    this.TextNominator = TextNominator;
    this.TextNominator2 = TextNominator2;
    this.TextNominator3 = TextNominator3;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build the root's layout params from
   * and the root stays detached; the caller attaches getRoot() itself.
   */
  @NonNull
  public static DemoTestingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoTestingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the root by hand afterwards. The parent
    // still supplies layout params, and the returned view is the layout root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.demo_testing_preview, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a RelativeLayout containing all required ids. Each
   * findChildViewById result is cast to the local variable's type. An id that belongs to a view of
   * another class therefore throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static DemoTestingPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block gives one exit for every failed check; the success path returns from
    // inside it, so the code after the block runs only when a view is absent.
    missingId: {
      // Ids are checked in ASCII order of their names, capitalised ones first, and the chain stops
      // at the first miss. If both Line2 and grid3 were absent, the exception names only Line2.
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

      id = R.id.parentQuestionContainer;
      RelativeLayout parentQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (parentQuestionContainer == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // The cast to HorizontalProgressBar happens at this assignment, before the null check.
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

      // The search uses the underscored id seekBarHorizontal_1, so renaming the field does not
      // change what is looked up.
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

      // Reached only when every lookup returned non-null. The root is cast to RelativeLayout only
      // here, so a root of another class throws ClassCastException after all the children have
      // been found.
      return new DemoTestingPreviewBinding((RelativeLayout) rootView, answerContainer, button2,
          button3, childAnswerContainer, childQuestionContainer1, childQuestionContainer2, cont,
          grid3, grid4, grid5, grid6, grid7, navibar, operatore, parentQuestionContainer,
          progressbar, questionContainer, restartButton, seekBarHorizontal1, seekBarHorizontal2,
          seekBarVertical1, seekBarVertical2, shiftL, starImage1, starImage2, Line1, Line2, Line3,
          Operator, ResultButton, TextDenominator, TextDenominator2, TextDenominator3,
          TextNominator, TextNominator2, TextNominator3);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/Line2 rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a field left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
