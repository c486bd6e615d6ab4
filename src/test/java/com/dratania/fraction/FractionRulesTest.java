/*
 * Robolectric tests that load each fraction game's levels through LevelsLoader, redraw their
 * random numbers many times, and assert what every draw must satisfy for that game to be playable.
 * The levels helper builds a file's levels only after checking their count against the nLevels of
 * the matching section in the fractions.json asset, so each test also checks that the XML and the
 * JSON agree. The last test builds a level by hand and runs its draws on a daemon thread, so a
 * draw that never ends fails the test by timeout instead of hanging the run.
 */
package com.dratania.fraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import com.dratania.fraction.levels.Level;
import com.dratania.fraction.levels.LevelsLoader;
import com.dratania.fraction.util.MathUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

/** The level files the four fraction games read, checked against what each game needs to be solvable. */
@RunWith(RobolectricTestRunner.class)
public class FractionRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decompositionNumbersSplitIntoTrayPrimes() throws Exception {
        for (Level level : levels(R.xml.prime_decomposition_levels, 0)) {
            // randomizeLevel draws anew each time, so thirty draws per level sample many of its
            // possible numbers rather than one.
            for (int draw = 0; draw < 30; draw++) {
                level.randomizeLevel();
                long n = level.getNumber(0).getNumber();
                // A prime would already be fully decomposed, leaving the player nothing to do.
                assertFalse(n + " is not solved before the first move", MathUtil.isPrime(n));
                // Dividing out 2, 3, 5 and 7 as often as they go must leave 1; for example 84
                // becomes 42, 21, 7, then 1, while a number with a factor such as 11 leaves 11 and
                // fails.
                for (int p : new int[]{2, 3, 5, 7})
                    while (n % p == 0) n /= p;
                assertEquals(1, n);
            }
        }
    }

    @Test
    public void simplificationFractionsShareAFactorAndReduceToPrimes() throws Exception {
        for (Level level : levels(R.xml.fraction_simplification_levels, 1)) {
            for (int draw = 0; draw < 30; draw++) {
                level.randomizeLevel();
                long a = level.getNumber(0).getNumber(), b = level.getNumber(1).getNumber();
                // A gcm above 1 means numerator and denominator share a factor, so the fraction
                // can be simplified.
                long g = MathUtil.gcm(a, b);
                assertTrue(a + "/" + b, g > 1);
                // After cancelling the common part both sides must be prime; for 6/15 the gcm is
                // 3, leaving 2 and 5.
                assertTrue(a + "/" + b, MathUtil.isPrime(a / g) && MathUtil.isPrime(b / g) && a != b);
            }
        }
    }

    @Test
    public void additionAndComparisonLevelsGiveTheNumbersTheGamesRead() throws Exception {
        for (Level level : levels(R.xml.fraction_addition_levels, 2)) {
            level.randomizeLevel();
            // The addition game reads three numbers; the first must be positive and the second
            // above 1.
            assertEquals(3, level.getNumbersSize());
            assertTrue(level.getNumber(0).getNumber() > 0 && level.getNumber(1).getNumber() > 1);
        }
        for (Level level : levels(R.xml.fraction_comparison_levels, 3)) {
            for (int draw = 0; draw < 20; draw++) {
                level.randomizeLevel();
                // Eight numbers form two sides of four: at side and side + 1 the first fraction,
                // at side + 2 and side + 3 an optional second one.
                assertEquals(8, level.getNumbersSize());
                for (int side : new int[]{0, 4}) {
                    // The first fraction on each side always has a nonzero numerator and
                    // denominator.
                    assertTrue(level.getNumber(side).getNumber() > 0 && level.getNumber(side + 1).getNumber() > 0);
                    // a second fraction on a side is there or not as a whole
                    assertEquals(level.getNumber(side + 2).getNumber() == 0, level.getNumber(side + 3).getNumber() == 0);
                }
                // both sides hold as many fractions, as the halves the game adds within require
                assertEquals(level.getNumber(2).getNumber() == 0, level.getNumber(6).getNumber() == 0);
            }
        }
    }

    @Test
    public void aLevelOfFewerSetsThanRememberedKeepsDrawing() throws Exception {
        // three possible sets, fewer than the four a level remembers against repeats
        Level level = new Level();
        // One variable with three possible values, so only three distinct sets can ever be drawn.
        level.addNumberExpression("a", "randu(1,2,3)");
        level.addLevelExpression("a");
        // Draws run off the test thread so that a draw that keeps retrying for an unseen set can
        // be abandoned.
        Thread draws = new Thread(() -> {
            for (int draw = 0; draw < 10; draw++)
                level.randomizeLevel();
        });
        // A daemon thread cannot keep the test JVM alive if it never finishes.
        draws.setDaemon(true);
        draws.start();
        // Waits at most twenty seconds; a thread still alive afterwards means the ten draws did
        // not finish.
        draws.join(20000);
        assertFalse("ten draws end", draws.isAlive());
        long n = level.getNumber(0).getNumber();
        // Whatever set was drawn last, the value must be one of the three offered.
        assertTrue(String.valueOf(n), n >= 1 && n <= 3);
    }

    /** The levels of a file, one per level of its section in the game data. */
    private Level[] levels(int xml, int section) throws Exception {
        // The loader's own count decides how many levels are read, so it is checked against the
        // JSON first.
        LevelsLoader loader = new LevelsLoader(context, xml);
        int count = loader.getLevelCount(context, xml);
        try (InputStream in = context.getAssets().open("fractions.json")) {
            // The \A delimiter makes Scanner return the whole stream as one token, giving the full
            // JSON text.
            JSONArray sections = new JSONObject(new Scanner(in).useDelimiter("\\A").next()).getJSONArray("sections");
            assertEquals(sections.getJSONObject(section).getInt("nLevels"), count);
        }
        // Levels are fetched by 0-based index, in order.
        Level[] levels = new Level[count];
        for (int i = 0; i < count; i++)
            levels[i] = loader.getLevel(i);
        return levels;
    }
}
