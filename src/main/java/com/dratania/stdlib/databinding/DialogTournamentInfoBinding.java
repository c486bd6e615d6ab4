/*
 * Inflates or binds the dialog_tournament_info layout and exposes its sixteen child views as final
 * public fields, with a FrameLayout as root. Both inflate overloads end in bind, which resolves
 * every child by ID before building the object. A binding therefore exists only once all sixteen
 * views are found. The private constructor just stores what bind found, and callers then read the
 * fields directly.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class DialogTournamentInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned only through getRoot, which keeps its
   * declared type FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cityDropDown;

  @NonNull
  public final ImageView cityFlagImage;

  @NonNull
  public final RelativeLayout cityIDLayout;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView countryFlagImage;

  @NonNull
  public final ImageView countryFlagTop;

  @NonNull
  public final RelativeLayout countryIDLayout;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryPoints;

  @NonNull
  public final TextView dialogTournamnetInfoChangeName;

  @NonNull
  public final TextView dialogTournamnetInfoPoint;

  /**
   * Declared as a FrameLayout, so the view with ID done in the layout must be a FrameLayout or
   * subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout done;

  @NonNull
  public final ImageView layoutOfflineRacesDropDown;

  @NonNull
  public final Spinner layoutOfflineSpinnerCountry;

  @NonNull
  public final EditText tournamentNameEditText;

  @NonNull
  public final TextView tryAgainCountrySelection;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field is set once and
   * is never null for the life of the binding.
   */
  private DialogTournamentInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView cityDropDown,
      @NonNull ImageView cityFlagImage, @NonNull RelativeLayout cityIDLayout,
      @NonNull TextView cityName, @NonNull ImageView countryFlagImage,
      @NonNull ImageView countryFlagTop, @NonNull RelativeLayout countryIDLayout,
      @NonNull TextView countryName, @NonNull TextView countryPoints,
      @NonNull TextView dialogTournamnetInfoChangeName, @NonNull TextView dialogTournamnetInfoPoint,
      @NonNull FrameLayout done, @NonNull ImageView layoutOfflineRacesDropDown,
      @NonNull Spinner layoutOfflineSpinnerCountry, @NonNull EditText tournamentNameEditText,
      @NonNull TextView tryAgainCountrySelection) {
    this.rootView = rootView;
    this.cityDropDown = cityDropDown;
    this.cityFlagImage = cityFlagImage;
    this.cityIDLayout = cityIDLayout;
    this.cityName = cityName;
    this.countryFlagImage = countryFlagImage;
    this.countryFlagTop = countryFlagTop;
    this.countryIDLayout = countryIDLayout;
    this.countryName = countryName;
    this.countryPoints = countryPoints;
    this.dialogTournamnetInfoChangeName = dialogTournamnetInfoChangeName;
    this.dialogTournamnetInfoPoint = dialogTournamnetInfoPoint;
    this.done = done;
    this.layoutOfflineRacesDropDown = layoutOfflineRacesDropDown;
    this.layoutOfflineSpinnerCountry = layoutOfflineSpinnerCountry;
    this.tournamentNameEditText = tournamentNameEditText;
    this.tryAgainCountrySelection = tryAgainCountrySelection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static DialogTournamentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static DialogTournamentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only to build the root's layout params.
    // Attaching happens below, before bind runs.
    View root = inflater.inflate(R.layout.dialog_tournament_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the FrameLayout root of this layout. Any other root type fails with a
   * ClassCastException at the constructor call, after all lookups have passed.
   */
  @NonNull
  public static DialogTournamentInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // id is assigned before each lookup, so when a lookup returns null, break leaves the block
    // with id still holding that view's ID. For example, if cityName is absent, the three earlier
    // lookups succeed, id is R.id.cityName at the break, and the message names that resource.
    missingId: {
      id = R.id.cityDropDown;
      ImageView cityDropDown = ViewBindings.findChildViewById(rootView, id);
      if (cityDropDown == null) {
        break missingId;
      }

      id = R.id.cityFlagImage;
      ImageView cityFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (cityFlagImage == null) {
        break missingId;
      }

      id = R.id.cityIDLayout;
      RelativeLayout cityIDLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityIDLayout == null) {
        break missingId;
      }

      id = R.id.cityName;
      TextView cityName = ViewBindings.findChildViewById(rootView, id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.countryFlagImage;
      ImageView countryFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImage == null) {
        break missingId;
      }

      id = R.id.countryFlagTop;
      ImageView countryFlagTop = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagTop == null) {
        break missingId;
      }

      id = R.id.countryIDLayout;
      RelativeLayout countryIDLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryIDLayout == null) {
        break missingId;
      }

      id = R.id.countryName;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.countryPoints;
      TextView countryPoints = ViewBindings.findChildViewById(rootView, id);
      if (countryPoints == null) {
        break missingId;
      }

      // The ID here must match the spelling in the layout resource exactly; renaming either side
      // alone makes this lookup return null.
      id = R.id.dialog_tournamnet_info_change_name;
      TextView dialogTournamnetInfoChangeName = ViewBindings.findChildViewById(rootView, id);
      if (dialogTournamnetInfoChangeName == null) {
        break missingId;
      }

      id = R.id.dialog_tournamnet_info_point;
      TextView dialogTournamnetInfoPoint = ViewBindings.findChildViewById(rootView, id);
      if (dialogTournamnetInfoPoint == null) {
        break missingId;
      }

      id = R.id.done;
      FrameLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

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

      id = R.id.tournament_name_edit_text;
      EditText tournamentNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (tournamentNameEditText == null) {
        break missingId;
      }

      id = R.id.tryAgainCountrySelection;
      TextView tryAgainCountrySelection = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainCountrySelection == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast of rootView itself to
      // FrameLayout is checked here, not earlier.
      return new DialogTournamentInfoBinding((FrameLayout) rootView, cityDropDown, cityFlagImage,
          cityIDLayout, cityName, countryFlagImage, countryFlagTop, countryIDLayout, countryName,
          countryPoints, dialogTournamnetInfoChangeName, dialogTournamnetInfoPoint, done,
          layoutOfflineRacesDropDown, layoutOfflineSpinnerCountry, tournamentNameEditText,
          tryAgainCountrySelection);
    }
    // Only reached through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: the exception escapes before any binding object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
