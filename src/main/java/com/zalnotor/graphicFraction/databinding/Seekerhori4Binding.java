/*
 * Binds the seekerhori4 layout, whose LinearLayout root holds a TextView with id SH4Progress, to
 * an object exposing both as final fields. inflate hands the inflated root to bind, which does the
 * one lookup. bind then builds the binding or throws a NullPointerException with the id's full
 * resource name.
 */
package com.zalnotor.graphicFraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.graphicFraction.R;

public final class Seekerhori4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SH4Progress;

  private Seekerhori4Binding(@NonNull LinearLayout rootView, @NonNull TextView SH4Progress) {
    this.rootView = rootView;
    this.SH4Progress = SH4Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerhori4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerhori4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; the root is added by the
    // addView below, which throws when parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.seekerhori4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerhori4Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SH4Progress;
      TextView SH4Progress = ViewBindings.findChildViewById(rootView, id);
      if (SH4Progress == null) {
        break missingId;
      }

      return new Seekerhori4Binding((LinearLayout) rootView, SH4Progress);
    }
    // The message always names SH4Progress, the only id this method checks, ending in
    // ":id/SH4Progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
