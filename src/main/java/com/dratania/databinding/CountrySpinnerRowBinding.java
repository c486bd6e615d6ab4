/*
 * Gives typed access to one country row from the country_spinner_row layout: a flag image and a
 * country-name text under a RelativeLayout root. inflate creates a row and passes it to bind. bind
 * finds both children by id, flag first, and stops with a NullPointerException naming the first
 * one missing. Because a new binding comes from each inflate or bind call, each row view has its
 * own instance.
 */
package com.dratania.databinding;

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

import com.dratania.R;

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
    View root = inflater.inflate(R.layout.country_spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountrySpinnerRowBinding bind(@NonNull View rootView) {
    int id;
    // Only the code after the block can see the id left by a break. For example, a row that has
    // image_view_flag but lacks the text view ends with id equal to R.id.text_view_Country_name.
    missingId: {
      id = R.id.image_view_flag;
      ImageView imageViewFlag = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFlag == null) {
        break missingId;
      }

      // Resource ids are case sensitive, so the layout must declare this id with exactly this
      // spelling, including the capital letter, or the lookup returns null.
      id = R.id.text_view_Country_name;
      TextView textViewCountryName = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryName == null) {
        break missingId;
      }

      return new CountrySpinnerRowBinding((RelativeLayout) rootView, imageViewFlag,
          textViewCountryName);
    }
    // Resolves the id left by the break into its resource name, which the exception message then
    // shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
