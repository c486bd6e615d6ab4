/*
 * Binds the layout_bottom_tab_bar layout, whose LinearLayout root holds eleven required
 * descendants: four LinearLayouts and seven ImageViews. inflate creates the view tree and passes
 * it to bind. bind resolves every child view by id in field order and constructs the binding only
 * after every lookup succeeds. LayoutLeagueTableBinding calls this bind on its included view, so a
 * missing view here also makes that binding fail. getRoot returns the root LinearLayout.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class LayoutBottomTabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageView globalIcon;

  @NonNull
  public final LinearLayout globalLayout;

  @NonNull
  public final ImageView movingCar;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final ImageView staticCarGlobal;

  @NonNull
  public final ImageView staticCarPoint;

  @NonNull
  public final ImageView staticCarSpeed;

  private LayoutBottomTabBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ImageView globalIcon, @NonNull LinearLayout globalLayout,
      @NonNull ImageView movingCar, @NonNull ImageView pointIcon,
      @NonNull LinearLayout pointLayout, @NonNull ImageView speedIcon,
      @NonNull LinearLayout speedLayout, @NonNull ImageView staticCarGlobal,
      @NonNull ImageView staticCarPoint, @NonNull ImageView staticCarSpeed) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.globalIcon = globalIcon;
    this.globalLayout = globalLayout;
    this.movingCar = movingCar;
    this.pointIcon = pointIcon;
    this.pointLayout = pointLayout;
    this.speedIcon = speedIcon;
    this.speedLayout = speedLayout;
    this.staticCarGlobal = staticCarGlobal;
    this.staticCarPoint = staticCarPoint;
    this.staticCarSpeed = staticCarSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers without a container; the result has no parent layout params
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the view by hand when asked, which keeps adding and binding
    // as separate steps. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomTabBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, so when several views are missing the error names the earliest
      // one in this sequence, starting with bottom_bar.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.global_icon;
      ImageView globalIcon = ViewBindings.findChildViewById(rootView, id);
      if (globalIcon == null) {
        break missingId;
      }

      id = R.id.global_layout;
      LinearLayout globalLayout = ViewBindings.findChildViewById(rootView, id);
      if (globalLayout == null) {
        break missingId;
      }

      id = R.id.moving_car;
      ImageView movingCar = ViewBindings.findChildViewById(rootView, id);
      if (movingCar == null) {
        break missingId;
      }

      id = R.id.point_icon;
      ImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.point_layout;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.speed_icon;
      ImageView speedIcon = ViewBindings.findChildViewById(rootView, id);
      if (speedIcon == null) {
        break missingId;
      }

      id = R.id.speed_layout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      // Each of these three images is required just like the icons above. A layout lacking any of
      // them fails here, not later when the field is used.
      id = R.id.static_car_global;
      ImageView staticCarGlobal = ViewBindings.findChildViewById(rootView, id);
      if (staticCarGlobal == null) {
        break missingId;
      }

      id = R.id.static_car_point;
      ImageView staticCarPoint = ViewBindings.findChildViewById(rootView, id);
      if (staticCarPoint == null) {
        break missingId;
      }

      id = R.id.static_car_speed;
      ImageView staticCarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (staticCarSpeed == null) {
        break missingId;
      }

      return new LayoutBottomTabBarBinding((LinearLayout) rootView, bottomBar, globalIcon,
          globalLayout, movingCar, pointIcon, pointLayout, speedIcon, speedLayout, staticCarGlobal,
          staticCarPoint, staticCarSpeed);
    }
    // id still holds the last lookup attempted, which is the one that failed. For example, a
    // missing speed_layout yields a message ending in id/speed_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
