/*
 * Binds the games screen layout, whose root is a FrameLayout, to twelve typed fields: a blur view,
 * a switch, list containers, a RecyclerView, a scroll view and header widgets. The inflate methods
 * create the view tree from R.layout.games_fragment and pass its root to bind. bind finds each
 * required view among the root's descendants in a fixed order, and either builds the instance or
 * throws naming the first missing id.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

import eightbitlab.com.blurview.BlurView;

/**
 * Instances come only from bind, so every public field refers to a view inside the same tree as
 * getRoot.
 */
public final class GamesFragmentBinding implements ViewBinding {
  /**
   * Never looked up by id, only cast from the root given to bind; none of the twelve public fields
   * points to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton accountButton;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final SwitchCompat dnSwitch;

  @NonNull
  public final LinearLayout gamesList;

  @NonNull
  public final LinearLayout gamesList1;

  @NonNull
  public final LinearLayout gamesList2;

  @NonNull
  public final RelativeLayout layoutNotification;

  @NonNull
  public final RecyclerView listAssignments;

  @NonNull
  public final LinearLayout notchBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final LinearLayout topPanel;

  /**
   * Private, so no caller can supply unchecked or null views.
   */
  private GamesFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageButton accountButton,
      @NonNull BlurView blurView, @NonNull SwitchCompat dnSwitch, @NonNull LinearLayout gamesList,
      @NonNull LinearLayout gamesList1, @NonNull LinearLayout gamesList2,
      @NonNull RelativeLayout layoutNotification, @NonNull RecyclerView listAssignments,
      @NonNull LinearLayout notchBar, @NonNull ScrollView scrollView,
      @NonNull TextView titleTextView, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.accountButton = accountButton;
    this.blurView = blurView;
    this.dnSwitch = dnSwitch;
    this.gamesList = gamesList;
    this.gamesList1 = gamesList1;
    this.gamesList2 = gamesList2;
    this.layoutNotification = layoutNotification;
    this.listAssignments = listAssignments;
    this.notchBar = notchBar;
    this.scrollView = scrollView;
    this.titleTextView = titleTextView;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent-derived layout params.
   */
  @NonNull
  public static GamesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is accepted only while attachToParent is false; otherwise adding the root
   * dereferences it.
   */
  @NonNull
  public static GamesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params for the root even when the root is not attached.
    View root = inflater.inflate(R.layout.games_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Breaking out skips the return, so control reaches the exception with id holding the failed
    // lookup.
    missingId: {
      // Storing the id before each search keeps the error message aligned with the view that
      // failed.
      id = R.id.account_button;
      ImageButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.blurView;
      // BlurView comes from an external library; like every other lookup, a view of a different
      // class under this id throws ClassCastException on assignment.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.dnSwitch;
      SwitchCompat dnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dnSwitch == null) {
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

      id = R.id.layout_notification;
      RelativeLayout layoutNotification = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotification == null) {
        break missingId;
      }

      id = R.id.listAssignments;
      RecyclerView listAssignments = ViewBindings.findChildViewById(rootView, id);
      if (listAssignments == null) {
        break missingId;
      }

      id = R.id.notchBar;
      LinearLayout notchBar = ViewBindings.findChildViewById(rootView, id);
      if (notchBar == null) {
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
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root of the wrong class
      // fails with ClassCastException rather than the missing-view error.
      return new GamesFragmentBinding((FrameLayout) rootView, accountButton, blurView, dnSwitch,
          gamesList, gamesList1, gamesList2, layoutNotification, listAssignments, notchBar,
          scrollView, titleTextView, topPanel);
    }
    // The resource name is the full package:id/entry form of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
