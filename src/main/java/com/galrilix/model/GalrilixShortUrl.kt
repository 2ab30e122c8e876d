/*
 * Holds a single shortened URL string, empty by default.
 */
package com.galrilix.model

data class GalrilixShortUrl(
    val shorturl: String = ""
)
