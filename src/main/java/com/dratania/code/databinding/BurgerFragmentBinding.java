/*
 * Bundles the views of the burger_fragment layout into one object with a typed field per view, so
 * callers need no lookups of their own. inflate creates the layout and passes its root to bind,
 * and bind can also be called directly on a root that is already inflated. bind resolves each
 * required id under the root in a fixed order and constructs the binding only when all are
 * present. The first absent id aborts with an exception naming it. Besides the views it shares
 * with the building layout, this binding holds a hand-pointer group, six item cards and a second
 * reference to the root frame, llayout.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.dratania.code.Games1D.PlayLayout;
import com.dratania.code.R;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

/**
 * The private constructor means instances only come from bind, so every public field is a view
 * that bind confirmed was present.
 */
public final class BurgerFragmentBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. It is the same object as llayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton bottombunBtn;

  /**
   * Declared as a RelativeLayout, so the layout must declare buttonContainer with that type or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageButton cheeseBtn;

  /**
   * Part of the hand-pointer views, together with parentLayoutHandPoint, handPointingImageView and
   * handTextView. Each of the four must be present, or bind throws.
   */
  @NonNull
  public final RelativeLayout childLayoutHandPoint;

  @NonNull
  public final LinearLayout exercise;

  @NonNull
  public final ImageButton forwordButton;

  @NonNull
  public final LinearLayout gameLayout;

  @NonNull
  public final PlayLayout greenLayout;

  @NonNull
  public final ImageView handPointingImageView;

  @NonNull
  public final TextView handTextView;

  @NonNull
  public final HorizontalProgressBar horizontalProgressBar;

  /**
   * Six item cards are bound: item_1 through item_3 and item_5 through item_7. Each id has to
   * exist in the layout, or bind fails.
   */
  @NonNull
  public final CardView item1;

  @NonNull
  public final CardView item2;

  @NonNull
  public final CardView item3;

  @NonNull
  public final CardView item5;

  @NonNull
  public final CardView item6;

  @NonNull
  public final CardView item7;

  @NonNull
  public final ImageButton lettuceBtn;

  /**
   * Refers to the root view itself rather than to a child, so it is always identical to the object
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout llayout;

  @NonNull
  public final ImageButton meatBtn;

  @NonNull
  public final ImageButton mirrorBtn;

  /**
   * A RelativeLayout here, unlike the CardView that BuildingFragmentBinding binds for the same id.
   * The type follows this layout's own declaration.
   */
  @NonNull
  public final RelativeLayout mirrorBtnView;

  /**
   * Checked for presence in bind like every other field, so callers may use it without a null
   * check.
   */
  @NonNull
  public final RelativeLayout parentLayoutHandPoint;

  @NonNull
  public final RelativeLayout rLL;

  @NonNull
  public final ImageButton repeatBtn;

  @NonNull
  public final RelativeLayout repeatBtnView;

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
   * Only assigns the views. The null checks have already happened in bind before this constructor
   * is called.
   */
  private BurgerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton bottombunBtn,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageButton cheeseBtn,
      @NonNull RelativeLayout childLayoutHandPoint, @NonNull LinearLayout exercise,
      @NonNull ImageButton forwordButton, @NonNull LinearLayout gameLayout,
      @NonNull PlayLayout greenLayout, @NonNull ImageView handPointingImageView,
      @NonNull TextView handTextView, @NonNull HorizontalProgressBar horizontalProgressBar,
      @NonNull CardView item1, @NonNull CardView item2, @NonNull CardView item3,
      @NonNull CardView item5, @NonNull CardView item6, @NonNull CardView item7,
      @NonNull ImageButton lettuceBtn, @NonNull FrameLayout llayout, @NonNull ImageButton meatBtn,
      @NonNull ImageButton mirrorBtn, @NonNull RelativeLayout mirrorBtnView,
      @NonNull RelativeLayout parentLayoutHandPoint, @NonNull RelativeLayout rLL,
      @NonNull ImageButton repeatBtn, @NonNull RelativeLayout repeatBtnView,
      @NonNull TextView repeatCountTextview, @NonNull ImageButton resetButton,
      @NonNull LinearLayout solution, @NonNull ScrollView solutionScrollView,
      @NonNull ImageButton tomatoBtn, @NonNull CardView toolsCardView,
      @NonNull RelativeLayout topPanel, @NonNull ImageButton topbunBtn,
      @NonNull ImageButton upButton) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.bottombunBtn = bottombunBtn;
    this.buttonContainer = buttonContainer;
    this.cheeseBtn = cheeseBtn;
    this.childLayoutHandPoint = childLayoutHandPoint;
    this.exercise = exercise;
    this.forwordButton = forwordButton;
    this.gameLayout = gameLayout;
    this.greenLayout = greenLayout;
    this.handPointingImageView = handPointingImageView;
    this.handTextView = handTextView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.lettuceBtn = lettuceBtn;
    this.llayout = llayout;
    this.meatBtn = meatBtn;
    this.mirrorBtn = mirrorBtn;
    this.mirrorBtnView = mirrorBtnView;
    this.parentLayoutHandPoint = parentLayoutHandPoint;
    this.rLL = rLL;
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
    // Returns the view that was passed to bind. Adding it to a container brings every bound view
    // along with it.
    return rootView;
  }

  @NonNull
  public static BurgerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container, and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BurgerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for building the root's layout params. Attaching
    // happens below, so the view is added exactly once. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.burger_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the root just inflated, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static BurgerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup that fails breaks out to the shared throw after this block. Because id is
    // updated before each lookup, it identifies the first view that could not be found.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById returns null when no view under rootView has the id, and that null is
      // what triggers the break.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.bottombun_btn;
      ImageButton bottombunBtn = ViewBindings.findChildViewById(rootView, id);
      if (bottombunBtn == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cheese_btn;
      ImageButton cheeseBtn = ViewBindings.findChildViewById(rootView, id);
      if (cheeseBtn == null) {
        break missingId;
      }

      id = R.id.childLayoutHandPoint;
      RelativeLayout childLayoutHandPoint = ViewBindings.findChildViewById(rootView, id);
      if (childLayoutHandPoint == null) {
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

      id = R.id.handPointingImageView;
      ImageView handPointingImageView = ViewBindings.findChildViewById(rootView, id);
      if (handPointingImageView == null) {
        break missingId;
      }

      id = R.id.handTextView;
      TextView handTextView = ViewBindings.findChildViewById(rootView, id);
      if (handTextView == null) {
        break missingId;
      }

      id = R.id.horizontal_ProgressBar;
      // HorizontalProgressBar comes from a shared library package. The lookup result is assigned
      // to that type, so a view of another class with this id would fail with a
      // ClassCastException.
      HorizontalProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.item_1;
      CardView item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      CardView item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      CardView item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item_5;
      CardView item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item_6;
      CardView item6 = ViewBindings.findChildViewById(rootView, id);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item_7;
      CardView item7 = ViewBindings.findChildViewById(rootView, id);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.lettuce_btn;
      ImageButton lettuceBtn = ViewBindings.findChildViewById(rootView, id);
      if (lettuceBtn == null) {
        break missingId;
      }

      // No lookup and no null check happen here. The root is cast directly, so a root that is not
      // a FrameLayout fails with a ClassCastException at this point, before the remaining lookups
      // run.
      FrameLayout llayout = (FrameLayout) rootView;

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
      RelativeLayout mirrorBtnView = ViewBindings.findChildViewById(rootView, id);
      if (mirrorBtnView == null) {
        break missingId;
      }

      id = R.id.parentLayoutHandPoint;
      RelativeLayout parentLayoutHandPoint = ViewBindings.findChildViewById(rootView, id);
      if (parentLayoutHandPoint == null) {
        break missingId;
      }

      id = R.id.rLL;
      // Checked like the other ids. Its absence would be reported by name through the shared error
      // path.
      RelativeLayout rLL = ViewBindings.findChildViewById(rootView, id);
      if (rLL == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      ImageButton repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      id = R.id.repeat_btn_view;
      RelativeLayout repeatBtnView = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only after every id lookup succeeded. The root is cast to FrameLayout again and
      // passed both as rootView and, through llayout, as a second field.
      return new BurgerFragmentBinding((FrameLayout) rootView, animationView, bottombunBtn,
          buttonContainer, cheeseBtn, childLayoutHandPoint, exercise, forwordButton, gameLayout,
          greenLayout, handPointingImageView, handTextView, horizontalProgressBar, item1, item2,
          item3, item5, item6, item7, lettuceBtn, llayout, meatBtn, mirrorBtn, mirrorBtnView,
          parentLayoutHandPoint, rLL, repeatBtn, repeatBtnView, repeatCountTextview, resetButton,
          solution, solutionScrollView, tomatoBtn, toolsCardView, topPanel, topbunBtn, upButton);
    }
    // Example: if every lookup up to item_5 succeeds and item_6 is absent, id is R.id.item_6, and
    // the message ends with a name of the form package:id/item_6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
