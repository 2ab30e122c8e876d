/*
 * Implements the inventory view as a fragment whose RecyclerView is backed by an
 * InventoryViewController. Most presenter calls only write fields on that controller, and the list
 * changes only when refreshModels, or onViewCreated, requests a model build. The controller is
 * created in onViewCreated before presenter.subscribe, and every call that uses it is null-safe,
 * so values sent before it exists are dropped. Dialogs and their adapters are built on first use
 * and then reused, with fresh items and listeners each time. Choices made in the dialogs and
 * button taps are forwarded to the presenter.
 */
package com.galrilix.order.invetory

import io.reactivex.functions.Consumer
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.model.payment.Inventory
import com.galrilix.model.payment.InventoryShoppingCartItem
import com.galrilix.model.payment.InventoryShoppingItem
import com.galrilix.order.invetory.adapter.InventoryAddCartModel
import com.galrilix.order.invetory.adapter.InventoryProductModel
import com.galrilix.order.invetory.adapter.InventoryRowItemModel
import com.galrilix.order.invetory.adapter.InventoryShoppingUnitModel
import com.galrilix.order.invetory.adapter.InventoryUnitModel
import com.galrilix.order.invetory.adapter.InventoryUnitSelectorAdapter
import com.galrilix.order.invetory.adapter.InventoryUnitsAdapter
import com.galrilix.order.invetory.adapter.InventoryViewController
import com.galrilix.ui.AlertDialogFactory
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class OrderInventoryFragment :
        BaseFragment<OrderInventoryContract.OrderInventoryView, OrderInventoryContract.OrderInventoryPresenter>(),
        OrderInventoryContract.OrderInventoryView {
    /**
     * Created only when null, so the same controller and its stored state outlive a destroyed view
     * and are reattached on the next onViewCreated.
     */
    private var inventoryController: InventoryViewController? = null
    /**
     * This dialog and the other two below are created on first show and reused for later calls.
     */
    private var unitsDialog: AlertDialog? = null
    private var unitsAdapter: InventoryUnitsAdapter? = null
    private var unitSelectorAdapter: InventoryUnitSelectorAdapter? = null
    private var punitDialog: AlertDialog? = null
    private var loadingDialog: AlertDialog? = null
    companion object {
        val TAG = OrderInventoryFragment::class.java.simpleName
    }

    /**
     * Only stores the values on the controller; nothing redraws until refreshModels.
     */
    override fun setQualityInfo(maxQuality: Int, quality: Int) {
        inventoryController?.mQuality = quality
        inventoryController?.mMaxQuality = maxQuality
    }

    /**
     * If the fragment is detached from its activity, the message falls back to an empty string.
     */
    override fun showAlertDialog(msgResource: Int,isFinish:Boolean) {
        val msg = activity?.resources?.getString(msgResource) ?: ""
        val dialog = AlertDialogFactory.createConfirmDialogWithListener(requireActivity(), "", msg, DialogInterface.OnClickListener { dialog, which ->
            if (isFinish)
                fragmentNavigation.popBackStack()
            dialog.dismiss()
        })
        // A finishing dialog cannot be dismissed with back or an outside touch, so the page closes
        // only through the button.
        dialog.setCancelable(!isFinish)
        dialog.show()
    }

    /**
     * Works like showAlertDialog, but takes ready-made text instead of a string resource.
     */
    override fun showMessageDialog(msg: String,isFinish: Boolean) {
        val dialog = AlertDialogFactory.createConfirmDialogWithListener(requireActivity(), "", msg, DialogInterface.OnClickListener { dialog, which ->
            if (isFinish)
                fragmentNavigation.popBackStack()
            dialog.dismiss()
        })
        dialog.setCancelable(!isFinish)
        dialog.show()
    }

    /**
     * If the controller does not exist yet, none of the five listeners is stored.
     */
    override fun setListeners(
            productListener: InventoryProductModel.ProductListener,
            rowItemListener: InventoryRowItemModel.RowItemListener,
            unitListener: InventoryUnitModel.UnitListener,
            addCartListener: InventoryAddCartModel.AddCartListener,
            shoppingUnitListener: InventoryShoppingUnitModel.ShoppingUnitListener
    ) {
        inventoryController?.apply {
            mProductListener = productListener
            mRowItemListener = rowItemListener
            mUnitListener = unitListener
            mAddCartListener = addCartListener
            mShoppingUnitListener = shoppingUnitListener
        }
    }

    /**
     * The adapter is reused; each call replaces its selection, its items and its click listener,
     * then refreshes it.
     */
    override fun showUnitsDialog(rowName: String, rowTitle: List<String>) {
        if (unitsAdapter == null) {
            unitsAdapter = InventoryUnitsAdapter()
        }
        unitsAdapter?.apply {
            setSelectedItem(rowName)
            setItems(rowTitle.toMutableList())
            // The click reports the tapped index to the presenter and then closes this dialog.
            setOnItemClickListener {
                presenter?.onPositionSelected(it)
                unitsDialog?.dismiss()
            }
            notifyDataSetChanged()
        }

        // The dialog is built once around the shared adapter, so later calls only change the
        // adapter and show the dialog again.
        if (unitsDialog == null) {
            unitsDialog = AlertDialogFactory.createBranchListDialog(
                    context,
                    getString(R.string.plz_choose_punit),
                    unitsAdapter
            )
        }
        unitsDialog?.show()
    }

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(activity, true)
        }
        loadingDialog?.show()
    }

    /**
     * Works like showUnitsDialog, but the selection hands the chosen bean to the presenter instead
     * of an index.
     */
    override fun showPunitSelector(selectPunitVal: String, alPunit: List<Inventory.InventoryListBean.RowsBean.UnitsBean.PunitsBean>) {
        if (unitSelectorAdapter == null) {
            unitSelectorAdapter = InventoryUnitSelectorAdapter()
        }
        unitSelectorAdapter?.let {
            it.selectedValue = selectPunitVal
            it.items = alPunit
            // This is an RxJava Consumer; the inner it is the picked bean, not the adapter.
            it.selectListener = Consumer {
                presenter?.onPunitSelected(it)
                punitDialog?.dismiss()
            }
            it.notifyDataSetChanged()
        }

        if (punitDialog == null) {
            punitDialog = AlertDialogFactory.createBranchListDialog(
                    context,
                    getString(R.string.plz_choose_punit),
                    unitSelectorAdapter
            )
        }
        punitDialog?.show()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Assumes the view exists; the !! throws if this runs without one.
        view!!.findViewById<Toolbar>(R.id.actionbar).setNavigationIcon(R.drawable.back_arrow)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu runs and sets the toolbar's back arrow.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_order_inventory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(TAG, "onViewCreated")

        // The toolbar title is cleared because the page title is shown in its own TextView through
        // setPageTitle.
        view.findViewById<Toolbar>(R.id.actionbar).setTitle("")
        (activity as AppCompatActivity?)?.setSupportActionBar(view.findViewById<Toolbar>(R.id.actionbar))
        view.findViewById<Button>(R.id.btn_store_order_next).setOnClickListener {
            presenter?.onNextClicked()
        }
        view.findViewById<ImageView>(R.id.iv_inventory_tips).setOnClickListener {
            presenter?.onTipsClicked()
        }

        view.findViewById<RecyclerView>(R.id.rv_inventory).layoutManager = LinearLayoutManager(context)

        if (inventoryController == null) {
            inventoryController = InventoryViewController(this)
        }

        // The adapter is attached and a first build requested before subscribe, so the controller
        // already exists when the presenter starts sending data.
        view.findViewById<RecyclerView>(R.id.rv_inventory).adapter = inventoryController?.adapter
        inventoryController?.requestModelBuild()
        presenter?.subscribe()
    }

    override fun setRowIndex(index: Int) {
        inventoryController?.mRowIndex = index
    }

    override fun setPageTitle(title: String) {
        // Requires a live view; the !! throws if it is called after the view is destroyed.
        view!!.findViewById<TextView>(R.id.tv_inventory_page_title).text = title
    }

    override fun closePage() {
        // The fragment is popped here.
        fragmentNavigation.popBackStack()
    }

    override fun setRows(rows: List<Inventory.InventoryListBean.RowsBean>) {
        // toMutableList gives the controller a new list, separate from the one the presenter
        // passed in.
        inventoryController?.mAlRow = rows.toMutableList()
    }

    override fun setUnitTip(tip: String) {
        inventoryController?.mUnitTip = tip
    }

    override fun setSelectTip(tip: String) {
        inventoryController?.mSelectTip = tip
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun setProductName(productName: String) {
        inventoryController?.mProduct = productName
    }

    override fun setAddCartEnabled(isEnabled: Boolean) {
        inventoryController?.mIsAddCartBtnEnabled = isEnabled
    }

    override fun refreshModels() {
        inventoryController?.requestModelBuild()
    }

    override fun setShoppingItemUnits(items: Map<Int, InventoryShoppingItem.InventoryShoppingItemUnit>) {
        // A new mutable map is stored, as with the row list above.
        inventoryController?.mAlInventoryShoppingItemUnit = items.toMutableMap()
    }

    override fun setShoppingCartItems(shoppingCartItem: List<InventoryShoppingCartItem>) {
        inventoryController?.mAlShoppingItem = shoppingCartItem.toMutableList()
    }

    override fun onDestroyView() {
        // The controller outlives the view, so its adapter is detached here and attached to the
        // new RecyclerView in the next onViewCreated.
        view?.findViewById<RecyclerView>(R.id.rv_inventory)?.adapter = null
        super.onDestroyView()
    }

    override fun showFragment(fragment: Fragment) {
        // Opens the given fragment through the shared fragment navigation, on top of this page.
        fragmentNavigation.pushFragment(fragment)
    }

    override fun setTipsVisible(visible: Boolean) {
        // GONE also removes the icon's space from the layout, not just its image.
        view!!.findViewById<ImageView>(R.id.iv_inventory_tips).visibility = if(visible) View.VISIBLE else View.GONE
    }
}
