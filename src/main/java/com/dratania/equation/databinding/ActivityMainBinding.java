/*
 * Holds typed references to the buttons of the main-menu layout, whose root is a RelativeLayout.
 * inflate creates the layout and hands its root to bind. bind looks up each button by id in field
 * order and either returns a binding holding all of them or throws naming the first missing id.
 */
package com.dratania.equation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.equation.R;

/** Binding to access views in code. */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button freeModeButton;

  @NonNull
  public final Button instructionButton;

  @NonNull
  public final Button settingsButton;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button statisticsButton;

  @NonNull
  public final Button testScrenButton;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull Button freeModeButton,
      @NonNull Button instructionButton, @NonNull Button settingsButton,
      @NonNull Button startButton, @NonNull Button statisticsButton,
      @NonNull Button testScrenButton) {
    this.rootView = rootView;
    this.freeModeButton = freeModeButton;
    this.instructionButton = instructionButton;
    this.settingsButton = settingsButton;
    this.startButton = startButton;
    this.statisticsButton = statisticsButton;
    this.testScrenButton = testScrenButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() in a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching happens only through addView below, and only on
    // request. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first view that is missing
    int id;
    missingId: {
      // The lookups run in this order and stop at the first null, so only that id is reported. For
      // instance, with instructionButton absent, id ends as R.id.instructionButton and the later
      // buttons are never searched.
      id = R.id.freeModeButton;
      Button freeModeButton = ViewBindings.findChildViewById(rootView, id);
      if (freeModeButton == null) {
        break missingId;
      }

      id = R.id.instructionButton;
      Button instructionButton = ViewBindings.findChildViewById(rootView, id);
      if (instructionButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      Button settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.statisticsButton;
      Button statisticsButton = ViewBindings.findChildViewById(rootView, id);
      if (statisticsButton == null) {
        break missingId;
      }

      id = R.id.testScrenButton;
      Button testScrenButton = ViewBindings.findChildViewById(rootView, id);
      if (testScrenButton == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a layout whose root is not a RelativeLayout
      // fails here with ClassCastException.
      return new ActivityMainBinding((RelativeLayout) rootView, freeModeButton, instructionButton,
          settingsButton, startButton, statisticsButton, testScrenButton);
    }
    // id still holds the failed lookup's id, and its resource name, not its number, goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
