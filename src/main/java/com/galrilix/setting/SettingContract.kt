/*
 * Defines the MVP contract for a settings screen. The View exposes display operations such as
 * dialogs, toggle states, visibility, version text and navigation. The Presenter receives the
 * user's actions back from it.
 */
package com.galrilix.setting

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseContract

interface SettingContract {
    interface View : BaseContract.View {
        fun showLogoutDialog()
        fun setApkVersion(name: String)
        fun setEventsChecked(checked: Boolean)
        fun setMessageChecked(checked: Boolean)
        /**
         * Takes an android.view.View visibility constant such as VISIBLE or GONE.
         */
        fun setDeletionAccountVisibility(visibility: Int)
        fun setLogoutGroupVisibility(visibility: Int)

        fun navigateTo(fragment: Fragment)

        fun showDeletionAccountDialog(msg: String)
        fun showWarningDialog(msg: String, onClickListener: DialogInterface.OnClickListener, cancelable: Boolean)

        fun showLoadingDialog()
        fun dismissLoadingDialog()
    }

    interface Presenter : BaseContract.Presenter<View> {
        /**
         * Receives the Android view id of the clicked row, so the presenter decides what each row
         * does.
         */
        fun onItemClicked(itemId: Int)
        fun onLogoutConfirmed()
        fun onDeletionConfirmed()
        fun onMessageToggled(isChecked: Boolean)
        fun onEventsToggled(isChecked: Boolean)
    }
}
