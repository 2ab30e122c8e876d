/*
 * Holds a response with a version record, a list of entries and a nullable force-logout record,
 * and every field has a default value.
 */
package com.galrilix.model

import com.google.gson.annotations.SerializedName

data class ApiList(
    val version: VersionBean = VersionBean(),
    val list: List<ListBean> = emptyList(),
    val force_logout: ForceLogoutBean? = null
) {

    /**
     * The JSON key "new" is read into newX.
     */
    data class VersionBean(@SerializedName("new") val newX: Int = 0, val msg: String = "", val url: String
        = "", val force: Int = 0)

    data class ListBean(val list_id: Int = 0, val description: String = "", val url: String = "")

    data class ForceLogoutBean(val enable: Int = 0, val description: String = "")
}
