/*
 * Checks the answer rule of two side-grid fraction levels. Each test opens a level through the
 * inherited openLevel, sets its two operands and the filled share of each side grid directly, and
 * asserts that CheckGrid accepts the matching total and rejects a changed one. The denominators
 * are static fields of the level classes, so they are set on the class and not on the instance.
 */
package com.dratania.graphicfraction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratania.geometry.LevelsScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The totals the side-grid levels check: each side grid is one whole, shares are summed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class GraphicFractionRulesTest extends LevelsScreen {

    @Test
    public void theDifferenceIsTheBlueLeftInTheSideGridsAtThreeDecimals() {
        // The cast throws if the three arguments open a level of another class.
        Level_51 level = (Level_51) openLevel(4, 7, 1);
        // 8/3 - 6/4 = 7/6: half of one side grid and 8 of 12 cells of another stay blue
        level.Nominator = 8;
        Level_51.denomii = 3;
        level.Nominator2 = 6;
        Level_51.denomii2 = 4;
        level.Grid4ValueB = 0;
        // Blue shares are 0 + 6/12 + 8/12 + 0 = 14/12, which equals 7/6.
        level.Grid5ValueB = 6 / 12f;
        level.Grid6ValueB = 8 / 12f;
        level.Grid7ValueB = 0;
        assertTrue(level.CheckGrid());
        // With 6/12 in grid 6 the blue total becomes 12/12 = 1 instead of 7/6, so the same check
        // must now fail.
        level.Grid6ValueB = 6 / 12f;
        assertFalse(level.CheckGrid());
    }

    @Test
    public void theSumIsBlueAndMagentaOfTheSideGrids() {
        Level_41 level = (Level_41) openLevel(4, 5, 1);
        // 5/4 + 4/3 = 31/12
        level.Nominator = 5;
        Level_41.denomii = 4;
        level.Nominator2 = 4;
        Level_41.denomii2 = 3;
        // Blue and magenta are added together: 1 + 0.25 + 0.75 + 7/12 = 31/12, which equals 15/12
        // + 16/12.
        level.Grid4ValueB = 1;
        level.Grid5ValueB = 0.25f;
        level.Grid5ValueM = 0.75f;
        level.Grid6ValueM = 7 / 12f;
        assertTrue(level.CheckGrid());
        // Clearing grid 6's magenta leaves a total of 2, which no longer equals the sum.
        level.Grid6ValueM = 0;
        assertFalse(level.CheckGrid());
    }
}
