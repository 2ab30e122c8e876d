/*
 * Exception type carrying a message string that defaults to empty.
 */
package com.galrilix.interactor

class FirebaseApiException (override val message: String = ""): Exception()
