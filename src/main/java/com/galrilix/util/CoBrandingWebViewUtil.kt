/*
 * Builds HTTP header maps for co-branded web views. Each method starts from a HeadersUtil map and
 * adds partner-specific entries taken from the given token data and the current User.
 */
package com.galrilix.util

import android.content.Context
import com.galrilix.model.CoBrandingWebTokenData

object CoBrandingWebViewUtil {

    /**
     * Adds the member id plus the token's timestamp, token, expiry and registration email under
     * one prefix. getLifeHeaders adds the same five fields under a different prefix.
     */
    fun getGoTourHeaders(context:Context, goTourToken:CoBrandingWebTokenData.GoTourWebTokenData) =
            HeadersUtil.buildBaseHeaders(context).apply {
                put("GALRILIX-X-ESMARKET-UID", "${User.getInstance().gmUid}")
                put("GALRILIX-X-ESMARKET-TS", "${goTourToken.ts}")
                put("GALRILIX-X-ESMARKET-TOKEN", goTourToken.token)
                put("GALRILIX-X-ESMARKET-EXPIRETS","${goTourToken.expire_ts}")
                put("GALRILIX-X-ESMARKET-REG_EMAIL", goTourToken.reg_email)
            }

    fun getLifeHeaders(context:Context, lifeToken:CoBrandingWebTokenData.LifeWebTokenData) =
            HeadersUtil.buildBaseHeaders(context).apply {
                put("GALRILIX-X-BUY123-UID","${User.getInstance().gmUid}")
                put("GALRILIX-X-BUY123-TS","${lifeToken.ts}")
                put("GALRILIX-X-BUY123-TOKEN", lifeToken.token)
                put("GALRILIX-X-BUY123-EXPIRETS","${lifeToken.expire_ts}")
                put("GALRILIX-X-BUY123-REG_EMAIL", lifeToken.reg_email)
                }

    /**
     * The galrilix token is passed empty, so it is skipped, and this token is sent only under "t".
     */
    fun getNewShHeaders(context:Context, tokenBean: CoBrandingWebTokenData.NewShTokenData) =
         HeadersUtil.buildHeadersWithTokens(context, "", firebaseToken = tokenBean.token)
                .apply {
                    // Each email header is added only when its value is non-null and non-empty, so
                    // either, both or neither may appear.
                    if(!User.getInstance().siginAccount.isNullOrEmpty())
                        put("X-GALRILIX-RegEmail", User.getInstance().siginAccount)
                    if (!User.getInstance().shopEmail.isNullOrEmpty())
                        put("X-GALRILIX-ShopEmail", User.getInstance().shopEmail)
                }

}
