/*
 * Holds the state of a takeaway spec picker in which each spec group must get a meal choice before
 * a line can go into the cart. loadSpec either asks the subclass to fetchSpec or re-shows values
 * it already holds. The spec subscriber stores the spec and rebuilds the per-group selection map,
 * pre-filling groups that have only one option. Picker subjects write each group's choice into
 * that map, and onAddToCart turns the map into an order line, appends it and resets the selection.
 * After every change checkBtnEnable recomputes both buttons from the group count, the radix and
 * the summed cart quantity.
 */
package com.galrilix.orderquerydetail.takeaway.spec.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galrilix.base.fragment.mvvm.BaseViewModel
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.base.fragment.mvvm.viewstate.postErrorWarning
import com.galrilix.booking.param.TogoParam
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.model.takeaway.TogoSpec
import com.galrilix.orderquerydetail.takeaway.spec.TogoSpecFragment
import com.galrilix.orderquerydetail.takeaway.spec.TogoSpecViewState
import com.galrilix.util.extensions.clearLiveValue
import com.galrilix.util.extensions.liveValue
import com.galrilix.util.extensions.setLiveValue
import com.galrilix.util.extensions.totalQuantity
import com.galrilix.util.rxutils.RxSubscriber
import com.socks.library.KLog
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.addTo

