/*
 * Inflates or binds the first_last_name layout, a LinearLayout root holding two EditTexts, three
 * TextViews and two inner LinearLayouts. bind looks up these seven children by ID in order, then
 * reuses the root as parentLayout, so parentLayout and getRoot return the same view. A binding is
 * built only when all seven are found; the first absent one ends the lookup with an exception
 * naming it.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FirstLastNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView1;

  @NonNull
  public final EditText firstnameEditText;

  @NonNull
  public final TextView firstnameEtv;

  @NonNull
  public final LinearLayout flnIconContainer;

  @NonNull
  public final EditText lastnameEditText;

  @NonNull
  public final TextView lastnameEtv;

  @NonNull
  public final TextView maintext;

  /**
   * Set from the root itself in bind, not by an ID lookup, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Called only from bind after all seven lookups succeed, so no field is ever null.
   */
  private FirstLastNameBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView1,
      @NonNull EditText firstnameEditText, @NonNull TextView firstnameEtv,
      @NonNull LinearLayout flnIconContainer, @NonNull EditText lastnameEditText,
      @NonNull TextView lastnameEtv, @NonNull TextView maintext,
      @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.firstnameEditText = firstnameEditText;
    this.firstnameEtv = firstnameEtv;
    this.flnIconContainer = flnIconContainer;
    this.lastnameEditText = lastnameEditText;
    this.lastnameEtv = lastnameEtv;
    this.maintext = maintext;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstLastNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstLastNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, so parent only shapes the layout params. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.first_last_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstLastNameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The resource ID is card_view1 while the field is cardView1. Lookups use the resource ID,
      // so the field name does not affect which view is found.
      id = R.id.card_view1;
      LinearLayout cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.firstnameEditText;
      EditText firstnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (firstnameEditText == null) {
        break missingId;
      }

      id = R.id.firstnameEtv;
      TextView firstnameEtv = ViewBindings.findChildViewById(rootView, id);
      if (firstnameEtv == null) {
        break missingId;
      }

      id = R.id.flnIconContainer;
      LinearLayout flnIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flnIconContainer == null) {
        break missingId;
      }

      id = R.id.lastnameEditText;
      EditText lastnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (lastnameEditText == null) {
        break missingId;
      }

      id = R.id.lastnameEtv;
      TextView lastnameEtv = ViewBindings.findChildViewById(rootView, id);
      if (lastnameEtv == null) {
        break missingId;
      }

      id = R.id.maintext;
      TextView maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      // The cast comes after the lookups here, so a missing child is reported before a wrong root
      // type would be.
      LinearLayout parentLayout = (LinearLayout) rootView;

      // rootView is cast again for the first argument, so the rootView and parentLayout arguments
      // refer to the same LinearLayout.
      return new FirstLastNameBinding((LinearLayout) rootView, cardView1, firstnameEditText,
          firstnameEtv, flnIconContainer, lastnameEditText, lastnameEtv, maintext, parentLayout);
    }
    // Reached only through a break. For example, if lastnameEtv is missing, the five earlier
    // lookups succeed and the message names R.id.lastnameEtv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
