// Stand-in for Firebase Cloud Firestore's CollectionReference: a collection of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, FirebaseFirestore.path(collectionPath, documentPath, true));
    }

    /** Stores the data under a new generated id. */
    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document(firestore.newId());
        FirebaseFirestore.Write write = FirebaseFirestore.Write.set(reference.path, data, false);
        Task<Void> done = firestore.commit(Collections.singletonList(write));
        return done.isSuccessful() ? Tasks.forResult(reference) : Tasks.forException(done.getException());
    }
}
