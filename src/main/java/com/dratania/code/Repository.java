/*
 * Records when exercises are completed, in Firestore. Each user has one document at
 * users/<user>/exercises/completedEx, which holds one timestamp array per exercise key.
 * addCompletedExcerciseData reads that document first. It then either adds a new timestamp to the
 * key's array or creates the document with a one-element array. A null or empty username falls
 * back to the logged-out user id from the key-value store.
 */
package com.dratania.code;

import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.dratania.common.common.CommonKeyValueStore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Repository {
    private static Repository instance;
    private FirebaseFirestore db;
    private DocumentReference exercisesDocRef;
    private static final String TAG = "DBG_Repository";

    public Repository() {
        db = FirebaseFirestore.getInstance();
        instance = this;
    }

    public static Repository getInstance() {
        // The constructor stores itself in instance, so the first call creates the repository and
        // later calls reuse it.
        return instance != null ? instance : new Repository();
    }

    public void addCompletedExcerciseData(String exerciseKey, String username) {

        // A null or "" username is replaced by the logged-out user id.
        String usernameFinal = Utils.isStringNullOrEmpty(username) ? CommonKeyValueStore.getLoggedOutUserId() : username;
        DocumentReference docRef = exercisesDocRef = db.collection("users")
                .document(usernameFinal)
                .collection("exercises")
                .document("completedEx");

        Map<String, List<Timestamp>> exercise = new HashMap<>();
        docRef.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                List<Timestamp> completionTimes = new ArrayList<>();
                DocumentSnapshot doc = task.getResult();
                if (doc.exists()) {
                        List<Timestamp> currentTrials = new ArrayList<>();
                        currentTrials = (List<Timestamp>) doc.get(exerciseKey);
                    if (currentTrials!= null)
                    {
                        completionTimes.addAll(currentTrials);
                    }
                    completionTimes.add(new Timestamp(new Date()));
                    // arrayUnion adds only elements that are not already stored. Passing the old
                    // times plus the new one therefore adds just the new timestamp: stored [t1,
                    // t2] with [t1, t2, t3] becomes [t1, t2, t3].
                    docRef.update(exerciseKey, FieldValue.arrayUnion(completionTimes.toArray()));
                } else {
                    completionTimes.add(new Timestamp(new Date()));
                    exercise.put(exerciseKey, completionTimes);
                    // The document does not exist yet, so it is created holding only this key,
                    // e.g. {exerciseKey: [now]}.
                    docRef.set(exercise);
                }
            } else {
                // On a failed read the failure is only logged and nothing is written.
                Log.d(TAG, "get failed with ", task.getException());

            }
        });
    }
}
