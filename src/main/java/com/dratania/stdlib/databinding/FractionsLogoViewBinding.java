/*
 * Wraps the view tree of R.layout.fractions_logo_view, whose root must be a ConstraintLayout, and
 * keeps ten ImageView children, all with ids ending in _min, as public final fields. Callers
 * either inflate through one of the two inflate methods or hand an existing tree to bind, and both
 * paths end in bind. bind resolves the ids one after another and builds the instance only if none
 * is missing. The first absent id stops the process, and a NullPointerException reports that id by
 * its resource name. getRoot returns the same ConstraintLayout that generalLayoutForSixthMin
 * holds.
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

public final class FractionsLogoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the root view itself, cast in bind, never a separately found child, so it is identical
   * to rootView.
   */
  @NonNull
  public final ConstraintLayout generalLayoutForSixthMin;

  @NonNull
  public final ImageView ivEndFirstMin;

  @NonNull
  public final ImageView ivEndLineMin;

  @NonNull
  public final ImageView ivEndSecondMin;

  @NonNull
  public final ImageView ivEndThirdMin;

  @NonNull
  public final ImageView ivPlusMin;

  @NonNull
  public final ImageView ivResultMin;

  @NonNull
  public final ImageView ivStartFirstMin;

  @NonNull
  public final ImageView ivStartLineMin;

  @NonNull
  public final ImageView ivStartSecondMin;

  @NonNull
  public final ImageView ivStartThirdMin;

  /**
   * The constructor is reachable only from bind, which passes arguments in field order after
   * confirming that each one is non-null.
   */
  private FractionsLogoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout generalLayoutForSixthMin, @NonNull ImageView ivEndFirstMin,
      @NonNull ImageView ivEndLineMin, @NonNull ImageView ivEndSecondMin,
      @NonNull ImageView ivEndThirdMin, @NonNull ImageView ivPlusMin,
      @NonNull ImageView ivResultMin, @NonNull ImageView ivStartFirstMin,
      @NonNull ImageView ivStartLineMin, @NonNull ImageView ivStartSecondMin,
      @NonNull ImageView ivStartThirdMin) {
    this.rootView = rootView;
    this.generalLayoutForSixthMin = generalLayoutForSixthMin;
    this.ivEndFirstMin = ivEndFirstMin;
    this.ivEndLineMin = ivEndLineMin;
    this.ivEndSecondMin = ivEndSecondMin;
    this.ivEndThirdMin = ivEndThirdMin;
    this.ivPlusMin = ivPlusMin;
    this.ivResultMin = ivResultMin;
    this.ivStartFirstMin = ivStartFirstMin;
    this.ivStartLineMin = ivStartLineMin;
    this.ivStartSecondMin = ivStartSecondMin;
    this.ivStartThirdMin = ivStartThirdMin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FractionsLogoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FractionsLogoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation uniform; parent may be null
    // only when attachToParent is false, since addView would otherwise be called on null.
    View root = inflater.inflate(R.layout.fractions_logo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FractionsLogoViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    ConstraintLayout generalLayoutForSixthMin = (ConstraintLayout) rootView;

    // Keeps the id of the most recent lookup, which is the missing one if control leaves the block
    // early; a root that is not a ConstraintLayout throws ClassCastException at the cast above,
    // before this point.
    int id;
    // The ten lookups run in the order end_first, end_line, end_second, end_third, plus, result,
    // start_first, start_line, start_second, start_third; with both iv_end_line_min and
    // iv_result_min missing, only iv_end_line_min is reported.
    missingId: {
      id = R.id.iv_end_first_min;
      ImageView ivEndFirstMin = ViewBindings.findChildViewById(rootView, id);
      if (ivEndFirstMin == null) {
        break missingId;
      }

      id = R.id.iv_end_line_min;
      ImageView ivEndLineMin = ViewBindings.findChildViewById(rootView, id);
      if (ivEndLineMin == null) {
        break missingId;
      }

      id = R.id.iv_end_second_min;
      ImageView ivEndSecondMin = ViewBindings.findChildViewById(rootView, id);
      if (ivEndSecondMin == null) {
        break missingId;
      }

      id = R.id.iv_end_third_min;
      ImageView ivEndThirdMin = ViewBindings.findChildViewById(rootView, id);
      if (ivEndThirdMin == null) {
        break missingId;
      }

      id = R.id.iv_plus_min;
      ImageView ivPlusMin = ViewBindings.findChildViewById(rootView, id);
      if (ivPlusMin == null) {
        break missingId;
      }

      id = R.id.iv_result_min;
      ImageView ivResultMin = ViewBindings.findChildViewById(rootView, id);
      if (ivResultMin == null) {
        break missingId;
      }

      id = R.id.iv_start_first_min;
      ImageView ivStartFirstMin = ViewBindings.findChildViewById(rootView, id);
      if (ivStartFirstMin == null) {
        break missingId;
      }

      id = R.id.iv_start_line_min;
      ImageView ivStartLineMin = ViewBindings.findChildViewById(rootView, id);
      if (ivStartLineMin == null) {
        break missingId;
      }

      id = R.id.iv_start_second_min;
      ImageView ivStartSecondMin = ViewBindings.findChildViewById(rootView, id);
      if (ivStartSecondMin == null) {
        break missingId;
      }

      id = R.id.iv_start_third_min;
      ImageView ivStartThirdMin = ViewBindings.findChildViewById(rootView, id);
      if (ivStartThirdMin == null) {
        break missingId;
      }

      // This is reached only when no lookup returned null; the cast root serves both as rootView
      // and as generalLayoutForSixthMin.
      return new FractionsLogoViewBinding((ConstraintLayout) rootView, generalLayoutForSixthMin,
          ivEndFirstMin, ivEndLineMin, ivEndSecondMin, ivEndThirdMin, ivPlusMin, ivResultMin,
          ivStartFirstMin, ivStartLineMin, ivStartSecondMin, ivStartThirdMin);
    }
    // Only the break path reaches here, and id then holds the failed id; getResourceName gives a
    // name such as package:id/iv_plus_min for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
