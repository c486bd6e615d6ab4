/*
 * Gives typed access to the R.layout.racing_large_logo_view layout, whose root is itself the only
 * bound view, an ImageView. inflate builds the view tree and passes its root to bind, which checks
 * the root and wraps it.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratania.stdlib.R;

public final class RacingLargeLogoViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivCar;

  private RacingLargeLogoViewBinding(@NonNull ImageView rootView, @NonNull ImageView ivCar) {
    this.rootView = rootView;
    this.ivCar = ivCar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RacingLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RacingLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's own root rather than parent,
    // while parent still supplies the layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.racing_large_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RacingLargeLogoViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivCar and rootView end up as the same object. A root that is not an ImageView throws
    // ClassCastException here.
    ImageView ivCar = (ImageView) rootView;

    return new RacingLargeLogoViewBinding((ImageView) rootView, ivCar);
  }
}
