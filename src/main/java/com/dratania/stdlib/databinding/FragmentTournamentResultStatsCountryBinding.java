/*
 * Holds typed references to the views of the tournament result stats country layout, so callers
 * reach them without repeated id lookups. Both inflate methods build the tree from
 * R.layout.fragment_tournament_result_stats_country and hand its root to bind, the only place an
 * instance is created. bind looks up twenty-nine views by id in a fixed order and takes one more
 * by casting the root. It then either passes them all to the private constructor or throws at the
 * first absent one. The fields are final, so each instance stays tied to the one tree it was bound
 * to.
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
 * Each public field is set once by the private constructor and is never null afterwards, because
 * bind refuses to build an instance while any required view is absent.
 */
public final class FragmentTournamentResultStatsCountryBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the same object as fnSecondLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chalengeYourFriend;

  @NonNull
  public final RelativeLayout closeTheFrame;

  @NonNull
  public final ImageView countrySelectedImage;

  @NonNull
  public final TextView fnDifferenceBetweenPosition;

  @NonNull
  public final LinearLayout fnDifferenceBetweenPositionLayout;

  @NonNull
  public final View fnDividerLine;

  @NonNull
  public final ImageView fnOperator;

  /**
   * Not looked up by id: bind fills it by casting the root, so it and getRoot() return one and the
   * same LinearLayout.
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

  @NonNull
  public final ConstraintLayout fragmentTournamentResultStats;

  @NonNull
  public final ImageView header;

  @NonNull
  public final ImageView miniCountry;

  @NonNull
  public final ImageView miniCountry1;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final FrameLayout nextLayout;

  @NonNull
  public final TextView positioning;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final LinearLayout shareParentLayout;

  @NonNull
  public final ImageView shareWhatsapp;

  @NonNull
  public final ConstraintLayout shareWhatsappLayout;

  @NonNull
  public final LinearLayout tempIdForPosition122;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView year;

  /**
   * Private so that bind is the only way in, which guarantees every argument has already been
   * found and checked for null.
   */
  private FragmentTournamentResultStatsCountryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chalengeYourFriend, @NonNull RelativeLayout closeTheFrame,
      @NonNull ImageView countrySelectedImage, @NonNull TextView fnDifferenceBetweenPosition,
      @NonNull LinearLayout fnDifferenceBetweenPositionLayout, @NonNull View fnDividerLine,
      @NonNull ImageView fnOperator, @NonNull LinearLayout fnSecondLayout,
      @NonNull LinearLayout fnTop20Percent, @NonNull TextView fnTopTitle,
      @NonNull TextView fnTotalRacers, @NonNull TextView fnTvYouAre, @NonNull TextView fnYouAreTv,
      @NonNull LinearLayout fragmentHomeSecondCard,
      @NonNull ConstraintLayout fragmentTournamentResultStats, @NonNull ImageView header,
      @NonNull ImageView miniCountry, @NonNull ImageView miniCountry1, @NonNull ImageView nextBtn,
      @NonNull FrameLayout nextLayout, @NonNull TextView positioning,
      @NonNull RecyclerView recyclerView, @NonNull ImageView share,
      @NonNull ConstraintLayout shareLayout, @NonNull LinearLayout shareParentLayout,
      @NonNull ImageView shareWhatsapp, @NonNull ConstraintLayout shareWhatsappLayout,
      @NonNull LinearLayout tempIdForPosition122, @NonNull TextView week, @NonNull TextView year) {
    this.rootView = rootView;
    this.chalengeYourFriend = chalengeYourFriend;
    this.closeTheFrame = closeTheFrame;
    this.countrySelectedImage = countrySelectedImage;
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
    this.miniCountry = miniCountry;
    this.miniCountry1 = miniCountry1;
    this.nextBtn = nextBtn;
    this.nextLayout = nextLayout;
    this.positioning = positioning;
    this.recyclerView = recyclerView;
    this.share = share;
    this.shareLayout = shareLayout;
    this.shareParentLayout = shareParentLayout;
    this.shareWhatsapp = shareWhatsapp;
    this.shareWhatsappLayout = shareWhatsappLayout;
    this.tempIdForPosition122 = tempIdForPosition122;
    this.week = week;
    this.year = year;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentTournamentResultStatsCountryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentTournamentResultStatsCountryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params for the
    // root from that container without adding it yet.
    View root = inflater.inflate(R.layout.fragment_tournament_result_stats_country, parent, false);
    // Adding the root by hand after inflating has the same end effect as letting the inflater
    // attach it, but keeps the return value the root itself rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout makes bind throw here, after the root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere, as long as it is a LinearLayout holding every required id
   * among its descendants.
   */
  @NonNull
  public static FragmentTournamentResultStatsCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A break from this labelled block skips the return and lands on the error path below,
    // carrying the last id written.
    missingId: {
      // Each step writes id before searching, so that on failure id names the exact view that was
      // not found.
      id = R.id.chalenge_your_friend;
      // findChildViewById searches the root's descendants but not the root itself; the declared
      // local type is cast on assignment, so a view of another class throws ClassCastException
      // rather than breaking.
      TextView chalengeYourFriend = ViewBindings.findChildViewById(rootView, id);
      if (chalengeYourFriend == null) {
        break missingId;
      }

      id = R.id.close_the_frame;
      RelativeLayout closeTheFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeTheFrame == null) {
        break missingId;
      }

      id = R.id.countrySelectedImage;
      ImageView countrySelectedImage = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectedImage == null) {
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

      // Done midway through the checks, so a root that is not a LinearLayout throws
      // ClassCastException only after the first seven lookups succeed.
      LinearLayout fnSecondLayout = (LinearLayout) rootView;

      // Views are checked in this order, so with both header and year absent the error names
      // header, the earlier of the two.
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

      // A ConstraintLayout with this id must exist as a descendant; a root carrying the same id
      // would not match, since the root itself is never searched.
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

      id = R.id.miniCountry;
      ImageView miniCountry = ViewBindings.findChildViewById(rootView, id);
      if (miniCountry == null) {
        break missingId;
      }

      id = R.id.miniCountry1;
      ImageView miniCountry1 = ViewBindings.findChildViewById(rootView, id);
      if (miniCountry1 == null) {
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

      id = R.id.positioning;
      TextView positioning = ViewBindings.findChildViewById(rootView, id);
      if (positioning == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.shareLayout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.shareParentLayout;
      LinearLayout shareParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareParentLayout == null) {
        break missingId;
      }

      id = R.id.shareWhatsapp;
      ImageView shareWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsapp == null) {
        break missingId;
      }

      id = R.id.shareWhatsappLayout;
      ConstraintLayout shareWhatsappLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareWhatsappLayout == null) {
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

      // The last check; reaching the return below means all twenty-nine lookups found a view.
      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      // The root is cast a second time here, matching the field type returned by getRoot.
      return new FragmentTournamentResultStatsCountryBinding((LinearLayout) rootView,
          chalengeYourFriend, closeTheFrame, countrySelectedImage, fnDifferenceBetweenPosition,
          fnDifferenceBetweenPositionLayout, fnDividerLine, fnOperator, fnSecondLayout,
          fnTop20Percent, fnTopTitle, fnTotalRacers, fnTvYouAre, fnYouAreTv,
          fragmentHomeSecondCard, fragmentTournamentResultStats, header, miniCountry, miniCountry1,
          nextBtn, nextLayout, positioning, recyclerView, share, shareLayout, shareParentLayout,
          shareWhatsapp, shareWhatsappLayout, tempIdForPosition122, week, year);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the missing id in the message, so a layout that lacks a
    // view fails as soon as it is bound rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
