/*
 * Binds the card layout, whose root is an EasyFlipView holding back and front LinearLayouts, a
 * dots ImageView and a TextView. inflate creates the layout unattached, optionally adds it to the
 * parent, and hands the root to bind. bind looks up each child by id. The first lookup that fails
 * ends the search, and a NullPointerException names that resource.
 */
package com.ixririo.studios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.ixririo.studios.R;

public final class CardBinding implements ViewBinding {
  @NonNull
  private final EasyFlipView rootView;

  @NonNull
  public final LinearLayout cardBack;

  @NonNull
  public final LinearLayout cardfront;

  @NonNull
  public final ImageView dots;

  @NonNull
  public final EasyFlipView flippingcard;

  @NonNull
  public final TextView text;

  private CardBinding(@NonNull EasyFlipView rootView, @NonNull LinearLayout cardBack,
      @NonNull LinearLayout cardfront, @NonNull ImageView dots,
      @NonNull EasyFlipView flippingcard, @NonNull TextView text) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardfront = cardfront;
    this.dots = dots;
    this.flippingcard = flippingcard;
    this.text = text;
  }

  @Override
  @NonNull
  public EasyFlipView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves any layout_ attributes on the card's root unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here, so bind receives the card root even when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cardBack, cardfront, dots, text, so if several views are missing
    // the message names the first in that order.
    missingId: {
      id = R.id.cardBack;
      LinearLayout cardBack = ViewBindings.findChildViewById(rootView, id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.cardfront;
      LinearLayout cardfront = ViewBindings.findChildViewById(rootView, id);
      if (cardfront == null) {
        break missingId;
      }

      id = R.id.dots;
      ImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // No lookup is needed for flippingcard: it is the root view itself, so the field and getRoot
      // return the same object. A root that is not an EasyFlipView throws ClassCastException.
      EasyFlipView flippingcard = (EasyFlipView) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CardBinding((EasyFlipView) rootView, cardBack, cardfront, dots, flippingcard,
          text);
    }
    // getResourceName gives the full "package:id/name" form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
