/*
 * Binds the dialog_demo layout. Its RelativeLayout root is also exposed as rlPopup, and it holds
 * one required TextView, dialogInfo. Because there is only a single lookup, bind checks it
 * directly instead of using a labelled block.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class DialogDemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogInfo;

  @NonNull
  public final RelativeLayout rlPopup;

  private DialogDemoBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialogInfo,
      @NonNull RelativeLayout rlPopup) {
    this.rootView = rootView;
    this.dialogInfo = dialogInfo;
    this.rlPopup = rlPopup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDemoBinding bind(@NonNull View rootView) {
    // Searches the root's tree for dialog_info. A null result is reported as a
    // NullPointerException that names the id.
    TextView dialogInfo = ViewBindings.findChildViewById(rootView, R.id.dialog_info);
    if (dialogInfo == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.dialog_info);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rlPopup is not looked up: it is the root view itself, so rlPopup and getRoot return the same
    // object.
    RelativeLayout rlPopup = (RelativeLayout) rootView;

    // Both casts throw ClassCastException if rootView is not a RelativeLayout.
    return new DialogDemoBinding((RelativeLayout) rootView, dialogInfo, rlPopup);
  }
}
