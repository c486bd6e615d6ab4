// Stand-in for Firebase Cloud Firestore's DocumentReference: a document path of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {

    final FirebaseFirestore firestore;
    final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, FirebaseFirestore.path(path, collectionPath, false));
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(firestore.read(this));
    }

    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    /** Replaces the whole document. */
    public Task<Void> set(Object data) {
        return write(FirebaseFirestore.Write.set(path, data, false));
    }

    /** With SetOptions.merge(), keeps the fields the data does not name (nested maps merge too). */
    public Task<Void> set(Object data, SetOptions options) {
        return write(FirebaseFirestore.Write.set(path, data, true));
    }

    /** Field paths may be dotted ("a.b"); fails when the document does not exist. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        return write(FirebaseFirestore.Write.update(path, field, value, moreFieldsAndValues));
    }

    public Task<Void> update(Map<String, Object> data) {
        return write(FirebaseFirestore.Write.update(path, data));
    }

    public Task<Void> delete() {
        return write(new FirebaseFirestore.Write(FirebaseFirestore.Write.Kind.DELETE, path, null));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.listen(this, null, listener);
    }

    private Task<Void> write(FirebaseFirestore.Write write) {
        return firestore.commit(Collections.singletonList(write));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
