/*
 * Shows a weekly racing tournament home screen: the user's standing in three contests (speed,
 * points, countries), a yearly league table, a per-country section, and a start button that
 * launches the game. Data arrives from TournamentHomeViewModel as LiveData events observed in
 * attachedViewModel. A new StartModelClass event stores the model in startModelClass and
 * archivedYearLeagueTableModel, then runs initView, computes userCountryTrophies, starts the car
 * animation and fills the lists, so most other methods need those fields set first. The top tab
 * bar changes on user taps and also as an animated car crosses it. On resume, a stored game result
 * is packed into a TournamentResultModel for the result screen; otherwise the ViewModel's onResume
 * runs.
 */
package com.dratania.stdlib.Tournament.ui.tournament_home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.dratania.Models.User;
import com.dratania.racing.GameActivity;
import com.dratania.stdlib.Account.AccountViewModel;
import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.TournamentResultTab;
import com.dratania.stdlib.Tournament.adapter.ContestGlobalAdapter;
import com.dratania.stdlib.Tournament.adapter.ContestPointAdapter;
import com.dratania.stdlib.Tournament.adapter.ContestSpeedAdapter;
import com.dratania.stdlib.Tournament.adapter.LeagueCountryAdapter;
import com.dratania.stdlib.Tournament.adapter.LeaguePointsAdapter;
import com.dratania.stdlib.Tournament.adapter.LeagueSpeedAdapter;
import com.dratania.stdlib.Tournament.dialog.TournamentInfoDialog;
import com.dratania.stdlib.Tournament.dialog.UpdateDialog;
import com.dratania.stdlib.Tournament.model.StartModelClass;
import com.dratania.stdlib.Tournament.model.TournamentResultModel;
import com.dratania.stdlib.Tournament.model.archived.PointsTrophyCountry;
import com.dratania.stdlib.Tournament.model.archived.PointsTrophyModel;
import com.dratania.stdlib.Tournament.model.archived.SpeedMedalsModel;
import com.dratania.stdlib.Tournament.model.archived.SpeedTrophyCountry;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.ArchivedYearLeagueTableModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.CountriesTrophiesModel;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.AllCountries;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Points;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.Top99Times;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryPoint;
import com.dratania.stdlib.Tournament.model.ogt_s_last_update.TopCountryTimes;
import com.dratania.stdlib.Tournament.model.temp.Races;
import com.dratania.stdlib.Tournament.ui.BaseFragment;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stdlib.databinding.FragmentTournamentHomeBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import kotlin.Triple;

import timber.log.Timber;

/**
 * Extends BaseFragment, from which it inherits isAttachedToActivity and showHideProgress, both
 * used below.
 */
