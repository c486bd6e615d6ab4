// Stand-in for Firebase Cloud Firestore's SetOptions: merge() makes a set keep the fields it does not name.
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
