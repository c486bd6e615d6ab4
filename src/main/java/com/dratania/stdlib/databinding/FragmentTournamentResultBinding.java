/*
 * Holds direct references to the views of the tournament result layout, whose root is a
 * ScrollView, so callers reach them without doing their own lookups. The inflate overloads build
 * the view tree from R.layout.fragment_tournament_result and pass its root to bind. bind finds
 * each required child by id, wraps three included sub-layouts in their own binding classes, and
 * builds the instance through the private constructor. If any required id is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller;
 * every field is final and set once there.
 */
public final class FragmentTournamentResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout closeTheFrame;

  @NonNull
  public final TextView fnDaysLeft;

  @NonNull
  public final TextView fnDaysLeft2;

  @NonNull
  public final TextView fnDifferenceBetweenPosition;

  @NonNull
  public final LinearLayout fnDifferenceBetweenPositionLayout;

  @NonNull
  public final View fnDividerLine;

  /**
   * A nested binding rather than a View, so the header's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutRaceSumHeaderBinding fnHeader;

  @NonNull
  public final ImageView fnOperator;

  @NonNull
  public final TextView fnRight;

  @NonNull
  public final LinearLayout fnRightWrongLayout;

  @NonNull
  public final LinearLayout fnSecondLayout;

  @NonNull
  public final LinearLayout fnSigns;

  @NonNull
  public final RelativeLayout fnTime;

  @NonNull
  public final TextView fnTimeDiff;

  @NonNull
  public final LinearLayout fnTimeDiffLayout;

  @NonNull
  public final TextView fnTimeStatus;

  @NonNull
  public final LinearLayout fnTop20Percent;

  @NonNull
  public final TextView fnTopTitle;

  @NonNull
  public final TextView fnTotalRacers;

  @NonNull
  public final TextView fnTvYouAre;

  @NonNull
  public final TextView fnWrong;

  @NonNull
  public final TextView fnYouAreTv;

  @NonNull
  public final LinearLayout fragmentHomeSecondCard;

  /**
   * The same object as rootView, not a looked-up child: bind fills it by casting the root.
   */
  @NonNull
  public final ScrollView fragmentTournamentResultScrollView;

  /**
   * Another nested binding, built by the offline-races binding class from the included view found
   * by id.
   */
  @NonNull
  public final LayoutOfflineRacesBinding inclOfflineRace;

  /**
   * Nested binding for the included challenge layout, built the same way as the other included
   * layouts.
   */
  @NonNull
  public final LayoutChallengeBinding sharelayout;

  @NonNull
  public final RelativeLayout tempIdForPosition122;

  @NonNull
  public final LinearLayout tempIdForPosition2;

  @NonNull
  public final TextView week;

  @NonNull
  public final TextView year;

  /**
   * Only stores the references and does no checks of its own; non-null values rest on bind having
   * tested every lookup first.
   */
  private FragmentTournamentResultBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout closeTheFrame, @NonNull TextView fnDaysLeft,
      @NonNull TextView fnDaysLeft2, @NonNull TextView fnDifferenceBetweenPosition,
      @NonNull LinearLayout fnDifferenceBetweenPositionLayout, @NonNull View fnDividerLine,
      @NonNull LayoutRaceSumHeaderBinding fnHeader, @NonNull ImageView fnOperator,
      @NonNull TextView fnRight, @NonNull LinearLayout fnRightWrongLayout,
      @NonNull LinearLayout fnSecondLayout, @NonNull LinearLayout fnSigns,
      @NonNull RelativeLayout fnTime, @NonNull TextView fnTimeDiff,
      @NonNull LinearLayout fnTimeDiffLayout, @NonNull TextView fnTimeStatus,
      @NonNull LinearLayout fnTop20Percent, @NonNull TextView fnTopTitle,
      @NonNull TextView fnTotalRacers, @NonNull TextView fnTvYouAre, @NonNull TextView fnWrong,
      @NonNull TextView fnYouAreTv, @NonNull LinearLayout fragmentHomeSecondCard,
      @NonNull ScrollView fragmentTournamentResultScrollView,
      @NonNull LayoutOfflineRacesBinding inclOfflineRace,
      @NonNull LayoutChallengeBinding sharelayout, @NonNull RelativeLayout tempIdForPosition122,
      @NonNull LinearLayout tempIdForPosition2, @NonNull TextView week, @NonNull TextView year) {
    this.rootView = rootView;
    this.closeTheFrame = closeTheFrame;
    this.fnDaysLeft = fnDaysLeft;
    this.fnDaysLeft2 = fnDaysLeft2;
    this.fnDifferenceBetweenPosition = fnDifferenceBetweenPosition;
    this.fnDifferenceBetweenPositionLayout = fnDifferenceBetweenPositionLayout;
    this.fnDividerLine = fnDividerLine;
    this.fnHeader = fnHeader;
    this.fnOperator = fnOperator;
    this.fnRight = fnRight;
    this.fnRightWrongLayout = fnRightWrongLayout;
    this.fnSecondLayout = fnSecondLayout;
    this.fnSigns = fnSigns;
    this.fnTime = fnTime;
    this.fnTimeDiff = fnTimeDiff;
    this.fnTimeDiffLayout = fnTimeDiffLayout;
    this.fnTimeStatus = fnTimeStatus;
    this.fnTop20Percent = fnTop20Percent;
    this.fnTopTitle = fnTopTitle;
    this.fnTotalRacers = fnTotalRacers;
    this.fnTvYouAre = fnTvYouAre;
    this.fnWrong = fnWrong;
    this.fnYouAreTv = fnYouAreTv;
    this.fragmentHomeSecondCard = fragmentHomeSecondCard;
    this.fragmentTournamentResultScrollView = fragmentTournamentResultScrollView;
    this.inclOfflineRace = inclOfflineRace;
    this.sharelayout = sharelayout;
    this.tempIdForPosition122 = tempIdForPosition122;
    this.tempIdForPosition2 = tempIdForPosition2;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, so it is the top of the inflated tree whichever
    // inflate overload was used.
    return rootView;
  }

  @NonNull
  public static FragmentTournamentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a tree with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTournamentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches; parent is used here only to create
    // layout params for the root. Attaching separately keeps root as the layout's own ScrollView,
    // since an attaching inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_tournament_result, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be the root of the tournament result layout: every lookup below searches beneath
   * it, and it is cast to ScrollView.
   */
  @NonNull
  public static FragmentTournamentResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, so the code after the block can name it. Success returns from inside the block, so
    // the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both
      // close_the_frame and year were absent, only close_the_frame would be reported.
      id = R.id.close_the_frame;
      RelativeLayout closeTheFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeTheFrame == null) {
        break missingId;
      }

      id = R.id.fn_days_left;
      // ViewBindings.findChildViewById searches rootView's descendants for the id and yields null
      // when none matches; the null test below turns that into the failure path.
      TextView fnDaysLeft = ViewBindings.findChildViewById(rootView, id);
      if (fnDaysLeft == null) {
        break missingId;
      }

      id = R.id.fn_days_left2;
      TextView fnDaysLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (fnDaysLeft2 == null) {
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

      id = R.id.fn_header;
      // Included layouts are first found as plain Views, because their binding classes take the
      // included root and do their own lookups.
      View fnHeader = ViewBindings.findChildViewById(rootView, id);
      if (fnHeader == null) {
        break missingId;
      }
      // Wrapped only after the null check, so the nested bind never gets null; any exception it
      // throws passes straight out of this method.
      LayoutRaceSumHeaderBinding bindingFnHeader = LayoutRaceSumHeaderBinding.bind(fnHeader);

      id = R.id.fn_operator;
      ImageView fnOperator = ViewBindings.findChildViewById(rootView, id);
      if (fnOperator == null) {
        break missingId;
      }

      id = R.id.fn_right;
      TextView fnRight = ViewBindings.findChildViewById(rootView, id);
      if (fnRight == null) {
        break missingId;
      }

      id = R.id.fn_right_wrong_layout;
      LinearLayout fnRightWrongLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnRightWrongLayout == null) {
        break missingId;
      }

      id = R.id.fn_second_layout;
      LinearLayout fnSecondLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnSecondLayout == null) {
        break missingId;
      }

      id = R.id.fn_signs;
      LinearLayout fnSigns = ViewBindings.findChildViewById(rootView, id);
      if (fnSigns == null) {
        break missingId;
      }

      id = R.id.fn_time;
      RelativeLayout fnTime = ViewBindings.findChildViewById(rootView, id);
      if (fnTime == null) {
        break missingId;
      }

      id = R.id.fn_time_diff;
      TextView fnTimeDiff = ViewBindings.findChildViewById(rootView, id);
      if (fnTimeDiff == null) {
        break missingId;
      }

      id = R.id.fn_time_diff_layout;
      LinearLayout fnTimeDiffLayout = ViewBindings.findChildViewById(rootView, id);
      if (fnTimeDiffLayout == null) {
        break missingId;
      }

      id = R.id.fn_time_status;
      TextView fnTimeStatus = ViewBindings.findChildViewById(rootView, id);
      if (fnTimeStatus == null) {
        break missingId;
      }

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

      // This id is spelled in camel case, unlike its neighbours, so it has to match the layout in
      // that exact form.
      id = R.id.fnTvYouAre;
      TextView fnTvYouAre = ViewBindings.findChildViewById(rootView, id);
      if (fnTvYouAre == null) {
        break missingId;
      }

      id = R.id.fn_wrong;
      TextView fnWrong = ViewBindings.findChildViewById(rootView, id);
      if (fnWrong == null) {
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

      // No lookup here: the root itself fills this field. If rootView is not a ScrollView, the
      // cast throws ClassCastException before the remaining ids are checked.
      ScrollView fragmentTournamentResultScrollView = (ScrollView) rootView;

      id = R.id.inclOfflineRace;
      View inclOfflineRace = ViewBindings.findChildViewById(rootView, id);
      if (inclOfflineRace == null) {
        break missingId;
      }
      // Same pattern as the header: the View is found by id, null-checked, then passed to the
      // offline-races binding's own bind.
      LayoutOfflineRacesBinding bindingInclOfflineRace = LayoutOfflineRacesBinding.bind(inclOfflineRace);

      id = R.id.sharelayout;
      View sharelayout = ViewBindings.findChildViewById(rootView, id);
      if (sharelayout == null) {
        break missingId;
      }
      // The challenge layout goes through the same find, check and bind steps.
      LayoutChallengeBinding bindingSharelayout = LayoutChallengeBinding.bind(sharelayout);

      id = R.id.temp_id_for_position122;
      RelativeLayout tempIdForPosition122 = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPosition122 == null) {
        break missingId;
      }

      id = R.id.temp_id_for_position_2;
      LinearLayout tempIdForPosition2 = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPosition2 == null) {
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

      // Reached only when all required lookups succeeded. rootView is cast again for the root
      // field, so the root field and the scroll view field hold the same object.
      return new FragmentTournamentResultBinding((ScrollView) rootView, closeTheFrame, fnDaysLeft,
          fnDaysLeft2, fnDifferenceBetweenPosition, fnDifferenceBetweenPositionLayout,
          fnDividerLine, bindingFnHeader, fnOperator, fnRight, fnRightWrongLayout, fnSecondLayout,
          fnSigns, fnTime, fnTimeDiff, fnTimeDiffLayout, fnTimeStatus, fnTop20Percent, fnTopTitle,
          fnTotalRacers, fnTvYouAre, fnWrong, fnYouAreTv, fragmentHomeSecondCard,
          fragmentTournamentResultScrollView, bindingInclOfflineRace, bindingSharelayout,
          tempIdForPosition122, tempIdForPosition2, week, year);
    }
    // id still holds the identifier whose lookup returned null. getResourceName turns it into its
    // full resource name for the message, for example the name of fn_time if that view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without one of these ids cannot yield a binding; callers of
    // either inflate overload receive this exception too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
