/*
 * Binds an inflated layout with a ConstraintLayout root by holding direct references to ten
 * ImageView children, so callers reach them without repeated findViewById calls. Both inflate
 * overloads load R.layout.fractions_large_logo_view and pass the view to bind, which also accepts
 * a tree inflated elsewhere. bind looks up each child id in a fixed order and calls the private
 * constructor only when every lookup succeeds. Otherwise it throws a NullPointerException that
 * names the first id it could not find. Every field is final and set once during construction.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FractionsLargeLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind takes it by casting the root rather than by
   * searching children, so these two fields can never differ.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForSixth;

  @NonNull
  public final ImageView ivEndFirst;

  @NonNull
  public final ImageView ivEndLine;

  @NonNull
  public final ImageView ivEndSecond;

  @NonNull
  public final ImageView ivEndThird;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivStartFirst;

  @NonNull
  public final ImageView ivStartLine;

  @NonNull
  public final ImageView ivStartSecond;

  @NonNull
  public final ImageView ivStartThird;

  /**
   * The constructor is private, so bind is the only way an instance is made; bind has already
   * rejected every null, so no argument is checked again here.
   */
  private FractionsLargeLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForSixth, @NonNull ImageView ivEndFirst,
      @NonNull ImageView ivEndLine, @NonNull ImageView ivEndSecond, @NonNull ImageView ivEndThird,
      @NonNull ImageView ivPlus, @NonNull ImageView ivResult, @NonNull ImageView ivStartFirst,
      @NonNull ImageView ivStartLine, @NonNull ImageView ivStartSecond,
      @NonNull ImageView ivStartThird) {
    this.rootView = rootView;
    this.generalLayoutForSixth = generalLayoutForSixth;
    this.ivEndFirst = ivEndFirst;
    this.ivEndLine = ivEndLine;
    this.ivEndSecond = ivEndSecond;
    this.ivEndThird = ivEndThird;
    this.ivPlus = ivPlus;
    this.ivResult = ivResult;
    this.ivStartFirst = ivStartFirst;
    this.ivStartLine = ivStartLine;
    this.ivStartSecond = ivStartSecond;
    this.ivStartThird = ivStartThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FractionsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FractionsLargeLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies layout
    // parameters and the view is added afterwards by hand; with attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.fractions_large_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FractionsLargeLogoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    ConstraintLayout generalLayoutForSixth = (ConstraintLayout) rootView;

    // Holds the id being looked up at each step, so after a break it still names the absent view;
    // the cast above fails with ClassCastException before any lookup if the root is not a
    // ConstraintLayout.
    int id;
    // Lookups stop at the first miss, so if iv_plus and iv_result are both absent, the error names
    // only iv_plus.
    missingId: {
      id = R.id.iv_end_first;
      ImageView ivEndFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivEndFirst == null) {
        break missingId;
      }

      id = R.id.iv_end_line;
      ImageView ivEndLine = ViewBindings.findChildViewById(rootView, id);
      if (ivEndLine == null) {
        break missingId;
      }

      id = R.id.iv_end_second;
      ImageView ivEndSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivEndSecond == null) {
        break missingId;
      }

      id = R.id.iv_end_third;
      ImageView ivEndThird = ViewBindings.findChildViewById(rootView, id);
      if (ivEndThird == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_start_first;
      ImageView ivStartFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivStartFirst == null) {
        break missingId;
      }

      id = R.id.iv_start_line;
      ImageView ivStartLine = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLine == null) {
        break missingId;
      }

      id = R.id.iv_start_second;
      ImageView ivStartSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSecond == null) {
        break missingId;
      }

      id = R.id.iv_start_third;
      ImageView ivStartThird = ViewBindings.findChildViewById(rootView, id);
      if (ivStartThird == null) {
        break missingId;
      }

      // This is reached only when all ten lookups returned non-null views; the root goes in twice,
      // once as rootView and once as generalLayoutForSixth.
      return new FractionsLargeLogoViewBinding((ConstraintLayout) rootView, generalLayoutForSixth,
          ivEndFirst, ivEndLine, ivEndSecond, ivEndThird, ivPlus, ivResult, ivStartFirst,
          ivStartLine, ivStartSecond, ivStartThird);
    }
    // Runs only after a break; getResourceName turns the int id into text of the form
    // package:id/iv_end_line for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
