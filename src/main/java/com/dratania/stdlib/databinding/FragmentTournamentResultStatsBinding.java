/*
 * Holds typed references to the views of the tournament result stats layout, so callers can reach
 * them without looking each one up again. Views enter through bind, either with a tree that is
 * already inflated or through the inflate overloads, which inflate the layout and then hand its
 * root to bind. bind finds each required child by id and stops at the first one that is absent,
 * throwing an exception that names it. If every view is found, bind passes all the references to
 * the private constructor, which stores them in final fields. getRoot returns the outer
 * LinearLayout, which is also the object exposed as fnSecondLayout.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

/**
 * Instances are created only by bind, after it has checked every lookup for null, so each field of
 * an existing instance refers to a real view.
 */
public final class FragmentTournamentResultStatsBinding implements ViewBinding {
  /**
   * The outermost view of the layout. bind casts the view it receives to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chalengeYourFriend;

  @NonNull
  public final RelativeLayout closeTheFrame;

  @NonNull
  public final TextView fnDifferenceBetweenPosition;

  @NonNull
  public final LinearLayout fnDifferenceBetweenPositionLayout;

  /**
   * Typed as plain View, so a caller can use only View methods on it without a cast.
   */
  @NonNull
  public final View fnDividerLine;

  @NonNull
  public final ImageView fnOperator;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout fnSecondLayout;

  @NonNull
  public final LinearLayout fnTop20Percent;

  @NonNull
  public final TextView fnTopTitle;

  @NonNull
  public final TextView fnTotalRacers;

  @NonNull
  public final TextView fnTvYouAre;

  @NonNull
  public final TextView fnYouAreTv;

  @NonNull
  public final LinearLayout fragmentHomeSecondCard;

