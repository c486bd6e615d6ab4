// Stand-in for Firebase Authentication, not the real service: there is no account server, so every
// e-mail/password sign-in succeeds. The app checks the user's name and password hash in the Firestore
// stand-in before it signs in here.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.forResult(new AuthResult() {
        });
    }
}
