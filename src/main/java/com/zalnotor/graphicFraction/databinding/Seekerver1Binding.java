/*
 * Binds the seekerver1 layout, a LinearLayout root containing a TextView with id SV1Progress, to
 * an object holding both. Both inflate overloads inflate the layout and pass the root to bind.
 * bind looks up SV1Progress and either builds the binding through the private constructor or
 * throws a NullPointerException naming that id.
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

public final class Seekerver1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SV1Progress;

  private Seekerver1Binding(@NonNull LinearLayout rootView, @NonNull TextView SV1Progress) {
    this.rootView = rootView;
    this.SV1Progress = SV1Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerver1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerver1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout params while inflating; the addView below attaches
    // it and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seekerver1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerver1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SV1Progress;
      TextView SV1Progress = ViewBindings.findChildViewById(rootView, id);
      if (SV1Progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after SV1Progress was
      // found.
      return new Seekerver1Binding((LinearLayout) rootView, SV1Progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
