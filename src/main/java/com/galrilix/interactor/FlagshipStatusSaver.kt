/*
 * Saves each invoked value under its fixed key through the preferences service and always returns
 * true.
 */
package com.galrilix.interactor

import com.galrilix.db.SharedPreferencesService

internal class FlagshipStatusSaver(private val service: SharedPreferencesService, internal val key: String) : (String) -> Boolean {
    override fun invoke(value: String): Boolean {
        service.save(key, value)
        return true
    }
}
