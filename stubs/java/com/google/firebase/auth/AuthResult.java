// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by the registry): result of a sign-in call.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
