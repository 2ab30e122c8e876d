/*
 * Keeps the delivery addresses in step between the copy stored through User.getInstance() and the
 * list view. Selecting and deleting first write the changed list through User, then
 * loadDeliverAddressList reads it back, picks normal or empty state and pushes the rows to the
 * view. Choosing an address also stores its details as the current delivery info and emits it on
 * selectSubject. Nothing loads until subscribe runs while the view has an activity.
 */
package com.galrilix.setting.deliveryaddress.tab

import android.text.TextUtils
import android.view.View

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.model.DeliveryBean
import com.galrilix.setting.deliveryaddress.DeliverAddressAddFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.User
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import java.util.Hashtable

import rx.subjects.PublishSubject

/**
 * mEditable is only passed on to DeliverAddressAddFragment.newInstance.
 */
class DeliverAddressListPresenter(private val mEditable: Boolean) :
    BasePresenter<DeliverAddressContract.View>(), DeliverAddressContract.Presenter {
    private val tag = DeliverAddressListPresenter::class.java.simpleName
    /**
     * Local copy of the stored list; null before the first load and set to a list, empty if need
     * be, by every load.
     */
    private var deliveryBeans: ArrayList<DeliveryBean>? = null
    /**
     * Emits each address the user chooses; as a PublishSubject it delivers only to observers
     * subscribed before the emission.
     */
    private val selectSubject = PublishSubject.create<DeliveryBean>()

    enum class VIEW_STATE {
        NORMAL_MODE,
        EMPTY_MODE,
        EDIT_MODE
    }

    override fun subscribe() {
        // Without an activity nothing loads. selectAddress, deleteSelectedAddresses and
        // onButtonClick likewise return early.
        if (view?.activity != null) {
            loadDeliverAddressList()
        }
    }

    override fun selectAddress(deliveryBean: DeliveryBean) {
        KLog.d(tag, "onDeliverAddressSelectClick")
        val activity = view?.activity ?: return

        // Identity comparison (===) marks only the passed instance, so a bean with equal fields
        // but a different instance ends up unselected.
        deliveryBeans?.forEach { bean ->
            bean.isSelected = bean === deliveryBean
        }
        User.getInstance().saveDeliveryBeanList(activity, deliveryBeans)
        val deliveryInfo = Hashtable<String, String?>()
        deliveryInfo["DeliveryName"] = deliveryBean.deliveryName
        User.getInstance().saveDeliveryInfo(activity, deliveryInfo, deliveryBean.deliveryAddress,
            deliveryBean.postCode,
            deliveryBean.deliveryMobileNumber)
        // Reloads from storage so the view shows the new selection; the subject fires only after
        // that.
        loadDeliverAddressList()
        selectSubject.onNext(deliveryBean)
    }

    override fun deleteSelectedAddresses(isSelectAll: Boolean) {
        val activity = view?.activity ?: return
        val selectAddressList = view?.delDatas ?: return
        if (!selectAddressList.isEmpty()) {
            val currentAddress = User.getInstance().address
            for (beanSelect in selectAddressList) {
                // Nothing is done when the address in use is among the removed ones
                if (!TextUtils.isEmpty(currentAddress) && currentAddress ==
                    beanSelect.deliveryAddress) {
                }
            }
            // removeAll matches by DeliveryBean equality. The shortened list is then saved, edit
            // state is left and the rows reloaded.
            deliveryBeans?.removeAll(selectAddressList)
            User.getInstance().saveDeliveryBeanList(activity, deliveryBeans)
            view?.setLoading(false)
            loadDeliverAddressList()
            if (isSelectAll) {
                view?.setLoading(false)
            }
        }
    }

    override fun onButtonClick(viewId: Int) {
        val activity = view?.activity ?: return
        when (viewId) {
            R.id.btn_deliver_address_add -> {
                KLog.i("add click")
                // deliveryBeans is still null if no load has run, and then the tap does nothing.
                if (deliveryBeans != null) {
                    // At most 5 addresses: with 4 stored the add screen opens, while with 5 a
                    // warning dialog shows instead.
                    if (deliveryBeans!!.size < 5) {
                        view?.showFragment(
                            DeliverAddressAddFragment.newInstance(User.getInstance().userName,
                                User.getInstance().keychainPhone, mEditable))
                    } else {
                        AlertDialogFactory.createConfirmDialog(activity,
                            "",
                            activity.getString(R.string.delivery_add_warning)).show()
                    }
                }
            }
            R.id.btn_deliver_address_delete -> {
                KLog.i("delete click")
                val selectAddressList = view?.delDatas ?: return

                // With nothing selected no dialog appears. OK removes the selection through
                // deleteSelectedAddresses(true).
                if (!selectAddressList.isEmpty()) {
                    KtAlertDialogFactory.createCornerAlertDialog(activity)
                        .setMessage(activity.getString(R.string.delivery_delete_warning))
                        .setPositiveButton(R.string.btn_ok) { _, _ -> deleteSelectedAddresses(true) }
                        .setNegativeButton(R.string.btn_cancel, null).show()
                }
            }
        }
    }

    /**
     * 載入列表資料
     */
    fun loadDeliverAddressList() {
        // The store may return null, which is replaced below with an empty list.
        deliveryBeans = User.getInstance().deliveryBeanList
        KLog.i("loadDeliverAddressList :$deliveryBeans")
        if (deliveryBeans == null) {
            deliveryBeans = ArrayList()
        }
        // Elvis binds tighter than >, so this reads (size ?: 0) > 0: 0 addresses give EMPTY_MODE,
        // 2 give NORMAL_MODE.
        val deliverAddressList =
            if (deliveryBeans?.size ?: 0 > 0)
                VIEW_STATE.NORMAL_MODE else VIEW_STATE.EMPTY_MODE
        updateViewState(deliverAddressList)
        view?.showAddressList(deliveryBeans ?: return)
    }

    fun updateViewState(state: VIEW_STATE) {
        // All four widgets are hidden first so nothing shown by an earlier state stays visible.
        // Each state then shows its pair: NORMAL the list and add button, EMPTY the empty text and
        // add button, EDIT the list and delete button.
        view?.showDeleteResult(View.GONE)
        view?.showSelectedPosition(View.GONE)
        view?.showErrorMessage(View.GONE)
        view?.showEmptyState(View.GONE)
        when (state) {
            VIEW_STATE.NORMAL_MODE -> {
                view?.showDeleteResult(View.VISIBLE)
                view?.showErrorMessage(View.VISIBLE)
            }
            VIEW_STATE.EMPTY_MODE -> {
                view?.showSelectedPosition(View.VISIBLE)
                view?.showErrorMessage(View.VISIBLE)
            }
            VIEW_STATE.EDIT_MODE -> {
                view?.showDeleteResult(View.VISIBLE)
                view?.showEmptyState(View.VISIBLE)
            }
        }
    }

    /**
     * The fragment exposes this through its own getSelectSubject.
     */
    override fun getSelectSubject(): PublishSubject<DeliveryBean> {
        return selectSubject
    }
}
