/*
 * Robolectric tests that play the five operations games as a pupil would. Each test builds an
 * activity at a chosen level, reads the numbers it shows, works the answer out column by column
 * (carries, borrows, partial products or division rows), writes the digits into the answer cells
 * and taps the solution image. The @Before step boots the app first. open stores the 0-based level
 * and starts the game, and each test also sets the game helper's static currentLevel, so both
 * carry the same level. The module's own launcher and its options screen are driven by clicks and
 * touches.
 */
package com.melnodex.muhammed.operationsgames.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.CommonRepository;
import com.dratania.common.common.Constants;
import com.dratania.common.common.Models.Game;
import com.dratania.common.dratania.Models.Assignmentsdata;
import com.melnodex.muhammed.operationsgames.R;
import com.melnodex.muhammed.operationsgames.levelhelpers.AdditionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.DivisionLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultipleOpHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.MultiplicationLevelHelper;
import com.melnodex.muhammed.operationsgames.levelhelpers.SubtractionLevelHelper;
import com.melnodex.muhammed.operationsgames.util.ViewUtil;
import com.melnodex.muhammed.operationsgames.view.AnswerCarryContainer;
import com.melnodex.muhammed.operationsgames.view.AnswerCarryLayout;
import com.melnodex.muhammed.operationsgames.view.AnswerLayout;
import com.melnodex.muhammed.operationsgames.view.NumberCarryLayout;
import com.melnodex.muhammed.operationsgames.view.NumberLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The five operations games, started as the levels screen starts them, and the module launcher. */
@RunWith(RobolectricTestRunner.class)
public class OperationsJobsTest {

    /**
     * Runs before every test, so each starts from a freshly booted app.
     */
    @Before
    public void startApp() {
        // The app's start: MainActivity sets up the stores and loads the games.
        Robolectric.buildActivity(com.dratania.stdlib.MainActivity.class).setup();
        idle();
        // Later tests edit the levels of games().get(1), which must be the operations game.
        assertEquals("Operations", CommonRepository.getInstance().getGames().get(1).getName());
    }

    @Test
    public void columnAddition() {
        // The helper's static level and the level passed to open are kept equal, here 4.
        AdditionLevelHelper.currentLevel = 4;
        AdditionActivity a = open(AdditionActivity.class, 4);
        String n1 = a.numberCarryLayout.getNumber(), n2 = a.numberLayout.getNumber();
        String sum = String.valueOf(Integer.parseInt(n1) + Integer.parseInt(n2));
        // Level-4 sums have two digits, which the drag to cell 1 below relies on.
        assertEquals(2, sum.length());

        a.findViewById(R.id.next).performClick();
        // Next is refused with a toast while the board is unsolved.
        assertEquals("Complete level first", ShadowToast.getTextOfLatestToast());

        // A digit dragged from the palette onto the last answer cell lands there.
        int wrongUnit = (sum.charAt(1) - '0' + 1) % 10;
        drag(a, wrongUnit, a.answerLayout.getAnswers().get(1));
        // Only the units cell is filled, and the untouched first cell reads as 0.
        assertEquals("0" + wrongUnit, a.answerLayout.getAnswer());
        a.findViewById(R.id.add_solutionImage).performClick();
        assertFalse(a.isSolved);
        // One wrong check leaves the board unsolved, at two stars.
        assertEquals(2, a.starCount);

        fill(a.answerLayout, sum);
        // The carry cell over the first column is set to 1 along with the digits before the check.
        a.numberCarryLayout.setCarry(0, 1);
        a.findViewById(R.id.add_solutionImage).performClick();
        assertTrue(a.isSolved);

        // With the level's trials done, next moves on to level 5.
        Game.Section.Level level = games().get(1).getSections().get(0).getLevelsList().get(3);
        // Level index 3 of the first section is level 4; marking all its trials successful lets
        // next move on.
        level.setSuccessfulTrials(level.getTrials());
        a.findViewById(R.id.next).performClick();
        // The static levelCount reads 4, while the activity's currentLevel is 5 and its new board
        // is unsolved.
        assertEquals(4, AdditionActivity.levelCount);
        assertEquals(5, a.currentLevel);
        assertFalse(a.isSolved);
    }

