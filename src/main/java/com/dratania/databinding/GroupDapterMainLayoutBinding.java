/*
 * Binds the group_dapter_main_layout layout, a LinearLayout root with one required child whose id
 * is view. The child is held as a plain View, so any widget type satisfies it. bind checks that
 * child directly and either builds the binding or throws a NullPointerException naming the id.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class GroupDapterMainLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as View, so callers that need a specific widget type must cast it themselves.
   */
  @NonNull
  public final View view;

  private GroupDapterMainLayoutBinding(@NonNull LinearLayout rootView, @NonNull View view) {
    this.rootView = rootView;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupDapterMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupDapterMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_dapter_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupDapterMainLayoutBinding bind(@NonNull View rootView) {
    // A null result means the tree has no view with this id. The id's resource name is resolved
    // for the message before the exception is thrown.
    View view = ViewBindings.findChildViewById(rootView, R.id.view);
    if (view == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires a LinearLayout root; any other root type throws ClassCastException.
    return new GroupDapterMainLayoutBinding((LinearLayout) rootView, view);
  }
}
