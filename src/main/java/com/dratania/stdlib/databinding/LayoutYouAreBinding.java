/*
 * Binds the views of the layout_you_are layout to typed fields. Either inflate overload builds the
 * view tree with a LayoutInflater and passes its root to bind. bind looks up each required child
 * by resource id and returns a binding holding all of them, or throws naming the first id it could
 * not find. The root, a LinearLayout, is exposed both through getRoot and as participationLayout.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutYouAreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final LinearLayout participationLayout;

  @NonNull
  public final TextView totalRacers;

  @NonNull
  public final TextView upTextView;

  @NonNull
  public final LinearLayout yourBestLayout;

  @NonNull
  public final TextView yourBestLayoutTitle;

  @NonNull
  public final TextView yourRaceScore;

  @NonNull
  public final TextView yourRaceTypeText;

  private LayoutYouAreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout participationLayout, @NonNull TextView totalRacers,
      @NonNull TextView upTextView, @NonNull LinearLayout yourBestLayout,
      @NonNull TextView yourBestLayoutTitle, @NonNull TextView yourRaceScore,
      @NonNull TextView yourRaceTypeText) {
    this.rootView = rootView;
    this.participationLayout = participationLayout;
    this.totalRacers = totalRacers;
    this.upTextView = upTextView;
    this.yourBestLayout = yourBestLayout;
    this.yourBestLayoutTitle = yourBestLayoutTitle;
    this.yourRaceScore = yourRaceScore;
    this.yourRaceTypeText = yourRaceTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYouAreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYouAreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets it supply layout params for the root. Passing false makes the
    // call return the inflated root rather than the parent. Attachment is then done by addView, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_you_are, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYouAreBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing child view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout fails here
      // with a ClassCastException before any child lookup runs.
      LinearLayout participationLayout = (LinearLayout) rootView;

      // id is reassigned before each lookup so that on a break it holds the id just missed. If
      // totalRacers is found but upTextView is not, the exception names upTextView's resource and
      // the four later lookups never run.
      id = R.id.totalRacers;
      TextView totalRacers = ViewBindings.findChildViewById(rootView, id);
      if (totalRacers == null) {
        break missingId;
      }

      id = R.id.upTextView;
      TextView upTextView = ViewBindings.findChildViewById(rootView, id);
      if (upTextView == null) {
        break missingId;
      }

      id = R.id.yourBestLayout;
      LinearLayout yourBestLayout = ViewBindings.findChildViewById(rootView, id);
      if (yourBestLayout == null) {
        break missingId;
      }

      id = R.id.yourBestLayoutTitle;
      TextView yourBestLayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (yourBestLayoutTitle == null) {
        break missingId;
      }

      id = R.id.yourRaceScore;
      TextView yourRaceScore = ViewBindings.findChildViewById(rootView, id);
      if (yourRaceScore == null) {
        break missingId;
      }

      id = R.id.yourRaceTypeText;
      TextView yourRaceTypeText = ViewBindings.findChildViewById(rootView, id);
      if (yourRaceTypeText == null) {
        break missingId;
      }

      return new LayoutYouAreBinding((LinearLayout) rootView, participationLayout, totalRacers,
          upTextView, yourBestLayout, yourBestLayoutTitle, yourRaceScore, yourRaceTypeText);
    }
    // This is reached only through a break. The numeric id is turned into its full resource name
    // so the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
