/*
 * Binds the country_spinner_row layout, a RelativeLayout holding a flag image and a country name
 * text view, to final fields. The inflate overloads build the tree and pass its root to bind,
 * which finds both children by ID, throws naming the first one absent, and otherwise builds the
 * binding.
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

public final class CountrySpinnerRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewFlag;

  @NonNull
  public final TextView textViewCountryName;

  private CountrySpinnerRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewFlag, @NonNull TextView textViewCountryName) {
    this.rootView = rootView;
    this.imageViewFlag = imageViewFlag;
    this.textViewCountryName = textViewCountryName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountrySpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row's own root; the parent only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.country_spinner_row, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySpinnerRowBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here to the error path; id keeps the ID that was not found.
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

      // The root cast throws ClassCastException if the row root is not a RelativeLayout.
      return new CountrySpinnerRowBinding((RelativeLayout) rootView, imageViewFlag,
          textViewCountryName);
    }
    // For example, a row without text_view_Country_name passes the flag check and then fails with
    // that ID's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
