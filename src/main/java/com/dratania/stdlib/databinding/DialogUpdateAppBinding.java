/*
 * Inflates or binds the dialog_update_app layout, whose ConstraintLayout root holds two
 * ImageButtons, a RelativeLayout and a TextView that are exposed as final fields. Both inflate
 * overloads finish in bind, which finds the four children by ID in a fixed order. The binding is
 * built only when all four are present; otherwise bind throws with the name of the first missing
 * ID.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class DialogUpdateAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backwardButton;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final RelativeLayout topHeader;

  @NonNull
  public final TextView updateApp;

  private DialogUpdateAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backwardButton, @NonNull ImageButton next,
      @NonNull RelativeLayout topHeader, @NonNull TextView updateApp) {
    this.rootView = rootView;
    this.backwardButton = backwardButton;
    this.next = next;
    this.topHeader = topHeader;
    this.updateApp = updateApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes the layout params. When attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If next is absent, backwardButton is found first, id becomes R.id.next, and the break skips
    // the return so the message names next.
    missingId: {
      id = R.id.backwardButton;
      ImageButton backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.next;
      ImageButton next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.topHeader;
      RelativeLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.updateApp;
      TextView updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails only after all four
      // lookups pass.
      return new DialogUpdateAppBinding((ConstraintLayout) rootView, backwardButton, next,
          topHeader, updateApp);
    }
    // Reached only through a break, with id set to the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
