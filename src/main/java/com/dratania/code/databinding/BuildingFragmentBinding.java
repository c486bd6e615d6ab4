/*
 * Bundles the views of the building_fragment layout into one object with a typed field per view,
 * so callers need no lookups of their own. An instance comes from either inflate overload, which
 * inflates the layout and hands its root to bind, or from calling bind directly on a root that is
 * already inflated. bind resolves each required id under that root in a fixed order and builds the
 * object only when every one is found. The first id that cannot be found stops it with an
 * exception naming that id. The fields are final, so a binding always refers to the views of the
 * one root it was built from.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.code.Games1D.PlayLayout;
import com.dratania.code.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * The constructor is private, so an instance can only come from bind, and every public field
 * therefore holds a view that bind found and checked for null.
 */
public final class BuildingFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the one method the ViewBinding interface
   * requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton bottombunBtn;

  @NonNull
  public final ImageButton cheeseBtn;

  @NonNull
  public final LinearLayout exercise;

  @NonNull
  public final ImageButton forwordButton;

  @NonNull
  public final LinearLayout gameLayout;

  /**
   * Declared as the app's PlayLayout type. The lookup result is assigned to this type, so a view
   * of another class carrying this id would fail with a ClassCastException inside bind rather than
   * with the missing-view exception.
   */
  @NonNull
  public final PlayLayout greenLayout;

  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  @NonNull
  public final ImageButton lettuceBtn;

  @NonNull
  public final ImageButton meatBtn;

  @NonNull
  public final ImageButton mirrorBtn;

  /**
   * Declared as a CardView here, while BurgerFragmentBinding binds the same id as a
   * RelativeLayout, so the field type follows whatever each layout file declares for that id.
   */
  @NonNull
  public final CardView mirrorBtnView;

  @NonNull
  public final ImageButton repeatBtn;

  @NonNull
  public final CardView repeatBtnView;

  @NonNull
  public final TextView repeatCountTextview;

  @NonNull
  public final ImageButton resetButton;

  @NonNull
  public final LinearLayout solution;

  @NonNull
  public final ScrollView solutionScrollView;

  @NonNull
  public final ImageButton tomatoBtn;

  @NonNull
  public final CardView toolsCardView;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ImageButton topbunBtn;

  @NonNull
  public final ImageButton upButton;

  /**
   * Only stores the views and performs no checks of its own. It relies on bind having already
   * rejected any null lookup.
   */
  private BuildingFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton bottombunBtn,
      @NonNull ImageButton cheeseBtn, @NonNull LinearLayout exercise,
      @NonNull ImageButton forwordButton, @NonNull LinearLayout gameLayout,
      @NonNull PlayLayout greenLayout, @NonNull HorizontalProgressBar horizontalProgressBar,
      @NonNull ImageButton lettuceBtn, @NonNull ImageButton meatBtn, @NonNull ImageButton mirrorBtn,
      @NonNull CardView mirrorBtnView, @NonNull ImageButton repeatBtn,
      @NonNull CardView repeatBtnView, @NonNull TextView repeatCountTextview,
      @NonNull ImageButton resetButton, @NonNull LinearLayout solution,
      @NonNull ScrollView solutionScrollView, @NonNull ImageButton tomatoBtn,
      @NonNull CardView toolsCardView, @NonNull RelativeLayout topPanel,
      @NonNull ImageButton topbunBtn, @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottombunBtn = bottombunBtn;
    this.cheeseBtn = cheeseBtn;
    this.exercise = exercise;
    this.forwordButton = forwordButton;
    this.gameLayout = gameLayout;
    this.greenLayout = greenLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.lettuceBtn = lettuceBtn;
    this.meatBtn = meatBtn;
    this.mirrorBtn = mirrorBtn;
    this.mirrorBtnView = mirrorBtnView;
    this.repeatBtn = repeatBtn;
    this.repeatBtnView = repeatBtnView;
    this.repeatCountTextview = repeatCountTextview;
    this.resetButton = resetButton;
    this.solution = solution;
    this.solutionScrollView = solutionScrollView;
    this.tomatoBtn = tomatoBtn;
    this.toolsCardView = toolsCardView;
    this.topPanel = topPanel;
    this.topbunBtn = topbunBtn;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root that was passed to bind, so adding this view to a container shows all
    // of the bound views with it.
    return rootView;
  }

  @NonNull
  public static BuildingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container, and the caller
    // must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuildingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to the inflater only so it can build layout params for the root. Attaching
    // is done separately below, so the view is added exactly once. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.building_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the freshly inflated root, whether or not that root was added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BuildingFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to one shared error path. id always holds the
    // last id tried, so the error names the first view that could not be found.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // triggers the break.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottombun_btn;
      ImageButton bottombunBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottombunBtn == null) {
        break missingId;
      }

      id = R.id.cheese_btn;
      ImageButton cheeseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cheeseBtn == null) {
        break missingId;
      }

      id = R.id.exercise;
      LinearLayout exercise = ViewBindings.findChildViewById(rootView, id);
      if (exercise == null) {
        break missingId;
      }

      id = R.id.forword_button;
      ImageButton forwordButton = ViewBindings.findChildViewById(rootView, id);
      if (forwordButton == null) {
        break missingId;
      }

      id = R.id.gameLayout;
      LinearLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.greenLayout;
      PlayLayout greenLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_ProgressBar;
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.lettuce_btn;
      ImageButton lettuceBtn = ViewBindings.findChildViewById(rootView, id);
      if (lettuceBtn == null) {
        break missingId;
      }

      id = R.id.meat_btn;
      ImageButton meatBtn = ViewBindings.findChildViewById(rootView, id);
      if (meatBtn == null) {
        break missingId;
      }

      id = R.id.mirror_btn;
      ImageButton mirrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (mirrorBtn == null) {
        break missingId;
      }

      id = R.id.mirror_btn_view;
      CardView mirrorBtnView = ViewBindings.findChildViewById(rootView, id);
      if (mirrorBtnView == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      ImageButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.repeat_btn_view;
      CardView repeatBtnView = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtnView == null) {
        break missingId;
      }

      id = R.id.repeat_count_textview;
      TextView repeatCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (repeatCountTextview == null) {
        break missingId;
      }

      id = R.id.reset_button;
      ImageButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.solution;
      LinearLayout solution = ViewBindings.findChildViewById(rootView, id);
      if (solution == null) {
        break missingId;
      }

      id = R.id.solutionScrollView;
      ScrollView solutionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (solutionScrollView == null) {
        break missingId;
      }

      id = R.id.tomato_btn;
      ImageButton tomatoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tomatoBtn == null) {
        break missingId;
      }

      id = R.id.toolsCardView;
      CardView toolsCardView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardView == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topbun_btn;
      ImageButton topbunBtn = ViewBindings.findChildViewById(rootView, id);
      if (topbunBtn == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageButton upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded. The root itself is cast to FrameLayout, so a
      // layout whose root is another view type fails here with a ClassCastException.
      return new BuildingFragmentBinding((FrameLayout) rootView, animationView, bottombunBtn,
          cheeseBtn, exercise, forwordButton, gameLayout, greenLayout, horizontalProgressBar,
          lettuceBtn, meatBtn, mirrorBtn, mirrorBtnView, repeatBtn, repeatBtnView,
          repeatCountTextview, resetButton, solution, solutionScrollView, tomatoBtn, toolsCardView,
          topPanel, topbunBtn, upButton);
    }
    // Example: if animation_view and bottombun_btn are found but cheese_btn is not, id is
    // R.id.cheese_btn, and the message ends with its full resource name, in the form
    // package:id/cheese_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
