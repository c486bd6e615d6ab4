/*
 * Holds typed references to the views of the pizza_fragment layout: a RelativeLayout root with
 * buttons, text views, grids, cards and panels, including a Lottie animation, a PlayLayout and a
 * HorizontalProgressBar. Callers either use an inflate overload, which inflates the layout and
 * passes the new root to bind, or call bind on a root they already have. bind looks up each
 * required id under the root in a fixed order. It then either returns a fully populated instance
 * or throws naming the first id it could not find. The fields are final, so an instance keeps
 * pointing at one view tree.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.code.Games2D.PlayLayout;
import com.dratania.code.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * Instances come only from bind through the private constructor, and bind constructs only after
 * every lookup succeeded, so no public field is ever null.
 */
public final class PizzaFragmentBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which narrows ViewBinding's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton bulbBtn;

  @NonNull
  public final ImageButton downButton;

  @NonNull
  public final TextView downTextview;

  /**
   * exercise and solution are both GridLayouts, so the compiler cannot catch them being exchanged
   * in the constructor call.
   */
  @NonNull
  public final GridLayout exercise;

  @NonNull
  public final ImageButton forwordButton;

  /**
   * Declared as the project's PlayLayout class, so the view under the greenLayout id must be a
   * PlayLayout or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final PlayLayout greenLayout;

  /**
   * Declared as the HorizontalProgressBar from the com.dratania.common package; the same type rule
   * as for greenLayout applies to its id.
   */
  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  @NonNull
  public final ImageButton leafBtn;

  @NonNull
  public final ImageButton leftButton;

  /**
   * Each of the up, down, left and right directions has both an ImageButton and a TextView field,
   * bound from separate ids.
   */
  @NonNull
  public final TextView leftTextview;

  @NonNull
  public final ImageButton mirrorBtn;

  @NonNull
  public final CardView mirrorBtnView;

  @NonNull
  public final ImageButton mushroomBtn;

  @NonNull
  public final LinearLayout navContainer;

  @NonNull
  public final ImageButton olivesBtn;

  @NonNull
  public final ImageView overFlowImage1;

  @NonNull
  public final ImageView overFlowImage2;

  @NonNull
  public final LinearLayout overFlowInfo1;

  @NonNull
  public final LinearLayout overFlowInfo2;

  @NonNull
  public final TextView overFlowSteps1;

  @NonNull
  public final TextView overFlowSteps2;

  @NonNull
  public final RelativeLayout overFlowView;

  @NonNull
  public final ImageButton pepperBtn;

  @NonNull
  public final ImageButton repeatBtn;

  /**
   * Here repeatBtnView is a child found by its own id, whereas in MirrorButtonBinding the field of
   * that name is the root card itself.
   */
  @NonNull
  public final CardView repeatBtnView;

  @NonNull
  public final TextView repeatCountTextview;

  @NonNull
  public final ImageButton resetButton;

  @NonNull
  public final ImageButton rightButton;

  @NonNull
  public final TextView rightTextview;

  /**
   * Rotate, repeat and mirror each have a button plus a CardView; rotate and repeat also have a
   * TextView.
   */
  @NonNull
  public final ImageButton rotateBtn;

  @NonNull
  public final CardView rotateBtnView;

  @NonNull
  public final TextView rotateTextview;

  @NonNull
  public final ImageButton salamiBtn;

  @NonNull
  public final GridLayout solution;

  @NonNull
  public final RelativeLayout solutionArea;

  @NonNull
  public final CardView toolsCardView;

  @NonNull
  public final LinearLayout toolsLayout;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ImageButton upButton;

  @NonNull
  public final TextView upTextview;

  /**
   * Parameter order matches field order, and bind's argument list must keep it exactly; many
   * parameters share a type (ImageButton, TextView, CardView), so a swap would still compile but
   * wire the wrong view.
   */
  private PizzaFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton backButton,
      @NonNull ImageButton bulbBtn, @NonNull ImageButton downButton,
      @NonNull TextView downTextview, @NonNull GridLayout exercise,
      @NonNull ImageButton forwordButton, @NonNull PlayLayout greenLayout,
      @NonNull HorizontalProgressBar horizontalProgressBar, @NonNull ImageButton leafBtn,
      @NonNull ImageButton leftButton, @NonNull TextView leftTextview, @NonNull ImageButton mirrorBtn,
      @NonNull CardView mirrorBtnView, @NonNull ImageButton mushroomBtn,
      @NonNull LinearLayout navContainer, @NonNull ImageButton olivesBtn,
      @NonNull ImageView overFlowImage1, @NonNull ImageView overFlowImage2,
      @NonNull LinearLayout overFlowInfo1, @NonNull LinearLayout overFlowInfo2,
      @NonNull TextView overFlowSteps1, @NonNull TextView overFlowSteps2,
      @NonNull RelativeLayout overFlowView, @NonNull ImageButton pepperBtn,
      @NonNull ImageButton repeatBtn, @NonNull CardView repeatBtnView,
      @NonNull TextView repeatCountTextview, @NonNull ImageButton resetButton,
      @NonNull ImageButton rightButton, @NonNull TextView rightTextview,
      @NonNull ImageButton rotateBtn, @NonNull CardView rotateBtnView,
      @NonNull TextView rotateTextview, @NonNull ImageButton salamiBtn,
      @NonNull GridLayout solution, @NonNull RelativeLayout solutionArea,
      @NonNull CardView toolsCardView, @NonNull LinearLayout toolsLayout,
      @NonNull RelativeLayout topPanel, @NonNull ImageButton upButton,
      @NonNull TextView upTextview) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.backButton = backButton;
    this.bulbBtn = bulbBtn;
    this.downButton = downButton;
    this.downTextview = downTextview;
    this.exercise = exercise;
    this.forwordButton = forwordButton;
    this.greenLayout = greenLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.leafBtn = leafBtn;
    this.leftButton = leftButton;
    this.leftTextview = leftTextview;
    this.mirrorBtn = mirrorBtn;
    this.mirrorBtnView = mirrorBtnView;
    this.mushroomBtn = mushroomBtn;
    this.navContainer = navContainer;
    this.olivesBtn = olivesBtn;
    this.overFlowImage1 = overFlowImage1;
    this.overFlowImage2 = overFlowImage2;
    this.overFlowInfo1 = overFlowInfo1;
    this.overFlowInfo2 = overFlowInfo2;
    this.overFlowSteps1 = overFlowSteps1;
    this.overFlowSteps2 = overFlowSteps2;
    this.overFlowView = overFlowView;
    this.pepperBtn = pepperBtn;
    this.repeatBtn = repeatBtn;
    this.repeatBtnView = repeatBtnView;
    this.repeatCountTextview = repeatCountTextview;
    this.resetButton = resetButton;
    this.rightButton = rightButton;
    this.rightTextview = rightTextview;
    this.rotateBtn = rotateBtn;
    this.rotateBtnView = rotateBtnView;
    this.rotateTextview = rotateTextview;
    this.salamiBtn = salamiBtn;
    this.solution = solution;
    this.solutionArea = solutionArea;
    this.toolsCardView = toolsCardView;
    this.toolsLayout = toolsLayout;
    this.topPanel = topPanel;
    this.upButton = upButton;
    this.upTextview = upTextview;
  }

  /**
   * Callers get the RelativeLayout without casting; it is the same object bind received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PizzaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PizzaFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can create matching layout params; attaching is
    // done by addView below, so attachToParent true also requires a non-null parent.
    View root = inflater.inflate(R.layout.pizza_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown while the
    // root already sits in the parent.
    return bind(root);
  }

  /**
   * Accepts any root whose descendants carry the required ids; the root itself must also be a
   * RelativeLayout because of the cast at construction.
   */
  @NonNull
  public static PizzaFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed check jumps to one shared error path after the block; id is reassigned before
    // each lookup, so after a break it holds exactly the id that just failed.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the id is absent. Its result is cast to the declared type, so a view with the right
      // id but a different class throws ClassCastException instead of reaching the null check.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // Lookups follow alphabetical order of the field names; with several ids missing, the
      // message names whichever comes first in this sequence.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bulb_btn;
      ImageButton bulbBtn = ViewBindings.findChildViewById(rootView, id);
      if (bulbBtn == null) {
        break missingId;
      }

      id = R.id.down_button;
      ImageButton downButton = ViewBindings.findChildViewById(rootView, id);
      if (downButton == null) {
        break missingId;
      }

      id = R.id.down_textview;
      TextView downTextview = ViewBindings.findChildViewById(rootView, id);
      if (downTextview == null) {
        break missingId;
      }

      id = R.id.exercise;
      GridLayout exercise = ViewBindings.findChildViewById(rootView, id);
      if (exercise == null) {
        break missingId;
      }

      id = R.id.forword_button;
      ImageButton forwordButton = ViewBindings.findChildViewById(rootView, id);
      if (forwordButton == null) {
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

      id = R.id.leaf_btn;
      ImageButton leafBtn = ViewBindings.findChildViewById(rootView, id);
      if (leafBtn == null) {
        break missingId;
      }

      id = R.id.left_button;
      ImageButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.left_textview;
      TextView leftTextview = ViewBindings.findChildViewById(rootView, id);
      if (leftTextview == null) {
        break missingId;
      }

      id = R.id.mirror_btn;
      ImageButton mirrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (mirrorBtn == null) {
        break missingId;
      }

      id = R.id.mirror_btn_view;
      // The card and the button are checked under separate ids; removing either one from the
      // layout makes bind fail.
      CardView mirrorBtnView = ViewBindings.findChildViewById(rootView, id);
      if (mirrorBtnView == null) {
        break missingId;
      }

      id = R.id.mushroom_btn;
      ImageButton mushroomBtn = ViewBindings.findChildViewById(rootView, id);
      if (mushroomBtn == null) {
        break missingId;
      }

      id = R.id.navContainer;
      LinearLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

      id = R.id.olives_btn;
      ImageButton olivesBtn = ViewBindings.findChildViewById(rootView, id);
      if (olivesBtn == null) {
        break missingId;
      }

      // The overflow views come in numbered pairs (image, info and steps for 1 and 2); each is
      // required on its own, so the layout must keep both sets.
      id = R.id.overFlowImage1;
      ImageView overFlowImage1 = ViewBindings.findChildViewById(rootView, id);
      if (overFlowImage1 == null) {
        break missingId;
      }

      id = R.id.overFlowImage2;
      ImageView overFlowImage2 = ViewBindings.findChildViewById(rootView, id);
      if (overFlowImage2 == null) {
        break missingId;
      }

      id = R.id.overFlowInfo1;
      LinearLayout overFlowInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (overFlowInfo1 == null) {
        break missingId;
      }

      id = R.id.overFlowInfo2;
      LinearLayout overFlowInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (overFlowInfo2 == null) {
        break missingId;
      }

      id = R.id.overFlowSteps1;
      TextView overFlowSteps1 = ViewBindings.findChildViewById(rootView, id);
      if (overFlowSteps1 == null) {
        break missingId;
      }

      id = R.id.overFlowSteps2;
      TextView overFlowSteps2 = ViewBindings.findChildViewById(rootView, id);
      if (overFlowSteps2 == null) {
        break missingId;
      }

      id = R.id.overFlowView;
      RelativeLayout overFlowView = ViewBindings.findChildViewById(rootView, id);
      if (overFlowView == null) {
        break missingId;
      }

      id = R.id.pepper_btn;
      ImageButton pepperBtn = ViewBindings.findChildViewById(rootView, id);
      if (pepperBtn == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      ImageButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.repeat_btn_view;
      // A CardView is expected here; a plain layout carrying this id would fail the cast rather
      // than the null check.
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

      id = R.id.right_button;
      ImageButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.right_textview;
      TextView rightTextview = ViewBindings.findChildViewById(rootView, id);
      if (rightTextview == null) {
        break missingId;
      }

      id = R.id.rotate_btn;
      ImageButton rotateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rotateBtn == null) {
        break missingId;
      }

      id = R.id.rotate_btn_view;
      CardView rotateBtnView = ViewBindings.findChildViewById(rootView, id);
      if (rotateBtnView == null) {
        break missingId;
      }

      id = R.id.rotate_textview;
      TextView rotateTextview = ViewBindings.findChildViewById(rootView, id);
      if (rotateTextview == null) {
        break missingId;
      }

      id = R.id.salami_btn;
      ImageButton salamiBtn = ViewBindings.findChildViewById(rootView, id);
      if (salamiBtn == null) {
        break missingId;
      }

      // Second GridLayout after exercise, found by a different id; solution_area below is a
      // separate RelativeLayout.
      id = R.id.solution;
      GridLayout solution = ViewBindings.findChildViewById(rootView, id);
      if (solution == null) {
        break missingId;
      }

      id = R.id.solution_area;
      RelativeLayout solutionArea = ViewBindings.findChildViewById(rootView, id);
      if (solutionArea == null) {
        break missingId;
      }

      id = R.id.toolsCardView;
      CardView toolsCardView = ViewBindings.findChildViewById(rootView, id);
      if (toolsCardView == null) {
        break missingId;
      }

      id = R.id.toolsLayout;
      LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolsLayout == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.up_button;
      ImageButton upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every id was found.
      id = R.id.up_textview;
      TextView upTextview = ViewBindings.findChildViewById(rootView, id);
      if (upTextview == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout happens only here, after all lookups, so a wrong
      // root type shows up as ClassCastException instead of the missing-view message.
      return new PizzaFragmentBinding((RelativeLayout) rootView, animationView, backButton,
          bulbBtn, downButton, downTextview, exercise, forwordButton, greenLayout,
          horizontalProgressBar, leafBtn, leftButton, leftTextview, mirrorBtn, mirrorBtnView,
          mushroomBtn, navContainer, olivesBtn, overFlowImage1, overFlowImage2, overFlowInfo1,
          overFlowInfo2, overFlowSteps1, overFlowSteps2, overFlowView, pepperBtn, repeatBtn,
          repeatBtnView, repeatCountTextview, resetButton, rightButton, rightTextview, rotateBtn,
          rotateBtnView, rotateTextview, salamiBtn, solution, solutionArea, toolsCardView,
          toolsLayout, topPanel, upButton, upTextview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // up_textview gives a message ending in id/up_textview; an id unknown to the resources would
    // make this call itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers never receive a partly bound instance: either every field is set or this exception
    // propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