    @Test
    public void columnSubtractionWithBorrows() {
        SubtractionLevelHelper.currentLevel = 13;
        SubtractionActivity a = open(SubtractionActivity.class, 13);
        String n1 = a.numberCarryLayout.getNumber(), n2 = a.numberLayout.getNumber();
        // Zero-padded to the top number's width so every answer cell gets a digit: 502 - 467 gives
        // 035.
        String diff = String.format("%0" + n1.length() + "d", Integer.parseInt(n1) - Integer.parseInt(n2));

        fill(a.answerLayout, diff);
        a.findViewById(R.id.add_solutionImage).performClick();
        assertFalse("the units column needs a borrow", a.isSolved);

        // A carry of -1 on the first cell records the borrow, and with it the same digits are
        // accepted.
        a.numberCarryLayout.setCarry(0, -1);
        a.findViewById(R.id.add_solutionImage).performClick();
        assertTrue(a.isSolved);
    }

    @Test
    public void longMultiplicationWithPartialProducts() {
        MultiplicationLevelHelper.currentLevel = 19;
        MultiplicationActivity a = open(MultiplicationActivity.class, 19);
        // Boards are solved through the shown cells until one needs a carry over a row's leading
        // digit (23 x 4 = 92), about one board in six.
        for (boolean leadingCarry = false; !leadingCarry; a.findViewById(R.id.reload).performClick()) {
            // Read again on each pass, because reload deals a new pair.
            String n1 = ((NumberLayout) a.findViewById(R.id.numberLayout1)).getNumber();
            String n2 = ((NumberLayout) a.findViewById(R.id.numberLayout2)).getNumber();
            // Level 19 multiplies two numbers made of the digits 2 to 4.
            assertTrue(n1 + n2, (n1 + n2).matches("[2-4]{4}"));

            // One partial-product row per digit of the second number; row i belongs to its i-th
            // digit from the right, so row 0 multiplies by the units.
            ViewGroup rows = a.findViewById(R.id.addedNumbersLayout);
            for (int i = 0; i < rows.getChildCount(); i++) {
                AnswerCarryLayout row = (AnswerCarryLayout) rows.getChildAt(i);
                int m = n2.charAt(n2.length() - 1 - i) - '0';
                String product = String.valueOf(Integer.parseInt(n1) * m);
                // The row's cells take the product's digits from the left.
                for (int j = 0; j < product.length(); j++) row.setAnswer(j, product.charAt(j) - '0');
                // offset is 1 when the product has one more digit than the first number and 0
                // otherwise; it shifts the carry cells to the product's columns.
                int offset = product.length() - n1.length(), carry = 0;
                // Carries run from the units digit leftwards. The carry out of digit j sits in
                // cell offset + j - 1, over the next column, and the leftmost digit's carry
                // belongs to the product itself. For 23 x 4 = 92, offset is 0 and the carry of 1
                // out of 3 x 4 lands in cell 0, so leadingCarry becomes true. Only the carry cells
                // the row shows are filled.
                for (int j = n1.length() - 1; j > 0; j--) {
                    carry = ((n1.charAt(j) - '0') * m + carry) / 10;
                    int cell = offset + j - 1;
                    if (((AnswerCarryContainer) row.getChildAt(cell)).getCarryView().getVisibility() == View.VISIBLE)
                        row.setCarry(cell, carry);
                    leadingCarry |= cell == 0 && carry > 0;
                }
            }
            AnswerLayout answer = a.findViewById(R.id.answerLayout);
            // The full product goes into the final answer row.
            fill(answer, String.valueOf(Integer.parseInt(n1) * Integer.parseInt(n2)));
            a.findViewById(R.id.mul_solutionImage).performClick();
            assertTrue(n1 + "x" + n2, a.isSolved);
        }
    }

