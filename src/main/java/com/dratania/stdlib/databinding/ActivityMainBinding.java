/*
 * Declares the typed view fields and view-model slot for the main layout, and the static entry
 * points that create a binding for it. Every inflate and bind overload ends in the data binding
 * library's inflateInternal or bind with R.layout.activity_main. The overloads without a component
 * pass DataBindingUtil's default one. The fields are set once by the constructor, and setViewModel
 * is left to a subclass such as ActivityMainBindingImpl, which supplies the views it has mapped.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratania.stdlib.MainViewModel;
import com.dratania.stdlib.R;

import eightbitlab.com.blurview.BlurView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final BlurView blurViewBB;

  @NonNull
  public final LinearLayout cardViewOuter;

  @NonNull
  public final ImageView imgAnalytics;

  @NonNull
  public final ImageView imgAssignments;

  @NonNull
  public final ImageView imgGames;

  @NonNull
  public final LinearLayout llAnalytics;

  @NonNull
  public final LinearLayout llProfile;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView txtAnalytics;

  @NonNull
  public final TextView txtAssignments;

  @NonNull
  public final TextView txtGames;

  /**
   * Stored by the subclass's setViewModel and read by getViewModel; it stays null until a view
   * model is set.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * The view arguments must match the layout's views one to one; _localFieldCount tells the base
   * class how many observable fields it must track listeners for.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BlurView blurViewBB, LinearLayout cardViewOuter, ImageView imgAnalytics,
      ImageView imgAssignments, ImageView imgGames, LinearLayout llAnalytics,
      LinearLayout llProfile, LinearLayout llVideo, TextView txtAnalytics,
      TextView txtAssignments, TextView txtGames) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blurViewBB = blurViewBB;
    this.cardViewOuter = cardViewOuter;
    this.imgAnalytics = imgAnalytics;
    this.imgAssignments = imgAssignments;
    this.imgGames = imgGames;
    this.llAnalytics = llAnalytics;
    this.llProfile = llProfile;
    this.llVideo = llVideo;
    this.txtAnalytics = txtAnalytics;
    this.txtAssignments = txtAssignments;
    this.txtGames = txtGames;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root with attachToRoot lets the new view take layout params from root and, when
    // attachToRoot is true, be added to it.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the library's static bind with the layout id, so the binding class for that
    // layout is created for the view; the cast narrows the result to this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
