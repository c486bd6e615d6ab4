/*
 * Builds random linear equations in x as text, grouped into three levels, and parses them into
 * EquationTree objects. Each level's generator maps an index to an equation template filled with
 * random coefficients, returning null for an index past its last template. getEquationToParse
 * picks the generator from a level number and returns an empty string for an unknown level.
 * getRandomEquation, getNextLevel and getLevelsEquation use those null and empty results to pick
 * or step through level and index pairs, passed as a two-element array. getMaxMoves looks up a
 * move limit for the same pair.
 */
package com.dratania.equation.equation;

import android.util.Log;

import com.dratania.equation.equation.parser.ParserException;
import com.dratania.equation.equation.tree.EquationTree;
import com.dratania.equation.util.MathUtil;

public class EquationLevels {

    private static final int LEVELS_COUNT = 3;
    /**
     * Highest index drawn by getRandomEquation and accepted by getMaxMoves for each level; the
     * bounds 11, 7 and 1 match the MAX_MOVES row lengths 12, 8 and 2.
     */
    private static final int[] LEVEL_INDEX = {11, 7, 1};
    /**
     * Weights each level's top index by the level number plus one: 11 + 2*7 + 3*1 = 28.
     */
    public static final int INDEXES_COUNT = LEVEL_INDEX[0] + 2 * LEVEL_INDEX[1] + 3 * LEVEL_INDEX[2];

    /**
     * The index written to levelAndIndex[1] is the unshifted one, so it matches what getMaxMoves
     * expects. Because getEquationToParse subtracts one, stored indexes 0 and 1 both give template
     * 0.
     */
    public static EquationTree getRandomEquation(int[] levelAndIndex) {
        int level = MathUtil.getRandom(0, LEVELS_COUNT - 1);
        int index = MathUtil.getRandom(0, LEVEL_INDEX[level]);
        String equationToParse = getEquationToParse(level, index);
        // A null result (index past the level's templates) or an empty one (unknown level) starts
        // over with a fresh draw. levelAndIndex is written only once a usable string exists.
        if (equationToParse == null || equationToParse.isEmpty()) {
            Log.e("*** New Equation ***", equationToParse);
            return getRandomEquation(levelAndIndex);
        }
        levelAndIndex[0] = level;
        levelAndIndex[1] = index;
        // A parse failure is not caught here, unlike in getLevelsEquation, which returns null for
        // it.
        EquationTree equationTree = EquationTree.parse(equationToParse);
        return equationTree;
    }

    private static String getEquationToParse(int levels, int index) {
        // Callers pass a one-based index and 0 is clamped to 0. For example, level 1 with index 3
        // calls getSecondLevelEquation(2).
        index = index - 1;
        if (index < 0) {
            index = 0;
        }
        Log.e("WTF","Levels is "+Integer.toString(levels)+" Index is "+Integer.toString(index));

        switch (levels) {
            case 0:
                return getFirstLevelEquation(index);
            case 1:
                return getSecondLevelEquation(index);
            case 2:
                return getThirdLevelEquation(index);
            default:
                // An empty string, not null, marks an unknown level, so callers can tell it apart
                // from an index past the end of a valid level.
                return "";
        }
    }

    /**
     * Template 0 is a*(b±c)±d*x=0, and template 1 puts 1/a in front of the same product with a
     * random right side. Every number is a signed getRandom(2, 9).
     */
    public static String getThirdLevelEquation(int index) {
        switch (index) {
            case 0:
                return MathUtil.getRandomSign() * MathUtil.getRandom(2, 9) + "*(" + MathUtil.getRandomSign() * MathUtil.getRandom(2, 9) + MathUtil.getNumberWithSign(MathUtil.getRandomSign() * MathUtil.getRandom(2, 9)) + ")"
                        + MathUtil.getNumberWithSign(MathUtil.getRandomSign() * MathUtil.getRandom(2, 9)) + "*x=0";
            case 1:
                return "1/" + MathUtil.getRandomSign() * MathUtil.getRandom(2, 9) + "*(" + MathUtil.getRandomSign() * MathUtil.getRandom(2, 9) + MathUtil.getNumberWithSign(MathUtil.getRandomSign() * MathUtil.getRandom(2, 9)) + ")"
                        + MathUtil.getNumberWithSign(MathUtil.getRandomSign() * MathUtil.getRandom(2, 9)) + "*x=" + MathUtil.getRandomSign() * MathUtil.getRandom(2, 9);
            default:
                return null;
        }
    }

