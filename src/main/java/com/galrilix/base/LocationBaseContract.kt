/*
 * Presenter contract adding a callback for when the location has been updated.
 */
package com.galrilix.base

import com.galrilix.base.fragment.mvp.BaseContract

interface LocationBaseContract {
    interface Presenter<V : BaseContract.View> : BaseContract.Presenter<V> {
        fun onLocationUpdated()
    }
}
