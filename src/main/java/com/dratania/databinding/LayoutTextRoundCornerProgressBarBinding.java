/*
 * Binds the layout_text_round_corner_progress_bar layout. Its LinearLayout root also serves as
 * layoutBackground, and the bound children are a RelativeLayout holder, two LinearLayouts for the
 * main and secondary progress, and a TextView for the progress text. bind takes the root as the
 * background, then looks up the four children in order. It either returns the binding or throws a
 * NullPointerException naming the first missing id. The same root object is reachable both through
 * getRoot and through layoutBackground.
 */
package com.dratania.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.R;

public final class LayoutTextRoundCornerProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout layoutBackground;

  @NonNull
  public final LinearLayout layoutProgress;

  @NonNull
  public final RelativeLayout layoutProgressHolder;

  @NonNull
  public final LinearLayout layoutSecondaryProgress;

  @NonNull
  public final TextView tvProgress;

  private LayoutTextRoundCornerProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBackground, @NonNull LinearLayout layoutProgress,
      @NonNull RelativeLayout layoutProgressHolder, @NonNull LinearLayout layoutSecondaryProgress,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.layoutBackground = layoutBackground;
    this.layoutProgress = layoutProgress;
    this.layoutProgressHolder = layoutProgressHolder;
    this.layoutSecondaryProgress = layoutSecondaryProgress;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextRoundCornerProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextRoundCornerProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. When attachToParent is
    // true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_text_round_corner_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextRoundCornerProgressBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without a lookup, so it can never be reported missing. Every break
      // below comes after a lookup has set id, so the throw always has an id to name. The cast
      // fails with ClassCastException for a root that is not a LinearLayout.
      LinearLayout layoutBackground = (LinearLayout) rootView;
      id = R.id.layout_progress;
      LinearLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_progress_holder;
      RelativeLayout layoutProgressHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressHolder == null) {
        break missingId;
      }

      id = R.id.layout_secondary_progress;
      LinearLayout layoutSecondaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondaryProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutBackground.
      return new LayoutTextRoundCornerProgressBarBinding((LinearLayout) rootView, layoutBackground,
          layoutProgress, layoutProgressHolder, layoutSecondaryProgress, tvProgress);
    }
    // For example, if layout_secondary_progress is absent while the two earlier lookups succeeded,
    // id names layout_secondary_progress here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
