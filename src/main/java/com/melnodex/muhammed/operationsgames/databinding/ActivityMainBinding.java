/*
 * Gives typed access to the eight required views of the main screen's layout: five Buttons, a
 * NumberPicker and two EditText fields. inflate builds the layout and hands its root to bind,
 * which finds each view by id and throws on the first one missing; bind can also wrap a root
 * inflated elsewhere. The root is kept as a ConstraintLayout for getRoot.
 */
package com.melnodex.muhammed.operationsgames.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melnodex.muhammed.operationsgames.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The only reference to the root; unlike the addition and division bindings, no mainLayout field
   * duplicates it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addition;

  @NonNull
  public final Button division;

  @NonNull
  public final Button multiple;

  @NonNull
  public final Button multiplication;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final EditText progress;

  @NonNull
  public final EditText progressMax;

  @NonNull
  public final Button subtraction;

  /**
   * Private and called only from bind, after every argument has been checked for null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button addition,
      @NonNull Button division, @NonNull Button multiple, @NonNull Button multiplication,
      @NonNull NumberPicker numberPicker, @NonNull EditText progress,
      @NonNull EditText progressMax, @NonNull Button subtraction) {
    this.rootView = rootView;
    this.addition = addition;
    this.division = division;
    this.multiple = multiple;
    this.multiplication = multiplication;
    this.numberPicker = numberPicker;
    this.progress = progress;
    this.progressMax = progressMax;
    this.subtraction = subtraction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes do not become layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not parent; when attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in "id" for the error below.
    int id;
    // Checks run in the order addition, division, multiple, multiplication, numberPicker,
    // progress, progressMax, subtraction, and the first null breaks out to the throw, so only that
    // id is reported.
    missingId: {
      id = R.id.addition;
      Button addition = ViewBindings.findChildViewById(rootView, id);
      if (addition == null) {
        break missingId;
      }

      id = R.id.division;
      Button division = ViewBindings.findChildViewById(rootView, id);
      if (division == null) {
        break missingId;
      }

      id = R.id.multiple;
      Button multiple = ViewBindings.findChildViewById(rootView, id);
      if (multiple == null) {
        break missingId;
      }

      id = R.id.multiplication;
      Button multiplication = ViewBindings.findChildViewById(rootView, id);
      if (multiplication == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.progress;
      EditText progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressMax;
      EditText progressMax = ViewBindings.findChildViewById(rootView, id);
      if (progressMax == null) {
        break missingId;
      }

      id = R.id.subtraction;
      Button subtraction = ViewBindings.findChildViewById(rootView, id);
      if (subtraction == null) {
        break missingId;
      }

      // The root cast happens only here, after all eight lookups; a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityMainBinding((ConstraintLayout) rootView, addition, division, multiple,
          multiplication, numberPicker, progress, progressMax, subtraction);
    }
    // getResourceName converts the id to its package:type/entry name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
