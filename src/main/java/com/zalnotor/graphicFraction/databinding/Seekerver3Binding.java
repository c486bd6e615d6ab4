/*
 * Binds the seekerver3 layout, whose root is a LinearLayout holding a TextView with id
 * SV3Progress. inflate always inflates without attaching, adds the root to the parent itself only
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

public final class Seekerver3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView SV3Progress;

  private Seekerver3Binding(@NonNull LinearLayout rootView, @NonNull TextView SV3Progress) {
    this.rootView = rootView;
    this.SV3Progress = SV3Progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Seekerver3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Seekerver3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekerver3, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Seekerver3Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup skip the return and reach the error path with id
    // still set.
    missingId: {
      id = R.id.SV3Progress;
      TextView SV3Progress = ViewBindings.findChildViewById(rootView, id);
      if (SV3Progress == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new Seekerver3Binding((LinearLayout) rootView, SV3Progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
