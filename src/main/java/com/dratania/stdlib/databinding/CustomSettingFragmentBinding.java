/*
 * Binds the custom_setting_fragment layout, a LinearLayout holding five required buttons, to typed
 * fields. Inflate creates the tree, and bind finds each button by id, failing with a
 * NullPointerException that names the first id it cannot find.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class CustomSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fetchDataOnAppOpen;

  @NonNull
  public final Button getArchivedPastRacesData;

  @NonNull
  public final Button getYearLeagueTableData;

  @NonNull
  public final Button onAppStartCalculateTime;

  @NonNull
  public final Button setArchivedPastRacesData;

  /**
   * Private and without checks; all five parameters are Buttons, so only the argument order in
   * bind decides which view lands in which field.
   */
  private CustomSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button fetchDataOnAppOpen, @NonNull Button getArchivedPastRacesData,
      @NonNull Button getYearLeagueTableData, @NonNull Button onAppStartCalculateTime,
      @NonNull Button setArchivedPastRacesData) {
    this.rootView = rootView;
    this.fetchDataOnAppOpen = fetchDataOnAppOpen;
    this.getArchivedPastRacesData = getArchivedPastRacesData;
    this.getYearLeagueTableData = getYearLeagueTableData;
    this.onAppStartCalculateTime = onAppStartCalculateTime;
    this.setArchivedPastRacesData = setArchivedPastRacesData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but attachment is done separately below, so bind
    // always receives the inflated LinearLayout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is the snake_case fetch_data_on_app_open, while the field is camelCase;
      // the other four ids match their field names as written.
      id = R.id.fetch_data_on_app_open;
      Button fetchDataOnAppOpen = ViewBindings.findChildViewById(rootView, id);
      if (fetchDataOnAppOpen == null) {
        break missingId;
      }

      id = R.id.getArchivedPastRacesData;
      Button getArchivedPastRacesData = ViewBindings.findChildViewById(rootView, id);
      if (getArchivedPastRacesData == null) {
        break missingId;
      }

      id = R.id.getYearLeagueTableData;
      Button getYearLeagueTableData = ViewBindings.findChildViewById(rootView, id);
      if (getYearLeagueTableData == null) {
        break missingId;
      }

      id = R.id.onAppStartCalculateTime;
      Button onAppStartCalculateTime = ViewBindings.findChildViewById(rootView, id);
      if (onAppStartCalculateTime == null) {
        break missingId;
      }

      id = R.id.setArchivedPastRacesData;
      Button setArchivedPastRacesData = ViewBindings.findChildViewById(rootView, id);
      if (setArchivedPastRacesData == null) {
        break missingId;
      }

      // Reached only once all five buttons were found; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new CustomSettingFragmentBinding((LinearLayout) rootView, fetchDataOnAppOpen,
          getArchivedPastRacesData, getYearLeagueTableData, onAppStartCalculateTime,
          setArchivedPastRacesData);
    }
    // id still holds the lookup that broke out, so the message names the first missing button by
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
