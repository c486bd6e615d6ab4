/*
 * Binds the assignment child layout, whose LinearLayout root holds a person image, a title row, a
 * RecyclerView and a title TextView. inflate builds the tree and hands it to bind. bind looks up
 * four children by id and throws an exception naming the first one absent; the root itself fills
 * mainLl.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class AssignemtChildOneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPerson;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final LinearLayout rlTitle;

  @NonNull
  public final RecyclerView rvSubOpenAssignemnt;

  @NonNull
  public final TextView tvGroupTitleConfirmation;

  /**
   * bind passes the same object as both rootView and mainLl, so either reference reaches the root.
   */
  private AssignemtChildOneLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPerson, @NonNull LinearLayout mainLl, @NonNull LinearLayout rlTitle,
      @NonNull RecyclerView rvSubOpenAssignemnt, @NonNull TextView tvGroupTitleConfirmation) {
    this.rootView = rootView;
    this.imgPerson = imgPerson;
    this.mainLl = mainLl;
    this.rlTitle = rlTitle;
    this.rvSubOpenAssignemnt = rvSubOpenAssignemnt;
    this.tvGroupTitleConfirmation = tvGroupTitleConfirmation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignemtChildOneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignemtChildOneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent still supplies layout params, and addView attaches
    // the view only when asked.
    View root = inflater.inflate(R.layout.assignemt_child_one_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignemtChildOneLayoutBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the message after the labeled block names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.img_person;
      ImageView imgPerson = ViewBindings.findChildViewById(rootView, id);
      if (imgPerson == null) {
        break missingId;
      }

      // No lookup is made here: mainLl is the root itself. This cast throws ClassCastException for
      // a non-LinearLayout root, but only after img_person has been found.
      LinearLayout mainLl = (LinearLayout) rootView;

      id = R.id.rl_title;
      LinearLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_sub_open_assignemnt;
      RecyclerView rvSubOpenAssignemnt = ViewBindings.findChildViewById(rootView, id);
      if (rvSubOpenAssignemnt == null) {
        break missingId;
      }

      id = R.id.tv_group_title_confirmation;
      TextView tvGroupTitleConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitleConfirmation == null) {
        break missingId;
      }

      return new AssignemtChildOneLayoutBinding((LinearLayout) rootView, imgPerson, mainLl, rlTitle,
          rvSubOpenAssignemnt, tvGroupTitleConfirmation);
    }
    // For example, with no tv_group_title_confirmation, the first three lookups succeed and the
    // exception names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
