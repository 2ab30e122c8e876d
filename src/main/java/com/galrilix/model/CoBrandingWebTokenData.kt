/*
 * Defines a closed set of web token payloads, each a subtype of WebTokenData, so a `when` over
 * CoBrandingWebTokenData can handle every variant without an else branch.
 */
package com.galrilix.model

/**
 * @param ts - 後台生成SSO token時的timestamp
 * @param expire_ts - 本機驗證token是否過期的timestamp
 */

sealed class CoBrandingWebTokenData : WebTokenData {

    /**
     * Unlike GoTourWebTokenData, expire_ts has no default here, so every caller must supply it
     * when building this variant.
     */
    data class LifeWebTokenData(
            val gm_uid: String = "",
            val ts: Long = 0L,
            val expire_ts: Long,
            val token: String = "",
            val reg_email: String = "",
            val firebaseToken: String = ""
    ) : CoBrandingWebTokenData()

    data class GoTourWebTokenData(
            val gm_uid: String = "",
            val ts: Long = 0L,
            val expire_ts: Long = 0L,
            val token: String = "",
            val reg_email: String = "",
            val firebaseToken: String = ""
    ) : CoBrandingWebTokenData()

    /**
     * Carries only the token string, with no uid, timestamps or email.
     */
    data class NewShTokenData(
            val token: String = ""
    ) : CoBrandingWebTokenData()

}
