/*
 * Keeps direct, typed references to every view of the addition screen's layout that callers work
 * with, so they need no id lookups of their own. An instance comes either from inflate, which
 * builds the layout and passes its root on, or from bind on a root that already exists. bind
 * resolves the required ids one by one and throws on the first that is absent, so a finished
 * binding holds no null field. The root must be a ConstraintLayout and ends up stored twice, as
 * rootView and as mainLayout.
 */
package com.melnodex.muhammed.operationsgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.ArrowLineView;
import com.melnodex.muhammed.operationsgames.view.CustomRecyclerView;
import com.melnodex.muhammed.operationsgames.view.NumberCarryLayout;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;
import com.melnodex.muhammed.operationsgames.view.VScroll;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;

public final class ActivityAdditionBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as mainLayout, because bind casts the single root view
   * into both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView addOpfactorsRecycler;

  @NonNull
  public final RelativeLayout addSolutionImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final AnswerLayout answerLayout;

  @NonNull
  public final ArrowLineView arrowLineView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final RelativeLayout cont;

  @NonNull
  public final ImageView handPointing;

  @NonNull
  public final HorizontalProgressBar levelsProgress;

  /**
   * Not resolved by id: bind reuses the root view here, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final NumberCarryLayout numberCarryLayout;

  @NonNull
  public final NumberLayout numberLayout2;

  @NonNull
  public final ImageButton reload;

  @NonNull
  public final VScroll scrollView;

  @NonNull
  public final TextView signText;

  @NonNull
  public final ImageView solutionInnerChildImageView;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final RelativeLayout topMenu;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance passes through bind, which has checked each argument for null
   * first; the body only stores references.
   */
  private ActivityAdditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView addOpfactorsRecycler,
      @NonNull RelativeLayout addSolutionImage, @NonNull LottieAnimationView animationView,
      @NonNull AnswerLayout answerLayout, @NonNull ArrowLineView arrowLineView,
      @NonNull ImageButton back, @NonNull RelativeLayout cont, @NonNull ImageView handPointing,
      @NonNull HorizontalProgressBar levelsProgress, @NonNull ConstraintLayout mainLayout,
      @NonNull ImageButton next, @NonNull NumberCarryLayout numberCarryLayout,
      @NonNull NumberLayout numberLayout2, @NonNull ImageButton reload,
      @NonNull VScroll scrollView, @NonNull TextView signText,
      @NonNull ImageView solutionInnerChildImageView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull RelativeLayout topMenu, @NonNull View view) {
    this.rootView = rootView;
    this.addOpfactorsRecycler = addOpfactorsRecycler;
    this.addSolutionImage = addSolutionImage;
    this.animationView = animationView;
    this.answerLayout = answerLayout;
    this.arrowLineView = arrowLineView;
    this.back = back;
    this.cont = cont;
    this.handPointing = handPointing;
    this.levelsProgress = levelsProgress;
    this.mainLayout = mainLayout;
    this.next = next;
    this.numberCarryLayout = numberCarryLayout;
    this.numberLayout2 = numberLayout2;
    this.reload = reload;
    this.scrollView = scrollView;
    this.signText = signText;
    this.solutionInnerChildImageView = solutionInnerChildImageView;
    this.star1 = star1;
    this.star2 = star2;
    this.topMenu = topMenu;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root as a ConstraintLayout, narrowing the ViewBinding return type so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not turned into layout params, which
    // suits a root handed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but with attachToRoot false, so LayoutInflater returns the new root
    // instead of parent while parent still supplies its layout params; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_addition, parent, false);
    // When attachToParent is true, parent must not be null, since it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws only once the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAdditionBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" for the error below.
    int id;
    // Each failed check breaks out of this labelled block to the throw after it; only falling
    // through to the return yields a binding. Checks run in the order written, so with both back
    // and next missing the error names back.
    missingId: {
      id = R.id.add_opfactorsRecycler;
      CustomRecyclerView addOpfactorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addOpfactorsRecycler == null) {
        break missingId;
      }

      id = R.id.add_solutionImage;
      RelativeLayout addSolutionImage = ViewBindings.findChildViewById(rootView, id);
      if (addSolutionImage == null) {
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

      id = R.id.arrowLineView;
      ArrowLineView arrowLineView = ViewBindings.findChildViewById(rootView, id);
      if (arrowLineView == null) {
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

      id = R.id.hand_pointing;
      ImageView handPointing = ViewBindings.findChildViewById(rootView, id);
      if (handPointing == null) {
        break missingId;
      }

      id = R.id.levelsProgress;
      HorizontalProgressBar levelsProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelsProgress == null) {
        break missingId;
      }

      // Cast rather than looked up; if the root is not a ConstraintLayout this throws
      // ClassCastException here, after the nine lookups above have succeeded and before the rest
      // run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.numberCarryLayout;
      NumberCarryLayout numberCarryLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberCarryLayout == null) {
        break missingId;
      }

      id = R.id.numberLayout2;
      NumberLayout numberLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout2 == null) {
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

      id = R.id.signText;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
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

      id = R.id.topMenu;
      RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found their views, so every argument is non-null.
      return new ActivityAdditionBinding((ConstraintLayout) rootView, addOpfactorsRecycler,
          addSolutionImage, animationView, answerLayout, arrowLineView, back, cont, handPointing,
          levelsProgress, mainLayout, next, numberCarryLayout, numberLayout2, reload, scrollView,
          signText, solutionInnerChildImageView, star1, star2, topMenu, view);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a resource or lookup exception, so
    // callers catching it must expect that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
