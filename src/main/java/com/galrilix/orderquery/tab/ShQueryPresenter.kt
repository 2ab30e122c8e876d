package com.galrilix.orderquery.tab

/**
 * Differs from BaseOrderQueryPresenter only in its log tag and in the "sh" business type.
 */
class ShQueryPresenter : BaseOrderQueryPresenter() {
    override fun getLogTag(): String {
        return ShQueryPresenter::class.java.simpleName
    }

    override fun getBusinessType(): String {
        return "sh"
    }
}
