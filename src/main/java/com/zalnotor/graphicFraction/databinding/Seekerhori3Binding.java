/*
 * Binds the seekerhori3 layout, a LinearLayout root with a TextView whose id is SH3Progress, to an
 * object with final fields for both. Both inflate overloads inflate the layout and pass the root
 * to bind. bind either finds SH3Progress and calls the private constructor or throws a
 * NullPointerException naming that id.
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

public final class Seekerhori3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SH3Progress;

  private Seekerhori3Binding(@NonNull LinearLayout rootView, @NonNull TextView SH3Progress) {
    this.rootView = rootView;
    this.SH3Progress = SH3Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerhori3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerhori3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; only addView below attaches it, and that call
    // throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.seekerhori3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerhori3Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SH3Progress;
      TextView SH3Progress = ViewBindings.findChildViewById(rootView, id);
      if (SH3Progress == null) {
        break missingId;
      }

      return new Seekerhori3Binding((LinearLayout) rootView, SH3Progress);
    }
    // Reached only when SH3Progress is absent, so the resource name in the message ends in
    // ":id/SH3Progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
