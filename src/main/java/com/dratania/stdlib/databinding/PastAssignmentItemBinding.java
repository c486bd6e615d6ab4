/*
 * Binds the past_assignment_item layout, a LinearLayout row with a teacher name, a review level,
 * completion counts and several containers, to typed fields. inflate loads the layout and hands
 * the root to bind. bind uses the root directly as llAssignment and finds the other six views by
 * id, throwing a NullPointerException that names the first missing one. The fields are fixed at
 * bind time and are not refreshed if the tree changes later.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class PastAssignmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAssignment;

  @NonNull
  public final LinearLayout llTotalCompleted;

  @NonNull
  public final FrameLayout roundedCornerLayout;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final LinearLayout totalAssignement;

  @NonNull
  public final TextView totalCompleted;

  @NonNull
  public final TextView tvReviewLevel;

  /**
   * Only bind reaches this; several parameters share a type (four LinearLayout, three TextView),
   * so the argument order in bind must match the order here.
   */
  private PastAssignmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAssignment, @NonNull LinearLayout llTotalCompleted,
      @NonNull FrameLayout roundedCornerLayout, @NonNull TextView teacherName,
      @NonNull LinearLayout totalAssignement, @NonNull TextView totalCompleted,
      @NonNull TextView tvReviewLevel) {
    this.rootView = rootView;
    this.llAssignment = llAssignment;
    this.llTotalCompleted = llTotalCompleted;
    this.roundedCornerLayout = roundedCornerLayout;
    this.teacherName = teacherName;
    this.totalAssignement = totalAssignement;
    this.totalCompleted = totalCompleted;
    this.tvReviewLevel = tvReviewLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastAssignmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the row and its layout params come from wherever
    // it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PastAssignmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's root; parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.past_assignment_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastAssignmentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup so that a break reports the right view. If teacher_name
    // were missing, ll_totalCompleted and roundedCornerLayout would already be found and the
    // message would name teacher_name.
    missingId: {
      // Casting the root first means a root that is not a LinearLayout fails with
      // ClassCastException before any child search.
      LinearLayout llAssignment = (LinearLayout) rootView;

      id = R.id.ll_totalCompleted;
      // The search runs beneath rootView; a view of another class under this id throws
      // ClassCastException when assigned.
      LinearLayout llTotalCompleted = ViewBindings.findChildViewById(rootView, id);
      if (llTotalCompleted == null) {
        break missingId;
      }

      id = R.id.roundedCornerLayout;
      FrameLayout roundedCornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundedCornerLayout == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.total_assignement;
      LinearLayout totalAssignement = ViewBindings.findChildViewById(rootView, id);
      if (totalAssignement == null) {
        break missingId;
      }

      id = R.id.totalCompleted;
      TextView totalCompleted = ViewBindings.findChildViewById(rootView, id);
      if (totalCompleted == null) {
        break missingId;
      }

      id = R.id.tv_review_level;
      TextView tvReviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLevel == null) {
        break missingId;
      }

      // By now all six lookups have returned non-null, and the root cast repeats the one already
      // done for llAssignment.
      return new PastAssignmentItemBinding((LinearLayout) rootView, llAssignment, llTotalCompleted,
          roundedCornerLayout, teacherName, totalAssignement, totalCompleted, tvReviewLevel);
    }
    // Reached only after a break; the resource name shows which of the six ids the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
