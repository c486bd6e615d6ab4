/*
 * Binds the activity_test layout, whose LinearLayout root holds two EditText fields, a Spinner,
 * four Switch toggles and a play Button, each exposed as a final field. inflate creates the view
 * tree from the layout and passes its root to bind; bind can also be called on an existing tree.
 * bind looks each child up by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. As a result, an instance always carries every child.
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

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText actLevel;

  @NonNull
  public final Spinner groups;

  @NonNull
  public final EditText loadingbar;

  @NonNull
  public final Switch modeDay;

  @NonNull
  public final Switch modeNumber;

  @NonNull
  public final Button play;

  @NonNull
  public final Switch selectionReload;

  @NonNull
  public final Switch selectioncolor;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull EditText actLevel,
      @NonNull Spinner groups, @NonNull EditText loadingbar, @NonNull Switch modeDay,
      @NonNull Switch modeNumber, @NonNull Button play, @NonNull Switch selectionReload,
      @NonNull Switch selectioncolor) {
    this.rootView = rootView;
    this.actLevel = actLevel;
    this.groups = groups;
    this.loadingbar = loadingbar;
    this.modeDay = modeDay;
    this.modeNumber = modeNumber;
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
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than parent; parent only
    // lends layout parameters and is attached below when asked.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      id = R.id.act_level;
      // The generic lookup casts to EditText on assignment, so a view with this ID of another
      // class throws ClassCastException rather than being reported as missing.
      EditText actLevel = ViewBindings.findChildViewById(rootView, id);
      if (actLevel == null) {
        break missingId;
      }

      id = R.id.groups;
      Spinner groups = ViewBindings.findChildViewById(rootView, id);
      if (groups == null) {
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

      id = R.id.modeNumber;
      Switch modeNumber = ViewBindings.findChildViewById(rootView, id);
      if (modeNumber == null) {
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

      // The root is cast without a check; a root other than a LinearLayout throws
      // ClassCastException after all the children were found.
      return new ActivityTestBinding((LinearLayout) rootView, actLevel, groups, loadingbar,
          modeDay, modeNumber, play, selectionReload, selectioncolor);
    }
    // id holds the failed lookup's ID, because each step sets it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