  /**
   * Found by id among the root's descendants, so this ConstraintLayout is a separate view nested
   * inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout fragmentTournamentResultStats;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final ImageView pointCountry;

  @NonNull
  public final LinearLayout pointCountryLayout;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView positioning;

  @NonNull
  public final TextView racerName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout share;

  @NonNull
  public final LinearLayout shareParentLayout;

  @NonNull
  public final FrameLayout shareWhatsapp;

  @NonNull
  public final ImageView speedCountry;

  @NonNull
  public final LinearLayout speedCountryLayout;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final LinearLayout tempIdForPosition122;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView year;

  /**
   * Stores each argument unchanged. The argument order must match the call in bind: many
   * neighbouring parameters share a type, so the compiler would not catch two swapped arguments.
   */
  private FragmentTournamentResultStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chalengeYourFriend, @NonNull RelativeLayout closeTheFrame,
      @NonNull TextView fnDifferenceBetweenPosition,
      @NonNull LinearLayout fnDifferenceBetweenPositionLayout, @NonNull View fnDividerLine,
      @NonNull ImageView fnOperator, @NonNull LinearLayout fnSecondLayout,
      @NonNull LinearLayout fnTop20Percent, @NonNull TextView fnTopTitle,
      @NonNull TextView fnTotalRacers, @NonNull TextView fnTvYouAre, @NonNull TextView fnYouAreTv,
      @NonNull LinearLayout fragmentHomeSecondCard,
      @NonNull ConstraintLayout fragmentTournamentResultStats, @NonNull ImageView header,
      @NonNull ImageView nextBtn, @NonNull FrameLayout nextLayout, @NonNull ImageView pointCountry,
      @NonNull LinearLayout pointCountryLayout, @NonNull LinearLayout pointLayout,
      @NonNull TextView positioning, @NonNull TextView racerName,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout share,
      @NonNull LinearLayout shareParentLayout, @NonNull FrameLayout shareWhatsapp,
      @NonNull ImageView speedCountry, @NonNull LinearLayout speedCountryLayout,
      @NonNull LinearLayout speedLayout, @NonNull LinearLayout tempIdForPosition122,
      @NonNull TextView week, @NonNull TextView year) {
    this.rootView = rootView;
    this.chalengeYourFriend = chalengeYourFriend;
    this.closeTheFrame = closeTheFrame;
    this.fnDifferenceBetweenPosition = fnDifferenceBetweenPosition;
    this.fnDifferenceBetweenPositionLayout = fnDifferenceBetweenPositionLayout;
    this.fnDividerLine = fnDividerLine;
    this.fnOperator = fnOperator;
    this.fnSecondLayout = fnSecondLayout;
    this.fnTop20Percent = fnTop20Percent;
    this.fnTopTitle = fnTopTitle;
    this.fnTotalRacers = fnTotalRacers;
    this.fnTvYouAre = fnTvYouAre;
    this.fnYouAreTv = fnYouAreTv;
    this.fragmentHomeSecondCard = fragmentHomeSecondCard;
    this.fragmentTournamentResultStats = fragmentTournamentResultStats;
    this.header = header;
    this.nextBtn = nextBtn;
    this.nextLayout = nextLayout;
    this.pointCountry = pointCountry;
    this.pointCountryLayout = pointCountryLayout;
    this.pointLayout = pointLayout;
    this.positioning = positioning;
    this.racerName = racerName;
    this.recyclerView = recyclerView;
    this.share = share;
    this.shareParentLayout = shareParentLayout;
    this.shareWhatsapp = shareWhatsapp;
    this.speedCountry = speedCountry;
    this.speedCountryLayout = speedCountryLayout;
    this.speedLayout = speedLayout;
    this.tempIdForPosition122 = tempIdForPosition122;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding by returning the view that bind received, already typed as
    // LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentTournamentResultStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentResultStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches afterwards. That way the call returns
    // the layout's own root rather than parent, and bind needs the root as its starting point. The
    // parent is still passed so the root gets layout params generated for that container.
    View root = inflater.inflate(R.layout.fragment_tournament_result_stats, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, not a container holding it, because the root is cast
   * to LinearLayout and every other view is searched for beneath it.
   */
  @NonNull
  public static FragmentTournamentResultStatsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // single shared error path below it.
    missingId: {
      // For example, if chalenge_your_friend is found but close_the_frame is not, the second check
      // breaks with id still equal to R.id.close_the_frame, and none of the later lookups run.
      id = R.id.chalenge_your_friend;
      // findChildViewById searches the children of rootView and their descendants but not rootView
      // itself. It returns null for an absent id instead of throwing, which is why each result is
      // tested.
      TextView chalengeYourFriend = ViewBindings.findChildViewById(rootView, id);
      if (chalengeYourFriend == null) {
        break missingId;
      }

      id = R.id.close_the_frame;
      RelativeLayout closeTheFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeTheFrame == null) {
        break missingId;
      }

      id = R.id.fn_difference_between_position;
      TextView fnDifferenceBetweenPosition = ViewBindings.findChildViewById(rootView, id);
      if (fnDifferenceBetweenPosition == null) {
        break missingId;
      }

      id = R.id.fn_difference_between_position_layout;
      LinearLayout fnDifferenceBetweenPositionLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnDifferenceBetweenPositionLayout == null) {
        break missingId;
      }

      id = R.id.fn_divider_line;
      View fnDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (fnDividerLine == null) {
        break missingId;
      }

      id = R.id.fn_operator;
      ImageView fnOperator = ViewBindings.findChildViewById(rootView, id);
      if (fnOperator == null) {
        break missingId;
      }

      // The root itself serves as fnSecondLayout, and id is left unchanged. If rootView is not a
      // LinearLayout, this cast throws ClassCastException once the first six lookups have
      // succeeded, instead of going down the missing-id path.
      LinearLayout fnSecondLayout = (LinearLayout) rootView;

      id = R.id.fn_top_20_percent;
      LinearLayout fnTop20Percent = ViewBindings.findChildViewById(rootView, id);
      if (fnTop20Percent == null) {
        break missingId;
      }

      id = R.id.fn_top_title;
      TextView fnTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (fnTopTitle == null) {
        break missingId;
      }

      id = R.id.fn_total_racers;
      TextView fnTotalRacers = ViewBindings.findChildViewById(rootView, id);
      if (fnTotalRacers == null) {
        break missingId;
      }

      id = R.id.fn_tv_you_are;
      TextView fnTvYouAre = ViewBindings.findChildViewById(rootView, id);
      if (fnTvYouAre == null) {
        break missingId;
      }

      id = R.id.fn_you_are_tv;
      TextView fnYouAreTv = ViewBindings.findChildViewById(rootView, id);
      if (fnYouAreTv == null) {
        break missingId;
      }

      id = R.id.fragment_home_second_card;
      LinearLayout fragmentHomeSecondCard = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeSecondCard == null) {
        break missingId;
      }

      id = R.id.fragment_tournament_result_stats;
      ConstraintLayout fragmentTournamentResultStats = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTournamentResultStats == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.nextLayout;
      FrameLayout nextLayout = ViewBindings.findChildViewById(rootView, id);
      if (nextLayout == null) {
        break missingId;
      }

      id = R.id.pointCountry;
      ImageView pointCountry = ViewBindings.findChildViewById(rootView, id);
      if (pointCountry == null) {
        break missingId;
      }

      id = R.id.pointCountryLayout;
      LinearLayout pointCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointCountryLayout == null) {
        break missingId;
      }

      id = R.id.pointLayout;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.positioning;
      TextView positioning = ViewBindings.findChildViewById(rootView, id);
      if (positioning == null) {
        break missingId;
      }

      id = R.id.racerName;
      TextView racerName = ViewBindings.findChildViewById(rootView, id);
      if (racerName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share;
      FrameLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareParentLayout;
      LinearLayout shareParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareParentLayout == null) {
        break missingId;
      }

      id = R.id.shareWhatsapp;
      FrameLayout shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = R.id.speedCountry;
      ImageView speedCountry = ViewBindings.findChildViewById(rootView, id);
      if (speedCountry == null) {
        break missingId;
      }

      id = R.id.speedCountryLayout;
      LinearLayout speedCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedCountryLayout == null) {
        break missingId;
      }

      id = R.id.speedLayout;
      LinearLayout speedLayout = ViewBindings.findChildViewById(rootView, id);
      if (speedLayout == null) {
        break missingId;
      }

      id = R.id.temp_id_for_position122;
      LinearLayout tempIdForPosition122 = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPosition122 == null) {
        break missingId;
      }

      id = R.id.week;
      TextView week = ViewBindings.findChildViewById(rootView, id);
      if (week == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the first argument,
      // so the first argument and fnSecondLayout are the same object.
      return new FragmentTournamentResultStatsBinding((LinearLayout) rootView, chalengeYourFriend,
          closeTheFrame, fnDifferenceBetweenPosition, fnDifferenceBetweenPositionLayout,
          fnDividerLine, fnOperator, fnSecondLayout, fnTop20Percent, fnTopTitle, fnTotalRacers,
          fnTvYouAre, fnYouAreTv, fragmentHomeSecondCard, fragmentTournamentResultStats, header,
          nextBtn, nextLayout, pointCountry, pointCountryLayout, pointLayout, positioning, racerName,
          recyclerView, share, shareParentLayout, shareWhatsapp, speedCountry, speedCountryLayout,
          speedLayout, tempIdForPosition122, week, year);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, in the form package:type/entry, so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never receive a partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
