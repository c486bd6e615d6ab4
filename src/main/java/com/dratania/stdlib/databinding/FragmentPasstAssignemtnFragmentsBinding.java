/*
 * Binds the fragment_passt_assignemtn_fragments layout, whose root must be a LinearLayout, and
 * exposes seven required children as typed final fields: two RecyclerViews, three LinearLayouts
 * and two TextViews. The inflate overloads build the tree and hand it to bind. bind looks up all
 * seven children by id in a fixed order and calls the private constructor only when every lookup
 * succeeds. A view tree inflated elsewhere can be passed to bind directly. Fields are set once in
 * the constructor and never reassigned.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FragmentPasstAssignemtnFragmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allTeachersRc;

  @NonNull
  public final RecyclerView assignTeachRc;

  @NonNull
  public final LinearLayout llShowAssignments;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final TextView tvTeacherName;

  @NonNull
  public final LinearLayout upButton;

  private FragmentPasstAssignemtnFragmentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView allTeachersRc, @NonNull RecyclerView assignTeachRc,
      @NonNull LinearLayout llShowAssignments, @NonNull TextView titleTextView,
      @NonNull LinearLayout topPanel, @NonNull TextView tvTeacherName,
      @NonNull LinearLayout upButton) {
    this.rootView = rootView;
    this.allTeachersRc = allTeachersRc;
    this.assignTeachRc = assignTeachRc;
    this.llShowAssignments = llShowAssignments;
    this.titleTextView = titleTextView;
    this.topPanel = topPanel;
    this.tvTeacherName = tvTeacherName;
    this.upButton = upButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasstAssignemtnFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasstAssignemtnFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here, because attaching is left to the
    // check below. A true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_passt_assignemtn_fragments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasstAssignemtnFragmentsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id left in "id" for the error message.
    int id;
    // The checks stop at the first missing view in the listed order. For example, if both
    // all_teachers_rc and up_button are absent, only all_teachers_rc appears in the exception
    // message.
    missingId: {
      id = R.id.all_teachers_rc;
      RecyclerView allTeachersRc = ViewBindings.findChildViewById(rootView, id);
      if (allTeachersRc == null) {
        break missingId;
      }

      id = R.id.assign_teach_rc;
      RecyclerView assignTeachRc = ViewBindings.findChildViewById(rootView, id);
      if (assignTeachRc == null) {
        break missingId;
      }

      id = R.id.ll_show_assignments;
      LinearLayout llShowAssignments = ViewBindings.findChildViewById(rootView, id);
      if (llShowAssignments == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_teacher_name;
      TextView tvTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacherName == null) {
        break missingId;
      }

      id = R.id.up_button;
      LinearLayout upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      // All seven views were found at this point. The cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new FragmentPasstAssignemtnFragmentsBinding((LinearLayout) rootView, allTeachersRc,
          assignTeachRc, llShowAssignments, titleTextView, topPanel, tvTeacherName, upButton);
    }
    // This point is reached only through a break, with id still holding the failed lookup, which
    // is turned into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
