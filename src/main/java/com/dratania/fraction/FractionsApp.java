/*
 * Application subclass whose onCreate adds nothing to the framework default.
 */
package com.dratania.fraction;

import android.app.Application;

public class FractionsApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
