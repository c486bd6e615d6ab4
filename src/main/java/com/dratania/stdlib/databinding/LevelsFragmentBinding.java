/*
 * Binds the levels_fragment layout, whose FrameLayout root holds nineteen further required views,
 * to typed public fields. inflate builds the tree and hands its root to bind. bind looks the views
 * up one at a time in a fixed order and builds the binding only when every one is found. Otherwise
 * it throws a NullPointerException naming the first id that was absent. Callers reach the root
 * through getRoot or LayoutContainer, which refer to the same view.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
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

public final class LevelsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This holds the root view itself and not a child, because bind passes rootView for this field
   * as well.
   */
  @NonNull
  public final FrameLayout LayoutContainer;

  /**
   * The type is the BlurView class of the imported blur library. A view with this id that has a
   * different class fails with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final LinearLayout gamesList;

  @NonNull
  public final LinearLayout gamesList1;

  @NonNull
  public final LinearLayout gamesList2;

  @NonNull
  public final GridLayout levelGrid;

  /**
   * This is a GridLayout with its own id, separate from levelGrid, so the layout must contain
   * both.
   */
  @NonNull
  public final GridLayout leveltest;

  @NonNull
  public final LinearLayout llRankings;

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

  /**
   * The constructor is private, so bind is the only way to build a binding and every field is
   * non-null once one exists.
   */
  private LevelsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout LayoutContainer, @NonNull BlurView blurView,
      @NonNull LinearLayout gamesList, @NonNull LinearLayout gamesList1,
      @NonNull LinearLayout gamesList2, @NonNull GridLayout levelGrid, @NonNull GridLayout leveltest,
      @NonNull LinearLayout llRankings, @NonNull ImageView logo, @NonNull LinearLayout logoLayout,
      @NonNull LinearLayout notchBar, @NonNull LinearLayout panelShadow, @NonNull TextView pcSign,
      @NonNull TextView percent, @NonNull ScrollView scrollView, @NonNull TextView titleTextView,
      @NonNull RelativeLayout topPanel, @NonNull ImageView topPanleLogo,
      @NonNull LinearLayout upButton, @NonNull ImageView upChildButton) {
    this.rootView = rootView;
    this.LayoutContainer = LayoutContainer;
    this.blurView = blurView;
    this.gamesList = gamesList;
    this.gamesList1 = gamesList1;
    this.gamesList2 = gamesList2;
    this.levelGrid = levelGrid;
    this.leveltest = leveltest;
    this.llRankings = llRankings;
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

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params while still returning the
    // inflated root. addView then attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.levels_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing child view.
    int id;
    missingId: {
      // The root is cast, not searched for. A root that is not a FrameLayout throws
      // ClassCastException here, before any lookup.
      FrameLayout LayoutContainer = (FrameLayout) rootView;

      // Each step records its id before the lookup, so a break leaves id holding the id of the
      // missing view. The lookups stop at the first absence, so at most one missing id is ever
      // reported.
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

      id = R.id.levelGrid;
      GridLayout levelGrid = ViewBindings.findChildViewById(rootView, id);
      if (levelGrid == null) {
        break missingId;
      }

      id = R.id.leveltest;
      GridLayout leveltest = ViewBindings.findChildViewById(rootView, id);
      if (leveltest == null) {
        break missingId;
      }

      // Field names are the camel-case form of the underscore resource names, as with ll_rankings
      // to llRankings. Renaming a view in the layout means changing the R.id reference used here.
      id = R.id.ll_rankings;
      LinearLayout llRankings = ViewBindings.findChildViewById(rootView, id);
      if (llRankings == null) {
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

      // up_button is bound as a LinearLayout and up_child_button as an ImageView. The declared
      // layout must use these classes, or the assignment throws.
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

      // All nineteen lookups succeeded. rootView is passed twice, as the private root and as
      // LayoutContainer.
      return new LevelsFragmentBinding((FrameLayout) rootView, LayoutContainer, blurView, gamesList,
          gamesList1, gamesList2, levelGrid, leveltest, llRankings, logo, logoLayout, notchBar,
          panelShadow, pcSign, percent, scrollView, titleTextView, topPanel, topPanleLogo, upButton,
          upChildButton);
    }
    // getResourceName gives the full package-qualified name for the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
