/*
 * Holds a token string with its timestamps, uid and registration email.
 */
package com.galrilix.model

data class LifeToken(
    val gm_uid: String, val ts: Long, val expire_ts: Long, val token: String, val reg_email: String
)
