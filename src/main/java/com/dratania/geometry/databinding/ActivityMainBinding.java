/*
 * Wraps the inflated activity_main layout in a typed holder. Either inflate overload inflates the
 * layout and passes the tree to bind, which wraps the root without looking up any child, because
 * the root LinearLayout is also LLFragmentHolder.
 */
package com.dratania.geometry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratania.geometry.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so getRoot and this field always return the same view.
   */
  @NonNull
  public final LinearLayout LLFragmentHolder;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LLFragmentHolder) {
    this.rootView = rootView;
    this.LLFragmentHolder = LLFragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root rather than parent, while parent still
    // supplies the root's layout params; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, hence this explicit test.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout LLFragmentHolder = (LinearLayout) rootView;

    return new ActivityMainBinding((LinearLayout) rootView, LLFragmentHolder);
  }
}
