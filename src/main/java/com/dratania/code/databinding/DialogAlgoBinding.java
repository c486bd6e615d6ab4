/*
 * Wraps a view tree built from the dialog_algo layout and exposes its eighteen required children
 * as typed, non-null fields alongside a RelativeLayout root. Both inflate overloads end in bind,
 * and bind can also be called directly on a tree the caller already holds. bind looks up each
 * required id in a fixed order and constructs the object only when every lookup succeeds, so a
 * binding is either complete or never created. If an id is absent, a NullPointerException is
 * thrown that names the first missing view, instead of a partly filled binding being returned.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

public final class DialogAlgoBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to RelativeLayout, so a root of another
   * class fails with ClassCastException after the lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView down1;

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
  public final ImageView right3;

  @NonNull
  public final ImageView right4;

  @NonNull
  public final ImageView right5;

  @NonNull
  public final ImageView right6;

  @NonNull
  public final ImageView right7;

  @NonNull
  public final ImageView side4;

  @NonNull
  public final ImageView side5;

  @NonNull
  public final ImageView side6;

  @NonNull
  public final ImageView side7;

  /**
   * upper1 and upper2 are LinearLayouts in this layout, so the views carrying these ids must be
   * LinearLayouts; the assignment in bind casts whatever the generic lookup returns.
   */
  @NonNull
  public final LinearLayout upper1;

  @NonNull
  public final LinearLayout upper2;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private DialogAlgoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView down1,
      @NonNull ImageView down13, @NonNull ImageView down14, @NonNull ImageView down15,
      @NonNull ImageView down16, @NonNull ImageView down2, @NonNull ImageView down3,
      @NonNull ImageView right3, @NonNull ImageView right4, @NonNull ImageView right5,
      @NonNull ImageView right6, @NonNull ImageView right7, @NonNull ImageView side4,
      @NonNull ImageView side5, @NonNull ImageView side6, @NonNull ImageView side7,
      @NonNull LinearLayout upper1, @NonNull LinearLayout upper2) {
    this.rootView = rootView;
    this.down1 = down1;
    this.down13 = down13;
    this.down14 = down14;
    this.down15 = down15;
    this.down16 = down16;
    this.down2 = down2;
    this.down3 = down3;
    this.right3 = right3;
    this.right4 = right4;
    this.right5 = right5;
    this.right6 = right6;
    this.right7 = right7;
    this.side4 = side4;
    this.side5 = side5;
    this.side6 = side6;
    this.side7 = side7;
    this.upper1 = upper1;
    this.upper2 = upper2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent nothing is attached, and the root's layout params are not resolved against a
   * container.
   */
  @NonNull
  public static DialogAlgoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlgoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // done separately below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_algo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root may already sit
    // inside parent.
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout root of dialog_algo, or a tree with the same ids and view
   * types beneath it.
   */
  @NonNull
  public static DialogAlgoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed; only a
    // full pass reaches the return.
    missingId: {
      // Lookups follow the field order, which sorts names as text, so down13 through down16 are
      // checked before down2; with both down2 and down14 missing, down14 is the one reported.
      id = R.id.down1;
      ImageView down1 = ViewBindings.findChildViewById(rootView, id);
      if (down1 == null) {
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

      id = R.id.right3;
      ImageView right3 = ViewBindings.findChildViewById(rootView, id);
      if (right3 == null) {
        break missingId;
      }

      id = R.id.right4;
      ImageView right4 = ViewBindings.findChildViewById(rootView, id);
      if (right4 == null) {
        break missingId;
      }

      id = R.id.right5;
      ImageView right5 = ViewBindings.findChildViewById(rootView, id);
      if (right5 == null) {
        break missingId;
      }

      id = R.id.right6;
      ImageView right6 = ViewBindings.findChildViewById(rootView, id);
      if (right6 == null) {
        break missingId;
      }

      id = R.id.right7;
      ImageView right7 = ViewBindings.findChildViewById(rootView, id);
      if (right7 == null) {
        break missingId;
      }

      id = R.id.side4;
      ImageView side4 = ViewBindings.findChildViewById(rootView, id);
      if (side4 == null) {
        break missingId;
      }

      id = R.id.side5;
      ImageView side5 = ViewBindings.findChildViewById(rootView, id);
      if (side5 == null) {
        break missingId;
      }

      id = R.id.side6;
      ImageView side6 = ViewBindings.findChildViewById(rootView, id);
      if (side6 == null) {
        break missingId;
      }

      id = R.id.side7;
      ImageView side7 = ViewBindings.findChildViewById(rootView, id);
      if (side7 == null) {
        break missingId;
      }

      id = R.id.upper1;
      LinearLayout upper1 = ViewBindings.findChildViewById(rootView, id);
      if (upper1 == null) {
        break missingId;
      }

      id = R.id.upper2;
      LinearLayout upper2 = ViewBindings.findChildViewById(rootView, id);
      if (upper2 == null) {
        break missingId;
      }

      // The root is not looked up by id; the view passed in becomes the root directly through this
      // cast.
      return new DialogAlgoBinding((RelativeLayout) rootView, down1, down13, down14, down15, down16,
          down2, down3, right3, right4, right5, right6, right7, side4, side5, side6, side7, upper1,
          upper2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