    @Test
    public void longDivisionRows() {
        DivisionLevelHelper.currentLevel = 8;
        DivisionActivity a = open(DivisionActivity.class, 8);
        String n1 = ((NumberLayout) a.findViewById(R.id.numberLayout1)).getNumber();
        int d = Integer.parseInt(((NumberLayout) a.findViewById(R.id.numberLayout2)).getNumber());
        // Level-8 dividends divide exactly.
        assertEquals(0, Integer.parseInt(n1) % d);

        // The working rows of the long division: product, brought-down remainder, product...
        int start = 0;
        while (Integer.parseInt(n1.substring(0, start + 1)) < d) start++;
        // current starts as the shortest leading part of the dividend that is not smaller than the
        // divisor.
        int current = Integer.parseInt(n1.substring(0, start + 1));
        List<Integer> expected = new ArrayList<>();
        expected.add(current / d * d);
        // Each later digit is brought down after the remainder and adds one value row and one
        // product row. For 168 / 7: 16 gives 14, then 2 x 10 + 8 = 28 gives 28 and 28, so there
        // are three rows.
        for (int k = start + 1; k < n1.length(); k++) {
            current = current % d * 10 + (n1.charAt(k) - '0');
            expected.add(current);
            expected.add(current / d * d);
        }
        List<AnswerLayout> rows = new ArrayList<>();
        ViewGroup added = a.findViewById(R.id.addedNumbersLayout);
        // Only AnswerLayout children are working rows; children of other types are skipped.
        for (int i = 0; i < added.getChildCount(); i++)
            if (added.getChildAt(i) instanceof AnswerLayout) rows.add((AnswerLayout) added.getChildAt(i));
        assertEquals(expected.size(), rows.size());

        AnswerLayout quotient = a.findViewById(R.id.answerLayout);
        // The quotient is padded to the dividend's width, so 24 becomes 024; fill skips disabled
        // or hidden cells, so a padding digit over such a cell is dropped.
        fill(quotient, pad(Integer.parseInt(n1) / d, n1.length()));
        a.findViewById(R.id.solutionImage).performClick();
        assertFalse("working rows still empty", a.isSolved);

        // Each row is padded to its own cell count, which is read from its current answer text.
        for (int i = 0; i < rows.size(); i++) fill(rows.get(i), pad(expected.get(i), rows.get(i).getAnswer().length()));
        a.findViewById(R.id.solutionImage).performClick();
        assertTrue(a.isSolved);
    }

    @Test
    public void multipleOperationsChain() {
        MultipleOpHelper.currentLevel = 2;
        MultipleOperations a = open(MultipleOperations.class, 2);
        NumberCarryLayout top = a.findViewById(R.id.numberCarryLayout);
        NumberLayout bottom = a.findViewById(R.id.numberLayout2AddSub);
        AnswerLayout answer = a.findViewById(R.id.answerLayoutAddSub);
        TextView op1 = a.findViewById(R.id.op1);
        // The first operation shows the sum of the two numbers in brackets.
        assertEquals("( " + top.getNumber() + " + " + bottom.getNumber() + " )", op1.getText().toString());

        String sum = String.valueOf(Integer.parseInt(top.getNumber()) + Integer.parseInt(bottom.getNumber()));
        fill(answer, sum);
        // Carries are worked right to left and written over the next column to the left. Both
        // numbers are read at the same index, so they must be the same width. For 47 + 38, 7 + 8
        // carries 1 into cell 0, and the sum is 85.
        for (int i = top.getNumber().length() - 1, carry = 0; i > 0; i--) {
            carry = (top.getNumber().charAt(i) - '0' + bottom.getNumber().charAt(i) - '0' + carry) / 10;
            top.setCarry(i - 1, carry);
        }
        a.findViewById(R.id.mo_solutionImage).performClick();
        assertTrue(a.isSolved);
        a.findViewById(R.id.next).performClick();
        // Solving the sum does not end the chain, so next is still refused.
        assertEquals("Complete level first", ShadowToast.getTextOfLatestToast());

        // A second tap moves to the subtraction, which starts from the sum.
        a.findViewById(R.id.mo_solutionImage).performClick();
        // Runs the main-looper tasks due within the next two seconds; after that the top number
        // shows the sum.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(sum, top.getNumber());
        String diff = pad(Integer.parseInt(sum) - Integer.parseInt(bottom.getNumber()), sum.length());
        fill(answer, diff);
        // The bottom number is padded to the sum's width so both are read column by column at the
        // same index.
        String s = sum, b = pad(Integer.parseInt(bottom.getNumber()), sum.length());
        // A column borrows when its top digit, less the incoming borrow, is below the bottom
        // digit; the borrow is stored as -1 on the cell to its left. For 85 - 38, 5 < 8 borrows,
        // cell 0 gets -1, and the answer is 47.
        for (int i = s.length() - 1, borrow = 0; i > 0; i--) {
            borrow = s.charAt(i) - '0' - borrow < b.charAt(i) - '0' ? 1 : 0;
            top.setCarry(i - 1, -borrow);
        }
        a.findViewById(R.id.mo_solutionImage).performClick();
        // nextClick being set marks the whole chain as done.
        assertTrue(a.nextClick);

        // With the level's trials done, next builds a chain of level 3.
        Game.Section.Level level = games().get(1).getSections().get(4).getLevelsList().get(1);
        // Section index 4, level index 1 is section 5, level 2; with its trials done, next builds
        // level 3.
        level.setSuccessfulTrials(level.getTrials());
        a.findViewById(R.id.next).performClick();
        assertEquals(3, a.currentLevel);
    }

