/*
 * Binds the confirm_message_reject layout, a LinearLayout root holding a nested LinearLayout and
 * three TextViews, to final fields. The inflate overloads build the tree and pass its root to
 * bind. bind looks up the four child views by ID, throws on the first one absent, and otherwise
 * builds the binding, with the root filling both rootView and parentLayout.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class ConfirmMessageRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardView1;

  @NonNull
  public final TextView maintext;

  /**
   * Same object as rootView; bind casts the root into both fields.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final TextView tvDontRemove;

  @NonNull
  public final TextView tvRemove;

  private ConfirmMessageRejectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cardView1, @NonNull TextView maintext,
      @NonNull LinearLayout parentLayout, @NonNull TextView tvDontRemove,
      @NonNull TextView tvRemove) {
    this.rootView = rootView;
    this.cardView1 = cardView1;
    this.maintext = maintext;
    this.parentLayout = parentLayout;
    this.tvDontRemove = tvDontRemove;
    this.tvRemove = tvRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmMessageRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmMessageRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets layout parameters from the
    // parent while the returned view is still the layout's own root, which bind requires.
    View root = inflater.inflate(R.layout.confirm_message_reject, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmMessageRejectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the error path, and id keeps the last ID tried, so the
    // error names the first missing view.
    missingId: {
      id = R.id.card_view1;
      LinearLayout cardView1 = ViewBindings.findChildViewById(rootView, id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.maintext;
      TextView maintext = ViewBindings.findChildViewById(rootView, id);
      if (maintext == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so it cannot cause the missing-view error; it throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout parentLayout = (LinearLayout) rootView;

      id = R.id.tv_dont_remove;
      TextView tvDontRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvDontRemove == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      return new ConfirmMessageRejectBinding((LinearLayout) rootView, cardView1, maintext,
          parentLayout, tvDontRemove, tvRemove);
    }
    // For example, if card_view1 and maintext are found but tv_dont_remove is not, id holds
    // R.id.tv_dont_remove, the message names it, and tv_remove is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
