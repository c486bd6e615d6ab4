/*
 * Binds the item_tournament layout, a RelativeLayout root holding a LinearLayout and a
 * CircularView, and exposes them as fields. inflate always defers to bind, which looks up the two
 * child views in order and builds the object only when both are found. Otherwise it throws a
 * NullPointerException naming the missing id.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.ProgressAnimation.CircularView;
import com.dratania.stdlib.R;

public final class ItemTournamentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noInternetStatus;

  @NonNull
  public final CircularView tournamentDataProgressCircular;

  @NonNull
  public final RelativeLayout tournamentItem;

  private ItemTournamentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout noInternetStatus,
      @NonNull CircularView tournamentDataProgressCircular,
      @NonNull RelativeLayout tournamentItem) {
    this.rootView = rootView;
    this.noInternetStatus = noInternetStatus;
    this.tournamentDataProgressCircular = tournamentDataProgressCircular;
    this.tournamentItem = tournamentItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. The manual addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTournamentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.noInternetStatus;
      LinearLayout noInternetStatus = ViewBindings.findChildViewById(rootView, id);
      if (noInternetStatus == null) {
        break missingId;
      }

      id = R.id.tournament_data_progress_circular;
      CircularView tournamentDataProgressCircular = ViewBindings.findChildViewById(rootView, id);
      if (tournamentDataProgressCircular == null) {
        break missingId;
      }

      // Not looked up, because the root is this view. A root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-id error.
      RelativeLayout tournamentItem = (RelativeLayout) rootView;

      return new ItemTournamentBinding((RelativeLayout) rootView, noInternetStatus,
          tournamentDataProgressCircular, tournamentItem);
    }
    // Reached only by a break, when id holds the lookup that returned null, for example
    // R.id.tournament_data_progress_circular if only the progress view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
