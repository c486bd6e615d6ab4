/*
 * Builds a Bundle of parameters for each app event and sends it to Firebase Analytics, and also
 * writes free-text messages to the Crashlytics log. Most event methods pass their bundle and a
 * fixed event name to updateUserPropertiesAndLog. That method refreshes user properties first: it
 * counts completed-exercise timestamps over all time, the last seven days and the last thirty
 * days, and adds gender, location and numerals from CommonKeyValueStore. The timestamps come from
 * the list cached on CommonRepository if there is one, and otherwise from an asynchronous fetch.
 * The account-setting and share methods skip that step and log straight to FirebaseAnalytics.
 */
package com.dratania.common.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This is a helper class for logging all the google analytics events
 * All we need to do for logging events is to call a method for a particular event in this class
 * <p>
 * Pass the data which we want to upload to firebase
 */
public class AnalyticsHelper {

    /**
     * Repository used by updateUserPropertiesAndLog to fetch completed-exercise timestamps when
     * none are cached; the cache check itself goes through CommonRepository.getInstance().
     */
    private static CommonRepository repo = CommonRepository.getInstance();

    /**
     * Events for the home screen
     */
    public static void logGameOpened(Context context, String userName, int game, int section, int level) {
        // Game, section and level go in as ints under their own keys and are sent as the
        // "game_opened" event through the user-property update path.
        Bundle bundle = new Bundle();
        bundle.putString("username", userName);
        bundle.putInt("game", game);
        bundle.putInt("section", section);
        bundle.putInt("level", level);

        updateUserPropertiesAndLog(context, bundle, "game_opened");
    }

    /**
     * Events for the sign in/up screens
     */

    public static void kEventSignUp(Context context, String username, String localTime, String timeZone) {
        // Time zone and local time are passed as preformatted strings and are stored unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("localTime", localTime);
        bundle.putString("timeZone", timeZone);

        updateUserPropertiesAndLog(context, bundle, "sign_up");
    }

    public static void kEventLogin(Context context, String username, String localTime, String firstInstall) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("localTime", localTime);
        bundle.putString("firstInstall", firstInstall);

