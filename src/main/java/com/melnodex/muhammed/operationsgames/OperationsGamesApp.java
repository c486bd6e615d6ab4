/*
 * Application subclass that initializes SharedPreferencesUtil with the app context once, when the
 * process starts and before any activity is created.
 */
package com.melnodex.muhammed.operationsgames;

import android.app.Application;

import com.melnodex.muhammed.operationsgames.util.SharedPreferencesUtil;

public class OperationsGamesApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesUtil.init(this);
    }
}
