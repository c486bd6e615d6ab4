// Stand-in for Firebase Cloud Firestore's QueryDocumentSnapshot: a document found by a query of the in-memory store.
package com.google.firebase.firestore;

public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(DocumentReference reference, java.util.Map<String, Object> data) {
        super(reference, data);
    }
}
