// Stand-in for Firebase Analytics, not the real service: events and user properties go to android.util.Log only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("Analytics", "event " + name + " " + params);
    }

    public void setUserProperty(String name, String value) {
        Log.d("Analytics", "user property " + name + " = " + value);
    }
}
