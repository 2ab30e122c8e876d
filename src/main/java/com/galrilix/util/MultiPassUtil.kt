/*
 * Helpers around multipass sign-in: they encrypt an email with keys from the shared User instance
 * and check whether credentials or a multipass response are usable.
 */
package com.galrilix.util

import com.galrilix.model.AppMultiPassResponse
import com.galrilix.util.crypt.ApiCrypt

object MultiPassUtil {

    fun encryptEmail(email: String) : String {
        val user = User.instance
        return ApiCrypt(user.gmUid, user.sk).encrypt(email)
    }

    fun hasNoCredentials(): Boolean {
        val user = User.instance
        // Returns true only when both emails are null or empty, so either one alone counts as a
        // credential.
        return user.shopEmail.isNullOrEmpty() && user.email.isNullOrEmpty()
    }

    fun isMultiPassAvailable(appMultiPass: AppMultiPassResponse) : Boolean {
        return appMultiPass.shopEmail.isNotEmpty() && appMultiPass.multipassUrl.isNotEmpty()
    }
}
