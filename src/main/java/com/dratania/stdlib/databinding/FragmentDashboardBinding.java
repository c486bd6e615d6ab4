/*
 * Binds the tree of R.layout.fragment_dashboard, whose root must be a ScrollView, and exposes 23
 * children as final fields. Sixteen of them are plain views, and seven are bindings for included
 * sub-layouts that are built by passing the found view to that layout's own bind method. inflate
 * loads the layout and delegates to bind, which resolves the ids in alphabetical order of field
 * name and builds nested bindings as it goes. The first absent id stops the process with a
 * NullPointerException that names it. The instance is assembled only after every lookup has
 * succeeded, and getRoot returns that ScrollView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratania.stdlib.R;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Fields typed as Layout…Binding hold wrappers for included sub-layouts rather than raw views;
   * each wraps the view found under its include id, and the sub-layout's own views are reached
   * through it.
   */
  @NonNull
  public final LayoutBottomTabBarBinding bottomTabBar;

  @NonNull
  public final TextView daysLeftTextview1;

  @NonNull
  public final TextView daysLeftTextview2;

  @NonNull
  public final TextView endedTournamentText;

  @NonNull
  public final LayoutNumberOfRacesBinding fragmentDashboardIncludedLayoutPt;

  @NonNull
  public final LayoutOfflineRacesBinding fragmentDashboardIncludedOl;

  @NonNull
  public final LayoutMedalsInfoBinding fragmentDashboardMedalsInfo;

  @NonNull
  public final RecyclerView fragmentDashboardRecyclerview;

  @NonNull
  public final TextView fragmentDashboardWeekNo;

  @NonNull
  public final TextView fragmentDashboardYear;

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
  public final LayoutNoInternetBinding noInternet;

  @NonNull
  public final LinearLayout offlineStatus;

  @NonNull
  public final ImageView operatorIcon;

  @NonNull
  public final TextView pointAndGlobalTabItem;

  @NonNull
  public final RelativeLayout tempIdForPosition122;

  @NonNull
  public final LinearLayout tempIdForPositioning;

  @NonNull
  public final TextView textYouare;

  /**
   * Private, so only bind can create an instance; it receives the nested bindings already built
   * and every plain view already checked for null.
   */
  private FragmentDashboardBinding(@NonNull ScrollView rootView,
      @NonNull LayoutBottomTabBarBinding bottomTabBar, @NonNull TextView daysLeftTextview1,
      @NonNull TextView daysLeftTextview2, @NonNull TextView endedTournamentText,
      @NonNull LayoutNumberOfRacesBinding fragmentDashboardIncludedLayoutPt,
      @NonNull LayoutOfflineRacesBinding fragmentDashboardIncludedOl,
      @NonNull LayoutMedalsInfoBinding fragmentDashboardMedalsInfo,
      @NonNull RecyclerView fragmentDashboardRecyclerview,
      @NonNull TextView fragmentDashboardWeekNo, @NonNull TextView fragmentDashboardYear,
      @NonNull ImageView globalTabItem,
      @NonNull LayoutYouAreBinding includedParticipationLayout, @NonNull TextView lastUpdateText,
      @NonNull TextView lastupdatetext1, @NonNull LayoutLeagueTableBinding leagueLayoutIncl,
      @NonNull ConstraintLayout mainTournamentLayout, @NonNull LayoutNoInternetBinding noInternet,
      @NonNull LinearLayout offlineStatus, @NonNull ImageView operatorIcon,
      @NonNull TextView pointAndGlobalTabItem, @NonNull RelativeLayout tempIdForPosition122,
      @NonNull LinearLayout tempIdForPositioning, @NonNull TextView textYouare) {
    this.rootView = rootView;
    this.bottomTabBar = bottomTabBar;
    this.daysLeftTextview1 = daysLeftTextview1;
    this.daysLeftTextview2 = daysLeftTextview2;
    this.endedTournamentText = endedTournamentText;
    this.fragmentDashboardIncludedLayoutPt = fragmentDashboardIncludedLayoutPt;
    this.fragmentDashboardIncludedOl = fragmentDashboardIncludedOl;
    this.fragmentDashboardMedalsInfo = fragmentDashboardMedalsInfo;
    this.fragmentDashboardRecyclerview = fragmentDashboardRecyclerview;
    this.fragmentDashboardWeekNo = fragmentDashboardWeekNo;
    this.fragmentDashboardYear = fragmentDashboardYear;
    this.globalTabItem = globalTabItem;
    this.includedParticipationLayout = includedParticipationLayout;
    this.lastUpdateText = lastUpdateText;
    this.lastupdatetext1 = lastupdatetext1;
    this.leagueLayoutIncl = leagueLayoutIncl;
    this.mainTournamentLayout = mainTournamentLayout;
    this.noInternet = noInternet;
    this.offlineStatus = offlineStatus;
    this.operatorIcon = operatorIcon;
    this.pointAndGlobalTabItem = pointAndGlobalTabItem;
    this.tempIdForPosition122 = tempIdForPosition122;
    this.tempIdForPositioning = tempIdForPositioning;
    this.textYouare = textYouare;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ScrollView root receives no container layout parameters and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only shapes layout parameters, and addView below runs only
    // for attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in the order of the field names, so the error reports the earliest missing
    // one: if no_internet and offline_status are both absent, the message names no_internet.
    missingId: {
      id = R.id.bottom_tab_bar;
      // Included layouts are fetched as plain View, so no type is enforced at this step, and the
      // check covers only presence.
      View bottomTabBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabBar == null) {
        break missingId;
      }
      // This runs before the later ids are checked, so a failure further down throws away bindings
      // already built; anything thrown by this nested bind escapes directly, because it is not a
      // break out of missingId.
      LayoutBottomTabBarBinding binding_bottomTabBar = LayoutBottomTabBarBinding.bind(bottomTabBar);

      id = R.id.days_left_textview1;
      TextView daysLeftTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftTextview1 == null) {
        break missingId;
      }

      id = R.id.days_left_textview2;
      TextView daysLeftTextview2 = ViewBindings.findChildViewById(rootView, id);
      if (daysLeftTextview2 == null) {
        break missingId;
      }

      id = R.id.ended_tournament_text;
      TextView endedTournamentText = ViewBindings.findChildViewById(rootView, id);
      if (endedTournamentText == null) {
        break missingId;
      }

      // This id is spelled in camel case while most others use underscores; the lookup uses
      // whatever name the layout declares.
      id = R.id.fragmentDashboardIncludedLayoutPt;
      View fragmentDashboardIncludedLayoutPt = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardIncludedLayoutPt == null) {
        break missingId;
      }
      LayoutNumberOfRacesBinding binding_fragmentDashboardIncludedLayoutPt = LayoutNumberOfRacesBinding.bind(fragmentDashboardIncludedLayoutPt);

      id = R.id.fragment_dashboard_included_ol;
      View fragmentDashboardIncludedOl = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardIncludedOl == null) {
        break missingId;
      }
      LayoutOfflineRacesBinding binding_fragmentDashboardIncludedOl = LayoutOfflineRacesBinding.bind(fragmentDashboardIncludedOl);

      id = R.id.fragment_dashboard_medals_info;
      View fragmentDashboardMedalsInfo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardMedalsInfo == null) {
        break missingId;
      }
      LayoutMedalsInfoBinding binding_fragmentDashboardMedalsInfo = LayoutMedalsInfoBinding.bind(fragmentDashboardMedalsInfo);

      id = R.id.fragment_dashboard_recyclerview;
      // For typed lookups like this one, findChildViewById's generic return is cast on assignment,
      // so a view with this id but another class throws ClassCastException instead of breaking.
      RecyclerView fragmentDashboardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_dashboard_week_no;
      TextView fragmentDashboardWeekNo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardWeekNo == null) {
        break missingId;
      }

      id = R.id.fragment_dashboard_year;
      TextView fragmentDashboardYear = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDashboardYear == null) {
        break missingId;
      }

      id = R.id.global_tab_item;
      ImageView globalTabItem = ViewBindings.findChildViewById(rootView, id);
      if (globalTabItem == null) {
        break missingId;
      }

      id = R.id.included_participation_layout;
      View includedParticipationLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedParticipationLayout == null) {
        break missingId;
      }
      LayoutYouAreBinding binding_includedParticipationLayout = LayoutYouAreBinding.bind(includedParticipationLayout);

      id = R.id.last_update_text;
      TextView lastUpdateText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateText == null) {
        break missingId;
      }

      id = R.id.lastupdatetext1;
      TextView lastupdatetext1 = ViewBindings.findChildViewById(rootView, id);
      if (lastupdatetext1 == null) {
        break missingId;
      }

      // leagueLayoutIncl is looked up after lastupdatetext1 and before main_tournament_layout,
      // which keeps the alphabetical order of the field names.
      id = R.id.leagueLayoutIncl;
      View leagueLayoutIncl = ViewBindings.findChildViewById(rootView, id);
      if (leagueLayoutIncl == null) {
        break missingId;
      }
      LayoutLeagueTableBinding binding_leagueLayoutIncl = LayoutLeagueTableBinding.bind(leagueLayoutIncl);

      id = R.id.main_tournament_layout;
      ConstraintLayout mainTournamentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTournamentLayout == null) {
        break missingId;
      }

      id = R.id.no_internet;
      View noInternet = ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      LayoutNoInternetBinding binding_noInternet = LayoutNoInternetBinding.bind(noInternet);

      id = R.id.offline_status;
      LinearLayout offlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (offlineStatus == null) {
        break missingId;
      }

      id = R.id.operator_icon;
      ImageView operatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (operatorIcon == null) {
        break missingId;
      }

      id = R.id.point_and_global_tab_item;
      TextView pointAndGlobalTabItem = ViewBindings.findChildViewById(rootView, id);
      if (pointAndGlobalTabItem == null) {
        break missingId;
      }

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

      id = R.id.text_youare;
      TextView textYouare = ViewBindings.findChildViewById(rootView, id);
      if (textYouare == null) {
        break missingId;
      }

      // This is reached only after all 23 lookups succeed; the cast to ScrollView comes last, so a
      // wrong root type with every child present fails here with ClassCastException.
      return new FragmentDashboardBinding((ScrollView) rootView, binding_bottomTabBar,
          daysLeftTextview1, daysLeftTextview2, endedTournamentText,
          binding_fragmentDashboardIncludedLayoutPt, binding_fragmentDashboardIncludedOl,
          binding_fragmentDashboardMedalsInfo, fragmentDashboardRecyclerview,
          fragmentDashboardWeekNo, fragmentDashboardYear, globalTabItem,
          binding_includedParticipationLayout, lastUpdateText, lastupdatetext1,
          binding_leagueLayoutIncl, mainTournamentLayout, binding_noInternet, offlineStatus,
          operatorIcon, pointAndGlobalTabItem, tempIdForPosition122, tempIdForPositioning,
          textYouare);
    }
    // Only the break path reaches here; getResourceName turns the stored int into text such as
    // package:id/text_youare for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
