/*
 * Binds a layout with a LinearLayout root that holds a back ImageButton and a RecyclerView,
 * exposing both as final fields. inflate loads R.layout.fragment_archived and delegates to bind,
 * and bind finds the two children before building the instance. If either child is absent, bind
 * throws a NullPointerException that names the missing id.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FragmentArchivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backwardButton;

  @NonNull
  public final RecyclerView fragmentArchivedRecyclerview;

  /**
   * Private, so bind is the only caller, and it passes only non-null views.
   */
  private FragmentArchivedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backwardButton, @NonNull RecyclerView fragmentArchivedRecyclerview) {
    this.rootView = rootView;
    this.backwardButton = backwardButton;
    this.fragmentArchivedRecyclerview = fragmentArchivedRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArchivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArchivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; the view is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_archived, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArchivedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // backwardButton is checked before the RecyclerView, so if both are missing the message names
    // backwardButton.
    missingId: {
      id = R.id.backwardButton;
      ImageButton backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      id = R.id.fragment_archived_recyclerview;
      RecyclerView fragmentArchivedRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentArchivedRecyclerview == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both children are found, so a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new FragmentArchivedBinding((LinearLayout) rootView, backwardButton,
          fragmentArchivedRecyclerview);
    }
    // Reached only through a break; id holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
