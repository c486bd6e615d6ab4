/*
 * Binds the dialog_new_tournament layout, a ConstraintLayout root with a required ImageView and
 * TextView. Inflate builds the tree, bind fetches both views by id, and the private constructor
 * stores them for callers.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class DialogNewTournamentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appImage;

  @NonNull
  public final TextView retry;

  private DialogNewTournamentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appImage, @NonNull TextView retry) {
    this.rootView = rootView;
    this.appImage = appImage;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the parent only shapes layout parameters;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_new_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewTournamentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appImage;
      ImageView appImage = ViewBindings.findChildViewById(rootView, id);
      if (appImage == null) {
        break missingId;
      }

      // Checked after appImage, so when both views are absent only appImage's id is reported.
      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new DialogNewTournamentBinding((ConstraintLayout) rootView, appImage, retry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
