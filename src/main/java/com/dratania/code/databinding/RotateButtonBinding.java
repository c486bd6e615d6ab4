/*
 * Binds the rotate_button layout, a CardView root, to typed fields for a LinearLayout, an
 * ImageView and a TextView found beneath it, plus the root card. inflate builds the tree,
 * optionally adds it to a parent, and calls bind. bind resolves the ids in order and returns a
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first id
 * not found.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

public final class RotateButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout funcLayout;

  /**
   * Same object as rootView; bind assigns it from the root by cast rather than by id lookup.
   */
  @NonNull
  public final CardView rotateBtnView;

  @NonNull
  public final ImageView rotateImg;

  @NonNull
  public final TextView rotateTextview;

  private RotateButtonBinding(@NonNull CardView rootView, @NonNull LinearLayout funcLayout,
      @NonNull CardView rotateBtnView, @NonNull ImageView rotateImg,
      @NonNull TextView rotateTextview) {
    this.rootView = rootView;
    this.funcLayout = funcLayout;
    this.rotateBtnView = rotateBtnView;
    this.rotateImg = rotateImg;
    this.rotateTextview = rotateTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RotateButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RotateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only lets the inflater fit the root's layout params
    // to it. Attachment is done below, only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.rotate_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RotateButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup lets the code after this block report exactly the lookup that
    // returned null.
    missingId: {
      id = R.id.funcLayout;
      LinearLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so it is cast directly; a non-CardView root
      // throws ClassCastException here.
      CardView rotateBtnView = (CardView) rootView;

      id = R.id.rotate_img;
      ImageView rotateImg = ViewBindings.findChildViewById(rootView, id);
      if (rotateImg == null) {
        break missingId;
      }

      id = R.id.rotate_textview;
      // A view with this id but another class would fail the generic cast with ClassCastException
      // rather than yield null.
      TextView rotateTextview = ViewBindings.findChildViewById(rootView, id);
      if (rotateTextview == null) {
        break missingId;
      }

      return new RotateButtonBinding((CardView) rootView, funcLayout, rotateBtnView, rotateImg,
          rotateTextview);
    }
    // Reached only after a null lookup; getResourceName turns the numeric id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
