/*
 * Integer helpers: a trial-division prime test, prime lists, Euclid's greatest common divisor,
 * conversion to Arabic-Indic digits, and the product of a number's factors.
 */
package com.dratania.fraction.util;

import com.dratania.fraction.models.ComposedNumber;

import java.util.ArrayList;
import java.util.List;

public class MathUtil {
    /**
     * Tries divisors from 2 to number/2. For 3 and below none are tried, so 0, 1 and negatives
     * also return true. Example: 9 tries 2 and 3, and 3 divides, so false.
     */
    public static boolean isPrime(long number){
        if (number == 2) return true;
        for (long i = 2; i <= number / 2; i++) {
            if (number % i == 0) {
                return false;
            }
        }
        return true;
    }

    private static int getNoOfFactors(int n, int primeLimit) {
        int factors = 0;
        List<Integer> primes = new ArrayList<>();
        fillWithPrimes(primes, primeLimit);
        for (int i = 1; i < primes.size(); i++) {
            while (n % primes.get(i) == 0) {
                n = n / primes.get(i);
                ++factors;
            }
        }
        return factors;
    }

    private static boolean hasPrimeBiggerThan(int n, int primeLimit) {
        List<Integer> primes = new ArrayList<>();
        fillWithPrimes(primes, primeLimit);
        for (int i = 1; i < primes.size(); i++) {
            while (n % primes.get(i) == 0) {
                n = n / primes.get(i);
            }
        }
        return !isPrime(n);
    }

    /**
     * Euclid's algorithm: gcm(12, 18) goes to gcm(18, 12), then gcm(12, 6), then gcm(6, 0), which
     * is 6.
     */
    public static long gcm(long a, long b) {
        return b == 0 ? a : gcm(b, a % b);
    }

    /**
     * Each character must be an ASCII digit, except an optional leading minus. Digit d becomes
     * numMap[d], and the minus is moved to the end, so "-12" gives the Arabic-Indic 1 and 2
     * followed by "-".
     */
    public static String englishToArabic(String str) {
        char[] numMap = {'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
        StringBuilder stringBuilder = new StringBuilder();
        boolean negative = false;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(0) == '-' && i == 0) {
                negative = true;
                continue;
            }
            stringBuilder.append(numMap[str.charAt(i) - '0']);
        }
        if(negative) {
            stringBuilder.append("-");
        }

        return stringBuilder.toString();
    }

    /**
     * Appends the primes from 2 to max in ascending order without clearing the list first.
     */
    public static void fillWithPrimes(List<Integer> primes, int max) {
        for (int i = 2; i <= max; i++) {
            if (MathUtil.isPrime(i)) primes.add(i);
        }
    }

    /**
     * Returns the product of the factors, or 1 when there are none; [2, 3, 5] gives 30. The
     * product is kept in an int, so it wraps past the int range before being widened to long.
     */
    public static long getFactorsTotal(ComposedNumber composedNumber) {
        if(composedNumber.getFactors().isEmpty()) return 1;
        int total = 1;
        for (int factor: composedNumber.getFactors()) {
            total *= factor;
        }
        return total;
    }
}
