/*
 * Binds the layout_challenge layout, exposing the two FrameLayout descendants share and
 * share_to_whatsapp under a LinearLayout root. bind checks share first and share_to_whatsapp
 * second, and builds the object only when both exist. Otherwise it throws a NullPointerException
 * with the missing id's resource name.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutChallengeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final FrameLayout shareToWhatsapp;

  private LayoutChallengeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout share,
      @NonNull FrameLayout shareToWhatsapp) {
    this.rootView = rootView;
    this.share = share;
    this.shareToWhatsapp = shareToWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChallengeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChallengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the optional addView below is the only way the view joins
    // parent.
    View root = inflater.inflate(R.layout.layout_challenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChallengeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both views are missing, only share is reported, because the block exits on the first
      // null.
      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_to_whatsapp;
      FrameLayout shareToWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareToWhatsapp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, and this
      // happens only after both lookups have passed.
      return new LayoutChallengeBinding((LinearLayout) rootView, share, shareToWhatsapp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
