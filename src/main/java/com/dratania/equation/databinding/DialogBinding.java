/*
 * Binds the dialog layout, whose root is a ConstraintLayout holding one text-entry field. bind
 * looks that EditText up by id and either returns a binding with it or throws naming its id, so a
 * returned binding's equationtxt is never null.
 */
package com.dratania.equation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.equation.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText equationtxt;

  private DialogBinding(@NonNull ConstraintLayout rootView, @NonNull EditText equationtxt) {
    this.rootView = rootView;
    this.equationtxt = equationtxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done only by the addView below, when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the view that is missing
    int id;
    missingId: {
      id = R.id.equationtxt;
      // Returns null if no descendant has this id. A descendant of another class under this id
      // throws ClassCastException on this assignment.
      EditText equationtxt = ViewBindings.findChildViewById(rootView, id);
      if (equationtxt == null) {
        break missingId;
      }

      return new DialogBinding((ConstraintLayout) rootView, equationtxt);
    }
    // Reached only after the break, when id still holds R.id.equationtxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
