/*
 * View binding for the custom_progress_bar layout. Both inflate overloads inflate the layout and
 * pass the root to bind, which looks up the determinateBar child and wraps it with the
 * LinearLayout root. If the child is absent, bind throws a NullPointerException naming the missing
 * resource id.
 */
package com.dratania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.common.R;

public final class CustomProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar determinateBar;

  private CustomProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar determinateBar) {
    this.rootView = rootView;
    this.determinateBar = determinateBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: inflating with attach true would return the parent
    // rather than the layout root, and bind needs the root. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.custom_progress_bar, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared error path: break leaves it with id set to the view that
    // was not found.
    missingId: {
      id = R.id.determinateBar;
      ProgressBar determinateBar = ViewBindings.findChildViewById(rootView, id);
      if (determinateBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CustomProgressBarBinding((LinearLayout) rootView, determinateBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
