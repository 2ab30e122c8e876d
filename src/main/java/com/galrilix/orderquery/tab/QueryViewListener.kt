/*
 * Callbacks for edit buttons, progress display and the nullable ArpuUnregisteredBean.
 */
package com.galrilix.orderquery.tab

import com.galrilix.model.PurchaseList

interface QueryViewListener {
    fun refreshEditButtons()

    fun setEditButtonVisible(visible: Boolean)

    fun hideProgress()
    fun showProgress()

    fun showArpuUnregistered(bean: PurchaseList.ArpuUnregisteredBean?)
}
