/*
 * Binds the seekerhori22 layout, whose LinearLayout root holds a TextView with id SH2Progress, to
 * an object exposing both. Either inflate overload inflates the layout and hands the root to bind.
 * bind performs the single lookup and returns the binding or throws a NullPointerException
 * carrying the id's resource name.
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

public final class Seekerhori22Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SH2Progress;

  private Seekerhori22Binding(@NonNull LinearLayout rootView, @NonNull TextView SH2Progress) {
    this.rootView = rootView;
    this.SH2Progress = SH2Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerhori22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerhori22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the root's layout params without adding
    // it; the addView below adds it, and throws on a null parent.
    View root = inflater.inflate(R.layout.seekerhori22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerhori22Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SH2Progress;
      TextView SH2Progress = ViewBindings.findChildViewById(rootView, id);
      if (SH2Progress == null) {
        break missingId;
      }

      return new Seekerhori22Binding((LinearLayout) rootView, SH2Progress);
    }
    // The only failing lookup is SH2Progress, so the message always ends in ":id/SH2Progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
