/*
 * Binds the right_button layout, a CardView root, to fields for a RelativeLayout, an ImageView and
 * a TextView beneath it, plus the root card. bind is the single path to an instance: inflate
 * creates the tree and calls it. bind reports the first absent id with a NullPointerException
 * carrying that id's resource name.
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

public final class RightButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Despite its name, this is the same object as rootView; bind takes it from the root by cast,
   * not by id.
   */
  @NonNull
  public final CardView repeatBtnView;

  @NonNull
  public final ImageView rightBtn;

  @NonNull
  public final TextView textview;

  private RightButtonBinding(@NonNull CardView rootView, @NonNull RelativeLayout layout,
      @NonNull CardView repeatBtnView, @NonNull ImageView rightBtn, @NonNull TextView textview) {
    this.rootView = rootView;
    this.layout = layout;
    this.repeatBtnView = repeatBtnView;
    this.rightBtn = rightBtn;
    this.textview = textview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.right_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id at the failed one.
    missingId: {
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Taken by cast because the root card is not among the children that findChildViewById
      // searches. A root of another class throws ClassCastException.
      CardView repeatBtnView = (CardView) rootView;

      id = R.id.right_btn;
      ImageView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // R.id.textview and R.id.layout are also looked up by UpButtonBinding; the search only
      // covers this tree, so each binding finds its own views.
      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      return new RightButtonBinding((CardView) rootView, layout, repeatBtnView, rightBtn, textview);
    }
    // Turns the failed id into its full resource name so the exception message says which view the
    // inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
