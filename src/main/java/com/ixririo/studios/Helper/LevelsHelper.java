package com.ixririo.studios.Helper;

import com.ixririo.studios.Constants;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Deals the cards of one memory board: noOfCards faces in pairs. getCards() holds what each card
 * shows ("dots-N", a number, a sum, a difference, a product, a fraction or a decimal) and
 * getUsedCards() the match key at the same index; both cards of a pair share one key String. The
 * values get larger with Constants.LEVEL.
 */
public class LevelsHelper {

    public int[] stages;
    private final String[] cards;
    private final String[] usedCards;
    private final Random random = new Random();

    /**
     * section is 1-based, in the order of the game's sections: 1 Number - Number, 2 Number - Dots,
     * 3 Number - Addition, 4 Addition - Dots, 5 Number - Subtraction, 6 Subtraction - Dots,
     * 7 Addition - Addition, 8 Addition - Subtraction, 9 Number - Multiplication,
     * 10 Addition - Multiplication, 11 Subtraction - Multiplication, 12 Fraction - Fraction,
     * 13 Number - Fraction.
     */
    public LevelsHelper(int section, int noOfCards) {
        int pairs = noOfCards / 2;
        cards = new String[pairs * 2];
        usedCards = new String[pairs * 2];
        stages = new int[]{pairs};
        if (section == 12 || section == 13) {
            dealFractions(section, pairs);
        } else if (section >= 9 && section <= 11) {
            dealProducts(section, pairs);
        } else {
            dealNumbers(section, pairs);
        }
    }

    public String[] getCards() {
        return cards;
    }

    public String[] getUsedCards() {
        return usedCards;
    }

    private void put(int pair, String face1, String face2, String key) {
        cards[2 * pair] = face1;
        cards[2 * pair + 1] = face2;
        usedCards[2 * pair] = key;
        usedCards[2 * pair + 1] = key;
    }

    /**
     * Sections 1-8: distinct whole values; the dots sections stay within the 15 dot pictures.
     */
    private void dealNumbers(int section, int pairs) {
        boolean dots = section == 2 || section == 4 || section == 6;
        int top = dots ? 15 : 14 + 6 * Constants.LEVEL;
        int first = section == 7 ? 3 : (section == 3 || section == 4 || section == 8) ? 2 : 1;
        List<Integer> values = new ArrayList<>();
        for (int v = first; v <= top; v++) {
            values.add(v);
        }
        Collections.shuffle(values, random);
        for (int i = 0; i < pairs; i++) {
            int v = values.get(i);
            String key = String.valueOf(v);
            switch (section) {
                case 1:
                    put(i, key, key, key);
                    break;
                case 2:
                    put(i, "dots-" + v, key, key);
                    break;
                case 3:
                    put(i, sum(v), key, key);
                    break;
                case 4:
                    put(i, sum(v), "dots-" + v, key);
                    break;
                case 5:
                    put(i, difference(v), key, key);
                    break;
                case 6:
                    put(i, difference(v), "dots-" + v, key);
                    break;
                case 7:
                    String first1 = sum(v);
                    String second = sum(v);
                    // two different ways of writing the same sum
                    while (second.equals(first1)) {
                        second = sum(v);
                    }
                    put(i, first1, second, key);
                    break;
                default:
                    put(i, sum(v), difference(v), key);
                    break;
            }
        }
    }

    /**
     * Sections 9-11: distinct products of factors from 2 to 6 + LEVEL.
     */
    private void dealProducts(int section, int pairs) {
        int top = 6 + Constants.LEVEL;
        List<Integer> products = new ArrayList<>();
        for (int a = 2; a <= top; a++) {
            for (int b = a; b <= top; b++) {
                if (!products.contains(a * b)) {
                    products.add(a * b);
                }
            }
        }
        Collections.shuffle(products, random);
        for (int i = 0; i < pairs; i++) {
            int v = products.get(i);
            String key = String.valueOf(v);
            String other = section == 9 ? key : section == 10 ? sum(v) : difference(v);
            put(i, product(v, top), other, key);
        }
    }

    /**
     * Sections 12-13: distinct proper fractions; the key is the value to three decimals.
     */
    private void dealFractions(int section, int pairs) {
        int[] denominators = Constants.LEVEL < 2 ? new int[]{2, 3, 4, 5, 6, 8} : new int[]{2, 3, 4, 5, 6, 8, 9, 10};
        List<int[]> fractions = new ArrayList<>();
        for (int q : denominators) {
            for (int p = 1; p < q; p++) {
                if (gcd(p, q) == 1) {
                    fractions.add(new int[]{p, q});
                }
            }
        }
        Collections.shuffle(fractions, random);
        for (int i = 0; i < pairs; i++) {
            int p = fractions.get(i)[0];
            int q = fractions.get(i)[1];
            String key = new BigDecimal(p).divide(new BigDecimal(q), 3, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            if (section == 12) {
                int k = 2 + random.nextInt(Constants.LEVEL < 2 ? 2 : 3);
                put(i, p + "/" + q, (k * p) + "/" + (k * q), key);
            } else {
                put(i, p + "/" + q, key, key);
            }
        }
    }

    /**
     * v written as a + b with both terms at least 1.
     */
    private String sum(int v) {
        int a = 1 + random.nextInt(v - 1);
        return a + "+" + (v - a);
    }

    /**
     * v written as (v + b) - b.
     */
    private String difference(int v) {
        int b = 1 + random.nextInt(4 + 3 * Constants.LEVEL);
        return (v + b) + "-" + b;
    }

    /**
     * v written as a × b with both factors between 2 and top.
     */
    private String product(int v, int top) {
        List<String> ways = new ArrayList<>();
        for (int a = 2; a <= top; a++) {
            if (v % a == 0 && v / a >= 2 && v / a <= top) {
                ways.add(a + "×" + (v / a));
            }
        }
        return ways.get(random.nextInt(ways.size()));
    }

    private int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }
}
