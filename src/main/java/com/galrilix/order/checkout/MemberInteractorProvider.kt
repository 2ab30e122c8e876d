/*
 * A provider function that returns a new InteractorImpl on each call, reached through one shared
 * companion instance.
 */
package com.galrilix.order.checkout

import com.galrilix.interactor.InteractorImpl

class MemberInteractorProvider : () -> InteractorImpl {

    override fun invoke(): InteractorImpl {
        return InteractorImpl()
    }

    companion object {
        val instance = MemberInteractorProvider()
    }
}
