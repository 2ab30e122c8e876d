/*
 * Builds the Epoxy model list for an inventory ordering screen from state that callers set on its
 * public fields. The models come in this order: a product header, a unit tip, a row selector, one
 * model per unit-map entry, an add-to-cart block, a selection tip, and one model per cart item.
 * Listener fields go straight into the models, so user actions return to whoever set those fields.
 * Changes to the fields only appear after requestModelBuild makes Epoxy call buildModels again.
 */
package com.galrilix.order.invetory.adapter

import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.payment.Inventory
import com.galrilix.model.payment.InventoryShoppingCartItem
import com.galrilix.model.payment.InventoryShoppingItem
import com.galrilix.order.invetory.OrderInventoryContract
import com.mirevex.galrilix2.R

class InventoryViewController(val mInventoryView: OrderInventoryContract.OrderInventoryView?) : EpoxyController() {

    /**
     * Passed to the add-cart model on each build to enable or disable its button.
     */
    var mIsAddCartBtnEnabled: Boolean = false

    var mQuality: Int = 0

    var mMaxQuality: Int = 0

    var mRowIndex: Int = 0

    var mProduct: String = ""

    var mUnitTip: String = ""

    var mSelectTip: String = ""

    /**
     * Rows the user can pick from; mRowIndex chooses the one whose name the selector shows.
     */
    var mAlRow: MutableList<Inventory.InventoryListBean.RowsBean> = mutableListOf()

    /**
     * Each entry becomes one unit model, in the map's iteration order; the keys themselves are
     * never read during the build.
     */
    var mAlInventoryShoppingItemUnit: MutableMap<Int, InventoryShoppingItem.InventoryShoppingItemUnit> = mutableMapOf()

    var mAlShoppingItem: MutableList<InventoryShoppingCartItem> = mutableListOf()

    var mAddCartListener: InventoryAddCartModel.AddCartListener? = null

    var mRowItemListener: InventoryRowItemModel.RowItemListener? = null

    var mUnitListener: InventoryUnitModel.UnitListener? = null

    var mShoppingUnitListener: InventoryShoppingUnitModel.ShoppingUnitListener? = null

    var mProductListener: InventoryProductModel.ProductListener? = null

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var inventoryProductModel: InventoryProductModel_
    @AutoModel lateinit var inventoryItemModel: InventoryRowItemModel_
    @AutoModel lateinit var inventoryAddCartModel: InventoryAddCartModel_
    @AutoModel lateinit var inventorySelectTipModel: InventoryTipModel_
    @AutoModel lateinit var inventoryTipModel: InventoryTipModel_

    override fun buildModels() {
        // Nothing is built while the view or its activity is missing. The activity is needed here
        // only to look up the placeholder string.
        val context = mInventoryView?.getActivity() ?: return
        InventoryProductModel_().id(InventoryProductModel::class.java.simpleName).content(mProduct).listener(mProductListener).addTo(this)
        InventoryTipModel_().id(InventoryTipModel::class.java.simpleName + "_UnitTip").isHasTitle(true).content(mUnitTip).addTo(this)
        // getOrNull keeps an out-of-range index from throwing. For example, with two rows and
        // mRowIndex 2, the placeholder string is shown instead; a null item_name also falls back
        // to it.
        val rowName = mAlRow.getOrNull(mRowIndex)?.item_name ?: context.getString(R.string.plz_choose)
        // The selector can only be opened when there is more than one row to choose from.
        InventoryRowItemModel_().id(InventoryRowItemModel::class.java.simpleName).setSelectable(mAlRow.size > 1).setItemName(rowName).setListener(mRowItemListener).addTo(this)
        for (itemUnitEntry in mAlInventoryShoppingItemUnit) {
            val itemUnit = itemUnitEntry.value
            // The model id is built from unit_id and punit_id. Epoxy expects ids to differ among
            // models, so two entries that yield the same value would clash.
            InventoryUnitModel_().id(itemUnit.unit_id + itemUnit.punit_id).setItemUnit(itemUnit).setListener(mUnitListener).addTo(this)
        }
        // The quantity and its maximum are passed through unchanged, and the button title is
        // always the add-to-purchase-list string.
        InventoryAddCartModel_().id(InventoryAddCartModel::class.java.simpleName).quality(mQuality).maxQuality(mMaxQuality).addCartListener(mAddCartListener).addCartTitle(R.string.add_purchase_list).isAddCartBtnEnabled(mIsAddCartBtnEnabled).addTo(this)
        InventoryTipModel_().id(InventoryTipModel::class.java.simpleName + "_select").isHasTitle(false).content(mSelectTip).addTo(this)
        for (shoppingItemEntry in mAlShoppingItem) {
            val shoppingItem = shoppingItemEntry
            // The id depends on the cart item's toString output, and the row name is always left
            // empty here.
            InventoryShoppingUnitModel_().id(shoppingItem.toString()).setRowName("").setShoppingItem(shoppingItem).setShoppingUnitListener(mShoppingUnitListener).addTo(this)
        }
    }


}
