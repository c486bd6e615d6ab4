/*
 * Holds typed references to the views of the equation-screen layout, looked up once so code reads
 * them as final fields. A caller gets an instance from one of the inflate methods, which inflate
 * the layout and pass its root to bind, or calls bind on a root inflated elsewhere. bind searches
 * for each child view by id in a fixed order. It builds the binding only when all are found, and
 * otherwise throws for the first one that is absent, so a returned binding holds every one of
 * these views.
 */
package com.dratania.equation.databinding;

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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.dratania.equation.R;
import com.dratania.equation.view.CanvasDrawable;
import com.dratania.equation.view.HScroll;
import com.dratania.equation.view.VScroll;

public final class ActivityEquationBinding implements ViewBinding {
  /**
   * The inflated layout's root. getRoot returns it, and mainscreen refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout equationLayout;

  @NonNull
  public final ImageView equationSolvedImage;

  @NonNull
  public final Button exchangeSigns;

  @NonNull
  public final ImageView handpointing;

  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  @NonNull
  public final HScroll horizontalScroll;

  @NonNull
  public final CanvasDrawable mainContainerLayout;

  @NonNull
  public final ImageView mainMenuToolbar;

  /**
   * Same view as rootView, exposed under the root's own id name; both come from casting the bound
   * root in bind.
   */
  @NonNull
  public final ConstraintLayout mainscreen;

  @NonNull
  public final TextView movesCount;

  @NonNull
  public final ImageView nextEquationToolbar;

  @NonNull
  public final LinearLayout preMove;

  @NonNull
  public final ImageView reloadEquatioToolbar;

  @NonNull
  public final ImageButton swapButton;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ImageView undoEquationToolbar;

  @NonNull
  public final VScroll verticalScroll;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so each argument
   * is non-null.
   */
  private ActivityEquationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull LinearLayout equationLayout,
      @NonNull ImageView equationSolvedImage, @NonNull Button exchangeSigns,
      @NonNull ImageView handpointing, @NonNull HorizontalProgressBar horizontalProgressBar,
      @NonNull HScroll horizontalScroll, @NonNull CanvasDrawable mainContainerLayout,
      @NonNull ImageView mainMenuToolbar, @NonNull ConstraintLayout mainscreen,
      @NonNull TextView movesCount, @NonNull ImageView nextEquationToolbar,
      @NonNull LinearLayout preMove, @NonNull ImageView reloadEquatioToolbar,
      @NonNull ImageButton swapButton, @NonNull Toolbar toolBar,
      @NonNull ImageView undoEquationToolbar, @NonNull VScroll verticalScroll) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.equationLayout = equationLayout;
    this.equationSolvedImage = equationSolvedImage;
    this.exchangeSigns = exchangeSigns;
    this.handpointing = handpointing;
    this.horizontalProgressBar = horizontalProgressBar;
    this.horizontalScroll = horizontalScroll;
    this.mainContainerLayout = mainContainerLayout;
    this.mainMenuToolbar = mainMenuToolbar;
    this.mainscreen = mainscreen;
    this.movesCount = movesCount;
    this.nextEquationToolbar = nextEquationToolbar;
    this.preMove = preMove;
    this.reloadEquatioToolbar = reloadEquatioToolbar;
    this.swapButton = swapButton;
    this.toolBar = toolBar;
    this.undoEquationToolbar = undoEquationToolbar;
    this.verticalScroll = verticalScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attaching; the caller must place getRoot() in a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always done separately below, and attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_equation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEquationBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first view that is missing
    int id;
    missingId: {
      // Each lookup stores its id in id before searching, so after a break id names exactly the
      // view that failed, and views after it are never searched. For example, if handpointing is
      // missing, the first four lookups succeed, id holds R.id.handpointing and the exception
      // names it.
      id = R.id.animation_view;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of breaking.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.equationLayout;
      LinearLayout equationLayout = ViewBindings.findChildViewById(rootView, id);
      if (equationLayout == null) {
        break missingId;
      }

      id = R.id.equationSolvedImage;
      ImageView equationSolvedImage = ViewBindings.findChildViewById(rootView, id);
      if (equationSolvedImage == null) {
        break missingId;
      }

      id = R.id.exchangeSigns;
      Button exchangeSigns = ViewBindings.findChildViewById(rootView, id);
      if (exchangeSigns == null) {
        break missingId;
      }

      id = R.id.handpointing;
      ImageView handpointing = ViewBindings.findChildViewById(rootView, id);
      if (handpointing == null) {
        break missingId;
      }

      id = R.id.horizontal_ProgressBar;
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.horizontalScroll;
      HScroll horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = R.id.mainContainerLayout;
      CanvasDrawable mainContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainContainerLayout == null) {
        break missingId;
      }

      id = R.id.mainMenuToolbar;
      ImageView mainMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuToolbar == null) {
        break missingId;
      }

      // The root is not searched for but cast directly, so the layout's root must be a
      // ConstraintLayout. This step sits between the lookups but cannot trigger a break.
      ConstraintLayout mainscreen = (ConstraintLayout) rootView;

      id = R.id.movesCount;
      TextView movesCount = ViewBindings.findChildViewById(rootView, id);
      if (movesCount == null) {
        break missingId;
      }

      id = R.id.nextEquationToolbar;
      ImageView nextEquationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nextEquationToolbar == null) {
        break missingId;
      }

      id = R.id.preMove;
      LinearLayout preMove = ViewBindings.findChildViewById(rootView, id);
      if (preMove == null) {
        break missingId;
      }

      id = R.id.reloadEquatioToolbar;
      ImageView reloadEquatioToolbar = ViewBindings.findChildViewById(rootView, id);
      if (reloadEquatioToolbar == null) {
        break missingId;
      }

      id = R.id.swapButton;
      ImageButton swapButton = ViewBindings.findChildViewById(rootView, id);
      if (swapButton == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.undoEquationToolbar;
      ImageView undoEquationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (undoEquationToolbar == null) {
        break missingId;
      }

      id = R.id.verticalScroll;
      VScroll verticalScroll = ViewBindings.findChildViewById(rootView, id);
      if (verticalScroll == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root is cast again for the rootView
      // parameter, giving the same object as mainscreen.
      return new ActivityEquationBinding((ConstraintLayout) rootView, animationView, equationLayout,
          equationSolvedImage, exchangeSigns, handpointing, horizontalProgressBar, horizontalScroll,
          mainContainerLayout, mainMenuToolbar, mainscreen, movesCount, nextEquationToolbar,
          preMove, reloadEquatioToolbar, swapButton, toolBar, undoEquationToolbar, verticalScroll);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, instead of later
    // through a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
