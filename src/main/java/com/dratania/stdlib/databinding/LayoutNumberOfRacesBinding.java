/*
 * Wraps the layout_number_of_races layout and exposes its root plus three children found by ID.
 * inflate creates the tree, and bind resolves fragment_home_second_card, racesNumber and title in
 * that order before building the binding. If any of the three is absent, bind throws instead.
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

public final class LayoutNumberOfRacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentHomeSecondCard;

  @NonNull
  public final TextView racesNumber;

  @NonNull
  public final TextView title;

  /**
   * Not a child lookup: bind sets it to the root view itself, so it and getRoot() refer to the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout yourPreviousTournament;

  private LayoutNumberOfRacesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentHomeSecondCard, @NonNull TextView racesNumber,
      @NonNull TextView title, @NonNull LinearLayout yourPreviousTournament) {
    this.rootView = rootView;
    this.fragmentHomeSecondCard = fragmentHomeSecondCard;
    this.racesNumber = racesNumber;
    this.title = title;
    this.yourPreviousTournament = yourPreviousTournament;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNumberOfRacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNumberOfRacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching through the inflater would make it return
    // the parent, which breaks the cast in bind.
    View root = inflater.inflate(R.layout.layout_number_of_races, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNumberOfRacesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Any break here leaves id at the failed lookup, which the code after the block turns into the
    // error message.
    missingId: {
      // The resource name uses underscores while the field is camel case; the error message
      // reports the resource name, ending in id/fragment_home_second_card.
      id = R.id.fragment_home_second_card;
      LinearLayout fragmentHomeSecondCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeSecondCard == null) {
        break missingId;
      }

      id = R.id.racesNumber;
      TextView racesNumber = ViewBindings.findChildViewById(rootView, id);
      if (racesNumber == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Needs no null check because it is the root passed in; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout yourPreviousTournament = (LinearLayout) rootView;

      return new LayoutNumberOfRacesBinding((LinearLayout) rootView, fragmentHomeSecondCard,
          racesNumber, title, yourPreviousTournament);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
