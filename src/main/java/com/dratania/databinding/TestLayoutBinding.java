/*
 * Wraps the test_layout tree and exposes its LinearLayout root, a TextView and a
 * TextRoundCornerProgressBar as fields. The inflate overloads build the tree, optionally attach it
 * to a parent, and pass it to bind, which finds both children by id or throws naming the first one
 * it cannot find.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;
import com.dratania.utils.TextRoundCornerProgressBar;

public final class TestLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressLevel;

  @NonNull
  public final TextRoundCornerProgressBar progressbarText;

  private TestLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView progressLevel,
      @NonNull TextRoundCornerProgressBar progressbarText) {
    this.rootView = rootView;
    this.progressLevel = progressLevel;
    this.progressbarText = progressbarText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The code after this block runs only through a break, with id set to the lookup that failed.
    // progress_level is checked before progressbar_text, so if both are absent, progress_level is
    // the one reported.
    missingId: {
      id = R.id.progress_level;
      TextView progressLevel = ViewBindings.findChildViewById(rootView, id);
      if (progressLevel == null) {
        break missingId;
      }

      id = R.id.progressbar_text;
      TextRoundCornerProgressBar progressbarText = ViewBindings.findChildViewById(rootView, id);
      if (progressbarText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found; a root of another
      // type then fails with a ClassCastException.
      return new TestLayoutBinding((LinearLayout) rootView, progressLevel, progressbarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
