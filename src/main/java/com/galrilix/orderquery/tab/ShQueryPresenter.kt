/*
 * Specializes BaseOrderQueryPresenter with its own log tag and the "sh" business type.
 */
package com.galrilix.orderquery.tab

class ShQueryPresenter : BaseOrderQueryPresenter() {
    override val logTag: String get() = ShQueryPresenter::class.java.simpleName

    override val businessType: String get() = "sh"
}
