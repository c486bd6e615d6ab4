/*
 * Binds the activity_trial layout, whose LinearLayout root has three EditText fields, a Spinner,
 * three Switch toggles and a play Button, each held in a final field. Callers get an instance from
 * inflate, which builds the tree and forwards its root, or from bind on a tree they already have.
 * bind finds the children by ID in a fixed order and stops at the first one absent. It then throws
 * a NullPointerException carrying that ID's resource name, so every instance it builds has all
 * eight children.
 */
package com.game.education.gameeducational.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.game.education.gameeducational.R;

public final class ActivityTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText actLevel;

  @NonNull
  public final EditText actNumb;

  @NonNull
  public final Spinner arabic;

  @NonNull
  public final EditText loadingbar;

  @NonNull
  public final Switch modeDay;

  @NonNull
  public final Button play;

  @NonNull
  public final Switch selectionReload;

  @NonNull
  public final Switch selectioncolor;

  /**
   * The constructor is private, so instances come only through bind, which has already checked
   * each view.
   */
  private ActivityTrialBinding(@NonNull LinearLayout rootView, @NonNull EditText actLevel,
      @NonNull EditText actNumb, @NonNull Spinner arabic, @NonNull EditText loadingbar,
      @NonNull Switch modeDay, @NonNull Button play, @NonNull Switch selectionReload,
      @NonNull Switch selectioncolor) {
    this.rootView = rootView;
    this.actLevel = actLevel;
    this.actNumb = actNumb;
    this.arabic = arabic;
    this.loadingbar = loadingbar;
    this.modeDay = modeDay;
    this.play = play;
    this.selectionReload = selectionReload;
    this.selectioncolor = selectioncolor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the returned view is this layout's root; parent, if any, only
    // sets the root's layout parameters until the addView below.
    View root = inflater.inflate(R.layout.activity_trial, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrialBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.act_level;
      EditText actLevel = ViewBindings.findChildViewById(rootView, id);
      if (actLevel == null) {
        break missingId;
      }

      id = R.id.act_numb;
      EditText actNumb = ViewBindings.findChildViewById(rootView, id);
      if (actNumb == null) {
        break missingId;
      }

      id = R.id.arabic;
      // The assignment casts to Spinner, so a view of another class under this ID throws
      // ClassCastException, not the missing-view error.
      Spinner arabic = ViewBindings.findChildViewById(rootView, id);
      if (arabic == null) {
        break missingId;
      }

      id = R.id.loadingbar;
      EditText loadingbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingbar == null) {
        break missingId;
      }

      id = R.id.modeDay;
      Switch modeDay = ViewBindings.findChildViewById(rootView, id);
      if (modeDay == null) {
        break missingId;
      }

      id = R.id.play;
      Button play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.selectionReload;
      Switch selectionReload = ViewBindings.findChildViewById(rootView, id);
      if (selectionReload == null) {
        break missingId;
      }

      id = R.id.selectioncolor;
      Switch selectioncolor = ViewBindings.findChildViewById(rootView, id);
      if (selectioncolor == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed; the root itself is cast to LinearLayout without
      // a lookup.
      return new ActivityTrialBinding((LinearLayout) rootView, actLevel, actNumb, arabic,
          loadingbar, modeDay, play, selectionReload, selectioncolor);
    }
    // id still names the lookup that failed, since each step assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
