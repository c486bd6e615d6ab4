/*
 * Binds the views of the activity_addition layout to typed fields in one pass. Either inflate
 * overload inflates the layout and passes its root to bind, which looks up each id under that root
 * and builds the instance. Five views are required, and bind throws when one of them is absent.
 * The five fields marked @Nullable stay null when the inflated layout lacks their id, so callers
 * must check them. rootView and containerLayout are the same object, the layout's ConstraintLayout
 * root.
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

public final class ActivityAdditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CanvasDrawable canvasDrawable;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Can be null, because bind builds the binding without this id.
   */
  @Nullable
  public final ProgressBar decomposeDeterminateBar;

  @NonNull
  public final CustomRecyclerView factorsRecycler;

  @NonNull
  public final LinearLayout fractionsContainer;

  @Nullable
  public final HScroll horizontalScrollView;

  @Nullable
  public final RelativeLayout relativeLyout;

  @Nullable
  public final ImageView solutionImage;

  @NonNull
  public final LinearLayout stepsContainer;

  @Nullable
  public final ImageView validComparison;

  private ActivityAdditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CanvasDrawable canvasDrawable,
      @NonNull ConstraintLayout containerLayout, @Nullable ProgressBar decomposeDeterminateBar,
      @NonNull CustomRecyclerView factorsRecycler, @NonNull LinearLayout fractionsContainer,
      @Nullable HScroll horizontalScrollView, @Nullable RelativeLayout relativeLyout,
      @Nullable ImageView solutionImage, @NonNull LinearLayout stepsContainer,
      @Nullable ImageView validComparison) {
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
  public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the parent's layout params while attachment
    // is left to the explicit addView below. Passing attachToParent as true with a null parent
    // fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first missing
    // required view (animation_view, canvasDrawable, factorsRecycler, fractionsContainer or
    // stepsContainer). The code after the block then reports it.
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

      // The root itself is the container, so the inflated root must be a ConstraintLayout or this
      // cast throws a ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.decomposeDeterminateBar;
      // No check follows this lookup, so a missing id here leaves the field null instead of
      // stopping the bind.
      ProgressBar decomposeDeterminateBar = ViewBindings.findChildViewById(rootView, id);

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

      return new ActivityAdditionBinding((ConstraintLayout) rootView, animationView, canvasDrawable,
          containerLayout, decomposeDeterminateBar, factorsRecycler, fractionsContainer,
          horizontalScrollView, relativeLyout, solutionImage, stepsContainer, validComparison);
    }
    // Turns the numeric id into its resource name so the message says which view is missing, for
    // example the stepsContainer entry when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
