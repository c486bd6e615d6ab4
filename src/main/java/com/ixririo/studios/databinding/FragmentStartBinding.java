/*
 * Binds fragment_start, a FrameLayout holding the setup controls. These are a grid-size Spinner, a
 * NumberPicker for levels, three Switches, four EditTexts and a play Button. inflate creates the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each control by id and stops at the first missing one. It then throws NullPointerException
 * carrying that id's resource name, so a returned binding never holds a null view.
 */
package com.ixririo.studios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixririo.studios.R;

/**
 * The root FrameLayout stays private and is reachable only through getRoot. The controls are
 * public finals set once in the constructor.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner gridSize;

  @NonNull
  public final EditText initialpower;

  @NonNull
  public final Switch language;

  @NonNull
  public final NumberPicker levels;

  @NonNull
  public final Switch modeDay;

  @NonNull
  public final Button play;

  @NonNull
  public final EditText rightanswer;

  @NonNull
  public final Switch selectioncolor;

  @NonNull
  public final EditText stage;

  @NonNull
  public final EditText wronganswer;

  /**
   * Private, so the only route to an instance is bind, after all ten lookups succeed.
   */
  private FragmentStartBinding(@NonNull FrameLayout rootView, @NonNull Spinner gridSize,
      @NonNull EditText initialpower, @NonNull Switch language, @NonNull NumberPicker levels,
      @NonNull Switch modeDay, @NonNull Button play, @NonNull EditText rightanswer,
      @NonNull Switch selectioncolor, @NonNull EditText stage, @NonNull EditText wronganswer) {
    this.rootView = rootView;
    this.gridSize = gridSize;
    this.initialpower = initialpower;
    this.language = language;
    this.levels = levels;
    this.modeDay = modeDay;
    this.play = play;
    this.rightanswer = rightanswer;
    this.selectioncolor = selectioncolor;
    this.stage = stage;
    this.wronganswer = wronganswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the layout's root are ignored during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id names, so a layout missing both stage and play
    // reports play.
    missingId: {
      id = R.id.gridSize;
      Spinner gridSize = ViewBindings.findChildViewById(rootView, id);
      if (gridSize == null) {
        break missingId;
      }

      id = R.id.initialpower;
      EditText initialpower = ViewBindings.findChildViewById(rootView, id);
      if (initialpower == null) {
        break missingId;
      }

      id = R.id.language;
      Switch language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.levels;
      NumberPicker levels = ViewBindings.findChildViewById(rootView, id);
      if (levels == null) {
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

      id = R.id.rightanswer;
      EditText rightanswer = ViewBindings.findChildViewById(rootView, id);
      if (rightanswer == null) {
        break missingId;
      }

      id = R.id.selectioncolor;
      Switch selectioncolor = ViewBindings.findChildViewById(rootView, id);
      if (selectioncolor == null) {
        break missingId;
      }

      id = R.id.stage;
      EditText stage = ViewBindings.findChildViewById(rootView, id);
      if (stage == null) {
        break missingId;
      }

      id = R.id.wronganswer;
      EditText wronganswer = ViewBindings.findChildViewById(rootView, id);
      if (wronganswer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentStartBinding((FrameLayout) rootView, gridSize, initialpower, language,
          levels, modeDay, play, rightanswer, selectioncolor, stage, wronganswer);
    }
    // id still holds the failed lookup's id here, because every break leaves the block right after
    // assigning and testing it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
