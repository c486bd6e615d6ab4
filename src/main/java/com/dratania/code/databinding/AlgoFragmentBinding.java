/*
 * Binds the views of the algo_fragment layout to typed, non-null fields so fragment code can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up every required child by ID, in a fixed order, and only builds a binding once all
 * of them are found. The first missing view aborts binding with a NullPointerException that names
 * the missing resource. The resulting object holds the root layout plus one final reference per
 * child and has no other state.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.dratania.code.AlgoArt.PlayLayout;
import com.dratania.code.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * Immutable holder of view references: every field is final and set once by the private
 * constructor, so a binding never changes which views it points at after creation.
 */
public final class AlgoFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, kept private and exposed only through getRoot; bind
   * casts its argument to RelativeLayout to fill it, so the layout's root element must be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton blueBtn;

  @NonNull
  public final ImageButton bulbBtn;

  @NonNull
  public final ImageButton downButton;

  @NonNull
  public final TextView downTextview;

  @NonNull
  public final GridLayout exercise;

  @NonNull
  public final ImageButton forwordButton;

  @NonNull
  public final ImageButton greenBtn;

  /**
   * Typed as the app's own PlayLayout, so the element carrying the greenLayout ID must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PlayLayout greenLayout;

  @NonNull
  public final HorizontalScrollView horizontal;

  /**
   * Typed as the HorizontalProgressBar from the common module, so the same type rule as
   * greenLayout applies to the horizontal_ProgressBar element.
   */
  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  @NonNull
  public final ImageButton leftButton;

  @NonNull
  public final TextView leftTextview;

  @NonNull
  public final ImageButton mirrorBtn;

  @NonNull
  public final CardView mirrorBtnView;

  @NonNull
  public final LinearLayout navContainer;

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
  public final RelativeLayout parentView;

  @NonNull
  public final ImageButton redBtn;

  @NonNull
  public final ImageButton repeatBtn;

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

  @NonNull
  public final ImageButton rotateBtn;

  @NonNull
  public final CardView rotateBtnView;

  @NonNull
  public final TextView rotateTextview;

  @NonNull
  public final ScrollView scrollView;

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

  @NonNull
  public final ImageButton xBtn;

  @NonNull
  public final ImageButton yellowBtn;

  /**
   * Private so that the only way to obtain an instance is through bind, which guarantees every
   * argument was found and is non-null; the parameter order must match the argument list in bind
   * exactly, because several parameters share a type and a swap would compile but bind the wrong
   * view.
   */
  private AlgoFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton backButton,
      @NonNull ImageButton blueBtn, @NonNull ImageButton bulbBtn, @NonNull ImageButton downButton,
      @NonNull TextView downTextview, @NonNull GridLayout exercise,
      @NonNull ImageButton forwordButton, @NonNull ImageButton greenBtn,
      @NonNull PlayLayout greenLayout, @NonNull HorizontalScrollView horizontal,
      @NonNull HorizontalProgressBar horizontalProgressBar, @NonNull ImageButton leftButton,
      @NonNull TextView leftTextview, @NonNull ImageButton mirrorBtn,
      @NonNull CardView mirrorBtnView, @NonNull LinearLayout navContainer,
      @NonNull ImageView overFlowImage1, @NonNull ImageView overFlowImage2,
      @NonNull LinearLayout overFlowInfo1, @NonNull LinearLayout overFlowInfo2,
      @NonNull TextView overFlowSteps1, @NonNull TextView overFlowSteps2,
      @NonNull RelativeLayout overFlowView, @NonNull RelativeLayout parentView,
      @NonNull ImageButton redBtn, @NonNull ImageButton repeatBtn, @NonNull CardView repeatBtnView,
      @NonNull TextView repeatCountTextview, @NonNull ImageButton resetButton,
      @NonNull ImageButton rightButton, @NonNull TextView rightTextview,
      @NonNull ImageButton rotateBtn, @NonNull CardView rotateBtnView,
      @NonNull TextView rotateTextview, @NonNull ScrollView scrollView,
      @NonNull CardView toolsCardView, @NonNull LinearLayout toolsLayout,
      @NonNull RelativeLayout topPanel, @NonNull ImageButton upButton, @NonNull TextView upTextview,
      @NonNull ImageButton xBtn, @NonNull ImageButton yellowBtn) {
    // Plain one-to-one field assignments with no copying or checks; nullness is enforced earlier
    // by bind, not here.
    this.rootView = rootView;
    this.animationView = animationView;
    this.backButton = backButton;
    this.blueBtn = blueBtn;
    this.bulbBtn = bulbBtn;
    this.downButton = downButton;
    this.downTextview = downTextview;
    this.exercise = exercise;
    this.forwordButton = forwordButton;
    this.greenBtn = greenBtn;
    this.greenLayout = greenLayout;
    this.horizontal = horizontal;
    this.horizontalProgressBar = horizontalProgressBar;
    this.leftButton = leftButton;
    this.leftTextview = leftTextview;
    this.mirrorBtn = mirrorBtn;
    this.mirrorBtnView = mirrorBtnView;
    this.navContainer = navContainer;
    this.overFlowImage1 = overFlowImage1;
    this.overFlowImage2 = overFlowImage2;
    this.overFlowInfo1 = overFlowInfo1;
    this.overFlowInfo2 = overFlowInfo2;
    this.overFlowSteps1 = overFlowSteps1;
    this.overFlowSteps2 = overFlowSteps2;
    this.overFlowView = overFlowView;
    this.parentView = parentView;
    this.redBtn = redBtn;
    this.repeatBtn = repeatBtn;
    this.repeatBtnView = repeatBtnView;
    this.repeatCountTextview = repeatCountTextview;
    this.resetButton = resetButton;
    this.rightButton = rightButton;
    this.rightTextview = rightTextview;
    this.rotateBtn = rotateBtn;
    this.rotateBtnView = rotateBtnView;
    this.rotateTextview = rotateTextview;
    this.scrollView = scrollView;
    this.toolsCardView = toolsCardView;
    this.toolsLayout = toolsLayout;
    this.topPanel = topPanel;
    this.upButton = upButton;
    this.upTextview = upTextview;
    this.xBtn = xBtn;
    this.yellowBtn = yellowBtn;
  }

  /**
   * Implements ViewBinding, letting generic code fetch the root view without knowing the concrete
   * binding type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers with no parent: inflating against a null parent means the root's
   * own layout parameters from the XML are not resolved against a container, and nothing is
   * attached.
   */
  @NonNull
  public static AlgoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without letting LayoutInflater attach, then attaches by hand if asked, so that root
   * is always the layout's own top view rather than the parent that inflate would return when
   * attaching; when attachToParent is true, parent must be non-null because addView is called on
   * it directly.
   */
  @NonNull
  public static AlgoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here still lets the inflater build layout parameters suited to that container
    // even though the view is not added yet.
    View root = inflater.inflate(R.layout.algo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so an inflated layout missing any required child throws here instead of
    // returning a partial binding.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView in turn and returns a fully populated binding, or
   * throws if any lookup returns null; callers that already hold an inflated view (for example one
   * created by a fragment's own inflater) can call this directly.
   */
  @NonNull
  public static AlgoFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed,
    // which the error message below reports.
    int id;
    // Labeled block used as a structured early exit: any break jumps past the return to the error
    // path, avoiding a separate return-null check for each view.
    missingId: {
      // Each step first stores the ID it is about to look up, then searches rootView's descendants
      // for it; the stored ID is what gets reported if this lookup comes back null.
      id = R.id.animation_view;
      // findChildViewById is generic, so the cast to LottieAnimationView happens at this
      // assignment; a view of a different class with this ID would raise ClassCastException here
      // rather than returning null.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blue_btn;
      ImageButton blueBtn = ViewBindings.findChildViewById(rootView, id);
      if (blueBtn == null) {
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

      id = R.id.green_btn;
      ImageButton greenBtn = ViewBindings.findChildViewById(rootView, id);
      if (greenBtn == null) {
        break missingId;
      }

      // Mixed naming in the ID (camelCase here, snake_case elsewhere) comes straight from the
      // layout; the R constants must be spelled as they appear in XML.
      id = R.id.greenLayout;
      PlayLayout greenLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenLayout == null) {
        break missingId;
      }

      id = R.id.horizontal;
      HorizontalScrollView horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      // The capital P in horizontal_ProgressBar is part of the resource name and must match the
      // layout exactly for the R.id constant to exist.
      id = R.id.horizontal_ProgressBar;
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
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
      CardView mirrorBtnView = ViewBindings.findChildViewById(rootView, id);
      if (mirrorBtnView == null) {
        break missingId;
      }

      id = R.id.navContainer;
      LinearLayout navContainer = ViewBindings.findChildViewById(rootView, id);
      if (navContainer == null) {
        break missingId;
      }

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

      // overFlowView and parentView are nested RelativeLayouts found by ID; they are distinct from
      // rootView, which is never looked up and is taken from the method argument instead.
      id = R.id.overFlowView;
      RelativeLayout overFlowView = ViewBindings.findChildViewById(rootView, id);
      if (overFlowView == null) {
        break missingId;
      }

      id = R.id.parentView;
      RelativeLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.red_btn;
      ImageButton redBtn = ViewBindings.findChildViewById(rootView, id);
      if (redBtn == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.up_textview;
      TextView upTextview = ViewBindings.findChildViewById(rootView, id);
      if (upTextview == null) {
        break missingId;
      }

      id = R.id.x_btn;
      ImageButton xBtn = ViewBindings.findChildViewById(rootView, id);
      if (xBtn == null) {
        break missingId;
      }

      // Last lookup; the order of checks matters only for reporting, since when several views are
      // missing only the first one checked is named in the exception.
      id = R.id.yellow_btn;
      ImageButton yellowBtn = ViewBindings.findChildViewById(rootView, id);
      if (yellowBtn == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all forty-three child arguments are non-null;
      // the cast of rootView is unchecked and would throw ClassCastException if the passed view is
      // not a RelativeLayout.
      return new AlgoFragmentBinding((RelativeLayout) rootView, animationView, backButton, blueBtn,
          bulbBtn, downButton, downTextview, exercise, forwordButton, greenBtn, greenLayout,
          horizontal, horizontalProgressBar, leftButton, leftTextview, mirrorBtn, mirrorBtnView,
          navContainer, overFlowImage1, overFlowImage2, overFlowInfo1, overFlowInfo2,
          overFlowSteps1, overFlowSteps2, overFlowView, parentView, redBtn, repeatBtn,
          repeatBtnView, repeatCountTextview, resetButton, rightButton, rightTextview, rotateBtn,
          rotateBtnView, rotateTextview, scrollView, toolsCardView, toolsLayout, topPanel, upButton,
          upTextview, xBtn, yellowBtn);
    }
    // Turns the numeric ID into its full resource name (package:type/entry), giving a readable
    // message; getResourceName itself throws Resources.NotFoundException if the ID is unknown to
    // this view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly rather than returning null means no caller can receive a binding with an
    // unset field; for example, if the element with ID back_button were removed from the layout,
    // bind would stop after animation_view and report that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