abstract class TogoSpecViewModel : BaseViewModel(),
    TogoSpecFragment.Input, TogoSpecFragment.Output {
    /**
     * Starting quantity, also used as the fallback whenever the quantity has no value.
     */
    private val defaultQuality = 1

    override val viewStateLiveData = MutableLiveData<Event<TogoSpecViewState>>(Event(null))

    override val apiStateLiveData = MutableLiveData<Event<ApiViewState>>(Event(ApiViewState.Loading))

    override val specLiveData = MutableLiveData<Event<TogoSpec>>(Event(null))

    /**
     * Maps item_group_id to the meals chosen for that group. Its size is compared with the number
     * of spec groups to decide whether every group has a choice.
     */
    override val specMapLiveData = MutableLiveData<Event<MutableMap<String, List<TogoMeal>>>>(Event(mutableMapOf()))

    /**
     * Order lines built so far; null until loadSpec seeds it from the parameters.
     */
    override val mealListLiveData = MutableLiveData<Event<MutableList<TogoOrderMeal>>>(Event(null))

    override val qualityLiveData = MutableLiveData<Event<Int>>(Event(defaultQuality))

    open val remarkEvents = MutableLiveData<Event<String>>(Event(""))

    override val addCartEnabledLiveData = MutableLiveData<Event<Boolean>>(Event(false))

    override val doneEnabledLiveData = MutableLiveData<Event<Boolean>>(Event(false))

    override fun setRemark(text: String) {
        KLog.i(tag, "onUpdateRemark")
        remarkEvents.setLiveValue(text)
    }

    // Requests the spec from the API for the given order position.
    abstract fun fetchSpec(togoParam: TogoParam, position: Int)

    /**
     * When a spec is already held, no request is sent. The held remark and quantity are re-posted
     * to the view and the buttons are recomputed.
     */
    override fun loadSpec(togoParam: TogoParam, position: Int) {
        if (specLiveData.liveValue() == null) {
            fetchSpec(togoParam, position)
        } else {
            specLiveData.clearLiveValue()
            showViewInfo()
            checkBtnEnable()
        }

        if (mealListLiveData.liveValue() == null) {
            // A missing entry at this position starts an empty list. toMutableList copies the
            // entry, so later edits leave the parameter's list untouched.
            mealListLiveData.setLiveValue(togoParam.togoOrderMeals[position]?.toMutableList() ?: mutableListOf())
        } else {
            mealListLiveData.clearLiveValue()
        }
    }



    override fun onQualityPlusClick() {
        qualityLiveData.setLiveValue((qualityLiveData.liveValue() ?: defaultQuality) + 1)
        checkBtnEnable()
    }

    override fun onQualityMinusClick() {
        qualityLiveData.setLiveValue((qualityLiveData.liveValue() ?: defaultQuality) - 1)
        checkBtnEnable()
    }

    override fun onRemoveMealItem(position: Int) {
        (mealListLiveData.liveValue() ?: mutableListOf()).removeAt(position)
        checkBtnEnable()
    }

    /**
     * Returns without doing anything if the spec, map, list, quantity or remark has no value.
     */
    override fun onAddToCart() {
        val spec = specLiveData.liveValue() ?: return
        val meals = ArrayList<TogoMeal>()
        val mapSpec = specMapLiveData.liveValue() ?: return
        val mealList = mealListLiveData.liveValue() ?: return
        val quality = qualityLiveData.liveValue() ?: return
        val remark = remarkEvents.liveValue() ?: return

        // Meals are collected in spec group order, not map order. For example, groups A then B
        // with map {B:[b1], A:[a1,a2]} give [a1, a2, b1].
        spec.spec.forEach { bean ->
            val itemGroupId = bean.item_group_id
            mapSpec
                .filter { entry -> entry.key == itemGroupId }
                .forEach { (_, value) -> meals.addAll(value) }
        }

        // The line is appended to the held list and the list is re-posted. After that the
        // selection is cleared for the next line.
        mealList.add(TogoOrderMeal(quality, meals, remark))
        mealListLiveData.setLiveValue(mealList)
        resetSelection()
        checkBtnEnable()
    }

    private fun checkBtnEnable(){
        val addEnabled = isCartEnabled()
        addCartEnabledLiveData.setLiveValue(addEnabled)
        val completeEnabled = isOrderComplete()
        doneEnabledLiveData.setLiveValue(completeEnabled)
        KLog.i(tag, "checkBtnEnable.add: $addEnabled, complete:$completeEnabled")
    }

    override fun onProductClick() {
        val spec = specLiveData.liveValue() ?: return
        val viewState = TogoSpecViewState.OpenWebView(spec.intro_url, spec.store_name)
        viewStateLiveData.setLiveValue(viewState)
    }

    private fun createMealSubject(itemGroupId: String)
            : PublishSubject<List<TogoMeal>> {
        // Every row click makes a new subject. Each emission replaces that group's whole choice
        // instead of merging with it, and the subscription is disposed with the view model.
        return PublishSubject.create<List<TogoMeal>>().apply {
            subscribe { meals ->
                KLog.i(tag, "selectMeal: $itemGroupId, $meals")
                val mapSpec = specMapLiveData.liveValue() ?: return@subscribe
                mapSpec[itemGroupId] = meals
                specMapLiveData.setLiveValue(mapSpec)
                checkBtnEnable()
            }.addTo(getDisposables())
        }
    }

    private fun getCartSumQuantity(): Int {
        val mealList = mealListLiveData.liveValue() ?: mutableListOf()
        return mealList.totalQuantity()
    }

    override fun onSpecRowClick(itemGroupId: String,
                                specBean: TogoSpec.TogoSpecBean) {
        val spec = specLiveData.liveValue() ?: return

        val viewState = TogoSpecViewState.OpenTogoMealFragment(
            createMealSubject(itemGroupId),
            specBean,
            spec.store_name
        )
        viewStateLiveData.setLiveValue(viewState)
    }

    override fun submitSpec() {
        val mealList = mealListLiveData.liveValue() ?: return
        viewStateLiveData.setLiveValue(
            TogoSpecViewState.CompleteOrderSpec(mealList))
    }

    /**
     * A group with exactly one option gets that option pre-chosen, built from the sole key and
     * value of its spec map, so the user never has to pick it.
     */
    private fun autoSelectSingleSpec(){
        val spec = specLiveData.liveValue() ?: return
        val mapSpec = specMapLiveData.liveValue() ?: return
        spec.spec.forEach { bean ->
            val itemGroupId = bean.item_group_id
            if (bean.spec.size == 1){
                mapSpec[itemGroupId] = mutableListOf(TogoMeal(itemGroupId, bean.spec.keys.first(), bean.spec.values.first()))
            }
        }
        specMapLiveData.setLiveValue(mapSpec)
    }

    private fun isCartEnabled(): Boolean {
        val spec = specLiveData.liveValue() ?: return false
        val mapSpec = specMapLiveData.liveValue() ?: return false
        val specSizes = spec.spec.size
        val radix = spec.radix
        val cartSumQuantity = getCartSumQuantity()
        KLog.i(tag,"CartEnabled: specSizes:${specSizes}, mapSpec.size:${mapSpec.size}")
        KLog.i(tag,"CartEnabled: radix:${radix}, cartSumQuantity:${cartSumQuantity}")
        // Adding to the cart needs every group chosen and the cart total below radix. With radix 3
        // and both of 2 groups chosen, a total of 2 enables the button and a total of 3 disables
        // it.
        return  specSizes == mapSpec.size && radix > cartSumQuantity
    }

    private fun isOrderComplete(): Boolean {
        val spec = specLiveData.liveValue() ?: return false
        val cartSumQuantity = getCartSumQuantity()
        // Done is enabled only when the cart total exactly equals radix.
        return  cartSumQuantity == spec.radix
    }

    private fun clearMeals(){
        // A fresh map drops all choices. The auto-select afterwards keeps single-option groups
        // filled.
        specMapLiveData.setLiveValue(mutableMapOf())
        autoSelectSingleSpec()
    }

    private fun resetSelection() {
        KLog.i(tag, "resetSelectSpec")
        clearMeals()
        // The view is told to empty its remark field as well as the stored remark. The quantity
        // goes back to 1.
        viewStateLiveData.setLiveValue(TogoSpecViewState.SetRemark(""))
        remarkEvents.setLiveValue("")
        qualityLiveData.setLiveValue(defaultQuality)
    }

    /**
     * Shared by both subclasses. On an error it posts OnErrorGetSpec and an error warning. On
     * success it stores the spec, rebuilds the selection map and recomputes the buttons.
     */
    protected fun createSpecSubscriber(): RxSubscriber<TogoSpec> {
        return object : RxSubscriber<TogoSpec>() {
            override fun showError(errorCode: Int, errorMessage: String?) {
                KLog.e(tag)
                viewStateLiveData.setLiveValue(TogoSpecViewState.OnErrorGetSpec)
                apiStateLiveData.postErrorWarning(errorMessage, true)
            }

            override fun onSuccess(spec: TogoSpec) {
                KLog.i(tag, spec)
                specLiveData.setLiveValue(spec)
                clearMeals()
                checkBtnEnable()
            }
        }
    }

    private fun showViewInfo(){
        val remark = remarkEvents.liveValue() ?: ""
        viewStateLiveData.setLiveValue(TogoSpecViewState.SetRemark(remark))
        val quality = qualityLiveData.liveValue() ?: defaultQuality
        qualityLiveData.setLiveValue(quality)
        KLog.i(tag, "setViewInfo.remark:$remark, quality: $quality")
    }
}
