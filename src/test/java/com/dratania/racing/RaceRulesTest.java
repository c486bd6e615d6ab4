/*
 * Exercises the racing game's rules in two ways: through static members of GameActivity, and
 * through a running race. One test draws seeded random questions for every operation and level and
 * checks them against the LEVELS table and the level scales. One drives whole races with the
 * on-screen keypad and compares the times stored under "race_data". One builds a MainRace with
 * addRaceTime, sends it through a JSON round trip, and checks the order of operations and levels
 * and the best time. The race test sets user, section and level in CommonKeyValueStore before
 * raceTime starts any activity.
 */
package com.dratania.racing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.dratania.R;
import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Models.Game;
import com.dratania.racing.module_time.MainLevels;
import com.dratania.racing.module_time.MainRace;
import com.dratania.stdlib.Repository;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class RaceRulesTest {

    @Test
    public void questionsFitTheOperationAndLevel() {
        // Entry 0 of the games list is taken as the racing game, and its first four sections must
        // match GameActivity.OPERATIONS in order.
        Game racing = Repository.getInstance().getGames(RuntimeEnvironment.getApplication(), null, false).get(0);
        // A fixed seed makes the 200 draws per level the same on every run.
        Random random = new Random(7);
        for (int op = 0; op < 4; op++) {
            Game.Section section = racing.getSections().get(op);
            assertEquals(GameActivity.OPERATIONS[op], section.getName());
            assertEquals(section.getTotalLevels(), GameActivity.LEVELS[op].length);
            for (int level = 1; level <= section.getTotalLevels(); level++) {
                // every level has its "Top N %" scale on the levels screen
                assertEquals(100, CommonKeyValueStore.runStartEndValuesForScale(section.getName(), level).size());
                // Of each LEVELS row, indexes 0 and 1 give the allowed range and index 4 gives the
                // decimal places.
                int[] row = GameActivity.LEVELS[op][level - 1];
                for (int n = 0; n < 200; n++) {
                    BigDecimal[] q = GameActivity.makeQuestion(op, level, random);
                    // Operation index 0 to 3 selects add, subtract, multiply or divide.
                    // BigDecimal.divide without a MathContext throws on a non-terminating
                    // quotient, so each division question must divide exactly.
                    BigDecimal expected = op == 0 ? q[0].add(q[1]) : op == 1 ? q[0].subtract(q[1])
                            : op == 2 ? q[0].multiply(q[1]) : q[0].divide(q[1]);
                    // compareTo ignores scale, so 2.0 and 2 count as the same result.
                    assertEquals(0, expected.compareTo(q[2]));
                    // For subtraction and division the range applies to the result rather than to
                    // the first operand.
                    BigDecimal first = op == 1 || op == 3 ? q[2] : q[0];
                    // With row[4] = 1, a value of 3.5 becomes 35. intValueExact throws if any
                    // fraction is left, so the shift must remove every decimal before the range
                    // check.
                    BigDecimal scaled = first.movePointRight(row[4]);
                    assertTrue(scaled.intValueExact() >= row[0] && scaled.intValueExact() <= row[1]);
                    if (op == 3) assertNotEquals(0, q[1].signum());
                }
            }
        }
    }

    /** Race time with the given answers: 'r' right, 'w' wrong, one a second after the start. */
    private static int raceTime(String answers) {
        // Each call builds a new GameActivity. All its runs store their times under the same
        // operation and level, which is why the time is read from the end of the list.
        GameActivity race = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Three seconds let the start sequence pass before the first answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        for (char c : answers.toCharArray()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String[] p = ((TextView) race.findViewById(R.id.question_text)).getText().toString().split(" ");
            // The first and third tokens of the question are added, so this helper expects integer
            // addition questions. A wrong answer is the sum plus one.
            int answer = Integer.parseInt(p[0]) + Integer.parseInt(p[2]) + (c == 'r' ? 0 : 1);
            race.findViewById(R.id.one_button).performClick();
            race.findViewById(R.id.remove_button).performClick();
            for (char d : String.valueOf(answer).toCharArray()) {
                // The digit character minus '0' indexes a table ordered from zero to nine.
                race.findViewById(new int[]{R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button,
                        R.id.four_button, R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button,
                        R.id.nine_button}[d - '0']).performClick();
            }
            race.findViewById(R.id.check_button).performClick();
        }
        // Ninety seconds of idle time is enough for the car to reach the finish, so a time has
        // been stored before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        MainRace data = (MainRace) CommonKeyValueStore.getObject("race_data", MainRace.class, race);
        List<Integer> times = data.getMainOperationArrayList().get(0).getMainLevels().get(0).getRaceTimes().getRaceTime();
        return times.get(times.size() - 1);
    }

    @Test
    public void rightAnswersSpeedTheCarAndAWrongOneDropsItBack() {
        CommonKeyValueStore.initPref(Robolectric.buildActivity(Activity.class).get());
        CommonKeyValueStore.setUserID("racer");
        CommonKeyValueStore.saveRacingSectionNo(0);
        CommonKeyValueStore.saveRacingLevelNo(1);
        // 36 track units at the reference speed of 0.5 units a second
        assertEquals(72000, raceTime(""), GameActivity.LAPS * 50);
        int right = raceTime("rr");
        int rightThenWrong = raceTime("rrw");
        // Two right answers finish sooner than the same two followed by a wrong one, yet even the
        // run with the wrong answer beats the reference time.
        assertTrue(right < rightThenWrong);
        assertTrue(rightThenWrong < 72000);
    }

    @Test
    public void raceTimesKeepLevelsInOrderAndTheBestTime() {
        // addRaceTime is called with null for the first time and returns the race to pass into the
        // next call.
        MainRace race = null;
        race = GameActivity.addRaceTime(race, "Division", 3, 50000);
        race = GameActivity.addRaceTime(race, "Division", 1, 60000);
        race = GameActivity.addRaceTime(race, "Addition", 3, 40000);
        race = GameActivity.addRaceTime(race, "Division", 3, 45000);
        race = GameActivity.addRaceTime(race, "Division", 3, 47000);
        // stored and read back as the levels screen reads it
        race = new Gson().fromJson(new Gson().toJson(race), MainRace.class);
        // Division, added first, is operation 0. Its levels come back as 1 then 3, although level
        // 3 was added before level 1.
        List<MainLevels> division = race.getMainOperationArrayList().get(0).getMainLevels();
        assertEquals(2, race.getMainOperationArrayList().size());
        assertEquals(1, division.get(0).getLevel());
        assertEquals(3, division.get(1).getLevel());
        assertEquals(3, division.get(1).getRaceTimes().getRaceTime().size());
        // Of 50000, 45000 and 47000 the best time is the smallest one, not the latest.
        assertEquals(45000, division.get(1).getBestTime().getTime());
        assertEquals(40000, race.getMainOperationArrayList().get(1).getMainLevels().get(0).getBestTime().getTime());
    }
}
