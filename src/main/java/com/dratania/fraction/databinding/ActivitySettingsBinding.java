/*
 * Binds the views of the activity_settings layout to typed, final fields so callers reach each
 * control without looking it up again. A caller either calls inflate, which hands the new root to
 * bind, or calls bind on a root it already has. bind looks up each child by ID in a fixed order
 * and throws at the first one it cannot find, naming that ID. The nested title bar is found as a
 * plain View and wrapped in its own SettingsTitleBarBinding, so its back button is reached through
 * layoutTitleBar.
 */
package com.dratania.fraction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.fraction.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * The RelativeLayout that every other field sits under; getRoot returns it and relativeLayout
   * holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner activitiesSpinner;

  @NonNull
  public final TextView arabicText;

  @NonNull
  public final TextView dayText;

  /**
   * Wraps the included title bar view; the controls inside it are reached through this binding's
   * own fields, not from this class.
   */
  @NonNull
  public final SettingsTitleBarBinding layoutTitleBar;

  @NonNull
  public final Spinner levelSpinner;

  @NonNull
  public final TextView nightText;

  @NonNull
  public final SwitchCompat numeralsSwitch;

  @NonNull
  public final TextView numeralsText;

  @NonNull
  public final TextView operationLevelText;

  @NonNull
  public final TextView operationText;

  @NonNull
  public final SeekBar progressSeek;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView referenceSpeedText;

  /**
   * Not found by an ID lookup: bind casts the root itself, so this field and rootView are the same
   * object.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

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

  /**
   * Private, so instances come only from bind, and only after every required view has been found
   * non-null.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner activitiesSpinner, @NonNull TextView arabicText, @NonNull TextView dayText,
      @NonNull SettingsTitleBarBinding layoutTitleBar, @NonNull Spinner levelSpinner,
      @NonNull TextView nightText, @NonNull SwitchCompat numeralsSwitch,
      @NonNull TextView numeralsText, @NonNull TextView operationLevelText,
      @NonNull TextView operationText, @NonNull SeekBar progressSeek,
      @NonNull TextView progressText, @NonNull TextView referenceSpeedText,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView uiModeText,
      @NonNull SwitchCompat uiSwitch, @NonNull SwitchCompat userColorSwitch,
      @NonNull TextView userColorText, @NonNull ImageView userColorTurquoise) {
    this.rootView = rootView;
    this.activitiesSpinner = activitiesSpinner;
    this.arabicText = arabicText;
    this.dayText = dayText;
    this.layoutTitleBar = layoutTitleBar;
    this.levelSpinner = levelSpinner;
    this.nightText = nightText;
    this.numeralsSwitch = numeralsSwitch;
    this.numeralsText = numeralsText;
    this.operationLevelText = operationLevelText;
    this.operationText = operationText;
    this.progressSeek = progressSeek;
    this.progressText = progressText;
    this.referenceSpeedText = referenceSpeedText;
    this.relativeLayout = relativeLayout;
    this.uiModeText = uiModeText;
    this.uiSwitch = uiSwitch;
    this.userColorSwitch = userColorSwitch;
    this.userColorText = userColorText;
    this.userColorTurquoise = userColorTurquoise;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so no parent layout params are applied and the view stays
   * unattached until the caller adds it.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, because inflating with attach true
    // would return the parent rather than the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding that view's ID.
    int id;
    missingId: {
      // Worked case: if activities_spinner and arabic_text are found but day_text is absent, the
      // break leaves id equal to R.id.day_text and the exception below names day_text; later views
      // are never looked up.
      id = R.id.activities_spinner;
      Spinner activitiesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitiesSpinner == null) {
        break missingId;
      }

      id = R.id.arabic_text;
      TextView arabicText = ViewBindings.findChildViewById(rootView, id);
      if (arabicText == null) {
        break missingId;
      }

      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      View layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      // Binding the title bar here means a title bar that lacks its back button makes
      // SettingsTitleBarBinding.bind throw for that ID before the remaining views of this layout
      // are checked.
      SettingsTitleBarBinding binding_layoutTitleBar = SettingsTitleBarBinding.bind(layoutTitleBar);

      id = R.id.level_spinner;
      Spinner levelSpinner = ViewBindings.findChildViewById(rootView, id);
      if (levelSpinner == null) {
        break missingId;
      }

      id = R.id.night_text;
      TextView nightText = ViewBindings.findChildViewById(rootView, id);
      if (nightText == null) {
        break missingId;
      }

      id = R.id.numerals_switch;
      SwitchCompat numeralsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (numeralsSwitch == null) {
        break missingId;
      }

      id = R.id.numerals_text;
      TextView numeralsText = ViewBindings.findChildViewById(rootView, id);
      if (numeralsText == null) {
        break missingId;
      }

      id = R.id.operation_level_text;
      TextView operationLevelText = ViewBindings.findChildViewById(rootView, id);
      if (operationLevelText == null) {
        break missingId;
      }

      id = R.id.operation_text;
      TextView operationText = ViewBindings.findChildViewById(rootView, id);
      if (operationText == null) {
        break missingId;
      }

      id = R.id.progress_seek;
      SeekBar progressSeek = ViewBindings.findChildViewById(rootView, id);
      if (progressSeek == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.reference_speed_text;
      TextView referenceSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (referenceSpeedText == null) {
        break missingId;
      }

      // Unlike the lookups around it, this cast has no null check; a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view message.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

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
      ImageView userColorTurquoise = ViewBindings.findChildViewById(rootView, id);
      if (userColorTurquoise == null) {
        break missingId;
      }

      // Reached only if no lookup above broke out, so every argument passed here is non-null.
      return new ActivitySettingsBinding((RelativeLayout) rootView, activitiesSpinner, arabicText,
          dayText, binding_layoutTitleBar, levelSpinner, nightText, numeralsSwitch, numeralsText,
          operationLevelText, operationText, progressSeek, progressText, referenceSpeedText,
          relativeLayout, uiModeText, uiSwitch, userColorSwitch, userColorText, userColorTurquoise);
    }
    // getResourceName gives the full "package:type/entry" form of the ID and throws
    // Resources.NotFoundException if the ID is not defined.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a missing view
    // has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
