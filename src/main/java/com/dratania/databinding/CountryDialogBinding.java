/*
 * Gives typed access to the country_dialog layout, which has a list view under a RelativeLayout
 * root. inflate creates the tree and passes its root to bind. bind needs only one lookup, because
 * the second field is the root itself.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class CountryDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final RelativeLayout rlPopup;

  private CountryDialogBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
      @NonNull RelativeLayout rlPopup) {
    this.rootView = rootView;
    this.listview = listview;
    this.rlPopup = rlPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryDialogBinding bind(@NonNull View rootView) {
    // The list is the only view looked up, so a single check takes the place of a labeled block;
    // if it is absent, the exception names listview.
    int id = R.id.listview;
    ListView listview = ViewBindings.findChildViewById(rootView, id);
    if (listview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rlPopup is the root view, cast directly rather than searched for, so it cannot be missing.
    // rootView and rlPopup refer to the same object, and getRoot returns it.
    RelativeLayout rlPopup = (RelativeLayout) rootView;

    return new CountryDialogBinding((RelativeLayout) rootView, listview, rlPopup);
  }
}
