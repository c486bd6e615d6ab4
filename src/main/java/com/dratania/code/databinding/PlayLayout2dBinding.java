/*
 * Binds the children of the play_layout_2d layout to typed public fields so callers can reach each
 * one without doing their own ID lookups. An instance comes either from inflate, which inflates
 * the layout, optionally adds it to a parent, then delegates to bind, or from bind called directly
 * on a root that is already inflated. bind looks up twenty-seven descendants by ID in a fixed
 * order and throws a NullPointerException naming the first one that is missing. Only when every
 * lookup succeeds does it call the private constructor. The root must be a FrameLayout.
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

/** View binding for play_layout_2d.xml. */
public final class PlayLayout2dBinding implements ViewBinding {
  /**
   * Holds the inflated layout root as a FrameLayout, because bind casts the root to that type
   * before constructing, and getRoot hands out this same reference.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the descendant that bind found under the matching ID. The constructor
   * is private and bind passes it only lookups it has already checked against null, so every field
   * is non-null once an instance exists.
   */
  @NonNull
  public final LinearLayout f1Area;

  @NonNull
  public final LinearLayout f1AreaDummy;

  @NonNull
  public final CardView f1CardView;

  @NonNull
  public final HorizontalScrollView f1ScrollView;

  @NonNull
  public final LinearLayout f2Area;

  @NonNull
  public final LinearLayout f2AreaDummy;

  @NonNull
  public final CardView f2CardView;

  @NonNull
  public final HorizontalScrollView f2ScrollView;

  @NonNull
  public final HorizontalScrollView f2ScrollViewDummy;

  @NonNull
  public final CardView function2Area;

  @NonNull
  public final CardView function2AreaDummy;

  @NonNull
  public final LinearLayout function2Layout;

  @NonNull
  public final LinearLayout function2LayoutDummy;

  @NonNull
  public final CardView functionArea;

  @NonNull
  public final CardView functionAreaDummy;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final LinearLayout functionLayoutDummy;

