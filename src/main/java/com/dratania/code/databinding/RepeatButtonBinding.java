/*
 * Binds the repeat_button layout, whose root is a CardView, to typed fields for a LinearLayout, a
 * TextView and an ImageView found below it, plus the root card itself. The inflate overloads
 * create the views and pass the root to bind. bind checks the ids in order and throws a
 * NullPointerException naming the first one not found.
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

public final class RepeatButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout funcLayout;

  /**
   * Refers to the same object as rootView: bind fills both from the one root, while the other
   * fields are descendants.
   */
  @NonNull
  public final CardView repeatBtnView;

  @NonNull
  public final TextView repeatCountTextview;

  @NonNull
  public final ImageView repeatImg;

  private RepeatButtonBinding(@NonNull CardView rootView, @NonNull LinearLayout funcLayout,
      @NonNull CardView repeatBtnView, @NonNull TextView repeatCountTextview,
      @NonNull ImageView repeatImg) {
    this.rootView = rootView;
    this.funcLayout = funcLayout;
    this.repeatBtnView = repeatBtnView;
    this.repeatCountTextview = repeatCountTextview;
    this.repeatImg = repeatImg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params. Adding the root to it happens below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.repeat_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.funcLayout;
      LinearLayout funcLayout = ViewBindings.findChildViewById(rootView, id);
      if (funcLayout == null) {
        break missingId;
      }

      // No lookup is done because this card is the root itself, which a child search would not
      // find. The cast throws ClassCastException if the inflated root is not a CardView.
      CardView repeatBtnView = (CardView) rootView;

      id = R.id.repeat_count_textview;
      TextView repeatCountTextview = ViewBindings.findChildViewById(rootView, id);
      if (repeatCountTextview == null) {
        break missingId;
      }

      id = R.id.repeat_img;
      ImageView repeatImg = ViewBindings.findChildViewById(rootView, id);
      if (repeatImg == null) {
        break missingId;
      }

      return new RepeatButtonBinding((CardView) rootView, funcLayout, repeatBtnView,
          repeatCountTextview, repeatImg);
    }
    // Only the id lookups can lead here; a failed root cast throws before reaching this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
