/*
 * Holds typed references to the views of the finish layout: three text views, an image and three
 * buttons inside a ConstraintLayout root. The inflate methods inflate that layout and pass its
 * root to bind, and bind can also be given a root inflated elsewhere. bind searches for the views
 * by id in field order and builds the binding only if all are present. Otherwise it throws with
 * the resource name of the first one missing.
 */
package com.dratania.equation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.equation.R;

/** Binding to access views in code. */
public final class FragmentFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView congratulationMessage;

  @NonNull
  public final TextView congratulationText;

  @NonNull
  public final TextView equationSolutionTextView;

  @NonNull
  public final ImageView finishImage;

  @NonNull
  public final Button mainMenuButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button repeatEquation;

  /**
   * Only bind calls this, with every view already confirmed non-null.
   */
  private FragmentFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView congratulationMessage, @NonNull TextView congratulationText,
      @NonNull TextView equationSolutionTextView, @NonNull ImageView finishImage,
      @NonNull Button mainMenuButton, @NonNull Button nextButton, @NonNull Button repeatEquation) {
    this.rootView = rootView;
    this.congratulationMessage = congratulationMessage;
    this.congratulationText = congratulationText;
    this.equationSolutionTextView = equationSolutionTextView;
    this.finishImage = finishImage;
    this.mainMenuButton = mainMenuButton;
    this.nextButton = nextButton;
    this.repeatEquation = repeatEquation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the caller puts getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root without adding it. The add happens below only if attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first view that is missing
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both finishImage and nextButton were
      // missing, the search stops at finishImage, its id stays in id, and nextButton is never
      // checked.
      id = R.id.congratulationMessage;
      TextView congratulationMessage = ViewBindings.findChildViewById(rootView, id);
      if (congratulationMessage == null) {
        break missingId;
      }

      id = R.id.congratulationText;
      TextView congratulationText = ViewBindings.findChildViewById(rootView, id);
      if (congratulationText == null) {
        break missingId;
      }

      id = R.id.equationSolutionTextView;
      TextView equationSolutionTextView = ViewBindings.findChildViewById(rootView, id);
      if (equationSolutionTextView == null) {
        break missingId;
      }

      id = R.id.finishImage;
      ImageView finishImage = ViewBindings.findChildViewById(rootView, id);
      if (finishImage == null) {
        break missingId;
      }

      id = R.id.mainMenuButton;
      Button mainMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.repeatEquation;
      Button repeatEquation = ViewBindings.findChildViewById(rootView, id);
      if (repeatEquation == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentFinishBinding((ConstraintLayout) rootView, congratulationMessage,
          congratulationText, equationSolutionTextView, finishImage, mainMenuButton, nextButton,
          repeatEquation);
    }
    // The id from the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