    /**
     * The qualifiers give the launcher a fixed screen size, and its Division button is then hit by
     * coordinates.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void launcherStartsGameAtChosenLevelAndOpensOptions() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NumberPicker) launcher.findViewById(R.id.numberPicker)).setValue(4);
        ((EditText) launcher.findViewById(R.id.progress)).setText("10");
        ((EditText) launcher.findViewById(R.id.progressMax)).setText("20");
        int[] division = centre(launcher.findViewById(R.id.division));   // a finger tap on Division
        // Down and up at one point and time, sent through the activity's dispatchTouchEvent as a
        // finger tap would be, not through performClick.
        long t = SystemClock.uptimeMillis();
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, division[0], division[1], 0));
        launcher.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, division[0], division[1], 0));
        idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DivisionActivity.class.getName(), started.getComponent().getClassName());
        // The picker's value of 4 becomes the division helper's level.
        assertEquals(4, DivisionLevelHelper.currentLevel);

        // The settings item starts the options screen, and the intent it started is then used to
        // build that screen.
        launcher.onOptionsItemSelected(new RoboMenuItem(R.id.settingsButton));
        started = shadowOf(launcher).getNextStartedActivity();
        OptionsActivity options = Robolectric.buildActivity(OptionsActivity.class, started).setup().get();
        boolean dark = CommonKeyValueStore.getUserMode();
        ((SwitchCompat) options.findViewById(R.id.darkModeSwitch)).performClick();
        // One tap on the dark-mode switch flips the stored mode.
        assertEquals(!dark, CommonKeyValueStore.getUserMode());
    }

    @Test
    public void multipleOperationsAssignmentDealsANewChainAfterNext() {
        // As the games screen opens a pupil's assignment of section 5, level 2.
        CommonKeyValueStore.setUsername("pupil");
        // Built with an empty progress map, so the pupil has no entry yet.
        Assignmentsdata assignment = new Assignmentsdata("m1", "t1", 2, 5, 2, "0", "0", "group", 3, 0, new HashMap<>());
        ArrayList<Assignmentsdata> stored = new ArrayList<>();
        stored.add(assignment);
        CommonKeyValueStore.putListObject(Constants.assignments, stored);
        // The stored level is 0-based, so 1 is level 2, matching the helper's currentLevel.
        CommonKeyValueStore.setLevel(1);
        MultipleOpHelper.currentLevel = 2;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleOperations.class)
                .putExtra("assignmentdata", assignment).putExtra("isAssignmentData", true)
                .putExtra("progress", 10).putExtra("maxProgress", 20);
        MultipleOperations a = Robolectric.buildActivity(MultipleOperations.class, intent).setup().get();
        idle();
        NumberCarryLayout top = a.findViewById(R.id.numberCarryLayout);
        NumberLayout bottom = a.findViewById(R.id.numberLayout2AddSub);
        AnswerLayout answer = a.findViewById(R.id.answerLayoutAddSub);
        String sum = String.valueOf(Integer.parseInt(top.getNumber()) + Integer.parseInt(bottom.getNumber()));
        fill(answer, sum);
        for (int i = top.getNumber().length() - 1, carry = 0; i > 0; i--) {
            carry = (top.getNumber().charAt(i) - '0' + bottom.getNumber().charAt(i) - '0' + carry) / 10;
            top.setCarry(i - 1, carry);
        }
        // The first tap checks the sum and the second moves on to the subtraction, as in the chain
        // test.
        a.findViewById(R.id.mo_solutionImage).performClick();
        a.findViewById(R.id.mo_solutionImage).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String s = sum, b = pad(Integer.parseInt(bottom.getNumber()), sum.length());
        // The difference is padded to the sum's width.
        fill(answer, pad(Integer.parseInt(s) - Integer.parseInt(b), s.length()));
        for (int i = s.length() - 1, borrow = 0; i > 0; i--) {
            borrow = s.charAt(i) - '0' - borrow < b.charAt(i) - '0' ? 1 : 0;
            top.setCarry(i - 1, -borrow);
        }
        a.findViewById(R.id.mo_solutionImage).performClick();
        assertTrue(a.nextClick);

        // The second exercise is a whole new chain, starting again from its sum.
        a.findViewById(R.id.next).performClick();
        // After next, the looper is run two seconds ahead so the new chain is dealt before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The chain restarts at operation 0, with a plus sign and a bracketed sum of the newly
        // dealt numbers.
        assertEquals(0, a.currentOp);
        assertEquals("+", ((TextView) a.findViewById(R.id.signTextAddSub)).getText().toString());
        assertEquals("( " + top.getNumber() + " + " + bottom.getNumber() + " )",
                ((TextView) a.findViewById(R.id.op1)).getText().toString());
    }

    @Test
    public void launcherStartsAGameWithTheProgressFieldsLeftEmpty() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The progress fields are never filled, and a plain click on Subtraction still starts its
        // game.
        launcher.findViewById(R.id.subtraction).performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SubtractionActivity.class.getName(), started.getComponent().getClassName());
    }

    // As LevelsFragment does for level card i: store the 0-based level, then start with its extras.
    private static <T extends Activity> T open(Class<T> game, int level) {
        CommonKeyValueStore.setLevel(level - 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), game)
                .putExtra("progress", 10).putExtra("maxProgress", 20);
        // setup takes the activity through create, start and resume; idle then runs the work it
        // posted so the views are filled before the test reads them.
        T activity = Robolectric.buildActivity(game, intent).setup().get();
        idle();
        return activity;
    }

    private static List<Game> games() {
        // The shared game list from the repository singleton; edits to its levels last for the
        // rest of the test.
        return CommonRepository.getInstance().getGames();
    }

    /** Writes the digits into the cells a player can drop on (visible and enabled). */
    private static void fill(AnswerLayout row, String digits) {
        for (int i = 0; i < digits.length(); i++) {
            View cell = row.getAnswers().get(i);
            // Digit i goes to cell i.
            if (cell.isEnabled() && cell.getVisibility() == View.VISIBLE) row.setAnswer(i, digits.charAt(i) - '0');
        }
    }

