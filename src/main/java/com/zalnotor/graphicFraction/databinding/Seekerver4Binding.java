/*
 * Binds the seekerver4 layout, whose root is a LinearLayout holding a TextView with id
 * SV4Progress. inflate always inflates without attaching, adds the root to the parent itself only
 * when asked, and then passes it to bind. bind looks up the text view and throws
 * NullPointerException naming the id's resource when the view is absent.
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

public final class Seekerver4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SV4Progress;

  private Seekerver4Binding(@NonNull LinearLayout rootView, @NonNull TextView SV4Progress) {
    this.rootView = rootView;
    this.SV4Progress = SV4Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerver4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerver4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekerver4, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerver4Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the return and reach the error path with id
    // still set.
    missingId: {
      id = R.id.SV4Progress;
      TextView SV4Progress = ViewBindings.findChildViewById(rootView, id);
      if (SV4Progress == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new Seekerver4Binding((LinearLayout) rootView, SV4Progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
