/*
 * Binds the dialog_pizza layout, holding a RelativeLayout root plus fifteen required children: one
 * LinearLayout and fourteen ImageViews. The inflate overloads create the view tree and pass it to
 * bind, which can also be called on an existing tree. bind finds each child by id in a fixed order
 * and constructs the binding only once all are found, leaving every public field non-null. A
 * missing child stops the process with a NullPointerException naming it.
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

public final class DialogPizzaBinding implements ViewBinding {
  /**
   * Given back by getRoot; bind casts the view it receives to RelativeLayout, which fails for any
   * other root class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only container among the children; the lookup's result is cast to LinearLayout on
   * assignment, so the view with this id must be one.
   */
  @NonNull
  public final LinearLayout childCont1;

  @NonNull
  public final ImageView right1;

  @NonNull
  public final ImageView right2;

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
  public final ImageView side1;

  @NonNull
  public final ImageView side2;

  @NonNull
  public final ImageView side3;

  @NonNull
  public final ImageView side4;

  @NonNull
  public final ImageView side5;

  @NonNull
  public final ImageView side6;

  @NonNull
  public final ImageView side7;

  /**
   * Private so each instance is produced by bind after all fifteen children were found.
   */
  private DialogPizzaBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout childCont1,
      @NonNull ImageView right1, @NonNull ImageView right2, @NonNull ImageView right3,
      @NonNull ImageView right4, @NonNull ImageView right5, @NonNull ImageView right6,
      @NonNull ImageView right7, @NonNull ImageView side1, @NonNull ImageView side2,
      @NonNull ImageView side3, @NonNull ImageView side4, @NonNull ImageView side5,
      @NonNull ImageView side6, @NonNull ImageView side7) {
    this.rootView = rootView;
    this.childCont1 = childCont1;
    this.right1 = right1;
    this.right2 = right2;
    this.right3 = right3;
    this.right4 = right4;
    this.right5 = right5;
    this.right6 = right6;
    this.right7 = right7;
    this.side1 = side1;
    this.side2 = side2;
    this.side3 = side3;
    this.side4 = side4;
    this.side5 = side5;
    this.side6 = side6;
    this.side7 = side7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static DialogPizzaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPizzaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params only; the attach step
    // that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pizza, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A child missing from the inflated tree throws here, after any addView has already run.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains views of the expected types under every id
   * looked up below.
   */
  @NonNull
  public static DialogPizzaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return with id still set to the id it was looking for.
    missingId: {
      // childCont1 comes first, then right1 to right7, then side1 to side7; with several views
      // missing, the earliest in this order is reported.
      id = R.id.childCont1;
      LinearLayout childCont1 = ViewBindings.findChildViewById(rootView, id);
      if (childCont1 == null) {
        break missingId;
      }

      id = R.id.right1;
      ImageView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right2;
      ImageView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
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

      id = R.id.side1;
      ImageView side1 = ViewBindings.findChildViewById(rootView, id);
      if (side1 == null) {
        break missingId;
      }

      id = R.id.side2;
      ImageView side2 = ViewBindings.findChildViewById(rootView, id);
      if (side2 == null) {
        break missingId;
      }

      id = R.id.side3;
      ImageView side3 = ViewBindings.findChildViewById(rootView, id);
      if (side3 == null) {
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

      // Only reached after all lookups succeed; the root is taken as given, with no lookup of its
      // own.
      return new DialogPizzaBinding((RelativeLayout) rootView, childCont1, right1, right2, right3,
          right4, right5, right6, right7, side1, side2, side3, side4, side5, side6, side7);
    }
    // getResourceName yields the package:type/entry name that the message uses in place of the raw
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
