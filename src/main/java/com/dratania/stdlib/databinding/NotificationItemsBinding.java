/*
 * Binds the notification_items row layout: a LinearLayout root with accept and cancel images, a
 * rounded container and a name label. inflate loads the layout and defers to bind. bind finds each
 * of the four children by id and throws with the resource name of the first it cannot find.
 */
package com.dratania.stdlib.databinding;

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

import com.dratania.stdlib.R;

public final class NotificationItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgYes;

  @NonNull
  public final LinearLayout llRounded;

  @NonNull
  public final TextView tvStudentName;

  /**
   * Only bind calls this, and only after each of the four children has been found.
   */
  private NotificationItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCancel,
      @NonNull ImageView imgYes, @NonNull LinearLayout llRounded, @NonNull TextView tvStudentName) {
    this.rootView = rootView;
    this.imgCancel = imgCancel;
    this.imgYes = imgYes;
    this.llRounded = llRounded;
    this.tvStudentName = tvStudentName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so attaching the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this row's root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.notification_items, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; if
    // ll_rounded is absent, img_cancel and img_yes have already been found and the message names
    // ll_rounded.
    missingId: {
      id = R.id.img_cancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_yes;
      ImageView imgYes = ViewBindings.findChildViewById(rootView, id);
      if (imgYes == null) {
        break missingId;
      }

      id = R.id.ll_rounded;
      LinearLayout llRounded = ViewBindings.findChildViewById(rootView, id);
      if (llRounded == null) {
        break missingId;
      }

      id = R.id.tv_student_name;
      TextView tvStudentName = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new NotificationItemsBinding((LinearLayout) rootView, imgCancel, imgYes, llRounded,
          tvStudentName);
    }
    // Converts the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
