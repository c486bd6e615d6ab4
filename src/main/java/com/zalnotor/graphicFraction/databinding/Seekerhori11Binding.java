/*
 * Binds the seekerhori11 layout, whose root is a LinearLayout, to an object exposing that root and
 * its SH1Progress TextView. Both inflate overloads inflate the layout and pass the root to bind,
 * which looks up that one id. It then either builds the binding or throws a NullPointerException
 * naming the id.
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

public final class Seekerhori11Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SH1Progress;

  private Seekerhori11Binding(@NonNull LinearLayout rootView, @NonNull TextView SH1Progress) {
    this.rootView = rootView;
    this.SH1Progress = SH1Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerhori11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerhori11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that only the explicit addView below attaches the root; a true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.seekerhori11, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerhori11Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SH1Progress;
      TextView SH1Progress = ViewBindings.findChildViewById(rootView, id);
      if (SH1Progress == null) {
        break missingId;
      }

      return new Seekerhori11Binding((LinearLayout) rootView, SH1Progress);
    }
    // Reached only when SH1Progress is absent, so the message ends in ":id/SH1Progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