  @NonNull
  public final HorizontalScrollView functionScrollViewDummy;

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
   * Reached only from bind, after all lookups have succeeded; it stores each reference as given,
   * with no checks of its own.
   */
  private PlayLayout2dBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout f1Area,
      @NonNull LinearLayout f1AreaDummy, @NonNull CardView f1CardView,
      @NonNull HorizontalScrollView f1ScrollView, @NonNull LinearLayout f2Area,
      @NonNull LinearLayout f2AreaDummy, @NonNull CardView f2CardView,
      @NonNull HorizontalScrollView f2ScrollView,
      @NonNull HorizontalScrollView f2ScrollViewDummy, @NonNull CardView function2Area,
      @NonNull CardView function2AreaDummy, @NonNull LinearLayout function2Layout,
      @NonNull LinearLayout function2LayoutDummy, @NonNull CardView functionArea,
      @NonNull CardView functionAreaDummy, @NonNull LinearLayout functionLayout,
      @NonNull LinearLayout functionLayoutDummy,
      @NonNull HorizontalScrollView functionScrollViewDummy, @NonNull CardView overlayView,
      @NonNull CardView overlayViewF1, @NonNull ImageButton play,
      @NonNull LinearLayout playArea, @NonNull LinearLayout playAreaDummy,
      @NonNull LinearLayout playLayout, @NonNull LinearLayout playLayoutDummy,
      @NonNull HorizontalScrollView playScrollView,
      @NonNull HorizontalScrollView playScrollViewDummy) {
    this.rootView = rootView;
    this.f1Area = f1Area;
    this.f1AreaDummy = f1AreaDummy;
    this.f1CardView = f1CardView;
    this.f1ScrollView = f1ScrollView;
    this.f2Area = f2Area;
    this.f2AreaDummy = f2AreaDummy;
    this.f2CardView = f2CardView;
    this.f2ScrollView = f2ScrollView;
    this.f2ScrollViewDummy = f2ScrollViewDummy;
    this.function2Area = function2Area;
    this.function2AreaDummy = function2AreaDummy;
    this.function2Layout = function2Layout;
    this.function2LayoutDummy = function2LayoutDummy;
    this.functionArea = functionArea;
    this.functionAreaDummy = functionAreaDummy;
    this.functionLayout = functionLayout;
    this.functionLayoutDummy = functionLayoutDummy;
    this.functionScrollViewDummy = functionScrollViewDummy;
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

  /**
   * Returns the same view that bind received, so a caller who inflated without attaching uses this
   * to add the layout to a hierarchy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the layout is inflated with no parent to supply layout
   * params and is left detached; the caller must attach getRoot itself.
   */
  @NonNull
  public static PlayLayout2dBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayLayout2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, because with true the inflater would return the parent
    // instead of the layout's own root, and bind needs that root; a non-null parent is still used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.play_layout_2d, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is called on it directly
    // and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to the parent before binding, so if bind throws for a missing ID the
    // parent still holds the new view.
    return bind(root);
  }

  /**
   * Works on any root whose subtree contains all twenty-seven IDs, whether it was inflated here or
   * elsewhere, but the root itself must be a FrameLayout.
   */
  @NonNull
  public static PlayLayout2dBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return to the error path below, and id always holds the ID of the
    // lookup that failed. For example, if f1_area is found but f1_area_dummy is not, id equals
    // R.id.f1_area_dummy at the break, and the message ends with that resource's full name in
    // package:id/f1_area_dummy form.
    missingId: {
      id = R.id.f1_area;
      // findChildViewById returns null when no descendant has the ID; the result is cast to the
      // variable's type, so a view with the right ID but a different class throws
      // ClassCastException instead.
      LinearLayout f1Area = ViewBindings.findChildViewById(rootView, id);
      if (f1Area == null) {
        break missingId;
      }

      id = R.id.f1_area_dummy;
      LinearLayout f1AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (f1AreaDummy == null) {
        break missingId;
      }

      id = R.id.f1CardView;
      CardView f1CardView = ViewBindings.findChildViewById(rootView, id);
      if (f1CardView == null) {
        break missingId;
      }

      id = R.id.f1_scroll_view;
      HorizontalScrollView f1ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (f1ScrollView == null) {
        break missingId;
      }

      id = R.id.f2_area;
      LinearLayout f2Area = ViewBindings.findChildViewById(rootView, id);
      if (f2Area == null) {
        break missingId;
      }

      id = R.id.f2_area_dummy;
      LinearLayout f2AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (f2AreaDummy == null) {
        break missingId;
      }

      id = R.id.f2CardView;
      CardView f2CardView = ViewBindings.findChildViewById(rootView, id);
      if (f2CardView == null) {
        break missingId;
      }

      id = R.id.f2_scroll_view;
      HorizontalScrollView f2ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (f2ScrollView == null) {
        break missingId;
      }

      id = R.id.f2_scroll_view_dummy;
      HorizontalScrollView f2ScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (f2ScrollViewDummy == null) {
        break missingId;
      }

      id = R.id.function2_area;
      CardView function2Area = ViewBindings.findChildViewById(rootView, id);
      if (function2Area == null) {
        break missingId;
      }

      id = R.id.function2_area_dummy;
      CardView function2AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (function2AreaDummy == null) {
        break missingId;
      }

      id = R.id.function2_layout;
      LinearLayout function2Layout = ViewBindings.findChildViewById(rootView, id);
      if (function2Layout == null) {
        break missingId;
      }

      id = R.id.function2_layout_dummy;
      LinearLayout function2LayoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (function2LayoutDummy == null) {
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

      id = R.id.function_scroll_view_dummy;
      HorizontalScrollView functionScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (functionScrollViewDummy == null) {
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

      // Lookup order decides which ID gets reported when several are missing: if both play and
      // play_area are absent, only play is named, because the block is left at the first failure.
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

      // The cast to FrameLayout happens only after all lookups succeed, so a root of another type
      // that contains every ID fails with ClassCastException, not with the missing-ID message.
      return new PlayLayout2dBinding((FrameLayout) rootView, f1Area, f1AreaDummy, f1CardView,
          f1ScrollView, f2Area, f2AreaDummy, f2CardView, f2ScrollView, f2ScrollViewDummy,
          function2Area, function2AreaDummy, function2Layout, function2LayoutDummy, functionArea,
          functionAreaDummy, functionLayout, functionLayoutDummy, functionScrollViewDummy,
          overlayView, overlayViewF1, play, playArea, playAreaDummy, playLayout, playLayoutDummy,
          playScrollView, playScrollViewDummy);
    }
    // Reached only through a break, which turns the numeric id of the failed lookup into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a bind call either returns an instance with all fields set or returns
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
