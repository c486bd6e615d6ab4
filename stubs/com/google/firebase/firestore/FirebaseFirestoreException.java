// Stand-in for Firebase Cloud Firestore's FirebaseFirestoreException: the error the in-memory store reports.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
