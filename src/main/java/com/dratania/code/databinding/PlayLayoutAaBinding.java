/*
 * Holds typed references to the views of the play_layout_aa layout so callers can reach them
 * without repeated findViewById calls. Callers start with one of the two inflate methods, which
 * build the tree from R.layout.play_layout_aa and pass its root to bind, or they call bind
 * directly on a root inflated elsewhere. bind looks up each required child by resource ID in a
 * fixed order and stops at the first one that is absent. If every view is found, it passes them
 * all to the private constructor, which stores them in final fields. The only state is those
 * references, set once per instance; the root itself stays private and is reached through getRoot.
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
 * Implements ViewBinding so the root can be handed to code that only knows that interface through
 * getRoot; nothing in an instance changes after construction.
 */
public final class PlayLayoutAaBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to FrameLayout, so the layout's outermost element must
   * be a FrameLayout or a subclass of it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field refers to the same view object that sits in the tree under rootView, not a
   * copy, so changing it through the binding changes what is on screen. Its declared type must
   * match the element that carries its ID in the layout, or the matching lookup in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout f1Area;

  /**
   * Bound to its own ID, f1_area_dummy, which is separate from f1_area; because a view carries a
   * single ID, the two fields always refer to two distinct views.
   */
  @NonNull
  public final LinearLayout f1AreaDummy;

  /**
   * The ID here is written in camelCase, f1CardView, unlike the underscored IDs around it. So the
   * field name matches the ID exactly, while an ID such as f1_area becomes f1Area.
   */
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

  /**
   * Only the f2, f4 and fx groups have a scroll-view dummy; f1, f3 and f5 have just a plain scroll
   * view, so the groups do not share one shape.
   */
  @NonNull
  public final HorizontalScrollView f2ScrollViewDummy;

  @NonNull
  public final LinearLayout f3Area;

  @NonNull
  public final LinearLayout f3AreaDummy;

  @NonNull
  public final CardView f3CardView;

  @NonNull
  public final HorizontalScrollView f3ScrollView;

  @NonNull
  public final LinearLayout f4Area;

  @NonNull
  public final LinearLayout f4AreaDummy;

  @NonNull
  public final CardView f4CardView;

  @NonNull
  public final HorizontalScrollView f4ScrollView;

  @NonNull
  public final HorizontalScrollView f4ScrollViewDummy;

  @NonNull
  public final LinearLayout f5Area;

  @NonNull
  public final LinearLayout f5AreaDummy;

  @NonNull
  public final CardView f5CardView;

  @NonNull
  public final HorizontalScrollView f5ScrollView;

  /**
   * The function*Area fields are CardView, while the f*Area fields above are LinearLayout; in this
   * family the LinearLayouts are the function*Layout fields.
   */
  @NonNull
  public final CardView function2Area;

  @NonNull
  public final CardView function2AreaDummy;

  @NonNull
  public final LinearLayout function2Layout;

  @NonNull
  public final LinearLayout function2LayoutDummy;

  @NonNull
  public final CardView function3Area;

  @NonNull
  public final CardView function3AreaDummy;

  @NonNull
  public final LinearLayout function3Layout;

  @NonNull
  public final LinearLayout function3LayoutDummy;

  /**
   * In the function family only function3, function5 and the unnumbered function group have a
   * scroll-view dummy; function2, function4 and functionx have none.
   */
  @NonNull
  public final HorizontalScrollView function3ScrollViewDummy;

  @NonNull
  public final CardView function4Area;

  @NonNull
  public final CardView function4AreaDummy;

  @NonNull
  public final LinearLayout function4Layout;

  @NonNull
  public final LinearLayout function4LayoutDummy;

  @NonNull
  public final CardView function5Area;

  @NonNull
  public final CardView function5AreaDummy;

  @NonNull
  public final LinearLayout function5Layout;

  @NonNull
  public final LinearLayout function5LayoutDummy;

  @NonNull
  public final HorizontalScrollView function5ScrollViewDummy;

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
  public final CardView functionxArea;

  @NonNull
  public final CardView functionxAreaDummy;

  @NonNull
  public final LinearLayout functionxLayout;

  @NonNull
  public final LinearLayout functionxLayoutDummy;

  /**
   * The fx group has the same five-field shape as f2 and f4: area, area dummy, card, scroll view
   * and scroll-view dummy.
   */
  @NonNull
  public final LinearLayout fxArea;

  @NonNull
  public final LinearLayout fxAreaDummy;

  @NonNull
  public final CardView fxCardView;

  @NonNull
  public final HorizontalScrollView fxScrollView;

  @NonNull
  public final HorizontalScrollView fxScrollViewDummy;

  /**
   * There are four overlay cards: one without a suffix and F1 to F3 variants, each bound to its
   * own ID such as overlay_view_f1.
   */
  @NonNull
  public final CardView overlayView;

  @NonNull
  public final CardView overlayViewF1;

  @NonNull
  public final CardView overlayViewF2;

  @NonNull
  public final CardView overlayViewF3;

  /**
   * The only ImageButton in the binding; every other field is a LinearLayout, CardView or
   * HorizontalScrollView.
   */
  @NonNull
  public final ImageButton play;

  /**
   * The play group pairs playArea, playLayout and playScrollView each with a Dummy counterpart
   * that has its own ID.
   */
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
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found in the tree. The parameter order must match the argument list in bind one for one.
   * Many neighbouring parameters share a type, so swapping two of the same type would still
   * compile but would bind the wrong views.
   */
  private PlayLayoutAaBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout f1Area,
      @NonNull LinearLayout f1AreaDummy, @NonNull CardView f1CardView,
      @NonNull HorizontalScrollView f1ScrollView, @NonNull LinearLayout f2Area,
      @NonNull LinearLayout f2AreaDummy, @NonNull CardView f2CardView,
      @NonNull HorizontalScrollView f2ScrollView, @NonNull HorizontalScrollView f2ScrollViewDummy,
      @NonNull LinearLayout f3Area, @NonNull LinearLayout f3AreaDummy,
      @NonNull CardView f3CardView, @NonNull HorizontalScrollView f3ScrollView,
      @NonNull LinearLayout f4Area, @NonNull LinearLayout f4AreaDummy,
      @NonNull CardView f4CardView, @NonNull HorizontalScrollView f4ScrollView,
      @NonNull HorizontalScrollView f4ScrollViewDummy, @NonNull LinearLayout f5Area,
      @NonNull LinearLayout f5AreaDummy, @NonNull CardView f5CardView,
      @NonNull HorizontalScrollView f5ScrollView, @NonNull CardView function2Area,
      @NonNull CardView function2AreaDummy, @NonNull LinearLayout function2Layout,
      @NonNull LinearLayout function2LayoutDummy, @NonNull CardView function3Area,
      @NonNull CardView function3AreaDummy, @NonNull LinearLayout function3Layout,
      @NonNull LinearLayout function3LayoutDummy,
      @NonNull HorizontalScrollView function3ScrollViewDummy, @NonNull CardView function4Area,
      @NonNull CardView function4AreaDummy, @NonNull LinearLayout function4Layout,
      @NonNull LinearLayout function4LayoutDummy, @NonNull CardView function5Area,
      @NonNull CardView function5AreaDummy, @NonNull LinearLayout function5Layout,
      @NonNull LinearLayout function5LayoutDummy,
      @NonNull HorizontalScrollView function5ScrollViewDummy, @NonNull CardView functionArea,
      @NonNull CardView functionAreaDummy, @NonNull LinearLayout functionLayout,
      @NonNull LinearLayout functionLayoutDummy,
      @NonNull HorizontalScrollView functionScrollViewDummy, @NonNull CardView functionxArea,
      @NonNull CardView functionxAreaDummy, @NonNull LinearLayout functionxLayout,
      @NonNull LinearLayout functionxLayoutDummy, @NonNull LinearLayout fxArea,
      @NonNull LinearLayout fxAreaDummy, @NonNull CardView fxCardView,
      @NonNull HorizontalScrollView fxScrollView, @NonNull HorizontalScrollView fxScrollViewDummy,
      @NonNull CardView overlayView, @NonNull CardView overlayViewF1,
      @NonNull CardView overlayViewF2, @NonNull CardView overlayViewF3, @NonNull ImageButton play,
      @NonNull LinearLayout playArea, @NonNull LinearLayout playAreaDummy,
      @NonNull LinearLayout playLayout, @NonNull LinearLayout playLayoutDummy,
      @NonNull HorizontalScrollView playScrollView,
      @NonNull HorizontalScrollView playScrollViewDummy) {
    // Plain assignments with no checks; the non-null guarantee comes from bind returning early on
    // any missing view.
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
    this.f3Area = f3Area;
    this.f3AreaDummy = f3AreaDummy;
    this.f3CardView = f3CardView;
    this.f3ScrollView = f3ScrollView;
    this.f4Area = f4Area;
    this.f4AreaDummy = f4AreaDummy;
    this.f4CardView = f4CardView;
    this.f4ScrollView = f4ScrollView;
    this.f4ScrollViewDummy = f4ScrollViewDummy;
    this.f5Area = f5Area;
    this.f5AreaDummy = f5AreaDummy;
    this.f5CardView = f5CardView;
    this.f5ScrollView = f5ScrollView;
    this.function2Area = function2Area;
    this.function2AreaDummy = function2AreaDummy;
    this.function2Layout = function2Layout;
    this.function2LayoutDummy = function2LayoutDummy;
    this.function3Area = function3Area;
    this.function3AreaDummy = function3AreaDummy;
    this.function3Layout = function3Layout;
    this.function3LayoutDummy = function3LayoutDummy;
    this.function3ScrollViewDummy = function3ScrollViewDummy;
    this.function4Area = function4Area;
    this.function4AreaDummy = function4AreaDummy;
    this.function4Layout = function4Layout;
    this.function4LayoutDummy = function4LayoutDummy;
    this.function5Area = function5Area;
    this.function5AreaDummy = function5AreaDummy;
    this.function5Layout = function5Layout;
    this.function5LayoutDummy = function5LayoutDummy;
    this.function5ScrollViewDummy = function5ScrollViewDummy;
    this.functionArea = functionArea;
    this.functionAreaDummy = functionAreaDummy;
    this.functionLayout = functionLayout;
    this.functionLayoutDummy = functionLayoutDummy;
    this.functionScrollViewDummy = functionScrollViewDummy;
    this.functionxArea = functionxArea;
    this.functionxAreaDummy = functionxAreaDummy;
    this.functionxLayout = functionxLayout;
    this.functionxLayoutDummy = functionxLayoutDummy;
    this.fxArea = fxArea;
    this.fxAreaDummy = fxAreaDummy;
    this.fxCardView = fxCardView;
    this.fxScrollView = fxScrollView;
    this.fxScrollViewDummy = fxScrollViewDummy;
    this.overlayView = overlayView;
    this.overlayViewF1 = overlayViewF1;
    this.overlayViewF2 = overlayViewF2;
    this.overlayViewF3 = overlayViewF3;
    this.play = play;
    this.playArea = playArea;
    this.playAreaDummy = playAreaDummy;
    this.playLayout = playLayout;
    this.playLayoutDummy = playLayoutDummy;
    this.playScrollView = playScrollView;
    this.playScrollViewDummy = playScrollViewDummy;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to FrameLayout, which holds because bind
   * cast the root before it constructed the instance.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root that was passed to bind, so for the attaching inflate overload this is the
    // child that was added to parent, not parent itself.
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from, so the root's
   * layout_ attributes take no effect until the caller adds the view to a container.
   */
  @NonNull
  public static PlayLayoutAaBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent; attachToParent false means that
    // overload never reaches parent.addView with null.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after inflation has already run.
   */
  @NonNull
  public static PlayLayoutAaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. Passing parent still
    // lets the inflater create layout parameters of the parent's type for the root. With false,
    // the inflater returns the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.play_layout_aa, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the view at the end of parent's children and keeps the
      // layout parameters created above.
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup then fails, the root stays attached to parent
    // while the exception propagates.
    return bind(root);
  }

  /**
   * Works on any root whose tree has the same IDs and view types, not only one from the inflate
   * methods. Each lookup searches beneath rootView, so a match must be a descendant. A missing ID
   * throws NullPointerException naming it; a view whose class does not fit the field type throws
   * ClassCastException at that lookup; a root that is not a FrameLayout throws ClassCastException
   * only after every lookup has succeeded.
   */
  @NonNull
  public static PlayLayoutAaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup assigns id first, then searches, then breaks out on null. Example: if f1_area
    // and f1_area_dummy are found but f1CardView is not, id is left at R.id.f1CardView. The break
    // then skips every later lookup and the constructor, and execution resumes at the
    // resource-name lookup after the block.
    missingId: {
      // Lookups run in the same order as the fields, and only the first absent ID is reported. If
      // several are absent, fixing one reveals the next on the following run.
      id = R.id.f1_area;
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

      id = R.id.f3_area;
      LinearLayout f3Area = ViewBindings.findChildViewById(rootView, id);
      if (f3Area == null) {
        break missingId;
      }

      id = R.id.f3_area_dummy;
      LinearLayout f3AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (f3AreaDummy == null) {
        break missingId;
      }

      id = R.id.f3CardView;
      CardView f3CardView = ViewBindings.findChildViewById(rootView, id);
      if (f3CardView == null) {
        break missingId;
      }

      id = R.id.f3_scroll_view;
      HorizontalScrollView f3ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (f3ScrollView == null) {
        break missingId;
      }

      id = R.id.f4_area;
      LinearLayout f4Area = ViewBindings.findChildViewById(rootView, id);
      if (f4Area == null) {
        break missingId;
      }

      id = R.id.f4_area_dummy;
      LinearLayout f4AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (f4AreaDummy == null) {
        break missingId;
      }

      id = R.id.f4CardView;
      CardView f4CardView = ViewBindings.findChildViewById(rootView, id);
      if (f4CardView == null) {
        break missingId;
      }

      id = R.id.f4_scroll_view;
      HorizontalScrollView f4ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (f4ScrollView == null) {
        break missingId;
      }

      id = R.id.f4_scroll_view_dummy;
      HorizontalScrollView f4ScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (f4ScrollViewDummy == null) {
        break missingId;
      }

      id = R.id.f5_area;
      LinearLayout f5Area = ViewBindings.findChildViewById(rootView, id);
      if (f5Area == null) {
        break missingId;
      }

      id = R.id.f5_area_dummy;
      LinearLayout f5AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (f5AreaDummy == null) {
        break missingId;
      }

      id = R.id.f5CardView;
      CardView f5CardView = ViewBindings.findChildViewById(rootView, id);
      if (f5CardView == null) {
        break missingId;
      }

      id = R.id.f5_scroll_view;
      HorizontalScrollView f5ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (f5ScrollView == null) {
        break missingId;
      }

      // This result is assigned to a CardView, so the view with ID function2_area must be a
      // CardView or a subclass; the f*_area lookups above require a LinearLayout instead.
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

      id = R.id.function3_area;
      CardView function3Area = ViewBindings.findChildViewById(rootView, id);
      if (function3Area == null) {
        break missingId;
      }

      id = R.id.function3_area_dummy;
      CardView function3AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (function3AreaDummy == null) {
        break missingId;
      }

      id = R.id.function3_layout;
      LinearLayout function3Layout = ViewBindings.findChildViewById(rootView, id);
      if (function3Layout == null) {
        break missingId;
      }

      id = R.id.function3_layout_dummy;
      LinearLayout function3LayoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (function3LayoutDummy == null) {
        break missingId;
      }

      id = R.id.function3_scroll_view_dummy;
      HorizontalScrollView function3ScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (function3ScrollViewDummy == null) {
        break missingId;
      }

      id = R.id.function4_area;
      CardView function4Area = ViewBindings.findChildViewById(rootView, id);
      if (function4Area == null) {
        break missingId;
      }

      id = R.id.function4_area_dummy;
      CardView function4AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (function4AreaDummy == null) {
        break missingId;
      }

      id = R.id.function4_layout;
      LinearLayout function4Layout = ViewBindings.findChildViewById(rootView, id);
      if (function4Layout == null) {
        break missingId;
      }

      id = R.id.function4_layout_dummy;
      LinearLayout function4LayoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (function4LayoutDummy == null) {
        break missingId;
      }

      id = R.id.function5_area;
      CardView function5Area = ViewBindings.findChildViewById(rootView, id);
      if (function5Area == null) {
        break missingId;
      }

      id = R.id.function5_area_dummy;
      CardView function5AreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (function5AreaDummy == null) {
        break missingId;
      }

      id = R.id.function5_layout;
      LinearLayout function5Layout = ViewBindings.findChildViewById(rootView, id);
      if (function5Layout == null) {
        break missingId;
      }

      id = R.id.function5_layout_dummy;
      LinearLayout function5LayoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (function5LayoutDummy == null) {
        break missingId;
      }

      id = R.id.function5_scroll_view_dummy;
      HorizontalScrollView function5ScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (function5ScrollViewDummy == null) {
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

      id = R.id.functionx_area;
      CardView functionxArea = ViewBindings.findChildViewById(rootView, id);
      if (functionxArea == null) {
        break missingId;
      }

      id = R.id.functionx_area_dummy;
      CardView functionxAreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (functionxAreaDummy == null) {
        break missingId;
      }

      id = R.id.functionx_layout;
      LinearLayout functionxLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionxLayout == null) {
        break missingId;
      }

      id = R.id.functionx_layout_dummy;
      LinearLayout functionxLayoutDummy = ViewBindings.findChildViewById(rootView, id);
      if (functionxLayoutDummy == null) {
        break missingId;
      }

      id = R.id.fx_area;
      LinearLayout fxArea = ViewBindings.findChildViewById(rootView, id);
      if (fxArea == null) {
        break missingId;
      }

      id = R.id.fx_area_dummy;
      LinearLayout fxAreaDummy = ViewBindings.findChildViewById(rootView, id);
      if (fxAreaDummy == null) {
        break missingId;
      }

      // The lookups for the fx group follow the same order as its fields: area, area dummy, card,
      // scroll view, scroll-view dummy.
      id = R.id.fxCardView;
      CardView fxCardView = ViewBindings.findChildViewById(rootView, id);
      if (fxCardView == null) {
        break missingId;
      }

      id = R.id.fx_scroll_view;
      HorizontalScrollView fxScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fxScrollView == null) {
        break missingId;
      }

      id = R.id.fx_scroll_view_dummy;
      HorizontalScrollView fxScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (fxScrollViewDummy == null) {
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

      id = R.id.overlay_view_f2;
      CardView overlayViewF2 = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewF2 == null) {
        break missingId;
      }

      id = R.id.overlay_view_f3;
      CardView overlayViewF3 = ViewBindings.findChildViewById(rootView, id);
      if (overlayViewF3 == null) {
        break missingId;
      }

      // The view with ID play must be an ImageButton or a subclass. A plain Button with that ID
      // would fail the assignment cast with ClassCastException and never reach the null check.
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

      // The last of 65 lookups. If this ID is the only one absent, all 64 earlier searches have
      // already run before the failure is reported.
      id = R.id.play_scroll_view_dummy;
      HorizontalScrollView playScrollViewDummy = ViewBindings.findChildViewById(rootView, id);
      if (playScrollViewDummy == null) {
        break missingId;
      }

      // Reached only when none of the 65 lookups returned null. The cast of rootView happens here,
      // so a root that is not a FrameLayout is detected last.
      return new PlayLayoutAaBinding((FrameLayout) rootView, f1Area, f1AreaDummy, f1CardView,
          f1ScrollView, f2Area, f2AreaDummy, f2CardView, f2ScrollView, f2ScrollViewDummy, f3Area,
          f3AreaDummy, f3CardView, f3ScrollView, f4Area, f4AreaDummy, f4CardView, f4ScrollView,
          f4ScrollViewDummy, f5Area, f5AreaDummy, f5CardView, f5ScrollView, function2Area,
          function2AreaDummy, function2Layout, function2LayoutDummy, function3Area,
          function3AreaDummy, function3Layout, function3LayoutDummy, function3ScrollViewDummy,
          function4Area, function4AreaDummy, function4Layout, function4LayoutDummy, function5Area,
          function5AreaDummy, function5Layout, function5LayoutDummy, function5ScrollViewDummy,
          functionArea, functionAreaDummy, functionLayout, functionLayoutDummy,
          functionScrollViewDummy, functionxArea, functionxAreaDummy, functionxLayout,
          functionxLayoutDummy, fxArea, fxAreaDummy, fxCardView, fxScrollView, fxScrollViewDummy,
          overlayView, overlayViewF1, overlayViewF2, overlayViewF3, play, playArea, playAreaDummy,
          playLayout, playLayoutDummy, playScrollView, playScrollViewDummy);
    }
    // Turns the numeric ID that failed into its readable resource name, in the form
    // package:type/entry. For example, a missing f1_area is reported as
    // com.dratania.code:id/f1_area. This needs the root's Resources to still contain that ID.
    // Otherwise getResourceName throws Resources.NotFoundException in place of the exception
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a call that returns always yields a fully populated
    // binding and callers need no null checks on its fields. Example message: Missing required
    // view with ID: com.dratania.code:id/f1_area.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
