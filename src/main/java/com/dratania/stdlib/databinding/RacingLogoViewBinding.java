/*
 * Gives typed access to the R.layout.racing_logo_view layout, whose root is itself the only bound
 * view, an ImageView. inflate builds the view tree and passes its root to bind, which checks the
 * root and wraps it.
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

public final class RacingLogoViewBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView carlogo;

  private RacingLogoViewBinding(@NonNull ImageView rootView, @NonNull ImageView carlogo) {
    this.rootView = rootView;
    this.carlogo = carlogo;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RacingLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RacingLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root instead of parent, yet keeps
    // parent's layout params. The view is attached by hand afterwards, so attachToParent true
    // needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.racing_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RacingLogoViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // carlogo and rootView are the same object. A root of any other type fails this cast with
    // ClassCastException.
    ImageView carlogo = (ImageView) rootView;

    return new RacingLogoViewBinding((ImageView) rootView, carlogo);
  }
}
