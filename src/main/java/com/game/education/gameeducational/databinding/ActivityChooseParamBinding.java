/*
 * Looks up the eleven child views of the activity_choose_param layout and holds them as final
 * public fields under a ScrollView root, so callers reach them without their own findViewById
 * calls. Instances come only from bind, either directly or through either inflate overload, which
 * inflates the layout and then binds it. The private constructor only stores views that bind has
 * already found. Either every listed view is found and a binding is returned, or bind throws a
 * NullPointerException naming the first missing id, so no field of a returned binding is null.
 */
package com.game.education.gameeducational.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.education.gameeducational.R;

public final class ActivityChooseParamBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Spinner arrowMode;

  @NonNull
  public final EditText majorGrade;

  @NonNull
  public final EditText maxRange;

  @NonNull
  public final EditText minRange;

  @NonNull
  public final EditText minorGrade;

  @NonNull
  public final Button play;

  @NonNull
  public final EditText pourc;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinnerMode;

  @NonNull
  public final LinearLayout step;

  @NonNull
  public final EditText stepSize;

  private ActivityChooseParamBinding(@NonNull ScrollView rootView, @NonNull Spinner arrowMode,
      @NonNull EditText majorGrade, @NonNull EditText maxRange, @NonNull EditText minRange,
      @NonNull EditText minorGrade, @NonNull Button play, @NonNull EditText pourc,
      @NonNull Spinner spinner1, @NonNull Spinner spinnerMode, @NonNull LinearLayout step,
      @NonNull EditText stepSize) {
    this.rootView = rootView;
    this.arrowMode = arrowMode;
    this.majorGrade = majorGrade;
    this.maxRange = maxRange;
    this.minRange = minRange;
    this.minorGrade = minorGrade;
    this.play = play;
    this.pourc = pourc;
    this.spinner1 = spinner1;
    this.spinnerMode = spinnerMode;
    this.step = step;
    this.stepSize = stepSize;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseParamBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is
    // attached nowhere; the caller must place getRoot() in a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params,
    // and addView below does any attaching. With attachToParent true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_param, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseParamBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any break out of this block skips the return and falls through to the throw below, with id
    // still holding the id of the view that was not found.
    missingId: {
      id = R.id.arrowMode;
      // findChildViewById searches the descendants of rootView. The order of these lookups decides
      // which id is reported when several views are missing: if both play and step are absent,
      // play is named because it is checked first.
      Spinner arrowMode = ViewBindings.findChildViewById(rootView, id);
      if (arrowMode == null) {
        break missingId;
      }

      id = R.id.majorGrade;
      EditText majorGrade = ViewBindings.findChildViewById(rootView, id);
      if (majorGrade == null) {
        break missingId;
      }

      id = R.id.maxRange;
      EditText maxRange = ViewBindings.findChildViewById(rootView, id);
      if (maxRange == null) {
        break missingId;
      }

      id = R.id.minRange;
      EditText minRange = ViewBindings.findChildViewById(rootView, id);
      if (minRange == null) {
        break missingId;
      }

      id = R.id.minorGrade;
      EditText minorGrade = ViewBindings.findChildViewById(rootView, id);
      if (minorGrade == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.pourc;
      EditText pourc = ViewBindings.findChildViewById(rootView, id);
      if (pourc == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinnerMode;
      Spinner spinnerMode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMode == null) {
        break missingId;
      }

      id = R.id.step;
      LinearLayout step = ViewBindings.findChildViewById(rootView, id);
      if (step == null) {
        break missingId;
      }

      id = R.id.stepSize;
      EditText stepSize = ViewBindings.findChildViewById(rootView, id);
      if (stepSize == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // given root is not a ScrollView.
      return new ActivityChooseParamBinding((ScrollView) rootView, arrowMode, majorGrade, maxRange,
          minRange, minorGrade, play, pourc, spinner1, spinnerMode, step, stepSize);
    }
    // getResourceName gives the full package:type/entry form, so a missing stepSize yields a
    // message ending in :id/stepSize.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
