/*
 * String checks for URLs, email and mobile numbers, plus null-handling helpers, several exposed
 * again under alias names. Null input counts as an empty string or false.
 */
package com.galrilix.util.extensions

import com.socks.library.KLog
import java.util.regex.Pattern

// Checks if this URL matches the domain pattern (e.g., "*.example.com")
fun String.matchesDomainUrl(checkString: String): Boolean {
    val split = checkString.split(".")
    var isDomainUrl = false
    val firstHost = split[0]
    val anotherHost = checkString.replace("$firstHost.", "")
    val regex = String.format(
        "^(https://)%s+(\\.%s)\\.?([/?#:].*)?\$",
        if (firstHost == "*")  "[a-z0-9A-Z-]" else "($firstHost)",
        Pattern.quote(anotherHost)
    )

    try {
        // A first label that is not valid regex throws here, and the method returns false.
        val matches = Pattern.compile(regex).matcher(this).matches()
        KLog.i("TextExtension","format=$regex [valid url = $matches]")
        isDomainUrl = matches
    } catch (e: Exception) {
        KLog.e("TextExtension","format=$regex [valid url = false, exception=$e]")
    }
    return isDomainUrl
}

fun isValidEmail(target: String?): Boolean {
    // Null is matched as an empty string and returns false. The last label must be 2 or more letters.
    return Pattern.matches("^[_.0-9a-zA-Z\\-]+@([0-9a-zA-Z][0-9a-zA-Z\\-]*\\.)+[a-zA-Z]{2,}\$", target?:"")
}

fun isValidMobile(target: String?): Boolean {
    return Pattern.matches("^09[0-9]{8}\$", target?:"")
}

fun Boolean?.isTrue() = this == true


/**
 * Turns each two-character backslash-n sequence into a real newline.
 */
fun String?.replaceEscapedNewlines(): String {
    return this?.replace("\\n", "\n") ?: ""
}

fun String.matchesPattern(checkString: String): Boolean = matchesDomainUrl(checkString)

fun String?.toPlainText(): String = replaceEscapedNewlines()

fun String?.toDisplayText(): String = replaceEscapedNewlines()

fun Boolean?.toSafe() = isTrue()

fun Boolean?.orDefault() = isTrue()

fun Boolean?.orFalse() = isTrue()
