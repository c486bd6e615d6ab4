/*
 * Binds the dialog_drone layout by collecting eighteen required ImageView children under a
 * RelativeLayout root into public final fields. Callers reach bind either through an inflate
 * overload or by passing an existing tree. bind checks every id in a fixed sequence and creates
 * the object only after all of them are found, so the fields are never null once a binding exists.
 * The first id that cannot be found ends the method with a NullPointerException carrying that
 * view's resource name.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

public final class DialogDroneBinding implements ViewBinding {
  /**
   * getRoot hands this back; bind casts the incoming view to RelativeLayout, so any other root
   * class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView down1;

  @NonNull
  public final ImageView down10;

  @NonNull
  public final ImageView down11;

  @NonNull
  public final ImageView down12;

  @NonNull
  public final ImageView down13;

  @NonNull
  public final ImageView down14;

  @NonNull
  public final ImageView down15;

  @NonNull
  public final ImageView down16;

  @NonNull
  public final ImageView down2;

  @NonNull
  public final ImageView down3;

  @NonNull
  public final ImageView down4;

  @NonNull
  public final ImageView down5;

  @NonNull
  public final ImageView down6;

  @NonNull
  public final ImageView down7;

  @NonNull
  public final ImageView down8;

  @NonNull
  public final ImageView down9;

  /**
   * In this layout upper1 and upper2 are ImageViews, unlike the same names in DialogAlgoBinding;
   * each binding's field types follow its own layout.
   */
  @NonNull
  public final ImageView upper1;

  @NonNull
  public final ImageView upper2;

  /**
   * Reachable only from bind, after every child has been checked for null.
   */
  private DialogDroneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView down1,
      @NonNull ImageView down10, @NonNull ImageView down11, @NonNull ImageView down12,
      @NonNull ImageView down13, @NonNull ImageView down14, @NonNull ImageView down15,
      @NonNull ImageView down16, @NonNull ImageView down2, @NonNull ImageView down3,
      @NonNull ImageView down4, @NonNull ImageView down5, @NonNull ImageView down6,
      @NonNull ImageView down7, @NonNull ImageView down8, @NonNull ImageView down9,
      @NonNull ImageView upper1, @NonNull ImageView upper2) {
    this.rootView = rootView;
    this.down1 = down1;
    this.down10 = down10;
    this.down11 = down11;
    this.down12 = down12;
    this.down13 = down13;
    this.down14 = down14;
    this.down15 = down15;
    this.down16 = down16;
    this.down2 = down2;
    this.down3 = down3;
    this.down4 = down4;
    this.down5 = down5;
    this.down6 = down6;
    this.down7 = down7;
    this.down8 = down8;
    this.down9 = down9;
    this.upper1 = upper1;
    this.upper2 = upper2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the result is unattached and its layout params are not resolved
   * against a parent.
   */
  @NonNull
  public static DialogDroneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDroneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that attaching, when asked for, is done by addView below;
    // parent then must not be null.
    View root = inflater.inflate(R.layout.dialog_drone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after addView, a missing child throws while the root may already be inside
    // parent.
    return bind(root);
  }

  /**
   * Works for any tree whose root is a RelativeLayout and that holds ImageViews under all eighteen
   * ids used here.
   */
  @NonNull
  public static DialogDroneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed; only when all succeed
    // does control reach the return.
    missingId: {
      // Ids are checked in text order of the names, down1, down10 through down16, then down2
      // through down9, so if down2 and down11 are both missing the error names down11.
      id = R.id.down1;
      ImageView down1 = ViewBindings.findChildViewById(rootView, id);
      if (down1 == null) {
        break missingId;
      }

      id = R.id.down10;
      ImageView down10 = ViewBindings.findChildViewById(rootView, id);
      if (down10 == null) {
        break missingId;
      }

      id = R.id.down11;
      ImageView down11 = ViewBindings.findChildViewById(rootView, id);
      if (down11 == null) {
        break missingId;
      }

      id = R.id.down12;
      ImageView down12 = ViewBindings.findChildViewById(rootView, id);
      if (down12 == null) {
        break missingId;
      }

      id = R.id.down13;
      ImageView down13 = ViewBindings.findChildViewById(rootView, id);
      if (down13 == null) {
        break missingId;
      }

      id = R.id.down14;
      ImageView down14 = ViewBindings.findChildViewById(rootView, id);
      if (down14 == null) {
        break missingId;
      }

      id = R.id.down15;
      ImageView down15 = ViewBindings.findChildViewById(rootView, id);
      if (down15 == null) {
        break missingId;
      }

      id = R.id.down16;
      ImageView down16 = ViewBindings.findChildViewById(rootView, id);
      if (down16 == null) {
        break missingId;
      }

      id = R.id.down2;
      ImageView down2 = ViewBindings.findChildViewById(rootView, id);
      if (down2 == null) {
        break missingId;
      }

      id = R.id.down3;
      ImageView down3 = ViewBindings.findChildViewById(rootView, id);
      if (down3 == null) {
        break missingId;
      }

      id = R.id.down4;
      ImageView down4 = ViewBindings.findChildViewById(rootView, id);
      if (down4 == null) {
        break missingId;
      }

      id = R.id.down5;
      ImageView down5 = ViewBindings.findChildViewById(rootView, id);
      if (down5 == null) {
        break missingId;
      }

      id = R.id.down6;
      ImageView down6 = ViewBindings.findChildViewById(rootView, id);
      if (down6 == null) {
        break missingId;
      }

      id = R.id.down7;
      ImageView down7 = ViewBindings.findChildViewById(rootView, id);
      if (down7 == null) {
        break missingId;
      }

      id = R.id.down8;
      ImageView down8 = ViewBindings.findChildViewById(rootView, id);
      if (down8 == null) {
        break missingId;
      }

      id = R.id.down9;
      ImageView down9 = ViewBindings.findChildViewById(rootView, id);
      if (down9 == null) {
        break missingId;
      }

      id = R.id.upper1;
      ImageView upper1 = ViewBindings.findChildViewById(rootView, id);
      if (upper1 == null) {
        break missingId;
      }

      id = R.id.upper2;
      ImageView upper2 = ViewBindings.findChildViewById(rootView, id);
      if (upper2 == null) {
        break missingId;
      }

      // Argument order must match the private constructor exactly, since all but the root share
      // the type ImageView and a swap would still compile.
      return new DialogDroneBinding((RelativeLayout) rootView, down1, down10, down11, down12, down13,
          down14, down15, down16, down2, down3, down4, down5, down6, down7, down8, down9, upper1,
          upper2);
    }
    // The numeric id is converted to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
