/*
 * Drives an order screen where the user fills a fixed total quantity with inventory picks for one
 * store product and optional sub-product, then hands the result on. subscribe shows store data,
 * computes totalQuantity, and fetches inventory once. A pick takes a row, then one punit per unit
 * of that row. The joined punit ids are matched against inventoryIds to find an inventory id and
 * how many may still be ordered. Picks collect in cartItems until their quantities sum to
 * totalQuantity; onNextClicked then emits the cart as Base64 JSON through onNextClick. Selection
 * state lives in selectedUnits, quantity, selectedCount and rowIndex, and the view listeners
 * change it.
 */
package com.galrilix.order.invetory

import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.ProductInteractor
import com.galrilix.model.payment.Inventory
import com.galrilix.model.payment.Inventory.InventoryIdsBean
import com.galrilix.model.payment.Inventory.InventoryListBean
import com.galrilix.model.payment.InventoryShoppingCartItem
import com.galrilix.model.payment.InventoryShoppingItem
import com.galrilix.model.payment.InventoryShoppingItem.InventoryShoppingItemUnit
import com.galrilix.model.rsdetail.RsStoreInfo.ProductInfoBean
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.order.invetory.adapter.InventoryAddCartModel
import com.galrilix.order.invetory.adapter.InventoryProductModel
import com.galrilix.order.invetory.adapter.InventoryRowItemModel
import com.galrilix.order.invetory.adapter.InventoryShoppingUnitModel
import com.galrilix.order.invetory.adapter.InventoryUnitModel
import com.galrilix.tracking.Tracking
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.StringUtil
import com.galrilix.util.Utils
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.galrilix.view.web_browser.WebViewFragment
import com.google.common.base.Joiner
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.Flowable
import io.reactivex.rxkotlin.addTo
import java.io.UnsupportedEncodingException
import rx.Observable
import rx.subjects.PublishSubject

/**
 * spId falls back to 0 without a sub-product. baseCount is multiplied by a radix to give the
 * quantity the cart must reach.
 */
