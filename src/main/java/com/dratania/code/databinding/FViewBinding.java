/*
 * Binds the f_view layout, whose root is a CardView holding one required TextView. The root is
 * exposed twice, privately as the root and publicly as fView, alongside the text view. Both
 * inflate methods route to bind, which throws if the text view is absent.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

public final class FViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView fView;

  @NonNull
  public final TextView textView;

  private FViewBinding(@NonNull CardView rootView, @NonNull CardView fView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.fView = fView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is fView, so it is taken by cast rather than by a child lookup. A root
      // that is not a CardView fails here with ClassCastException before any ID is checked.
      CardView fView = (CardView) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // rootView and fView are the same object, so getRoot() and fView are interchangeable.
      return new FViewBinding((CardView) rootView, fView, textView);
    }
    // Reached only when the textView lookup failed, so id always holds R.id.textView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
