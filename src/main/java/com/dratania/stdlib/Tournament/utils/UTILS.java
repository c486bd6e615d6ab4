package com.dratania.stdlib.Tournament.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

import com.dratania.stdlib.Account.CountryItem;
import com.dratania.stdlib.R;
import com.dratania.stdlib.Tournament.TournamentResultTab;
import com.dratania.stdlib.Tournament.model.cityModel.CityModel;
import com.dratania.stdlib.Tournament.model.utilModel.BonusReward;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Helpers of the tournament: time of the tournament day (it starts at 14:00 UTC) and week, texts,
 * countries and cities, points animation, and the mapper that turns Firestore and Gson maps into
 * the models.
 */
public class UTILS extends ViewUtils {

    private static UTILS utils;
    private static ObjectMapper mapper;
    private static ArrayList<CountryItem> countryList;
    private static CityModel[] cityModels;
    private static final long DAY = 86400000L;
    private static final long TOURNAMENT_DAY_START = 14 * 3600000L;
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    public static UTILS getInstance() {
        if (utils == null) {
            utils = new UTILS();
        }
        return utils;
    }

    /**
     * Numbers read from Gson come as doubles and are accepted for int and long fields; whole
     * numbers in maps and lists become Long; unknown keys are skipped.
     */
    public static ObjectMapper getMapper() {
        if (mapper == null) {
            mapper = new ObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .configure(DeserializationFeature.USE_LONG_FOR_INTS, true)
                    .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)
                    .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        }
        return mapper;
    }

    public static void updateBackgroundColor(View view, @ColorRes int color) {
        int c = ContextCompat.getColor(view.getContext(), color);
        Drawable background = view.getBackground();
        if (background == null) {
            view.setBackgroundColor(c);
        } else {
            DrawableCompat.setTint(background.mutate(), c);
        }
    }

    public static void updateBackgroundImageColor(ImageView imageView, @ColorRes int color) {
        ImageViewCompat.setImageTintList(imageView,
                ColorStateList.valueOf(ContextCompat.getColor(imageView.getContext(), color)));
    }

    public long getUTCCurrentTimeInMilliseconds() {
        return System.currentTimeMillis();
    }

    /**
     * 14:00 UTC of the current UTC date.
     */
    public long get2pmUtcInMilliseconds() {
        long now = getUTCCurrentTimeInMilliseconds();
        return now - now % DAY + TOURNAMENT_DAY_START;
    }

    /**
     * The tournament day runs from 14:00 UTC to 14:00 UTC the next day and is named after the date
     * it starts on: at 10:00 UTC on the 6th it is still the day of the 5th.
     */
    public String getCurrentDateWRT2pmUTC() {
        return format("dd-MM-yyyy", getUTCCurrentTimeInMilliseconds() - TOURNAMENT_DAY_START, UTC);
    }

    public String getCurrentDate() {
        return format("dd-MM-yyyy", getUTCCurrentTimeInMilliseconds(), TimeZone.getDefault());
    }

    public String getUTC() {
        return format("yyyyMMdd_HHmmss_SSS", getUTCCurrentTimeInMilliseconds(), UTC);
    }

    public String getCurrentYear() {
        return format("yyyy", getUTCCurrentTimeInMilliseconds(), UTC);
    }

    /**
     * ISO week number of the tournament week now running (see getCurrentWeekUTCTournamentTime).
     */
    public String getCurrentWeekNo() {
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.setMinimalDaysInFirstWeek(4);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTimeInMillis(getCurrentWeekUTCTournamentTime().first);
        return String.valueOf(calendar.get(Calendar.WEEK_OF_YEAR));
    }

    /**
     * Start and end of the tournament week now running: from Monday 14:00 UTC to the next Monday
     * 14:00 UTC.
     */
    public Pair<Long, Long> getCurrentWeekUTCTournamentTime() {
        long tournamentDayStart = getUTCCurrentTimeInMilliseconds() - TOURNAMENT_DAY_START;
        long day = Math.floorDiv(tournamentDayStart, DAY);
        // 1 January 1970 was a Thursday, so day 4 was a Monday.
        long monday = day - Math.floorMod(day - 4, 7);
        long start = monday * DAY + TOURNAMENT_DAY_START;
        return new Pair<>(start, start + 7 * DAY);
    }

    public String ConvertMilliToDateTime(long milliseconds) {
        return format("dd-MM-yyyy HH:mm:ss", milliseconds, UTC);
    }

    public String ConvertMilliToTime(long milliseconds) {
        return format("dd MMM HH:mm", milliseconds, TimeZone.getDefault());
    }

    public int ConvertMilliToYear(long milliseconds) {
        Calendar calendar = Calendar.getInstance(UTC);
        calendar.setTimeInMillis(milliseconds);
        return calendar.get(Calendar.YEAR);
    }

    private String format(String pattern, long milliseconds, TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(new Date(milliseconds));
    }

    /**
     * "number unit", e.g. "3 days left", "5 hours left" or "12 minutes left": days while a whole
     * day is left, then hours, then minutes (rounded up). Past the end it gives 0 minutes.
     */
    public String getTimeLeft(Context context, long now, long end) {
        long left = Math.max(end - now, 0);
        if (left >= DAY) {
            return left / DAY + " " + context.getString(R.string.days_left);
        } else if (left >= 3600000L) {
            return left / 3600000L + " " + context.getString(R.string.hour_left);
        }
        return (left + 59999) / 60000 + " " + context.getString(R.string.minutes_left);
    }

    /**
     * Race time as minutes:seconds.hundredths, e.g. 83450 gives "1:23.45".
     */
    public String convertMilliToMinSecMilli(long milliseconds) {
        return String.format(Locale.US, "%d:%02d.%02d", milliseconds / 60000, milliseconds / 1000 % 60,
                milliseconds % 1000 / 10);
    }

    /**
     * Size of a time difference as seconds.hundredths, e.g. -2350 gives "2.35"; callers add the sign.
     */
    public String convertMilliToSecMilli(long milliseconds) {
        long abs = Math.abs(milliseconds);
        return String.format(Locale.US, "%d.%02d", abs / 1000, abs % 1000 / 10);
    }

    /**
     * Operator icon of the racing section: 0 addition, 1 subtraction, 2 multiplication, 3 division.
     */
    public Drawable getOpTypeDrawable(int opType, Context context) {
        int[] icons = {R.drawable.tournament_op_addition, R.drawable.tournament_op_subtraction,
                R.drawable.tournament_op_multiplication, R.drawable.tournament_op_division};
        return ContextCompat.getDrawable(context, icons[Math.floorMod(opType, icons.length)]);
    }

    /**
     * Countries of the tournament; the index of a country is its id.
     */
    public ArrayList<CountryItem> getCountryList() {
        if (countryList == null) {
            countryList = new ArrayList<>(Arrays.asList(
                    new CountryItem("Argentina", R.drawable.flag_ar),
                    new CountryItem("Australia", R.drawable.flag_au),
                    new CountryItem("Brazil", R.drawable.flag_br),
                    new CountryItem("Canada", R.drawable.flag_ca),
                    new CountryItem("Egypt", R.drawable.flag_eg),
                    new CountryItem("France", R.drawable.flag_fr),
                    new CountryItem("Germany", R.drawable.flag_de),
                    new CountryItem("India", R.drawable.flag_in),
                    new CountryItem("Italy", R.drawable.flag_it),
                    new CountryItem("Japan", R.drawable.flag_jp),
                    new CountryItem("Mexico", R.drawable.flag_mx),
                    new CountryItem("Morocco", R.drawable.flag_ma),
                    new CountryItem("Nigeria", R.drawable.flag_ng),
                    new CountryItem("Spain", R.drawable.flag_es),
                    new CountryItem("Turkey", R.drawable.flag_tr),
                    new CountryItem("United Kingdom", R.drawable.flag_gb),
                    new CountryItem("United States", R.drawable.flag_us)));
        }
        return countryList;
    }

    /**
     * The country of the id; -1 (no country chosen) or an unknown id gives the world.
     */
    public CountryItem getCountryOfID(int id) {
        if (id < 0 || id >= getCountryList().size()) {
            return new CountryItem("World", R.drawable.ic_earth);
        }
        return getCountryList().get(id);
    }

    /**
     * Cities of a country from assets/tournament_cities.json; the index of a city is its id. An
     * empty list means the country is not yet open in the tournament.
     */
    public CityModel getSelectedCountryCities(Context context, String countryName) {
        if (cityModels == null) {
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("tournament_cities.json"), "UTF-8")) {
                cityModels = new Gson().fromJson(reader, CityModel[].class);
            } catch (Exception e) {
                e.printStackTrace();
                return new CityModel(countryName, new ArrayList<>());
            }
        }
        for (CityModel cityModel : cityModels) {
            if (cityModel.getCountry().equals(countryName)) {
                return cityModel;
            }
        }
        return new CityModel(countryName, new ArrayList<>());
    }

    /**
     * Text shared with the screenshot of a ranking.
     */
    public String getMessage(Context context, int countryId, String rankText, TournamentResultTab tab) {
        String country = getCountryOfID(countryId).getCountryName();
        String board;
        switch (tab) {
            case CountryPoint:
                board = "the points ranking of " + country;
                break;
            case CountrySpeed:
                board = "the speed ranking of " + country;
                break;
            case GlobalPoint:
                board = "the world points ranking";
                break;
            case GlobalSpeed:
                board = "the world speed ranking";
                break;
            default:
                board = "the countries ranking with " + country;
                break;
        }
        return "I am " + rankText + " in " + board + " of this week's math race. Race me: " + Constants.DEEP_LINK;
    }

    public boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Top percentage of a rank among total racers: within the top 1, 5, 10 or 20 % the label
     * ("1%", "5%", "10%", "20%") and a bonus of 500, 300, 200 or 100 points; otherwise "" and no
     * bonus.
     */
    public Pair<String, BonusReward> racerPercentage(int rank, int total) {
        if (rank <= 0 || total <= 0) {
            return new Pair<>("", null);
        }
        int[] tops = {1, 5, 10, 20};
        int[] points = {500, 300, 200, 100};
        for (int i = 0; i < tops.length; i++) {
            if (rank * 100L <= (long) tops[i] * total) {
                return new Pair<>(tops[i] + "%", new BonusReward("Top " + tops[i] + "%", points[i]));
            }
        }
        return new Pair<>("", null);
    }

    /**
     * Counts the text up from one number to another on the main thread (callable from any thread);
     * it ends on the plain number. A higher limitTune makes it slower, at most 400 ms.
     */
    public void roundNumPoints(TextView textView, int from, int to, int limitTune) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ValueAnimator animator = ValueAnimator.ofInt(from, to);
            animator.setDuration(200L + 100L * Math.min(Math.max(limitTune, 0), 2));
            animator.addUpdateListener(animation -> textView.setText(String.valueOf(animation.getAnimatedValue())));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    textView.setText(String.valueOf(to));
                }
            });
            animator.start();
        });
    }

    /**
     * 999 stays "999", 1200 gives "1.2k", 3400000 gives "3.4M".
     */
    public String withSuffix(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        } else if (count < 1000000) {
            return String.format(Locale.US, "%.1f%s", count / 1000.0, Constants.THOUSAND);
        }
        return String.format(Locale.US, "%.1f%s", count / 1000000.0, Constants.MILLION);
    }

    /**
     * Bar colour in the result charts: the user's bar, the racers ahead and those behind.
     */
    public int getBarColorFor(int position, int userIndex) {
        if (position == userIndex) {
            return Color.parseColor("#E91E63");
        }
        return position < userIndex ? Color.parseColor("#3F51B5") : Color.parseColor("#26A69A");
    }

    /**
     * Maps value from [min, max] linearly onto [lowerBound, upperBound]; equal min and max give
     * upperBound.
     */
    public double normalizeXToGivenRange(int value, int min, int max, int lowerBound, int upperBound) {
        if (max == min) {
            return upperBound;
        }
        return lowerBound + (double) (value - min) * (upperBound - lowerBound) / (max - min);
    }

    public String getRandomRacerName() {
        String[] names = {"Swift", "Rapid", "Turbo", "Comet", "Rocket", "Flash", "Zoom", "Blaze"};
        Random random = new Random();
        return names[random.nextInt(names.length)] + (1000 + random.nextInt(9000));
    }
}