class OrderInventoryPresenter(simpleStoreInfo: SimpleStoreInfo, subProductBean: ProductInfoBean.SubProductsBean?, baseCount: Int, trackingBuilder: Tracking.Builder?) :
        BasePresenter<OrderInventoryContract.OrderInventoryView>(), OrderInventoryContract.OrderInventoryPresenter {
    /**
     * Log tag, taken from the fragment class name.
     */
    private val tag = OrderInventoryFragment::class.java.simpleName

    /**
     * Carries the Base64 cart string out of onNextClicked once the page is closed.
     */
    private val nextClickSubject = PublishSubject.create<String>()

    val onNextClick: Observable<String>
        get() = nextClickSubject

    private val storeInfo: SimpleStoreInfo = simpleStoreInfo
    private val storeName = Utils.getStoreName(simpleStoreInfo)
    private val subProduct: ProductInfoBean.SubProductsBean? = subProductBean
    private val spId: Int = subProductBean?.sp_id ?: 0
    private val baseCount = baseCount

    /**
     * Inventory entry for this product and spId, set by handleInventoryList.
     */
    private var inventoryList: InventoryListBean? = null

    /**
     * radix × baseCount, set in showStoreInfo. The inventory check and every cart limit compare
     * against it.
     */
    private var totalQuantity: Int = 0

    /**
     * Index of the chosen row in inventoryList.rows. -1 means no row yet, so row lookups through
     * getOrNull yield nothing.
     */
    private var rowIndex = -1
    private var quantity = 1
    /**
     * Upper limit shown with quantity, derived from the matched inventory remainder and the room
     * left in the cart.
     */
    private var selectedCount = 0
    /**
     * Inventory id of the last punit combination that matched. onAddToCart stores it in the cart
     * item.
     */
    private var inventoryId: Int = 0
    private var inventoryIds: MutableList<InventoryIdsBean> = mutableListOf()

    private val productInteractor: ProductInteractor = InteractorImpl()
    /**
     * Keyed by unit_id, in the row's unit order. An empty punit_id marks a unit not chosen yet.
     */
    private var selectedUnits: MutableMap<Int, InventoryShoppingItemUnit> = mutableMapOf()
    private var cartItems = mutableListOf<InventoryShoppingCartItem>()

    /**
     * Lets showStoreInfo set tip visibility only on the first subscribe.
     */
    private var firstLoad = true
    private val trackingBuilder = trackingBuilder

    override fun subscribe() {
        showStoreInfo()
        loadInventory()
    }

    override fun onTipsClicked() {
        view?.activity?.let {
            view?.setTipsVisible(false)
            // Tips are hidden before product data is initialized with the activity. Nothing
            // happens without an activity.
            productInteractor.initializeProducts(it)
        }
    }

    override fun onPositionSelected(p: Int) {
        KLog.d(tag, "onRowItemClick.index: $p")
        rowIndex = p
        // A new row invalidates earlier unit choices, so units are rebuilt empty and quantity
        // resets to (0, 1).
        resetSelectedUnits()
        view?.setRowIndex(rowIndex)
        view?.refreshModels()
    }

    override fun onPunitSelected(punit: InventoryListBean.RowsBean.UnitsBean.PunitsBean) {
        KLog.d(tag, "onPunitItemClick: $punit")
        // Keeps the unit name from the existing entry, or an empty name if the unit was not in the
        // map.
        val origin = selectedUnits[punit.unit_id]
        val originName = origin?.unit_name ?: ""
        val item = InventoryShoppingItemUnit(punit.unit_id.toString(), originName, punit.punit_id.toString(), punit.punit_val)

        selectedUnits[punit.unit_id] = item
        view?.setShoppingItemUnits(selectedUnits)

        val punitMap = mutableMapOf<Int, String>()
        // If any unit of the row still has an empty punit_id, the combination is incomplete.
        // Quantity info resets to (0, 1) and the method returns before any lookup.
        selectedUnits.forEach {
            it.value.punit_id.let { punitId ->
                punitMap[it.key] = punitId
                if (punitId.isEmpty()) {
                    view?.setQualityInfo(0, 1)
                    view?.refreshModels()
                    return
                }
            }
        }

        punitMap[punit.unit_id] = punit.punit_id.toString()
        // Values follow the map's insertion order, the row's unit order. For example, punits 12
        // and 30 give "12,30", which must equal an inventory punit_id exactly.
        val punitId = Joiner.on(",").join(punitMap.values)
        KLog.d(tag, "punitId.Joiner: $punitId")

        val subscribe = Flowable.fromIterable(inventoryIds)
                .filter { it.punit_id == punitId }
                .switchIfEmpty {
                    updateQuantity(0, 1)
                    view?.setAddCartEnabled(false)
                    view?.refreshModels()
                    view?.showAlertDialog(R.string.store_order_inventory_unit_err_msg, false)
                }
                .subscribe {
                    inventoryId = it.inventory_id
                    
                    // Stock left for this id after orders and what is already in the cart. For
                    // example, max 10, ordered 3, cart 2 gives 5.
                    val remainder = it.max_order_no - it.order_no - countByInventoryId(inventoryId.toString())
                    var selectCount: Int
                    var selectInt: Int
                    if (remainder > 0) {
                        // With remainder 5, quantity 1, totalQuantity 6 and cart total 2:
                        // selectCount = min(5, 1) = 1 and selectInt = min(5, 4) = 4.
                        selectCount = Math.min(remainder, quantity)
                        selectInt = Math.min(remainder, totalQuantity - getCartQuantity())
                    } else {
                        // With nothing left, the limit becomes 0 and adding is disabled below.
                        selectCount = 1
                        selectInt = 0
                        val errMessage = view?.activity?.resources?.getString(R.string.store_order_inventory_unit_err_msg) ?: ""
                        view?.showMessageDialog(errMessage, false)
                    }

                    selectedUnits[punit.unit_id] = item
                    updateQuantity(selectInt, selectCount)
                    view?.setAddCartEnabled(selectInt > 0)
                    view?.refreshModels()
                }

        subscribe.addTo(disposables)
    }

    override fun onNextClicked() {
        // Proceeds only when the cart exactly fills totalQuantity.
        if (totalQuantity == getCartQuantity()) {
            val cartItemList = mutableListOf<InventoryShoppingItem>()
            cartItems.forEach {
                // Each cart item becomes a shopping item tagged with the store's group id and
                // name.
                val shoppingItem = InventoryShoppingItem(storeInfo.group_id.toString(), storeInfo.group_name, it.quantity, it.inventory_id, it.units)
                cartItemList.add(shoppingItem)
            }

            val json = StringUtil.toJson(cartItemList)
            KLog.d(tag, json)

            // 電商追蹤 用狀態設定2 用後方設定
            trackingBuilder?.let {
                // With a tracking builder, phase 2 is tracked through it. Otherwise a cart event
                // with phase 2 is sent directly. The quantity confirm event is tracked in both
                // cases.
                it.setPhase(2)
                it.build().trackPurchaseAttemptPhase(view!!.activity, 0)
            } ?: TrackingWrapperManager.trackCartEvent(view!!.activity, storeInfo.product_id, storeInfo.group_id, 2, "", storeInfo.ch_id)
            TrackingWrapperManager.trackQuantityConfirm(view!!.activity, storeInfo.product_id, storeInfo.store_name, storeInfo.ch_id)

            try {
                // The JSON cart is handed on Base64-encoded through onNextClick. closePage runs
                // first. If encoding fails, nothing is emitted.
                val base64 = StringUtil.base64Encode(json)
                view?.closePage()
                nextClickSubject.onNext(base64)
            } catch (e: UnsupportedEncodingException) {
                KLog.e(tag, e.message)
            }
        } else {
            // Shown when the cart total differs from totalQuantity.
            view?.showAlertDialog(R.string.store_order_inventory_err_quantity, false)
        }
    }

    /**
     * Sums cart quantities whose inventory_id string equals the given id. The result is 0 when
     * none match.
     */
    private fun countByInventoryId(inventoryId: String): Int {
        var total = 0
        cartItems.forEach {
            if (it.inventory_id == inventoryId) {
                total += it.quantity
            }
        }
        return total
    }

    private fun getCartQuantity(): Int {
        var total = 0
        cartItems.forEach { total += it.quantity }
        return total
    }

    private fun loadInventory() {
        // Skips the fetch when the list and ids are already loaded, so a repeat subscribe reuses
        // them.
        if (inventoryList != null && inventoryIds.isNotEmpty()) return
        view?.showLoading()
        val subscriber = createInventorySubscriber()
        // showStoreInfo has already set totalQuantity by this point, and onSuccess compares stock
        // against it.
        productInteractor.fetchInventory(storeInfo.product_id, spId)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(subscriber)
    }

    private val productListener = object : InventoryProductModel.ProductListener {
        override fun onProductClick() {
            KLog.d(tag, "onProductClick: " + storeInfo.intro_url)
            // Opens the store intro page in a web view titled with the store name. Nothing happens
            // when intro_url is null.
            storeInfo.intro_url?.let { url ->
                val fragment = WebViewFragment.newInstance(url, storeName)
                view?.showFragment(fragment)
            }
        }
    }

    private val rowListener = object : InventoryRowItemModel.RowItemListener {
        override fun onRowItemClick(rowName: String) {
            KLog.d(tag, "onRowClick.rowName: $rowName")
            // Once the cart is full, no further rows can be picked.
            if (isCartFull()) return
            // 如果可以新增購物車
            val units = mutableListOf<String>()
            // The dialog offers every row's item_name in list order.
            inventoryList?.rows?.forEach {
                units.add(it.item_name)
            }
            view?.showUnitsDialog(rowName, units)
        }
    }

    private val unitListener = object : InventoryUnitModel.UnitListener {
        override fun onUnitSelected(unit: InventoryShoppingItemUnit) {
            KLog.d(tag, "onUnitClick: $unit")
            if (isCartFull()) return
            // 如果可以新增購物車
            var punits: List<InventoryListBean.RowsBean.UnitsBean.PunitsBean> = listOf()
            // Takes the punits of the unit whose id matches in the current row. The list stays
            // empty if no row is chosen or no unit matches.
            inventoryList?.rows?.getOrNull(rowIndex)?.units?.forEach {
                if (it.unit_id.toString() == unit.unit_id) {
                    punits = it.punits
                }
            }
            view?.showPunitSelector(unit.punit_val, punits)
        }
    }

    private val addCartListener = object : InventoryAddCartModel.AddCartListener {
        override fun onIncrease() {
            KLog.d(tag, "Quanlity_Plus")
            // 加數量 => 不用準備新增購物車
            quantity++
            view?.setQualityInfo(selectedCount, quantity)
            view?.refreshModels()
        }

        override fun onAddToCart() {
            KLog.d(tag, "onAddCartClick")
            // 新增至購物車

            val selectUnits = mutableListOf<InventoryShoppingItemUnit>()
            // Copies the chosen units so that the reset below does not clear the stored item's
            // units.
            selectUnits.addAll(selectedUnits.values)

            val rows = inventoryList?.rows
            // Uses the current row's name, or "" without a row, and the last matched inventoryId.
            val cartItem = InventoryShoppingCartItem(rows?.getOrNull(rowIndex)?.item_name?:"", inventoryId.toString(), selectUnits, quantity)
            cartItems.add(cartItem)

            view?.setShoppingCartItems(cartItems)
            // After adding, the units are cleared to unchosen, so the next pick starts from (0,
            // 1).
            resetSelectedUnits()
            showRemainder()
            view?.setAddCartEnabled(false)
            view?.refreshModels()
        }

        override fun onDecrease() {
            KLog.d(tag, "Quanlity_Minus")
            // 減數量 => 不用準備新增購物車
            quantity--
            view?.setQualityInfo(selectedCount, quantity)
            view?.refreshModels()
        }
    }

    private val shoppingUnitListener = object : InventoryShoppingUnitModel.ShoppingUnitListener {
        override fun onCartItemSelected(item: InventoryShoppingCartItem) {
            KLog.d(tag, "onShoppingItemRemove: $item")
            // 從購物車移除
            cartItems.remove(item)
            showRemainder()
            view?.setShoppingCartItems(cartItems)
            
            val punitId = joinPunitIds()
            val subscription = Flowable.fromIterable(inventoryIds)
                    .filter{ it.punit_id == punitId }
                    .switchIfEmpty {
                        updateQuantity(0, 1)
                        view?.setAddCartEnabled(false)
                        view?.refreshModels()
                    }
                    .subscribe {
                        // The remainder uses the matched entry's own id, so freed cart quantity
                        // counts again.
                        val remainder = it.max_order_no - it.order_no - countByInventoryId(it.inventory_id.toString())
                        
                        // The limit is capped by both the remaining stock and the room left in the
                        // cart. The current quantity is kept.
                        val selectCount = Math.min(remainder, totalQuantity - getCartQuantity())
                        updateQuantity(selectCount, quantity)
                        view?.setAddCartEnabled(selectCount > 0)
                        view?.refreshModels()
                    }
            subscription.addTo(disposables)
        }
    }

    private fun joinPunitIds(): String {
        val punitIds = mutableListOf<String>()
        selectedUnits.forEach {
            punitIds.add(it.value.punit_id)
        }
        // Joined in selectedUnits order, as onPunitSelected joins them, so the same choice gives
        // the same inventory punit_id.
        return Joiner.on(",").join(punitIds)
    }

    /**
     * The only place both values are set together. The view always receives the pair.
     */
    private fun updateQuantity(count: Int, quantity: Int) {
        selectedCount = count
        this.quantity = quantity
        view?.setQualityInfo(selectedCount, this.quantity)
    }

    private fun resetSelectedUnits() {
        selectedUnits.clear()
        // One entry per unit of the current row, with empty punit id and value. If rowIndex is out
        // of range, the map stays empty.
        inventoryList?.rows?.getOrNull(rowIndex)?.units?.forEach {
            val cartUnit = InventoryShoppingItemUnit(it.unit_id.toString(), it.unit_name, "", "")
            selectedUnits[it.unit_id] = cartUnit
        }
        view?.setShoppingItemUnits(selectedUnits)
        // Every reset also drops the limit to 0 and the quantity to 1.
        updateQuantity(0, 1)
    }

    private fun isCartFull(): Boolean {
        // Uses equality, so the cart counts as full exactly at totalQuantity.
        if (getCartQuantity() == totalQuantity) {
            KLog.d(tag, "購物清單已滿")
            return true
        }
        return false
    }

    private fun showStoreInfo() {
        // Without an activity, nothing is shown and totalQuantity stays 0.
        val activity = view?.activity ?: return

        view?.setPageTitle(storeName)
        view?.setProductName(storeName)

        // The sub-product's radix takes precedence over the store's. For example, radix 3 with
        // baseCount 2 gives a totalQuantity of 6.
        val radix = subProduct?.sp_radix ?: storeInfo.radix
        totalQuantity = radix * baseCount
        val unit = activity.resources?.getString(R.string.store_order_inventory_total_title) ?: ""
        val txt = String.format(unit, totalQuantity)
        view?.setUnitTip(txt)
        showRemainder()

        // Tip visibility follows the product cache check, and only on the first call.
        if (firstLoad) {
            firstLoad = false
            view?.setTipsVisible(productInteractor.isCacheValid(activity))
        }

    }

    private fun setInventoryIds(inventoryIds: List<InventoryIdsBean>) {
        // Replaces the contents in place, so the list object held by the field stays the same.
        this.inventoryIds.clear()
        this.inventoryIds.addAll(inventoryIds)
    }

    fun handleInventoryList(alInventoryList: List<InventoryListBean>) {
        val subscribe = Flowable.fromIterable(alInventoryList)
                .filter {
                    // Keeps only the entries for this product and sub-product id.
                    it.product_id == storeInfo.product_id && it.sp_id == spId
                }
                .switchIfEmpty {
                    // Without a matching entry, an alert is shown with isFinish set to true.
                    view?.showAlertDialog(R.string.store_order_inventory_plan_err_msg, isFinish = true)
                }
                .subscribe {
                    inventoryList = it

                    // A single row is preselected. Otherwise rowIndex keeps its value and the user
                    // picks a row.
                    if (it.rows.size == 1) {
                        rowIndex = 0
                    }

                    view?.setRowIndex(rowIndex)
                    view?.setRows(it.rows)
                    // Listeners are given to the view only here, after a matching list has
                    // arrived.
                    view?.setListeners(productListener, rowListener, unitListener
                            , addCartListener, shoppingUnitListener)
                    resetSelectedUnits()
                    view?.refreshModels()
                }
        subscribe.addTo(disposables)
    }

    private fun showRemainder() {
        view?.activity?.let {
            // Quantity still to be picked. For example, total 6 with 2 in the cart shows 4.
            val remainder = totalQuantity - getCartQuantity()
            val totalTxt = it.getString(R.string.store_order_inventory_remainder, remainder)
            view?.setSelectTip(totalTxt)
        }
    }

    fun createInventorySubscriber(): RxSubscriber<Inventory> {
        return object : RxSubscriber<Inventory>() {
            override fun showError(errForm: Int, msg: String) {
                view?.dismissLoading()
                // Errors are shown in a message dialog with the finish flag set to true.
                view?.showMessageDialog(msg, true)
            }

            override fun onSuccess(inventory: Inventory) {
                view?.dismissLoading()

                // 檢查當前方案殘額是否可以滿足所需訂購數
                var unorder = 0
                // Adds only positive remainders. For example, (max 10, ordered 8), (5, 6) and (4,
                // 0) give 2 + 4 = 6.
                for (inventoryId in inventory.inventory_ids) {
                    val remainder = inventoryId.max_order_no - inventoryId.order_no
                    if (remainder > 0) {
                        unorder += remainder
                    }
                }

                // Inventory is accepted only if the summed stock covers totalQuantity. Otherwise
                // an alert is shown with isFinish set to true.
                if (unorder >= totalQuantity) {
                    setInventoryIds(inventory.inventory_ids)
                    handleInventoryList(inventory.inventory_list)
                } else {
                    val errMsg = R.string.store_order_inventory_plan_err_msg
                    view?.showAlertDialog(errMsg, isFinish = true)
                }
            }
        }
    }
}
