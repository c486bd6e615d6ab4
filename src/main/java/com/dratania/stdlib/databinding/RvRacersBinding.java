/*
 * Binds the list row layout R.layout.rv_racers to typed fields: four TextViews, an ImageView and a
 * LinearLayout inside a ConstraintLayout root. inflate creates the view tree and passes its root
 * to bind. bind finds each child by its snake_case id, in a fixed order, and returns a binding
 * only if all six exist. A missing child stops the search and raises NullPointerException naming
 * that child's id.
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

public final class RvRacersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rvRaceTime;

  @NonNull
  public final TextView rvRacerCityName;

  @NonNull
  public final ImageView rvRacerCountry;

  @NonNull
  public final TextView rvRacerName;

  @NonNull
  public final TextView rvRacerPosition;

  @NonNull
  public final LinearLayout tempIdForPositioning001;

  private RvRacersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView rvRaceTime,
      @NonNull TextView rvRacerCityName, @NonNull ImageView rvRacerCountry,
      @NonNull TextView rvRacerName, @NonNull TextView rvRacerPosition,
      @NonNull LinearLayout tempIdForPositioning001) {
    this.rootView = rootView;
    this.rvRaceTime = rvRaceTime;
    this.rvRacerCityName = rvRacerCityName;
    this.rvRacerCountry = rvRacerCountry;
    this.rvRacerName = rvRacerName;
    this.rvRacerPosition = rvRacerPosition;
    this.tempIdForPositioning001 = tempIdForPositioning001;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvRacersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvRacersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the row's own root because attachToRoot is false, and parent, if given, only
    // supplies layout params. Attaching happens afterwards, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_racers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvRacersBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so breaking out of this labelled block leaves it
    // holding the id that was not found. The error path below reads that value.
    missingId: {
      // Each resource id is snake_case, and the matching field is its camelCase form, such as
      // rv_race_time to rvRaceTime.
      id = R.id.rv_race_time;
      TextView rvRaceTime = ViewBindings.findChildViewById(rootView, id);
      if (rvRaceTime == null) {
        break missingId;
      }

      id = R.id.rv_racer_city_name;
      TextView rvRacerCityName = ViewBindings.findChildViewById(rootView, id);
      if (rvRacerCityName == null) {
        break missingId;
      }

      id = R.id.rv_racer_country;
      ImageView rvRacerCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvRacerCountry == null) {
        break missingId;
      }

      id = R.id.rv_racer_name;
      TextView rvRacerName = ViewBindings.findChildViewById(rootView, id);
      if (rvRacerName == null) {
        break missingId;
      }

      id = R.id.rv_racer_position;
      TextView rvRacerPosition = ViewBindings.findChildViewById(rootView, id);
      if (rvRacerPosition == null) {
        break missingId;
      }

      // Looked up last. If the five earlier views exist but this one does not, the error names
      // R.id.temp_id_for_positioning_001.
      id = R.id.temp_id_for_positioning_001;
      LinearLayout tempIdForPositioning001 = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPositioning001 == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null. The root is cast to ConstraintLayout
      // and throws ClassCastException if it is another type.
      return new RvRacersBinding((ConstraintLayout) rootView, rvRaceTime, rvRacerCityName,
          rvRacerCountry, rvRacerName, rvRacerPosition, tempIdForPositioning001);
    }
    // The numeric id becomes its package:type/entry resource name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
