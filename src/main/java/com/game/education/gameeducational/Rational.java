package com.game.education.gameeducational;

import java.math.BigDecimal;

/**
 * Turns a float into an exact decimal fraction num/denom and prints it as a three-line stacked
 * fraction. The denominator is chosen from the last digit of fract. gcdThing reduces the fraction,
 * and negative values get an indented numerator and a minus sign on the bar line.
 */
public class Rational {
    private int num, denom;
    String fract;

    public int gcdThing(int a, int b) {
        // Euclid's algorithm, e.g. gcdThing(25, 100) → (100, 25) → (25, 0) → 25.
        return (b == 0) ? a : gcdThing(b, a % b);
    }

    public Rational(float A, String fr) {
        // multiply both numerator and denominator by a power of 10;
        // after that, num / denom == A.

        String t = String.valueOf(A);
        fract = fr;
        // Counts the digits after the decimal point in the float's string form, e.g. "0.25" gives
        // 2.
        int nl = (t.length() - 1) - (t.indexOf('.'));

        int ml = 1;         // multiplier

        for (int i = 0; i < nl; ++i) {
            A *= 10;
            ml *= 10;
        }

        // Rounding absorbs float error from the repeated ×10, so 0.25 becomes 25/100.
        num = Math.round(A);
        denom = ml;         // denom will be a power of 10.
    }


    /**
     * Stores the numerator and denominator as given, without reducing; fract stays null.
     */
    public Rational(int n, int d) {
        num = n;
        denom = d;
    }

    /**
     * Rounds half-up through the float's decimal string, e.g. round(2.345f, 2) gives 2.35.
     */
    public static float round(float d, int decimalPlace) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_UP);
        return bd.floatValue();
    }


    public String toString() {


        // fract's last character must be a digit, or parseInt throws. For 3 or 6 the numerator is
        // the nearest count of that unit, e.g. 0.5 with 6 gives "3 / 6".
        if (Integer.parseInt((fract.charAt(fract.length() - 1) + "")) == 3 || Integer.parseInt((fract.charAt(fract.length() - 1) + "")) == 6) {

            int FL = Math.round((float) num / (float) denom * Integer.parseInt((fract.charAt(fract.length() - 1) + "")));
            if (num < 0)
                return "  " + -(FL) + "\n" + "\u2212" + "\u2015" + "\n" + "  " + fract.charAt(fract.length() - 1);
            else
                return FL + "\n" + "\u2015" + "\n" + fract.charAt(fract.length() - 1);

        }
        else if ((denom / gcdThing(num,denom)) == Integer.parseInt((fract.charAt(fract.length() - 1)+ ""))) {

            if (num < 0)
                return "  " + (-num / gcdThing(num,denom)) + "\n" + "\u2212" + "\u2015" + "\n" + "  " + (denom / gcdThing(num,denom));
            else
                return (num / gcdThing(num,denom)) + "\n" + "\u2015" + "\n" + (denom / gcdThing(num,denom));

        }
        else {

            int tgt = Integer.parseInt((fract.charAt(fract.length() - 1)+ ""));
            // A target below the reduced denominator gives quotient 0, so the numerator is rounded
            // instead, e.g. 1/5 with target 4 gives round(0.8) = 1, printed as "1 / 4".
            if (tgt / ((denom) / gcdThing(num, denom)) == 0) {
                int FL = Math.round((float) num / (float) denom * tgt);
                if (num < 0)
                    return "  " + -(FL) + "\n" + "\u2212" + "\u2015" + "\n" + "  " + tgt;
                return FL + "\n" + "\u2015" + "\n" + tgt;
            }

            // scale the reduced fraction up to the requested denominator
            int c=Integer.parseInt((fract.charAt(fract.length() - 1)+ "")) / ((denom) / gcdThing(num, denom));


            // Otherwise both parts are multiplied by c, e.g. 1/2 with target 4 gives c = 2 and "2
            // / 4".
            if (num < 0)
                return "  " + (-num / gcdThing(num,denom))*c + "\n" + "\u2212" + "\u2015" + "\n" + "  " + ((denom / gcdThing(num,denom))*c);
            else
                return ((num / gcdThing(num,denom))*c) + "\n" + "\u2015" + "\n" + ((denom / gcdThing(num,denom))*c);


        }

    }


    private boolean isInt(double num) {
        return ((num % 2 == 0) || ((num + 1) % 2 == 0)) ? true : false;
    }

}
