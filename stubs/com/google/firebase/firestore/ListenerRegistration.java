// Stand-in for Firebase Cloud Firestore's ListenerRegistration: detaches a snapshot listener of the in-memory store.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
