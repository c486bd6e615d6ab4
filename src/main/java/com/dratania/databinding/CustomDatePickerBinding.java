/*
 * Gives typed access to the date picker inside the custom_date_picker layout, which has a
 * RelativeLayout root. inflate builds the tree and passes the root to bind. bind looks up the
 * single DatePicker by id and throws a NullPointerException naming that id if it is absent.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class CustomDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  private CustomDatePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull DatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDatePickerBinding bind(@NonNull View rootView) {
    // With only one required view, a single null check is enough and no labeled block is needed.
    // The id is resolved to its name only on that failure path.
    int id = R.id.datePicker;
    DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
    if (datePicker == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast after the lookup, so a missing picker is reported before a root of the
    // wrong class. A root that is not a RelativeLayout fails here with ClassCastException.
    return new CustomDatePickerBinding((RelativeLayout) rootView, datePicker);
  }
}
