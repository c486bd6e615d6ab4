/*
 * Wraps the fragment_tournament_home layout so callers get every widget and included sub-layout as
 * a typed final field instead of looking each one up by id. Both inflate overloads build the view
 * tree from the layout resource and then hand it to bind. bind can also wrap a tree that already
 * exists. bind searches the tree for each required id in a fixed order and wraps each included
 * sub-layout in its own binding object. It then passes everything to the private constructor, or
 * throws a NullPointerException naming the first id it could not find. Once built, the object does
 * not change, because every field is final.
 */
package com.dratania.stdlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FragmentTournamentHomeBinding implements ViewBinding {
  /**
   * Top of the tree that bind searched; it holds the view passed to bind after the cast to
   * LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backwardButton;

  /**
   * This field is a nested binding, not a View; its root is the view found under id
   * bottom_tab_bar. Reach that sub-layout's widgets through this binding's members rather than
   * through this class.
   */
  @NonNull
  public final LayoutBottomTabBarBinding bottomTabBar;

  @NonNull
  public final TextView daysLeftTextview1;

  @NonNull
  public final TextView daysLeftTextview2;

  @NonNull
  public final TextView endedTournamentText;

  /**
   * LayoutNumberOfRacesBinding is also the type of fragmentTournamentHomeRightsLayout and
   * userTotalPoints, and each field is a separate instance bound to a different included view. The
   * same member name therefore points at a different widget depending on which of the three fields
   * you go through.
   */
  @NonNull
  public final LayoutNumberOfRacesBinding fragmentDashboardIncludedLayoutPt;

  @NonNull
  public final LayoutMedalsInfoBinding fragmentDashboardMedalsInfo;

  @NonNull
  public final RecyclerView fragmentDashboardRecyclerview;

  @NonNull
  public final TextView fragmentDashboardWeekNo;

  @NonNull
  public final TextView fragmentDashboardYear;

  @NonNull
  public final LayoutCountryBinding fragmentTournamentHomeCountryLayout;

  @NonNull
  public final LayoutNumberOfRacesBinding fragmentTournamentHomeRightsLayout;

  @NonNull
  public final LinearLayout fragmentTournamentUserSettingHeaderLayout;

  @NonNull
  public final ImageView globalTabItem;

  @NonNull
  public final LayoutYouAreBinding includedParticipationLayout;

  @NonNull
  public final TextView lastUpdateText;

  @NonNull
  public final TextView lastupdatetext1;

  @NonNull
  public final LayoutLeagueTableBinding leagueLayoutIncl;

  @NonNull
  public final ConstraintLayout mainTournamentLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final LayoutNoInternetBinding noInternet;

  @NonNull
  public final LinearLayout offlineStatus;

  @NonNull
  public final ImageView operatorIcon;

  @NonNull
  public final TextView pointAndGlobalTabItem;

  @NonNull
  public final TextView racesRemaining;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView startTournament;

  @NonNull
  public final RelativeLayout tempIdForPosition122;

  @NonNull
  public final LinearLayout tempIdForPositioning;

  @NonNull
  public final ImageView tempTournamentTo3;

  @NonNull
  public final ImageView tempTournamentTo4;

  @NonNull
  public final ImageView tempTournamentTo5;

  @NonNull
  public final ImageView tempUpdateLoop;

  @NonNull
  public final TextView textYouAre;

  @NonNull
  public final TextView tournamentUserName;

  @NonNull
  public final ImageView tournamentUserSelectedFlag;

  @NonNull
  public final TextView tvNextUpdateStatus;

  @NonNull
  public final LayoutNumberOfRacesBinding userTotalPoints;

  /**
   * Only bind calls this constructor, and it passes arguments it has already checked for null.
   * Many parameters share a type (about a dozen are TextView, several are ImageView), so swapping
   * two of them here or at the call in bind still compiles but wires the wrong widget to a field.
   * Keep the order of the two lists identical.
   */
  private FragmentTournamentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backwardButton, @NonNull LayoutBottomTabBarBinding bottomTabBar,
      @NonNull TextView daysLeftTextview1, @NonNull TextView daysLeftTextview2,
      @NonNull TextView endedTournamentText,
      @NonNull LayoutNumberOfRacesBinding fragmentDashboardIncludedLayoutPt,
      @NonNull LayoutMedalsInfoBinding fragmentDashboardMedalsInfo,
      @NonNull RecyclerView fragmentDashboardRecyclerview, @NonNull TextView fragmentDashboardWeekNo,
      @NonNull TextView fragmentDashboardYear,
      @NonNull LayoutCountryBinding fragmentTournamentHomeCountryLayout,
      @NonNull LayoutNumberOfRacesBinding fragmentTournamentHomeRightsLayout,
      @NonNull LinearLayout fragmentTournamentUserSettingHeaderLayout,
      @NonNull ImageView globalTabItem, @NonNull LayoutYouAreBinding includedParticipationLayout,
      @NonNull TextView lastUpdateText, @NonNull TextView lastupdatetext1,
      @NonNull LayoutLeagueTableBinding leagueLayoutIncl,
      @NonNull ConstraintLayout mainTournamentLayout, @NonNull TextView message,
      @NonNull LayoutNoInternetBinding noInternet, @NonNull LinearLayout offlineStatus,
      @NonNull ImageView operatorIcon, @NonNull TextView pointAndGlobalTabItem,
      @NonNull TextView racesRemaining, @NonNull ScrollView scrollView,
      @NonNull TextView startTournament, @NonNull RelativeLayout tempIdForPosition122,
      @NonNull LinearLayout tempIdForPositioning, @NonNull ImageView tempTournamentTo3,
      @NonNull ImageView tempTournamentTo4, @NonNull ImageView tempTournamentTo5,
      @NonNull ImageView tempUpdateLoop, @NonNull TextView textYouAre,
      @NonNull TextView tournamentUserName, @NonNull ImageView tournamentUserSelectedFlag,
      @NonNull TextView tvNextUpdateStatus,
      @NonNull LayoutNumberOfRacesBinding userTotalPoints) {
    // Plain assignments with no checks of their own; the non-null guarantee on each field comes
    // entirely from the lookups in bind.
    this.rootView = rootView;
    this.backwardButton = backwardButton;
    this.bottomTabBar = bottomTabBar;
    this.daysLeftTextview1 = daysLeftTextview1;
    this.daysLeftTextview2 = daysLeftTextview2;
    this.endedTournamentText = endedTournamentText;
    this.fragmentDashboardIncludedLayoutPt = fragmentDashboardIncludedLayoutPt;
    this.fragmentDashboardMedalsInfo = fragmentDashboardMedalsInfo;
    this.fragmentDashboardRecyclerview = fragmentDashboardRecyclerview;
    this.fragmentDashboardWeekNo = fragmentDashboardWeekNo;
    this.fragmentDashboardYear = fragmentDashboardYear;
    this.fragmentTournamentHomeCountryLayout = fragmentTournamentHomeCountryLayout;
    this.fragmentTournamentHomeRightsLayout = fragmentTournamentHomeRightsLayout;
    this.fragmentTournamentUserSettingHeaderLayout = fragmentTournamentUserSettingHeaderLayout;
    this.globalTabItem = globalTabItem;
    this.includedParticipationLayout = includedParticipationLayout;
    this.lastUpdateText = lastUpdateText;
    this.lastupdatetext1 = lastupdatetext1;
    this.leagueLayoutIncl = leagueLayoutIncl;
    this.mainTournamentLayout = mainTournamentLayout;
    this.message = message;
    this.noInternet = noInternet;
    this.offlineStatus = offlineStatus;
    this.operatorIcon = operatorIcon;
    this.pointAndGlobalTabItem = pointAndGlobalTabItem;
    this.racesRemaining = racesRemaining;
    this.scrollView = scrollView;
    this.startTournament = startTournament;
    this.tempIdForPosition122 = tempIdForPosition122;
    this.tempIdForPositioning = tempIdForPositioning;
    this.tempTournamentTo3 = tempTournamentTo3;
    this.tempTournamentTo4 = tempTournamentTo4;
    this.tempTournamentTo5 = tempTournamentTo5;
    this.tempUpdateLoop = tempUpdateLoop;
    this.textYouAre = textYouAre;
    this.tournamentUserName = tournamentUserName;
    this.tournamentUserSelectedFlag = tournamentUserSelectedFlag;
    this.tvNextUpdateStatus = tvNextUpdateStatus;
    this.userTotalPoints = userTotalPoints;
  }

  /**
   * Required by ViewBinding. It returns the exact object given to bind, so it is the top of the
   * inflated layout and an ancestor of every view field here.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTournamentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build LayoutParams from, so the layout_
    // attributes on the layout's root element are not applied until something adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * A parent is required only when attachToParent is true. With a null parent and true, the
   * addView call below throws a NullPointerException. The binding is returned whether or not the
   * view was attached.
   */
  @NonNull
  public static FragmentTournamentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create LayoutParams suited to that parent. The
    // hard-coded false keeps the result detached, so inflate returns the layout's own root and not
    // the parent, which is what bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_tournament_home, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if a required view is missing, the exception is
      // thrown after the root is already inside the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout, or the cast at the end throws
   * ClassCastException after every lookup succeeds. Lookups run in field order, and the first
   * absent id ends the search. For example, if both daysLeftTextview1 and message are missing, the
   * error names daysLeftTextview1 because it is checked earlier.
   */
  @NonNull
  public static FragmentTournamentHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it. id
    // always holds the id of the lookup that just ran, so each assignment must stay before its
    // lookup, or the message would name the previous view.
    missingId: {
      id = R.id.backwardButton;
      // findChildViewById is generic and infers its return type from this variable. If the id
      // belongs to a view of another class, the assignment fails with ClassCastException instead
      // of producing null.
      ImageButton backwardButton = ViewBindings.findChildViewById(rootView, id);
      if (backwardButton == null) {
        break missingId;
      }

      // The resource id is snake_case while the field is camelCase; search the layout XML for
      // bottom_tab_bar, not bottomTabBar. no_internet, offline_status and temp_id_for_position122
      // follow the same pattern.
      id = R.id.bottom_tab_bar;
      View bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }
      // Only the presence of the included view is checked here. It is wrapped right away, so the
      // nested bind runs before the remaining ids in this method are looked up.
      LayoutBottomTabBarBinding bindingBottomTabBar = LayoutBottomTabBarBinding.bind(bottomTabBar);

      id = R.id.daysLeftTextview1;
      TextView daysLeftTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftTextview1 == null) {
        break missingId;
      }

      id = R.id.daysLeftTextview2;
      TextView daysLeftTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftTextview2 == null) {
        break missingId;
      }

      id = R.id.endedTournamentText;
      TextView endedTournamentText = ViewBindings.findChildViewById(rootView, id);
      if (endedTournamentText == null) {
        break missingId;
      }

      id = R.id.fragmentDashboardIncludedLayoutPt;
      View fragmentDashboardIncludedLayoutPt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardIncludedLayoutPt == null) {
        break missingId;
      }
      // First of three separate LayoutNumberOfRacesBinding objects built in this method; each
      // wraps only the view found under its own id.
      LayoutNumberOfRacesBinding bindingFragmentDashboardIncludedLayoutPt = LayoutNumberOfRacesBinding.bind(fragmentDashboardIncludedLayoutPt);

      id = R.id.fragmentDashboardMedalsInfo;
      View fragmentDashboardMedalsInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardMedalsInfo == null) {
        break missingId;
      }
      LayoutMedalsInfoBinding bindingFragmentDashboardMedalsInfo = LayoutMedalsInfoBinding.bind(fragmentDashboardMedalsInfo);

      id = R.id.fragmentDashboardRecyclerview;
      // Typed as RecyclerView, so the widget under this id must be a RecyclerView or a subclass of
      // it. Setting an adapter or layout manager is left to the caller.
      RecyclerView fragmentDashboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragmentDashboardWeekNo;
      TextView fragmentDashboardWeekNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardWeekNo == null) {
        break missingId;
      }

      id = R.id.fragmentDashboardYear;
      TextView fragmentDashboardYear = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardYear == null) {
        break missingId;
      }

      id = R.id.fragmentTournamentHomeCountryLayout;
      View fragmentTournamentHomeCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTournamentHomeCountryLayout == null) {
        break missingId;
      }
      LayoutCountryBinding bindingFragmentTournamentHomeCountryLayout = LayoutCountryBinding.bind(fragmentTournamentHomeCountryLayout);

      id = R.id.fragmentTournamentHomeRightsLayout;
      View fragmentTournamentHomeRightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTournamentHomeRightsLayout == null) {
        break missingId;
      }
      LayoutNumberOfRacesBinding bindingFragmentTournamentHomeRightsLayout = LayoutNumberOfRacesBinding.bind(fragmentTournamentHomeRightsLayout);

      id = R.id.fragmentTournamentUserSettingHeaderLayout;
      // Typed as LinearLayout rather than View, which ties the layout XML to that container class
      // for this id.
      LinearLayout fragmentTournamentUserSettingHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTournamentUserSettingHeaderLayout == null) {
        break missingId;
      }

      id = R.id.globalTabItem;
      ImageView globalTabItem = ViewBindings.findChildViewById(rootView, id);
      if (globalTabItem == null) {
        break missingId;
      }

      id = R.id.includedParticipationLayout;
      View includedParticipationLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedParticipationLayout == null) {
        break missingId;
      }
      LayoutYouAreBinding bindingIncludedParticipationLayout = LayoutYouAreBinding.bind(includedParticipationLayout);

      id = R.id.lastUpdateText;
      TextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateText == null) {
        break missingId;
      }

      // The resource id is matched case for case, so lastupdatetext1 and lastUpdateText above are
      // two distinct ids and two distinct TextView fields.
      id = R.id.lastupdatetext1;
      TextView lastupdatetext1 = ViewBindings.findChildViewById(rootView, id);
      if (lastupdatetext1 == null) {
        break missingId;
      }

      id = R.id.leagueLayoutIncl;
      View leagueLayoutIncl = ViewBindings.findChildViewById(rootView, id);
      if (leagueLayoutIncl == null) {
        break missingId;
      }
      LayoutLeagueTableBinding bindingLeagueLayoutIncl = LayoutLeagueTableBinding.bind(leagueLayoutIncl);

      id = R.id.mainTournamentLayout;
      // A ConstraintLayout inside the root LinearLayout; it is exposed as a field but is not the
      // value getRoot returns.
      ConstraintLayout mainTournamentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTournamentLayout == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no_internet;
      // Found as a plain View and then wrapped, the same way as the other included sub-layouts, so
      // the field holds a binding object and not the view itself.
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      LayoutNoInternetBinding bindingNoInternet = LayoutNoInternetBinding.bind(noInternet);

      id = R.id.offline_status;
      LinearLayout offlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (offlineStatus == null) {
        break missingId;
      }

      id = R.id.operatorIcon;
      ImageView operatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (operatorIcon == null) {
        break missingId;
      }

      id = R.id.pointAndGlobalTabItem;
      TextView pointAndGlobalTabItem = ViewBindings.findChildViewById(rootView, id);
      if (pointAndGlobalTabItem == null) {
        break missingId;
      }

      id = R.id.racesRemaining;
      TextView racesRemaining = ViewBindings.findChildViewById(rootView, id);
      if (racesRemaining == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Only the ScrollView itself is captured here; whatever it contains is reached through the
      // other fields, all looked up from the same root.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.startTournament;
      TextView startTournament = ViewBindings.findChildViewById(rootView, id);
      if (startTournament == null) {
        break missingId;
      }

      // The field name drops the underscores from temp_id_for_position122; use the snake_case form
      // when looking up the id in resources.
      id = R.id.temp_id_for_position122;
      RelativeLayout tempIdForPosition122 = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPosition122 == null) {
        break missingId;
      }

      id = R.id.tempIdForPositioning;
      LinearLayout tempIdForPositioning = ViewBindings.findChildViewById(rootView, id);
      if (tempIdForPositioning == null) {
        break missingId;
      }

      id = R.id.tempTournamentTo3;
      ImageView tempTournamentTo3 = ViewBindings.findChildViewById(rootView, id);
      if (tempTournamentTo3 == null) {
        break missingId;
      }

      id = R.id.tempTournamentTo4;
      ImageView tempTournamentTo4 = ViewBindings.findChildViewById(rootView, id);
      if (tempTournamentTo4 == null) {
        break missingId;
      }

      id = R.id.tempTournamentTo5;
      ImageView tempTournamentTo5 = ViewBindings.findChildViewById(rootView, id);
      if (tempTournamentTo5 == null) {
        break missingId;
      }

      id = R.id.tempUpdateLoop;
      ImageView tempUpdateLoop = ViewBindings.findChildViewById(rootView, id);
      if (tempUpdateLoop == null) {
        break missingId;
      }

      id = R.id.textYouAre;
      TextView textYouAre = ViewBindings.findChildViewById(rootView, id);
      if (textYouAre == null) {
        break missingId;
      }

      id = R.id.tournamentUserName;
      TextView tournamentUserName = ViewBindings.findChildViewById(rootView, id);
      if (tournamentUserName == null) {
        break missingId;
      }

      id = R.id.tournamentUserSelectedFlag;
      ImageView tournamentUserSelectedFlag = ViewBindings.findChildViewById(rootView, id);
      if (tournamentUserSelectedFlag == null) {
        break missingId;
      }

      id = R.id.tvNextUpdateStatus;
      TextView tvNextUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNextUpdateStatus == null) {
        break missingId;
      }

      id = R.id.userTotalPoints;
      // Last lookup in the chain, so a failure here means every earlier id was found. Only this
      // one is reported.
      View userTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (userTotalPoints == null) {
        break missingId;
      }
      // Third LayoutNumberOfRacesBinding instance, separate from the two bound earlier even though
      // its class is the same.
      LayoutNumberOfRacesBinding bindingUserTotalPoints = LayoutNumberOfRacesBinding.bind(userTotalPoints);

      // Reached only when no lookup broke out of the block. The cast is the one place the root's
      // type is checked, and the argument order must match the constructor's parameter list.
      return new FragmentTournamentHomeBinding((LinearLayout) rootView, backwardButton,
          bindingBottomTabBar, daysLeftTextview1, daysLeftTextview2, endedTournamentText,
          bindingFragmentDashboardIncludedLayoutPt, bindingFragmentDashboardMedalsInfo,
          fragmentDashboardRecyclerview, fragmentDashboardWeekNo, fragmentDashboardYear,
          bindingFragmentTournamentHomeCountryLayout, bindingFragmentTournamentHomeRightsLayout,
          fragmentTournamentUserSettingHeaderLayout, globalTabItem,
          bindingIncludedParticipationLayout, lastUpdateText, lastupdatetext1,
          bindingLeagueLayoutIncl, mainTournamentLayout, message, bindingNoInternet, offlineStatus,
          operatorIcon, pointAndGlobalTabItem, racesRemaining, scrollView, startTournament,
          tempIdForPosition122, tempIdForPositioning, tempTournamentTo3, tempTournamentTo4,
          tempTournamentTo5, tempUpdateLoop, textYouAre, tournamentUserName,
          tournamentUserSelectedFlag, tvNextUpdateStatus, bindingUserTotalPoints);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // full name of the form package:id/entry, so the message is readable without looking up the
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, not as a checked exception.
    // Code that wants to recover from a mismatched layout must catch it around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