    public static String getSecondLevelEquation(int index) {
        switch (index) {
            case 0:
                int a = MathUtil.getRandom(2, 9);
                // The right side is a prime multiple of a, so x is that prime. For example, a=3
                // and prime 7 give "3*x=21", where x=7.
                return a + "*x=" + MathUtil.getRandomPrime(2, 11) * a;
            case 1:
                a = MathUtil.getRandomSign() * MathUtil.getRandom(2, 9);
                int b = a * MathUtil.getRandomPrime(2, 11);
                int c = MathUtil.getRandom(1, b - 1);
                // Both sides are shifted by c, so x is still b/a, the prime. For example, a=4 and
                // prime 5 give b=20; with c=6 the string is 4*x with -6 appended, then "=14".
                return a + "*x" + MathUtil.getNumberWithSign(c * -1) + "=" + (b - c);
            case 2:
                a = MathUtil.getRandomSign() * MathUtil.getRandom(2, 9);
                b = MathUtil.getRandomSign() * MathUtil.getRandom(2, 9);
                int d = MathUtil.getRandomSign() * MathUtil.getRandom(2, 9);
                c = MathUtil.getRandomSign() * MathUtil.getRandom(2, 9);
                // The same d is the constant on the left and a factor of the right side's product.
                return a + "*x" + MathUtil.getNumberWithSign(d) + "=" + b + "*" + d + MathUtil.getNumberWithSign(c);
            case 3:
                // Templates 3 to 7 use unit fractions whose denominators come from getRandom(2,
                // 10).
                return "x=1/" + MathUtil.getRandom(2, 10) + "+1/" + MathUtil.getRandom(2, 10);
            case 4:
                return "x-1/" + MathUtil.getRandom(2, 10) + "-1/" + MathUtil.getRandom(2, 10) + "=0";
            case 5:
                return MathUtil.getRandom(2, 10) + "*x-1/" + MathUtil.getRandom(2, 10) + "-1/" + MathUtil.getRandom(2, 10) + "=0";
            case 6:
                return MathUtil.getRandom(2, 10) + "*x-1/" + MathUtil.getRandom(2, 10) + "-1/" + MathUtil.getRandom(2, 10) + "=-" +
                        MathUtil.getRandom(2, 10) + "*" + MathUtil.getRandom(2, 10);
            case 7:
                return "(1/" + MathUtil.getRandom(2, 10) + ")*x-1/" + MathUtil.getRandom(2, 10) + "-1/" + MathUtil.getRandom(2, 10) + "=-" +
                        MathUtil.getRandom(2, 10) + "*" + MathUtil.getRandom(2, 10);
            default:
                return null;
        }
    }

