/*
 * Binds the down_button layout, whose root is a CardView, to three required children: an
 * ImageView, a RelativeLayout and a TextView. inflate creates the tree and hands it to bind; bind
 * finds each child by id and constructs the binding only when all are present. repeatBtnView is
 * not a child lookup but the root itself.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

public final class DownButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView downBtn;

  /**
   * Filled from R.id.layout, not from an id that matches the field name.
   */
  @NonNull
  public final RelativeLayout layout_2;

  /**
   * Holds the same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final CardView repeatBtnView;

  @NonNull
  public final TextView textview;

  private DownButtonBinding(@NonNull CardView rootView, @NonNull ImageView downBtn,
      @NonNull RelativeLayout layout_2, @NonNull CardView repeatBtnView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.downBtn = downBtn;
    this.layout_2 = layout_2;
    this.repeatBtnView = repeatBtnView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.down_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.down_btn;
      ImageView downBtn = ViewBindings.findChildViewById(rootView, id);
      if (downBtn == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      // No lookup, so this step cannot fail and does not update id; a missing textview is
      // therefore still reported correctly.
      CardView repeatBtnView = (CardView) rootView;

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new DownButtonBinding((CardView) rootView, downBtn, layout2, repeatBtnView, textview);
    }
    // The id left from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
