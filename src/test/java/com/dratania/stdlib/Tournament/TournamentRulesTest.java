/*
 * Checks the tournament's pure rules in UTILS, with no screens involved: time-left wording, the
 * 14:00 UTC day and week boundaries, and the top-percent bonus. A final test writes racers' weeks
 * into Firestore, runs TournamentServer.update and reads back the shared documents it produces:
 * the lastUpdate summary, per-country totals and top lists, and a top300 document per country. The
 * time-based checks are worked out from the current clock, so they hold on any date.
 */
package com.dratania.stdlib.Tournament;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

import com.dratania.stdlib.Tournament.model.utilModel.BonusReward;
import com.dratania.stdlib.Tournament.utils.UTILS;
import com.dratania.stubs.TournamentServer;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TournamentRulesTest {

    /**
     * Millisecond units: 60,000 per minute, 3,600,000 per hour, 86,400,000 per day.
     */
    private static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;
    private final UTILS utils = UTILS.getInstance();

    @Test
    public void timeLeftCountsDaysThenHoursThenMinutes() {
        Context context = RuntimeEnvironment.getApplication();
        // With three full days left, only the days are shown; the 5 hours are dropped.
        assertEquals("3 days left", utils.getTimeLeft(context, 0, 3 * DAY + 5 * HOUR));
        // One millisecond short of a day falls to hours and rounds down to 23.
        assertEquals("23 hours left", utils.getTimeLeft(context, 0, DAY - 1));
        // 90000 ms is 1.5 minutes and shows as 2.
        assertEquals("2 minutes left", utils.getTimeLeft(context, 0, 90000));
        // A start after the end gives 0 minutes rather than a negative value.
        assertEquals("0 minutes left", utils.getTimeLeft(context, 5000, 1000));
        // the home screen shows the number and the unit apart
        assertEquals(3, utils.getTimeLeft(context, 0, HOUR).split(" ").length);
    }

    @Test
    public void tournamentDayAndWeekStartAt14UTC() {
        long now = System.currentTimeMillis();
        long twoPm = utils.get2pmUtcInMilliseconds();
        // The returned instant lies at 14:00 UTC on some day, within a day of now.
        assertEquals(14 * HOUR, twoPm % DAY);
        assertTrue(Math.abs(now - twoPm) < DAY);
        SimpleDateFormat date = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        // before 14:00 UTC the races still count for the day before
        String day = date.format(new Date(now >= twoPm ? twoPm : twoPm - DAY));
        assertEquals(day, utils.getCurrentDateWRT2pmUTC());

        Pair<Long, Long> week = utils.getCurrentWeekUTCTournamentTime();
        // The week is the half-open span [first, second) that contains now.
        assertTrue(week.first <= now && now < week.second);
        assertEquals(7 * DAY, week.second - week.first);
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.setTimeInMillis(week.first);
        // Each week starts on a Monday at 14:00 UTC and runs exactly seven days.
        assertEquals(Calendar.MONDAY, start.get(Calendar.DAY_OF_WEEK));
        assertEquals(14, start.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void topPercentGivesItsBonus() {
        Pair<String, BonusReward> best = utils.racerPercentage(1, 100);
        assertEquals("1%", best.first);
        // Rank 1 of 100 is the top 1% and earns 500 bonus points.
        assertEquals(500, best.second.getBonusPoints());
        assertEquals("5%", utils.racerPercentage(2, 100).first);
        // Rank 20 of 100 is still inside the 20% band and earns 100 points.
        assertEquals(100, utils.racerPercentage(20, 100).second.getBonusPoints());
        assertEquals("", utils.racerPercentage(21, 100).first);
        // Rank 21 of 100 is outside every band: an empty label and no reward.
        assertNull(utils.racerPercentage(21, 100).second);
        // Rank 1 of 5 is 20% of the field.
        assertEquals("20%", utils.racerPercentage(1, 5).first);
        // An empty field of 0 racers gives no reward.
        assertNull(utils.racerPercentage(0, 0).second);
    }

    private static DocumentReference shared(String id) {
        return FirebaseFirestore.getInstance().collection("Tournaments").document("OngoingTournament").collection("Shared").document(id);
    }

    /**
     * timeAndPoints holds (time, points) pairs; each race's totalPoints is the running sum, so
     * races 100 then 300 carry totals 100 and 400.
     */
    private static void race(String uid, String name, int country, long... timeAndPoints) {
        Map<String, Object> races = new HashMap<>();
        long total = 0;
        for (int i = 0; i < timeAndPoints.length; i += 2) {
            total += timeAndPoints[i + 1];
            Map<String, Object> race = new HashMap<>();
            race.put("raceTime", timeAndPoints[i]);
            race.put("racePoints", timeAndPoints[i + 1]);
            race.put("totalPoints", total);
            race.put("countryID", (long) country);
            race.put("cityID", 1L);
            // Adding the pair index i (0, 2, 4 …) keeps the timestamp keys of one racer's races
            // distinct.
            races.put(String.valueOf(System.currentTimeMillis() - 1000 + i), race);
        }
        Map<String, Object> user = new HashMap<>();
        user.put("currentBestTime", 0L);
        user.put("lastSignificantUpdate", 0L);
        user.put("userName", name);
        user.put("racesMap", races);
        FirebaseFirestore.getInstance().collection("Tournaments").document("OngoingTournament")
                .collection("UserData").document(uid).set(user);
    }

    @Test
    public void serverRanksTheWrittenRaces() {
        // Clears the store first, so only these three racers are ranked.
        FirebaseFirestore.clearForTests();
        // Ana's week for country 3: 50.00 s for 100, then 41.00 s for 300, so a best time of 41000
        // ms and 400 points in all.
        race("a", "Ana", 3, 50000, 100, 41000, 300);
        race("b", "Ben", 3, 45000, 250);
        race("c", "Cai", 7, 39000, 500);
        TournamentServer.update();

        Map<String, Object> last = shared("lastUpdate").get().getResult().getData();
        assertEquals(TournamentServer.UPDATE_INTERVAL, last.get("updateInterval"));
        assertEquals(utils.getCurrentWeekUTCTournamentTime().second, last.get("tournamentEndTime"));
        assertTrue((Long) last.get("minimumSupportedVersion") <= 312);
        Map<String, Object> countries = (Map<String, Object>) last.get("allCountries");
        // Country 3 totals Ana's 400 plus Ben's 250, which is 650.
        assertEquals(650L, ((Map<String, Object>) countries.get("3")).get("racePoints"));
        // Country 3's best times ascend (41000, then 45000), while its points descend (400, then
        // 250).
        assertEquals(Arrays.asList(41000L, 45000L), ((Map<String, Object>) last.get("topTimes")).get("3"));
        assertEquals(Arrays.asList(400L, 250L), ((Map<String, Object>) last.get("topPoints")).get("3"));

        Map<String, Object> top = shared("top300_3").get().getResult().getData();
        Map<String, Object> points = (Map<String, Object>) top.get("top300Points");
        // top300Points holds every racer, whatever the country, while countryTop300Points keeps
        // only country 3's a and b.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), points.keySet());
        assertEquals(400L, ((Map<String, Object>) points.get("a")).get("totalPoints"));
        assertEquals(7L, ((Map<String, Object>) points.get("c")).get("uCountry"));
        assertEquals(41000L, ((Map<String, Object>) ((Map<String, Object>) top.get("top300Times")).get("a")).get("raceTime"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), ((Map<String, Object>) top.get("countryTop300Points")).keySet());
        // Each country with racers gets its own top300 document, so country 7 has one too.
        assertTrue(shared("top300_7").get().getResult().exists());
    }
}
