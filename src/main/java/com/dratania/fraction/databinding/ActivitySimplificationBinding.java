/*
 * Binds the views of the activity_simplification layout to fields, split into required views,
 * which must be present, and optional views, which are left null when the layout lacks them.
 * inflate hands the new root to bind, which checks the required views in order and throws at the
 * first missing one, naming it. The optional views are looked up without any check, so their
 * absence never stops binding. The root is a ConstraintLayout that also serves as containerLayout.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.fraction.R;
import com.dratania.fraction.view.CanvasDrawable;
import com.dratania.fraction.view.CustomRecyclerView;
import com.dratania.fraction.view.ProgressBar;

public final class ActivitySimplificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CanvasDrawable canvasDrawable;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * May be null; bind does not check it, so callers must test for null before use. The same holds
   * for scrollView, solutionImage, star1 and star2.
   */
  @Nullable
  public final ProgressBar decomposeDeterminateBar;

  @NonNull
  public final CustomRecyclerView factorsRecycler;

  @NonNull
  public final LinearLayout fractionsContainer;

  @Nullable
  public final ScrollView scrollView;

  @Nullable
  public final ImageView solutionImage;

  @Nullable
  public final ImageView star1;

  @Nullable
  public final ImageView star2;

  @NonNull
  public final LinearLayout stepsContainer;

  /**
   * Private, so instances come only from bind; the Nullable parameters may carry null, the NonNull
   * ones have been checked.
   */
  private ActivitySimplificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull CanvasDrawable canvasDrawable,
      @NonNull ConstraintLayout containerLayout,
      @Nullable ProgressBar decomposeDeterminateBar, @NonNull CustomRecyclerView factorsRecycler,
      @NonNull LinearLayout fractionsContainer, @Nullable ScrollView scrollView,
      @Nullable ImageView solutionImage, @Nullable ImageView star1, @Nullable ImageView star2,
      @NonNull LinearLayout stepsContainer) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.canvasDrawable = canvasDrawable;
    this.containerLayout = containerLayout;
    this.decomposeDeterminateBar = decomposeDeterminateBar;
    this.factorsRecycler = factorsRecycler;
    this.fractionsContainer = fractionsContainer;
    this.scrollView = scrollView;
    this.solutionImage = solutionImage;
    this.star1 = star1;
    this.star2 = star2;
    this.stepsContainer = stepsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root rather than the parent;
    // attaching, if asked, is done afterwards with addView.
    View root = inflater.inflate(R.layout.activity_simplification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplificationBinding bind(@NonNull View rootView) {
    // On a missing required view, break out with id holding that view's ID.
    int id;
    missingId: {
      // Worked case: if animation_view and canvasDrawable are found but factorsRecycler is absent,
      // id holds R.id.factorsRecycler when the block is left and the exception names it.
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

      // The root itself, cast rather than looked up; a root of another type fails here with
      // ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The ID is passed directly instead of through id, so id keeps the last required ID, and a
      // null result is stored rather than aborting the bind.
      ProgressBar decomposeDeterminateBar = ViewBindings.findChildViewById(rootView, R.id.decomposeDeterminateBar);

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

      // Like decomposeDeterminateBar, these four views are optional: looked up without assigning
      // id and stored even when null.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);

      ImageView solutionImage = ViewBindings.findChildViewById(rootView, R.id.solutionImage);

      ImageView star1 = ViewBindings.findChildViewById(rootView, R.id.star1);

      ImageView star2 = ViewBindings.findChildViewById(rootView, R.id.star2);

      // The last required check; stepsContainer must be present even when every optional view is
      // missing.
      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      return new ActivitySimplificationBinding((ConstraintLayout) rootView, animationView,
          canvasDrawable, containerLayout, decomposeDeterminateBar, factorsRecycler,
          fractionsContainer, scrollView, solutionImage, star1, star2, stepsContainer);
    }
    // getResourceName returns the full "package:type/entry" name, so the message identifies the
    // view's ID exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
