/*
 * Binds the dialog_this_race layout, a LinearLayout root containing a RelativeLayout, rlPopup, and
 * a TextView, tvThisRaceDialog. The inflate overloads build the tree and call bind. bind finds
 * both children by id and throws a NullPointerException naming the first one that is absent.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class DialogThisRaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlPopup;

  @NonNull
  public final TextView tvThisRaceDialog;

  private DialogThisRaceBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlPopup,
      @NonNull TextView tvThisRaceDialog) {
    this.rootView = rootView;
    this.rlPopup = rlPopup;
    this.tvThisRaceDialog = tvThisRaceDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThisRaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThisRaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_this_race, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThisRaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Here rl_popup is a child of the root, not the root itself, so it must be found by lookup
      // and can be reported missing.
      id = R.id.rl_popup;
      RelativeLayout rlPopup = ViewBindings.findChildViewById(rootView, id);
      if (rlPopup == null) {
        break missingId;
      }

      id = R.id.tv_this_race_dialog;
      TextView tvThisRaceDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvThisRaceDialog == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null. The root must be a LinearLayout or the
      // cast fails with ClassCastException.
      return new DialogThisRaceBinding((LinearLayout) rootView, rlPopup, tvThisRaceDialog);
    }
    // id is the id whose lookup broke out, so the message names exactly the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
