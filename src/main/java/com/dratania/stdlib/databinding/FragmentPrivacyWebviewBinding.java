/*
 * Binds the fragment_privacy_webview layout, a FrameLayout root with one required WebView. The
 * inflate overloads build the tree and pass it to bind, which checks the single child and
 * constructs the binding.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FragmentPrivacyWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView privacyWebview;

  private FragmentPrivacyWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull WebView privacyWebview) {
    this.rootView = rootView;
    this.privacyWebview = privacyWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens after inflation. That
    // step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyWebviewBinding bind(@NonNull View rootView) {
    // With just one view to find, no labelled block is needed, and a missing WebView throws right
    // away with its resource name.
    int id = R.id.privacyWebview;
    WebView privacyWebview = ViewBindings.findChildViewById(rootView, id);
    if (privacyWebview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the root is not a FrameLayout.
    return new FragmentPrivacyWebviewBinding((FrameLayout) rootView, privacyWebview);
  }
}
