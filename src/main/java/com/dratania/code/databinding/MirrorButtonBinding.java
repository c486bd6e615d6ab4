/*
 * Gives typed access to the views of the mirror_button layout, whose root must be a CardView. The
 * inflate overloads inflate that layout and pass its root to bind. bind can also take a root
 * inflated elsewhere: it looks up the required children by id and builds the instance, or throws
 * naming the first missing id. The root card is held twice, as rootView and as repeatBtnView.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

public final class MirrorButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout funcLayout;

  @NonNull
  public final ImageView mirrorImg;

  @NonNull
  public final CardView repeatBtnView;

  private MirrorButtonBinding(@NonNull CardView rootView, @NonNull LinearLayout funcLayout,
      @NonNull ImageView mirrorImg, @NonNull CardView repeatBtnView) {
    this.rootView = rootView;
    this.funcLayout = funcLayout;
    this.mirrorImg = mirrorImg;
    this.repeatBtnView = repeatBtnView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MirrorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MirrorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.mirror_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MirrorButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.funcLayout;
      LinearLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      id = R.id.mirror_img;
      ImageView mirrorImg = ViewBindings.findChildViewById(rootView, id);
      if (mirrorImg == null) {
        break missingId;
      }

      // Not a lookup: repeatBtnView is the root itself, so it needs no id and can never be the
      // missing view.
      CardView repeatBtnView = (CardView) rootView;

      return new MirrorButtonBinding((CardView) rootView, funcLayout, mirrorImg, repeatBtnView);
    }
    // Turns the int id into its full package:type/entry resource name, for example one ending in
    // id/mirror_img.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
