/*
 * Gives typed access to the views of the layout_offline_races layout: nineteen children found by
 * ID, plus the root, which is exposed a second time as layoutOfflineRaces. Either inflate overload
 * builds the tree from the layout resource and passes its root to bind. bind checks the children
 * one by one and only then calls the private constructor. A layout missing any of the nineteen IDs
 * causes a NullPointerException naming the first absent one, so no binding with unresolved fields
 * is returned.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutOfflineRacesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared field types must match the view classes in the layout, because the result of
   * findChildViewById is cast to the field type on assignment. A mismatch, such as a
   * non-FrameLayout under add_points, fails with ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout addPoints;

  @NonNull
  public final ImageView addPointsTick;

  @NonNull
  public final TextView bonusName;

  @NonNull
  public final TextView bonusPoints;

  /**
   * countryPoint, a TextView, and countryPoints, a RelativeLayout, differ only by the trailing s;
   * they are separate views with separate IDs, country_point and countryPoints.
   */
  @NonNull
  public final TextView countryPoint;

  @NonNull
  public final RelativeLayout countryPoints;

  @NonNull
  public final ImageView layoutOfflineRaceCountry;

  /**
   * Not found by ID: it is the root itself, the same object getRoot() returns.
   */
  @NonNull
  public final LinearLayout layoutOfflineRaces;

  @NonNull
  public final ImageView layoutOfflineRacesDropDown;

  /**
   * The constructor stores the reference itself, so this is the Spinner instance that lives in the
   * inflated tree.
   */
  @NonNull
  public final Spinner layoutOfflineSpinnerCountry;

  @NonNull
  public final LinearLayout layoutPoint;

  @NonNull
  public final LinearLayout layoutPointsAfterAdd;

  @NonNull
  public final FrameLayout layoutPointsAfterAddContainer;

  /**
   * The Copy views are separate lookups with their own IDs; layoutPointsAfterAddCopy and
   * pointsTextViewUpperCopy are not derived from their unsuffixed counterparts.
   */
  @NonNull
  public final LinearLayout layoutPointsAfterAddCopy;

  @NonNull
  public final RelativeLayout layoutTempForPosition;

  @NonNull
  public final TextView numberOfPoints;

  @NonNull
  public final TextView pointsTextViewUpper;

  @NonNull
  public final TextView pointsTextViewUpperCopy;

  @NonNull
  public final TextView totalPoint;

  @NonNull
  public final TextView week;

  /**
   * Private, so bind is the only way to obtain an instance; the twenty-one view parameters must
   * stay in the same order as the arguments bind passes.
   */
  private LayoutOfflineRacesBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout addPoints, @NonNull ImageView addPointsTick,
      @NonNull TextView bonusName, @NonNull TextView bonusPoints, @NonNull TextView countryPoint,
      @NonNull RelativeLayout countryPoints, @NonNull ImageView layoutOfflineRaceCountry,
      @NonNull LinearLayout layoutOfflineRaces, @NonNull ImageView layoutOfflineRacesDropDown,
      @NonNull Spinner layoutOfflineSpinnerCountry, @NonNull LinearLayout layoutPoint,
      @NonNull LinearLayout layoutPointsAfterAdd,
      @NonNull FrameLayout layoutPointsAfterAddContainer,
      @NonNull LinearLayout layoutPointsAfterAddCopy,
      @NonNull RelativeLayout layoutTempForPosition, @NonNull TextView numberOfPoints,
      @NonNull TextView pointsTextViewUpper, @NonNull TextView pointsTextViewUpperCopy,
      @NonNull TextView totalPoint, @NonNull TextView week) {
    this.rootView = rootView;
    this.addPoints = addPoints;
    this.addPointsTick = addPointsTick;
    this.bonusName = bonusName;
    this.bonusPoints = bonusPoints;
    this.countryPoint = countryPoint;
    this.countryPoints = countryPoints;
    this.layoutOfflineRaceCountry = layoutOfflineRaceCountry;
    this.layoutOfflineRaces = layoutOfflineRaces;
    this.layoutOfflineRacesDropDown = layoutOfflineRacesDropDown;
    this.layoutOfflineSpinnerCountry = layoutOfflineSpinnerCountry;
    this.layoutPoint = layoutPoint;
    this.layoutPointsAfterAdd = layoutPointsAfterAdd;
    this.layoutPointsAfterAddContainer = layoutPointsAfterAddContainer;
    this.layoutPointsAfterAddCopy = layoutPointsAfterAddCopy;
    this.layoutTempForPosition = layoutTempForPosition;
    this.numberOfPoints = numberOfPoints;
    this.pointsTextViewUpper = pointsTextViewUpper;
    this.pointsTextViewUpperCopy = pointsTextViewUpperCopy;
    this.totalPoint = totalPoint;
    this.week = week;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container-supplied layout params until it is
   * added somewhere.
   */
  @NonNull
  public static LayoutOfflineRacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineRacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater returns the parent, which bind would
    // then cast as the root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_offline_races, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout. The checks run in declaration order from
   * add_points to week, so when several IDs are absent only the first in that order is reported.
   */
  @NonNull
  public static LayoutOfflineRacesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.add_points;
      FrameLayout addPoints = ViewBindings.findChildViewById(rootView, id);
      if (addPoints == null) {
        break missingId;
      }

      id = R.id.addPointsTick;
      ImageView addPointsTick = ViewBindings.findChildViewById(rootView, id);
      if (addPointsTick == null) {
        break missingId;
      }

      id = R.id.bonus_name;
      TextView bonusName = ViewBindings.findChildViewById(rootView, id);
      if (bonusName == null) {
        break missingId;
      }

      id = R.id.bonus_points;
      TextView bonusPoints = ViewBindings.findChildViewById(rootView, id);
      if (bonusPoints == null) {
        break missingId;
      }

      id = R.id.country_point;
      TextView countryPoint = ViewBindings.findChildViewById(rootView, id);
      if (countryPoint == null) {
        break missingId;
      }

      id = R.id.countryPoints;
      RelativeLayout countryPoints = ViewBindings.findChildViewById(rootView, id);
      if (countryPoints == null) {
        break missingId;
      }

      id = R.id.layout_offline_race_country;
      ImageView layoutOfflineRaceCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineRaceCountry == null) {
        break missingId;
      }

      // Needs no null check because it is the root. A non-LinearLayout root throws
      // ClassCastException here only after the seven lookups above succeed; an earlier missing ID
      // is reported first.
      LinearLayout layoutOfflineRaces = (LinearLayout) rootView;

      id = R.id.layout_offline_races_drop_down;
      ImageView layoutOfflineRacesDropDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineRacesDropDown == null) {
        break missingId;
      }

      id = R.id.layout_offline_spinner_country;
      Spinner layoutOfflineSpinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutOfflineSpinnerCountry == null) {
        break missingId;
      }

      id = R.id.layout_point;
      LinearLayout layoutPoint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPoint == null) {
        break missingId;
      }

      id = R.id.layout_points_after_add;
      LinearLayout layoutPointsAfterAdd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointsAfterAdd == null) {
        break missingId;
      }

      id = R.id.layout_points_after_add_container;
      FrameLayout layoutPointsAfterAddContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointsAfterAddContainer == null) {
        break missingId;
      }

      id = R.id.layout_points_after_add_copy;
      LinearLayout layoutPointsAfterAddCopy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPointsAfterAddCopy == null) {
        break missingId;
      }

      id = R.id.layout_temp_for_position;
      RelativeLayout layoutTempForPosition = ViewBindings.findChildViewById(rootView, id);
      if (layoutTempForPosition == null) {
        break missingId;
      }

      id = R.id.number_of_points;
      TextView numberOfPoints = ViewBindings.findChildViewById(rootView, id);
      if (numberOfPoints == null) {
        break missingId;
      }

      id = R.id.points_text_view_upper;
      TextView pointsTextViewUpper = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextViewUpper == null) {
        break missingId;
      }

      id = R.id.points_text_view_upper_copy;
      TextView pointsTextViewUpperCopy = ViewBindings.findChildViewById(rootView, id);
      if (pointsTextViewUpperCopy == null) {
        break missingId;
      }

      id = R.id.total_point;
      TextView totalPoint = ViewBindings.findChildViewById(rootView, id);
      if (totalPoint == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups return non-null views; layoutOfflineRaces and the
      // first argument are the same root object.
      return new LayoutOfflineRacesBinding((LinearLayout) rootView, addPoints, addPointsTick,
          bonusName, bonusPoints, countryPoint, countryPoints, layoutOfflineRaceCountry,
          layoutOfflineRaces, layoutOfflineRacesDropDown, layoutOfflineSpinnerCountry, layoutPoint,
          layoutPointsAfterAdd, layoutPointsAfterAddContainer, layoutPointsAfterAddCopy,
          layoutTempForPosition, numberOfPoints, pointsTextViewUpper, pointsTextViewUpperCopy,
          totalPoint, week);
    }
    // For example, if layout_temp_for_position is absent, the earlier lookups succeed, id still
    // holds R.id.layout_temp_for_position, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
