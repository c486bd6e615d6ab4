/*
 * Binds the item_contact_unselected layout, whose root is a CardView, to one LinearLayout, one
 * RelativeLayout and five TextView descendants. inflate builds the tree and passes it to bind,
 * which looks up the seven children in a fixed order and then casts the root while constructing
 * the binding. A missing child ends bind with a NullPointerException naming its id, so each field
 * of a returned binding is set.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class ItemContactUnselectedBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot; unlike the other bindings here no second field points
   * at it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This and the fields below are found as descendants of the root by id in bind and are non-null
   * once built.
   */
  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final RelativeLayout selectioLlMain;

  @NonNull
  public final TextView tcCompExe;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvRate;

  /**
   * Private, so bindings are created only by bind after its checks pass.
   */
  private ItemContactUnselectedBinding(@NonNull CardView rootView, @NonNull LinearLayout llScore,
      @NonNull RelativeLayout selectioLlMain, @NonNull TextView tcCompExe,
      @NonNull TextView tvCompleted, @NonNull TextView tvCount, @NonNull TextView tvFirstName,
      @NonNull TextView tvRate) {
    this.rootView = rootView;
    this.llScore = llScore;
    this.selectioLlMain = selectioLlMain;
    this.tcCompExe = tcCompExe;
    this.tvCompleted = tvCompleted;
    this.tvCount = tvCount;
    this.tvFirstName = tvFirstName;
    this.tvRate = tvRate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactUnselectedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater set layout params while returning
    // the CardView root itself.
    View root = inflater.inflate(R.layout.item_contact_unselected, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactUnselectedBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it holds the id that was not found.
    int id;
    // Breaking from this block skips the constructor and lands on the error path.
    missingId: {
      id = R.id.ll_score;
      // Descendants of rootView only are searched; a match of the wrong type throws
      // ClassCastException at this assignment.
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.selectio_ll_main;
      RelativeLayout selectioLlMain = ViewBindings.findChildViewById(rootView, id);
      if (selectioLlMain == null) {
        break missingId;
      }

      id = R.id.tc_comp_exe;
      TextView tcCompExe = ViewBindings.findChildViewById(rootView, id);
      if (tcCompExe == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // non-CardView root can throw ClassCastException.
      return new ItemContactUnselectedBinding((CardView) rootView, llScore, selectioLlMain,
          tcCompExe, tvCompleted, tvCount, tvFirstName, tvRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first absent view in lookup order; later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
