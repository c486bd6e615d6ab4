/*
 * Robolectric tests that drive the four fraction games through simulated touches and clicks, then
 * read the activities' own fields (starCount, isSolved, fractionsList) to check the outcome. The
 * @Before step builds MainActivity so the shared stores and game list exist before any game
 * starts. start puts a level index in CommonKeyValueStore and builds a game with a bare intent;
 * drag sends a down, two moves and an up between view centres on the activity and then advances
 * the main looper so the game's posted work runs. Each test first reads the randomly drawn numbers
 * from the screen and computes the moves that solve them, so the same steps work for any draw.
 */
package com.dratania.fraction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.dratania.fraction.R;
import com.dratania.fraction.util.MathUtil;
import com.dratania.fraction.util.Settings;
import com.dratania.fraction.util.ViewUtil;
import com.dratania.fraction.view.ComparisonTextView;
import com.dratania.fraction.view.FactorText;
import com.dratania.fraction.view.FractionLinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The four fraction games, started as the levels screen starts them, and the settings and splash screens. */
@RunWith(RobolectricTestRunner.class)
public class FractionJobsTest {

    @Before
    public void startApp() {
        // The app's start: MainActivity sets up the stores and loads the games.
        Robolectric.buildActivity(com.dratania.stdlib.MainActivity.class).setup();
        idle();
        // Index 5 of the common game list must be the fractions game, showing setup registered the
        // games.
        assertEquals("Fractions", CommonRepository.getInstance().getGames().get(5).getName());
    }

    @Test
    public void primeDecompositionSolvedWithTrayPrimesAndWrongFactorCostsAStar() {
        DecompositionActivity game = start(DecompositionActivity.class, 0);
        TextView number = game.findViewById(R.id.composerNumber);
        // The number is parsed from the screen because the level draws it at random.
        long n = Long.parseLong(number.getText().toString().trim());
        View target = game.findViewById(R.id.decompose_layout);

        // A wrong factor must be dropped before solving, while stars can still be lost; one wrong
        // drop leaves starCount at 2.
        drag(game, trayFactor(game, 7), target, ViewUtil.dpToPx(75));   // level 1 numbers have no factor 7
        assertEquals(2, game.starCount);
        assertEquals(game.getResources().getColor(R.color.wrong_red_color),
                ((TextView) game.findViewById(R.id.number_to_decompose)).getCurrentTextColor());

        // primeFactors keeps repeats, so 12 gives 2, 2, 3 and each is dragged once; the loop stops
        // early if the game reports solved.
        for (long p : primeFactors(n)) {
            if (game.isSolved) break;
            drag(game, trayFactor(game, (int) p), target, ViewUtil.dpToPx(75));
        }
        assertTrue(n + " decomposed", game.isSolved);
        // A solved decomposition must have added at least one step view.
        assertTrue(game.stepsContainer.getChildCount() > 0);
    }

    @Test
    public void simplificationCancelsCommonFactors() {
        SimplificationActivity game = start(SimplificationActivity.class, 0);
        FractionLinearLayout fraction = (FractionLinearLayout) game.fractionsContainer.getChildAt(0);
        // split both parts into primes from the tray
        for (boolean numerator : new boolean[]{true, false}) {
            // The remaining value is re-read each pass, and the split ends once it is 1 or prime;
            // six passes bound the loop if a drop has no effect.
            for (int guard = 0; guard < 6; guard++) {
                ViewGroup row = numerator ? fraction.getNumeratorLayout() : fraction.getDenominatorLayout();
                long rest = (numerator ? fraction.getNumerator() : fraction.getDenominator()).getNumber().getNumber();
                if (rest == 1 || MathUtil.isPrime(rest)) break;
                drag(game, trayFactor(game, primeFactors(rest).get(0).intValue()), row, ViewUtil.dpToPx(75));
            }
        }
        // link each numerator factor to an equal denominator factor
        for (int guard = 0; guard < 6 && !game.isSolved; guard++) {
            FactorText top = null, bottom = null;
            for (FactorText t : factors(fraction.getNumeratorLayout()))
                for (FactorText b : factors(fraction.getDenominatorLayout()))
                    if (top == null && t.getFactor() == b.getFactor()) { top = t; bottom = b; }
            // Until the game is solved there must still be a matching pair to link.
            assertNotNull("a common factor is left", top);
            drag(game, top, bottom, 0);
        }
        assertTrue(game.isSolved);
    }