public class TournamentHomeFragment extends BaseFragment {
  /**
   * Obtained through ViewModelProvider with this fragment as owner, so the same instance is
   * returned across view recreation within the fragment's lifetime.
   */
  private TournamentHomeViewModel tournamentHomeViewModel;
  /**
   * Created in animateCarOnMainView and cancelled in hideAllCars and onPause; it stays null until
   * the first data event, which is why both cancel sites check for null.
   */
  private ObjectAnimator objectAnimator;
  /**
   * Animation duration in milliseconds: 15000 ms, or 15 seconds, for the car to travel from its
   * start to 85% of the tab bar's width.
   */
  private final int TIME_TO_COVER_TOTAL_DISTANCE = 15000;
  private FragmentTournamentHomeBinding binding;
  /**
   * Null until the first newData event, yet most methods read it without a null check, so they may
   * only run after that event has arrived.
   */
  private StartModelClass startModelClass;
  /**
   * Taken from startModelClass on each data event; it is the source for all three league table
   * adapters.
   */
  private ArchivedYearLeagueTableModel archivedYearLeagueTableModel;
  /**
   * The entries of the league table's country trophy list whose country ID string equals the
   * current user's country ID; the global tab reads gold, silver and bronze from the first match.
   */
  private List<CountriesTrophiesModel> userCountryTrophies;
  /**
   * Kept as a field so the dialog's own result callback can dismiss it.
   */
  private TournamentInfoDialog tournamentInfoDialog = null;
  /**
   * Set true in onResume and false in onPause; the animation's update listener does no tab
   * switching while it is false.
   */
  private boolean isFragmentInForeGround = true;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           ViewGroup container, Bundle savedInstanceState) {

    // The ViewModel must exist before attachedViewModel subscribes to its LiveData further down.
    tournamentHomeViewModel =
        new ViewModelProvider(this).get(TournamentHomeViewModel.class);

    binding = FragmentTournamentHomeBinding.inflate(inflater, container,
        false);
    View root = binding.getRoot();

    // Taps on the three top tabs pass true, so the moving car is stopped and replaced by that
    // tab's static car; the animation path passes false and leaves the cars alone.
    binding.bottomTabBar.globalLayout.setOnClickListener(view -> onGlobalClick(true));

    binding.bottomTabBar.pointLayout.setOnClickListener(view -> pointClick(true));

    binding.bottomTabBar.speedLayout.setOnClickListener(view -> speedClick(true));

    binding.backwardButton.setOnClickListener(view -> {
      // Leaves the screen through the activity's normal back handling.
      requireActivity().onBackPressed();
    });

    // Tournament started at false to do not allow user to play tournament before it is initialized and values updated
    binding.startTournament.setEnabled(false);

    // Opens the archived screen with the archived model serialized under the key
    // "ConstArchivedModelClass"; this dereferences startModelClass, so a tap before the first data
    // event has no model to send.
    binding.fragmentDashboardIncludedLayoutPt.yourPreviousTournament.setOnClickListener(view -> {
      Bundle bundle = new Bundle();
      bundle.putSerializable("ConstArchivedModelClass",
          startModelClass.getArchivedModel());
      NavController navController = Navigation.findNavController(view);
      navController.navigate(R.id.action_tournamentFragment_to_archivedFragment,
          bundle);
    });

    // Registered after binding is assigned, because every observer callback writes into binding
    // views; all observers use the view lifecycle owner, so they stop when the view is destroyed.
    attachedViewModel();

    // Sets the ViewModel's tempCustomUpdateLoopTrigger flag and confirms with a short toast.
    binding.tempUpdateLoop.setOnClickListener(view -> {
      tournamentHomeViewModel.tempCustomUpdateLoopTrigger = true;
      Toast.makeText(requireContext(), "CustomUpdateLoopTriggered", Toast.LENGTH_SHORT).show();
    });

    binding.tempTournamentTo3.setOnClickListener(view -> tournamentHomeViewModel.resetTournament());

    // Builds the rank message for the current user's country in the CountryPoint result tab, shows
    // it in the message view, then shares the root view with a fixed caption through UTILS.share.
    binding.tempTournamentTo4.setOnClickListener(view -> {
      String msg = UTILS.getInstance().getMessage(requireContext(),
          Constants.T_CURRENT_USER_COUNTRY_ID(),
          "currentUserRankText", TournamentResultTab.CountryPoint);
      binding.message.setText(msg);
      UTILS.getInstance().share(getActivity(), binding.getRoot(),
          "The Whatsapp SHared Msg", true);

    });

    // Increments the current user's race count for today in Constants and confirms with a toast.
    binding.tempTournamentTo5.setOnClickListener(view -> {
      Constants.updateT_CURRENT_USER_TODAY_RACES();
      Toast.makeText(requireContext(), "Race number increase successfully", Toast.LENGTH_SHORT).show();
    });

    return root;
  }


  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Clearing here discards a stored game result whenever the view is created, so only a result
    // written while this view exists, such as after GameActivity returns, reaches the navigation
    // branch in onResume.
    CommonKeyValueStore.clearTournamentGameResult();
    // Posted so it runs after layout, when getLocationInWindow reports real coordinates; the
    // scroll view then scrolls to the vertical position of racesRemaining.
    binding.scrollView.post(() -> {
      int[] location = new int[2];
      binding.racesRemaining.getLocationInWindow(location);
      binding.scrollView.smoothScrollTo(0, location[1]);
    });
  }

  /**
   * Fills the shared top-contest list with the top 99 points entries and the current user ID; the
   * false flag is the one country-section variants pass as true.
   */
  private void setUpPointRecyclerView() {
    RecyclerView recyclerView = binding.fragmentDashboardRecyclerview;
    ContestPointAdapter contestPointAdapter =
        new ContestPointAdapter(
            startModelClass.getSharedLastUpdateModel().getTop99Points(),
            Constants.T_CURRENT_USER_ID, false
        );
    // All three top-tab setups reuse the same RecyclerView, so each call swaps in a new adapter
    // and a new three-column grid, and the last tab selected decides what is shown.
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    recyclerView.setAdapter(contestPointAdapter);
  }

  /**
   * Same as the points setup but fed with the top 99 times list.
   */
  private void setUpSpeedRecyclerView() {
    RecyclerView recyclerView = binding.fragmentDashboardRecyclerview;
    ContestSpeedAdapter contestSpeedAdapter =
        new ContestSpeedAdapter(
            startModelClass.getSharedLastUpdateModel().getTop99Times(),
            Constants.T_CURRENT_USER_ID, false
        );
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    recyclerView.setAdapter(contestSpeedAdapter);
  }

  /**
   * Global variant: shows every country's entry and is keyed by the current user's country ID
   * instead of the user ID.
   */
  private void setUpGlobalRecyclerView() {
    RecyclerView recyclerView = binding.fragmentDashboardRecyclerview;
    ContestGlobalAdapter contestGlobalAdapter =
        new ContestGlobalAdapter(
            startModelClass.getSharedLastUpdateModel().getAllCountries(),
            Constants.T_CURRENT_USER_COUNTRY_ID()
        );
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    recyclerView.setAdapter(contestGlobalAdapter);
  }


  private void attachedViewModel() {


    // Each event-style observer checks hasBeenHandled and then takes getContentIfNotHandled, so a
    // value is applied only once even if the observer is attached again after the view is
    // recreated.
    tournamentHomeViewModel.getNumberOfRights().observe(getViewLifecycleOwner(), longEvent -> {
      if (Objects.isNull(longEvent) || longEvent.hasBeenHandled())
        return;

      Long totalRight = longEvent.getContentIfNotHandled();

      if (totalRight != null) {
        binding.fragmentTournamentHomeRightsLayout.title.setText(getString(R.string.total_right_answer));
        binding.fragmentTournamentHomeRightsLayout.racesNumber.setText(String.format("%d", totalRight));
      }

    });


    // Shows the user's total points, formatted as a decimal number, and hides the whole card when
    // the total is zero.
    tournamentHomeViewModel.getUserTotalPoints().observe(getViewLifecycleOwner(), userTotalPointsEvent -> {

      if (Objects.isNull(userTotalPointsEvent) || userTotalPointsEvent.hasBeenHandled())
        return;

      Long userTotalPoints = userTotalPointsEvent.getContentIfNotHandled();

      if (Objects.nonNull(userTotalPoints)) {
        binding.userTotalPoints.title.setText(getString(R.string.user_total_points));
        binding.userTotalPoints.racesNumber.setText(String.format("%d", userTotalPoints));

        // For example a total of 0 hides the card, while 125 shows it with the text "125".
        if (userTotalPoints == 0) {
          binding.userTotalPoints.getRoot().setVisibility(View.GONE);
        } else {
          binding.userTotalPoints.getRoot().setVisibility(View.VISIBLE);
        }
      }

    });


    // Toasts whatever the save result is, prefixed with "Result: ".
    tournamentHomeViewModel.getSavedSuccess().observe(getViewLifecycleOwner(), result -> Toast.makeText(requireContext(), "Result: " +
        result, Toast.LENGTH_SHORT).show());

    // Only logs the pair's string when its boolean is true; nothing on screen changes.
    tournamentHomeViewModel.getUserData().observe(getViewLifecycleOwner(), booleanStringPair -> {
      if (booleanStringPair.first) {
        Timber.e("GettingUserData => %s", booleanStringPair.second);
      }
    });

    tournamentHomeViewModel.getArchivedData().observe(getViewLifecycleOwner(), archiveModel -> {
    });


    tournamentHomeViewModel.getCountrySwitchedData().observe(getViewLifecycleOwner(),
        points99AndTimes -> {
          if (points99AndTimes != null) {
            // Consumes the event; the content itself is not displayed here.
            Pair<ArrayList<Top99Points>,
                ArrayList<Top99Times>> point99AndTimesContent =
                points99AndTimes.getContentIfNotHandled();
          }
        });

    // Boolean.TRUE.equals turns null content, as returned for an already handled event, into
    // false, so such an event hides the progress instead of showing it.
    tournamentHomeViewModel.getShowProgressDialog().observe(getViewLifecycleOwner(),
        booleanEvent -> {
          if (booleanEvent != null) {
            showHideProgress(Boolean.TRUE.equals(booleanEvent.getContentIfNotHandled()));
          }
        });

    // The content is a string array read at indexes 0, 1 and 2: the first goes to one text view,
    // the other two joined by a space go to the next, so {"A","B","C"} shows "A" and "B C".
    tournamentHomeViewModel.getDayTimeLeft().observe(getViewLifecycleOwner(), result -> {

      if (Objects.isNull(result) || result.hasBeenHandled())
        return;

      String[] timeRemaining = result.getContentIfNotHandled();

      if (timeRemaining != null) {
        // An array shorter than three throws inside this block and is caught, which can leave the
        // first text updated and the second unchanged.
        try {

          binding.daysLeftTextview1.setText(timeRemaining[0]);
          binding.daysLeftTextview2.setText(timeRemaining[1] + " " + timeRemaining[2]);

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    // Shows the ViewModel's next expected update text, unchanged, in the status view.
    tournamentHomeViewModel.getNextExpectedUpdate().observe(getViewLifecycleOwner(), result -> {
      if (result != null && !result.hasBeenHandled()) {
        String nextExpectedDate = result.getContentIfNotHandled();
        binding.tvNextUpdateStatus.setText(nextExpectedDate);
      }
    });

    // Main data path: each new StartModelClass replaces the stored model and league table before
    // any view setup reads them.
    tournamentHomeViewModel.getNewDataForStartModelClassToReflect()
        .observe(getViewLifecycleOwner(), newDataEvent -> {
          if (newDataEvent != null && !newDataEvent.hasBeenHandled()) {
            StartModelClass newData = newDataEvent.getContentIfNotHandled();
            Timber.e("newDataEvent => newDataReflected");
            startModelClass = newData;
            archivedYearLeagueTableModel = newData.getArchivedYearLeagueTableModel();
            // View work is skipped when the fragment is not attached to its activity, but the new
            // model is still kept in the fields above.
            if (isAttachedToActivity()) {

              // When the model's minimum supported version exceeds 312, only the update dialog is
              // shown and the rest of the screen setup is skipped.
              int minSupportedVersion = startModelClass.getSharedLastUpdateModel().getMinimumSupportedVersion();
              Timber.e("minimumSupportedVersion => minimumSupportedVersion:" + minSupportedVersion + ", VERSION_CODE:312");
              if (minSupportedVersion > 312) {
                checkUpdateAvailable();
              } else {
                // initView runs first because it fills the league, country and ranking sections
                // that the steps after it build on.
                initView();

                // Computed before the animation starts and before the global tab can be selected,
                // since onGlobalClick calls size() on this list; the ID is compared as a string,
                // so a country ID 44 matches only the text "44".
                userCountryTrophies = startModelClass.getArchivedYearLeagueTableModel().getCountriesTrophiesModelList()
                    .stream()
                    .filter(countriesTrophiesModel -> {
                      return countriesTrophiesModel.getCountryID().equals(Integer.toString(Constants.T_CURRENT_USER_COUNTRY_ID()));
                    }).collect(Collectors.toList());

                // animateCarOnMainView only posts its work, so the animation starts after this
                // block; the points list set up next is therefore what shows until the first
                // animation frame switches tabs.
                animateCarOnMainView();
                setUpPointRecyclerView();
                // An invisible moving car means a top tab was tapped earlier; on refresh the
                // global tab is clicked again, and because that click hides the car, the newly
                // posted animation runs without switching tabs.
                if (binding.bottomTabBar.movingCar.getVisibility() == View.INVISIBLE) {
                  binding.bottomTabBar.globalLayout.performClick();
                }
              }

            }
          }
        });

    // Shows any one-off message from the ViewModel as a short toast.
    tournamentHomeViewModel.getToast().observe(getViewLifecycleOwner(), event -> {
      if (event != null && !event.hasBeenHandled()) {
        String msg = event.getContentIfNotHandled();
        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
      }
    });

    // The triple carries a waiting flag, a readable time until the next race is allowed, and the
    // races-remaining text.
    tournamentHomeViewModel.getTournamentStartButton().observe(getViewLifecycleOwner(),
        triple1Event -> {
          if (triple1Event != null && !triple1Event.hasBeenHandled()) {
            Triple<Boolean, String, String> triple1 = triple1Event.getContentIfNotHandled();
            boolean timeLeft = triple1.getFirst();
            String timeLeftReadable = triple1.getSecond();
            String racesRemaining = triple1.getThird();

            // While waiting, the button is disabled, faded to 40% opacity and shows the
            // come-back-in text with the time; otherwise it is enabled at full opacity and shows
            // the start text.
            if (timeLeft) {
              UTILS.updateBackgroundColor(binding.startTournament, R.color.ic_purple_bg);
              binding.startTournament.setTextColor(ContextCompat.getColor(requireContext(),
                  R.color.tc_light_pink));
              binding.startTournament.setEnabled(false);
              binding.startTournament.setAlpha(0.4f);
              binding.startTournament.setText(String.format(getString(R.string.come_back_in),
                  timeLeftReadable));
              binding.startTournament.setTextSize(33.0f);
              binding.startTournament.setGravity(Gravity.CENTER);
              binding.racesRemaining.setTextColor(ContextCompat.getColor(requireContext(),
                  R.color.textview_pink));
            } else {
              UTILS.updateBackgroundColor(binding.startTournament, R.color.green_blue);
              binding.startTournament.setTextColor(ContextCompat.getColor(requireContext(),
                  R.color.turquoise_pearl));
              binding.startTournament.setAlpha(1.0f);
              binding.startTournament.setEnabled(true);
              binding.startTournament.setText(R.string.start);
              binding.startTournament.setTextSize(50.0f);
              binding.startTournament.setGravity(Gravity.CENTER);
              binding.racesRemaining.setTextColor(ContextCompat.getColor(requireContext(),
                  R.color.tc_30_aqua));
            }
            // The races-remaining text is set in both branches; only its colour depends on the
            // waiting flag.
            binding.racesRemaining.setText(racesRemaining);
          }
        });

    // Loading state from the endpoint drives the progress indicator through onEnpointStateUpdated.
    tournamentHomeViewModel.getEndpointState().observe(getViewLifecycleOwner(),
        this::onEnpointStateUpdated);


  }

  /**
   * Marked not cancelable so the user cannot dismiss the update dialog with back or an outside
   * touch.
   */
  private void checkUpdateAvailable() {
    UpdateDialog dia = new UpdateDialog();
    dia.setCancelable(false);
    dia.show(getChildFragmentManager(), "updateAppDialog");
  }

  /**
   * Builds the main tournament view from startModelClass; it returns at once when no model has
   * arrived yet.
   */
  private void initView() {
    if (startModelClass == null) return;

    binding.mainTournamentLayout.setVisibility(View.VISIBLE);

    if (requireContext() != null)
      binding.operatorIcon.setImageDrawable(UTILS.getInstance()
          .getOpTypeDrawable(startModelClass.getSharedLastUpdateModel().getOpType(),
              requireContext()));

    // The tournament counts as ended only when the actual time is strictly after the end time, so
    // equal times still show the days-left texts.
    if (startModelClass.getActualTime() > startModelClass.getTournamentEndTime()) {
      binding.endedTournamentText.setVisibility(View.VISIBLE);
      binding.daysLeftTextview1.setVisibility(View.INVISIBLE);
      binding.daysLeftTextview2.setVisibility(View.INVISIBLE);
    } else {
      binding.endedTournamentText.setVisibility(View.INVISIBLE);
      binding.daysLeftTextview1.setVisibility(View.VISIBLE);
      binding.daysLeftTextview2.setVisibility(View.VISIBLE);
    }

    tournamentHomeViewModel.manageTournamentTime();

    String lastUpdate = getString(R.string.last_update) + " " + startModelClass.getLastUpdate();
    binding.lastUpdateText.setText(lastUpdate);

    // Shows how many past races the archived model holds, as a plain number.
    String previousRacses =
        startModelClass.getArchivedModel().getPastRacesIterativeModel().size() + "";
    binding.fragmentDashboardIncludedLayoutPt.racesNumber.setText(previousRacses);

    // ---------Ranking----------
    manageSelectionOfTAB(true, false, false);

    // League tab listeners are set here rather than in onCreateView because the league handlers
    // read archivedYearLeagueTableModel, which exists only after data arrives.
    binding.leagueLayoutIncl.bottomTabBar.speedLayout.setOnClickListener(view -> leagueSpeedClick(true));

    binding.leagueLayoutIncl.bottomTabBar.pointLayout.setOnClickListener(view -> leaguePointClick(true));

    binding.leagueLayoutIncl.bottomTabBar.globalLayout.setOnClickListener(view -> leagueOnGlobalClick(true));
    // The header is the league table label with the tournament year on a second line.
    binding.leagueLayoutIncl.layoutLeagueTableHeader.setText(getString(R.string.league_table) +
        "\n" + startModelClass.getYear());

    // Before launching GameActivity with isFromTournament set, the current op type is stored as
    // the racing section and the model's level as the racing level in CommonKeyValueStore; the log
    // line prints the stored tournament speed and track distance.
    binding.startTournament.setOnClickListener(v -> {
      Log.d("DBG_", "initView: " + CommonKeyValueStore.getTournamentSpeed() + " -- " +
          CommonKeyValueStore.getTournamentTrackDistance());
      CommonKeyValueStore.saveRacingSectionNo(startModelClass.getSharedLastUpdateModel().getOpType());
      CommonKeyValueStore.saveRacingLevelNo(startModelClass.getSharedLastUpdateModel().getLevel());

      Intent intent1 = new Intent(getActivity(),
          GameActivity.class
      );

      intent1.putExtra("isFromTournament", true);
      startActivity(intent1);
    });

    // Selects the global league tab by default; performClick routes through the listener set
    // above, so it behaves as a user tap.
    binding.leagueLayoutIncl.bottomTabBar.globalLayout.performClick();

    // The per-country section is shown only when the stored tournament country is not -1, the
    // value the code uses for no country chosen.
    if (CommonKeyValueStore.getTcountry() != -1) {
      binding.fragmentTournamentHomeCountryLayout.root.setVisibility(View.VISIBLE);
    } else {
      binding.fragmentTournamentHomeCountryLayout.root.setVisibility(View.GONE);
    }

    binding.fragmentTournamentHomeCountryLayout.speedTabClicker.setOnClickListener(view -> countrySpeedClick());

    binding.fragmentTournamentHomeCountryLayout.pointTabClicker.setOnClickListener(view -> countryPointClick());

    // Selects the points tab of the country section by default, which fills its medals, ranking
    // and list.
    binding.fragmentTournamentHomeCountryLayout.pointTabClicker.performClick();

    // Opening the settings dialog first copies the stored tournament points into the temporary
    // points slot.
    binding.fragmentTournamentUserSettingHeaderLayout.setOnClickListener(view -> {
      CommonKeyValueStore.setTempTPoints(CommonKeyValueStore.getTpoint());

      // The dialog gets whether the country may still be changed (only before any race), the full
      // country list, current country standings and a callback invoked with the chosen name,
      // country, city and countries.
      tournamentInfoDialog = new TournamentInfoDialog(allowCountrySelection(), UTILS.getInstance().getCountryList(),
          startModelClass.getSharedLastUpdateModel().getAllCountries(), (tName,
                                                                          countryID,
                                                                          cityID,
                                                                          allCountries) -> {

        // The callback builds a User from the chosen values and, when a country was picked,
        // updates both flag images before passing the user to the ViewModel and dismissing the
        // dialog.
        User user = new User();
        user.setTname(tName);
        user.setTcountry(countryID);
        user.setTcity(cityID);

        if (countryID != -1) {
          // Here the country ID is used as a position in the country list, while other parts of
          // this screen look countries up with getCountryOfID.
          CountryItem country = UTILS.getInstance().getCountryList().get(countryID);
          Drawable countryDrawable = ContextCompat.getDrawable(requireActivity(),
              country.getFlagImage());
          binding.tournamentUserSelectedFlag.setImageDrawable(countryDrawable);
          binding.fragmentTournamentHomeCountryLayout.countryFlagHeader.setImageDrawable(countryDrawable);
        }

        tournamentHomeViewModel.updateUserTournamentInfo(user);

        Timber.e("TournamentInfo item:" + tName + ", cntrID:" + countryID + ", cityID:" + cityID);

        tournamentInfoDialog.dismiss();

      });


      tournamentInfoDialog.show(getChildFragmentManager(), "TournamentInfoDialog");

    });

    // Restores the saved tournament name and, when a country is stored, its flag image.
    binding.tournamentUserName.setText(CommonKeyValueStore.getTname());

    if (CommonKeyValueStore.getTcountry() != -1) {
      CountryItem country = UTILS.getInstance().getCountryList()
          .get(CommonKeyValueStore.getTcountry());
      Drawable countryDrawable = ContextCompat.getDrawable(requireActivity(),
          country.getFlagImage());
      binding.tournamentUserSelectedFlag.setImageDrawable(countryDrawable);
    }
  }

  /**
   * Selects the global league tab: all three league tabs drop to half opacity, global returns to
   * full, and the league list is rebuilt from the country table; cars change only for taps.
   */
  private void leagueOnGlobalClick(boolean isFromOnClick) {

    resetLeagueView();
    binding.leagueLayoutIncl.bottomTabBar.globalLayout.setAlpha(1.0f);
    setCountryRecyclerView();
    if (isFromOnClick) {
      hideLeagueAllCars();
      binding.leagueLayoutIncl.bottomTabBar.staticCarGlobal.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Points league tab: same sequence as the global tab but with the yearly points table and the
   * points static car.
   */
  private void leaguePointClick(boolean isFromOnClick) {

    resetLeagueView();
    binding.leagueLayoutIncl.bottomTabBar.pointLayout.setAlpha(1.0f);

    setPointsRecyclerView();
    if (isFromOnClick) {
      hideLeagueAllCars();
      binding.leagueLayoutIncl.bottomTabBar.staticCarPoint.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Speed league tab: same sequence but with the yearly time table and the speed static car.
   */
  private void leagueSpeedClick(boolean isFromOnClick) {
    resetLeagueView();
    binding.leagueLayoutIncl.bottomTabBar.speedLayout.setAlpha(1.0f);

    setSpeedRecyclerView();
    if (isFromOnClick) {
      hideLeagueAllCars();
      binding.leagueLayoutIncl.bottomTabBar.staticCarSpeed.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Picks the first selected flag in the order speed, point, country and returns the year, a space
   * and that tab's label; with no flag set the label is empty and the text ends in a space.
   */
  private String tabText(boolean isSpeedTabSelected,
                         boolean isPointTabSelected,
                         boolean isCountryTabSelected) {
    String selectedTabName =
            isSpeedTabSelected ? getString(R.string.speed_league_table) :
                    isPointTabSelected ? getString(R.string.point_league_table) :
                            isCountryTabSelected ? getString(R.string.country_league_table) : "";
    return startModelClass.getYear() + " " + selectedTabName;
  }

  /**
   * Rebuilds the ranking card for one top tab: week and year texts, the header, the user's 1-based
   * position, the score and the score caption.
   */
  private void manageSelectionOfTAB(boolean isSpeedTabSelected,
                                    boolean isPointTabSelected, boolean isCountryTabSelected) {
    // The no-internet view is made visible here and hidden again further down, so it ends hidden.
    binding.noInternet.noInternet.setVisibility(View.VISIBLE);
    binding.fragmentDashboardIncludedLayoutPt.yourPreviousTournament.setVisibility(View.VISIBLE);
    String week = getString(R.string.week) + " " + startModelClass.getWeekNo();
    binding.fragmentDashboardWeekNo.setText(week);
    String year = startModelClass.getYear() + "";
    binding.fragmentDashboardYear.setText(year);

    // ---------- TABs selection
    int position;

    String selectedTabText = tabText(isSpeedTabSelected, isPointTabSelected,
            isCountryTabSelected);
    binding.fragmentDashboardMedalsInfo.layoutMedalsSpeedLeagueTable.setText(selectedTabText);

    binding.mainTournamentLayout.setVisibility(View.VISIBLE);
    binding.noInternet.noInternet.setVisibility(View.GONE);
    binding.pointAndGlobalTabItem.setVisibility(View.GONE);
    binding.globalTabItem.setVisibility(View.GONE);
    binding.includedParticipationLayout.yourBestLayout.setVisibility(View.INVISIBLE);

    // For the speed and points tabs the total shown is the size of topTimes; the country tab
    // replaces it with the number of countries.
    long totalRacers = startModelClass.getSharedLastUpdateModel().getTopTimes().size();
    Races races = getUserLastRace();
    long currentBestTime = startModelClass.getUserData().getCurrentBestTime();
    long totalPoints = 0;
    // The best time decides for all three tabs whether the user has taken part, so a user without
    // a timed race sees the join message on every tab.
    boolean shouldDisplayYourBestTime = currentBestTime != 0;

    binding.includedParticipationLayout.totalRacers.setText(totalRacers + "");

    // The user's country name, or an empty string when no country is set; the country tab clears
    // this label before its own branch sets it.
    String sb = Constants.T_CURRENT_USER_COUNTRY_ID() !=
            -1 ? UTILS.getInstance().getCountryOfID(Constants.T_CURRENT_USER_COUNTRY_ID()).getCountryName() : "";

    if (isCountryTabSelected) {
      binding.textYouAre.setText("");
    } else {
      binding.textYouAre.setText(sb);
    }


    if (isSpeedTabSelected) {
      binding.includedParticipationLayout. yourBestLayoutTitle.setText(getString(R.string.racers_worldwide));

      if (shouldDisplayYourBestTime) {


        if (startModelClass.isTournamentEnded()) {
          binding.textYouAre.setText(R.string.final_ranking);
        }

        // Position is the index of the best time in topTimes plus one; for topTimes [41000, 42500,
        // 43000] and a best time of 42500 the card shows "2", and a time missing from the list
        // shows "0".
        position = startModelClass.getSharedLastUpdateModel().getTopTimes().indexOf(currentBestTime);
        binding.includedParticipationLayout.upTextView.setText(++position + "");
        binding.includedParticipationLayout.upTextView.setTextSize(50);

        binding.includedParticipationLayout.yourRaceScore.setText(UTILS.getInstance().convertMilliToMinSecMilli(currentBestTime) + "");
        binding.includedParticipationLayout.yourBestLayout.setVisibility(View.VISIBLE);

        binding.includedParticipationLayout.yourRaceTypeText.setText(R.string.your_best_time);

      } else {
        binding.includedParticipationLayout.upTextView.setTextSize(35);
        binding.includedParticipationLayout.upTextView.setText(R.string.join_our_weekly_speed_contest);
      }
    } else if (isPointTabSelected) {

      binding.includedParticipationLayout.yourBestLayoutTitle.setText(getString(R.string.racers_worldwide));
      if (shouldDisplayYourBestTime) {
        if (startModelClass.isTournamentEnded()) {
          binding.textYouAre.setText(R.string.final_weekly_points);
        }

        // Points come from the user's last race, or zero when there is none, through
        // getUserLastRace.
        totalPoints = races.getTotalPoints();

        // First guess at the rank: the first index of the user's points in topPoints, so equal
        // scores share the earliest position.
        position = startModelClass.getSharedLastUpdateModel().getTopPoints().indexOf(totalPoints);

        List<Top99Points> displayedPoint = new ArrayList<>();

        displayedPoint = startModelClass.getSharedLastUpdateModel().getTop99Points().stream().filter(new Predicate<Top99Points>() {
          @Override
          public boolean test(Top99Points top99Points) {
            return Objects.equals(top99Points.getUid(),
                Constants.T_CURRENT_USER_ID);
          }
        }).collect(Collectors.toList());

        // When the user appears in the top 99 points list, matched by user ID, that index replaces
        // the guess; at index 4 the card shows "5".
        if (!displayedPoint.isEmpty()) {
          position =
              startModelClass.getSharedLastUpdateModel().getTop99Points().indexOf(displayedPoint.get(0));
        }

        binding.includedParticipationLayout.upTextView.setText(++position + "");
        binding.includedParticipationLayout.upTextView.setTextSize(50);

        binding.includedParticipationLayout.yourRaceScore.setText(totalPoints + "");
        binding.includedParticipationLayout.yourBestLayout.setVisibility(View.VISIBLE);
        binding.includedParticipationLayout.yourRaceTypeText.setText(R.string.your_total_points);

      } else {
        binding.includedParticipationLayout.upTextView.setTextSize(35);
        binding.includedParticipationLayout.upTextView.setText(R.string.join_our_weekly_point_contest);
      }

    } else if (isCountryTabSelected) {
      binding.includedParticipationLayout. yourBestLayoutTitle.setText(getString(R.string.racers_countries));
      // On the country tab the total counts participating countries rather than racers.
      totalRacers = startModelClass.getSharedLastUpdateModel().getAllCountries().size();
      binding.includedParticipationLayout.totalRacers.setText(totalRacers + "");
      if (shouldDisplayYourBestTime) {
        if (startModelClass.isTournamentEnded()) {
          binding.textYouAre.setText(R.string.final_weekly_points);
        } else {
          binding.textYouAre.setText(sb);
        }
        // Country points come from the entry whose ID matches the country of the user's last race,
        // and stay zero when the country is not listed.
        totalPoints = 0;
        long userCountryID = races.getCountryID();

        List<AllCountries> displayedPointList = new ArrayList<>();

        displayedPointList = startModelClass.getSharedLastUpdateModel().getAllCountries().stream().filter(new Predicate<AllCountries>() {
          @Override
          public boolean test(AllCountries allCountries) {
            return allCountries.getCountryID() == userCountryID;
          }
        }).collect(Collectors.toList());

        if (!displayedPointList.isEmpty()) {
          totalPoints = displayedPointList.get(0).getCountryRacePoint().getRacePoints();
        }

        // Last index of the user's country in the list, -1 when absent
        position = -1;
        int index = 0;

        for (AllCountries countries : startModelClass.getSharedLastUpdateModel().getAllCountries()) {
          if (countries.getCountryID() == userCountryID)
            position = index;
          index++;
        }

        // Country IDs [10, 20, 30] with the user in 20 give position 1 and the text "2"; a missing
        // country gives "0".
        binding.includedParticipationLayout.upTextView.setText(++position + "");
        binding.includedParticipationLayout.upTextView.setTextSize(50);

        binding.includedParticipationLayout.yourRaceScore.setText(totalPoints + "");
        binding.includedParticipationLayout.yourBestLayout.setVisibility(View.VISIBLE);
        binding.includedParticipationLayout.yourRaceTypeText.setText(R.string.your_country_total_points);

      } else {
        binding.includedParticipationLayout.upTextView.setTextSize(35);
        binding.includedParticipationLayout.upTextView.setText(R.string.join_our_weekly_countries_contest);
      }

    }
  }

  /**
   * Each list must hold at least three items, read as the gold, silver and bronze slots; icons and
   * counts change only while attached, and a non-null flag drawable is shown on all three slots,
   * otherwise they are hidden.
   */
  private void setSelectedTabsIconAndTrophiesCount(List<Integer> iconList,
                                                   List<Integer> trophyList,
                                                   @Nullable Integer flag) {
    if (isAttachedToActivity()) {

      binding.fragmentDashboardMedalsInfo.iconimg.setImageDrawable(ContextCompat.getDrawable(requireContext(),
          iconList.get(0)));
      binding.fragmentDashboardMedalsInfo.medalText.setText(String.format("%s",
          trophyList.get(0)));

      binding.fragmentDashboardMedalsInfo.iconimg1.setImageDrawable(ContextCompat.getDrawable(requireContext(),
          iconList.get(1)));
      binding.fragmentDashboardMedalsInfo.medalText1.setText(String.format("%s",
          trophyList.get(1)));

      binding.fragmentDashboardMedalsInfo.iconimg2.setImageDrawable(ContextCompat.getDrawable(requireContext(),
          iconList.get(2)));
      binding.fragmentDashboardMedalsInfo.medalText2.setText(String.format("%s",
          trophyList.get(2)));

    }

    if (flag != null) {
      binding.fragmentDashboardMedalsInfo.flagForMedal.setVisibility(View.VISIBLE);
      binding.fragmentDashboardMedalsInfo.flagForMedal1.setVisibility(View.VISIBLE);
      binding.fragmentDashboardMedalsInfo.flagForMedal2.setVisibility(View.VISIBLE);

      binding.fragmentDashboardMedalsInfo.flagForMedal.setImageDrawable(ContextCompat.getDrawable(requireContext(), flag));
      binding.fragmentDashboardMedalsInfo.flagForMedal1.setImageDrawable(ContextCompat.getDrawable(requireContext(), flag));
      binding.fragmentDashboardMedalsInfo.flagForMedal2.setImageDrawable(ContextCompat.getDrawable(requireContext(), flag));
    } else {
      binding.fragmentDashboardMedalsInfo.flagForMedal.setVisibility(View.GONE);
      binding.fragmentDashboardMedalsInfo.flagForMedal1.setVisibility(View.GONE);
      binding.fragmentDashboardMedalsInfo.flagForMedal2.setVisibility(View.GONE);
    }

  }

  /**
   * Drives the automatic tab rotation on the top bar: the car moves across 85% of the bar and
   * switches tabs as it passes set points.
   */
  void animateCarOnMainView() {
    // Posted because the bar's width is zero until it has been laid out.
    binding.bottomTabBar.bottomBar.post(() -> {
      float targetTranslation =
          binding.bottomTabBar.bottomBar.getWidth() * 0.85f;
      objectAnimator = ObjectAnimator.ofFloat(binding.bottomTabBar.movingCar,
          "translationX", targetTranslation);
      objectAnimator.setDuration(TIME_TO_COVER_TOTAL_DISTANCE);
      // Splits the path into three segments at 45% and 90% of the target; with a 1000 px bar the
      // target is 850, so values up to 382.5 select global, up to 765 points, then speed.
      float animationBreakPoint = 0.45f * targetTranslation;
      // Runs on every animation frame, so within a segment the same tab method, adapter setup
      // included, repeats each frame; it does nothing once the car is hidden by a tap or the
      // fragment is paused.
      objectAnimator.addUpdateListener(animation -> {
        if (binding.bottomTabBar.movingCar.getVisibility() == View.INVISIBLE
            || !isFragmentInForeGround) {
          return;
        }
        if ((float) animation.getAnimatedValue() <= animationBreakPoint) {
          onGlobalClick(false);
        } else if ((float) animation.getAnimatedValue() <= animationBreakPoint * 2) {
          pointClick(false);
        } else {
          speedClick(false);
        }
      });
      objectAnimator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
        }

      });
      objectAnimator.start();
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    isFragmentInForeGround = true;
    // A non-empty map means a finished game left its result in the store, so this resume turns it
    // into a result screen instead of a normal refresh.
    HashMap<String, String> hashMap = CommonKeyValueStore.getTournamentGameResult();
    Timber.e("newDataEvent => hashMap:" + hashMap.isEmpty());
    if (!hashMap.isEmpty()) {
      // Disabled so the start button cannot launch another game while navigation to the result
      // screen is pending.
      binding.startTournament.setEnabled(false);

      // The previous points total is the last race's total points, or zero when no races are
      // recorded.
      int totalRacesCompleted = startModelClass.getUserData().getRacesList() != null ?
              startModelClass.getUserData().getRacesList().size() : 0;
      long oldPoints = 0;
      if (totalRacesCompleted > 0) {
        oldPoints = startModelClass.getUserData().getRacesList()
                .get(totalRacesCompleted - 1).getTotalPoints();
      }

      // Readable time left from the current UTC time to the tournament end.
      long currentTimeMillis = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
      String currentTimeReadable =
              UTILS.getInstance().getTimeLeft(requireContext(),
                      currentTimeMillis, startModelClass.getTournamentEndTime());

      // Despite its name, this value comes from the user data's current best time, not from the
      // result map.
      long timeMillisFromHashMap = startModelClass.getUserData().getCurrentBestTime();
      Timber.e("newDataEvent  => Time => %s", timeMillisFromHashMap);
      Timber.e("newDataEvent => totalPoints => %s", oldPoints);
      // The map must hold numeric strings under "correct", "wrong",
      // "game_completion_time_milliseconds" and "game_start_time"; a missing key throws from
      // requireNonNull and a non-numeric value throws NumberFormatException.
      int crct = Integer.parseInt(Objects.requireNonNull(hashMap.get("correct")));
      int wrong = Integer.parseInt(Objects.requireNonNull(hashMap.get("wrong")));
      long completionTime =
              Long.parseLong(Objects.requireNonNull(hashMap.get("game_completion_time_milliseconds")));


      if (startModelClass.getSharedLastUpdateModel().getTop99CountryPoints().size() > 0) {
        Timber.e("newDataEvent => HOME OldPoints99 => %s", startModelClass.getSharedLastUpdateModel().getTop99CountryPoints().get(0).getTop99TimesSubModel().getTotalPoints());
      }

      // Each list is copied into a new ArrayList so the serialized model carries its own list
      // objects.
      TournamentResultModel model =
              new TournamentResultModel(crct,
                      wrong,
                      completionTime,
                      getString(R.string.week) + " " + startModelClass.getWeekNo(),
                      "" + startModelClass.getYear(), currentTimeReadable,
                      startModelClass.getSharedLastUpdateModel().getOpType(),
                      new ArrayList<>(startModelClass.getSharedLastUpdateModel().getTopTimes()),
                      timeMillisFromHashMap,
                      startModelClass.getSharedLastUpdateModel().getStartTime(),
                      oldPoints,
                      new ArrayList<>(startModelClass.getSharedLastUpdateModel().getAllCountries()),
                      Long.parseLong(Objects.requireNonNull(hashMap.get("game_start_time"))),
                      new ArrayList<>(startModelClass.getSharedLastUpdateModel().getTopCountryTimes()),
                      new ArrayList<>(startModelClass.getSharedLastUpdateModel().getTopCountryPoints()),
                      allowCountrySelection(),
                      new ArrayList<>(startModelClass.getSharedLastUpdateModel().getTop99CountryPoints()),
                      new ArrayList<>(startModelClass.getSharedLastUpdateModel().getTop99CountryTimes()),
                      startModelClass.getSharedLastUpdateModel().getLastUpdate(),
                      startModelClass.getSharedLastUpdateModel().getEndTime(),
                      startModelClass.getSharedLastUpdateModel().getUpdateInterval());

      // Cleared before navigating so a later resume of this screen takes the normal refresh branch
      // instead of opening the result screen again.
      CommonKeyValueStore.clearTournamentGameResult();
      Bundle bundle = new Bundle();
      bundle.putSerializable("ConstStartModelClass", model);
      NavController navController = Navigation.findNavController(requireView());
      navController.navigate(R.id.action_tournamentFragment_to_tournamentResultFragment,
              bundle);


    } else {
      // Without a pending game result the ViewModel handles the resume.
      tournamentHomeViewModel.onResume();
    }
  }

  /**
   * Country selection is allowed only before any race: true when the races list is null or empty,
   * false once it has entries.
   */
  private boolean allowCountrySelection() {
    if (startModelClass.getUserData().getRacesList() != null) {
      return startModelClass.getUserData().getRacesList().isEmpty();
    }
    return true;
  }

  /**
   * Cancels the animator before hiding the cars so no further frames switch the top tabs; the
   * caller then shows the one static car it needs.
   */
  private void hideAllCars() {
    if (objectAnimator != null) objectAnimator.cancel();
    binding.bottomTabBar.movingCar.setVisibility(View.INVISIBLE);
    binding.bottomTabBar.staticCarSpeed.setVisibility(View.INVISIBLE);
    binding.bottomTabBar.staticCarPoint.setVisibility(View.INVISIBLE);
    binding.bottomTabBar.staticCarGlobal.setVisibility(View.INVISIBLE);
  }

  /**
   * Sets the three medal range labels: true gives 1-9, 10-19 and +20, false gives 1-99, 100-300
   * and +301; the global tab passes true and the other two tabs false.
   */
  private void setGoldSilverBronzeCount(Boolean fromSpeedTab) {
    if (fromSpeedTab) {
      binding.fragmentDashboardMedalsInfo.icontext.setText(String.format("%s", "1-9"));
      binding.fragmentDashboardMedalsInfo.icontext1.setText(String.format("%s", "10-19"));
      binding.fragmentDashboardMedalsInfo.icontext2.setText(String.format("%s", "+20"));
    } else {
      binding.fragmentDashboardMedalsInfo.icontext.setText(String.format("%s", "1-99"));
      binding.fragmentDashboardMedalsInfo.icontext1.setText(String.format("%s", "100-300"));
      binding.fragmentDashboardMedalsInfo.icontext2.setText(String.format("%s", "+301"));
    }
  }

  /**
   * Shows the global tab: trophies come from the first matching country entry or stay 0, 0, 0, and
   * the flag is the user's country or the earth icon when no country is set.
   */
  private void onGlobalClick(boolean buttonClicked) {
    setGoldSilverBronzeCount(true);
    List<Integer> trophies = Arrays.asList(0, 0, 0);
    if (userCountryTrophies.size() > 0) {
      trophies =
          Arrays.asList(userCountryTrophies.get(0).getBgsModel().getGold(),
              userCountryTrophies.get(0).getBgsModel().getSilver(),
              userCountryTrophies.get(0).getBgsModel().getBronze());
    }
    int flagImage = R.drawable.ic_earth;

    if (Constants.T_CURRENT_USER_COUNTRY_ID() != -1) {
      flagImage = UTILS.getInstance().getCountryOfID(Constants.T_CURRENT_USER_COUNTRY_ID()).getFlagImage();
    }

    setSelectedTabsIconAndTrophiesCount(Arrays.asList(R.drawable.ic_global_gold,
        R.drawable.ic_global_silver,
        R.drawable.ic_global_brass), trophies, flagImage);
    binding.bottomTabBar.pointLayout.setAlpha(0.5f);
    binding.bottomTabBar.speedLayout.setAlpha(0.5f);
    binding.bottomTabBar.globalLayout.setAlpha(1.0f);
    manageSelectionOfTAB(false, false, true);
    if (buttonClicked) {
      hideAllCars();
      binding.bottomTabBar.staticCarGlobal.setVisibility(View.VISIBLE);
    }
    setUpGlobalRecyclerView();

  }

  /**
   * Shows the points tab with the archived points trophy counts and no flag; a tap passes true and
   * the animation passes false.
   */
  private void pointClick(boolean isFromOnclick) {
    setGoldSilverBronzeCount(false);
    List<Integer> trophies =
        Arrays.asList(startModelClass.getArchivedModel().getPointsTrophyModel().getGold(),
            startModelClass.getArchivedModel().getPointsTrophyModel().getSilver(),
            startModelClass.getArchivedModel().getPointsTrophyModel().getBronze());

    setSelectedTabsIconAndTrophiesCount(Arrays.asList(R.drawable.ic_point_gold,
        R.drawable.ic_point_silver,
        R.drawable.ic_point_brass), trophies, null);
    binding.bottomTabBar.pointLayout.setAlpha(1.0f);
    binding.bottomTabBar.speedLayout.setAlpha(0.5f);
    binding.bottomTabBar.globalLayout.setAlpha(0.5f);
    manageSelectionOfTAB(false, true, false);
    if (isFromOnclick) {
      hideAllCars();
      binding.bottomTabBar.staticCarPoint.setVisibility(View.VISIBLE);
    }
    setUpPointRecyclerView();
  }

  /**
   * Shows the speed tab with the archived speed medal counts and no flag.
   */
  private void speedClick(boolean buttonClicked) {
    setGoldSilverBronzeCount(false);
    List<Integer> trophies =
        Arrays.asList(startModelClass.getArchivedModel().getSpeedMedalsModel().getGold(),
            startModelClass.getArchivedModel().getSpeedMedalsModel().getSilver(),
            startModelClass.getArchivedModel().getSpeedMedalsModel().getBronze());
    setSelectedTabsIconAndTrophiesCount(Arrays.asList(R.drawable.ic_medal_gold,
        R.drawable.ic_medal_silver,
        R.drawable.ic_medal_brace), trophies, null);
    binding.bottomTabBar.pointLayout.setAlpha(0.5f);
    binding.bottomTabBar.speedLayout.setAlpha(1.0f);
    binding.bottomTabBar.globalLayout.setAlpha(0.5f);
    manageSelectionOfTAB(true, false, false);
    if (buttonClicked) {
      hideAllCars();
      binding.bottomTabBar.staticCarSpeed.setVisibility(View.VISIBLE);
    }
    setUpSpeedRecyclerView();
  }

  /**
   * The three league setups share leagueRecyclerview, each replacing the adapter and the
   * three-column grid; speed uses the yearly time list and the current user ID.
   */
  private void setSpeedRecyclerView() {
    RecyclerView recyclerView = binding.leagueLayoutIncl.leagueRecyclerview;
    LeagueSpeedAdapter leagueSpeedAdapter =
        new LeagueSpeedAdapter(archivedYearLeagueTableModel.getYltTimeModelList(),
            Constants.T_CURRENT_USER_ID);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    recyclerView.setAdapter(leagueSpeedAdapter);
  }

  /**
   * Points league setup from the yearly points list and the current user ID.
   */
  private void setPointsRecyclerView() {
    RecyclerView recyclerView = binding.leagueLayoutIncl.leagueRecyclerview;
    LeaguePointsAdapter leaguePointsAdapter =
        new LeaguePointsAdapter(archivedYearLeagueTableModel.getYltPointsSubModelList(),
            Constants.T_CURRENT_USER_ID);
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    recyclerView.setAdapter(leaguePointsAdapter);
  }

  /**
   * Country league setup from the yearly countries list, keyed by the current user's country ID.
   */
  private void setCountryRecyclerView() {
    RecyclerView recyclerView = binding.leagueLayoutIncl.leagueRecyclerview;
    LeagueCountryAdapter leaguePointsAdapter =
        new LeagueCountryAdapter(archivedYearLeagueTableModel.getYltCountriesModelList(),
            Constants.T_CURRENT_USER_COUNTRY_ID());
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    recyclerView.setAdapter(leaguePointsAdapter);
  }


  /**
   * Dims all three league tabs so the caller can raise only the chosen one to full opacity.
   */
  private void resetLeagueView() {
    binding.leagueLayoutIncl.bottomTabBar.pointLayout.setAlpha(0.5f);
    binding.leagueLayoutIncl.bottomTabBar.speedLayout.setAlpha(0.5f);
    binding.leagueLayoutIncl.bottomTabBar.globalLayout.setAlpha(0.5f);
  }

  /**
   * Hides the league bar's moving car and all its static cars so only the one the caller shows
   * stays visible.
   */
  private void hideLeagueAllCars() {
    binding.leagueLayoutIncl.bottomTabBar.movingCar.setVisibility(View.INVISIBLE);
    binding.leagueLayoutIncl.bottomTabBar.staticCarSpeed.setVisibility(View.INVISIBLE);
    binding.leagueLayoutIncl.bottomTabBar.staticCarPoint.setVisibility(View.INVISIBLE);
    binding.leagueLayoutIncl.bottomTabBar.staticCarGlobal.setVisibility(View.INVISIBLE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @Override
  public void onPause() {
    super.onPause();
    // Marking the fragment as background first stops any frame that is still delivered from
    // switching tabs; the animator is then cancelled, and onResume does not restart it.
    isFragmentInForeGround = false;
    tournamentHomeViewModel.onPause();
    if (objectAnimator != null) objectAnimator.cancel();
  }

  /**
   * Country points list: the top 99 country points entries with the true flag that the global top
   * lists pass as false.
   */
  private void countrySetUpPointRecyclerView() {
    RecyclerView recyclerView = binding.fragmentTournamentHomeCountryLayout.recyclerView;
    ArrayList<Top99Points> displayedPoint =
        startModelClass.getSharedLastUpdateModel().getTop99CountryPoints();
    ContestPointAdapter contestPointAdapter =
        new ContestPointAdapter(
            displayedPoint,
            Constants.T_CURRENT_USER_ID, true
        );
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),
        3));
    recyclerView.setAdapter(contestPointAdapter);
  }

  /**
   * Country speed list: the top 99 country times entries with the same true flag.
   */
  private void countrySetUpSpeedRecyclerView() {
    RecyclerView recyclerView = binding.fragmentTournamentHomeCountryLayout.recyclerView;

    ArrayList<Top99Times> displayedPoint =
        startModelClass.getSharedLastUpdateModel().getTop99CountryTimes();

    ContestSpeedAdapter contestSpeedAdapter =
        new ContestSpeedAdapter(
            displayedPoint,
            Constants.T_CURRENT_USER_ID, true
        );

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new GridLayoutManager(requireContext(),
        3));
    recyclerView.setAdapter(contestSpeedAdapter);
  }

  /**
   * Never returns null: with no recorded races it returns a new race carrying the current country
   * ID and zero points.
   */
  private Races getUserLastRace() {
    Races races;
    if (startModelClass.getUserData().getRacesList() != null
            && startModelClass.getUserData().getRacesList().size() > 0) {
      races = startModelClass.getUserData().getRacesList().get(startModelClass.getUserData().getRacesList().size() - 1);
    } else {
      races = new Races();
      races.setCountryID(Constants.T_CURRENT_USER_COUNTRY_ID());
      races.setTotalPoints(0);
    }
    return races;
  }

  /**
   * Fills the country section's ranking card; the racer count is the size of the matching
   * country's topTimes list, or "0" when the country is not listed.
   */
  private void countryManageSelectionOfTAB(boolean isFromSpeedTab, boolean isFromPointTab) {
    int position;

    Races races = getUserLastRace();

    int countryID = Constants.T_CURRENT_USER_COUNTRY_ID();

    long currentBestTime = startModelClass.getUserData().getCurrentBestTime();
    boolean shouldDisplayYourTime = currentBestTime != 0;

    binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.yourBestLayout.setVisibility(View.INVISIBLE);
    List<TopCountryTimes> displayList;

    // Kept for the racer count and to decide below whether a speed rank can be shown.
    displayList = startModelClass.getSharedLastUpdateModel().getTopCountryTimes().stream().filter(new Predicate<TopCountryTimes>() {
      @Override
      public boolean test(TopCountryTimes topCountryTimes) {
        return topCountryTimes.getCountryId() == countryID;
      }
    }).collect(Collectors.toList());

    if (!displayList.isEmpty()) {
      binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.totalRacers.setText(displayList.get(0).getTopTimes().size() + "");
    } else {
      binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.totalRacers.setText("0");
    }

    if (isFromSpeedTab) {

      if (shouldDisplayYourTime) {

        if (startModelClass.isTournamentEnded()) {
          binding.fragmentTournamentHomeCountryLayout.textYouAre.setText(R.string.final_ranking);
        } else {
          binding.fragmentTournamentHomeCountryLayout.textYouAre.setText(R.string.you_are);
        }
        if (!displayList.isEmpty()) {
        // This yields the same element as the first entry of displayList, and is only reached when
        // that list is not empty.
        TopCountryTimes topTimesCountryList = startModelClass.getSharedLastUpdateModel().getTopCountryTimes().stream().filter(new Predicate<TopCountryTimes>() {
          @Override
          public boolean test(TopCountryTimes topCountryTimes) {
            return topCountryTimes.getCountryId() == countryID;
          }
        }).collect(Collectors.toList()).get(0);

        // Sorts that country's times ascending in place inside the model before the lookup;
        // [52000, 47000, 49000] becomes [47000, 49000, 52000], so a best time of 49000 shows "2".
        Collections.sort(topTimesCountryList.getTopTimes());

        position = topTimesCountryList.getTopTimes().indexOf(currentBestTime);

        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setText(++position + "");
        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setTextSize(50);

        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.yourRaceScore.setText(UTILS.getInstance().convertMilliToMinSecMilli(currentBestTime) + "");

        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.yourBestLayout.setVisibility(View.VISIBLE);
        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.yourRaceTypeText.setText(R.string.your_best_time);
        }

      } else {
        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setTextSize(35);
        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setText(R.string.join_our_weekly_speed_contest);
      }
      binding.fragmentTournamentHomeCountryLayout.medals.layoutMedalsSpeedLeagueTable.setText(getString(R.string.speed_league_table));


    } else if (isFromPointTab) {

      // The points rank needs a country entry; without one the score layout stays hidden and only
      // the heading text changes.
      if (shouldDisplayYourTime) {
        if (startModelClass.isTournamentEnded()) {
          binding.fragmentTournamentHomeCountryLayout.textYouAre.setText(R.string.final_weekly_points);
        } else {
          binding.fragmentTournamentHomeCountryLayout.textYouAre.setText(R.string.weekly_points);
        }

        List<TopCountryPoint> countryPointList;
        TopCountryPoint topCountryPoint = new TopCountryPoint();


        countryPointList = startModelClass.getSharedLastUpdateModel().getTopCountryPoints().stream().filter(new Predicate<TopCountryPoint>() {
          @Override
          public boolean test(TopCountryPoint topCountryPoint) {
            return topCountryPoint.getCountryId() == countryID;
          }
        }).collect(Collectors.toList());

        if (countryPointList.size() > 0) {

          topCountryPoint = countryPointList.get(0);

          long totalPoints = races.getTotalPoints();

          // First guess: the first index of the last race's points in the country's points list,
          // replaced below by the user's index in the top 99 country points list when present.
          position = topCountryPoint.getTopPoints().indexOf(totalPoints);

          List<Top99Points> displayedPoint;

          displayedPoint = startModelClass.getSharedLastUpdateModel().getTop99CountryPoints().stream().filter(new Predicate<Top99Points>() {
            @Override
            public boolean test(Top99Points top99Points) {
              return Objects.equals(top99Points.getUid(),
                  Constants.T_CURRENT_USER_ID);
            }
          }).collect(Collectors.toList());

          if (!displayedPoint.isEmpty()) {
            position = startModelClass.getSharedLastUpdateModel().getTop99CountryPoints().indexOf(displayedPoint.get(0));
          }

          binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setText(++position + "");
          binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setTextSize(50);

          binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.yourRaceScore.setText(totalPoints + "");
          binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.yourBestLayout.setVisibility(View.VISIBLE);
          binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.yourRaceTypeText.setText(R.string.your_total_points);

        }


      } else {
        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setTextSize(35);
        binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout.upTextView.setText(R.string.join_our_weekly_point_contest);
      }
      binding.fragmentTournamentHomeCountryLayout.medals.layoutMedalsSpeedLeagueTable.setText(getString(R.string.point_league_table));
    }
  }

  /**
   * Requires three items in each list; icons are set by resource ID and counts by string
   * concatenation.
   */
  private void countryManageSelectedTabsIcon(List<Integer> iconList,
                                             List<Integer> trophyList) {

    binding.fragmentTournamentHomeCountryLayout.medals.iconimg.setImageResource(iconList.get(0));
    binding.fragmentTournamentHomeCountryLayout.medals.medalText.setText("" + trophyList.get(0));

    binding.fragmentTournamentHomeCountryLayout.medals.iconimg1.setImageResource(iconList.get(1));
    binding.fragmentTournamentHomeCountryLayout.medals.medalText1.setText("" + trophyList.get(1));

    binding.fragmentTournamentHomeCountryLayout.medals.iconimg2.setImageResource(iconList.get(2));
    binding.fragmentTournamentHomeCountryLayout.medals.medalText2.setText("" + trophyList.get(2));

  }

  /**
   * Shows the country points tab: flag header and title for the user's country, that country's
   * points trophies, the points car, then the ranking card and the list.
   */
  private void countryPointClick() {
    int userCountry = Constants.T_CURRENT_USER_COUNTRY_ID();

    // Needs a country for the current ID, and is reached through the default tab click in initView
    // even when the country section is hidden.
    CountryItem country = UTILS.getInstance().getCountryOfID(userCountry);

    Drawable countryDrawable = ContextCompat.getDrawable(requireContext(),
        country.getFlagImage());

    binding.fragmentTournamentHomeCountryLayout.countryFlagHeader.setImageDrawable(countryDrawable);

    binding.fragmentTournamentHomeCountryLayout.includedParticipationLayout. yourBestLayoutTitle.setText(String.format(getString(R.string.racers_in_yourcountry), country.getCountryName()));

    // Falls back to a freshly created trophy model when the archived list has no entry for the
    // user's country.
    PointsTrophyModel pointsTrophyModel = new PointsTrophyModel();
    List<PointsTrophyCountry> pointsTrophyCountryList;

    pointsTrophyCountryList = startModelClass.getArchivedModel().getPointsTrophyCountryList().stream().filter(new Predicate<PointsTrophyCountry>() {
      @Override
      public boolean test(PointsTrophyCountry pointsTrophyCountry) {
        return pointsTrophyCountry.getCountryId() == userCountry;
      }
    }).collect(Collectors.toList());


    if (pointsTrophyCountryList.size() > 0) {
      pointsTrophyModel = pointsTrophyCountryList.get(0).getPointsTrophyModel();
    }

    countryManageSelectedTabsIcon(Arrays.asList(R.drawable.ic_point_gold,
        R.drawable.ic_point_silver,
        R.drawable.ic_point_brass), Arrays.asList(pointsTrophyModel.getGold(),
        pointsTrophyModel.getSilver(),
        pointsTrophyModel.getBronze()));

    binding.fragmentTournamentHomeCountryLayout.pointTabClicker.setAlpha(1.0f);
    binding.fragmentTournamentHomeCountryLayout.pointCar.setVisibility(View.VISIBLE);

    binding.fragmentTournamentHomeCountryLayout.speedTabClicker.setAlpha(0.5f);
    binding.fragmentTournamentHomeCountryLayout.speedCar.setVisibility(View.INVISIBLE);

    countryManageSelectionOfTAB(false, true);

    countrySetUpPointRecyclerView();
  }

  /**
   * Shows the country speed tab with that country's speed medals, or a fresh medal model when none
   * match, then the ranking card and the speed list.
   */
  private void countrySpeedClick() {
    SpeedMedalsModel speedMedalsModel = new SpeedMedalsModel();
    int userCountry = Constants.T_CURRENT_USER_COUNTRY_ID();

    List<SpeedTrophyCountry> speedTrophyCountryList;
    speedTrophyCountryList = startModelClass.getArchivedModel().getSpeedTrophyCountryList().stream().filter(new Predicate<SpeedTrophyCountry>() {
      @Override
      public boolean test(SpeedTrophyCountry speedTrophyCountry) {
        return speedTrophyCountry.getCountryId() == userCountry;
      }
    }).collect(Collectors.toList());

    if (speedTrophyCountryList.size() > 0) {
      speedMedalsModel = speedTrophyCountryList.get(0).getSpeedMedalsModel();
    }

    countryManageSelectedTabsIcon(Arrays.asList(R.drawable.ic_medal_gold,
        R.drawable.ic_medal_silver,
        R.drawable.ic_medal_brace), Arrays.asList(speedMedalsModel.getGold(),
        speedMedalsModel.getSilver(),
        speedMedalsModel.getBronze()));

    binding.fragmentTournamentHomeCountryLayout.speedTabClicker.setAlpha(1.0f);
    binding.fragmentTournamentHomeCountryLayout.speedCar.setVisibility(View.VISIBLE);

    binding.fragmentTournamentHomeCountryLayout.pointTabClicker.setAlpha(0.5f);
    binding.fragmentTournamentHomeCountryLayout.pointCar.setVisibility(View.INVISIBLE);

    countryManageSelectionOfTAB(true, false);

    countrySetUpSpeedRecyclerView();
  }

  /**
   * SUCCESS and FAILURE both hide the progress and LOADING shows it; any other state leaves it as
   * it is.
   */
  private void onEnpointStateUpdated(AccountViewModel.EndpointState endpointState) {

    switch (endpointState) {
      case SUCCESS:
      case FAILURE:
        showHideProgress(false);
        break;
      case LOADING:
        showHideProgress(true);
        break;
    }
  }

}
