/*
 * Holds an integer enable value and an action string.
 */
package com.galrilix.model

data class PersonalInfoEntry(
    val enable: Int = 0,
    val action: String = ""
)
