// Stand-in for Firebase Cloud Firestore's WriteBatch: writes applied to the in-memory store all together or not at all.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class WriteBatch {

    private final FirebaseFirestore firestore;
    private final List<FirebaseFirestore.Write> writes = new ArrayList<>();

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch update(DocumentReference document, String field, Object value, Object... moreFieldsAndValues) {
        writes.add(FirebaseFirestore.Write.update(document.path, field, value, moreFieldsAndValues));
        return this;
    }

    public WriteBatch delete(DocumentReference document) {
        writes.add(new FirebaseFirestore.Write(FirebaseFirestore.Write.Kind.DELETE, document.path, null));
        return this;
    }

    /** Fails, changing nothing, if any update targets a missing document. */
    public Task<Void> commit() {
        return firestore.commit(new ArrayList<>(writes));
    }
}
