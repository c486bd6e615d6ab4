/*
 * Drives the app's equation screens through Robolectric the way a player would: finger touches go
 * in at window coordinates, and idle advances the main looper's clock so delayed work runs. Level
 * play starts from the stdlib MainActivity and its navigation graph after a level is saved under
 * LevelsStack. Free mode starts from the equation module's own MainActivity, whose toolbar creates
 * equations through an AlertDialog. A move is found by walking a side's view tree for a
 * NodeTextView with the wanted text, then sending down, move and up from one term to another. The
 * statistics, instruction, test and finish screens are opened directly and checked through their
 * views and stored preferences.
 */
package com.dratania.equation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.equation.R;
import com.dratania.equation.equation.tree.EquationTree;
import com.dratania.equation.util.EquationUtil;
import com.dratania.equation.util.SharedPreferenceUtil;
import com.dratania.equation.view.NodeTextView;
import com.dratania.equation.fragment.FinishFragment;
import com.dratania.geometry.LevelsScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/** The equation game as the levels screen opens it, free mode, and the module's other screens. */
@RunWith(RobolectricTestRunner.class)
public class EquationJobsTest {

    /**
     * The stdlib app's activity, rebuilt before each test.
     */
    private com.dratania.stdlib.MainActivity main;

    @Before
    public void startApp() {
        // The app's start: MainActivity sets up the stores and loads the games.
        main = Robolectric.buildActivity(com.dratania.stdlib.MainActivity.class).setup().get();
        // Lets work posted during start-up run before a test looks at screens.
        idle(600);
    }

