/*
 * Binds the fragment_level layout to typed fields so callers reach its buttons, image views,
 * layouts, text views, animation view and progress bar without repeated lookups. Either inflate
 * overload inflates the layout and forwards the tree to bind. bind looks up each required child by
 * id in a fixed order and calls the private constructor only once all are found. The root
 * ConstraintLayout is exposed both through getRoot and as LLBackground, and every field is final,
 * so one binding always refers to the views of one inflated tree.
 */
package com.dratania.geometry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.geometry.R;

public final class FragmentLevelBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind stores the same object in LLBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * BTN0 to BTN9 are looked up in that order by ids spelled like the fields; each layout entry
   * must be a Button or subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final Button BTN0;

  @NonNull
  public final Button BTN1;

  @NonNull
  public final Button BTN2;

  @NonNull
  public final Button BTN3;

  @NonNull
  public final Button BTN4;

  @NonNull
  public final Button BTN5;

  @NonNull
  public final Button BTN6;

  @NonNull
  public final Button BTN7;

  @NonNull
  public final Button BTN8;

  @NonNull
  public final Button BTN9;

  /**
   * The only field typed ImageButton, so the entry with id BTNDelete must be an ImageButton or
   * subclass.
   */
  @NonNull
  public final ImageButton BTNDelete;

  @NonNull
  public final Button BTNDot;

  @NonNull
  public final Button BTNMinus;

  @NonNull
  public final Button BTNPi;

  /**
   * Declared as ImageView, so bind accepts any ImageView subclass for id IBTNValidate, ImageButton
   * included.
   */
  @NonNull
  public final ImageView IBTNValidate;

  @NonNull
  public final ImageView IVBack;

  @NonNull
  public final ImageView IVFirstStar;

  @NonNull
  public final ImageView IVNext;

  @NonNull
  public final ImageView IVRestart;

  @NonNull
  public final ImageView IVSecondStar;

  @NonNull
  public final ImageView IVUp;

  @NonNull
  public final LinearLayout LLAnswer;

  /**
   * Not found by id: bind assigns the cast root, so this is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout LLBackground;

  @NonNull
  public final LinearLayout LLButtons;

  @NonNull
  public final LinearLayout LLCoordinate;

  @NonNull
  public final LinearLayout LLCoordinateSystem;

  @NonNull
  public final LinearLayout LLQuestion;

  @NonNull
  public final LinearLayout LLTopBar;

  @NonNull
  public final TextView TVQuestion;

  @NonNull
  public final TextView TVValue;

  @NonNull
  public final TextView TVX;

  @NonNull
  public final TextView TVY;

  /**
   * Bound from R.id.animation_view; the id and the field name differ, so search the layout by the
   * id.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Bound from R.id.horizontal_ProgressBar; the layout entry must be that HorizontalProgressBar
   * class or a subclass.
   */
  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  /**
   * Private, so instances come only from bind, directly or through inflate; it stores its
   * arguments without checks because bind has already rejected every null lookup.
   */
  private FragmentLevelBinding(@NonNull ConstraintLayout rootView, @NonNull Button BTN0,
      @NonNull Button BTN1, @NonNull Button BTN2, @NonNull Button BTN3, @NonNull Button BTN4,
      @NonNull Button BTN5, @NonNull Button BTN6, @NonNull Button BTN7, @NonNull Button BTN8,
      @NonNull Button BTN9, @NonNull ImageButton BTNDelete, @NonNull Button BTNDot,
      @NonNull Button BTNMinus, @NonNull Button BTNPi, @NonNull ImageView IBTNValidate,
      @NonNull ImageView IVBack, @NonNull ImageView IVFirstStar, @NonNull ImageView IVNext,
      @NonNull ImageView IVRestart, @NonNull ImageView IVSecondStar, @NonNull ImageView IVUp,
      @NonNull LinearLayout LLAnswer, @NonNull ConstraintLayout LLBackground,
      @NonNull LinearLayout LLButtons, @NonNull LinearLayout LLCoordinate,
      @NonNull LinearLayout LLCoordinateSystem, @NonNull LinearLayout LLQuestion,
      @NonNull LinearLayout LLTopBar, @NonNull TextView TVQuestion, @NonNull TextView TVValue,
      @NonNull TextView TVX, @NonNull TextView TVY, @NonNull LottieAnimationView animationView,
      @NonNull HorizontalProgressBar horizontalProgressBar) {
    this.rootView = rootView;
    this.BTN0 = BTN0;
    this.BTN1 = BTN1;
    this.BTN2 = BTN2;
    this.BTN3 = BTN3;
    this.BTN4 = BTN4;
    this.BTN5 = BTN5;
    this.BTN6 = BTN6;
    this.BTN7 = BTN7;
    this.BTN8 = BTN8;
    this.BTN9 = BTN9;
    this.BTNDelete = BTNDelete;
    this.BTNDot = BTNDot;
    this.BTNMinus = BTNMinus;
    this.BTNPi = BTNPi;
    this.IBTNValidate = IBTNValidate;
    this.IVBack = IVBack;
    this.IVFirstStar = IVFirstStar;
    this.IVNext = IVNext;
    this.IVRestart = IVRestart;
    this.IVSecondStar = IVSecondStar;
    this.IVUp = IVUp;
    this.LLAnswer = LLAnswer;
    this.LLBackground = LLBackground;
    this.LLButtons = LLButtons;
    this.LLCoordinate = LLCoordinate;
    this.LLCoordinateSystem = LLCoordinateSystem;
    this.LLQuestion = LLQuestion;
    this.LLTopBar = LLTopBar;
    this.TVQuestion = TVQuestion;
    this.TVValue = TVValue;
    this.TVX = TVX;
    this.TVY = TVY;
    this.animationView = animationView;
    this.horizontalProgressBar = horizontalProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root, which bind needs; with
    // true it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_level, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the inflated
      // root is already inside parent. A true flag with a null parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    // Lookups run in declaration order, so when several views are absent only the first in this
    // order is reported; for example, if TVX and TVY are both missing, the message names TVX.
    missingId: {
      id = R.id.BTN0;
      // findChildViewById takes its return type from the assignment, so a view of another class
      // under this id raises ClassCastException here instead of the missing-view error.
      Button BTN0 = ViewBindings.findChildViewById(rootView, id);
      if (BTN0 == null) {
        break missingId;
      }

      id = R.id.BTN1;
      Button BTN1 = ViewBindings.findChildViewById(rootView, id);
      if (BTN1 == null) {
        break missingId;
      }

      id = R.id.BTN2;
      Button BTN2 = ViewBindings.findChildViewById(rootView, id);
      if (BTN2 == null) {
        break missingId;
      }

      id = R.id.BTN3;
      Button BTN3 = ViewBindings.findChildViewById(rootView, id);
      if (BTN3 == null) {
        break missingId;
      }

      id = R.id.BTN4;
      Button BTN4 = ViewBindings.findChildViewById(rootView, id);
      if (BTN4 == null) {
        break missingId;
      }

      id = R.id.BTN5;
      Button BTN5 = ViewBindings.findChildViewById(rootView, id);
      if (BTN5 == null) {
        break missingId;
      }

      id = R.id.BTN6;
      Button BTN6 = ViewBindings.findChildViewById(rootView, id);
      if (BTN6 == null) {
        break missingId;
      }

      id = R.id.BTN7;
      Button BTN7 = ViewBindings.findChildViewById(rootView, id);
      if (BTN7 == null) {
        break missingId;
      }

      id = R.id.BTN8;
      Button BTN8 = ViewBindings.findChildViewById(rootView, id);
      if (BTN8 == null) {
        break missingId;
      }

      id = R.id.BTN9;
      Button BTN9 = ViewBindings.findChildViewById(rootView, id);
      if (BTN9 == null) {
        break missingId;
      }

      id = R.id.BTNDelete;
      ImageButton BTNDelete = ViewBindings.findChildViewById(rootView, id);
      if (BTNDelete == null) {
        break missingId;
      }

      id = R.id.BTNDot;
      Button BTNDot = ViewBindings.findChildViewById(rootView, id);
      if (BTNDot == null) {
        break missingId;
      }

      id = R.id.BTNMinus;
      Button BTNMinus = ViewBindings.findChildViewById(rootView, id);
      if (BTNMinus == null) {
        break missingId;
      }

      id = R.id.BTNPi;
      Button BTNPi = ViewBindings.findChildViewById(rootView, id);
      if (BTNPi == null) {
        break missingId;
      }

      id = R.id.IBTNValidate;
      ImageView IBTNValidate = ViewBindings.findChildViewById(rootView, id);
      if (IBTNValidate == null) {
        break missingId;
      }

      id = R.id.IVBack;
      ImageView IVBack = ViewBindings.findChildViewById(rootView, id);
      if (IVBack == null) {
        break missingId;
      }

      id = R.id.IVFirstStar;
      ImageView IVFirstStar = ViewBindings.findChildViewById(rootView, id);
      if (IVFirstStar == null) {
        break missingId;
      }

      id = R.id.IVNext;
      ImageView IVNext = ViewBindings.findChildViewById(rootView, id);
      if (IVNext == null) {
        break missingId;
      }

      id = R.id.IVRestart;
      ImageView IVRestart = ViewBindings.findChildViewById(rootView, id);
      if (IVRestart == null) {
        break missingId;
      }

      id = R.id.IVSecondStar;
      ImageView IVSecondStar = ViewBindings.findChildViewById(rootView, id);
      if (IVSecondStar == null) {
        break missingId;
      }

      id = R.id.IVUp;
      ImageView IVUp = ViewBindings.findChildViewById(rootView, id);
      if (IVUp == null) {
        break missingId;
      }

      id = R.id.LLAnswer;
      LinearLayout LLAnswer = ViewBindings.findChildViewById(rootView, id);
      if (LLAnswer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps R.id.LLAnswer; a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view exception.
      ConstraintLayout LLBackground = (ConstraintLayout) rootView;

      id = R.id.LLButtons;
      LinearLayout LLButtons = ViewBindings.findChildViewById(rootView, id);
      if (LLButtons == null) {
        break missingId;
      }

      id = R.id.LLCoordinate;
      LinearLayout LLCoordinate = ViewBindings.findChildViewById(rootView, id);
      if (LLCoordinate == null) {
        break missingId;
      }

      id = R.id.LLCoordinateSystem;
      LinearLayout LLCoordinateSystem = ViewBindings.findChildViewById(rootView, id);
      if (LLCoordinateSystem == null) {
        break missingId;
      }

      id = R.id.LLQuestion;
      LinearLayout LLQuestion = ViewBindings.findChildViewById(rootView, id);
      if (LLQuestion == null) {
        break missingId;
      }

      id = R.id.LLTopBar;
      LinearLayout LLTopBar = ViewBindings.findChildViewById(rootView, id);
      if (LLTopBar == null) {
        break missingId;
      }

      id = R.id.TVQuestion;
      TextView TVQuestion = ViewBindings.findChildViewById(rootView, id);
      if (TVQuestion == null) {
        break missingId;
      }

      id = R.id.TVValue;
      TextView TVValue = ViewBindings.findChildViewById(rootView, id);
      if (TVValue == null) {
        break missingId;
      }

      id = R.id.TVX;
      TextView TVX = ViewBindings.findChildViewById(rootView, id);
      if (TVX == null) {
        break missingId;
      }

      id = R.id.TVY;
      TextView TVY = ViewBindings.findChildViewById(rootView, id);
      if (TVY == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Like animation_view, this id uses underscores, so it does not match the field name.
      id = R.id.horizontal_ProgressBar;
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      // Reached only after all 33 lookups found a view. Arguments must follow the constructor
      // order; many share a type, so swapping two Buttons or two ImageViews would still compile
      // and silently bind the wrong view.
      return new FragmentLevelBinding((ConstraintLayout) rootView, BTN0, BTN1, BTN2, BTN3, BTN4,
          BTN5, BTN6, BTN7, BTN8, BTN9, BTNDelete, BTNDot, BTNMinus, BTNPi, IBTNValidate, IVBack,
          IVFirstStar, IVNext, IVRestart, IVSecondStar, IVUp, LLAnswer, LLBackground, LLButtons,
          LLCoordinate, LLCoordinateSystem, LLQuestion, LLTopBar, TVQuestion, TVValue, TVX, TVY,
          animationView, horizontalProgressBar);
    }
    // The name has the form "package:type/entry", for example "com.dratania.geometry:id/TVX". The
    // exception therefore names the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate and bind see the same NullPointerException type for a missing child, with
    // the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
