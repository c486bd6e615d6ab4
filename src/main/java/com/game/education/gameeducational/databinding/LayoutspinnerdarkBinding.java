/*
 * Binds the layoutspinnerdark layout, whose root is a single TextView exposed both through getRoot
 * and as text1, so binding needs no child search.
 */
package com.game.education.gameeducational.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.game.education.gameeducational.R;

public final class LayoutspinnerdarkBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private LayoutspinnerdarkBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutspinnerdarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutspinnerdarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the TextView root rather than parent, which bind
    // requires; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.layoutspinnerdark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutspinnerdarkBinding bind(@NonNull View rootView) {
    // This is a runtime guard, as the @NonNull annotation does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new LayoutspinnerdarkBinding((TextView) rootView, text1);
  }
}