    @Test
    public void additionMakesDenominatorsEqualThenAdds() {
        AdditionActivity game = start(AdditionActivity.class, 0);
        List<FractionLinearLayout> fractions = game.fractionsList;
        FractionLinearLayout first = fractions.get(0), second = fractions.get(1);
        // Equal denominators need no moves and go straight to the addition drag.
        long b = first.getDenominatorValue(), d = second.getDenominatorValue();
        if (b != d) {
            // bring in each missing prime of the other denominator: split it, then drag the factor across
            for (FractionLinearLayout[] pair : new FractionLinearLayout[][]{{first, second}, {second, first}}) {
                // other is the part of the second denominator the first lacks; for 4 and 6 the gcm
                // is 2, so 3 moves to the first (12), then gcm(6, 12) = 6 gives 12 / 6 = 2 for the
                // second.
                long other = pair[1].getDenominatorValue() / MathUtil.gcm(pair[0].getDenominatorValue(), pair[1].getDenominatorValue());
                for (long p : primeFactors(other)) {
                    // Finds the factor on the other fraction's denominator, splitting it out from
                    // the tray first if needed.
                    FactorText factor = denominatorFactor(game, pair[1], (int) p);
                    drag(game, factor, pair[0], 0);
                }
            }
        }
        assertEquals(first.getDenominatorValue(), second.getDenominatorValue());
        // Dropping one fraction on the other adds them once the denominators agree; the dropped
        // one is then hidden.
        drag(game, second, first, 0);
        assertTrue(game.isSolved);
        assertEquals(View.GONE, second.getVisibility());
    }

    @Test
    public void comparisonChecksTheChosenSymbol() {
        ComparisonActivity game = start(ComparisonActivity.class, 0);   // level 1: a/d ? b/d
        float l, r;
        // The update button redraws the pair, repeated until the left value is strictly smaller,
        // so the right answer is known to be less than.
        do {   // a new pair until the left one is the smaller
            game.findViewById(R.id.update_button).performClick();
            FractionLinearLayout left = game.fractionsList.get(0), right = game.fractionsList.get(1);
            l = left.getNumeratorValue() / (float) left.getDenominatorValue();
            r = right.getNumeratorValue() / (float) right.getDenominatorValue();
        } while (l >= r);
        ComparisonTextView symbol = null;
        // The symbol is the container's ComparisonTextView child; if there were several, the last
        // would be used.
        for (int i = 0; i < game.fractionsContainer.getChildCount(); i++)
            if (game.fractionsContainer.getChildAt(i) instanceof ComparisonTextView)
                symbol = (ComparisonTextView) game.fractionsContainer.getChildAt(i);
        View check = game.findViewById(R.id.validComparison);

        // Checking with no symbol chosen must not solve the level and costs a star.
        check.performClick();   // nothing chosen yet
        assertFalse(game.isSolved);
        assertEquals(2, game.starCount);

        // Each click on the symbol moves it to its next choice.
        symbol.performClick();   // " = ", wrong: costs another star
        check.performClick();
        assertEquals(1, game.starCount);
        symbol.performClick();   // " < "
        check.performClick();
        assertTrue(game.isSolved);
    }

    @Test
    public void additionAssignmentOpensBeforeAnyProgressIsSaved() {
        // a new assignment: no exercise solved by anyone yet, so it has no progress list
        Assignmentsdata assignment = new Assignmentsdata("f3", "t1", 6, 3, 1, "0", "4102444800000", "group", 2, 0, null);
        // The common store holds level 0, the same 0-based value start writes.
        CommonKeyValueStore.setLevel(0);
        // as GamesFragment.goToMetaData starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdditionActivity.class)
                .putExtra("assignmentdata", assignment).putExtra("isAssignmentData", true);
        AdditionActivity game = Robolectric.buildActivity(AdditionActivity.class, intent).setup().get();
        idle();
        // A game that could not open would finish itself; it must stay open with its two
        // fractions.
        assertFalse(game.isFinishing());
        assertEquals(2, game.fractionsList.size());
    }

