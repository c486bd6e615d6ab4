/*
 * Holds typed references to the views of the statistics layout: text labels, switches, a spinner,
 * a button and two image views under a RelativeLayout root. Callers obtain it through inflate,
 * which passes the new root to bind, or by calling bind on an existing root. bind searches for
 * each view by id in field order. It builds the binding only when all are found, and otherwise
 * throws with the resource name of the first absent one.
 */
package com.dratania.equation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.equation.R;

public final class ActivityStatisticsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Arabic and Night keep the capitalised names of their layout ids, R.id.Arabic and R.id.Night,
   * so these public fields start with an upper-case letter.
   */
  @NonNull
  public final TextView Arabic;

  @NonNull
  public final TextView Night;

  @NonNull
  public final Button buttonJump;

  @NonNull
  public final Switch colorSwitch;

  @NonNull
  public final TextView jumpLevelText;

  /**
   * Typed as Spinner, so the view under R.id.levelInput must be a Spinner or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final Spinner levelInput;

  @NonNull
  public final Switch numeralsSwitch;

  @NonNull
  public final ImageView purpleDot;

  @NonNull
  public final ImageView tealDot;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Switch uiModeSwitch;

  /**
   * Private, so bind is the only way to construct one, and bind passes every field only after
   * confirming it is non-null.
   */
  private ActivityStatisticsBinding(@NonNull RelativeLayout rootView, @NonNull TextView Arabic,
      @NonNull TextView Night, @NonNull Button buttonJump, @NonNull Switch colorSwitch,
      @NonNull TextView jumpLevelText, @NonNull Spinner levelInput,
      @NonNull Switch numeralsSwitch, @NonNull ImageView purpleDot, @NonNull ImageView tealDot,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull Switch uiModeSwitch) {
    this.rootView = rootView;
    this.Arabic = Arabic;
    this.Night = Night;
    this.buttonJump = buttonJump;
    this.colorSwitch = colorSwitch;
    this.jumpLevelText = jumpLevelText;
    this.levelInput = levelInput;
    this.numeralsSwitch = numeralsSwitch;
    this.purpleDot = purpleDot;
    this.tealDot = tealDot;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.uiModeSwitch = uiModeSwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true the root is added right
    // after, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    // leaves the block with the id of the first view that is missing
    int id;
    missingId: {
      // Before each search, id is set to the view's id, so on a break it names the failing view.
      // With colorSwitch missing, Arabic, Night and buttonJump are found, the search stops at
      // colorSwitch, and the remaining nine views are not searched.
      id = R.id.Arabic;
      TextView Arabic = ViewBindings.findChildViewById(rootView, id);
      if (Arabic == null) {
        break missingId;
      }

      id = R.id.Night;
      TextView Night = ViewBindings.findChildViewById(rootView, id);
      if (Night == null) {
        break missingId;
      }

      id = R.id.buttonJump;
      Button buttonJump = ViewBindings.findChildViewById(rootView, id);
      if (buttonJump == null) {
        break missingId;
      }

      id = R.id.colorSwitch;
      Switch colorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (colorSwitch == null) {
        break missingId;
      }

      id = R.id.jumpLevelText;
      TextView jumpLevelText = ViewBindings.findChildViewById(rootView, id);
      if (jumpLevelText == null) {
        break missingId;
      }

      id = R.id.levelInput;
      Spinner levelInput = ViewBindings.findChildViewById(rootView, id);
      if (levelInput == null) {
        break missingId;
      }

      id = R.id.numeralsSwitch;
      Switch numeralsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (numeralsSwitch == null) {
        break missingId;
      }

      id = R.id.purpleDot;
      ImageView purpleDot = ViewBindings.findChildViewById(rootView, id);
      if (purpleDot == null) {
        break missingId;
      }

      id = R.id.tealDot;
      ImageView tealDot = ViewBindings.findChildViewById(rootView, id);
      if (tealDot == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.uiModeSwitch;
      Switch uiModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (uiModeSwitch == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root itself is cast, not searched, so a root
      // that is not a RelativeLayout throws here.
      return new ActivityStatisticsBinding((RelativeLayout) rootView, Arabic, Night, buttonJump,
          colorSwitch, jumpLevelText, levelInput, numeralsSwitch, purpleDot, tealDot, textView,
          textView2, textView3, uiModeSwitch);
    }
    // Converts the stored id to its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
