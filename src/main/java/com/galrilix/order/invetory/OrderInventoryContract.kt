/*
 * Defines the screen contract between an inventory ordering page and its presenter. The presenter
 * pushes rows, tips, the product name, quality limits, shopping units and cart items into the
 * view, then calls refreshModels so the list redraws. It also asks the view to show the loading
 * indicator, alert dialogs and the two unit pickers. User actions come back through
 * onPositionSelected, onPunitSelected, onNextClicked and onTipsClicked.
 */
package com.galrilix.order.invetory

import androidx.fragment.app.Fragment
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.model.payment.Inventory
import com.galrilix.model.payment.InventoryShoppingCartItem
import com.galrilix.model.payment.InventoryShoppingItem
import com.galrilix.order.invetory.adapter.InventoryAddCartModel
import com.galrilix.order.invetory.adapter.InventoryProductModel
import com.galrilix.order.invetory.adapter.InventoryRowItemModel
import com.galrilix.order.invetory.adapter.InventoryShoppingUnitModel
import com.galrilix.order.invetory.adapter.InventoryUnitModel

interface OrderInventoryContract {
    interface OrderInventoryView : BaseContract.View {
        fun setRowIndex(index: Int)
        /**
         * The implementation only stores both values; they appear after the next refreshModels.
         */
        fun setQualityInfo(maxQuality: Int, quality: Int)
        fun setPageTitle(title:String)
        fun setListeners(
            productListener:InventoryProductModel.ProductListener,
            rowItemListener:InventoryRowItemModel.RowItemListener,
            unitListener:InventoryUnitModel.UnitListener,
            addCartListener:InventoryAddCartModel.AddCartListener,
            shoppingUnitListener:InventoryShoppingUnitModel.ShoppingUnitListener
        )
        fun closePage()
        fun setRows(rows:List<Inventory.InventoryListBean.RowsBean>)
        fun setUnitTip(tip: String)
        fun setSelectTip(tip: String)
        /**
         * rowName marks the preselected entry; picking an entry reports its index through
         * onPositionSelected.
         */
        fun showUnitsDialog(rowName:String,rowTitle:List<String>)
        /**
         * When isFinish is true, confirming the dialog also leaves the page, and the dialog cannot
         * be cancelled.
         */
        fun showAlertDialog(msgResource:Int,isFinish: Boolean)
        fun dismissLoading()
        fun showLoading()
        fun setProductName(productName:String)
        fun setAddCartEnabled(isEnabled:Boolean)
        /**
         * The data setters only store values, so this call is what makes their changes visible.
         */
        fun refreshModels()
        fun setShoppingItemUnits(items:Map<Int,InventoryShoppingItem.InventoryShoppingItemUnit>)
        fun setShoppingCartItems(shoppingCartItem: List<InventoryShoppingCartItem>)
        fun showMessageDialog(msg:String,isFinish: Boolean)
        /**
         * selectPunitVal marks the current choice; the picked bean comes back through
         * onPunitSelected.
         */
        fun showPunitSelector(selectPunitVal:String, alPunit:List<Inventory.InventoryListBean.RowsBean.UnitsBean.PunitsBean>)
        fun showFragment(fragment:Fragment)
        fun setTipsVisible(visible:Boolean)
    }

    interface OrderInventoryPresenter : BaseContract.Presenter<OrderInventoryView> {
        fun onPunitSelected(punitsBean: Inventory.InventoryListBean.RowsBean.UnitsBean.PunitsBean)
        fun onPositionSelected(position:Int)
        fun onNextClicked()
        fun onTipsClicked()
    }
}