    @Test
    public void settingsAndSplashOpen() {
        // The settings screen reads these static fields, so they are set before it is built.
        Settings.currentActivity = 1;
        Settings.currentLevel = 0;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        Spinner levels = settings.findViewById(R.id.level_spinner);
        // Activity 1 offers six levels; choosing activity 3 changes the spinner to four.
        assertEquals(6, levels.getAdapter().getCount());
        ((Spinner) settings.findViewById(R.id.activities_spinner)).setSelection(3);
        idle();
        assertEquals(3, Settings.currentActivity);
        assertEquals(4, levels.getAdapter().getCount());
        SeekBar seek = settings.findViewById(R.id.progress_seek);
        // The progress text follows the seek bar as a percentage.
        seek.setProgress(40);
        assertEquals("40%", ((TextView) settings.findViewById(R.id.progress_text)).getText().toString());
        // Back starts the game chosen in the activity spinner, which for index 3 is the comparison
        // game.
        settings.findViewById(R.id.back_button).performClick();
        assertEquals(ComparisonActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        assertFalse(Robolectric.buildActivity(SplashActivity.class).setup().get().isFinishing());
    }

    // --- helpers ---

    private static <T extends Activity> T start(Class<T> game, int level) {
        // as LevelsFragment does for level i: the 0-based level in the common store, no extras
        CommonKeyValueStore.setLevel(level);
        // The intent carries no extras, so the game takes its level only from the common store.
        T activity = Robolectric.buildActivity(game, new Intent(RuntimeEnvironment.getApplication(), game)).setup().get();
        idle();
        return activity;
    }

    /**
     * Only laid-out children of the tray are searched; a factor not on screen fails with an
     * AssertionError.
     */
    private static FactorText trayFactor(DecompositionActivity game, int factor) {
        for (int i = 0; i < game.factorsRecyclerView.getChildCount(); i++) {
            FactorText t = (FactorText) game.factorsRecyclerView.getChildAt(i);
            if (t.getFactor() == factor) return t;
        }
        throw new AssertionError("no " + factor + " in the tray");
    }

    /**
     * AdditionActivity is passed to trayFactor, which takes a DecompositionActivity, so it is one
     * of its subclasses.
     */
    private static FactorText denominatorFactor(AdditionActivity game, FractionLinearLayout fraction, int p) {
        for (FactorText t : factors(fraction.getDenominatorLayout()))
            if (t.getFactor() == p) return t;
        // not split yet: drag the prime from the tray onto the denominator
        int statusBar = game.getResources().getDimensionPixelSize(
                game.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        drag(game, trayFactor(game, p), fraction.getDenominatorLayout(), ViewUtil.dpToPx(75) + statusBar);
        // After the drag the split factor must appear among the denominator's children.
        for (FactorText t : factors(fraction.getDenominatorLayout()))
            if (t.getFactor() == p) return t;
        throw new AssertionError("no factor " + p);
    }

    /**
     * Collects only the FactorText children of a row, skipping other views.
     */
    private static List<FactorText> factors(ViewGroup row) {
        List<FactorText> list = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++)
            if (row.getChildAt(i) instanceof FactorText) list.add((FactorText) row.getChildAt(i));
        return list;
    }

    /**
     * Trial division keeps repeats, so 18 gives 2, 3, 3; composite divisors never match because
     * their primes were already divided out, and n of 1 or less gives an empty list.
     */
    private static List<Long> primeFactors(long n) {
        List<Long> primes = new ArrayList<>();
        for (long p = 2; n > 1; p++)
            while (n % p == 0) { primes.add(p); n /= p; }
        return primes;
    }

    /** A finger drag from the middle of one view to the middle of another (plus dy, the lift the game allows for). */
    private static void drag(Activity game, View from, View to, int dy) {
        // Both ends are screen coordinates, the form dispatchTouchEvent on the activity takes.
        int[] a = center(from), b = center(to);
        b[1] += dy;
        // All four events share one down time so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        touch(game, t, MotionEvent.ACTION_DOWN, a);
        // A move midway before the final move gives the game a drag in progress rather than a
        // jump.
        touch(game, t, MotionEvent.ACTION_MOVE, new int[]{(a[0] + b[0]) / 2, (a[1] + b[1]) / 2});
        touch(game, t, MotionEvent.ACTION_MOVE, b);
        touch(game, t, MotionEvent.ACTION_UP, b);
        // Advancing 300 ms lets animations and posted callbacks from the drop finish before the
        // next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void touch(Activity game, long down, int action, int[] p) {
        // Meta state is 0; the event is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        game.dispatchTouchEvent(e);
        e.recycle();
    }

    private static int[] center(View v) {
        int[] p = new int[2];
        // Screen position of the top-left corner plus half the size gives the centre.
        v.getLocationOnScreen(p);
        return new int[]{p[0] + v.getWidth() / 2, p[1] + v.getHeight() / 2};
    }

    private static void idle() {
        // Advancing 600 ms runs work the activity posted during its start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
