/*
 * Binds the list row layout R.layout.rv_league_speed to typed fields: a LinearLayout, two
 * ImageViews and two TextViews under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind searches for the five children by id in a fixed order and returns a
 * binding only if every one is present. Otherwise it throws NullPointerException naming the first
 * missing id.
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

public final class RvLeagueSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leagueTopLayout;

  @NonNull
  public final ImageView rvCountry;

  @NonNull
  public final ImageView rvLeagueSpeedCountry;

  @NonNull
  public final TextView rvPosition;

  @NonNull
  public final TextView rvUsername;

  private RvLeagueSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leagueTopLayout, @NonNull ImageView rvCountry,
      @NonNull ImageView rvLeagueSpeedCountry, @NonNull TextView rvPosition,
      @NonNull TextView rvUsername) {
    this.rootView = rootView;
    this.leagueTopLayout = leagueTopLayout;
    this.rvCountry = rvCountry;
    this.rvLeagueSpeedCountry = rvLeagueSpeedCountry;
    this.rvPosition = rvPosition;
    this.rvUsername = rvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvLeagueSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvLeagueSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root and not parent, while a non-null
    // parent still supplies layout params. Attaching is then explicit, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_league_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvLeagueSpeedBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; any null result breaks out of this block to the shared
    // error path with id still set to that lookup's id.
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

      // Unlike the other ids here, this resource id is snake_case, while its field is the
      // camelCase rvLeagueSpeedCountry.
      id = R.id.rv_league_speed_country;
      ImageView rvLeagueSpeedCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvLeagueSpeedCountry == null) {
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

      // Reached only when all five children were found. The root must be a ConstraintLayout, or
      // this cast throws ClassCastException.
      return new RvLeagueSpeedBinding((ConstraintLayout) rootView, leagueTopLayout, rvCountry,
          rvLeagueSpeedCountry, rvPosition, rvUsername);
    }
    // getResourceName maps the failing numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
