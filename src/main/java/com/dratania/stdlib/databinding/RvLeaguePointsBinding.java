/*
 * Binds the list row layout R.layout.rv_league_points to typed fields: a LinearLayout, two
 * ImageViews and two TextViews inside a ConstraintLayout root. inflate creates the tree from the
 * layout and passes its root to bind. bind finds each child by id, in field order, and builds the
 * binding only when all five exist; otherwise it throws, naming the missing id.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class RvLeaguePointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leagueTopLayout;

  @NonNull
  public final ImageView rvCountry;

  @NonNull
  public final ImageView rvLeaguePointsFlag;

  @NonNull
  public final TextView rvPosition;

  @NonNull
  public final TextView rvUsername;

  private RvLeaguePointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leagueTopLayout, @NonNull ImageView rvCountry,
      @NonNull ImageView rvLeaguePointsFlag, @NonNull TextView rvPosition,
      @NonNull TextView rvUsername) {
    this.rootView = rootView;
    this.leagueTopLayout = leagueTopLayout;
    this.rvCountry = rvCountry;
    this.rvLeaguePointsFlag = rvLeaguePointsFlag;
    this.rvPosition = rvPosition;
    this.rvUsername = rvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLeaguePointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLeaguePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the row's own root, with parent used only for layout
    // params. attachToParent true then relies on a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.rv_league_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLeaguePointsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was missing. Only the first missing view is reported, because the checks stop
    // at the first null.
    missingId: {
      id = R.id.leagueTopLayout;
      LinearLayout leagueTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (leagueTopLayout == null) {
        break missingId;
      }

      id = R.id.rvCountry;
      ImageView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      // Looked up third. If leagueTopLayout and rvCountry exist but this flag view does not, the
      // error names R.id.rvLeaguePointsFlag.
      id = R.id.rvLeaguePointsFlag;
      ImageView rvLeaguePointsFlag = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaguePointsFlag == null) {
        break missingId;
      }

      id = R.id.rvPosition;
      TextView rvPosition = ViewBindings.findChildViewById(rootView, id);
      if (rvPosition == null) {
        break missingId;
      }

      id = R.id.rvUsername;
      TextView rvUsername = ViewBindings.findChildViewById(rootView, id);
      if (rvUsername == null) {
        break missingId;
      }

      // The root is both searched and cast here; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new RvLeaguePointsBinding((ConstraintLayout) rootView, leagueTopLayout, rvCountry,
          rvLeaguePointsFlag, rvPosition, rvUsername);
    }
    // The numeric id is converted to its package:type/entry resource name so the exception names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
