/*
 * Binds start_page_lower_flip_front, whose only bound view is its LinearLayout root. inflate
 * creates the layout unattached, optionally adds it to a parent, and passes the root to bind,
 * which wraps it.
 */
package com.ixririo.studios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixririo.studios.R;

public final class StartPageLowerFlipFrontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private StartPageLowerFlipFrontBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartPageLowerFlipFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartPageLowerFlipFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.start_page_lower_flip_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartPageLowerFlipFrontBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is what turns a null root into an
    // exception whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new StartPageLowerFlipFrontBinding((LinearLayout) rootView);
  }
}
