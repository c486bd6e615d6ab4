/*
 * Binds the layoutspinner layout, whose root is a single TextView that is also exposed as text2,
 * so there are no child lookups.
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

public final class LayoutspinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text2;

  private LayoutspinnerBinding(@NonNull TextView rootView, @NonNull TextView text2) {
    this.rootView = rootView;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutspinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutspinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the TextView root itself is returned and bound, with parent
    // only lending layout parameters.
    View root = inflater.inflate(R.layout.layoutspinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutspinnerBinding bind(@NonNull View rootView) {
    // This check runs at runtime, since @NonNull is not enforced.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text2 is the root cast to TextView, the same object getRoot returns; a root of any other
    // class throws ClassCastException here.
    TextView text2 = (TextView) rootView;

    return new LayoutspinnerBinding((TextView) rootView, text2);
  }
}
