/*
 * MVP base fragment that ties a presenter to the view lifecycle. onViewCreated binds ButterKnife
 * views and attaches the presenter. onDestroyView dismisses any confirm dialog, detaches the
 * presenter and unbinds the views. onDestroy unsubscribes the presenter. The presenter has to be
 * assigned before onViewCreated, or it is not attached for that view.
 */
package com.galrilix.base.fragment.mvp

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.base.fragment.NavFragment
import com.galrilix.ui.AlertDialogFactory

abstract class BaseFragment<V : BaseContract.View, P : BaseContract.Presenter<V>> : NavFragment(), BaseContract.View {

    var presenter: P? = null
        /**
         * The JvmName renames the generated setter so it does not clash on the JVM with the
         * setPresenter function below.
         */
        @JvmName("assignPresenter") set
    private var unbinder: Unbinder? = null
    private var confirmDialog: AlertDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        presenter?.unsubscribe()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (confirmDialog != null) confirmDialog!!.dismiss()
        presenter?.detachView()
        unbinder?.unbind()
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        unbinder = ButterKnife.bind(this, view)
        // The cast is unchecked, so the concrete subclass must implement V.
        presenter?.attachView(this as V)
    }

    fun setPresenter(presenter: P) {
        this.presenter = presenter
    }


    override fun showConfirmMessage(msg: String?) {
        // A null message shows nothing, and so does a fragment with no activity.
        if (msg == null) return
        activity?.let {
            // Only one confirm dialog is kept, and a new message replaces the one already showing.
            if (confirmDialog != null) confirmDialog!!.dismiss()
            confirmDialog = AlertDialogFactory.createConfirmDialog(it, "", msg)
            confirmDialog!!.show()
        }
    }

    override fun getFragmentNavigation(): FragmentNavigation {
        return mFragmentNavigation
    }

    // 用于缓存View
    open val viewCache4: MutableMap<Int, View> = mutableMapOf()

    // 当View销毁时，清空缓存
    open override fun clearViewCache() {
        viewCache4.clear()
    }

}
