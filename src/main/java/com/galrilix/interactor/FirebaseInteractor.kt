/*
 * Declares a typed remote-config lookup by key with a fallback value, using the default
 * FirebaseApp.
 */
package com.galrilix.interactor

import com.google.firebase.FirebaseApp
import io.reactivex.Flowable

interface FirebaseInteractor {
    fun <T: Any> getRemoteConfig(key: String, defaultValue: T, firebaseApp: FirebaseApp = FirebaseApp.getInstance()): Flowable<T>
}
