// Stand-in for Firebase Cloud Firestore's Source: the in-memory store has no cache, so every source reads the store.
package com.google.firebase.firestore;

public enum Source {
    SERVER
}
