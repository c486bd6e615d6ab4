/*
 * Binds the list row layout R.layout.rv_league_global to typed fields: a LinearLayout, a country
 * ImageView and two TextViews under a ConstraintLayout root. inflate creates the view tree and
 * hands its root to bind. bind looks up each child by id and returns a binding only when all four
 * are found; otherwise it throws.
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

public final class RvLeagueGlobalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leagueTopLayout;

  @NonNull
  public final ImageView rvCountry;

  @NonNull
  public final TextView rvPosition;

  @NonNull
  public final TextView rvUsername;

  private RvLeagueGlobalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leagueTopLayout, @NonNull ImageView rvCountry,
      @NonNull TextView rvPosition, @NonNull TextView rvUsername) {
    this.rootView = rootView;
    this.leagueTopLayout = leagueTopLayout;
    this.rvCountry = rvCountry;
    this.rvPosition = rvPosition;
    this.rvUsername = rvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLeagueGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLeagueGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the call returns the inflated root and not parent, while a
    // non-null parent still provides layout params. Attaching is done afterwards with addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_league_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLeagueGlobalBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path after it. id is set just
    // before each search, so on a break it holds exactly the id that was not found.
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

      // Reached only when all four lookups succeeded. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new RvLeagueGlobalBinding((ConstraintLayout) rootView, leagueTopLayout, rvCountry,
          rvPosition, rvUsername);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if
    // leagueTopLayout is found but rvCountry is not, id is R.id.rvCountry and the message ends
    // with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
