/*
 * Static helpers for an Android UI: reading the clock, building level ids, turning ASCII digits
 * into the characters of a fixed digit table, mapping stored language names to locale codes and
 * applying a locale to an Activity, converting between dp and px, and starting View animations.
 * Most methods are independent and keep no state. The exception is swayAnimation, which seeds the
 * static hand fields and then calls getHandX and getHandY repeatedly, so those two only make sense
 * after it has set the means. The animator helpers start the AnimatorSet the caller passes in, so
 * the caller keeps it and can cancel it. Methods that touch Views must run on the main thread, as
 * Android views require.
 */
package com.dratania.common.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.dratania.common.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Every member is static, so callers never create an instance; the hand fields below are shared by
 * all callers for the life of the process.
 */
public class CommonUtils {
    /**
     * Settings for the mean-reverting step in getHandX/getHandY: theta sets how strongly a
     * position is pulled back toward its mean, and timeStep scales that pull. meanX starts at 200
     * here, but swayAnimation overwrites it before any step is taken.
     */
    private static double timeStep = 0.5, meanX = 200, sigma = 1, theta = 0.5;
    /**
     * Current X position of the random walk. It carries over between getHandX calls, and each call
     * builds on the previous value.
     */
    private static double handX;
    /**
     * Y counterparts of handX/meanX, kept as float so getHandY narrows each step back to float.
     */
    private static float handY, meanY;

    /**
     * Formats the current instant with the default locale's date-time style and the default time
     * zone, so the same moment prints differently on differently configured devices.
     */
    public static String getLocalTime() {
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        return dateFormat.format(new Date());
    }


