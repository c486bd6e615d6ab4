/*
 * Binds the up_button layout, a CardView root, to fields for a RelativeLayout, a TextView and an
 * ImageView below it, plus the root card. The inflate overloads create the tree and delegate to
 * bind. bind checks each id in order and either builds the binding or throws a
 * NullPointerException naming the first id not found.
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

public final class UpButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Same object as rootView despite its name; bind takes it from the root by cast, not by lookup.
   */
  @NonNull
  public final CardView repeatBtnView;

  @NonNull
  public final TextView textview;

  @NonNull
  public final ImageView upBtn;

  private UpButtonBinding(@NonNull CardView rootView, @NonNull RelativeLayout layout,
      @NonNull CardView repeatBtnView, @NonNull TextView textview, @NonNull ImageView upBtn) {
    this.rootView = rootView;
    this.layout = layout;
    this.repeatBtnView = repeatBtnView;
    this.textview = textview;
    this.upBtn = upBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is added to it below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.up_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out leaves the id of the failed view for the
    // message below.
    missingId: {
      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is excluded from the child search, so it is cast directly; the cast throws
      // ClassCastException if the root is not a CardView.
      CardView repeatBtnView = (CardView) rootView;

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      id = R.id.up_btn;
      // A view found under this id but of another class fails the generic cast with
      // ClassCastException, not the null check.
      ImageView upBtn = ViewBindings.findChildViewById(rootView, id);
      if (upBtn == null) {
        break missingId;
      }

      return new UpButtonBinding((CardView) rootView, layout, repeatBtnView, textview, upBtn);
    }
    // Converts the failed id into its full resource name so the thrown message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
