/*
 * Binds the division screen's layout to typed fields, one per required view id, so game code
 * reaches each view through a field instead of searching the hierarchy. inflate creates the layout
 * from its resource and then delegates to bind; bind can also be called alone on a root inflated
 * elsewhere. Lookups proceed in a fixed order inside a labelled block and the first missing id
 * ends the process with a NullPointerException, so no half-built binding is ever returned. The
 * root view serves both as rootView and as mainLayout.
 */
package com.melnodex.muhammed.operationsgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;
import com.melnodex.muhammed.operationsgames.view.VScroll;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

public final class ActivityDivisionBinding implements ViewBinding {
  /**
   * What getRoot returns; bind stores the very same ConstraintLayout in mainLayout too.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addedNumbersLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AnswerLayout answerLayout;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RelativeLayout cont;

  @NonNull
  public final NumberLayout endingZero;

  /**
   * fractionHor and fractionVer are plain View fields, so anything beyond View methods needs a
   * cast by the caller.
   */
  @NonNull
  public final View fractionHor;

  @NonNull
  public final View fractionVer;

  @NonNull
  public final HorizontalProgressBar levelsProgress;

  /**
   * The root itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final NumberLayout numberLayout1;

  @NonNull
  public final NumberLayout numberLayout2;

  @NonNull
  public final CustomRecyclerView opfactorsRecycler;

  @NonNull
  public final ImageButton reload;

  @NonNull
  public final VScroll scrollView;

  /**
   * A second VScroll with its own id, distinct from scrollView; bind checks the two separately.
   */
  @NonNull
  public final VScroll scrollView1;

  @NonNull
  public final RelativeLayout solutionImage;

  @NonNull
  public final ImageView solutionInnerChildImageView;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final View startingPosition;

  @NonNull
  public final RelativeLayout topMenu;

  /**
   * Private; bind is the only caller and passes arguments it has already checked for null, and the
   * constructor just stores them.
   */
  private ActivityDivisionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addedNumbersLayout, @NonNull LottieAnimationView animationView,
      @NonNull AnswerLayout answerLayout, @NonNull ImageButton back, @NonNull RelativeLayout cont,
      @NonNull NumberLayout endingZero, @NonNull View fractionHor, @NonNull View fractionVer,
      @NonNull HorizontalProgressBar levelsProgress, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageButton next, @NonNull NumberLayout numberLayout1,
      @NonNull NumberLayout numberLayout2, @NonNull CustomRecyclerView opfactorsRecycler,
      @NonNull ImageButton reload, @NonNull VScroll scrollView, @NonNull VScroll scrollView1,
      @NonNull RelativeLayout solutionImage, @NonNull ImageView solutionInnerChildImageView,
      @NonNull ImageView star1, @NonNull ImageView star2, @NonNull View startingPosition,
      @NonNull RelativeLayout topMenu) {
    this.rootView = rootView;
    this.addedNumbersLayout = addedNumbersLayout;
    this.animationView = animationView;
    this.answerLayout = answerLayout;
    this.back = back;
    this.cont = cont;
    this.endingZero = endingZero;
    this.fractionHor = fractionHor;
    this.fractionVer = fractionVer;
    this.levelsProgress = levelsProgress;
    this.mainLayout = mainLayout;
    this.next = next;
    this.numberLayout1 = numberLayout1;
    this.numberLayout2 = numberLayout2;
    this.opfactorsRecycler = opfactorsRecycler;
    this.reload = reload;
    this.scrollView = scrollView;
    this.scrollView1 = scrollView1;
    this.solutionImage = solutionImage;
    this.solutionInnerChildImageView = solutionInnerChildImageView;
    this.star1 = star1;
    this.star2 = star2;
    this.startingPosition = startingPosition;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as mainLayout, returned as ConstraintLayout so callers can use it without a
    // cast.
    return rootView;
  }

  @NonNull
  public static ActivityDivisionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout attributes are not applied as layout params,
    // which fits a root passed to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDivisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the new root rather
    // than parent, and parent still shapes its layout params when non-null.
    View root = inflater.inflate(R.layout.activity_division, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so if an id is missing the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDivisionBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" for the error below.
    int id;
    // Every check that finds null jumps past the return to the throw below. Because the checks are
    // sequential, only the first missing id is reported; for example, a layout lacking both
    // endingZero and startingPosition yields an error naming endingZero.
    missingId: {
      id = R.id.addedNumbersLayout;
      LinearLayout addedNumbersLayout = ViewBindings.findChildViewById(rootView, id);
      if (addedNumbersLayout == null) {
        break missingId;
      }

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.answerLayout;
      AnswerLayout answerLayout = ViewBindings.findChildViewById(rootView, id);
      if (answerLayout == null) {
        break missingId;
      }

      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cont;
      RelativeLayout cont = ViewBindings.findChildViewById(rootView, id);
      if (cont == null) {
        break missingId;
      }

      id = R.id.endingZero;
      NumberLayout endingZero = ViewBindings.findChildViewById(rootView, id);
      if (endingZero == null) {
        break missingId;
      }

      id = R.id.fractionHor;
      View fractionHor = ViewBindings.findChildViewById(rootView, id);
      if (fractionHor == null) {
        break missingId;
      }

      id = R.id.fractionVer;
      View fractionVer = ViewBindings.findChildViewById(rootView, id);
      if (fractionVer == null) {
        break missingId;
      }

      id = R.id.levelsProgress;
      HorizontalProgressBar levelsProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelsProgress == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another type throws ClassCastException here;
      // that happens only after the nine preceding lookups succeed, and a missing earlier id is
      // reported first instead.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.numberLayout1;
      NumberLayout numberLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout1 == null) {
        break missingId;
      }

      id = R.id.numberLayout2;
      NumberLayout numberLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout2 == null) {
        break missingId;
      }

      id = R.id.opfactorsRecycler;
      CustomRecyclerView opfactorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (opfactorsRecycler == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageButton reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.scrollView;
      VScroll scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.scrollView1;
      VScroll scrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView1 == null) {
        break missingId;
      }

      id = R.id.solutionImage;
      RelativeLayout solutionImage = ViewBindings.findChildViewById(rootView, id);
      if (solutionImage == null) {
        break missingId;
      }

      id = R.id.solutionInnerChildImageView;
      ImageView solutionInnerChildImageView = ViewBindings.findChildViewById(rootView, id);
      if (solutionInnerChildImageView == null) {
        break missingId;
      }

      id = R.id.star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.startingPosition;
      View startingPosition = ViewBindings.findChildViewById(rootView, id);
      if (startingPosition == null) {
        break missingId;
      }

      id = R.id.topMenu;
      RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups found their views, so every argument is
      // non-null; the argument order must match the constructor's parameter list exactly.
      return new ActivityDivisionBinding((ConstraintLayout) rootView, addedNumbersLayout,
          animationView, answerLayout, back, cont, endingZero, fractionHor, fractionVer,
          levelsProgress, mainLayout, next, numberLayout1, numberLayout2, opfactorsRecycler, reload,
          scrollView, scrollView1, solutionImage, solutionInnerChildImageView, star1, star2,
          startingPosition, topMenu);
    }
    // Turns the int held in id into its full resource name, in package:type/entry form, so the
    // message identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException; code that wants to catch a missing view must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
