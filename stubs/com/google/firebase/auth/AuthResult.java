// Stand-in for Firebase Auth's AuthResult: the result of a stand-in sign-in (it carries nothing).
package com.google.firebase.auth;

public interface AuthResult {
}
