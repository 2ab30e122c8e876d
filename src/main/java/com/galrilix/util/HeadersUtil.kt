/*
 * Builds the common request header map. Device type, device id, app version and gzip are always
 * included. The member id is added when the user is signed in with a non-zero id, and an encrypted
 * user-info entry when phone and email are known. buildHeadersWithTokens adds optional token
 * headers to that map.
 */
package com.galrilix.util

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import java.util.HashMap

object HeadersUtil {

    fun buildBaseHeaders(context:Context?) =
            HashMap<String, String>().apply {
                put("X-GALRILIX-DeviceType","android")
                put("X-GALRILIX-DeviceId", DeviceUtil.getDeviceId(context))
                put("X-GALRILIX-Version","${AppInfoUtil.getVersionCode(context)}")
                put("Accept-Encoding", "gzip")

                if (User.getInstance().isSignedIn && User.getInstance().gmUid != 0)
                    put("X-GALRILIX-MemberId", "${User.getInstance().gmUid}")

                val fullName:String
                val mobilePhone:String
                val email:String

                // Signed-in users take their identity from the sign-in fields; all other users
                // take it from the keychain-named fields.
                if (User.getInstance().isSignedIn) {
                    fullName = User.getInstance().userFullName
                    mobilePhone = User.getInstance().signInMobilePhone
                    email = User.getInstance().siginAccount
                } else {
                    fullName = User.getInstance().userFullNameByKeyChain
                    mobilePhone = User.getInstance().userPhoneByKeychain
                    email = User.getInstance().userAccountByKeychain
                }

                var info = if (!TextUtils.isEmpty(fullName)) fullName else ""

                // Without both phone and email the user-info header is left out, even if a name
                // exists. return@apply still returns the map built so far.
                if(TextUtils.isEmpty(mobilePhone) || TextUtils.isEmpty(email)) return@apply

                // A name N, phone P and email E give N:::P:::E before Base64 and encryption. An
                // empty name leaves the string starting with :::.
                info += ":::$mobilePhone:::$email"
                val userInfo = Base64.encodeToString(info.toByteArray(charset("UTF-8")), Base64.DEFAULT)
                Utils.encryptSafely(userInfo).let {
                    put("X-GALRILIX-UserInfo", it)
                }
            }

    fun buildHeadersWithTokens(context:Context, galrilixToken:String, firebaseToken:String) =
        HeadersUtil.buildBaseHeaders(context).apply {
            if (!TextUtils.isEmpty(galrilixToken)) put("X-GALRILIX-Token", galrilixToken)
            if (!TextUtils.isEmpty(firebaseToken)) put("t", firebaseToken)
        }
}
