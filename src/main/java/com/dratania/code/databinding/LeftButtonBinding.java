/*
 * Binds the left_button layout: a CardView root with three required children, a RelativeLayout, an
 * ImageView and a TextView, found by ID. The root is also published as leftBtnView. bind throws,
 * naming the first missing child ID.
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

public final class LeftButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field is named layout_2, while its ID is R.id.layout and bind holds it in a local called
   * layout2, so a search by any one of these names misses the others.
   */
  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final CardView leftBtnView;

  @NonNull
  public final TextView textview;

  private LeftButtonBinding(@NonNull CardView rootView, @NonNull RelativeLayout layout_2,
      @NonNull ImageView leftBtn, @NonNull CardView leftBtnView, @NonNull TextView textview) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.leftBtn = leftBtn;
    this.leftBtnView = leftBtnView;
    this.textview = textview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.left_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.left_btn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      // leftBtnView is the root itself, obtained by cast rather than lookup. A non-CardView root
      // fails here with ClassCastException, after the first two lookups have already succeeded.
      CardView leftBtnView = (CardView) rootView;

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The root and leftBtnView arrive as the same object, so getRoot() == leftBtnView for every
      // binding built here.
      return new LeftButtonBinding((CardView) rootView, layout2, leftBtn, leftBtnView, textview);
    }
    // For example, if the layout had no textview child, both earlier lookups pass and id holds
    // R.id.textview, so the message names "id/textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
