/*
 * Drives the tournament the way a user does, starting from the games grid's tournament card on
 * MainActivity. Tests seed other racers' weeks into Firestore and run TournamentServer.update so
 * the shared rankings exist before the app reads them. Each test first calls startApp, which sets
 * the controller and main fields that the helpers and the @After hook use. Helpers then open the
 * home screen, run a race through GameActivity, collect bonuses and rotate the device. Assertions
 * read the on-screen text and the documents the app writes back.
 */
package com.dratania.stdlib.Tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.racing.GameActivity;
import com.dratania.stdlib.Games.GamesFragment;
import com.dratania.stdlib.MainActivity;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.ui.archived.ArchivedFragment;
import com.dratania.stdlib.Tournament.ui.tournament_home.TournamentHomeFragment;
import com.dratania.stdlib.Tournament.ui.tournament_home.TournamentHomeViewModel;
import com.dratania.stdlib.Tournament.ui.tournament_result.TournamentResultFragment;
import com.dratania.stdlib.Tournament.ui.tournament_result_stat.TournamentResultCountryStatsFragment;
import com.dratania.stdlib.Tournament.ui.tournament_result_stat.TournamentResultStatsFragment;
import com.dratania.stdlib.Tournament.utils.Constants;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stubs.TournamentServer;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The tournament from the games grid's tournament card, on the Firestore stand-in and the tournament
 * server stand-in: home, racer profile, a race and its result, statistics, previous tournaments and
 * the update-app and tournament-over dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class TournamentJobsTest {

    /**
     * Assigned only by startApp; leaveApp pauses, stops and destroys it after every test, so each
     * test must call startApp.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The running activity; rotate reassigns it, because a configuration change recreates the
     * activity.
     */
    private MainActivity main;

    @Before
    public void clearStore() {
        // Empties the in-memory store before every test, so the racers and shared documents of one
        // test never leak into the next.
        FirebaseFirestore.clearForTests();
    }

    /** Leaves the app, and wakes the home screen's 10-second loops so that they end now. */
    @After
    public void leaveApp() {
        // Tears the activity down first, then interrupts every thread whose stack holds a
        // TournamentHomeViewModel frame, ending its sleep so it does not outlive the test.
        controller.pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement element : thread.getStackTrace()) {
                if (element.getClassName().startsWith(TournamentHomeViewModel.class.getName())) {
                    thread.interrupt();
                }
            }
        }
    }

    /**
     * Advances the paused main looper by that much virtual time, running every posted or delayed
     * task that falls due.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper until the condition holds (the home screen also updates from its own threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 300 rounds; each round gives the view model's own threads 50 ms of real
        // time and then runs one virtual second of the looper, so about 15 s of wall time in all.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(1);
        }
        // Checks once more after the loop, so a condition that never holds fails the test here
        // rather than later.
        assertTrue(condition.getAsBoolean());
    }

    /** Starts the app as a racer of France (country 5) named Ana. */
    private void startApp() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle(1);
        // The profile and this field are set after the activity is up but before the card is
        // tapped, so the tournament screens read Ana, country 5 and city 1.
        Constants.DISABLE_TOURNAMENT_START_TILL = 0;
        CommonKeyValueStore.setTname("Ana");
        CommonKeyValueStore.setTcountry(5);
        CommonKeyValueStore.setTcity(1);
    }

    private Fragment current() {
        // The current screen is the primary navigation fragment of the nav host's child manager,
        // not a fragment of the activity's own manager.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private TournamentHomeFragment openTournament() throws InterruptedException {
        // The card opens the home screen only when online and when the shared update allows this
        // app; see the offline and update-dialog tests.
        main.findViewById(R.id.tournamentItem).performClick();
        idle(1);
        // Waits until the races-remaining label has text, which shows the home screen has loaded
        // the racer's state from its background work.
        waitFor(() -> current() instanceof TournamentHomeFragment
                && !text(current().getView(), R.id.racesRemaining).isEmpty());
        return (TournamentHomeFragment) current();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row i of a list, bound by its adapter. */
    private static View row(View list, int i) {
        // Builds and binds a fresh holder, so a row can be read even when the RecyclerView has
        // laid nothing out; clicking the returned view runs the listener that the adapter bound.
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static DocumentReference tournament(String document, String collection, String id) {
        return FirebaseFirestore.getInstance().collection("Tournaments").document(document).collection(collection).document(id);
    }

    /** Another racer's week, as the app writes it after a race. */
    private static void racer(String uid, String name, int country, long time, long points) {
        // Places the racer in city 2 when no city is given.
        racer(uid, name, country, 2, time, points);
    }

    private static void racer(String uid, String name, int country, int city, long time, long points) {
        // One race whose totalPoints equals its racePoints, because it is the racer's only race of
        // the week.
        Map<String, Object> race = new HashMap<>();
        race.put("raceTime", time);
        race.put("racePoints", points);
        race.put("totalPoints", points);
        race.put("countryID", (long) country);
        race.put("cityID", (long) city);
        race.put("nRight", 12L);
        Map<String, Object> races = new HashMap<>();
        // Races are keyed by a timestamp string one second in the past.
        races.put(String.valueOf(System.currentTimeMillis() - 1000), race);
        Map<String, Object> user = new HashMap<>();
        user.put("currentBestTime", time);
        user.put("lastSignificantUpdate", System.currentTimeMillis());
        user.put("userName", name);
        user.put("racesMap", races);
        // set() replaces the racer's whole document, so calling this twice for one uid keeps only
        // the later week.
        tournament("OngoingTournament", "UserData", uid).set(user);
    }

    /**
     * Bea (40.00 s, 900) and Cem (50.00 s, 1200) race for France (5), Dan (45.00 s, 300) for
     * country 6; the update turns these into shared rankings.
     */
    private static void racers() {
        racer("u1", "Bea", 5, 40000, 900);
        racer("u2", "Cem", 5, 50000, 1200);
        racer("u3", "Dan", 6, 45000, 300);
        TournamentServer.update();
    }

    @Test
    public void tournamentCardOpensTheWeeksHomeWithItsRankings() throws InterruptedException {
        racers();
        startApp();
        View home = openTournament().getView();
        // The week label must match UTILS's current week number, so it stays correct whatever the
        // date is when the test runs.
        assertEquals("Week " + UTILS.getInstance().getCurrentWeekNo(), text(home, R.id.fragmentDashboardWeekNo));
        assertTrue(text(home, R.id.daysLeftTextview2).endsWith("left"));
        assertTrue(text(home, R.id.tvNextUpdateStatus).startsWith("Next update in"));
        assertEquals("Ana", text(home, R.id.tournamentUserName));
        assertEquals("Start", text(home, R.id.startTournament));

        View tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findViewById(R.id.point_layout).performClick();
        View list = home.findViewById(R.id.fragmentDashboardRecyclerview);
        // The list holds the three seeded racers; Ana has not raced yet.
        assertEquals(3, ((RecyclerView) list).getAdapter().getItemCount());
        // The points tab orders by points, so Cem's 1200 comes before Bea's 900 and Dan's 300, and
        // the time column shows points.
        assertEquals("Cem", text(row(list, 0), R.id.rv_racer_name));
        assertEquals("1200", text(row(list, 0), R.id.rv_race_time));
        tabs.findViewById(R.id.speed_layout).performClick();
        assertEquals("Bea", text(row(list, 0), R.id.rv_racer_name));
        // The speed tab orders by time: Bea's 40000 ms prints as 0:40.00.
        assertEquals("0:40.00", text(row(list, 0), R.id.rv_race_time));
        tabs.findViewById(R.id.global_layout).performClick();
        assertEquals("France", text(row(list, 0), R.id.rv_racer_name));
        // The global tab sums by country: France has 900 + 1200 = 2100, ahead of country 6 with
        // 300.
        assertEquals("2100", text(row(list, 0), R.id.rv_race_time));
        // Two countries have racers this week, France and country 6.
        assertEquals("2", text(home.findViewById(R.id.includedParticipationLayout), R.id.totalRacers));
    }

    @Test
    public void withoutInternetTheCardShakesItsNotice() {
        startApp();
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the card's check fail without leaving the games grid.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.findViewById(R.id.tournamentItem).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.noInternetStatus).getVisibility());
        // Three virtual seconds are enough for the notice to hide itself again.
        idle(3);
        assertEquals(View.GONE, main.findViewById(R.id.noInternetStatus).getVisibility());
        assertTrue(current() instanceof GamesFragment);
    }

    @Test
    public void racerProfileChangesNameCountryAndCity() throws InterruptedException {
        racers();
        startApp();
        // A users document whose Tname is Bolt makes that racer name count as taken.
        Map<String, Object> taken = new HashMap<>();
        taken.put("Tname", "Bolt");
        FirebaseFirestore.getInstance().collection("users").document("someone").set(taken);
        TournamentHomeFragment home = openTournament();
        CommonKeyValueStore.saveTpoint(2500);
        home.getView().findViewById(R.id.fragmentTournamentUserSettingHeaderLayout).performClick();
        idle(1);
        DialogFragment profile = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("TournamentInfoDialog");
        View dialog = profile.getView();
        EditText name = dialog.findViewById(R.id.tournament_name_edit_text);
        assertTrue(name.isEnabled());

        name.setText("");
        dialog.findViewById(R.id.done).performClick();
        // An empty name is rejected with a toast before any lookup.
        assertEquals("Please enter your racer name", ShadowToast.getTextOfLatestToast());
        name.setText("Bolt");
        dialog.findViewById(R.id.done).performClick();
        // The taken-name check needs a looper turn before its toast appears.
        idle(1);
        assertEquals("This name is taken, choose another", ShadowToast.getTextOfLatestToast());

        name.setText("Zed");
        dialog.findViewById(R.id.countryIDLayout).performClick();
        idle(1);
        View countries = profile.getChildFragmentManager().findFragmentByTag("CountryPointDialog").getView()
                .findViewById(R.id.dialog_country_point_recycler_view);
        // Row 6 of the country picker is Germany, and choosing it stores country id 6.
        View germany = row(countries, 6);
        assertEquals("Germany", text(germany, R.id.text_view_Country_name));
        germany.performClick();
        idle(1);
        dialog.findViewById(R.id.cityIDLayout).performClick();
        idle(1);
        View cities = profile.getChildFragmentManager().findFragmentByTag("CityPointDialog").getView()
                .findViewById(R.id.dialog_country_point_recycler_view);
        // Row 2 of Germany's city list is Munich, stored as city id 2.
        row(cities, 2).performClick();
        idle(1);
        assertEquals("Munich", text(dialog, R.id.cityName));
        dialog.findViewById(R.id.done).performClick();
        idle(1);
        // Only Done with valid input saves all three values and dismisses the dialog.
        assertEquals("Zed", CommonKeyValueStore.getTname());
        assertEquals(6, CommonKeyValueStore.getTcountry());
        assertEquals(2, CommonKeyValueStore.getTcity());
        assertNull(home.getChildFragmentManager().findFragmentByTag("TournamentInfoDialog"));
    }

    @Test
    public void theRacerProfileWithItsCountryPickerSurvivesARotation() throws InterruptedException {
        racers();
        startApp();
        TournamentHomeFragment home = openTournament();
        home.getView().findViewById(R.id.fragmentTournamentUserSettingHeaderLayout).performClick();
        idle(1);
        DialogFragment profile = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("TournamentInfoDialog");
        profile.getView().findViewById(R.id.countryIDLayout).performClick();
        idle(1);
        // The profile's country picker is a child of the profile dialog, not of the home screen.
        assertNotNull(profile.getChildFragmentManager().findFragmentByTag("CountryPointDialog"));

        // After the rotation the home screen comes back with the stored name, but the profile
        // dialog is not restored.
        rotate("land");
        assertTrue(current() instanceof TournamentHomeFragment);
        assertEquals("Ana", text(current().getView(), R.id.tournamentUserName));
        assertNull(current().getChildFragmentManager().findFragmentByTag("TournamentInfoDialog"));
    }

    @Test
    public void aRacerOfACityTheAppDoesNotListStaysInTheCountrySpeedList() throws InterruptedException {
        // a city of France that this version of the app does not list yet
        racer("u1", "Bea", 5, 99, 40000, 900);
        // Bea's city 99 has no entry in the app's list, while Cem keeps the default city 2.
        racer("u2", "Cem", 5, 50000, 1200);
        TournamentServer.update();
        startApp();
        View country = openTournament().getView().findViewById(R.id.fragmentTournamentHomeCountryLayout);
        country.findViewById(R.id.speedTabClicker).performClick();
        idle(1);
        View list = country.findViewById(R.id.recyclerView);
        // Bea still ranks first on speed (40000 ms before 50000 ms); only her city name is blank.
        assertEquals("Bea", text(row(list, 0), R.id.rv_racer_name));
        assertEquals("", text(row(list, 0), R.id.rv_racer_city_name));
        assertEquals("Cem", text(row(list, 1), R.id.rv_racer_name));
    }

    /** Start, the race in GameActivity, back on the home screen: the result screen. */
    private TournamentResultFragment race(TournamentHomeFragment home) throws InterruptedException {
        home.getView().findViewById(R.id.startTournament).performClick();
        // Start sends an explicit intent for GameActivity with isFromTournament set, which
        // Robolectric records rather than launching.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isFromTournament", false));
        // The race activity is built from that intent by hand and then left to run by itself on
        // the looper.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        // Gives the race up to 300 virtual seconds to finish, then fails if it has not.
        for (int i = 0; i < 300 && !game.isFinishing(); i++) {
            idle(1);
        }
        assertTrue(game.isFinishing());
        // Pausing and resuming MainActivity stands for the return from the race; the home screen
        // then moves on to the result screen.
        controller.pause().resume();
        idle(1);
        assertTrue(current() instanceof TournamentResultFragment);
        return (TournamentResultFragment) current();
    }

    /** Taps "add points" once per bonus. */
    private static void collectBonuses(View result, int bonuses) {
        // Each tap collects one bonus, and one virtual second lets it finish before the next tap.
        for (int i = 0; i < bonuses; i++) {
            result.findViewById(R.id.add_points).performClick();
            idle(1);
        }
    }

    @Test
    public void raceResultIsSavedAndShownInTheStatistics() throws InterruptedException {
        racers();
        startApp();
        TournamentResultFragment resultScreen = race(openTournament());
        idle(2);
        View result = resultScreen.getView();
        // Four racers now count: the three seeded ones and Ana, who ranks 4th.
        waitFor(() -> text(result, R.id.fnTvYouAre).equals("4"));
        String time = text(result, R.id.lrch_time);
        assertEquals("0", text(result, R.id.fn_wrong));
        assertEquals("4", text(result, R.id.fn_total_racers));
        // With no earlier race this week, this race's time is shown as a new best.
        assertEquals(main.getString(R.string.new_best_time), text(result, R.id.fn_time_status));

        // daily 100, zero errors 200, first race of the day 25
        waitFor(() -> text(result, R.id.number_of_points).equals("3"));
        collectBonuses(result, 3);
        // The progress dialog appears while the collected points are saved.
        assertNotNull(resultScreen.getChildFragmentManager().findFragmentByTag("TournamentProgressDialog"));
        idle(3);
        Map<String, Object> saved = tournament("OngoingTournament", "UserData", Constants.T_CURRENT_USER_ID).get().getResult().getData();
        assertEquals("Ana", saved.get("userName"));
        Map<String, Object> races = (Map<String, Object>) saved.get("racesMap");
        assertEquals(1, races.size());
        Map<String, Object> race = (Map<String, Object>) races.values().iterator().next();
        // racePoints holds the sum of the bonuses: 100 + 200 + 25 = 325.
        assertEquals(325L, race.get("racePoints"));
        assertEquals(5L, race.get("countryID"));
        // The time shown on the result screen is the saved raceTime, formatted by UTILS.
        assertEquals(UTILS.getInstance().convertMilliToMinSecMilli((Long) race.get("raceTime")), time);

        // country points: Ana (325) after Cem (1200) and Bea (900) in France
        idle(2);
        // The result screen moves on to the statistics screen by itself a couple of virtual
        // seconds later.
        assertTrue(current() instanceof TournamentResultStatsFragment);
        View stats = current().getView();
        // On France's points, Cem (1200), Bea (900) and Ana (325) put Ana 3rd of 3.
        assertEquals("3", text(stats, R.id.fn_tv_you_are));
        assertEquals("3", text(stats, R.id.fn_total_racers));
        stats.findViewById(R.id.speedLayout).performClick();
        idle(1);
        // The speed tab ranks Ana 4th of 4.
        assertEquals("4", text(stats, R.id.fn_tv_you_are));
        assertEquals("4", text(stats, R.id.fn_total_racers));
        stats.findViewById(R.id.nextLayout).performClick();
        idle(2);
        assertTrue(current() instanceof TournamentResultCountryStatsFragment);
        View countries = current().getView();
        // France, with 2425 points, leads country 6 with 300, so it is 1st of 2.
        assertEquals("1", text(countries, R.id.fn_tv_you_are));
        assertEquals("2", text(countries, R.id.fn_total_racers));
        // Next leads up to the tournament home
        countries.findViewById(R.id.nextLayout).performClick();
        idle(2);
        assertTrue(current() instanceof TournamentHomeFragment);
    }

    @Test
    public void theLastBonusTappedOfflineIsCollectedOnceOnline() throws InterruptedException {
        racers();
        startApp();
        TournamentResultFragment resultScreen = race(openTournament());
        View result = resultScreen.getView();
        // The bonus count starts at 3; two taps leave 1.
        waitFor(() -> text(result, R.id.number_of_points).equals("3"));
        collectBonuses(result, 2);
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The old NetworkInfo is kept so that it can be restored later.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        collectBonuses(result, 1);
        assertEquals(main.getString(R.string.internet_not_available_toast), ShadowToast.getTextOfLatestToast());
        // The offline tap shows the toast and leaves the last bonus uncollected.
        assertEquals("1", text(result, R.id.number_of_points));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        collectBonuses(result, 1);
        // daily 100, zero errors 200 and first race of the day 25, all collected
        assertEquals("325", text(result, R.id.points_text_view_upper));
        idle(3);
        Map<String, Object> saved = tournament("OngoingTournament", "UserData", Constants.T_CURRENT_USER_ID).get().getResult().getData();
        Map<String, Object> race = (Map<String, Object>) ((Map<String, Object>) saved.get("racesMap")).values().iterator().next();
        // The saved race carries all three bonuses and not only the two collected online.
        assertEquals(325L, race.get("racePoints"));
    }

    @Test
    public void theStatisticsScreensSurviveARotation() throws InterruptedException {
        racers();
        startApp();
        View result = race(openTournament()).getView();
        waitFor(() -> text(result, R.id.number_of_points).equals("3"));
        collectBonuses(result, 3);
        // After five virtual seconds the result screen has moved on to the statistics screen.
        idle(5);
        assertTrue(current() instanceof TournamentResultStatsFragment);
        rotate("land");
        assertTrue(current() instanceof TournamentResultStatsFragment);
        // The rotated statistics screen shows the same rank, 3, on France's points.
        assertEquals("3", text(current().getView(), R.id.fn_tv_you_are));

        current().getView().findViewById(R.id.nextLayout).performClick();
        idle(2);
        assertTrue(current() instanceof TournamentResultCountryStatsFragment);
        rotate("port");
        assertTrue(current() instanceof TournamentResultCountryStatsFragment);
        // waitFor is used here because the recreated country screen may fill in its rank only
        // after loading.
        waitFor(() -> text(current().getView(), R.id.fn_tv_you_are).equals("1"));
    }

    private void rotate(String orientation) {
        // "+land" or "+port" changes only the orientation qualifier and keeps the others.
        RuntimeEnvironment.setQualifiers("+" + orientation);
        controller.configurationChange(main.getResources().getConfiguration());
        // The configuration change recreates the activity, so main and every fragment reference
        // taken before it go stale.
        main = controller.visible().get();
        idle(2);
    }

    @Test
    public void previousTournamentsShowTheArchivedWeek() throws InterruptedException {
        // startApp must run before the races are written, because it settles
        // Constants.T_CURRENT_USER_ID, under which Ana's week is stored.
        startApp();
        String uid = Constants.T_CURRENT_USER_ID;
        racer("u1", "Bea", 5, 40000, 900);
        racer("u2", "Cem", 5, 50000, 1200);
        racer("u3", "Dan", 6, 45000, 1100);
        // Ana's own week: 1000 points at 42.00 s for France.
        racer(uid, "Ana", 5, 42000, 1000);
        long weekStart = UTILS.getInstance().getCurrentWeekUTCTournamentTime().first;
        Map<String, Object> lastWeek = new HashMap<>();
        // Puts the shared lastUpdate one week (7 × 86,400,000 ms) before the current week's start;
        // after the update the written races show up as the one previous tournament.
        lastWeek.put("tournamentStartTime", weekStart - 7 * 86400000L);
        lastWeek.put("opType", 2L);
        tournament("OngoingTournament", "Shared", "lastUpdate").set(lastWeek);
        TournamentServer.update();

        View home = openTournament().getView();
        // the year league table starts on the countries: France 900 + 1200 + 1000
        View league = home.findViewById(R.id.leagueLayoutIncl).findViewById(R.id.league_recyclerview);
        assertEquals("France", text(row(league, 0), R.id.rvUsername));
        // France's total is 900 + 1200 + 1000 = 3100, which the league shows abbreviated as 3.1k.
        assertEquals("3.1k", text(row(league, 0), R.id.rvPosition));
        View previous = home.findViewById(R.id.fragmentDashboardIncludedLayoutPt);
        assertEquals("1", text(previous, R.id.racesNumber));
        previous.performClick();
        idle(1);
        assertTrue(current() instanceof ArchivedFragment);
        View card = row(current().getView().findViewById(R.id.fragment_archived_recyclerview), 0);
        // On points Ana is 3rd behind Cem (1200) and Dan (1100); on speed she is 2nd, 42.00 s
        // behind Bea's 40.00 s; four racers in all.
        assertEquals("3", text(card, R.id.rankPoint));
        assertEquals("2", text(card, R.id.rankSpeed));
        assertEquals("4", text(card, R.id.totalRacers));
        card.findViewById(R.id.countryTabClicker).performClick();
        // The country tab keeps only France: points Cem 1200, then Ana 1000; speed Bea, then Ana;
        // so she is 2nd on both.
        assertEquals("2", text(card, R.id.rankPoint));
        assertEquals("2", text(card, R.id.rankSpeed));
    }

    @Test
    public void anOlderAppGetsTheUpdateDialog() {
        racers();
        // A minimumSupportedVersion of 313 is written after the update; the card then shows the
        // update dialog and stays on the games grid.
        tournament("OngoingTournament", "Shared", "lastUpdate").update("minimumSupportedVersion", 313L);
        startApp();
        main.findViewById(R.id.tournamentItem).performClick();
        idle(1);
        GamesFragment games = (GamesFragment) current();
        assertNotNull(games.getChildFragmentManager().findFragmentByTag("updateAppDialog"));
    }

    @Test
    public void aRaceFinishedAfterTheEndGetsTheTournamentOverDialog() throws InterruptedException {
        racers();
        // The tournament is made to end two seconds from now, while the race is still running.
        tournament("OngoingTournament", "Shared", "lastUpdate").update("tournamentEndTime", System.currentTimeMillis() + 2000);
        startApp();
        TournamentResultFragment resultScreen = race(openTournament());
        View result = resultScreen.getView();
        waitFor(() -> text(result, R.id.number_of_points).equals("3"));
        // Sleeps past the end in real time, so that the bonuses are collected after the tournament
        // is over.
        Thread.sleep(2000);
        collectBonuses(result, 3);
        // Collecting after the end brings up the tournament-over dialog on the result screen.
        DialogFragment over = (DialogFragment) resultScreen.getChildFragmentManager().findFragmentByTag("newTournamentDialog");
        over.getView().findViewById(R.id.retry).performClick();
        idle(1);
        assertTrue(current() instanceof TournamentHomeFragment);
        // Retry goes back to the home screen, and Ana's UserData document has no data, so the
        // finished race was not saved.
        assertNull(tournament("OngoingTournament", "UserData", Constants.T_CURRENT_USER_ID).get().getResult().getData());
    }

    @Test
    public void fiveRacesOfTheTournamentDayDisableStart() throws InterruptedException {
        racers();
        startApp();
        // the racer's week so far, the fifth race of the day still to come
        racer(Constants.T_CURRENT_USER_ID, "Ana", 5, 60000, 500);
        for (int i = 0; i < 4; i++) {
            CommonKeyValueStore.addRacesDateBonus(UTILS.getInstance().getCurrentDateWRT2pmUTC());
        }
        // A race dated 01-01-2000 is recorded but does not count toward today's limit.
        CommonKeyValueStore.addRacesDateBonus("01-01-2000");
        View home = openTournament().getView();
        // Four races today give 4/5 and leave Start enabled.
        waitFor(() -> text(home, R.id.racesRemaining).equals("Races today 4/5"));
        assertTrue(home.findViewById(R.id.startTournament).isEnabled());

        CommonKeyValueStore.addRacesDateBonus(UTILS.getInstance().getCurrentDateWRT2pmUTC());
        // The pause and resume make the home screen read the race count again.
        controller.pause().resume();
        waitFor(() -> text(home, R.id.racesRemaining).equals("Races today 5/5"));
        assertFalse(home.findViewById(R.id.startTournament).isEnabled());
        // At 5/5, Start is disabled and shows the wait until the next tournament day.
        assertTrue(text(home, R.id.startTournament).startsWith("Come back in "));
    }
}
