/*
 * Gives typed access to the fragment_test layout: a button, a radio button, two radio groups and
 * three switches under a LinearLayout root that also serves as LLTest. Both inflate overloads
 * inflate the layout and pass the tree to bind. bind looks up the seven children by id in a fixed
 * order and builds the binding only when every one is present, otherwise it throws naming the
 * first id it could not find.
 */
package com.dratania.geometry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.geometry.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button BTNOpenLevel;

  /**
   * Not a separate child: bind stores the cast root here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout LLTest;

  /**
   * Looked up by R.id.RBTNLevelDefaul, spelled exactly as the field; renaming one without the
   * other makes the lookup fail.
   */
  @NonNull
  public final RadioButton RBTNLevelDefaul;

  @NonNull
  public final RadioGroup RGActivity;

  @NonNull
  public final RadioGroup RGLevel;

  /**
   * The three Switch fields use android.widget.Switch, so their layout entries must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final Switch switchDayNight;

  @NonNull
  public final Switch switchNumerals;

  @NonNull
  public final Switch switchSelectColor;

  /**
   * Private, so bind is the only way to build one; it stores arguments unchecked because bind has
   * already rejected every null lookup.
   */
  private FragmentTestBinding(@NonNull LinearLayout rootView, @NonNull Button BTNOpenLevel,
      @NonNull LinearLayout LLTest, @NonNull RadioButton RBTNLevelDefaul,
      @NonNull RadioGroup RGActivity, @NonNull RadioGroup RGLevel, @NonNull Switch switchDayNight,
      @NonNull Switch switchNumerals, @NonNull Switch switchSelectColor) {
    this.rootView = rootView;
    this.BTNOpenLevel = BTNOpenLevel;
    this.LLTest = LLTest;
    this.RBTNLevelDefaul = RBTNLevelDefaul;
    this.RGActivity = RGActivity;
    this.RGLevel = RGLevel;
    this.switchDayNight = switchDayNight;
    this.switchNumerals = switchNumerals;
    this.switchSelectColor = switchSelectColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's root rather than parent, which bind needs, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      // Attaching precedes bind, so a later missing-view failure leaves the root already added to
      // parent; true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.BTNOpenLevel;
      Button BTNOpenLevel = ViewBindings.findChildViewById(rootView, id);
      if (BTNOpenLevel == null) {
        break missingId;
      }

      // The cast assigns no id, so a root that is not a LinearLayout fails with ClassCastException
      // rather than the missing-view message.
      LinearLayout LLTest = (LinearLayout) rootView;

      id = R.id.RBTNLevelDefaul;
      RadioButton RBTNLevelDefaul = ViewBindings.findChildViewById(rootView, id);
      if (RBTNLevelDefaul == null) {
        break missingId;
      }

      id = R.id.RGActivity;
      RadioGroup RGActivity = ViewBindings.findChildViewById(rootView, id);
      if (RGActivity == null) {
        break missingId;
      }

      id = R.id.RGLevel;
      RadioGroup RGLevel = ViewBindings.findChildViewById(rootView, id);
      if (RGLevel == null) {
        break missingId;
      }

      id = R.id.switchDayNight;
      Switch switchDayNight = ViewBindings.findChildViewById(rootView, id);
      if (switchDayNight == null) {
        break missingId;
      }

      id = R.id.switchNumerals;
      Switch switchNumerals = ViewBindings.findChildViewById(rootView, id);
      if (switchNumerals == null) {
        break missingId;
      }

      id = R.id.switchSelectColor;
      Switch switchSelectColor = ViewBindings.findChildViewById(rootView, id);
      if (switchSelectColor == null) {
        break missingId;
      }

      // The two RadioGroups share a type, so swapping RGActivity and RGLevel in this call would
      // still compile; keep the argument order equal to the constructor's.
      return new FragmentTestBinding((LinearLayout) rootView, BTNOpenLevel, LLTest,
          RBTNLevelDefaul, RGActivity, RGLevel, switchDayNight, switchNumerals, switchSelectColor);
    }
    // For example, "com.dratania.geometry:id/RGLevel" when that group is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, matching the type bind uses elsewhere for a null root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
