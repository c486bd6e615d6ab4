/*
 * Binds the seekerver2 layout to an object holding its LinearLayout root and the TextView with id
 * SV2Progress. inflate inflates the layout and calls bind, which checks only the root type and
 * that one id. bind returns the binding when the view is found and otherwise throws a
 * NullPointerException with the id's resource name.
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

public final class Seekerver2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SV2Progress;

  private Seekerver2Binding(@NonNull LinearLayout rootView, @NonNull TextView SV2Progress) {
    this.rootView = rootView;
    this.SV2Progress = SV2Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerver2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerver2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root; attaching happens only through addView below, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.seekerver2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerver2Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SV2Progress;
      TextView SV2Progress = ViewBindings.findChildViewById(rootView, id);
      if (SV2Progress == null) {
        break missingId;
      }

      return new Seekerver2Binding((LinearLayout) rootView, SV2Progress);
    }
    // Only a missing SV2Progress reaches this line, so the message ends in ":id/SV2Progress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
