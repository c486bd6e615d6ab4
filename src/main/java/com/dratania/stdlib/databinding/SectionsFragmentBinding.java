/*
 * Wraps the sections_fragment layout in one holder object. inflate expands the layout and passes
 * its root to bind. bind looks up sixteen child views by ID and hands them, with the root, to the
 * private constructor. bind throws at the first ID it cannot find, so any binding it returns has
 * every field set. The root must be a FrameLayout because bind casts it before calling the
 * constructor.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

import eightbitlab.com.blurview.BlurView;

public final class SectionsFragmentBinding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot, which returns it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout gamesList;

  @NonNull
  public final LinearLayout gamesList1;

  @NonNull
  public final LinearLayout gamesList2;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout logoLayout;

  @NonNull
  public final LinearLayout notchBar;

  @NonNull
  public final LinearLayout panelShadow;

  @NonNull
  public final TextView pcSign;

  @NonNull
  public final TextView percent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final ImageView topPanleLogo;

  @NonNull
  public final LinearLayout upButton;

  @NonNull
  public final ImageView upChildButton;

  private SectionsFragmentBinding(@NonNull FrameLayout rootView, @NonNull BlurView blurView,
      @NonNull LinearLayout gamesList, @NonNull LinearLayout gamesList1,
      @NonNull LinearLayout gamesList2, @NonNull ImageView logo, @NonNull LinearLayout logoLayout,
      @NonNull LinearLayout notchBar, @NonNull LinearLayout panelShadow, @NonNull TextView pcSign,
      @NonNull TextView percent, @NonNull ScrollView scrollView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout topPanel, @NonNull ImageView topPanleLogo,
      @NonNull LinearLayout upButton, @NonNull ImageView upChildButton) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.gamesList = gamesList;
    this.gamesList1 = gamesList1;
    this.gamesList2 = gamesList2;
    this.logo = logo;
    this.logoLayout = logoLayout;
    this.notchBar = notchBar;
    this.panelShadow = panelShadow;
    this.pcSign = pcSign;
    this.percent = percent;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.topPanel = topPanel;
    this.topPanleLogo = topPanleLogo;
    this.upButton = upButton;
    this.upChildButton = upChildButton;
  }

  /**
   * Returns the view that inflate or bind was given, not a copy, so adding it to a container moves
   * this exact view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply. attachToRoot stays false because with true
    // the inflater would return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.sections_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and reaches the throw below. At that point id
    // still holds the ID whose lookup returned null.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent only the first one,
      // starting with blurView, is reported.
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.gamesList;
      LinearLayout gamesList = ViewBindings.findChildViewById(rootView, id);
      if (gamesList == null) {
        break missingId;
      }

      id = R.id.gamesList1;
      LinearLayout gamesList1 = ViewBindings.findChildViewById(rootView, id);
      if (gamesList1 == null) {
        break missingId;
      }

      id = R.id.gamesList2;
      LinearLayout gamesList2 = ViewBindings.findChildViewById(rootView, id);
      if (gamesList2 == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.logoLayout;
      LinearLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.notchBar;
      LinearLayout notchBar = ViewBindings.findChildViewById(rootView, id);
      if (notchBar == null) {
        break missingId;
      }

      id = R.id.panelShadow;
      LinearLayout panelShadow = ViewBindings.findChildViewById(rootView, id);
      if (panelShadow == null) {
        break missingId;
      }

      id = R.id.pc_sign;
      TextView pcSign = ViewBindings.findChildViewById(rootView, id);
      if (pcSign == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topPanel;
      RelativeLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.topPanleLogo;
      ImageView topPanleLogo = ViewBindings.findChildViewById(rootView, id);
      if (topPanleLogo == null) {
        break missingId;
      }

      id = R.id.up_button;
      LinearLayout upButton = ViewBindings.findChildViewById(rootView, id);
      if (upButton == null) {
        break missingId;
      }

      id = R.id.up_child_button;
      ImageView upChildButton = ViewBindings.findChildViewById(rootView, id);
      if (upChildButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type makes this
      // line throw ClassCastException.
      return new SectionsFragmentBinding((FrameLayout) rootView, blurView, gamesList, gamesList1,
          gamesList2, logo, logoLayout, notchBar, panelShadow, pcSign, percent, scrollView,
          titleTextView, topPanel, topPanleLogo, upButton, upChildButton);
    }
    // If, for example, gamesList is absent, id is R.id.gamesList here. The message then ends with
    // that ID's full resource name in the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
