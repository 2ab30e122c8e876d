/*
 * Runs the shared order-query presenter for the rs business type, which adds the gift tab.
 */
package com.galrilix.orderquery.tab

class RsQueryPresenter : BaseOrderQueryPresenter() {
    override val logTag: String get() = RsQueryPresenter::class.java.simpleName
    override val businessType: String get() = BUSINESS_TYPE_RS
}