    /**
     * Returns a Calendar DAY_OF_WEEK constant, from 1 for Sunday to 7 for Saturday, for the
     * device's default time zone.
     */
    public static int getDayOfWeek() {
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        Date da = new Date();
        now.setTime(da);
        return now.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Calendar.HOUR is the 12-hour field, so the result runs 0–11 and 12 o'clock reads as 0. It
     * does not say whether the time is AM or PM.
     */
    public static int getCurrentHour() {
        Calendar now = Calendar.getInstance(TimeZone.getDefault());
        Date da = new Date();
        now.setTime(da);
        return now.get(Calendar.HOUR);
    }

    /**
     * Whitespace-only strings count as empty because of trim(). The null check comes first, so a
     * null argument returns true instead of throwing.
     */
    public static boolean isStringNullOrEmpty(String toCheck) {
        return toCheck == null || toCheck.trim().isEmpty();
    }

    /**
     * Zero-pads each part to at least two digits and joins them with the letter O. For example,
     * (3, 12, 5) gives "03O12O05". A value of 123 keeps all three digits, giving "123", so ids are
     * fixed-width only for values 0–99.
     */
    public static String encodeLevelId(int level, int category, int subCategory) {
        DecimalFormat df = new DecimalFormat("00");
        String lvl = df.format(level);
        String cat = df.format(category);
        String subCat = df.format(subCategory);
        return lvl + "O" + cat + "O" + subCat;
    }

    /**
     * Looks up the platform's own dimension resource by name. getIdentifier returns 0 when no such
     * resource exists, and in that case the method returns 0 instead of throwing.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * Detaches and attaches in two separate transactions, each queued by commit() and run later in
     * that order. If both arguments are the same fragment, its view is torn down and rebuilt.
     * currentFragment must be attached, or getFragmentManager() yields nothing to call on.
     */
    public static void reloadLevel(Fragment currentFragment, Fragment fragment) {
        FragmentManager fm = currentFragment.getFragmentManager();
        fm.beginTransaction().detach(currentFragment).commit();
        fm.beginTransaction().attach(fragment).commit();
    }

    /**
     * Swaps each ASCII digit of the decimal form for the character given in the matching
     * replaceAll call; a leading minus sign is kept. None of the replacement characters is an
     * ASCII digit, so no later call can re-replace an earlier result, and the order of the calls
     * does not change the output.
     */
    public static String convertToArabic(int value) {
        String newValue = (value + "");
        newValue = newValue.replaceAll("1", "١");
        newValue = newValue.replaceAll("2", "٢");
        newValue = newValue.replaceAll("3", "٣");
        newValue = newValue.replaceAll("4", "٤");
        newValue = newValue.replaceAll("5", "٥");
        newValue = newValue.replaceAll("6", "٦");
        newValue = newValue.replaceAll("7", "٧");
        newValue = newValue.replaceAll("8", "٨");
        newValue = newValue.replaceAll("9", "٩");
        newValue = newValue.replaceAll("0", "٠");
        return newValue;
    }

    /**
     * Maps each digit through the arabic table by its offset from '0' (code 48). For example, '7'
     * is 55, so 55 - 48 = 7 selects arabic[7]. Every other character is copied unchanged. A null
     * argument throws on length().
     */
    public static String convertNumberEnglishToArabic(String englishNumber) {
        char[] arabic = new char[]{'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
        StringBuilder arabicNumber = new StringBuilder();
        for (int i = 0; i < englishNumber.length(); i++) {
            if (Character.isDigit(englishNumber.charAt(i))) {
                arabicNumber.append(arabic[(int) englishNumber.charAt(i) - 48]);
            } else {
                arabicNumber.append(englishNumber.charAt(i));
            }
        }
        return arabicNumber.toString();
    }

    /**
     * Shows a randomly chosen Lottie animation once, then hides the view. Portrait mode picks
     * among the seven entries of verticalRes and other modes among the two entries of
     * horizontalRes. The nextInt bounds match those array lengths, so the index is always in
     * range. Without a view or an Activity the method does nothing.
     */
    public static void animations(LottieAnimationView animationView, Activity activity, boolean isPortrait) {
        if (animationView == null) {
            return;
        }
        if (activity == null) {
            return;
        }
        int[] verticalRes = new int[]{R.raw.suc1, R.raw.suc2, R.raw.suc3, R.raw.suc4, R.raw.suc5, R.raw.suc7, R.raw.suc8};
        int[] horizontalRes = new int[]{R.raw.suc6hor, R.raw.suc9hor};
        int res = 0;
        Random r = new Random();
        if (isPortrait) {
            res = verticalRes[r.nextInt(7)];
        } else {
            res = horizontalRes[r.nextInt(2)];
        }
        // Loading is asynchronous, so the view is shown and played only in onResult. The animator
        // listener below is added right away, before the composition arrives.
        LottieCompositionFactory.fromRawRes(activity.getApplicationContext(), res).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                animationView.setComposition(result);
                // Cancels any run still in progress, so the new composition starts from its first
                // frame instead of continuing an old one.
                animationView.cancelAnimation();
                animationView.setVisibility(View.VISIBLE);
                animationView.playAnimation();
            }
        });
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation, isReverse);
                animationView.setVisibility(View.GONE);
                animationView.removeAnimatorListener(this);
            }
        });
    }

    /**
     * Maps the user language stored in CommonKeyValueStore to a locale code. Each name listed in a
     * case yields its code, and any other name yields "". The stored value must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public static String returnEncodeLanguage() {
        String locale = "";
        switch (CommonKeyValueStore.getUserLanguage()) {
            case "Bosanski":
                locale = "bs";
                break;
            case "Sugbuanon":
                locale = "ceb";
                break;
            case "\u092e\u0930\u093e\u0920\u0940":
                locale = "mr";
                break;
            case "\u0939\u093f\u0902\u0926\u0940":
                locale = "hi";
                break;
            case "Magyar":
                locale = "hu";
                break;
            case "Melayu":
                locale = "ms";
                break;
            case "\u09ac\u09be\u0982\u09b2\u09be":
            case "\u1017\u1019\u102c":
                locale = "bn";
                break;
            case "Rom\u00e2n\u0103":
                locale = "ro";
                break;
            case "svenska":
            case "kiswahili":
                locale = "sw";
                break;
            case "Hrvatski":
                locale = "hr";
                break;
            case "fran\u00e7ais":
                locale = "fr";
                break;
            case "\u041a\u044b\u0440\u0433\u044b\u0437\u0447\u0430":
                locale = "ky";
                break;
            case "espa\u00f1ol":
                locale = "es";
                break;
            case "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd":
                locale = "ta";
                break;
            case "t\u00fcrkmen":
                locale = "tk";
                break;
            case "Cymraeg":
                locale = "cy";
                break;
            case "catal\u00e0":
                locale = "ca";
                break;
            case "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be":
                locale = "as";
                break;
            case "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1":
                locale = "kn";
                break;
            case "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438":
                locale = "mk";
                break;
            case "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd":
                locale = "si";
                break;
            case "somali":
                locale = "so";
                break;
            case "yoruba":
                locale = "yo";
                break;
            case "Pilipino":
                locale = "fil";
                break;
            case "\u00edslenskur":
                locale = "is";
                break;
            case "o'zbekcha":
                locale = "uz";
                break;
            case "Lao":
                locale = "lo";
                break;
            case "\u062f\u0631\u064a":
                locale = "dar";
                break;
            case "Igbo":
                locale = "ig";
                break;
            case "T\u00fcrk":
                locale = "tr";
                break;
            case "\u0e44\u0e17\u0e22":
                locale = "th";
                break;
            case "zulu":
                locale = "zu";
                break;
            case "\u1798\u17c2\u179a":
                locale = "km";
                break;
            case "\u4e2d\u570b\u4eba":
                locale = "zh";
                break;
            case "\u5ee3\u6771\u8a71":
                locale = "bo";
                break;
            case "\u65e5\u672c\u8a9e":
                locale = "ja";
                break;
            case "\u0627\u0631\u062f\u0648":
                locale = "ur";
                break;
            case "\u0633\u0646\u068c\u064a":
                locale = "sd";
                break;
            case "\u0639\u0631\u0628\u0649":
                locale = "fa";
                break;
            case "\u067e\u069a\u062a\u0648":
                locale = "ps";
                break;
            case "\ud55c\uad6d\uc5b4":
                locale = "ko";
                break;
            case "English":
                locale = "en";
                break;
            case "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac":
                locale = "el";
                break;
            case "Malti":
                locale = "mt";
                break;
            case "Oromo":
                locale = "om";
                break;
            case "dansk":
                locale = "da";
                break;
            case "hausa":
                locale = "ha";
                break;
            case "norsk":
                locale = "no";
                break;
            case "Malagasy":
                locale = "mg";
                break;
            case "isiXhosa":
                locale = "xh";
                break;
            case "\u0570\u0561\u0575\u0565\u0580\u0565\u0576":
                locale = "hy";
                break;
            case "Faroese":
                locale = "fo";
                break;
            case "\u0928\u0947\u092a\u093e\u0932\u0940":
                locale = "ne";
                break;
            case "Latvietis":
                locale = "lv";
                break;
            case "Nederlands":
                locale = "nl";
                break;
            case "slovensky":
                locale = "sk";
                break;
            case "Sloven\u0161\u010dina":
                locale = "sl";
                break;
            case "\u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438":
                locale = "bg";
                break;
            case "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0438\u0439":
                locale = "uk";
                break;
            case "eesti keel":
                locale = "et";
                break;
            case "Suomalainen":
                locale = "fi";
                break;
            case "\u0422\u0430\u0442\u0430\u0440":
                locale = "tt";
                break;
            case "Lietuvis":
                locale = "lt";
                break;
            case "\u0431\u0435\u043b\u0430\u0440":
                locale = "be";
                break;
            case "\u041c\u043e\u043d\u0433\u043e\u043b":
                locale = "mn";
                break;
            case "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
                locale = "ae";
                break;
            case "Ikinyarwanda":
                locale = "rw";
                break;
            case "\u049b\u0430\u0437\u0430\u049b":
                locale = "kk";
                break;
            case "portugu\u00eas":
                locale = "pt";
                break;
            case "Deutsche":
                locale = "de";
                break;
            case "bahasa Indonesia":
                locale = "in";
                break;
            case "Ti\u1ebfng Vi\u1ec7t":
                locale = "vi";
                break;
            case "\u0421\u0440\u043f\u0441\u043a\u0438":
                locale = "sr";
                break;
            case "Polskie":
                locale = "pl";
                break;
            case "\u010de\u0161tina":
                locale = "cs";
                break;
            case "\u0440\u0443\u0441\u0441\u043a\u0438\u0439":
                locale = "ru";
                break;
            case "Shqiptare":
                locale = "sq";
                break;
            case "\u0641\u0627\u0631\u0633\u06cc":
                locale = "ff";
                break;
            case "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8":
                locale = "ka";
                break;
            case "Chichewa":
                locale = "ny";
                break;
            case "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41":
                locale = "te";
                break;
            case "\u067e\u0646\u062c\u0627\u0628\u06cc":
                locale = "pa";
                break;
            case "azerbaycan":
                locale = "az";
                break;
            case "tigrinya":
                locale = "ti";
                break;
            case "italian":
                locale = "it";
                break;

        }
        return locale;
    }
    /**
     * Does the same mapping as returnEncodeLanguage for an explicit argument, but with two
     * different fallbacks: a null argument gives "en", while a non-null name not listed in a case
     * gives "" through the default branch. Callers therefore need to handle the empty result
     * separately from English.
     */
    public static String encodeLanguage(String language) {
        String locale = "en";
        if (language != null) {
            switch (language) {
                case "Bosanski":
                    locale = "bs";
                    break;
                case "Sugbuanon":
                    locale = "ceb";
                    break;
                case "\u092e\u0930\u093e\u0920\u0940":
                    locale = "mr";
                    break;
                case "\u0939\u093f\u0902\u0926\u0940":
                    locale = "hi";
                    break;
                case "Magyar":
                    locale = "hu";
                    break;
                case "Melayu":
                    locale = "ms";
                    break;
                case "\u09ac\u09be\u0982\u09b2\u09be":
                case "\u1017\u1019\u102c":
                    locale = "bn";
                    break;
                case "Rom\u00e2n\u0103":
                    locale = "ro";
                    break;
                case "svenska":
                case "kiswahili":
                    locale = "sw";
                    break;
                case "Hrvatski":
                    locale = "hr";
                    break;
                case "fran\u00e7ais":
                    locale = "fr";
                    break;
                case "\u041a\u044b\u0440\u0433\u044b\u0437\u0447\u0430":
                    locale = "ky";
                    break;
                case "espa\u00f1ol":
                    locale = "es";
                    break;
                case "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd":
                    locale = "ta";
                    break;
                case "t\u00fcrkmen":
                    locale = "tk";
                    break;
                case "Cymraeg":
                    locale = "cy";
                    break;
                case "catal\u00e0":
                    locale = "ca";
                    break;
                case "\u0985\u09b8\u09ae\u09c0\u09af\u09bc\u09be":
                    locale = "as";
                    break;
                case "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1":
                    locale = "kn";
                    break;
                case "\u041c\u0430\u043a\u0435\u0434\u043e\u043d\u0441\u043a\u0438":
                    locale = "mk";
                    break;
                case "\u0dc3\u0dd2\u0d82\u0dc4\u0dbd":
                    locale = "si";
                    break;
                case "somali":
                    locale = "so";
                    break;
                case "yoruba":
                    locale = "yo";
                    break;
                case "Pilipino":
                    locale = "fil";
                    break;
                case "\u00edslenskur":
                    locale = "is";
                    break;
                case "o'zbekcha":
                    locale = "uz";
                    break;
                case "Lao":
                    locale = "lo";
                    break;
                case "\u062f\u0631\u064a":
                    locale = "dar";
                    break;
                case "Igbo":
                    locale = "ig";
                    break;
                case "T\u00fcrk":
                    locale = "tr";
                    break;
                case "\u0e44\u0e17\u0e22":
                    locale = "th";
                    break;
                case "zulu":
                    locale = "zu";
                    break;
                case "\u1798\u17c2\u179a":
                    locale = "km";
                    break;
                case "\u4e2d\u570b\u4eba":
                    locale = "zh";
                    break;
                case "\u5ee3\u6771\u8a71":
                    locale = "bo";
                    break;
                case "\u65e5\u672c\u8a9e":
                    locale = "ja";
                    break;
                case "\u0627\u0631\u062f\u0648":
                    locale = "ur";
                    break;
                case "\u0633\u0646\u068c\u064a":
                    locale = "sd";
                    break;
                case "\u0639\u0631\u0628\u0649":
                    locale = "fa";
                    break;
                case "\u067e\u069a\u062a\u0648":
                    locale = "ps";
                    break;
                case "\ud55c\uad6d\uc5b4":
                    locale = "ko";
                    break;
                case "English":
                    locale = "en";
                    break;
                case "\u0395\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac":
                    locale = "el";
                    break;
                case "Malti":
                    locale = "mt";
                    break;
                case "Oromo":
                    locale = "om";
                    break;
                case "dansk":
                    locale = "da";
                    break;
                case "hausa":
                    locale = "ha";
                    break;
                case "norsk":
                    locale = "no";
                    break;
                case "Malagasy":
                    locale = "mg";
                    break;
                case "isiXhosa":
                    locale = "xh";
                    break;
                case "\u0570\u0561\u0575\u0565\u0580\u0565\u0576":
                    locale = "hy";
                    break;
                case "Faroese":
                    locale = "fo";
                    break;
                case "\u0928\u0947\u092a\u093e\u0932\u0940":
                    locale = "ne";
                    break;
                case "Latvietis":
                    locale = "lv";
                    break;
                case "Nederlands":
                    locale = "nl";
                    break;
                case "slovensky":
                    locale = "sk";
                    break;
                case "Sloven\u0161\u010dina":
                    locale = "sl";
                    break;
                case "\u0431\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438":
                    locale = "bg";
                    break;
                case "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0438\u0439":
                    locale = "uk";
                    break;
                case "eesti keel":
                    locale = "et";
                    break;
                case "Suomalainen":
                    locale = "fi";
                    break;
                case "\u0422\u0430\u0442\u0430\u0440":
                    locale = "tt";
                    break;
                case "Lietuvis":
                    locale = "lt";
                    break;
                case "\u0431\u0435\u043b\u0430\u0440":
                    locale = "be";
                    break;
                case "\u041c\u043e\u043d\u0433\u043e\u043b":
                    locale = "mn";
                    break;
                case "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea":
                    locale = "ae";
                    break;
                case "Ikinyarwanda":
                    locale = "rw";
                    break;
                case "\u049b\u0430\u0437\u0430\u049b":
                    locale = "kk";
                    break;
                case "portugu\u00eas":
                    locale = "pt";
                    break;
                case "Deutsche":
                    locale = "de";
                    break;
                case "bahasa Indonesia":
                    locale = "in";
                    break;
                case "Ti\u1ebfng Vi\u1ec7t":
                    locale = "vi";
                    break;
                case "\u0421\u0440\u043f\u0441\u043a\u0438":
                    locale = "sr";
                    break;
                case "Polskie":
                    locale = "pl";
                    break;
                case "\u010de\u0161tina":
                    locale = "cs";
                    break;
                case "\u0440\u0443\u0441\u0441\u043a\u0438\u0439":
                    locale = "ru";
                    break;
                case "Shqiptare":
                    locale = "sq";
                    break;
                case "\u0641\u0627\u0631\u0633\u06cc":
                    locale = "ff";
                    break;
                case "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8":
                    locale = "ka";
                    break;
                case "Chichewa":
                    locale = "ny";
                    break;
                case "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41":
                    locale = "te";
                    break;
                case "\u067e\u0646\u062c\u0627\u0628\u06cc":
                    locale = "pa";
                    break;
                case "azerbaycan":
                    locale = "az";
                    break;
                case "tigrinya":
                    locale = "ti";
                    break;
                case "italian":
                    locale = "it";
                    break;
                default:
                    locale = "";
                    break;
            }
        }
        return locale;
    }

    /**
     * Builds a fresh Configuration holding only this locale and its layout direction, pushes it
     * into the Activity's resources, and sets the process-wide default Locale. It then sets the
     * decor view's direction explicitly: right-to-left only for the exact code "ar", left-to-right
     * for every other code.
     */
    public static void changeLanguage(String language, Activity activity) {
        Locale languageLocale = new Locale(language);
        Locale.setDefault(languageLocale);
        Configuration config = new Configuration();
        config.locale = languageLocale;
        config.setLayoutDirection(languageLocale);
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());

        if (language.equals("ar")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }

    /**
     * Unlike changeLanguage, this edits the resources' existing Configuration in place, so other
     * settings in it are kept. It always forces left-to-right, whatever the language.
     */
    public static void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }

    /**
     * Scales by the screen's physical horizontal dpi (xdpi) divided by the 160-dpi baseline, then
     * rounds. For example, with xdpi 320, 10 dp gives 10 × 2 = 20 px.
     */
    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Same computation as the int overload, so fractional dp values are rounded only once, at the
     * end. For example, 2.5 dp at xdpi 320 gives 5 px.
     */
    public static int dpToPx(float dp, Context context) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Inverse of dpToPx. The division is done in float because xdpi is a float. For example, with
     * xdpi 320, 20 px gives 20 × 0.5 = 10 dp.
     */
    public static int pxToDp(int px, Context context) {
        return Math.round(px * (DisplayMetrics.DENSITY_DEFAULT / context.getResources().getDisplayMetrics().xdpi));
    }

    /**
     * Switches the decor view to left-to-right only when the stored language equals one of these
     * four literal names; for any other name the view's direction is left as it was. The stored
     * value is read again for each comparison and must not be null.
     */
    public static void forceLTRIfSupported(Activity activity) {
        if (CommonKeyValueStore.getUserLanguage().equals("عربى") ||
                CommonKeyValueStore.getUserLanguage().equals("پښتو") ||
                CommonKeyValueStore.getUserLanguage().equals("سنڌي") ||
                CommonKeyValueStore.getUserLanguage().equals("اردو")) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
    }
   /**
    * Spins the view a full turn from 360° to 0° about its own centre, taking one second per turn.
    * The linear interpolator keeps the speed constant across repeats, so the turns join without
    * easing. It runs until the view's animation is cleared.
    */
   public static void rotateInAnimation(View toRotate) {
        RotateAnimation rotate;
        rotate = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(1000);
        toRotate.startAnimation(rotate);
    }

    /**
     * Moves the view horizontally 15 px, then -15 px, then back to 15 px over one second, forever.
     * The start and end values match, so each restart is seamless. The caller must keep
     * animatorSet to be able to cancel the shake.
     */
    public static void shakeAnimation(View view, AnimatorSet animatorSet){
        float moveFactor = (float) 15;
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "translationX", moveFactor, -moveFactor, moveFactor)
                .setDuration(1000);
        shake.setRepeatCount(Animation.INFINITE);
        animatorSet.play(shake);
        animatorSet.start();
    }
    /**
     * Vertical version of shakeAnimation, using the same 15 px values and timing but on
     * translationY.
     */
    public static void shakeVerticalAnimation(View view, AnimatorSet animatorSet){
        float moveFactor = (float) 15;
        ObjectAnimator shake = ObjectAnimator.ofFloat(view, "translationY", moveFactor, -moveFactor, moveFactor)
                .setDuration(1000);
        shake.setRepeatCount(Animation.INFINITE);
        animatorSet.play(shake);
        animatorSet.start();
    }
    /**
     * Only clears the View-animation reference that startAnimation sets. Property animations
     * started through an AnimatorSet are not touched by this and must be cancelled through their
     * set.
     */
    public static void isStopAnimate(View toStopAnimate) {
        toStopAnimate.setAnimation(null);
    }
    /**
     * Loads the animation from the shake_star_animation resource and starts it on the view. The
     * Activity is used only as the Context for loading.
     */
    public static void starShakeAnimation(View toRotate, Activity activity) {
        Animation shake =  AnimationUtils.loadAnimation(activity, R.anim.shake_star_animation);
        toRotate.startAnimation(shake);
    }
    public static void verticalPlayButtonAnimation(View toRotate, Activity activity) {
        Animation shake =  AnimationUtils.loadAnimation(activity, R.anim.shake_play_animation);
        toRotate.startAnimation(shake);
    }

    /**
     * Loads the animation from the horizontal_animation resource and starts it on the view, the
     * same way as the two methods above.
     */
    public static void horizontalHandEquationAnimation(View toRotate, Activity activity) {
        Animation shake =  AnimationUtils.loadAnimation(activity, R.anim.horizontal_animation);
        toRotate.startAnimation(shake);
    }
    /**
     * Produces a slow wandering motion from 100 keyframes per axis, produced by a mean-reverting
     * random walk. These 100 keyframes span 10 s, so each is about 100 ms apart. REVERSE repeat
     * mode plays the path backwards on each repeat, so the loop never jumps back to its start.
     */
    public static void swayAnimation(View view, AnimatorSet animatorSet, Context context){
        float[] valuesHandX = new float[100];
        float[] valuesHandY = new float[100];

        int dpToPxResultY = 10;
        // Both the start position and the mean are set to the same pixel value before any step.
        // This makes the walk begin at its mean instead of carrying over from a previous call or
        // from the field's initial 200.
        handY = meanY = CommonUtils.dpToPx(dpToPxResultY, context);
        int dpToPxResultX = 5;
        handX = meanX = CommonUtils.dpToPx(dpToPxResultX, context);
        // All X steps are drawn before any Y step. The two walks use separate state, so this order
        // does not mix them.
        for (int j = 0; j < 100; j++) {
            valuesHandX[j]  = (float) getHandX();
        }
        for (int j = 0; j < 100; j++) {
            valuesHandY[j] =  (float)getHandY();
        }
        ObjectAnimator listHandX = ObjectAnimator.ofFloat(view, "translationX", valuesHandX)  ;
        ObjectAnimator listHandY = ObjectAnimator.ofFloat(view, "translationY", valuesHandY) ;
        listHandX.setDuration(10000);
        listHandX.setRepeatMode(ObjectAnimator.REVERSE);
        listHandX.setRepeatCount(Animation.INFINITE);
        listHandY.setDuration(10000);
        listHandY.setRepeatMode(ObjectAnimator.REVERSE);
        listHandY.setRepeatCount(Animation.INFINITE);
        // Neither animator is chained to the other, so the set starts both together and the X and
        // Y paths run side by side.
        animatorSet.play(listHandX);
        animatorSet.play(listHandY);
        animatorSet.start();
    }

    /**
     * One step of the walk: pull toward meanX by theta × distance × timeStep, then add Gaussian
     * noise scaled by the local sigma of 8. For example, with meanX 10 and handX 26, the pull is
     * 0.5 × (10 - 26) × 0.5 = -4 before the noise is added.
     */
    private static double getHandX() {
        double sigma = 8;
        Random rand = new Random();
        handX +=  theta *(meanX - handX) * timeStep  + rand.nextGaussian() * sigma;
        return handX;
    }
    /**
     * Same step as getHandX for the Y axis. The sum is narrowed to float because handY and meanY
     * are floats.
     */
    private static double getHandY() {
        double sigma = 8;
        Random rand = new Random();
        handY = (float) (theta * (meanY - handY) * timeStep + rand.nextGaussian() * sigma) + handY;
        return handY;
    }

    //get time in milliseconds.
    public static long getCurrentTimeInMilliseconds() {
        // The epoch millisecond count does not depend on the calendar's time zone, so asking for
        // UTC gives the same number as System.currentTimeMillis() at that instant. The value is
        // also printed to standard output before it is returned.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date currentLocalTime = calendar.getTime();
        long timeInMilliseconds = currentLocalTime.getTime();
        System.out.println("timeInMilliseconds " +timeInMilliseconds);
        return timeInMilliseconds;
    }
}
