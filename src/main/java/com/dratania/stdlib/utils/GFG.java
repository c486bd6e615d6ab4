package com.dratania.stdlib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Time left between two moments written "dd-MM-yyyy HH:mm:ss". Every result is signed: negative
 * once the end lies before the start.
 */
public class GFG {

    private static Calendar calendar(String date) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).parse(date));
        return calendar;
    }

    private static long difference(String start, String end) throws ParseException {
        return calendar(end).getTimeInMillis() - calendar(start).getTimeInMillis();
    }

    /** Whole minutes from start to end. */
    public static long findminuts(String start, String end) throws ParseException {
        return TimeUnit.MILLISECONDS.toMinutes(difference(start, end));
    }

    /** Whole hours from start to end. */
    public static long findhours(String start, String end) throws ParseException {
        return TimeUnit.MILLISECONDS.toHours(difference(start, end));
    }

    /** Whole days from start to end beyond its whole months. */
    public static long finddays(String start, String end) throws ParseException {
        Calendar from = calendar(start);
        from.add(Calendar.MONTH, (int) findmonth(start, end));
        return TimeUnit.MILLISECONDS.toDays(calendar(end).getTimeInMillis() - from.getTimeInMillis());
    }

    /** Whole calendar months from start to end. */
    public static long findmonth(String start, String end) throws ParseException {
        Calendar from = calendar(start);
        Calendar to = calendar(end);
        long months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12L
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
        from.add(Calendar.MONTH, (int) months);
        if (months > 0 && from.after(to)) {
            months--;
        } else if (months < 0 && from.before(to)) {
            months++;
        }
        return months;
    }
}
