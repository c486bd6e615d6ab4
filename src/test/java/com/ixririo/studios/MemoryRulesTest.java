/*
 * Robolectric test that builds LevelsHelper for every difficulty from 0 to 4, every section from 1
 * to 13 and boards of 16, 20 and 24 cards, then checks its faces against its keys. Difficulty goes
 * through the static Constants.LEVEL, set before each helper is built and put back to 0 at the
 * end, because it is shared with whatever runs next. worth turns a face into the text its key
 * should equal.
 */
package com.ixririo.studios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixririo.studios.Helper.LevelsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashSet;
import java.util.Set;

/**
 * The cards LevelsHelper deals: every board of every section and level is made of pairs whose
 * faces are worth their shared key.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryRulesTest {

    /** What a card face is worth, to three decimals. */
    private static String worth(String face) {
        BigDecimal v;
        // dots- is tested first because such faces also hold a hyphen and would otherwise be split
        // as a subtraction.
        if (face.startsWith("dots-")) {
            v = new BigDecimal(face.substring(5));
        } else if (face.contains("/")) {
            String[] p = face.split("/");
            // Fractions are rounded half up to three places, so 1/3 is worth 0.333 and 1/2 is
            // worth 0.500.
            v = new BigDecimal(p[0]).divide(new BigDecimal(p[1]), 3, RoundingMode.HALF_UP);
        } else if (face.contains("+")) {
            String[] p = face.split("\\+");
            v = new BigDecimal(p[0]).add(new BigDecimal(p[1]));
        } else if (face.contains("-")) {
            String[] p = face.split("-");
            v = new BigDecimal(p[0]).subtract(new BigDecimal(p[1]));
        } else if (face.contains("\u00d7")) {
            String[] p = face.split("\u00d7");
            v = new BigDecimal(p[0]).multiply(new BigDecimal(p[1]));
        } else {
            v = new BigDecimal(face);
        }
        // Trailing zeros are dropped and the plain form avoids exponents, so 0.500 becomes 0.5 and
        // 10 stays 10 rather than 1E+1.
        return v.stripTrailingZeros().toPlainString();
    }

    @Test
    public void everyBoardIsMadeOfDistinctMatchingPairs() {
        for (int level = 0; level <= 4; level++) {
            Constants.LEVEL = level;
            for (int section = 1; section <= 13; section++) {
                for (int cards = 16; cards <= 24; cards += 4) {
                    LevelsHelper helper = new LevelsHelper(section, cards);
                    String[] faces = helper.getCards();
                    String[] keys = helper.getUsedCards();
                    assertEquals(cards, faces.length);
                    assertEquals(cards, keys.length);
                    Set<String> seen = new HashSet<>();
                    // Partners sit side by side, at even index i and i + 1.
                    for (int i = 0; i < cards; i += 2) {
                        // the hint looks for the partner with ==, so a pair shares one key String
                        assertSame(keys[i], keys[i + 1]);
                        assertTrue("pairs differ in section " + section, seen.add(keys[i]));
                        for (String face : new String[]{faces[i], faces[i + 1]}) {
                            assertEquals(section + ": " + face, keys[i], worth(face));
                            if (face.startsWith("dots-")) {
                                int n = Integer.parseInt(face.substring(5));
                                // Dot faces show between 1 and 15 dots.
                                assertTrue(n >= 1 && n <= 15);
                            }
                        }
                    }
                }
            }
        }
        Constants.LEVEL = 0;
    }
}
