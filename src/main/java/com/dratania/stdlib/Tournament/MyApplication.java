/*
 * Application start-up runs the base class set-up first, then initialises two preference helpers.
 * It then starts an ANR watchdog whose listener only logs, and disables Firestore's on-disk
 * persistence before any Firestore use.
 */
package com.dratania.stdlib.Tournament;

import com.dratania.equation.util.SharedPreferenceUtil;
import com.game.education.gameeducational.application.MainApplication;
import com.github.anrwatchdog.ANRWatchDog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;

import timber.log.Timber;

public class MyApplication extends MainApplication {



    @Override
    public void onCreate() {
        super.onCreate();
        // The set-up of the games' own applications, which the manifest can't name.
        SharedPreferencesUtil.init(this);
        SharedPreferenceUtil.init(this);


        // For detection of ANR
        ANRWatchDog anrWatchDog = new ANRWatchDog();
        // Setting a listener replaces the watchdog's default of throwing the error. A stalled main
        // thread is therefore recorded in Timber, as a Crashlytics log line and as a stack trace,
        // without ending the app.
        anrWatchDog.setANRListener(error -> {
            Timber.e("ANR => Err: %s", error.toString());
            FirebaseCrashlytics.getInstance().log("CustomANRTracer " + error);
            error.printStackTrace();

        });
        anrWatchDog.start();

        // Firestore settings must be applied before any other call on the instance, or they are
        // rejected. Doing it here in onCreate puts it first. With persistence off, reads aren't
        // cached on disk.
        FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(false)
                .build();
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.setFirestoreSettings(settings);
    }
}
