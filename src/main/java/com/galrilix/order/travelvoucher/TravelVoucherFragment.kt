/*
 * Hosts the travel voucher screen. It sets up the toolbar and a recycler fed by a
 * TravelVoucherController, and it carries out the presenter's render calls by forwarding them to
 * the controller, a lazily built loading dialog and the registered input listener. User actions go
 * the other way: a new voucher goes to checkVoucher and a confirmed removal goes to removeVoucher.
 * The controller must exist before the presenter renders, so onViewCreated builds the views first
 * and subscribes second.
 */
package com.galrilix.order.travelvoucher

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.model.TravelVoucherBean
import com.galrilix.order.travelvoucher.adapter.TravelVoucherController
import com.galrilix.order.travelvoucher.adapter.TravelVoucherInputListener
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class TravelVoucherFragment : BaseFragment<TravelVoucherContract.View, TravelVoucherContract.Presenter>(), TravelVoucherContract.View {
    private val tag = TravelVoucherFragment::class.java.simpleName
    /**
     * Created once in setupViews and kept while the fragment lives, so a recreated view reuses it.
     * Until it exists, every call forwarded to it does nothing.
     */
    private var controller: TravelVoucherController? = null
    /**
     * Built on the first show or dismiss. If no activity is attached at that moment, the lazy
     * value stays null and later calls do nothing.
     */
    private val loadingDialog: AlertDialog? by lazy { activity?.let { AlertDialogFactory.createDefaultLoadingDialog(it, true) } }
    private var inputListener: TravelVoucherInputListener? = null

    companion object {
        fun newInstance(): TravelVoucherFragment = TravelVoucherFragment()
    }

    override fun setVoucherList(travelVoucherList: MutableList<TravelVoucherBean>) {
        KLog.d(tag, "setVoucherList")
        controller?.setVoucherList(travelVoucherList)
    }

    override fun setAddEnable(enable: Boolean) {
        KLog.d(tag, "setIsAddEnable: $enable")
        controller?.setIsAddEnable(enable)
    }

    private fun setupViews() {
        // The toolbar title is cleared before the toolbar becomes the support action bar. The cast
        // throws if the host is not an AppCompatActivity.
        activity?.also {
            view?.findViewById<Toolbar>(R.id.actionbar)?.setTitle("")
            (it as AppCompatActivity).setSupportActionBar(view?.findViewById(R.id.actionbar))
        }

        controller = controller ?: TravelVoucherController(this)

        view?.findViewById<RecyclerView>(R.id.rv)?.apply {
            adapter = controller?.adapter
            layoutManager = LinearLayoutManager(activity)
        }
    }

    override fun showRemoveConfirm(voucherBean: TravelVoucherBean) {
        KLog.d(tag, "onRemoveVoucherBtnClick")
        activity?.also { activity ->
            val message = activity.getString(R.string.travel_voucher_check_remove)
            val confirm = activity.getString(R.string.btn_confirm)
            val cancel = activity.getString(R.string.btn_cancel)

            // Only the positive button removes the voucher, through the presenter, which then
            // sends the shorter list back through setVoucherList.
            val dialog = AlertDialogFactory.createTwoButtonDialog(activity, "", message, confirm, cancel) { dialogInterface, which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> presenter?.removeVoucher(voucherBean)
                    DialogInterface.BUTTON_NEGATIVE -> dialogInterface.dismiss()
                }
            }

            dialog.show()
        }
    }

    override fun setHeaderTitle(title: String) {
        KLog.d(tag, "setHeaderTitle: $title")
        controller?.mHeaderTitle = title
    }

    /**
     * Nothing is added here. The voucher goes to checkVoucher, and the presenter adds it only
     * after local validation and a server reply of OK.
     */
    override fun addVoucher(voucherBean: TravelVoucherBean) {
        KLog.d(tag, "onAddVoucherBtnClick: $voucherBean")
        presenter?.checkVoucher(voucherBean)
    }

    override fun dismissLoadingDialog() {
        KLog.d(tag, "dismissLoadingDialog")
        loadingDialog?.dismiss()
    }

    override fun showLoadingDialog() {
        KLog.d(tag, "showLoadingDialog")
        loadingDialog?.show()
    }

    override fun cleanInput() {
        KLog.d(tag, "cleanInput")
        inputListener?.clearInputs()
    }

    override fun setInputListener(listener: TravelVoucherInputListener) {
        KLog.d(tag, "setInputEdittextListener")
        this.inputListener = listener
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This runs because onCreateView turned on the options menu, and it gives the toolbar a
        // back arrow.
        view?.findViewById<Toolbar>(R.id.actionbar)?.setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_travel_voucher, container, false)
    }

    override fun onDestroyView() {
        KLog.d(tag, "onDestroyView")
        // An empty adapter is swapped in so the recycler lets go of the controller's adapter,
        // which outlives this view. The keyboard is hidden before teardown.
        view?.findViewById<RecyclerView>(R.id.rv)?.adapter = EmptyAdapter()
        activity?.also { DeviceUtil.hideKeyboard(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        // setupViews must run before subscribe, because the first render goes through the
        // controller and is dropped while the controller is null.
        setupViews()
        presenter?.subscribe()
    }
}
