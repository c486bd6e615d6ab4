/*
 * Binds the game_title_bar layout: back, next and update buttons plus two star images under a
 * RelativeLayout root. bind looks them up in the order back, next, star1, star2, update, with
 * titleBar taken from the root cast between the stars and the update button. The first view it
 * fails to find stops the bind with an exception naming that view's ID. inflate always hands the
 * new layout root to bind.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.fraction.R;

public final class GameTitleBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton nextButton;

  /**
   * Required here, with both stars checked for null in bind; the same IDs are optional in
   * ActivitySimplificationBinding.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  /**
   * The root cast to RelativeLayout; the same object as rootView.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageButton updateButton;

  /**
   * Private, so bind is the only way to build one, and it does so only after every lookup has
   * succeeded.
   */
  private GameTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton nextButton, @NonNull ImageView star1, @NonNull ImageView star2,
      @NonNull RelativeLayout titleBar, @NonNull ImageButton updateButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.star1 = star1;
    this.star2 = star2;
    this.titleBar = titleBar;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root, not the parent.
    View root = inflater.inflate(R.layout.game_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameTitleBarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's ID.
    int id;
    missingId: {
      // Worked case: if back_button is present but next_button is not, id holds R.id.next_button
      // at the break, and star1, star2 and update_button are never looked up.
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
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

      // A cast, not a lookup; a root of another type throws ClassCastException here, after the
      // buttons and stars have already been found.
      RelativeLayout titleBar = (RelativeLayout) rootView;

      id = R.id.update_button;
      ImageButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new GameTitleBarBinding((RelativeLayout) rootView, backButton, nextButton, star1,
          star2, titleBar, updateButton);
    }
    // Turns the numeric ID left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
