/*
 * Binds the fx_button layout: a CardView root containing a required ImageView and a required
 * LinearLayout. The root is exposed twice, privately through getRoot and publicly as
 * repeatBtnView. The two children come from ID lookups in bind, which throws naming the first one
 * missing.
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

public final class FxButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView mirrorImg;

  /**
   * The same object as the root; bind fills it by casting rootView, not by a lookup.
   */
  @NonNull
  public final CardView repeatBtnView;

  @NonNull
  public final LinearLayout xLayout;

  private FxButtonBinding(@NonNull CardView rootView, @NonNull ImageView mirrorImg,
      @NonNull CardView repeatBtnView, @NonNull LinearLayout xLayout) {
    this.rootView = rootView;
    this.mirrorImg = mirrorImg;
    this.repeatBtnView = repeatBtnView;
    this.xLayout = xLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FxButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FxButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fx_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FxButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mirror_img;
      ImageView mirrorImg = ViewBindings.findChildViewById(rootView, id);
      if (mirrorImg == null) {
        break missingId;
      }

      // This step has no ID and cannot produce the missing-view error, so id keeps R.id.mirror_img
      // until the next lookup overwrites it. Only the cast can fail here, with ClassCastException
      // for a non-CardView root.
      CardView repeatBtnView = (CardView) rootView;

      id = R.id.xLayout;
      LinearLayout xLayout = ViewBindings.findChildViewById(rootView, id);
      if (xLayout == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside repeatBtnView, so both arguments
      // reference one view.
      return new FxButtonBinding((CardView) rootView, mirrorImg, repeatBtnView, xLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
