// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served by the registry): a signed-in Firebase user (none is ever created by the FirebaseAuth stand-in).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public abstract class FirebaseUser {
    public abstract String getUid();

    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