    /**
     * Templates are described by the trailing comments. An index past the last case returns null,
     * which getNextLevel and getLevelsEquation use as the end of this level.
     */
    public static String getFirstLevelEquation(int index) {
        switch (index) {
            case 0:// x=a+b
                return "x =" + MathUtil.getRandom(1, 20) + "+" + MathUtil.getRandom(1, 20);
            case 1:// x±a=b
                return "x -" + MathUtil.getRandom(1, 20) + "=" + MathUtil.getRandom(2, 10);
            case 2:// x±a=b+c
                return "x -" + MathUtil.getRandom(1, 20) + "=" + MathUtil.getRandom(1, 20) + "+" + MathUtil.getRandom(1, 20);
            case 3:// x±a±b=0
                return "x" + MathUtil.getRandomWithRandomSignString(2, 12) + MathUtil.getRandomWithRandomSignString(2, 12) + "=0";
            case 4:// x±a*b=±c
                return "x" + MathUtil.getRandomWithRandomSignString(2, 12) + "*" + MathUtil.getRandomWithRandomSignInt(2, 12) + "=" + MathUtil.getRandomWithRandomSignInt(2, 12);
            case 5:// ax=b
                int a = MathUtil.getRandom(2, 12);
                // The right side is a times a random factor, so x equals that factor. For example,
                // a=4 and factor 5 give "4*x=20", where x=5.
                return a + "*x=" + MathUtil.getRandom(2, 12) * a;
            case 6:// x=±1/a ±b
                return "x =" + MathUtil.getRandomSign() * 1 + "/" + MathUtil.getRandom(2, 12) + MathUtil.getRandomWithRandomSignString(2, 12);
            case 7:// ax=b±c
                a = MathUtil.getRandomWithRandomSignInt(2, 12);
                // Both right-hand terms are multiples of a, so x is the sum of the two random
                // factors.
                return a + "x=" + MathUtil.getRandomWithRandomSignInt(2, 12) * a + MathUtil.getNumberWithSign(MathUtil.getRandomWithRandomSignInt(2, 12) * a);
            case 8: // ±x/a=±1/b ±c
                a = MathUtil.getRandom(2, 12);
                int b = MathUtil.getRandom(2, 12);
                int c = MathUtil.getRandomWithRandomSignInt(2, 12);
                // The sign on the x term and the sign on 1/b are drawn independently of each
                // other.
                return MathUtil.getRandomSign() * 1 + "x/" + a + "=" + MathUtil.getRandomSign() * 1 + "/" + b + MathUtil.getNumberWithSign(c);
            case 9: // ax±b = cx±d
                a = MathUtil.getRandomWithRandomSignInt(2, 12);
                b = MathUtil.getRandomWithRandomSignInt(2, 12);
                c = MathUtil.getRandomWithRandomSignInt(2, 12);
                int d = MathUtil.getRandomWithRandomSignInt(2, 12);
                // Redrawing b until it differs from a keeps the x coefficients of the two sides
                // apart, so they cannot cancel.
                while (a == b) {
                    b = MathUtil.getRandomWithRandomSignInt(2, 12);
                }
                return a + "x" + MathUtil.getNumberWithSign(c) + "=" + b + "x" + MathUtil.getNumberWithSign(d);
            case 10: // ±x/a ±1/b = ±x/c ±d
                a = MathUtil.getRandom(2, 12);
                b = MathUtil.getRandom(2, 12);
                c = MathUtil.getRandom(2, 12);
                d = MathUtil.getRandomWithRandomSignInt(2, 12);
                // Different denominators make |1/a| differ from |1/c|, so the x terms cannot
                // cancel whatever signs are drawn.
                while (a == c) {
                    c = MathUtil.getRandom(2, 12);
                }
                return MathUtil.getRandomSign() * 1 + "x/" + a + MathUtil.getNumberWithSign(MathUtil.getRandomSign() * 1) + "/" + b + "=" + MathUtil.getRandomSign() * 1 + "x/" + c + MathUtil.getNumberWithSign(d);
            case 11: // a(bx±c) = d(ex±f)
                a = MathUtil.getRandomWithRandomSignInt(2, 19);
                b = MathUtil.getRandomWithRandomSignInt(2, 19);
                c = MathUtil.getRandomWithRandomSignInt(2, 19);
                d = MathUtil.getRandomWithRandomSignInt(2, 19);
                int e = MathUtil.getRandomWithRandomSignInt(2, 19);
                int f = MathUtil.getRandomWithRandomSignInt(2, 19);
                // The x coefficients are a*b and d*e, and e is redrawn while they match. For
                // example, a=2, b=6, d=3 and e=4 give 12 on both sides, so e is drawn again.
                while (a * b == d * e) {
                    e = MathUtil.getRandomWithRandomSignInt(2, 19);
                }
                return a + "*(" + b + "x" + MathUtil.getNumberWithSign(c) + ")=" + d + "*(" + e + "x" + MathUtil.getNumberWithSign(f) + ")";
            case 12: // (ax±b)/c ±1/d=(±1/e)(fx±g) ±hx
                a = MathUtil.getRandomWithRandomSignInt(2, 12);
                b = MathUtil.getRandomWithRandomSignInt(2, 12);
                c = MathUtil.getRandom(2, 12);
                d = MathUtil.getRandom(2, 12);
                e = MathUtil.getRandom(2, 12);
                f = MathUtil.getRandomWithRandomSignInt(2, 12);
                int g = MathUtil.getRandomWithRandomSignInt(2, 12);
                int h = MathUtil.getRandomWithRandomSignInt(2, 12);
                // s is kept in a variable because it enters both the check and the string. The
                // sign on 1/d is drawn inline because it does not touch x's coefficient.
                int s = MathUtil.getRandomSign() * 1;
                // Compares a/c with s*f/e + h multiplied through by c*e, so nothing is truncated.
                while (a * e == s * f * c + h * c * e) {
                    a = MathUtil.getRandomWithRandomSignInt(2, 12);
                }
                return "(" + a + "x" + MathUtil.getNumberWithSign(b) + ")/" + c + MathUtil.getNumberWithSign(MathUtil.getRandomSign() * 1) + "/" + d + "=("
                        + s + "/" + e + ")*(" + f + "x" + MathUtil.getNumberWithSign(g) + ")" + MathUtil.getNumberWithSign(h) + "x";
            case 13: // a(bx±c)±d=e(fx±g)±hx
                a = MathUtil.getRandomWithRandomSignInt(2, 9);
                b = MathUtil.getRandomWithRandomSignInt(2, 9);
                c = MathUtil.getRandomWithRandomSignInt(2, 9);
                d = MathUtil.getRandomWithRandomSignInt(2, 9);
                e = MathUtil.getRandomWithRandomSignInt(2, 9);
                f = MathUtil.getRandomWithRandomSignInt(2, 9);
                g = MathUtil.getRandomWithRandomSignInt(2, 9);
                h = MathUtil.getRandomWithRandomSignInt(2, 9);
                // The x coefficients are a*b on the left and e*f+h on the right. For example, a=2,
                // b=3, e=2, f=2 and h=2 give 6 on each side, so e is redrawn.
                while (a * b == e * f + h) {
                    e = MathUtil.getRandomWithRandomSignInt(2, 9);
                }
                return a + "*(" + b + "x" + MathUtil.getNumberWithSign(c) + ")" + MathUtil.getNumberWithSign(d) + "=" + e + "*(" + f + "x" + MathUtil.getNumberWithSign(g) + ")" + MathUtil.getNumberWithSign(h) + "x";
            case 14: // (ax±b)/c ±1/d=(±1/e)(fx±g) ±hx
                // Same form, ranges and coefficient check as template 12.
                a = MathUtil.getRandomWithRandomSignInt(2, 12);
                b = MathUtil.getRandomWithRandomSignInt(2, 12);
                c = MathUtil.getRandom(2, 12);
                d = MathUtil.getRandom(2, 12);
                e = MathUtil.getRandom(2, 12);
                f = MathUtil.getRandomWithRandomSignInt(2, 12);
                g = MathUtil.getRandomWithRandomSignInt(2, 12);
                h = MathUtil.getRandomWithRandomSignInt(2, 12);
                s = MathUtil.getRandomSign() * 1;
                // For example, a=4, c=2, e=3, s=1, f=3 and h=1 make both sides 12 (x coefficients
                // 2 and 2), so a is redrawn.
                while (a * e == s * f * c + h * c * e) {
                    a = MathUtil.getRandomWithRandomSignInt(2, 12);
                }
                return "(" + a + "x" + MathUtil.getNumberWithSign(b) + ")/" + c + MathUtil.getNumberWithSign(MathUtil.getRandomSign() * 1) + "/" + d + "=("
                        + s + "/" + e + ")*(" + f + "x" + MathUtil.getNumberWithSign(g) + ")" + MathUtil.getNumberWithSign(h) + "x";
            case 15: // (±ax/b ±c)/d ±x/e=(±1/f)(gx±h) ±ix
                a = MathUtil.getRandomWithRandomSignInt(2, 12);
                b = MathUtil.getRandom(2, 12);
                c = MathUtil.getRandomWithRandomSignInt(2, 12);
                d = MathUtil.getRandom(2, 12);
                e = MathUtil.getRandom(2, 12);
                f = MathUtil.getRandom(2, 12);
                g = MathUtil.getRandomWithRandomSignInt(2, 12);
                h = MathUtil.getRandomWithRandomSignInt(2, 12);
                int i = MathUtil.getRandomWithRandomSignInt(2, 12);
                int s1 = MathUtil.getRandomSign() * 1;
                int s2 = MathUtil.getRandomSign() * 1;
                // Compares a/(b*d) + s1/e with s2*g/f + i multiplied through by b*d*e*f, so nothing
                // is truncated.
                while (a * e * f + s1 * b * d * f == s2 * g * b * d * e + i * b * d * e * f) {
                    // c is left out of the check because it only adds a constant term.
                    a = MathUtil.getRandomWithRandomSignInt(2, 12);
                }
                return "(" + MathUtil.getNumberWithSign(a) + "x/" + b + MathUtil.getNumberWithSign(c) + ")/" + d + MathUtil.getNumberWithSign(s1) + "x/" + e + "=("
                        + s2 + "/" + f + ")*(" + g + "x" + MathUtil.getNumberWithSign(h) + ")" + MathUtil.getNumberWithSign(i) + "x";
            default:
                return null;
        }
    }