        updateUserPropertiesAndLog(context, bundle, "sign_in");
    }

    public static void kEventAppOpen(Context context, String username, String localTime, String lastAppOpen) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("localTime", localTime);
        bundle.putString("lastAppOpen", lastAppOpen);

        updateUserPropertiesAndLog(context, bundle, "last_app_open");
    }

    /**
     * Events for the levels
     */
    public static void kEventLevelStart(Context context, String username, String levelID, int levelPreviousEx, String localTime) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("levelID", levelID);
        bundle.putInt("levelPreviousEx", levelPreviousEx);
        bundle.putString("localTime", localTime);

        updateUserPropertiesAndLog(context, bundle, "level_start");
    }

    public static void logExerciseCompleted(Context context, String levelID, String username, int successfulTrials, int hourTime, int dayTime, String sessionTime, String problem, String solution, String f1, String f2, String f3, String f4, String f5, String fx, int wrongAttempts, int restarts) {
        // Writes the problem and solution strings to logcat before the event is built.
        Log.d("DBG_", "logExerciseCompleted: " + problem + "   " + solution);
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("levelID", levelID);
        bundle.putInt("successfulTrials", successfulTrials);
        bundle.putInt("hourTime", hourTime);
        // The dayTime argument is stored under the key "day" here, while logExerciseFailed stores
        // the same argument under "dayTime".
        bundle.putInt("day", dayTime);
        bundle.putString("sessionTime", sessionTime);
        bundle.putString("problem", problem);
        bundle.putString("solution", solution);
        bundle.putString("f1", f1);
        bundle.putString("f2", f2);
        bundle.putString("f3", f3);
        bundle.putString("f4", f4);
        bundle.putString("f5", f5);
        bundle.putString("fx", fx);
        // The restarts count is sent only with "level_completed"; logExerciseFailed has no such
        // parameter.
        bundle.putInt("wrongAttempts", wrongAttempts);
        bundle.putInt("restarts", restarts);

        updateUserPropertiesAndLog(context, bundle, "level_completed");
    }

    /**
     * Takes the same parameters as logExerciseCompleted except restarts, and sends them as
     * "level_failed".
     */
    public static void logExerciseFailed(Context context, String levelID, String username, int successfulTrials, int hourTime, int dayTime, String sessionTime, String problem, String solution, String f1, String f2, String f3, String f4, String f5, String fx, int wrongAttempts) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("levelID", levelID);
        bundle.putInt("successfulTrials", successfulTrials);
        bundle.putInt("hourTime", hourTime);
        bundle.putInt("dayTime", dayTime);
        bundle.putString("sessionTime", sessionTime);
        bundle.putString("problem", problem);
        bundle.putString("solution", solution);
        bundle.putString("f1", f1);
        bundle.putString("f2", f2);
        bundle.putString("f3", f3);
        bundle.putString("f4", f4);
        bundle.putString("f5", f5);
        bundle.putString("fx", fx);
        bundle.putInt("wrongAttempts", wrongAttempts);
        updateUserPropertiesAndLog(context, bundle, "level_failed");
    }

    public static void kEventLevelUp(Context context, String username, String levelID, String levelTimeSpend) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("levelID", levelID);
        bundle.putString("levelTimeSpend", levelTimeSpend);

        updateUserPropertiesAndLog(context, bundle, "level_up");
    }

    /**
     * Events for the account page
     */
    public static void kEventAccountPage(Context context, String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);

        updateUserPropertiesAndLog(context, bundle, "account_page");
    }


    /**
     * Sent as "activity_opened", with the caller-supplied activity name as the only detail beyond
     * the username.
     */
    public static void logGameEvent(Context context, String username, String activityName) {
        Bundle bundle = new Bundle();

        bundle.putString("username", username);
        bundle.putString("activityName", activityName);

        updateUserPropertiesAndLog(context, bundle, "activity_opened");
    }

    /**
     * Update user-properties for Firebase User-Segmentation and log events
     */
    public static void updateUserPropertiesAndLog(Context context, Bundle bundle, String eventName) {
        // In the teacher app nothing is sent at all: neither the user properties nor the event
        // itself, for every method that routes through here.
        if (CommonKeyValueStore.isTeacherApp) {
            return;
        }
        // A non-null cached list is used synchronously; a null list sends control to the
        // asynchronous fetch below, and that path logs the event only once the data arrives.
        if (CommonRepository.getInstance().timestamps != null) {
            List<Timestamp> timestamps = CommonRepository.getInstance().timestamps;
            // Windows are in milliseconds: seven days is 604,800,000 ms and thirty days is
            // 2,592,000,000 ms.
            long sevenDaysBack = TimeUnit.DAYS.toMillis(7);
            long thirtyDaysBack = TimeUnit.DAYS.toMillis(30);

            int countLastSevenDays = 0;
            int counterLastThirtyDays = 0;
            for (int i = 0; i < timestamps.size(); i++) {
                // Each Firestore Timestamp is reduced to whole seconds and converted to
                // milliseconds, then compared with the current time minus the window. For example,
                // an exercise completed ten days ago fails the seven-day test but passes the
                // thirty-day test, so it raises only counterLastThirtyDays. One completed
                // yesterday raises both counters.
                if (TimeUnit.SECONDS.toMillis(timestamps.get(i).getSeconds()) >= System.currentTimeMillis() - sevenDaysBack) {
                    countLastSevenDays++;
                }
                if (TimeUnit.SECONDS.toMillis(timestamps.get(i).getSeconds()) >= System.currentTimeMillis() - thirtyDaysBack) {
                    counterLastThirtyDays++;
                }
            }

            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // The total is the size of the whole list, so it includes entries older than thirty
            // days; an empty list sets all three counts to "0".
            firebaseAnalytics.setUserProperty("totalExerciseComplete", String.valueOf(timestamps.size()));
            firebaseAnalytics.setUserProperty("completedExercise7Days", String.valueOf(countLastSevenDays));
            firebaseAnalytics.setUserProperty("completedExercise30Days", String.valueOf(counterLastThirtyDays));
            // User properties take strings only, so gender is sent as its number in text form and
            // numerals as "true" or "false".
            firebaseAnalytics.setUserProperty("gender", String.valueOf(CommonKeyValueStore.getUserGender()));
            firebaseAnalytics.setUserProperty("location", CommonKeyValueStore.getUserLocation());
            firebaseAnalytics.setUserProperty("numerals", Boolean.toString(CommonKeyValueStore.getUserNumerals()));

            // User properties are set before the event is logged, so the refreshed values are
            // already in place when this event is recorded.
            firebaseAnalytics.logEvent(eventName, bundle);
        } else {
            // Same counting and property steps as the cached branch, run on the list handed to the
            // callback; the event is logged only inside the callback, so it goes out whenever the
            // repository delivers the timestamps.
            repo.retrieveCompletedExcerciseData(timestamps1 -> {
                long sevenDaysBack1 = TimeUnit.DAYS.toMillis(7);
                long thirtyDaysBack1 = TimeUnit.DAYS.toMillis(30);

                int countLastSevenDays1 = 0;
                int counterLastThirtyDays1 = 0;
                for (int i = 0; i < timestamps1.size(); i++) {
                    // The current time is read again for each comparison, just as in the cached
                    // branch.
                    if (TimeUnit.SECONDS.toMillis(timestamps1.get(i).getSeconds()) >= System.currentTimeMillis() - sevenDaysBack1) {
                        countLastSevenDays1++;
                    }
                    if (TimeUnit.SECONDS.toMillis(timestamps1.get(i).getSeconds()) >= System.currentTimeMillis() - thirtyDaysBack1) {
                        counterLastThirtyDays1++;
                    }
                }

                FirebaseAnalytics firebaseAnalytics1 = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics1.setUserProperty("totalExerciseComplete", String.valueOf(timestamps1.size()));
                firebaseAnalytics1.setUserProperty("completedExercise7Days", String.valueOf(countLastSevenDays1));
                firebaseAnalytics1.setUserProperty("completedExercise30Days", String.valueOf(counterLastThirtyDays1));
                firebaseAnalytics1.setUserProperty("gender", String.valueOf(CommonKeyValueStore.getUserGender()));
                firebaseAnalytics1.setUserProperty("location", CommonKeyValueStore.getUserLocation());
                firebaseAnalytics1.setUserProperty("numerals", Boolean.toString(CommonKeyValueStore.getUserNumerals()));

                // The bundle and eventName are captured from the enclosing call, so each pending
                // fetch logs the event it was started for.
                firebaseAnalytics1.logEvent(eventName, bundle);
            });
        }
    }

    /**
     * Events registered from user account settings
     */
    public static void kEventAge(Context context, String username, int age) {
        // Age is sent as an int under "age".
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putInt("age", age);


        // Logs straight to Firebase: there is no teacher-app check and no user-property refresh,
        // unlike the events routed through updateUserPropertiesAndLog.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("age_updated", bundle);
    }

    /**
     * The country name is sent as "location_updated" and does not refresh the "location" user
     * property itself, which is read from CommonKeyValueStore only during the property update.
     */
    public static void logEventLocation(Context context, String username, String countryName) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("countryName", countryName);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("location_updated", bundle);
    }

    /**
     * Gender goes in as an int, matching the numeric form later written to the "gender" user
     * property.
     */
    public static void logGenderEvent(Context context, String username, int gender) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putInt("gender", gender);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("gender_updated", bundle);
    }

    /**
     * The display mode is passed as a caller-defined string under "mode".
     */
    public static void logDisplayModeEvent(Context context, String username, String mode) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("mode", mode);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("display_mode", bundle);
    }

    /**
     * The generic share event carries only the username; WhatsApp shares use the separate
     * "whatsappShare" event below.
     */
    public static void logShareEvent(Context context, String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("share", bundle);
    }

    public static void logWhatsappShareEvent(Context context, String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent("whatsappShare", bundle);
    }

    public static void logCrash(String message) {
        // Adds the message to the Crashlytics custom log, which is attached to later crash or
        // non-fatal reports instead of creating a report on its own.
        FirebaseCrashlytics.getInstance().log(message);
    }

}
