/*
 * Robolectric tests of the number-line games' rules, using only a bare host activity as context.
 * Level rows are read through AppConfig.lineGame into NumberLine settings, then every level of
 * each section is launched through LineGame, and the started activity and its NumberLine extra are
 * compared with the row read directly. FindNumber and comparaison are checked with hand-set
 * fields, comparaison's random expressions are sampled in bulk, and Rational is checked on its
 * printed text.
 */
package com.game.education.gameeducational;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dratania.common.common.CommonKeyValueStore;
import com.dratania.common.common.Models.Game;
import com.dratania.stdlib.Levels.LineGame;
import com.dratania.stdlib.Repository;
import com.game.education.gameeducational.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the number-line games rest on: level.xls rows read into NumberLines, the answer
 * checks, the comparison's expressions and the fraction display.
 */
@RunWith(RobolectricTestRunner.class)
public class LineRulesTest {

    @Test
    public void levelRowsBecomeNumberLines() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonKeyValueStore.initPref(host);
        // Row 62 of category 2 is expected as a 0-to-2 line in quarter steps, with a minor grade
        // of 4 (1 divided by 0.25), arrow mode 1 and sign P.
        NumberLine quarters = AppConfig.lineGame(62, 2, host);
        assertEquals(0f, quarters.getMinRange(), 0);
        assertEquals(2f, quarters.getMaxRange(), 0);
        assertEquals(0.25f, quarters.getMinor(), 0);
        assertEquals(4f, quarters.getMinorGrade(), 0);
        assertEquals(1, quarters.getModeArrow());
        assertEquals("P", quarters.getOpsign());
        // Row 48 of category 1 is expected in arrow mode 0, moved in steps of 0.1.
        NumberLine steps = AppConfig.lineGame(48, 1, host);
        assertEquals(0, steps.getModeArrow());
        assertEquals(0.1f, steps.getStepSize(), 0);

        // an assignment or teacher test reaches every level on the row the levels screen reads
        Game line = Repository.getInstance().getGames(host, null, false).get(2);
        // Indexed by a section's category: categories 3, 4 and 5 all open comparaison, and slot 0
        // is left null.
        Class<?>[] games = {null, FindNumber.class, AddSub.class, comparaison.class, comparaison.class, comparaison.class};
        // Sections are passed to LineGame counted from 1, while the section list is read from
        // index 0.
        for (int s = 1; s <= 14; s++) {
            Game.Section section = line.getSections().get(s - 1);
            int category = Integer.parseInt(section.getCategory());
            for (int level = 1; level <= section.getTotalLevels(); level++) {
                new LineGame(host).lineGame(host, level, s, null, true);
                // getNextStartedActivity hands back and removes the intent the launch just
                // started, so each pass reads its own level.
                Intent intent = shadowOf(host).getNextStartedActivity();
                assertEquals(games[category].getName(), intent.getComponent().getClassName());
                NumberLine a = (NumberLine) intent.getSerializableExtra("class");
                NumberLine b = AppConfig.lineGame(section.getLevelSetting(level - 1, 0), category, host);
                String where = section.getName() + " " + level;
                assertEquals(where, b.getMaxRange(), a.getMaxRange(), 0);
                assertEquals(where, b.getMinor(), a.getMinor(), 0);
                assertEquals(where, b.getFraction(), a.getFraction());
                assertEquals(where, b.getOpsign(), a.getOpsign());
                // Only comparison categories carry a mode, counted from 0: category 3 gives mode 0
                // and category 5 gives mode 2.
                if (category > 2) assertEquals(where, category - 3, a.getMode());
            }
        }
    }

    @Test
    public void answersAreCheckedOnTheLine() {
        NumberLine line = new NumberLine();
        line.setMinRange(0);
        line.setMaxRange(4);
        line.setMinor(0.5f);
        line.setModeArrow(0);
        line.setStepSize(0.1f);
        FindNumber find = new FindNumber();
        find.lineParam = line;
        find.target = 2.3f;
        // On a line stepped by 0.1, a float a few millionths off the target still counts, but the
        // next step, 2.4, does not.
        assertTrue(find.isRight(2.3000002f));
        assertFalse(find.isRight(2.4f));
        // In arrow mode 1, 2 lies one minor mark of 0.5 below the target 2.5 and is refused.
        line.setModeArrow(1);
        find.target = 2.5f;
        assertFalse(find.isRight(2f));

        comparaison compare = new comparaison();
        // Each expression is a first term, a second term and the second term's sign (1, -1, or 0
        // with no second term, as the next test asserts). 3 + 4 and 9 - 2 both make 7, and answer
        // 2 is accepted; against a lone 8, answer 1 is accepted and 3 refused.
        compare.first = new int[]{3, 4, 1};
        compare.second = new int[]{9, 2, -1};
        assertTrue(compare.isRight(2));
        compare.second = new int[]{8, 0, 0};
        assertTrue(compare.isRight(1));
        assertFalse(compare.isRight(3));
    }

    @Test
    public void comparedExpressionsStayOnTheLineAndOneStepApart() {
        NumberLine line = new NumberLine();
        line.setMinRange(0);
        line.setMaxRange(10);
        line.setMinor(1);
        comparaison compare = new comparaison();
        compare.lineParam = line;
        for (String op : new String[]{"P", "N"}) {
            line.setOpsign(op);
            for (int mode = 0; mode <= 2; mode++) {
                line.setMode(mode);
                // Expressions are drawn at random, so each sign and mode is sampled 200 times.
                for (int i = 0; i < 200; i++) {
                    compare.makeExpressions();
                    for (int[] e : new int[][]{compare.first, compare.second}) {
                        assertTrue(e[0] >= 0 && e[0] <= 10 && e[1] >= 0 && e[1] <= 10);
                        assertTrue(comparaison.value(e) >= 0 && comparaison.value(e) <= 10);
                        assertEquals(e[2], e[1] == 0 ? 0 : "P".equals(op) ? 1 : -1);
                    }
                    // Mode 0 leaves both second terms empty, mode 1 fills the first expression's
                    // only, and mode 2 fills both.
                    assertEquals(mode > 0, compare.first[2] != 0);
                    assertEquals(mode > 1, compare.second[2] != 0);
                    assertTrue(Math.abs(comparaison.value(compare.first) - comparaison.value(compare.second)) <= 1);
                }
            }
        }
    }

    @Test
    public void fractionsShowOverTheAskedDenominator() {
        // Rational prints the numerator, a horizontal bar character and the denominator on three
        // lines, over the denominator it is given: 0.5 in quarters stays 2/4, and 0.333 becomes
        // 1/3.
        assertEquals("3\n\u2015\n4", new Rational(0.75f, "1/4").toString());
        assertEquals("2\n\u2015\n4", new Rational(0.5f, "1/4").toString());
        assertEquals("1\n\u2015\n3", new Rational(0.333f, "1/3").toString());
        assertEquals("5\n\u2015\n8", new Rational(0.625f, "1/8").toString());
    }
}