    private static String pad(int value, int width) {
        // pad(35, 3) gives 035; a value wider than width is not cut.
        return String.format("%0" + width + "d", value);
    }

    /** Drags the palette digit onto the target cell: the drop point is 80dp below the cell. */
    private static void drag(Activity a, int digit, View target) {
        ViewGroup palette = a.findViewById(R.id.add_opfactorsRecycler);
        View factor = null;
        // Scans the palette for a child whose text is the digit. The digit must be on the palette,
        // or factor stays null and centre fails on it.
        for (int i = 0; i < palette.getChildCount(); i++)
            if (((TextView) palette.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) factor = palette.getChildAt(i);
        int[] from = centre(factor), to = centre(target);
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp and go through the activity, so its touch handling
        // sees a down on the digit, then a move and an up at the drop point.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to[0], to[1] + ViewUtil.dpToPx(80), 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to[0], to[1] + ViewUtil.dpToPx(80), 0));
    }

    private static int[] centre(View v) {
        int[] p = new int[2];
        // getLocationOnScreen gives the view's top-left corner; half the size is added to it,
        // rounded down.
        v.getLocationOnScreen(p);
        return new int[]{p[0] + v.getWidth() / 2, p[1] + v.getHeight() / 2};
    }

    private static void idle() {
        // Runs every main-looper task that is due now without moving the clock, so delayed work
        // needs idleFor, as the tests use above.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
