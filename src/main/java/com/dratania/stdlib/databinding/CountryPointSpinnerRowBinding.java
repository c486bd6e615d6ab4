/*
 * Binds the country_point_spinner_row layout, a RelativeLayout holding a flag image and two text
 * views, to final fields for use as a spinner row. The inflate overloads build the tree and hand
 * its root to bind. bind looks up the three children by ID, throws on the first missing one, and
 * otherwise constructs the binding. Two of its lookups use the same IDs as
 * CountrySpinnerRowBinding, and it adds text_view_Country_point.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class CountryPointSpinnerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFlag;

  @NonNull
  public final TextView textViewCountryName;

  @NonNull
  public final TextView textViewCountryPoint;

  private CountryPointSpinnerRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFlag, @NonNull TextView textViewCountryName,
      @NonNull TextView textViewCountryPoint) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.textViewCountryName = textViewCountryName;
    this.textViewCountryPoint = textViewCountryPoint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPointSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryPointSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attach stays false so the returned view is
    // the row's own root.
    View root = inflater.inflate(R.layout.country_point_spinner_row, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPointSpinnerRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still holding the ID that was not found.
    missingId: {
      id = R.id.image_view_flag;
      ImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      id = R.id.text_view_Country_name;
      TextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
        break missingId;
      }

      id = R.id.text_view_Country_point;
      TextView textViewCountryPoint = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryPoint == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a RelativeLayout throws ClassCastException
      // even after all lookups succeed.
      return new CountryPointSpinnerRowBinding((RelativeLayout) rootView, imageViewFlag,
          textViewCountryName, textViewCountryPoint);
    }
    // For example, if the flag and name are found but text_view_Country_point is not, the message
    // names text_view_Country_point's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