    @Test
    public void levelGameSolvedAndWrongStepRefused() {
        // as LevelsFragment does for Basic level 2 ("x - a = b")
        CommonKeyValueStore.saveLevel(new int[]{0, 2}, "LevelsStack");
        Navigation.findNavController(main, com.dratania.stdlib.R.id.nav_host_fragment).navigate(com.dratania.stdlib.R.id.equationFragment);
        idle(600);
        // The game is the nav host's current fragment, reached through its child fragment manager.
        EquationActivity game = (EquationActivity) main.getSupportFragmentManager()
                .findFragmentById(com.dratania.stdlib.R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        String start = game.tree.getEquation();
        assertTrue(start, start.matches("x-\\d+=\\d+"));
        // Cutting the leading x- leaves a=b, e.g. x-3=5 gives ["3", "5"].
        String[] numbers = start.substring(2).split("=");

        drag(game, term(game.leftEqLayout, "x"), term(game.leftEqLayout, numbers[0]));   // x with a number: refused
        assertEquals(start, game.tree.getEquation());

        drag(game, term(game.leftEqLayout, numbers[0]), term(game.rightEqLayout, numbers[1]));   // across: x = b + a
        assertEquals("x=" + numbers[1] + "+" + numbers[0], game.tree.getEquation());
        // One move is not enough: a sum still stands on the right.
        assertFalse(game.isEquationSolved);

        // b is taken first and skipped when looking for a, so the two are different views even
        // when a equals b.
        View b = term(game.rightEqLayout, numbers[1], null);
        drag(game, b, term(game.rightEqLayout, numbers[0], b));   // add (a and b may be the same number)
        // E.g. x-3=5 goes to x=5+3, then to x=8.
        int x = Integer.parseInt(numbers[0]) + Integer.parseInt(numbers[1]);
        assertEquals("x=" + x, game.tree.getEquation());
        assertTrue(game.isEquationSolved);
        assertTrue(game.getView().findViewById(R.id.nextEquationToolbar).isEnabled());
        // The refused drag is not counted; only the two accepted moves are.
        assertEquals("2", ((TextView) game.getView().findViewById(R.id.movesCount)).getText().toString());
    }

    @Test
    public void freeModeCreatesAnEquationAndRefusesAnInvalidOne() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tap is sent to the decor view as a down and an up at the button's centre, so the
        // real touch path runs rather than a direct click.
        int[] button = center(menu.findViewById(R.id.freeModeButton));   // a finger tap on Free mode
        touch(menu.getWindow().getDecorView(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, button);
        touch(menu.getWindow().getDecorView(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, button);
        idle(600);
        // Free mode is added as a fragment tagged FreeMode.
        FreeModeActivity game = (FreeModeActivity) menu.getSupportFragmentManager().findFragmentByTag("FreeMode");
        assertNotNull(game.tree);

        createEquation(menu, "x=+");
        // An equation ending in a bare sign is refused with this toast and leaves the game as it
        // was.
        assertEquals("Ops! - Something wrong with your equation", ShadowToast.getTextOfLatestToast());

        createEquation(menu, "x=3+4");
        assertEquals("x=3+4", game.tree.getEquation());
        drag(game, term(game.rightEqLayout, "3"), term(game.rightEqLayout, "4"));
        assertEquals("x=7", game.tree.getEquation());
        assertTrue(game.isEquationSolved);
        assertEquals(0, LevelsScreen.storedTimes(null, 8, 1, 0));   // no level holds a free equation
        // The next-equation button clears the solved state.
        game.getView().findViewById(R.id.nextEquationToolbar).performClick();
        assertFalse(game.isEquationSolved);
    }

    @Test
    public void statisticsInstructionsAndTestScreenOpen() {
        StatisticsActivity statistics = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        ((Spinner) statistics.findViewById(R.id.levelInput)).setSelection(4);
        // Position 4 is the fifth entry; the jump stores level 5 as index 1 of the saved pair.
        statistics.findViewById(R.id.buttonJump).performClick();
        idle(600);
        assertEquals(5, SharedPreferenceUtil.getLevel("LevelsStack")[1]);
        // The jump puts the game fragment into the activity's content view.
        EquationActivity game = (EquationActivity) statistics.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(game.tree);
        game.getView().findViewById(R.id.mainMenuToolbar).performClick();   // leaves the game
        idle(600);
        // Leaving the game removes that fragment again.
        assertEquals(null, statistics.getSupportFragmentManager().findFragmentById(android.R.id.content));

        ((Switch) statistics.findViewById(R.id.numeralsSwitch)).setChecked(true);
        // Checking a switch writes its preference at once, so the read straight after sees it.
        assertTrue(SharedPreferenceUtil.useArabicLanguageIsTrue(statistics));
        ((Switch) statistics.findViewById(R.id.uiModeSwitch)).setChecked(true);
        assertEquals("theme_night", SharedPreferenceUtil.getCurrentTheme());

        // Both screens must get through setup without finishing themselves.
        assertFalse(Robolectric.buildActivity(InstructionActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(TestScreenActivity.class).setup().get().isFinishing());
    }

    @Test
    public void finishDialogShowsTheSolutionAndLeadsToTheMenu() {
        // The finish screen shows the text of the tree on the stack saved under the key the intent
        // names, here a single solved x=7.
        Deque<EquationTree> stack = new ArrayDeque<>();
        EquationTree solved = EquationTree.parse("x=7");
        EquationUtil.reconstructTree(solved);   // as drawn by the game
        stack.push(solved);
        SharedPreferenceUtil.saveStack(stack, "LevelsStack");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
                .putExtra(FinishFragment.SOURCE, "LevelsStack");
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        // Lets the dialog's fragment be added and laid out.
        idle(100);
        View finish = ((FinishFragment) dialog.getSupportFragmentManager().findFragmentByTag("FinishFragment")).getView();
        assertEquals("x=7", ((TextView) finish.findViewById(R.id.equationSolutionTextView)).getText().toString());
        finish.findViewById(R.id.mainMenuButton).performClick();
        // Main menu starts the equation module's MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());

        // The same intent, now marked unsuccessful: Next is disabled and the fail text replaces
        // the congratulation.
        intent.putExtra(FinishFragment.SUCCESSFUL_STATE, false);
        dialog = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
        idle(100);
        finish = ((FinishFragment) dialog.getSupportFragmentManager().findFragmentByTag("FinishFragment")).getView();
        assertFalse(finish.findViewById(R.id.nextButton).isEnabled());
        assertEquals(dialog.getString(R.string.failText), ((TextView) finish.findViewById(R.id.congratulationText)).getText().toString());
    }

    @Test
    public void divisorMovedAcrossKeepsTheEquationTrue() {
        MainActivity menu = freeMode();
        FreeModeActivity game = (FreeModeActivity) menu.getSupportFragmentManager().findFragmentByTag("FreeMode");

        createEquation(menu, "2*x/3=4");   // the divisor of x, inside a product, onto the right side
        drag(game, lowEdge(term(game.leftEqLayout, "3")), lowEdge(term(game.rightEqLayout, "4")));
        // Dividing the left side by 3 becomes multiplying the right side by 3.
        assertEquals("2*x=3*4", game.tree.getEquation());

        createEquation(menu, "x/-3*2=4");   // a signed factor of the divisor is refused, not divided across
        drag(game, lowEdge(term(game.leftEqLayout, "-3")), lowEdge(term(game.rightEqLayout, "4")));
        // A refused move leaves the text exactly as entered.
        assertEquals("x/-3*2=4", game.tree.getEquation());
    }

    @Test
    public void fractionDivisionIsAMoveAndUndoKeepsTheSolution() {
        MainActivity menu = freeMode();
        FreeModeActivity game = (FreeModeActivity) menu.getSupportFragmentManager().findFragmentByTag("FreeMode");
        View undo = game.getView().findViewById(R.id.undoEquationToolbar);

        createEquation(menu, "x=(1/2)/3");
        drag(game, lowEdge(term(game.rightEqLayout, "1")), lowEdge(term(game.rightEqLayout, "3")));   // 1/2 divided by 3
        // (1/2)/3 becomes 1 over 2 times 3, one counted move.
        assertEquals("x=1/2*3", game.tree.getEquation());
        assertEquals("1", ((TextView) game.getView().findViewById(R.id.movesCount)).getText().toString());
        undo.performClick();
        // Undo restores the division, printed without the brackets.
        assertEquals("x=1/2/3", game.tree.getEquation());
        idle(100);   // lays the restored equation out

        drag(game, lowEdge(term(game.rightEqLayout, "1")), lowEdge(term(game.rightEqLayout, "3")));
        View two = term(game.rightEqLayout, "2");
        drag(game, lowEdge(two), lowEdge(term(game.rightEqLayout, "3", two)));   // 2 times 3
        // Multiplying 2 by 3 in the denominator leaves x=1/6, which is solved.
        assertEquals("x=1/6", game.tree.getEquation());
        assertTrue(game.isEquationSolved);
        undo.performClick();   // a solved equation stays solved
        assertEquals("x=1/6", game.tree.getEquation());
    }

    // --- helpers ---

    private static MainActivity freeMode() {
        // Opens free mode with the same tap as in the free mode test and returns the menu, whose
        // toolbar creates equations.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] button = center(menu.findViewById(R.id.freeModeButton));   // a finger tap on Free mode
        touch(menu.getWindow().getDecorView(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, button);
        touch(menu.getWindow().getDecorView(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, button);
        idle(600);
        return menu;
    }

    private static void createEquation(MainActivity menu, String equation) {
        // the game's toolbar overflow item
        ((Toolbar) menu.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.create_equation, 0);
        // The dialog just shown is the latest one Robolectric recorded.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.equationtxt)).setText(equation);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's work run before the tree is read.
        idle(600);
    }

    /** The drawn term whose text is the given value, on one side of the equation. */
    private static View term(ViewGroup side, String value) {
        return term(side, value, null);
    }

    /**
     * Depth-first search in child order: the first NodeTextView whose trimmed text equals value
     * and that is not except wins; null when none matches, which drag's asserts then catch.
     */
    private static View term(ViewGroup side, String value, View except) {
        for (int i = 0; i < side.getChildCount(); i++) {
            View child = side.getChildAt(i);
            if (child instanceof NodeTextView && child != except && ((TextView) child).getText().toString().trim().equals(value))
                return child;
            if (child instanceof ViewGroup) {
                View found = term((ViewGroup) child, value, except);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger drag from one term to another; the game reads window coordinates on its root view. */
    private static void drag(Fragment game, View from, View to) {
        assertNotNull(from);
        assertNotNull(to);
        drag(game, center(from), center(to));
    }

    private static void drag(Fragment game, int[] a, int[] b) {
        // All three events share one down time, marking them as one gesture.
        long t = SystemClock.uptimeMillis();
        touch(game.getView(), t, MotionEvent.ACTION_DOWN, a);
        touch(game.getView(), t, MotionEvent.ACTION_MOVE, b);
        touch(game.getView(), t, MotionEvent.ACTION_UP, b);
        // Three seconds of looper time for the steps the move sets off.
        idle(3000);   // the move's develop, simplify and solution steps
    }

    private static void touch(View root, long down, int action, int[] p) {
        // Coordinates are window coordinates, matching getLocationInWindow, and the root view
        // receives them.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        root.dispatchTouchEvent(e);
        // MotionEvent objects come from a pool, so each one is handed back after dispatch.
        e.recycle();
    }

    /** Just above a term's bottom edge: a term's touch area reaches 75dp below it, over the denominator under it. */
    private static int[] lowEdge(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        // Three pixels above the bottom edge, at the horizontal centre.
        return new int[]{p[0] + v.getWidth() / 2, p[1] + v.getHeight() - 3};
    }

    private static int[] center(View v) {
        int[] p = new int[2];
        v.getLocationInWindow(p);
        // Centre in window coordinates: left plus half the width, top plus half the height.
        return new int[]{p[0] + v.getWidth() / 2, p[1] + v.getHeight() / 2};
    }

    private static void idle(long ms) {
        // Advances the paused main looper's clock by ms, running every task due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
