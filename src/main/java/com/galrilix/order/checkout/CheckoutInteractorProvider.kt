/*
 * Supplies a fresh InteractorImpl on each invocation; the companion holds one shared provider.
 */
package com.galrilix.order.checkout

import com.galrilix.interactor.InteractorImpl

class CheckoutInteractorProvider : () -> InteractorImpl {

    override fun invoke(): InteractorImpl = InteractorImpl()

    companion object {
        val instance = CheckoutInteractorProvider()
    }

}
