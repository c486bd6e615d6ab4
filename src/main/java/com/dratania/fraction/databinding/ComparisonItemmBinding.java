/*
 * Wraps the comparison_itemm layout, whose root is itself a ComparisonTextView, so textView and
 * getRoot return the same object and no child lookup is needed. inflate hands the inflated view to
 * bind, which casts it and builds the binding.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dratania.fraction.R;
import com.dratania.fraction.view.ComparisonTextView;

public final class ComparisonItemmBinding implements ViewBinding {
  @NonNull
  private final ComparisonTextView rootView;

  @NonNull
  public final ComparisonTextView textView;

  private ComparisonItemmBinding(@NonNull ComparisonTextView rootView,
      @NonNull ComparisonTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ComparisonTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComparisonItemmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComparisonItemmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the layout root; attaching to parent, when asked, is
    // done afterwards.
    View root = inflater.inflate(R.layout.comparison_itemm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComparisonItemmBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at runtime, so this check is what turns a null
    // argument into a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other type fails here with ClassCastException.
    ComparisonTextView textView = (ComparisonTextView) rootView;

    return new ComparisonItemmBinding((ComparisonTextView) rootView, textView);
  }
}
