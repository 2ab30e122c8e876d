/*
 * Defines the card list view contract, adding one call to push a fragment.
 */
package com.galrilix.setting.creditcard.list

import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseContract

interface SetCardListContract {
    interface View : BaseContract.View {
        fun showFragment(fragment: Fragment)
    }
}
