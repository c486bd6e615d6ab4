/*
 * Binds the views of the activity_fraction_addition layout to typed fields. The inflate overloads
 * inflate the layout and hand its root to bind, which looks up every id under that root. Seven
 * views are required, including decomposeDeterminateBar and validComparison, and bind throws when
 * any of them is absent. Only horizontalScrollView, relativeLyout and solutionImage may be null.
 * containerLayout is the root itself.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.fraction.R;
import com.dratania.fraction.view.CanvasDrawable;
import com.dratania.fraction.view.CustomRecyclerView;
import com.dratania.fraction.view.HScroll;
import com.dratania.fraction.view.ProgressBar;

public final class ActivityFractionAdditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CanvasDrawable canvasDrawable;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Required: bind breaks out when this id is absent, so a built binding never holds null here.
   */
  @NonNull
  public final ProgressBar decomposeDeterminateBar;

  @NonNull
  public final CustomRecyclerView factorsRecycler;

  @NonNull
  public final LinearLayout fractionsContainer;

  /**
   * Null when the layout has no horizontalScrollView id. Callers must check it before use.
   */
  @Nullable
  public final HScroll horizontalScrollView;

  @Nullable
  public final RelativeLayout relativeLyout;

  @Nullable
  public final ImageView solutionImage;

  @NonNull
  public final LinearLayout stepsContainer;

  @NonNull
  public final ImageView validComparison;

  private ActivityFractionAdditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CanvasDrawable canvasDrawable,
      @NonNull ConstraintLayout containerLayout, @NonNull ProgressBar decomposeDeterminateBar,
      @NonNull CustomRecyclerView factorsRecycler, @NonNull LinearLayout fractionsContainer,
      @Nullable HScroll horizontalScrollView, @Nullable RelativeLayout relativeLyout,
      @Nullable ImageView solutionImage, @NonNull LinearLayout stepsContainer,
      @NonNull ImageView validComparison) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.canvasDrawable = canvasDrawable;
    this.containerLayout = containerLayout;
    this.decomposeDeterminateBar = decomposeDeterminateBar;
    this.factorsRecycler = factorsRecycler;
    this.fractionsContainer = fractionsContainer;
    this.horizontalScrollView = horizontalScrollView;
    this.relativeLyout = relativeLyout;
    this.solutionImage = solutionImage;
    this.stepsContainer = stepsContainer;
    this.validComparison = validComparison;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFractionAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFractionAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root the parent's layout params without
    // attaching it; addView below does that. attachToParent set to true with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_fraction_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFractionAdditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so when a required view is missing, the break leaves
    // the failing id in place for the message after the block.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.canvasDrawable;
      CanvasDrawable canvasDrawable = ViewBindings.findChildViewById(rootView, id);
      if (canvasDrawable == null) {
        break missingId;
      }

      // The root doubles as the container, so a root that is not a ConstraintLayout throws a
      // ClassCastException here.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.decomposeDeterminateBar;
      ProgressBar decomposeDeterminateBar = ViewBindings.findChildViewById(rootView, id);
      // This progress bar is required in this layout: its absence ends bind with an exception
      // naming decomposeDeterminateBar.
      if (decomposeDeterminateBar == null) {
        break missingId;
      }

      id = R.id.factorsRecycler;
      CustomRecyclerView factorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (factorsRecycler == null) {
        break missingId;
      }

      id = R.id.fractionsContainer;
      LinearLayout fractionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fractionsContainer == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HScroll horizontalScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.relativeLyout;
      RelativeLayout relativeLyout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.solutionImage;
      ImageView solutionImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.validComparison;
      ImageView validComparison = ViewBindings.findChildViewById(rootView, id);
      // validComparison is the last required check. Passing it means every @NonNull argument below
      // is non-null.
      if (validComparison == null) {
        break missingId;
      }

      return new ActivityFractionAdditionBinding((ConstraintLayout) rootView, animationView,
          canvasDrawable, containerLayout, decomposeDeterminateBar, factorsRecycler,
          fractionsContainer, horizontalScrollView, relativeLyout, solutionImage, stepsContainer,
          validComparison);
    }
    // Converts the failing id to its resource name for the message, so a missing validComparison
    // is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
