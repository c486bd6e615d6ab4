/*
 * Binds the levels_item_locked layout, a RelativeLayout root with three required descendants, to
 * typed fields. inflate produces the tree and calls bind. bind casts the root into gameItem, then
 * looks up level, lockedCard and relativeLayout in that order. It throws naming the first id that
 * is not found.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LevelsItemLockedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as the private rootView, since bind stores the cast root in both.
   */
  @NonNull
  public final RelativeLayout gameItem;

  @NonNull
  public final TextView level;

  @NonNull
  public final CardView lockedCard;

  @NonNull
  public final RelativeLayout relativeLayout;

  private LevelsItemLockedBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout gameItem, @NonNull TextView level, @NonNull CardView lockedCard,
      @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.gameItem = gameItem;
    this.level = level;
    this.lockedCard = lockedCard;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelsItemLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelsItemLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false here so the call returns the root itself. addView attaches it afterwards
    // only on request, and requires a non-null parent.
    View root = inflater.inflate(R.layout.levels_item_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelsItemLockedBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing child view.
    int id;
    missingId: {
      // A root that is not a RelativeLayout throws ClassCastException here, before any child is
      // searched for.
      RelativeLayout gameItem = (RelativeLayout) rootView;

      // id is set before each lookup. If level exists but lockedCard does not, the break leaves id
      // on lockedCard, and relativeLayout is never searched for.
      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.lockedCard;
      CardView lockedCard = ViewBindings.findChildViewById(rootView, id);
      if (lockedCard == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new LevelsItemLockedBinding((RelativeLayout) rootView, gameItem, level, lockedCard,
          relativeLayout);
    }
    // The numeric id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
