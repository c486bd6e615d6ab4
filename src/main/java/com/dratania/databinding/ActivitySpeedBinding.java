/*
 * Gives typed access to the five child views of the activity_speed layout, including a toolbar,
 * two image buttons and a speed-level image and label. inflate builds the tree from the layout and
 * passes the root to bind. bind finds each view by id, in order, and stops at the first one
 * missing with a NullPointerException that names it. The binding is created only after all lookups
 * succeed, and getRoot hands back the RelativeLayout root.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class ActivitySpeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageView speedLevelCircle;

  @NonNull
  public final TextView speedLevelText;

  @NonNull
  public final ImageButton updateButton;

  private ActivitySpeedBinding(@NonNull RelativeLayout rootView, @NonNull Toolbar appToolbar,
      @NonNull ImageButton nextButton, @NonNull ImageView speedLevelCircle,
      @NonNull TextView speedLevelText, @NonNull ImageButton updateButton) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.nextButton = nextButton;
    this.speedLevelCircle = speedLevelCircle;
    this.speedLevelText = speedLevelText;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachment is done below rather than by the inflater, so that bind
    // receives the inflated root and not the parent. If attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeedBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the first view not found. For
    // example, a layout missing next_button stops with id equal to R.id.next_button.
    missingId: {
      id = R.id.app_toolbar;
      // The declared type is the platform android.widget.Toolbar. A toolbar from a support or
      // AppCompat library is a different class and fails this assignment with ClassCastException.
      Toolbar appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.speed_level_circle;
      ImageView speedLevelCircle = ViewBindings.findChildViewById(rootView, id);
      if (speedLevelCircle == null) {
        break missingId;
      }

      id = R.id.speed_level_text;
      TextView speedLevelText = ViewBindings.findChildViewById(rootView, id);
      if (speedLevelText == null) {
        break missingId;
      }

      id = R.id.update_button;
      ImageButton updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new ActivitySpeedBinding((RelativeLayout) rootView, appToolbar, nextButton,
          speedLevelCircle, speedLevelText, updateButton);
    }
    // Reached only through a break. The id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
