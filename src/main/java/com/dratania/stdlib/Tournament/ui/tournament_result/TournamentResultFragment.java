/*
 * Shows the outcome of a finished tournament race, lets the player collect the race's bonus points
 * one by one, and then records the race locally and remotely. onCreateView reads the
 * TournamentResultModel from the arguments, merges a new best time into the sorted top-times list
 * and starts a chained fade-in of six views. The later steps of that chain compute the racer's
 * rank and build the bonus list. Each tap on the add-points button consumes one bonus; after the
 * last one, computeLastBonusesView writes the race into the stored user race data and saves it
 * through TournamentRepo, and on success afterCollectingLastBonus moves on to the stats screen.
 * The bonuses list and several counter TextViews are shared state, and some steps parse those
 * TextViews back as integers, so they must hold plain numbers.
 */
package com.dratania.stdlib.Tournament.ui.tournament_result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.dratania.Models.User;
import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.TournamentRepo;
import com.dratania.stdlib.Tournament.dialog.NewTournamentDialog;
import com.dratania.stdlib.Tournament.dialog.TournamentInfoDialog;
import com.dratania.stdlib.Tournament.interfaces.BaseInterface;
import com.dratania.stdlib.Tournament.model.TournamentResultModel;
import com.dratania.stdlib.Tournament.model.archivedYearLeaugeTable.ArchivedYearLeagueTableModel;
import com.dratania.stdlib.Tournament.model.temp.Races;
import com.dratania.stdlib.Tournament.model.utilModel.BonusReward;
import com.dratania.stdlib.Tournament.ui.BaseFragment;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stdlib.databinding.FragmentTournamentResultBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import kotlin.Triple;

import needle.Needle;

import timber.log.Timber;

/**
 * Holds race state that is written in one callback and read in a later one; for instance,
 * selectedCountryID is set in initView or by the info dialog and is later stored inside the saved
 * race.
 */
public class TournamentResultFragment extends BaseFragment {
    private FragmentTournamentResultBinding binding;
    /**
     * Total fade-in budget in ms for the whole view chain; animateViews divides it by the number
     * of views, so six views get 800 / 6 = 133 ms each (integer division).
     */
    private final int ViewsMaxTimeToFinishTune = 800;
    private final int limitTune = 2;
    /**
     * Bonuses earned by this race, in collection order: the top-percentage bonus from step 4 comes
     * first, then the step-5 bonuses. Each add-points tap consumes the next entry, and
     * getCurrentRacePoint sums all of them.
     */
    ArrayList<BonusReward> bonuses = new ArrayList<>();
    private final int RewardNewBestTime = (int) 100;
    private final int RewardDailyBonuses = (int) 100;
    private final int RewardSupper5Bonuses = (int) 1000;
    private final int RewardSupper7Bonuses = (int) 1000;
    /**
     * Points by number of wrong answers; step 5 only looks up keys 0 to 4, so five or more errors
     * give no error bonus.
     */
    private final HashMap<Integer, Integer> RewardErrors = new HashMap<Integer, Integer>() {{
        put(0, 200);
        put(1, 150);
        put(2, 100);
        put(3, 50);
        put(4, 50);
    }};
    /**
     * Points by how many races were run on the current date, this one included; only counts 1 to
     * 10 are looked up, e.g. a third race that day gives 75 and an eleventh gives nothing.
     */
    private final HashMap<Integer, Integer> RewardRaceOfDay = new HashMap<Integer, Integer>() {{
        put(1, 25);
        put(2, 50);
        put(3, 75);
        put(4, 100);
        put(5, 125);
        put(6, 150);
        put(7, 200);
        put(8, 250);
        put(9, 300);
        put(10, 500);
    }};
    private TournamentResultViewModel viewModel;
    private TournamentResultModel model;
    /**
     * currentRacerOldPosition is the 1-based rank of the old best time, set only in onCreateView
     * when the new time displaces it, and 0 when the old time was not listed; currentDateRacesFreq
     * is set in step 5 and later decides the weekly bonus factor saved with the race.
     */
    private int selectedCountryID = 0, selectedCityID = 0, currentDateRacesFreq = 0, currentRacerNewPosition = 0, currentRacerOldPosition;
    private boolean weeklyBonus = false;
    private ArchivedYearLeagueTableModel archivedYearLeagueTableModel;
    /**
     * Read once when the fragment is constructed, with -1 meaning no stored country; the info
     * dialog callback sets it to true, and the add-points click handler checks it on every tap, so
     * choosing a country unlocks collecting without rebuilding the listener.
     */
    private boolean isUserHasCountrySelected = (CommonKeyValueStore.getTcountry() != -1);
    private final int slideInOutPointsCollectDelay = 600;
    /**
     * Cleared only when computeLastBonusesView reaches its saving branch; onPause logs it.
     */
    boolean backWithoutSaving = true;
    /**
     * Kept in a field so that the dialog's own selection callback can dismiss it.
     */
    private TournamentInfoDialog tournamentInfoDialog = null;

    public TournamentResultFragment() {

    }

