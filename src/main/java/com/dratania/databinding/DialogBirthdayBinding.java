/*
 * Binds the dialog_birthday layout, a CardView root that holds a title TextView, a NumberPicker
 * and two Buttons. inflate builds the view tree and passes its root to bind. bind looks up the
 * four children by id in order and returns a binding only when all of them exist. The first
 * missing id becomes a NullPointerException carrying its resource name.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class DialogBirthdayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView birthdayDialogTitle;

  @NonNull
  public final NumberPicker birthdayPicker;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  private DialogBirthdayBinding(@NonNull CardView rootView, @NonNull TextView birthdayDialogTitle,
      @NonNull NumberPicker birthdayPicker, @NonNull Button btnCancel, @NonNull Button btnOk) {
    this.rootView = rootView;
    this.birthdayDialogTitle = birthdayDialogTitle;
    this.birthdayPicker = birthdayPicker;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching, when asked
    // for, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthdayBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the throw below, with id still set to the view that was
    // not found. For example, if only the OK button is absent, id is R.id.btn_ok.
    missingId: {
      id = R.id.birthday_dialog_title;
      TextView birthdayDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayDialogTitle == null) {
        break missingId;
      }

      id = R.id.birthdayPicker;
      NumberPicker birthdayPicker = ViewBindings.findChildViewById(rootView, id);
      if (birthdayPicker == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      // The root itself is cast to CardView, so binding a view of another type throws
      // ClassCastException.
      return new DialogBirthdayBinding((CardView) rootView, birthdayDialogTitle, birthdayPicker,
          btnCancel, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
