/*
 * Binds fragment_memory_level, collecting one typed reference for each required view. These
 * include a Lottie animation, a RecyclerView, progress bars, menu layouts, the back, next and
 * reload buttons, and the score, timer and end texts. inflate creates the layout unattached and
 * optionally adds it to a parent. It then calls bind, which searches the root for each id in turn.
 * The first id not found stops the search and raises NullPointerException with that resource's
 * name. A successfully returned binding therefore has every field non-null.
 */
package com.ixririo.studios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dratania.common.common.HorizontalProgressBar.HorizontalProgressBar;
import com.ixririo.studios.R;

/**
 * All view fields are public and final, so callers read views directly instead of calling
 * findViewById; only bind can create an instance.
 */
public final class FragmentMemoryLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final RecyclerView easylevelview;

  @NonNull
  public final TextView end;

  @NonNull
  public final ImageView handPointAnswer;

  @NonNull
  public final ProgressBar levelsProgress;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageButton memoryBack;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final HorizontalProgressBar progressbar;

  @NonNull
  public final ImageButton reload;

  @NonNull
  public final LinearLayout restOfMenu;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView timer;

  @NonNull
  public final LinearLayout topMenu;

  /**
   * Private, so instances exist only through bind after every lookup has succeeded.
   */
  private FragmentMemoryLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull RecyclerView easylevelview,
      @NonNull TextView end, @NonNull ImageView handPointAnswer,
      @NonNull ProgressBar levelsProgress, @NonNull RelativeLayout mainLayout,
      @NonNull ImageButton memoryBack, @NonNull ImageButton next,
      @NonNull HorizontalProgressBar progressbar, @NonNull ImageButton reload,
      @NonNull LinearLayout restOfMenu, @NonNull TextView score, @NonNull TextView timer,
      @NonNull LinearLayout topMenu) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.easylevelview = easylevelview;
    this.end = end;
    this.handPointAnswer = handPointAnswer;
    this.levelsProgress = levelsProgress;
    this.mainLayout = mainLayout;
    this.memoryBack = memoryBack;
    this.next = next;
    this.progressbar = progressbar;
    this.reload = reload;
    this.restOfMenu = restOfMenu;
    this.score = score;
    this.timer = timer;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemoryLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the fragment's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemoryLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards guarantees that bind receives this layout's root,
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_memory_level, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemoryLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a check breaks out of this block id names the view
    // that was not found.
    missingId: {
      // The resource id is animation_view, while the field is animationView; the binding converts
      // underscore names to camel case, as with hand_point_answer and memory_back.
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.easylevelview;
      RecyclerView easylevelview = ViewBindings.findChildViewById(rootView, id);
      if (easylevelview == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.hand_point_answer;
      ImageView handPointAnswer = ViewBindings.findChildViewById(rootView, id);
      if (handPointAnswer == null) {
        break missingId;
      }

      id = R.id.levelsProgress;
      ProgressBar levelsProgress = ViewBindings.findChildViewById(rootView, id);
      if (levelsProgress == null) {
        break missingId;
      }

      // mainLayout is the root itself, cast rather than looked up, so it and getRoot refer to the
      // same RelativeLayout. A root of another type throws ClassCastException here.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.memory_back;
      ImageButton memoryBack = ViewBindings.findChildViewById(rootView, id);
      if (memoryBack == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.progressbar;
      // findChildViewById is generic, so the result is typed as HorizontalProgressBar from the
      // common library without an explicit cast.
      HorizontalProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.reload;
      ImageButton reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.restOfMenu;
      LinearLayout restOfMenu = ViewBindings.findChildViewById(rootView, id);
      if (restOfMenu == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.timer;
      TextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.topMenu;
      LinearLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      // Reached only if all thirteen looked-up views were found.
      return new FragmentMemoryLevelBinding((RelativeLayout) rootView, animationView,
          easylevelview, end, handPointAnswer, levelsProgress, mainLayout, memoryBack, next,
          progressbar, reload, restOfMenu, score, timer, topMenu);
    }
    // The exception message carries the full resource name, e.g. one ending in ":id/timer" when
    // the timer is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
