/*
 * Binds the views of the activity_decomposition layout to typed fields. The inflate overloads
 * inflate the layout and hand its root to bind, which looks up each id under that root. Only
 * animation_view, factorsRecycler and stepsContainer are required, and bind throws when one of
 * them is absent. The ten @Nullable fields stay null when the layout lacks their id.
 * containerLayout is the root view itself, so it and rootView are the same ConstraintLayout.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.fraction.R;
import com.dratania.fraction.view.CustomRecyclerView;
import com.dratania.fraction.view.ProgressBar;

public final class ActivityDecompositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @Nullable
  public final LinearLayout composerLayout;

  @Nullable
  public final TextView composerNumber;

  @NonNull
  public final ConstraintLayout containerLayout;

  @Nullable
  public final ProgressBar decomposeDeterminateBar;

  /**
   * Filled from the id decompose_layout. Several fields here are camel-case forms of snake-case
   * ids, so search for the id form when tracing where a view is declared.
   */
  @Nullable
  public final RelativeLayout decomposeLayout;

  @Nullable
  public final TextView draggedFactorText;

  @NonNull
  public final CustomRecyclerView factorsRecycler;

  @Nullable
  public final TextView numberToDecompose;

  @Nullable
  public final ImageView solutionImage;

  @Nullable
  public final ImageView star1;

  @Nullable
  public final ImageView star2;

  @NonNull
  public final LinearLayout stepsContainer;

  @Nullable
  public final ScrollView stepsScroll;

  private ActivityDecompositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @Nullable LinearLayout composerLayout,
      @Nullable TextView composerNumber, @NonNull ConstraintLayout containerLayout,
      @Nullable ProgressBar decomposeDeterminateBar, @Nullable RelativeLayout decomposeLayout,
      @Nullable TextView draggedFactorText, @NonNull CustomRecyclerView factorsRecycler,
      @Nullable TextView numberToDecompose, @Nullable ImageView solutionImage,
      @Nullable ImageView star1, @Nullable ImageView star2, @NonNull LinearLayout stepsContainer,
      @Nullable ScrollView stepsScroll) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.composerLayout = composerLayout;
    this.composerNumber = composerNumber;
    this.containerLayout = containerLayout;
    this.decomposeDeterminateBar = decomposeDeterminateBar;
    this.decomposeLayout = decomposeLayout;
    this.draggedFactorText = draggedFactorText;
    this.factorsRecycler = factorsRecycler;
    this.numberToDecompose = numberToDecompose;
    this.solutionImage = solutionImage;
    this.star1 = star1;
    this.star2 = star2;
    this.stepsContainer = stepsContainer;
    this.stepsScroll = stepsScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecompositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params here; attaching happens through addView
    // below. attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_decomposition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecompositionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id before searching, so a break out of this labeled block leaves id
    // holding the first required view that was not found. Nothing after the block runs on success,
    // because the return inside it exits first.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.composerLayout;
      LinearLayout composerLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.composerNumber;
      TextView composerNumber = ViewBindings.findChildViewById(rootView, id);

      // The inflated root must be a ConstraintLayout, or this cast and the one in the return throw
      // a ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.decomposeDeterminateBar;
      ProgressBar decomposeDeterminateBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.decompose_layout;
      // Can come back null. Unlike factorsRecycler, no check follows, and the instance is still
      // built.
      RelativeLayout decomposeLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.dragged_factor_text;
      TextView draggedFactorText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.factorsRecycler;
      CustomRecyclerView factorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (factorsRecycler == null) {
        break missingId;
      }

      id = R.id.number_to_decompose;
      TextView numberToDecompose = ViewBindings.findChildViewById(rootView, id);

      id = R.id.solutionImage;
      ImageView solutionImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);

      id = R.id.stepsContainer;
      LinearLayout stepsContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsContainer == null) {
        break missingId;
      }

      id = R.id.steps_scroll;
      ScrollView stepsScroll = ViewBindings.findChildViewById(rootView, id);

      return new ActivityDecompositionBinding((ConstraintLayout) rootView, animationView,
          composerLayout, composerNumber, containerLayout, decomposeDeterminateBar,
          decomposeLayout, draggedFactorText, factorsRecycler, numberToDecompose, solutionImage,
          star1, star2, stepsContainer, stepsScroll);
    }
    // Resolves the failing id to its resource name, so a layout without stepsContainer produces a
    // message naming that entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
