/*
 * Wraps one inflated play_layout_d2d view tree, whose root is a FrameLayout, and keeps direct
 * typed references to 27 of its descendant views so callers need no repeated findViewById calls.
 * The inflate overloads turn the layout resource into views and hand the root to bind. bind looks
 * up every required id in a fixed order and passes the results to the private constructor. Since
 * bind is the only path to an instance, every public field is non-null once an object exists. If
 * any id cannot be found below the root, no binding is made and a NullPointerException names the
 * first absent id.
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

/**
 * Instances are fixed holders: every field is final and set once by the constructor. The views
 * stay part of their hierarchy, so a binding kept alive longer than its screen also keeps those
 * views reachable.
 */
public final class PlayLayoutD2dBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, so callers see it typed as FrameLayout; bind casts
   * the incoming view to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field maps to the view with the matching snake_case id in R.id, for example f1Area
   * to R.id.f1_area; f1CardView and f2CardView use camelCase ids exactly as written.
   */
  @NonNull
  public final LinearLayout f1Area;

  /**
   * Each field ending in Dummy is a distinct view found by its own id, such as R.id.f1_area_dummy,
   * not an alias of the field with the same name minus the suffix.
   */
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

  /**
   * The only ImageButton here; every other field is a LinearLayout, CardView or
   * HorizontalScrollView.
   */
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
   * Does no checks and trusts bind to have resolved every argument, which is what backs the
   * non-null fields. Argument order must match the call in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private PlayLayoutD2dBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout f1Area,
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
      @NonNull CardView overlayViewF1, @NonNull ImageButton play, @NonNull LinearLayout playArea,
      @NonNull LinearLayout playAreaDummy, @NonNull LinearLayout playLayout,
      @NonNull LinearLayout playLayoutDummy, @NonNull HorizontalScrollView playScrollView,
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, the view to place on screen.
    return rootView;
  }

  @NonNull
  public static PlayLayoutD2dBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and no attachment, so the root gets no layout params from a parent
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayLayoutD2dBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it. The returned view is therefore always the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.play_layout_d2d, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent; bind runs
      // after attachment, so it searches the same tree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayLayoutD2dBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so breaking out of this labeled block leaves id
    // holding the first one that failed. Because lookups run in this order, if both f1_area and
    // play are absent only f1_area is reported.
    missingId: {
      id = R.id.f1_area;
      // findChildViewById searches beneath rootView's children and returns null when nothing
      // matches. Its generic result is cast to the declared type, so an id found on a view of
      // another class fails with ClassCastException instead of taking the null path.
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

      // Reached only when all 27 lookups succeed. The cast still requires the root itself to be a
      // FrameLayout; otherwise it throws ClassCastException even though every child was found.
      return new PlayLayoutD2dBinding((FrameLayout) rootView, f1Area, f1AreaDummy, f1CardView,
          f1ScrollView, f2Area, f2AreaDummy, f2CardView, f2ScrollView, f2ScrollViewDummy,
          function2Area, function2AreaDummy, function2Layout, function2LayoutDummy, functionArea,
          functionAreaDummy, functionLayout, functionLayoutDummy, functionScrollViewDummy,
          overlayView, overlayViewF1, play, playArea, playAreaDummy, playLayout, playLayoutDummy,
          playScrollView, playScrollViewDummy);
    }
    // Converts the numeric id left by the failed step into its full resource name, in
    // package:type/entry form, so the message names the view. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // This path never returns, so bind and both inflate overloads can throw this unchecked
    // exception to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
