/*
 * Pairs a view that shows a title, description, comment and an editable promoted code with a
 * presenter whose submit the view triggers.
 */
package com.galrilix.earnpoint

import com.galrilix.base.fragment.mvp.BaseContract

interface MgmContrct {
    interface View : BaseContract.View {
        fun setTitle(title: String)

        fun setDescription(desc: String)

        fun setComment(comment: String)

        fun setPromotedCode(promotedCode : String?)

        fun setSubmitEnabled(enabled: Boolean)

        fun getPromotedCode(): String

        fun showMessage(msg: String)

        fun showDialog()

        fun dismissDialog()
    }

    interface Presenter : BaseContract.Presenter<View> {
        fun submit()

    }
}
