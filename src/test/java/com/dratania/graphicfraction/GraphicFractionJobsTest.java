/*
 * Robolectric tests that open graphic-fraction levels (game index 4 in the games list) through
 * LevelsScreen and answer each as a player would. They read the question numbers from the screen,
 * size the grid with the seek bars, shade cells by tapping or dragging in the selected colour, or
 * drop digits into boxes. Pressing the result button must turn its tag to "NEXT", and
 * checkAndStored then reads back the stored completions under game id 5. The screen field, set
 * when a level opens, is the root for every view lookup, so a level must be opened before any
 * helper is used.
 */
package com.dratania.graphicfraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dratania.geometry.LevelsScreen;
import com.zalnotor.graphicFraction.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each graphic-fraction section from its first level card: the question shows, the player
 * answers on the grid (or with the digit tiles), the check accepts it and the progress is stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GraphicFractionJobsTest extends LevelsScreen {
    /** Seek bar progress that gives 1..10 rows or columns. */
    private static final int[] PROGRESS = {0, 0, 1, 60, 70, 77, 81, 84, 86, 88, 100};
    /**
     * The level fragment under test; view, number, tap and the others search its view.
     */
    private Fragment screen;

    /**
     * Always opens level 1 of the section and fails at once if another fragment class shows.
     */
    private Fragment open(int section, Class<?> expected) {
        screen = openLevel(4, section, 1);
        assertEquals(expected, screen.getClass());
        return screen;
    }

    private <T extends View> T view(int id) {
        return screen.getView().findViewById(id);
    }

    /**
     * Throws NumberFormatException on a decimal question, so decimal levels read their numbers
     * from the fragment instead.
     */
    private int number(int id) {
        return Integer.parseInt(((TextView) view(id)).getText().toString());
    }

    /**
     * PROGRESS is indexed by the wanted count; for example 4 columns means progress 60. Columns go
     * on the horizontal bar and rows on the vertical one, and the idle lets the grid be rebuilt.
     */
    private void size(int rows, int columns) {
        ((SeekBar) view(R.id.seekBarHorizontal_2)).setProgress(PROGRESS[columns]);
        ((SeekBar) view(R.id.seekBarVertical_1)).setProgress(PROGRESS[rows]);
        idle(500);
    }

    /**
     * Clicks count cells at from, from + step, from + 2·step, and so on; a count of 0 clicks
     * nothing. Children are found relative to the first visible position, so the cells must be
     * laid out.
     */
    private void tap(int gridId, int from, int count, int step) {
        GridView grid = view(gridId);
        for (int i = 0; i < count; i++) {
            // For example from 0, count 3, step 4 clicks 0, 4 and 8, which is the first cell of
            // each of three rows in a 4-column grid.
            int position = from + i * step;
            grid.performItemClick(grid.getChildAt(position - grid.getFirstVisiblePosition()), position, 0);
        }
    }

    /** A finger moved across the cells from first to last, as a drag reports it. */
    private void drag(int gridId, int first, int last) {
        // Sends one ACTION_MOVE at the centre of each cell from first to last, with no down or up
        // event.
        GridView grid = view(gridId);
        for (int position = first; position <= last; position++) {
            View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cell.getLeft() + cell.getWidth() / 2f, cell.getTop() + cell.getHeight() / 2f, 0));
        }
    }

    /**
     * The cell's grid_image, which carries the colour filter the tests compare.
     */
    private ImageView cell(int gridId, int position) {
        GridView grid = view(gridId);
        return grid.getChildAt(position - grid.getFirstVisiblePosition()).findViewById(R.id.grid_image);
    }

    /**
     * Built in the same form as a cell's paint, colour with SRC_ATOP, so assertEquals can compare
     * it with a cell's getColorFilter.
     */
    private PorterDuffColorFilter filter(int color) {
        return new PorterDuffColorFilter(screen.getContext().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Clicking a selector sets the colour that the following taps use.
     */
    private void select(int selector) {
        view(selector).performClick();
    }

    /** Checks, and returns the stored completions of level 1 of the section. */
    private int checkAndStored(int section) {
        // Asserts the check accepted the answer before reading storage. Storage uses game id 5
        // while the list index is 4.
        view(R.id.ResultButton).performClick();
        idle(500);
        assertEquals("NEXT", view(R.id.ResultButton).getTag());
        return storedTimes(new ViewModelProvider(main).get(GraphicFractionViewModel.class).getUsername(), 5, section, 1);
    }

    @Test
    public void graphicFractionSelectsTheNumeratorsCells() {
        open(1, Level_1.class);
        // Shades one cell fewer than the numerator, confirms that is rejected, then shades the
        // last one at position numerator − 1.
        tap(R.id.grid, 0, number(R.id.TextNominator) - 1, 1);
        view(R.id.ResultButton).performClick();
        assertNotEquals("NEXT", view(R.id.ResultButton).getTag());
        tap(R.id.grid, number(R.id.TextNominator) - 1, 1, 1);
        assertEquals(1, checkAndStored(1));
    }

    /** A card above level 1 asks its own level: level 3 shows its target as a decimal. */
    @Test
    public void graphicFractionLevelThreeAsksForADecimal() {
        screen = openLevel(4, 1, 3);
        // The decimal has three digits after "0.", and the denominator view is hidden rather than
        // gone.
        assertTrue(((TextView) view(R.id.TextNominator)).getText().toString().matches("0\\.\\d{3}"));
        assertEquals(View.INVISIBLE, view(R.id.TextDenominator).getVisibility());
    }

    /**
     * Each drop is a started, drop and ended sequence, carrying the digit as plain text.
     */
    private void drop(int box, int digit) {
        ClipData data = ClipData.newPlainText("", String.valueOf(digit));
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            view(box).dispatchDragEvent(DragEvent.obtain(action, 0, 0, 0, 0, 0, null, data.getDescription(), data, null, null, false));
        }
    }

    @Test
    public void valueOfAGraphicFractionIsDroppedInDigits() {
        open(2, Level_2.class);
        GridView grid = view(R.id.grid2);
        // Every visible cell with any colour filter counts toward the numerator, and the whole
        // grid gives the denominator.
        int numerator = 0, denominator = grid.getCount();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.grid_image)).getColorFilter() != null) numerator++;
        }
        // Two-digit values split into tens and units; for example 12 drops 1 and 2. The tens box
        // is used only from 10 up.
        if (numerator >= 10) drop(R.id.BoxContDenom1, numerator / 10);
        drop(R.id.BoxContDenom2, numerator % 10);
        if (denominator >= 10) drop(R.id.BoxContDenom22, denominator / 10);
        drop(R.id.BoxContDenom33, denominator % 10);
        assertEquals(1, checkAndStored(2));
    }

    /** On a decimal level a check with every digit box empty is no answer. */
    @Test
    public void anEmptyDecimalIsNotAnAnswer() {
        // Section 2 level 3 opens the same Level_2 fragment as level 1.
        screen = openLevel(4, 2, 3);
        assertEquals(Level_2.class, screen.getClass());
        view(R.id.ResultButton).performClick();
        idle(500);
        assertNotEquals("NEXT", view(R.id.ResultButton).getTag());
    }

    @Test
    public void fractioniseSizesTheGridAndShadesIt() {
        open(3, Level_3.class);
        int numerator = number(R.id.TextNominator), denominator = number(R.id.TextDenominator);
        // Finds the fewest rows that divide the denominator evenly with at most 10 columns; 12
        // tries 1 row (12 columns), then settles on 2 rows of 6.
        int rows = 1;
        while (denominator % rows != 0 || denominator / rows > 10) rows++;
        size(rows, denominator / rows);
        tap(R.id.grid3, 0, numerator, 1);
        assertEquals(1, checkAndStored(3));
    }

    @Test
    public void addFractionsOneShadesBothFractions() {
        open(4, Level_4.class);
        int n1 = number(R.id.TextNominator), d1 = number(R.id.TextDenominator);
        int n2 = number(R.id.TextNominator2), d2 = number(R.id.TextDenominator2);
        // d1 rows by d2 columns. The first fraction takes n1 × d2 blue cells, full rows from 0,
        // and the second takes n2 × d1 magenta cells right after them. For 1/2 + 1/3 that is a 2 ×
        // 3 grid with 3 blue cells then 2 magenta.
        size(d1, d2);
        select(R.id.Selected_1);
        tap(R.id.grid3, 0, n1 * d2, 1);
        select(R.id.Selected_2);
        tap(R.id.grid3, n1 * d2, n2 * d1, 1);
        assertEquals(1, checkAndStored(4));
    }

    /** A blue drag records its cells as blue, so a blue tap on one of them takes the paint off again. */
    @Test
    public void addFractionsOneBlueTapClearsADraggedCell() {
        open(4, Level_4.class);
        // On a 2 × 2 grid a blue drag over cells 0 and 1, then a blue tap on each, must leave both
        // back in the default colour.
        size(2, 2);
        select(R.id.Selected_1);
        drag(R.id.grid3, 0, 1);
        tap(R.id.grid3, 1, 1, 1);
        assertEquals(filter(R.color.DefaultBoxColor), cell(R.id.grid3, 1).getColorFilter());
        tap(R.id.grid3, 0, 1, 1);
        assertEquals(filter(R.color.DefaultBoxColor), cell(R.id.grid3, 0).getColorFilter());
    }

    @Test
    public void subtractFractionsOneTakesTheSecondOutOfTheFirst() {
        open(6, Level_5.class);
        int n1 = number(R.id.TextNominator), d1 = number(R.id.TextDenominator);
        int n2 = number(R.id.TextNominator2), d2 = number(R.id.TextDenominator2);
        // Magenta also starts at 0, so it lies over the blue. For 2/3 − 1/2 the grid is 3 × 2,
        // with 4 blue cells and 3 of them taken in magenta.
        size(d1, d2);
        select(R.id.Selected_1);
        tap(R.id.grid3, 0, n1 * d2, 1);
        select(R.id.Selected_2);
        tap(R.id.grid3, 0, n2 * d1, 1);
        assertEquals(1, checkAndStored(6));
    }

    /** Level 4 shows both fractions as decimals; a right answer there is stored like any other. */
    @Test
    public void subtractFractionsOneOnADecimalLevel() {
        Level_5 level = (Level_5) openLevel(4, 6, 4);
        screen = level;
        // Decimal levels hide the fractions, so the numerators and denominators come from the
        // fragment's fields instead of the screen.
        int n1 = level.Nominator, d1 = Level_5.denomii, n2 = level.Nominator2, d2 = Level_5.denomii2;
        size(d1, d2);
        select(R.id.Selected_1);
        tap(R.id.grid3, 0, n1 * d2, 1);
        select(R.id.Selected_2);
        tap(R.id.grid3, 0, n2 * d1, 1);
        view(R.id.ResultButton).performClick();
        idle(500);
        assertEquals("NEXT", view(R.id.ResultButton).getTag());
        assertEquals(1, storedTimes(new ViewModelProvider(main).get(GraphicFractionViewModel.class).getUsername(), 5, 6, 4));
    }

    @Test
    public void multiplyFractionsOneShadesRowsAndColumns() {
        open(8, Level_6.class);
        int n1 = number(R.id.TextNominator), d1 = number(R.id.TextDenominator);
        int n2 = number(R.id.TextNominator2), d2 = number(R.id.TextDenominator2);
        // Blue taps go down the first column, one per row for n1 rows; magenta taps go along the
        // first row for n2 cells. This is the answer the check accepts.
        size(d1, d2);
        select(R.id.Selected_1);
        tap(R.id.grid3, 0, n1, d2);
        select(R.id.Selected_2);
        tap(R.id.grid3, 0, n2, 1);
        assertEquals(1, checkAndStored(8));
    }

    /** A check with only the blue right, then the columns chosen: the next check is right. */
    @Test
    public void multiplyFractionsOneRightAfterFixingTheOtherColour() {
        open(8, Level_6.class);
        int n1 = number(R.id.TextNominator), d1 = number(R.id.TextDenominator);
        int n2 = number(R.id.TextNominator2), d2 = number(R.id.TextDenominator2);
        size(d1, d2);
        select(R.id.Selected_1);
        tap(R.id.grid3, 0, n1, d2);
        // With only the blue rows chosen the check rejects, and the later magenta taps still lead
        // to an accepted answer.
        view(R.id.ResultButton).performClick();
        idle(500);
        assertNotEquals("NEXT", view(R.id.ResultButton).getTag());
        select(R.id.Selected_2);
        tap(R.id.grid3, 0, n2, 1);
        assertEquals(1, checkAndStored(8));
    }

    /** Taking back a row keeps the shade of a column still chosen across it, and the other way round. */
    @Test
    public void multiplyFractionsOneUnshadingARowKeepsTheColumnsShade() {
        open(8, Level_6.class);
        // On 2 × 2, cell 0 is first in both blue and magenta. Taking back blue leaves it magenta;
        // putting blue back and taking back magenta leaves it blue.
        size(2, 2);
        select(R.id.Selected_1);
        tap(R.id.grid3, 0, 1, 1);
        select(R.id.Selected_2);
        tap(R.id.grid3, 0, 1, 1);
        select(R.id.Selected_1);
        tap(R.id.grid3, 0, 1, 1);
        assertEquals(filter(R.color.SelectMagentaT), cell(R.id.grid3, 0).getColorFilter());
        tap(R.id.grid3, 0, 1, 1);
        select(R.id.Selected_2);
        tap(R.id.grid3, 0, 1, 1);
        assertEquals(filter(R.color.selectBlueT), cell(R.id.grid3, 0).getColorFilter());
    }

    /** The sum, whole by whole: each side grid holds one whole sized to both denominators. */
    @Test
    public void addFractionsTwoFillsTheSideGrids() {
        open(5, Level_41.class);
        int n1 = number(R.id.TextNominator), d1 = number(R.id.TextDenominator);
        int n2 = number(R.id.TextNominator2), d2 = number(R.id.TextDenominator2);
        // Each whole holds d1 × d2 cells. Each round fills one whole with blue first, then magenta
        // in whatever is left. For 3/4 + 2/3, 12 cells, blue 9 and magenta 8: round 0 takes 9 blue
        // and 3 magenta, round 1 takes 5 magenta.
        int cells = d1 * d2, blue = n1 * d2, magenta = n2 * d1;
        int[] sides = {R.id.grid4, R.id.grid5, R.id.grid6, R.id.grid7};
        for (int k = 0; blue + magenta > 0; k++) {
            // From the second round on, side grid k is tapped to start a new whole, and the main
            // grid is sized again.
            if (k > 0) tap(sides[k], 0, 1, 1);
            size(d1, d2);
            int b = Math.min(blue, cells), m = Math.min(magenta, cells - b);
            // This level's colour selectors are the question containers, not Selected_1 and
            // Selected_2.
            select(R.id.childQuestionContainer1);
            tap(R.id.grid3, 0, b, 1);
            select(R.id.childQuestionContainer2);
            tap(R.id.grid3, b, m, 1);
            blue -= b;
            magenta -= m;
        }
        assertEquals(1, checkAndStored(5));
    }

    /** On a screen wider than tall, the whole taken up from a side grid still has cells of some height. */
    @Test
    @Config(qualifiers = "w891dp-h411dp-xxhdpi")
    public void addFractionsTwoSideGridCellsHaveHeightInLandscape() {
        open(5, Level_41.class);
        // After side grid 5 is tapped, the main grid holds one cell whose height must be above
        // zero.
        tap(R.id.grid5, 0, 1, 1);
        idle(500);
        assertEquals(1, ((GridView) view(R.id.grid3)).getChildCount());
        assertTrue(cell(R.id.grid3, 0).getLayoutParams().height > 0);
    }

    /** The first fraction whole by whole, part of its blue taken out in magenta. */
    @Test
    public void subtractFractionsTwoFillsTheSideGrids() {
        open(7, Level_51.class);
        int n1 = number(R.id.TextNominator), d1 = number(R.id.TextDenominator);
        int n2 = number(R.id.TextNominator2), d2 = number(R.id.TextDenominator2);
        // The loop runs until the blue is used up. Each whole gets at most as much magenta as its
        // blue, laid over it from 0. For 5/4 − 1/2: 8 cells, blue 10, magenta 4; round 0 takes 8
        // and 4, round 1 takes 2 and 0.
        int cells = d1 * d2, blue = n1 * d2, magenta = n2 * d1;
        int[] sides = {R.id.grid4, R.id.grid5, R.id.grid6, R.id.grid7};
        for (int k = 0; blue > 0; k++) {
            if (k > 0) tap(sides[k], 0, 1, 1);
            size(d1, d2);
            int b = Math.min(blue, cells), m = Math.min(magenta, b);
            select(R.id.Selected_1);
            tap(R.id.grid3, 0, b, 1);
            select(R.id.Selected_2);
            tap(R.id.grid3, 0, m, 1);
            blue -= b;
            magenta -= m;
        }
        assertEquals(1, checkAndStored(7));
    }

    /** The grid of both denominators, cut down (or out) to both numerators with the side bars. */
    @Test
    public void multiplyFractionsTwoCutsTheGridToTheProduct() {
        open(9, Level_62.class);
        int n1 = number(R.id.TextNominator), d1 = number(R.id.TextDenominator);
        int n2 = number(R.id.TextNominator2), d2 = number(R.id.TextDenominator2);
        ((SeekBar) view(R.id.seekBarHorizontal_2)).setProgress(PROGRESS[d2]);
        idle(100);
        ((SeekBar) view(R.id.seekBarVertical_2)).setProgress(PROGRESS[d1]);
        idle(100);
        ((SeekBar) view(R.id.seekBarVertical_1)).setProgress((n2 - 1) * (100 / (2 * d2)) + 1);
        idle(100);
        ((SeekBar) view(R.id.seekBarHorizontal_1)).setProgress((n1 - 1) * (100 / (2 * d1)) + 1);
        idle(500);
        assertEquals(1, checkAndStored(9));
    }

    /** The debug screen (once the app has loaded its games) opens the chosen level, as a test game that Next leaves. */
    @Test
    public void theDebugScreenOpensTheChosenLevel() {
        // The main activity is started and idled first so the games are loaded before the debug
        // screen uses them.
        Robolectric.buildActivity(com.dratania.stdlib.MainActivity.class).setup();
        idle(1000);
        com.dratania.graphicfraction.Test debug = Robolectric.buildActivity(com.dratania.graphicfraction.Test.class).setup().get();
        ((Spinner) debug.findViewById(R.id.spinner)).setSelection(2);
        ((Spinner) debug.findViewById(R.id.spinner2)).setSelection(1);
        // With spinner positions 2 and 1 the button must open Level_3 in the content frame, with
        // Level3Count at 1.
        idle(500);
        debug.findViewById(R.id.button).performClick();
        idle(1000);
        Fragment level = debug.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(Level_3.class, level.getClass());
        assertEquals(1, Level_3.Level3Count);
        // The Next button removes the level, leaving the content frame with no fragment.
        level.getView().findViewById(R.id.button3).performClick();
        idle(500);
        assertEquals(null, debug.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }
}
