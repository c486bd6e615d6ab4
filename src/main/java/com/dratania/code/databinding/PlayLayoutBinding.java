/*
 * Binds the children of the play_layout layout to typed public fields, with the same
 * inflate-then-bind flow used for play_layout_2d. inflate inflates the layout, optionally adds it
 * to a parent, then calls bind; bind may also be called on a root inflated elsewhere. bind looks
 * up fourteen descendants by ID in a fixed order and throws a NullPointerException naming the
 * first missing one. All fourteen IDs are also among those bound by PlayLayout2dBinding.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

/** View binding for play_layout.xml. */
public final class PlayLayoutBinding implements ViewBinding {
  /**
   * The layout root, stored as a FrameLayout after bind's cast and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field is the descendant bind found under the matching ID; only bind constructs, and it
   * passes only non-null lookups, so no field is null.
   */
  @NonNull
  public final CardView f1CardView;

  @NonNull
  public final CardView functionArea;

  @NonNull
  public final CardView functionAreaDummy;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final LinearLayout functionLayoutDummy;

  @NonNull
  public final CardView overlayView;

  @NonNull
  public final CardView overlayViewF1;

  @NonNull
  public final ImageButton play;

  @NonNull
  public final LinearLayout playArea;

  @NonNull
  public final LinearLayout playAreaDummy;

  @NonNull
  public final LinearLayout playLayout;

  @NonNull
  public final LinearLayout playLayoutDummy;

  @NonNull
  public final HorizontalScrollView playScrollView;

  @NonNull
  public final HorizontalScrollView playScrollViewDummy;

  /**
   * Private and called only by bind once every lookup has succeeded; it assigns the references
   * without further checks.
   */
  private PlayLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView f1CardView,
      @NonNull CardView functionArea, @NonNull CardView functionAreaDummy,
      @NonNull LinearLayout functionLayout, @NonNull LinearLayout functionLayoutDummy,
      @NonNull CardView overlayView, @NonNull CardView overlayViewF1, @NonNull ImageButton play,
      @NonNull LinearLayout playArea, @NonNull LinearLayout playAreaDummy,
      @NonNull LinearLayout playLayout, @NonNull LinearLayout playLayoutDummy,
      @NonNull HorizontalScrollView playScrollView,
      @NonNull HorizontalScrollView playScrollViewDummy) {
    this.rootView = rootView;
    this.f1CardView = f1CardView;
    this.functionArea = functionArea;
    this.functionAreaDummy = functionAreaDummy;
    this.functionLayout = functionLayout;
    this.functionLayoutDummy = functionLayoutDummy;
    this.overlayView = overlayView;
    this.overlayViewF1 = overlayViewF1;
    this.play = play;
    this.playArea = playArea;
    this.playAreaDummy = playAreaDummy;
    this.playLayout = playLayout;
    this.playLayoutDummy = playLayoutDummy;
    this.playScrollView = playScrollView;
    this.playScrollViewDummy = playScrollViewDummy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the root detached and without parent layout params, so the
    // caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout's own root rather than the parent, which bind needs,
    // while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.play_layout, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; the view is
    // added before bind, so it stays in the parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Leaving the block by break skips the return, and id then holds the ID whose lookup failed.
    // For example, if f1CardView and function_area exist but function_area_dummy does not, the
    // break happens with id equal to R.id.function_area_dummy, and that name is the one reported.
    missingId: {
      id = R.id.f1CardView;
      // Returns null when no descendant carries the ID; a view with the ID but a different class
      // fails the assignment's cast with ClassCastException.
      CardView f1CardView = ViewBindings.findChildViewById(rootView, id);
      if (f1CardView == null) {
        break missingId;
      }

      id = R.id.function_area;
      CardView functionArea = ViewBindings.findChildViewById(rootView, id);
      if (functionArea == null) {
        break missingId;
      }

      id = R.id.function_area_dummy;
      CardView functionAreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (functionAreaDummy == null) {
        break missingId;
      }

      id = R.id.function_layout;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.function_layout_dummy;
      LinearLayout functionLayoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (functionLayoutDummy == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      CardView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.overlay_view_f1;
      CardView overlayViewF1 = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewF1 == null) {
        break missingId;
      }

      id = R.id.play;
      ImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.play_area;
      LinearLayout playArea = ViewBindings.findChildViewById(rootView, id);
      if (playArea == null) {
        break missingId;
      }

      id = R.id.play_area_dummy;
      LinearLayout playAreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (playAreaDummy == null) {
        break missingId;
      }

      id = R.id.play_layout;
      LinearLayout playLayout = ViewBindings.findChildViewById(rootView, id);
      if (playLayout == null) {
        break missingId;
      }

      id = R.id.play_layout_dummy;
      LinearLayout playLayoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (playLayoutDummy == null) {
        break missingId;
      }

      id = R.id.play_scroll_view;
      HorizontalScrollView playScrollView = ViewBindings.findChildViewById(rootView, id);
      if (playScrollView == null) {
        break missingId;
      }

      id = R.id.play_scroll_view_dummy;
      HorizontalScrollView playScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (playScrollViewDummy == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups pass, so a non-FrameLayout root that has
      // every ID throws ClassCastException here.
      return new PlayLayoutBinding((FrameLayout) rootView, f1CardView, functionArea,
          functionAreaDummy, functionLayout, functionLayoutDummy, overlayView, overlayViewF1, play,
          playArea, playAreaDummy, playLayout, playLayoutDummy, playScrollView,
          playScrollViewDummy);
    }
    // Runs only after a break and converts the failed numeric id into its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
