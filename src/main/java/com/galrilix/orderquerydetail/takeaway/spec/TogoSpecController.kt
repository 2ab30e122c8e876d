/*
 * Epoxy controller that lays out the takeaway spec screen: a product header, a meal-selection
 * title, one row per spec group, an add-to-cart row, a remaining-quantity tip and one row per cart
 * item, in that order. Each property setter stores the value and calls requestModelBuild, so
 * changing any field, including a listener, rebuilds the whole list. While togoSpec is null,
 * buildModels adds no models. The listeners are handed straight to the models, so clicks reach
 * whoever set them. The remaining quantity shown on both the add-cart row and the tip is radix
 * minus the total quantity already in alCart.
 */
package com.galrilix.orderquerydetail.takeaway.spec

import android.app.Activity

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.model.takeaway.TogoSpec
import com.galrilix.order.invetory.adapter.InventoryAddCartModel
import com.galrilix.order.invetory.adapter.InventoryAddCartModel_
import com.galrilix.order.invetory.adapter.InventoryProductModel
import com.galrilix.order.invetory.adapter.InventoryProductModel_
import com.galrilix.order.invetory.adapter.InventoryTipModel
import com.galrilix.order.invetory.adapter.InventoryTipModel_
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel
import com.galrilix.orderquerydetail.adapter.ordermodel.OrderTitleModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.MealShoppingCartModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.MealShoppingCartModel_
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoSpecRowModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoSpecRowModel_
import com.galrilix.util.TogoUtils
import com.galrilix.util.extensions.totalQuantity
import com.mirevex.galrilix2.R

class TogoSpecController(val activity: Activity) : EpoxyController() {

    private val TAG = TogoSpecController::class.java.simpleName

    var togoSpec: TogoSpec? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Quantity shown on the add-cart row; it starts at 1.
     */
    var quality = 1
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Keyed by a spec's item_group_id; a missing key or a null list gives that row a null item
     * name.
     */
    var mapSpec: Map<String, List<TogoMeal>?> = mutableMapOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    var tips = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    var remark = ""
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Passed to the add-cart row as isClearTextRemark.
     */
    var isCleanRemark = false
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Drives both the cart rows and the remaining-quantity figure, so replacing it updates both on
     * the next build.
     */
    var alCart: List<TogoOrderMeal> = mutableListOf()
        set(value) {
            field = value
            requestModelBuild()
        }

    var isAddCartBtnEnabled = false
        set(value) {
            field = value
            requestModelBuild()
        }

    var remarkListener: InventoryAddCartModel.TogoSpecRemarkListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var addCartListener: InventoryAddCartModel.AddCartListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var productListener: InventoryProductModel.ProductListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var specRowListener: TogoSpecRowModel.SpecRowListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var mealShoppListener: MealShoppingCartModel.MealShoppingCartListener? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        togoSpec?.apply {
            // Shows product_name when sp_id is 0 and sp_name otherwise.
            InventoryProductModel_()
                .id(InventoryProductModel::class.java.simpleName)
                .content(if (this.sp_id == 0) this.product_name else this.sp_name)
                .listener(productListener)
                .addTo(this@TogoSpecController)

            OrderTitleModel_()
                .id(OrderTitleModel::class.java.simpleName)
                .title(activity.getString(R.string.togo_meal_selection))
                .textViewStyleId(R.style.TogoSpecTitleAppearance)
                .addTo(this@TogoSpecController)

            // Row ids come from the position ("spec_0", "spec_1" and so on), so the meal names for
            // a row follow its group id, not its position.
            this.spec.forEachIndexed { index, spec ->
                val group = spec.item_group_id
                val meals = mapSpec[group]
                val mealsStr = meals?.let {
                    TogoUtils.formatMealNames(meals)
                }

                /**
                 * 多款菜單
                 */
                TogoSpecRowModel_()
                    .id("spec_$index")
                    .itemGroupId(group)
                    .specInfo(spec)
                    .itemName(mealsStr)
                    .listener(specRowListener)
                    .addTo(this@TogoSpecController)
            }

            /**
             * 加入購物車
             */
            InventoryAddCartModel_()
                .id(InventoryAddCartModel::class.java.simpleName)
                .quality(quality)
                .maxQuality(this.radix - alCart.totalQuantity())
                .addCartListener(addCartListener)
                .addCartTitle(R.string.togo_add_takeaway_list)
                .isAddCartBtnEnabled(isAddCartBtnEnabled)
                .remarkContent(remark)
                .isClearTextRemark(isCleanRemark)
                .remarkListener(remarkListener)
                .addTo(this@TogoSpecController)

            // The add-cart row above gets the same remainder as its maximum, e.g. radix 10 with 3
            // items in the cart gives 7 in both places; cart rows below are keyed by index through
            // "MealShoppingCartModel_$index" and shoppingItemIndex.
            InventoryTipModel_()
                .id(InventoryTipModel::class.java.simpleName)
                .isHasTitle(false)
                .content(activity.getString(R.string.togo_remainder_format, this.radix - alCart.totalQuantity()))
                .addTo(this@TogoSpecController)

            // 購物車
            alCart.forEachIndexed { index, spec ->
                MealShoppingCartModel_()
                    .id("MealShoppingCartModel_$index")
                    .shoppingItemIndex(index)
                    .shoppingItem(spec)
                    .onListener(mealShoppListener)
                    .addTo(this@TogoSpecController)
            }
        }
    }
}