    /**
     * Writes into levelAndIndex the pair that follows (levels, index), moving to index 1 of the
     * next level when this level has no template at index. Each check generates a random equation
     * and then discards it.
     */
    public static void getNextLevel(int levels, int index, int[] levelAndIndex) {
        // For an unknown level, levelAndIndex is left as it was.
        if (getEquationToParse(levels, 0).isEmpty()) {
            return;
        } else if (getEquationToParse(levels, index + 1) == null) {
            getNextLevel(levels + 1, 0, levelAndIndex);
        } else {
            levelAndIndex[0] = levels;
            levelAndIndex[1] = index + 1;
        }
    }

    /**
     * Returns null for an unknown level, for an index past the level's templates, or when parsing
     * fails.
     */
    public static EquationTree getLevelsEquation(int levels, int index) {
        // For an unknown level, the first call returns an empty string rather than null, so the
        // second test is what rejects it.
        if (getEquationToParse(levels, index) == null || getEquationToParse(levels, 0).isEmpty()) {
            return null;
        } else {
            try {
                // The string parsed here is generated afresh, so its numbers differ from those the
                // checks produced; the checks only test for null or empty.
                return EquationTree.parse(getEquationToParse(levels, index));
            } catch (ParserException e) {
                return null;
            }
        }
    }

    /**
     * Rows are indexed by level and columns by the unshifted index stored in levelAndIndex.
     */
    private static final int[][] MAX_MOVES =
            {
                    {1, 2, 3, 2, 2, 3, 3, 2, 3, 4, 3, 6},
                    {2, 4, 6, 4, 6, 9, 12, 16},
                    {5, 13},
            };

    public static int getMaxMoves(int[] levelAndIndex) {
        int level = levelAndIndex[0];
        int levelIndex = levelAndIndex[1];
        // Any pair outside the table gives 0. For example, {0, 11} gives 6, while {0, 12} and the
        // {0, 16} that getNextLevel can produce both give 0.
        if (level < 0 || level >= MAX_MOVES.length
                || levelIndex < 0 || levelIndex > LEVEL_INDEX[level]) {
            return 0;
        }
        return MAX_MOVES[level][levelIndex];
    }

}
