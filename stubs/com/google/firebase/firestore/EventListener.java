// Stand-in for Firebase Cloud Firestore's EventListener: receives snapshots from the in-memory store.
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
