/*
 * Callback that receives a tapped popular category's action string.
 */
package com.galrilix.categorylist.adapter.popularCategory

interface PopularCategoryListener {
    fun onCategoryClicked(action: String)
}