    /**
     * Reads the model from the "ConstStartModelClass" argument. When the new time beats the old
     * one (or there is no old time, stored as 0) and is not already listed, it replaces the old
     * time in the top-times list and re-sorts. Example: top times [5000, 7000, 9000], old 9000,
     * new 6000: old position becomes 3, 9000 is removed and 6000 added, giving [5000, 6000, 7000].
     * The fade chain is posted rather than run inline, so it starts after this method returns and
     * initView has bound the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(TournamentResultViewModel.class);
        binding = FragmentTournamentResultBinding.inflate(inflater, container, false);
        if (getArguments() != null) {
            model = (TournamentResultModel) getArguments().getSerializable("ConstStartModelClass");
        }

        if ((model.getNewRaceTime() < model.getOldTime() || model.getOldTime() == 0) &&
                model.getTopTimes().indexOf(model.getNewRaceTime()) == -1) {
            // indexOf gives -1 when the old time is missing, so the position is 0 in that case;
            // step 4 subtracts the new position from this value.
            currentRacerOldPosition = model.getTopTimes().indexOf(model.getOldTime()) + 1;
            if (model.getOldTime() != 0) {
                if (model.getTopTimes().indexOf(model.getOldTime()) != -1)
                    model.getTopTimes().remove(model.getTopTimes().indexOf(model.getOldTime()));
            }

            model.getTopTimes().add(model.getNewRaceTime());
            // The list must stay sorted ascending because step 4 takes the rank as the index of
            // the race time plus one.
            Collections.sort(model.getTopTimes());
        }

        View root = binding.getRoot();

        // The six views are the steps of the chain: index 3 is the right/wrong layout, 4 the
        // second layout and 5 the offline-races layout, which get special handling in
        // animateViews.
        new Handler().postDelayed(() -> animateViews(Arrays.asList(binding.fnHeader.lrchTime, binding.fnTime, binding.fnSigns, binding.fnRightWrongLayout, binding.fnSecondLayout, binding.inclOfflineRace.layoutOfflineRaces), 0), 0);
        attachViewModel();
        initView();
        return root;
    }

    /**
     * Shows or hides the progress indicator from the view model's flag and keeps the latest
     * archived year league table in a field; both observers are tied to the view lifecycle.
     */
    private void attachViewModel() {
        viewModel.getIsShowProgress().observe(getViewLifecycleOwner(), this::showHideProgress);
        viewModel.getArchivedYearLeagueTableModelLiveData().observe(getViewLifecycleOwner(), new Observer<ArchivedYearLeagueTableModel>() {
            @Override
            public void onChanged(ArchivedYearLeagueTableModel archivedYearLeagueTableModel) {
                TournamentResultFragment.this.archivedYearLeagueTableModel = archivedYearLeagueTableModel;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.e("TournamentResult => Pause_called,  backWithoutSaving:" + backWithoutSaving);
    }

    /**
     * INVISIBLE keeps each view's space in the layout, so revealing the views one by one does not
     * shift the ones below them.
     */
    private void hideAllViews(List<View> views) {
        for (View v : views)
            v.setVisibility(View.INVISIBLE);
    }

    /**
     * Reveals views[index] with a fade-in and, when that ends, either moves to the next index or
     * runs a step tied to that index, so the views appear in list order. Index 0 first hides every
     * view; indexes 0, 1 and 2 advance at once; 3 counts up the right and wrong answers; 4
     * computes the rank and the top-percentage bonus; 5 builds the remaining bonuses and wires the
     * add-points button. An index at or past the end of the list calls animationDone instead.
     */
    private void animateViews(final List<View> views, final int index) {
        if (index == 0)
            hideAllViews(views);

        if (index < views.size()) {
            final int animationDuration = (ViewsMaxTimeToFinishTune / views.size());
            views.get(index).setVisibility(View.VISIBLE);

            YoYo.with(Techniques.FadeIn)
                    .duration(animationDuration)
                    .withListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            switch (index) {
                                case 3:
                                    UTILS.getInstance().roundNumPoints(binding.fnRight, 0, model.getCorrectAnswer(), 2);
                                    UTILS.getInstance().roundNumPoints(binding.fnWrong, 0, model.getWrongAnswer(), 2);

                                    // Waits one fade duration so the counters can run before the
                                    // next view appears.
                                    new Handler(Looper.getMainLooper()).postDelayed(() -> animateViews(views, index + 1), animationDuration);

                                    break;
                                case 4:
                                    // The rank lookup runs on a Needle background thread, while
                                    // the position-difference badge and the top badge are set back
                                    // on the main thread.
                                    Needle.onBackgroundThread().execute(() -> {
                                        // The rank is the 1-based index of the adjusted race time
                                        // in the sorted top times; indexOf gives -1 when that
                                        // value is not listed, which makes the rank 0.
                                        currentRacerNewPosition = model.getTopTimes().indexOf(model.getAdjustedNewRaceTime()) + 1;
                                        Timber.e("currentRacerNewPosition position=>%s", currentRacerNewPosition);

                                        final int current = model.getTopTimes().size();
                                        UTILS.getInstance().roundNumPoints(binding.fnTotalRacers, 0, current, 2);
                                        UTILS.getInstance().roundNumPoints(binding.fnTvYouAre, 0, currentRacerNewPosition, 2);
                                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                            // Positive only when the rank improved, e.g. old
                                            // position 5 and new position 2 show "+3"; an old
                                            // position of 0 (not ranked before) gives a negative
                                            // value and hides the layout.
                                            final int differentPosition = currentRacerOldPosition - currentRacerNewPosition;
                                            Needle.onMainThread().execute(() -> {
                                                if (differentPosition > 0) {
                                                    binding.fnDifferenceBetweenPositionLayout.setVisibility(View.VISIBLE);
                                                    binding.fnDifferenceBetweenPosition.setText("+" + differentPosition);
                                                } else {
                                                    binding.fnDifferenceBetweenPositionLayout.setVisibility(View.GONE);
                                                }
                                            });

                                            //Top percentage of racers
                                            Pair<String, BonusReward> bonus = UTILS.getInstance().racerPercentage(currentRacerNewPosition, model.getTopTimes().size());
                                            // racerPercentage derives a label and an optional
                                            // bonus from the rank and the list size; an empty
                                            // label hides the top badge and a null bonus adds
                                            // nothing.
                                            String top20Percent = bonus.first;
                                            BonusReward currentBonus = bonus.second;

                                            if (currentBonus != null) {
                                                bonuses.add(currentBonus);
                                            }

                                            Needle.onMainThread().execute(() -> {
                                                if (!top20Percent.equals("")) {
                                                    binding.fnTop20Percent.setVisibility(View.VISIBLE);
                                                    binding.fnTopTitle.setText("Top " + top20Percent);
                                                } else {
                                                    binding.fnTop20Percent.setVisibility(View.GONE);
                                                }
                                                // The chain continues only after the badge has been
                                                // updated on the main thread.
                                                animateViews(views, index + 1);
                                            });
                                        }, animationDuration);
                                    });

                                    break;
                                case 5:

                                    // Needs the new time to be strictly below the old one, so with
                                    // an old time of 0 this bonus is not added.
                                    if (model.getNewRaceTime() < model.getOldTime())
                                        bonuses.add(new BonusReward("New Best Time", RewardNewBestTime));

                                    String currentDate = UTILS.getInstance().getCurrentDate();
                                    // Gives the daily bonus once per date: the stored date is
                                    // replaced with today's, so later races on the same date fail
                                    // this comparison.
                                    if (CommonKeyValueStore.getLastDailyBonus().equals("") || !CommonKeyValueStore.getLastDailyBonus().equals(currentDate)) {
                                        bonuses.add(new BonusReward("Daily Bonus", RewardDailyBonuses));
                                        CommonKeyValueStore.saveLastDailyBonus(currentDate);
                                    }

                                    //Error count bonus
                                    switch (model.getWrongAnswer()) {
                                        case 0:
                                            bonuses.add(new BonusReward("You got Zero Errors", RewardErrors.get(0)));
                                            break;
                                        case 1:
                                            bonuses.add(new BonusReward("You got only one Error", RewardErrors.get(1)));
                                            break;
                                        case 2:
                                            bonuses.add(new BonusReward("You got only 2 Errors", RewardErrors.get(2)));
                                            break;
                                        case 3:
                                            bonuses.add(new BonusReward("You got only 3 Errors", RewardErrors.get(3)));
                                            break;
                                        case 4:
                                            bonuses.add(new BonusReward("You got only 4 Errors", RewardErrors.get(4)));
                                            break;
                                    }

                                    //Race of a Day
                                    ArrayList<String> localBonusDates = CommonKeyValueStore.getRacesDateBonus();
                                    // Today's date (from getCurrentDateWRT2pmUTC) is appended only
                                    // to this local copy, so the count includes the current race;
                                    // the stored list gains it only in afterCollectingLastBonus
                                    // after a successful save. Example: two earlier entries for
                                    // today make the frequency 3, which gives 75 points.
                                    localBonusDates.add(UTILS.getInstance().getCurrentDateWRT2pmUTC());
                                    currentDateRacesFreq = Collections.frequency(localBonusDates, UTILS.getInstance().getCurrentDateWRT2pmUTC());
                                    Timber.e("RacesDates => " + localBonusDates);

                                    if (currentDateRacesFreq > 0 && currentDateRacesFreq <= 10)
                                        bonuses.add(new BonusReward(currentDateRacesFreq + " Races Today", RewardRaceOfDay.get(currentDateRacesFreq)));

                                    //Super Bonus
                                    ArrayList<String> distinctRacesDates = (ArrayList<String>) localBonusDates.stream().distinct().collect(Collectors.toList());
                                    // The super bonuses depend on how many distinct dates the list
                                    // holds, this race included, and are paid only on the first
                                    // race of that date (frequency 1). Exactly seven dates give
                                    // Super 7 and exactly five give Super 5; either one sets
                                    // weeklyBonus, which is passed into the saved race.
                                    if (distinctRacesDates.size() == 7) {//Superr7
                                        if (currentDateRacesFreq == 1) {
                                            bonuses.add(new BonusReward("Super 7 Bonus", RewardSupper7Bonuses));
                                            weeklyBonus = true;
                                        }
                                    } else if (distinctRacesDates.size() == 5) {
                                        if (currentDateRacesFreq == 1) {
                                            weeklyBonus = true;
                                            bonuses.add(new BonusReward("Super 5 Bonus", RewardSupper5Bonuses));
                                        }
                                    }

                                    // A one-element array lets the click and animation listeners
                                    // below advance the shared bonus index, since lambdas can only
                                    // capture effectively final locals.
                                    int[] bonusIterating = new int[]{0};
                                    UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.numberOfPoints, 0, bonuses.size(), 1);
                                    // This reset and the first accumulateBonusPoints call are
                                    // posted to the main thread in this order, so
                                    // accumulateBonusPoints parses "0" and the display counts up
                                    // to the first bonus's value.
                                    Needle.onMainThread().execute(() -> binding.inclOfflineRace.bonusPoints.setText("0"));
                                    //Local Country Points
                                    if (!model.getAllCountriesArrayList().isEmpty()) {
                                        try {
                                            long countryPoints = (model.getAllCountriesArrayList().stream().filter(allCountries -> allCountries.getCountryID() == selectedCountryID)
                                                    .collect(Collectors.toList()).get(0).getCountryRacePoint().getRacePoints());
                                            Timber.e("CountryPoiunts => countryPoints:" + countryPoints + ", CountryId:" + selectedCountryID);
                                        } catch (Exception e) {
                                        }
                                    }
                                    //Total Points
                                    UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.totalPoint, 0, Math.toIntExact(model.getTotalPoints()), 1);

                                    // With no bonuses, the offline-races layout is hidden instead
                                    // of showing a first bonus.
                                    Needle.onMainThread().execute(() -> {
                                        if (bonuses.size() > 0) {
                                            accumulateBonusPoints(bonuses.get(bonusIterating[0]).getBonusName(),
                                                    bonuses.get(bonusIterating[0]).getBonusPoints());
                                        } else {
                                            binding.inclOfflineRace.layoutOfflineRaces.setVisibility(View.GONE);
                                        }
                                    });

                                    // Both upper counters start at "0" because accumulateUpBonus
                                    // and computeLastBonusesView parse them as integers.
                                    binding.inclOfflineRace.pointsTextViewUpper.setText("0");
                                    binding.inclOfflineRace.pointsTextViewUpperCopy.setText("0");
                                    // Set to false while a slide-out runs, so taps made during the
                                    // animation are ignored; it returns to true only when another
                                    // bonus remains or when the final save is refused for lack of
                                    // network.
                                    AtomicBoolean bonusClickFlag = new AtomicBoolean(true);

                                    // The button stays grey while no country is chosen; initView
                                    // and the dialog callback switch it to purple.
                                    if (!isUserHasCountrySelected) {
                                        Needle.onMainThread().execute(() -> {
                                            UTILS.updateBackgroundColor(binding.inclOfflineRace.addPoints, R.color.gray);
                                        });
                                    }

                                    Needle.onMainThread().execute(() -> {
                                        binding.inclOfflineRace.addPoints.setOnClickListener(v -> {
                                            // Without a country, a tap only shakes the country
                                            // picker. With one, the country controls are disabled
                                            // first so the country cannot change in the middle of
                                            // collecting.
                                            if (!isUserHasCountrySelected) {
                                                YoYo.with(Techniques.Shake)
                                                        .duration(500)
                                                        .playOn(binding.inclOfflineRace.countryPoints);
                                            } else {
                                                binding.inclOfflineRace.layoutOfflineSpinnerCountry.setEnabled(false);
                                                binding.inclOfflineRace.countryPoints.setEnabled(false);
                                                if (bonusClickFlag.get()) {
                                                    bonusClickFlag.set(false);
                                                    YoYo.with(Techniques.SlideOutRight)
                                                            .duration(slideInOutPointsCollectDelay)
                                                            .withListener(new AnimatorListenerAdapter() {
                                                                @Override
                                                                public void onAnimationEnd(Animator animation) {
                                                                    super.onAnimationEnd(animation);
                                                                    // Moves to the next bonus; remaining counts the
                                                                    // bonuses not yet collected, e.g. three bonuses and
                                                                    // a first tap give remaining 2.
                                                                    bonusIterating[0]++;
                                                                    int remaining = bonuses.size() - bonusIterating[0];
                                                                    binding.inclOfflineRace.numberOfPoints.setText("" + (remaining));
                                                                    if (remaining > 0) {
                                                                        bonusClickFlag.set(true);
                                                                        YoYo.with(Techniques.SlideInRight)
                                                                                .duration(slideInOutPointsCollectDelay)
                                                                                .playOn(binding.inclOfflineRace.layoutPoint);
                                                                    } else {
                                                                        // The last bonus needs the network because
                                                                        // computeLastBonusesView saves the race remotely.
                                                                        // Offline, the index and the counter are rolled back
                                                                        // and the panel slides back in, and the early return
                                                                        // skips accumulateUpBonus, so the last bonus is not
                                                                        // added twice when the tap is retried.
                                                                        if (UTILS.getInstance().isNetworkAvailable(requireActivity())) {
                                                                            computeLastBonusesView();
                                                                        } else {
                                                                            Toast.makeText(requireContext(), R.string.internet_not_available_toast, Toast.LENGTH_SHORT).show();
                                                                            bonusIterating[0]--;
                                                                            binding.inclOfflineRace.numberOfPoints.setText("" + (remaining + 1));
                                                                            bonusClickFlag.set(true);
                                                                            YoYo.with(Techniques.SlideInRight)
                                                                                    .duration(slideInOutPointsCollectDelay)
                                                                                    .playOn(binding.inclOfflineRace.layoutPoint);
                                                                            return;
                                                                        }
                                                                    }
                                                                    // Adds the points shown for the just-collected bonus
                                                                    // to the running total before the next bonus's
                                                                    // points replace that text. Example: Daily Bonus 100
                                                                    // then Zero Errors 200: the first tap adds 100, the
                                                                    // second adds 200, ending at 300.
                                                                    accumulateUpBonus();
                                                                    if (bonusIterating[0] < bonuses.size()) {
                                                                        binding.inclOfflineRace.bonusPoints.setText("" + bonuses.get(bonusIterating[0]).bonusPoints);
                                                                        binding.inclOfflineRace.bonusName.setText(bonuses.get(bonusIterating[0]).bonusName);
                                                                    }
                                                                }
                                                            })
                                                            .playOn(binding.inclOfflineRace.layoutPoint);
                                                }
                                            }
                                        });
                                    });

                                    break;
                                default:
                                    animateViews(views, index + 1);
                                    break;
                            }
                        }
                    })
                    .playOn(views.get(index));
        } else {
            animationDone();
        }
    }

    private void animationDone() {
    }

    /**
     * Binds the race data and listeners that do not depend on the fade chain; it is called from
     * onCreateView after the model has been read and uses it throughout.
     */
    private void initView() {
        // Scrolls to the bottom after 1000 ms, by which point layout has given the scroll view a
        // height.
        binding.fragmentTournamentResultScrollView.postDelayed(() -> {
            binding.fragmentTournamentResultScrollView.smoothScrollTo(0, binding.fragmentTournamentResultScrollView.getHeight());
        }, 1000);

        binding.sharelayout.shareToWhatsapp.setOnClickListener(v -> {
            UTILS.getInstance().share(getActivity(), binding.getRoot(), "The Whatsapp SHared Msg", true);
        });

        binding.sharelayout.share.setOnClickListener(v -> {
            UTILS.getInstance().share(getActivity(), binding.getRoot(), "The Whatsapp SHared Msg", false);
        });

        // The days-left text is split on spaces and needs at least three words, e.g. "5 days left"
        // shows "5" and "days left"; fewer words throw ArrayIndexOutOfBoundsException.
        if (!model.getDaysLeft().isEmpty()) {
            String[] daysLeftString = model.getDaysLeft().split(" ");
            binding.fnDaysLeft.setText(daysLeftString[0]);
            binding.fnDaysLeft2.setText(daysLeftString[1] + " " + daysLeftString[2]);
        }

        binding.fnOperator.setImageDrawable(UTILS.getInstance().getOpTypeDrawable(model.getOperatorType(), requireContext()));
        String raceTime = UTILS.getInstance().convertMilliToMinSecMilli(model.getNewRaceTime());
        binding.fnHeader.lrchTime.setText(raceTime);
        binding.week.setText(model.getWeek());
        binding.year.setText(model.getYear());

        binding.inclOfflineRace.week.setText(model.getWeek());

        binding.fnHeader.lrchBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        // Picks up the stored country and city and shows that country's race points from the
        // model's country list. If no entry matches, get(0) throws and the empty catch leaves the
        // points at 0. The flag comes from the UTILS country list, indexed directly by the country
        // ID.
        if (isUserHasCountrySelected) {
            selectedCountryID = CommonKeyValueStore.getTcountry();
            selectedCityID = CommonKeyValueStore.getTcity();
            long countryPoints = 0;
            try {
                countryPoints = (model.getAllCountriesArrayList().stream().filter(allCountries -> allCountries.getCountryID() == selectedCountryID)
                        .collect(Collectors.toList()).get(0).getCountryRacePoint().getRacePoints());
                Timber.e("CountryPoiunts => countryPoints:" + countryPoints + ", CountryId:" + selectedCountryID);
            } catch (Exception e) {
            }
            binding.inclOfflineRace.countryPoint.setText("0");
            // toIntExact throws ArithmeticException when the points exceed the int range.
            UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.countryPoint, 0, Math.toIntExact(countryPoints), 1);

            CountryItem rowItemCountry = UTILS.getInstance().getCountryList().get(selectedCountryID);
            Drawable img = ContextCompat.getDrawable(requireActivity(), rowItemCountry.getFlagImage());
            binding.inclOfflineRace.layoutOfflineRaceCountry.setImageDrawable(img);
            UTILS.updateBackgroundColor(binding.inclOfflineRace.addPoints, R.color.bg_purple2);
        }
        // Before the dialog opens, the temporary points are set to the saved total plus
        // getCurrentRacePoint, which includes every bonus in the list, collected or not.
        binding.inclOfflineRace.countryPoints.setOnClickListener(v -> {
            final int racePoints = getCurrentRacePoint();
            CommonKeyValueStore.setTempTPoints(CommonKeyValueStore.getTpoint() + racePoints);
            final boolean allowCountrySelection = model.isAllowCountrySelection();
            tournamentInfoDialog = new TournamentInfoDialog(allowCountrySelection, UTILS.getInstance().getCountryList(),
                    model.getAllCountriesArrayList(),
                    (tname, cntrID, cityID, countryPoints) -> {
                        User currentUserInfoDate = new User();
                        currentUserInfoDate.setTname(tname);
                        currentUserInfoDate.setTcountry(cntrID);
                        Timber.e("CityFromDialog => " + cityID);
                        currentUserInfoDate.setTcity(cityID);
                        viewModel.updateUserTournamentInfo(currentUserInfoDate);
                        CountryItem rowItem = UTILS.getInstance().getCountryList().get(cntrID);
                        Drawable imgDialog = ContextCompat.getDrawable(requireActivity(), rowItem.getFlagImage());
                        binding.inclOfflineRace.layoutOfflineRaceCountry.setImageDrawable(imgDialog);
                        selectedCountryID = cntrID;
                        selectedCityID = cityID;
                        binding.inclOfflineRace.countryPoint.setText("0");
                        UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.countryPoint, 0, Math.toIntExact(countryPoints), 1);

                        Timber.e("TournamentInfo item:" + tname + ", cntrID:" + cntrID + ", cityID:" + cityID);
                        tournamentInfoDialog.dismiss();
                        UTILS.updateBackgroundColor(binding.inclOfflineRace.addPoints, R.color.bg_purple2);
                        isUserHasCountrySelected = true;
                    });
            tournamentInfoDialog.show(getChildFragmentManager(), "TournamentInfoDialog");
        });
        // An equal or slower time with an existing old time shows "try again" and a plus
        // difference; every other case, including a first race whose old time is 0, shows "new
        // best time" with a minus sign. Example: old 10000 and new 12000 give timeDiff 2000 and
        // "try again".
        final long timeDiff = model.getNewRaceTime() - model.getOldTime();
        final String raceTimeDiff = UTILS.getInstance().convertMilliToSecMilli(timeDiff);
        if (timeDiff >= 0 && model.getOldTime() != 0) {
            binding.fnTimeStatus.setText(getString(R.string.try_again));
            binding.fnTimeStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.tc_light_pink));
            binding.fnTimeDiff.setTextColor(ContextCompat.getColor(requireContext(), R.color.wrong_red_color));
            binding.fnTimeDiff.setText("+" + raceTimeDiff);
        } else {
            binding.fnTimeStatus.setText(getString(R.string.new_best_time));
            binding.fnTimeStatus.setTextColor(ContextCompat.getColor(requireContext(), R.color.tc_greenish));
            binding.fnTimeDiff.setTextColor(ContextCompat.getColor(requireContext(), R.color.right_answer));
            binding.fnTimeDiff.setText("-" + raceTimeDiff);
        }
    }

    /**
     * Animates the collected total from its current value to that value plus the points shown for
     * the current bonus; both TextViews must hold plain integers or parseInt throws
     * NumberFormatException.
     */
    private void accumulateUpBonus() {
        int alreadyShown = Integer.parseInt(binding.inclOfflineRace.pointsTextViewUpperCopy.getText().toString());
        int bonusPoints = Integer.parseInt(binding.inclOfflineRace.bonusPoints.getText().toString());
        UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.pointsTextViewUpperCopy, alreadyShown, (bonusPoints + alreadyShown), 1);
    }

    /**
     * Called only for the first bonus, while bonusPoints reads "0", so it counts up from 0 to that
     * bonus's points and shows its name.
     */
    private void accumulateBonusPoints(String bonusName, int bonusPoints) {
        int alreadyShown = Integer.parseInt(binding.inclOfflineRace.bonusPoints.getText().toString());
        alreadyShown += bonusPoints;
        UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.bonusPoints, 0, alreadyShown, 1);
        binding.inclOfflineRace.bonusName.setText(bonusName);
    }

    /**
     * Sums every bonus in the list, collected or not; an empty list gives 0. The result feeds the
     * saved race, the stored points and the stats model.
     */
    private int getCurrentRacePoint() {
        int res = 0;
        for (final BonusReward b : bonuses) {
            res += b.getBonusPoints();
        }
        return res;
    }

    /**
     * Runs after the last bonus is collected. Past the tournament end time, it shows a
     * non-cancelable NewTournamentDialog whose button navigates up, and nothing is saved.
     * Otherwise it animates the collected points into the country and total counters, adds this
     * race to the stored user race data, saves that locally at once and remotely after a delay,
     * and on remote success hands over to afterCollectingLastBonus.
     */
    private void computeLastBonusesView() {
        Timber.e("ComputeLastBonuses =>  current:" + UTILS.getInstance().getUTCCurrentTimeInMilliseconds() + ", EndTIme:" + model.getTournamentEndTime());
        if (UTILS.getInstance().getUTCCurrentTimeInMilliseconds() > model.getTournamentEndTime()) {
            NewTournamentDialog newTournamentDialog = new NewTournamentDialog();
            newTournamentDialog.setupClickListener(() -> {
                Navigation.findNavController(requireView()).navigateUp();
            });
            newTournamentDialog.setCancelable(false);
            newTournamentDialog.show(getChildFragmentManager(), "newTournamentDialog");
        } else {
            backWithoutSaving = false;
            binding.inclOfflineRace.bonusName.setText(getString(R.string.you_collect_all));
            String alreadyShown = String.valueOf(getCurrentRacePoint());
            binding.inclOfflineRace.pointsTextViewUpper.setText(alreadyShown);
            YoYo.with(Techniques.SlideOutUp)
                    .duration(slideInOutPointsCollectDelay * 2)
                    .playOn(binding.inclOfflineRace.layoutPointsAfterAdd);

            YoYo.with(Techniques.SlideOutLeft)
                    .duration(slideInOutPointsCollectDelay)
                    .playOn(binding.inclOfflineRace.layoutPointsAfterAdd);

            YoYo.with(Techniques.SlideOutUp)
                    .duration(slideInOutPointsCollectDelay * 2)
                    .playOn(binding.inclOfflineRace.layoutPointsAfterAddCopy);

            // After 1500 ms, reads the collected total and adds it to both the country counter and
            // the total counter, each counting up from the value it currently shows.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                //Updating Country Points
                int currentCountryPoints = Integer.parseInt(binding.inclOfflineRace.pointsTextViewUpperCopy.getText().toString());
                int previousCountryPoints = Integer.parseInt(binding.inclOfflineRace.countryPoint.getText().toString());
                UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.countryPoint, previousCountryPoints, (previousCountryPoints + currentCountryPoints), 1);

                //Updating Total Points
                int previousTotalPoints = Integer.parseInt(binding.inclOfflineRace.totalPoint.getText().toString());
                UTILS.getInstance().roundNumPoints(binding.inclOfflineRace.totalPoint, previousTotalPoints, (previousTotalPoints + currentCountryPoints), 1);
            }, 1500);


            Map<String, Object> userRaceData = CommonKeyValueStore.getUserRaceData();

            // 1 when this race is a new best time, otherwise 0
            long newBestTimeFlag;
            // Uses the same test as onCreateView: the stored best time is the new time when it is
            // lower or when there was no old time, and the old time otherwise.
            boolean thisRaceIsBestTime = model.getNewRaceTime() < model.getOldTime() || model.getOldTime() == 0;
            if (thisRaceIsBestTime) {
                userRaceData.put("currentBestTime", model.getNewRaceTime());
                newBestTimeFlag = 1;
            } else {
                userRaceData.put("currentBestTime", model.getOldTime());
                newBestTimeFlag = 0;
            }

            Map<String, Object> previousRacesData = new HashMap<>();
            //Summing points of previous races
            int previousPoints = 0;
            // The stored racesMap is turned into JSON text, parsed back into a Map, and each entry
            // is converted to Races to sum the points of earlier races. It is removed here and put
            // back below with the new race added.
            if (userRaceData.get("racesMap") != null) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                JsonObject prevRacesData = gson.fromJson(String.valueOf(userRaceData.get("racesMap")), JsonElement.class).getAsJsonObject();
                previousRacesData = new Gson().fromJson(prevRacesData, Map.class);
                if (!previousRacesData.isEmpty()) {
                    for (Map.Entry<String, Object> entry : previousRacesData.entrySet()) {
                        Races previousRacesModel = UTILS.getMapper().convertValue(entry.getValue(), Races.class);
                        previousPoints += previousRacesModel.getRacePoints();
                    }
                }
                userRaceData.remove("racesMap");
            }

            // Set to 1 only when this is the first race of the current date, as counted in step 5.
            long currentWeeklyBonusFactor = 0;
            if (currentDateRacesFreq == 1)
                currentWeeklyBonusFactor = 1;

            int currentPoint = getCurrentRacePoint();
            CommonKeyValueStore.saveTpoint(currentPoint);
            Timber.e("TotalPoints currentPoint => %s", currentPoint);
            Timber.e("TotalPoints previousPoint => %s", previousPoints);
            // The race's cumulative total is the points of earlier races plus this race's, e.g.
            // 1200 earlier and 300 now give 1500.
            Races currentRace = new Races(newBestTimeFlag, 0, selectedCountryID, currentWeeklyBonusFactor, 0,
                    model.getWrongAnswer(), model.getTopTimes().size(), model.getCorrectAnswer(), model.getWrongAnswer(), currentPoint, model.getNewRaceTime(), model.getGameStartTime(), previousPoints + currentPoint, currentRacerNewPosition, weeklyBonus, selectedCityID);
            // The race is keyed in racesMap by the end time from tuning, and its start time is
            // replaced by the tuned start, so a race that is moved keeps its duration.
            final Triple<Long, Long, Long> tuneResult = tuneRaceTimeNearUpdateLoop(model.getGameStartTime() + model.getNewRaceTime(), currentRace.getStartTime(), model.getNewRaceTime());
            currentRace.setStartTime(tuneResult.getSecond());
            previousRacesData.put(String.valueOf(tuneResult.getFirst()), currentRace);

            // Saved locally before the remote call, so the local copy holds this race whatever the
            // remote result.
            userRaceData.put("racesMap", previousRacesData);
            userRaceData.put("lastSignificantUpdate", tuneResult.getThird());
            userRaceData.put("userName", Constants.T_CURRENT_USER_NAME());
            CommonKeyValueStore.saveUserRaceData(userRaceData);

            //kill the button
            binding.inclOfflineRace.addPoints.setEnabled(false);
            final long lastUpdate = tuneResult.getThird();
            final long current = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
            // The button stays disabled and the progress indicator shows until the delayed remote
            // save reports back. Both callbacks hide the progress, only success continues to the
            // stats flow, and the toasts are skipped when the fragment is no longer attached.
            showHideProgress(true);

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                TournamentRepo.getInstance().saveUserData(Constants.T_CURRENT_USER_ID, userRaceData, new BaseInterface() {
                    @Override
                    public void success(String message) {
                        showHideProgress(false);
                        if (isAttachedToActivity()) {
                            Toast.makeText(requireContext(), "Congratulations", Toast.LENGTH_SHORT).show();
                            afterCollectingLastBonus();
                        }
                    }

                    @Override
                    public void failed(String message) {
                        showHideProgress(false);
                        if (isAttachedToActivity()) {
                            Toast.makeText(requireContext(), "Failed to update", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }, 2500);
        }
    }

    /**
     * Returns (end time, start time, last-update time). When now is at or past 10000 ms before the
     * model's next update (last update plus interval), and the proposed end is over 30000 ms
     * before the tournament end, the race is moved to end at now + duration + 10000 with its
     * duration kept, and lastUpdate becomes that end. Otherwise the times are unchanged and
     * lastUpdate is now. Constants.DISABLE_TOURNAMENT_START_TILL is set to now + min(duration,
     * 5000) + 10000 in the first case and to the end time in the second. Example: now 1,000,000
     * and duration 8000 give end 1,018,000, start 1,010,000 and 1,015,000.
     */
    private Triple<Long, Long, Long> tuneRaceTimeNearUpdateLoop(long proposedEndTime, long proposedStartTime, long proposedDuration) {
        long endTime = proposedEndTime;
        long startTime = proposedStartTime;
        final long current = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
        long lastUpdate = current;
        long disableTill;
        if (UTILS.getInstance().getUTCCurrentTimeInMilliseconds() >= ((model.getLastUpdate() + model.getUpdateInterval()) - 10000) &&
                endTime + 30000 < model.getTournamentEndTime()) {
            //Update tuning
            final long currentSuggest = UTILS.getInstance().getUTCCurrentTimeInMilliseconds();
            long d = proposedDuration;
            endTime = currentSuggest + proposedDuration + 10000;
            startTime = endTime - proposedDuration;
            final long maxShow = 5000;
            d = d <= maxShow ? d : maxShow;
            disableTill = currentSuggest + d + 10000;
            lastUpdate = endTime;
        } else {
            disableTill = endTime;
        }
        Constants.DISABLE_TOURNAMENT_START_TILL = disableTill;
        return new Triple<>(endTime, startTime, lastUpdate);
    }

    /**
     * Runs only after a successful remote save. It bumps today's race count and appends today's
     * date to the stored race-date list, which step 5 of the next result screen counts. The stats
     * observer is attached first; then the model gets this race's points and the view model is
     * asked to prepare the stats, whose result is passed under "ConstTournamentResultStatClass"
     * when navigating.
     */
    private void afterCollectingLastBonus() {
        Constants.updateT_CURRENT_USER_TODAY_RACES();
        CommonKeyValueStore.addRacesDateBonus(UTILS.getInstance().getCurrentDateWRT2pmUTC());

        viewModel.getTournamentResultStat().observe(this.getViewLifecycleOwner(), modelEvent -> {
            if (modelEvent != null) {
                TournamentResultModel model = modelEvent.getContentIfNotHandled();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ConstTournamentResultStatClass", model);
                Navigation.findNavController(getView()).navigate(R.id.action_tournamentResultFragment_to_tournamentResultStatsFragment, bundle);
            }
        });

        model.setCurrentRacePoints(getCurrentRacePoint());
        viewModel.prepareStatsDataAndNavigate(model);
    }

    /**
     * Formats a millisecond timestamp with the given SimpleDateFormat pattern, using the device's
     * default time zone and locale, since neither the Calendar nor the formatter is given one.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        // Create a DateFormatter object for displaying date in specified format.
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

        // Create a calendar object that will convert the date and time value in milliseconds to date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }
}
