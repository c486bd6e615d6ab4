/*
 * Binds the seekerhori2 layout to an object holding its LinearLayout root and the TextView with id
 * SH2Progress. inflate inflates the layout and calls bind, which checks only the root type and
 * that single id, the same one Seekerhori22Binding uses. A missing id ends in a
 * NullPointerException naming it.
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

public final class Seekerhori2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SH2Progress;

  private Seekerhori2Binding(@NonNull LinearLayout rootView, @NonNull TextView SH2Progress) {
    this.rootView = rootView;
    this.SH2Progress = SH2Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerhori2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerhori2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only sets the root's layout params at this point; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.seekerhori2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerhori2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SH2Progress;
      TextView SH2Progress = ViewBindings.findChildViewById(rootView, id);
      if (SH2Progress == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException after the lookup
      // succeeded.
      return new Seekerhori2Binding((LinearLayout) rootView, SH2Progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
