/*
 * Binds the function_layout layout: a FrameLayout root and six required children, four CardViews
 * and two LinearLayouts, found by ID in bind. Both inflate overloads inflate without attaching,
 * optionally add the root to the given parent, and pass it to bind. bind either returns a full
 * binding or throws, naming the first missing ID.
 */
package com.dratania.code.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.code.R;

public final class FunctionLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView f1CardVieww;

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

  /**
   * Stores the references as given; they are non-null only because bind checked each lookup before
   * calling here.
   */
  private FunctionLayoutBinding(@NonNull FrameLayout rootView, @NonNull CardView f1CardVieww,
      @NonNull CardView functionArea, @NonNull CardView functionAreaDummy,
      @NonNull LinearLayout functionLayout, @NonNull LinearLayout functionLayoutDummy,
      @NonNull CardView overlayView) {
    this.rootView = rootView;
    this.f1CardVieww = f1CardVieww;
    this.functionArea = functionArea;
    this.functionAreaDummy = functionAreaDummy;
    this.functionLayout = functionLayout;
    this.functionLayoutDummy = functionLayoutDummy;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own FrameLayout root; with
    // true, the inflater would return parent and the cast in bind would apply to the wrong view.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.function_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can name the view that was not found.
    int id;
    missingId: {
      id = R.id.f1CardVieww;
      CardView f1CardVieww = ViewBindings.findChildViewById(rootView, id);
      if (f1CardVieww == null) {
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

      // All six children were found. The root cast fails with ClassCastException if bind was
      // handed a view that is not a FrameLayout.
      return new FunctionLayoutBinding((FrameLayout) rootView, f1CardVieww, functionArea,
          functionAreaDummy, functionLayout, functionLayoutDummy, overlayView);
    }
    // For example, if function_area_dummy were absent, the first two lookups pass and id holds
    // R.id.function_area_dummy at the break. The message then ends in "id/function_area_dummy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
