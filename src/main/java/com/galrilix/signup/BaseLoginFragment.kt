/*
 * Base class for login fragments, giving them a lazily created loading dialog, a member interactor
 * and a ready-made RxSubscriber for login calls. The subscriber passes success to the abstract
 * onLoginSuccess. On error it dismisses the dialog, then either forces a logout or shows the
 * message. saveGalrilixData stores user data through GalrilixBeanDataUtil and closes the dialog
 * when saving fails.
 */
package com.galrilix.signup

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.model.ApiList
import com.galrilix.model.UserDataBean
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.GalrilixBeanDataUtil
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.socks.library.KLog

abstract class BaseLoginFragment<V: BaseContract.View, P: BaseContract.Presenter<V>>: BaseFragment<V, P>() {
    private val viewMap = mutableMapOf<Int, View>()
    private val tag: String = BaseLoginFragment::class.java.simpleName
    /**
     * Created on first use with requireActivity(), so the first access must happen while the
     * fragment is attached.
     */
    val mLoadingDialog: AlertDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true)
    }
    val mMemberInteractor: MemberInteractor by lazy {
        InteractorImpl()
    }

    fun saveGalrilixData(galrilixBean: UserDataBean.GalrilixBean?): Boolean {
        KLog.d(tag, "saveGalrilixData")
        // Returns false without saving when the fragment has no activity; a failed save also
        // closes the loading dialog, while a successful one leaves it open.
        return (activity?.let {
            GalrilixBeanDataUtil.saveGalrilixData(it, galrilixBean).also { success ->
                if (!success) dismissLoadingDialog()
            }
        } ?: false)
    }

    fun createLoginSubscriber(): RxSubscriber<ApiList> {
        return object : RxSubscriber<ApiList>() {
            override fun showError(i: Int, s: String) {
                // Errors that arrive after detach are dropped, because there is no activity to
                // show a dialog on.
                activity?.let { activity ->
                    dismissLoadingDialog()
                    // Error code 911 is passed to Utils.handleForceLogout; any other code shows
                    // the message in a confirm dialog with an empty title.
                    if (i == 911) {
                        Utils.handleForceLogout(activity, i, s)
                    } else {
                        AlertDialogFactory.createConfirmDialog(activity, "", s).show()
                    }
                }
            }

            override fun onSuccess(apiList: ApiList) {
                onLoginSuccess()
            }
        }
    }

    abstract fun onLoginSuccess()

    fun dismissLoadingDialog() {
        mLoadingDialog.dismiss()
    }

    fun showLoadingDialog() {
        mLoadingDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewMap.clear()
    }
}
