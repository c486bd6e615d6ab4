/*
 * Binds the seekerhori1 layout, a LinearLayout root holding a TextView with id SH1Progress, to a
 * small object with final fields for both. inflate passes the inflated root to bind, which checks
 * only the root type and that one id, not which layout the view came from. That is the same id
 * Seekerhori11Binding looks for.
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

public final class Seekerhori1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SH1Progress;

  private Seekerhori1Binding(@NonNull LinearLayout rootView, @NonNull TextView SH1Progress) {
    this.rootView = rootView;
    this.SH1Progress = SH1Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerhori1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerhori1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins it solely through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.seekerhori1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerhori1Binding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.SH1Progress;
      TextView SH1Progress = ViewBindings.findChildViewById(rootView, id);
      if (SH1Progress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even though
      // SH1Progress was found.
      return new Seekerhori1Binding((LinearLayout) rootView, SH1Progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
