/*
 * Binds the dialog_country_point layout, a RelativeLayout root wrapping one required RecyclerView,
 * so callers reach the list through dialogCountryPointRecyclerView and the container through
 * getRoot.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class DialogCountryPointBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView dialogCountryPointRecyclerView;

  private DialogCountryPointBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView dialogCountryPointRecyclerView) {
    this.rootView = rootView;
    this.dialogCountryPointRecyclerView = dialogCountryPointRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so that bind gets the inflated root rather than parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_country_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup: if the RecyclerView is absent, id still holds this value and the thrown
      // message names it.
      id = R.id.dialog_country_point_recycler_view;
      RecyclerView dialogCountryPointRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dialogCountryPointRecyclerView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException
      // here.
      return new DialogCountryPointBinding((RelativeLayout) rootView,
          dialogCountryPointRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
