/*
 * Wraps the view tree of the drone_fragment layout so callers reach 34 of its child views through
 * typed final fields instead of repeated ID lookups. A caller either inflates the layout through
 * one of the two inflate methods or hands an already inflated root to bind. Both paths end in
 * bind, which looks up every child by resource ID in a fixed order and builds the instance only if
 * all are found. The constructor is private, so bind is the only way an instance is created, and
 * each field is set once. A layout that lacks any of the IDs makes bind throw instead of returning
 * a partial binding.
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
import com.dratania.code.Games2D.PlayLayoutD;
import com.dratania.code.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

public final class DroneFragmentBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout of the inflated tree, kept private and reachable only through
   * getRoot.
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
  public final ImageButton burgerBtn;

  @NonNull
  public final ImageButton downButton;

  @NonNull
  public final TextView downTextview;

  @NonNull
  public final ImageView drone;

  @NonNull
  public final GridLayout exercise;

  @NonNull
  public final ImageButton forwordButton;

  @NonNull
  public final PlayLayoutD greenLayout;

  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  @NonNull
  public final ImageButton iceCreamBtn;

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
  public final RelativeLayout parentView;

  @NonNull
  public final ImageButton pizzaBtn;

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

  /**
   * Takes the root plus every child already found by bind, in field order. It does no checks of
   * its own, so the non-null promise on each field rests on bind having rejected every null
   * lookup.
   */
  private DroneFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton backButton,
      @NonNull ImageButton bulbBtn, @NonNull ImageButton burgerBtn, @NonNull ImageButton downButton,
      @NonNull TextView downTextview, @NonNull ImageView drone, @NonNull GridLayout exercise,
      @NonNull ImageButton forwordButton, @NonNull PlayLayoutD greenLayout,
      @NonNull HorizontalProgressBar horizontalProgressBar, @NonNull ImageButton iceCreamBtn,
      @NonNull ImageButton leftButton, @NonNull TextView leftTextview,
      @NonNull ImageButton mirrorBtn, @NonNull CardView mirrorBtnView,
      @NonNull LinearLayout navContainer, @NonNull RelativeLayout parentView,
      @NonNull ImageButton pizzaBtn, @NonNull ImageButton repeatBtn, @NonNull CardView repeatBtnView,
      @NonNull TextView repeatCountTextview, @NonNull ImageButton resetButton,
      @NonNull ImageButton rightButton, @NonNull TextView rightTextview,
      @NonNull ImageButton rotateBtn, @NonNull CardView rotateBtnView,
      @NonNull TextView rotateTextview, @NonNull CardView toolsCardView,
      @NonNull LinearLayout toolsLayout, @NonNull RelativeLayout topPanel,
      @NonNull ImageButton upButton, @NonNull TextView upTextview, @NonNull ImageButton xBtn) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.backButton = backButton;
    this.bulbBtn = bulbBtn;
    this.burgerBtn = burgerBtn;
    this.downButton = downButton;
    this.downTextview = downTextview;
    this.drone = drone;
    this.exercise = exercise;
    this.forwordButton = forwordButton;
    this.greenLayout = greenLayout;
    this.horizontalProgressBar = horizontalProgressBar;
    this.iceCreamBtn = iceCreamBtn;
    this.leftButton = leftButton;
    this.leftTextview = leftTextview;
    this.mirrorBtn = mirrorBtn;
    this.mirrorBtnView = mirrorBtnView;
    this.navContainer = navContainer;
    this.parentView = parentView;
    this.pizzaBtn = pizzaBtn;
    this.repeatBtn = repeatBtn;
    this.repeatBtnView = repeatBtnView;
    this.repeatCountTextview = repeatCountTextview;
    this.resetButton = resetButton;
    this.rightButton = rightButton;
    this.rightTextview = rightTextview;
    this.rotateBtn = rotateBtn;
    this.rotateBtnView = rotateBtnView;
    this.rotateTextview = rotateTextview;
    this.toolsCardView = toolsCardView;
    this.toolsLayout = toolsLayout;
    this.topPanel = topPanel;
    this.upButton = upButton;
    this.upTextview = upTextview;
    this.xBtn = xBtn;
  }

  /**
   * Returns the same view that was passed to bind. The return type is narrowed to RelativeLayout,
   * so callers need no cast, while the ViewBinding interface still sees a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's own layout parameters are not resolved against
   * any container, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static DroneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root. When attachToParent is false, a non-null parent only supplies layout parameters for the
   * root.
   */
  @NonNull
  public static DroneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; attaching is
    // done by hand just below. This keeps root as the layout's own root view, which bind casts to
    // RelativeLayout. With attach set to true, the inflater would return parent instead, and the
    // cast and lookups would run against the wrong view.
    View root = inflater.inflate(R.layout.drone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, provided rootView is a RelativeLayout whose subtree
   * carries all 34 IDs. Each lookup is typed by the variable it is assigned to, so an ID that
   * names a view of another class fails with a ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  public static DroneFragmentBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // A labeled block used as a forward jump: any failed lookup breaks out to the error code after
    // the block, while full success returns from inside it. The code after the block therefore
    // runs only on failure. The label shares its name with a later String, which Java allows
    // because labels and variables are separate namespaces.
    missingId: {
      // Lookups run in field order, and the first null ends the block, so when several IDs are
      // missing only the first in this order is reported.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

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

      id = R.id.burger_btn;
      ImageButton burgerBtn = ViewBindings.findChildViewById(rootView, id);
      if (burgerBtn == null) {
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

      id = R.id.drone;
      ImageView drone = ViewBindings.findChildViewById(rootView, id);
      if (drone == null) {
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

      // The custom PlayLayoutD type is looked up like any other child, so the layout must declare
      // that class, or a subclass of it, under this ID.
      id = R.id.greenLayout;
      PlayLayoutD greenLayout = ViewBindings.findChildViewById(rootView, id);
      if (greenLayout == null) {
        break missingId;
      }

      id = R.id.horizontal_ProgressBar;
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.ice_cream_btn;
      ImageButton iceCreamBtn = ViewBindings.findChildViewById(rootView, id);
      if (iceCreamBtn == null) {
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

      id = R.id.parentView;
      RelativeLayout parentView = ViewBindings.findChildViewById(rootView, id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.pizza_btn;
      ImageButton pizzaBtn = ViewBindings.findChildViewById(rootView, id);
      if (pizzaBtn == null) {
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

      // Reached only when all 34 lookups succeeded. The root cast throws ClassCastException if
      // bind was called directly on a view that is not a RelativeLayout.
      return new DroneFragmentBinding((RelativeLayout) rootView, animationView, backButton, bulbBtn,
          burgerBtn, downButton, downTextview, drone, exercise, forwordButton, greenLayout,
          horizontalProgressBar, iceCreamBtn, leftButton, leftTextview, mirrorBtn, mirrorBtnView,
          navContainer, parentView, pizzaBtn, repeatBtn, repeatBtnView, repeatCountTextview,
          resetButton, rightButton, rightTextview, rotateBtn, rotateBtnView, rotateTextview,
          toolsCardView, toolsLayout, topPanel, upButton, upTextview, xBtn);
    }
    // Turns the failing numeric ID back into its full resource name for the message. For example,
    // if x_btn were absent, id would hold R.id.x_btn and the message would read "Missing required
    // view with ID: com.dratania.code:id/x_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
