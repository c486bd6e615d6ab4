/*
 * Wraps the factor_itemm layout, whose root is a single FactorText; textView and getRoot return
 * that same view. inflate hands the inflated view to bind, which casts it with no child lookups.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratania.fraction.R;
import com.dratania.fraction.view.FactorText;

public final class FactorItemmBinding implements ViewBinding {
  @NonNull
  private final FactorText rootView;

  @NonNull
  public final FactorText textView;

  private FactorItemmBinding(@NonNull FactorText rootView, @NonNull FactorText textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FactorText getRoot() {
    return rootView;
  }

  @NonNull
  public static FactorItemmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FactorItemmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root; addView below attaches it when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.factor_itemm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FactorItemmBinding bind(@NonNull View rootView) {
    // Annotations are not checked at runtime, so null is rejected here explicitly, with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FactorText.
    FactorText textView = (FactorText) rootView;

    return new FactorItemmBinding((FactorText) rootView, textView);
  }
}
