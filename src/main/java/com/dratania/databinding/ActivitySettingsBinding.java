/*
 * Gives typed access to the settings screen's views and builds them from the activity_settings
 * layout in a single pass. A caller can call inflate, which creates the view tree and passes its
 * root to bind. A caller can also call bind directly on a tree it already holds. bind looks up all
 * 31 child views by resource id in a fixed order and constructs the binding only when every one is
 * present; the first absent view stops it with a NullPointerException that names its id. All
 * fields are final and set once, and getRoot returns the RelativeLayout at the top of the tree.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the root it receives to
   * RelativeLayout, so a layout whose root is any other class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public view fields are final, and bind calls the constructor only after every lookup has
   * returned a view, so none of them is null on a built instance and callers can read them without
   * checks.
   */
  @NonNull
  public final TextView arabicText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView level2Text;

  @NonNull
  public final TextView level3Text;

  @NonNull
  public final TextView level4Text;

  @NonNull
  public final TextView level5Text;

  @NonNull
  public final TextView nightText;

  @NonNull
  public final SwitchCompat numeralsSwitch;

  @NonNull
  public final TextView numeralsText;

  @NonNull
  public final Spinner operationLevelSpinner;

  @NonNull
  public final TextView operationLevelText;

  @NonNull
  public final Spinner operationSpinner;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final EditText pulseAmplitude;

  @NonNull
  public final TextView pulseAmplitudeText;

  @NonNull
  public final EditText referenceSpeed;

  @NonNull
  public final TextView referenceSpeedText;

  @NonNull
  public final EditText speedLevel2Coef;

  @NonNull
  public final EditText speedLevel3Coef;

  @NonNull
  public final EditText speedLevel4Coef;

  @NonNull
  public final EditText speedLevel5Coef;

  @NonNull
  public final TextView speedLevelCoefText;

  @NonNull
  public final Spinner speedLevelSpinner;

  @NonNull
  public final TextView speedLevelText;

  @NonNull
  public final TextView uiModeText;

  @NonNull
  public final SwitchCompat uiSwitch;

  @NonNull
  public final SwitchCompat userColorSwitch;

  @NonNull
  public final TextView userColorText;

  @NonNull
  public final ImageView userColorTurquoise;

  @NonNull
  public final EditText userConstantSpeed;

  @NonNull
  public final TextView userConstantSpeedText;

  /**
   * Private, so instances come only from bind, which passes a found view for every argument. To
   * add or remove a view, change this parameter list, the field list, the assignments and the
   * lookups in bind together, keeping the argument order in step with the call in bind.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView, @NonNull TextView arabicText,
      @NonNull TextView dayText, @NonNull TextView level2Text, @NonNull TextView level3Text,
      @NonNull TextView level4Text, @NonNull TextView level5Text, @NonNull TextView nightText,
      @NonNull SwitchCompat numeralsSwitch, @NonNull TextView numeralsText,
      @NonNull Spinner operationLevelSpinner, @NonNull TextView operationLevelText,
      @NonNull Spinner operationSpinner, @NonNull TextView operationText,
      @NonNull EditText pulseAmplitude, @NonNull TextView pulseAmplitudeText,
      @NonNull EditText referenceSpeed, @NonNull TextView referenceSpeedText,
      @NonNull EditText speedLevel2Coef, @NonNull EditText speedLevel3Coef,
      @NonNull EditText speedLevel4Coef, @NonNull EditText speedLevel5Coef,
      @NonNull TextView speedLevelCoefText, @NonNull Spinner speedLevelSpinner,
      @NonNull TextView speedLevelText, @NonNull TextView uiModeText, @NonNull SwitchCompat uiSwitch,
      @NonNull SwitchCompat userColorSwitch, @NonNull TextView userColorText,
      @NonNull ImageView userColorTurquoise, @NonNull EditText userConstantSpeed,
      @NonNull TextView userConstantSpeedText) {
    this.rootView = rootView;
    this.arabicText = arabicText;
    this.dayText = dayText;
    this.level2Text = level2Text;
    this.level3Text = level3Text;
    this.level4Text = level4Text;
    this.level5Text = level5Text;
    this.nightText = nightText;
    this.numeralsSwitch = numeralsSwitch;
    this.numeralsText = numeralsText;
    this.operationLevelSpinner = operationLevelSpinner;
    this.operationLevelText = operationLevelText;
    this.operationSpinner = operationSpinner;
    this.operationText = operationText;
    this.pulseAmplitude = pulseAmplitude;
    this.pulseAmplitudeText = pulseAmplitudeText;
    this.referenceSpeed = referenceSpeed;
    this.referenceSpeedText = referenceSpeedText;
    this.speedLevel2Coef = speedLevel2Coef;
    this.speedLevel3Coef = speedLevel3Coef;
    this.speedLevel4Coef = speedLevel4Coef;
    this.speedLevel5Coef = speedLevel5Coef;
    this.speedLevelCoefText = speedLevelCoefText;
    this.speedLevelSpinner = speedLevelSpinner;
    this.speedLevelText = speedLevelText;
    this.uiModeText = uiModeText;
    this.uiSwitch = uiSwitch;
    this.userColorSwitch = userColorSwitch;
    this.userColorText = userColorText;
    this.userColorTurquoise = userColorTurquoise;
    this.userConstantSpeed = userConstantSpeed;
    this.userConstantSpeedText = userConstantSpeedText;
  }

  /**
   * Satisfies ViewBinding by returning the same stored root on every call. It never returns null.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. Without a parent, the inflater has
   * nothing to build the root's layout parameters from, so the layout_ attributes on the root
   * element do not take effect.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done separately below, so this call returns
    // the inflated root itself, which is what bind needs, rather than the parent. Passing parent
    // still lets the inflater create layout parameters that suit it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, parent
    // keeps the added view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind for a missing or wrongly typed view propagates to the caller of
    // inflate unchanged.
    return bind(root);
  }

  /**
   * Works on any view tree made from this layout, whether inflated here or elsewhere. No views are
   * created; only lookups are made.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, so after a break it still
    // identifies the view that was missing.
    int id;
    // The code after this labeled block runs only when a lookup breaks out, because success
    // returns from inside. Lookups run in the listed order and stop at the first null, so only one
    // missing view is ever reported. For example, if arabic_text is found but day_text is absent,
    // id is R.id.day_text at the break and the message names day_text.
    missingId: {
      id = R.id.arabic_text;
      // findChildViewById searches the descendants of rootView. Assigning its generic result to a
      // TextView adds a cast, so a view with this id but an unrelated class fails here with
      // ClassCastException, not through the null path.
      TextView arabicText = ViewBindings.findChildViewById(rootView, id);
      if (arabicText == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.level_2_text;
      TextView level2Text = ViewBindings.findChildViewById(rootView, id);
      if (level2Text == null) {
        break missingId;
      }

      id = R.id.level_3_text;
      TextView level3Text = ViewBindings.findChildViewById(rootView, id);
      if (level3Text == null) {
        break missingId;
      }

      id = R.id.level_4_text;
      TextView level4Text = ViewBindings.findChildViewById(rootView, id);
      if (level4Text == null) {
        break missingId;
      }

      id = R.id.level_5_text;
      TextView level5Text = ViewBindings.findChildViewById(rootView, id);
      if (level5Text == null) {
        break missingId;
      }

      id = R.id.night_text;
      TextView nightText = ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      id = R.id.numerals_switch;
      // The view with numerals_switch must be a SwitchCompat or a subclass of it. A plain platform
      // switch with the same id fails the cast in this assignment.
      SwitchCompat numeralsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (numeralsSwitch == null) {
        break missingId;
      }

      id = R.id.numerals_text;
      TextView numeralsText = ViewBindings.findChildViewById(rootView, id);
      if (numeralsText == null) {
        break missingId;
      }

      id = R.id.operation_level_spinner;
      Spinner operationLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (operationLevelSpinner == null) {
        break missingId;
      }

      id = R.id.operation_level_text;
      TextView operationLevelText = ViewBindings.findChildViewById(rootView, id);
      if (operationLevelText == null) {
        break missingId;
      }

      id = R.id.operation_spinner;
      Spinner operationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (operationSpinner == null) {
        break missingId;
      }

      id = R.id.operation_text;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.pulse_amplitude;
      EditText pulseAmplitude = ViewBindings.findChildViewById(rootView, id);
      if (pulseAmplitude == null) {
        break missingId;
      }

      id = R.id.pulse_amplitude_text;
      TextView pulseAmplitudeText = ViewBindings.findChildViewById(rootView, id);
      if (pulseAmplitudeText == null) {
        break missingId;
      }

      id = R.id.reference_speed;
      EditText referenceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (referenceSpeed == null) {
        break missingId;
      }

      id = R.id.reference_speed_text;
      TextView referenceSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (referenceSpeedText == null) {
        break missingId;
      }

      id = R.id.speed_level_2_coef;
      EditText speedLevel2Coef = ViewBindings.findChildViewById(rootView, id);
      if (speedLevel2Coef == null) {
        break missingId;
      }

      id = R.id.speed_level_3_coef;
      EditText speedLevel3Coef = ViewBindings.findChildViewById(rootView, id);
      if (speedLevel3Coef == null) {
        break missingId;
      }

      id = R.id.speed_level_4_coef;
      EditText speedLevel4Coef = ViewBindings.findChildViewById(rootView, id);
      if (speedLevel4Coef == null) {
        break missingId;
      }

      id = R.id.speed_level_5_coef;
      EditText speedLevel5Coef = ViewBindings.findChildViewById(rootView, id);
      if (speedLevel5Coef == null) {
        break missingId;
      }

      id = R.id.speed_level_coef_text;
      TextView speedLevelCoefText = ViewBindings.findChildViewById(rootView, id);
      if (speedLevelCoefText == null) {
        break missingId;
      }

      id = R.id.speed_level_spinner;
      Spinner speedLevelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (speedLevelSpinner == null) {
        break missingId;
      }

      id = R.id.speed_level_text;
      TextView speedLevelText = ViewBindings.findChildViewById(rootView, id);
      if (speedLevelText == null) {
        break missingId;
      }

      id = R.id.ui_mode_text;
      TextView uiModeText = ViewBindings.findChildViewById(rootView, id);
      if (uiModeText == null) {
        break missingId;
      }

      id = R.id.ui_switch;
      SwitchCompat uiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uiSwitch == null) {
        break missingId;
      }

      id = R.id.user_color_switch;
      SwitchCompat userColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (userColorSwitch == null) {
        break missingId;
      }

      id = R.id.user_color_text;
      TextView userColorText = ViewBindings.findChildViewById(rootView, id);
      if (userColorText == null) {
        break missingId;
      }

      id = R.id.user_color_turquoise;
      // user_color_turquoise is bound as an ImageView, so any ImageView subclass in the layout is
      // accepted for it.
      ImageView userColorTurquoise = ViewBindings.findChildViewById(rootView, id);
      if (userColorTurquoise == null) {
        break missingId;
      }

      id = R.id.user_constant_speed;
      EditText userConstantSpeed = ViewBindings.findChildViewById(rootView, id);
      if (userConstantSpeed == null) {
        break missingId;
      }

      id = R.id.user_constant_speed_text;
      TextView userConstantSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (userConstantSpeedText == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast only at this point, so a missing
      // child view is reported before a root of the wrong class would be.
      return new ActivitySettingsBinding((RelativeLayout) rootView, arabicText, dayText, level2Text,
          level3Text, level4Text, level5Text, nightText, numeralsSwitch, numeralsText,
          operationLevelSpinner, operationLevelText, operationSpinner, operationText, pulseAmplitude,
          pulseAmplitudeText, referenceSpeed, referenceSpeedText, speedLevel2Coef, speedLevel3Coef,
          speedLevel4Coef, speedLevel5Coef, speedLevelCoefText, speedLevelSpinner, speedLevelText,
          uiModeText, uiSwitch, userColorSwitch, userColorText, userColorTurquoise,
          userConstantSpeed, userConstantSpeedText);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, such as a name
    // ending in id/day_text, so the message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the exception carries the resolved name to whoever called
    // bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
