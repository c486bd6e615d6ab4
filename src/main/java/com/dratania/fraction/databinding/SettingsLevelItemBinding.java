/*
 * Wraps the settings_level_item layout, whose root is a single TextView; spinnerText and getRoot
 * return that same view. inflate passes the inflated view to bind, which casts it and builds the
 * binding without looking up any child.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratania.fraction.R;

public final class SettingsLevelItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnerText;

  private SettingsLevelItemBinding(@NonNull TextView rootView, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsLevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root reaches bind; attaching happens afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.settings_level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsLevelItemBinding bind(@NonNull View rootView) {
    // Explicit check because the NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView fails here with ClassCastException.
    TextView spinnerText = (TextView) rootView;

    return new SettingsLevelItemBinding((TextView) rootView, spinnerText);
  }
}
