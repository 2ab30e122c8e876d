/*
 * Shows a spec-selection page for one takeaway item and hands the chosen meals back to whoever
 * opened it. newInstance stores the mode, a result subject, the request parameter and a request
 * code, and onViewCreated then wires the list and listeners into TogoSpecController, observes the
 * view model's Output and asks its Input to load the spec. User actions in list rows travel
 * through the listener objects to Input. The view model answers through Event-wrapped LiveData,
 * which the handle methods unwrap and copy into the controller or the binding. Results leave
 * through resultSubject, each paired with the stored request code.
 */
package com.galrilix.orderquerydetail.takeaway.spec

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.booking.param.TogoParam
import com.galrilix.model.takeaway.TogoMeal
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.model.takeaway.TogoSpec
import com.galrilix.order.invetory.adapter.InventoryAddCartModel
import com.galrilix.order.invetory.adapter.InventoryProductModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.MealShoppingCartModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoSpecRowModel
import com.galrilix.orderquerydetail.takeaway.spec.viewmodel.TogoSpecViewModel
import com.galrilix.orderquerydetail.takeaway.specmodify.TogoMealFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.view.web_browser.WebViewFragment
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentTakeawaySpecBinding
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_takeaway_spec.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TogoSpecFragment : BaseFragment<FragmentTakeawaySpecBinding>() {

    private val tagName = TogoSpecFragment::class.java.simpleName

    /**
     * Koin resolves this lazily on first access, so the isModifyMode read inside the lambda is the
     * value newInstance assigned, even though the field is declared below.
     */
    private val viewModel by viewModel<TogoSpecViewModel>() { parametersOf(isModifyMode) }

    private var isModifyMode = false
    /**
     * Receives (requestCode, meals) pairs; null when the fragment was not built through
     * newInstance, in which case results are dropped by the safe calls.
     */
    private var resultSubject: PublishSubject<Pair<Int, List<TogoOrderMeal>>>? = null
    private var togoParam: TogoParam = TogoParam()
    private var requestCode: Int = 0

    /**
     * Owns the list adapter and all list-facing state; the handlers below only push values into
     * it, so the controller must exist before the first observer fires.
     */
    private val controller: TogoSpecController by lazy {
        TogoSpecController(requireActivity())
    }

    private val loadingDialog: AlertDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true)
    }

    /**
     * Both views point at the same view model, which therefore implements Input and Output;
     * actions go in through one and state comes back through the other.
     */
    private val input: Input get() = viewModel
    private val output: Output get() = viewModel

    private fun handleSpec(event: Event<*>) {
        // getContentIfNotHandled combined with the safe cast returns early on a null or a
        // non-TogoSpec value, leaving the controller and the title unchanged.
        val spec = event.getContentIfNotHandled() as? TogoSpec ?: return
        controller.togoSpec = spec
        binding.tvToolbarTitle.text = spec.store_name
    }

    private fun handleQuality(event: Event<*>) {
        // Like the other handlers, an already-handled or non-Int event returns early and the
        // controller keeps its current quantity.
        val quality = event.getContentIfNotHandled() as? Int ?: return
        controller.quality = quality
    }

    private fun handleCartList(event: Event<*>) {
        // The cast is unchecked for the element type; only the List part is tested at runtime.
        val mealList = event.getContentIfNotHandled() as? List<TogoOrderMeal> ?: return
        controller.alCart = mealList
    }

    private fun handleSpecMap(event: Event<*>) {
        val handledSpecMap = event.getContentIfNotHandled() as? Map<String, List<TogoMeal>> ?: return
        controller.mapSpec = handledSpecMap
    }

    private fun handleViewState(event: Event<*>) {
        val viewState = event.getContentIfNotHandled() as? TogoSpecViewState ?: return
        when (viewState) {
            is TogoSpecViewState.OnErrorGetSpec -> {
                // On a spec error the caller still gets an answer, an empty list under its code
                // (for requestCode 7 that is (7, [])), and the page stays open.
                resultSubject?.onNext(requestCode to ArrayList())
            }
            is TogoSpecViewState.CompleteOrderSpec -> {
                resultSubject?.onNext(requestCode to viewState.togoOrderMeal)
                // The result is emitted before popping so the subscriber sees it while this page
                // is still on the back stack.
                fragmentNavigation.popBackStack()
            }
            is TogoSpecViewState.OpenWebView -> {
                fragmentNavigation.replaceFragment(WebViewFragment.newInstance(viewState.introUrl, viewState.pageTitle))
            }
            is TogoSpecViewState.OpenTogoMealFragment -> {
                fragmentNavigation.replaceFragment(TogoMealFragment.newInstance(viewState.subject, viewState.specBean, viewState.pageTitle))
            }
            is TogoSpecViewState.SetRemark -> {
                controller.remark = viewState.remark
                // An empty remark marks the remark as cleared; a non-empty one leaves
                // isCleanRemark as it was, and onRemarkFocus sets it back to false.
                if (viewState.remark.isEmpty()) {
                    controller.isCleanRemark = true
                }
            }
            else -> {
                KLog.e(tagName, "unknown viewState: $viewState")
            }
        }
    }

    private fun handleDoneEnabled(event: Event<*>) {
        val doneEnabled = event.getContentIfNotHandled() as? Boolean ?: return
        binding.btnDone.isEnabled = (doneEnabled)
    }

    private fun handleAddCartEnabled(event: Event<*>) {
        val addCartBtnEnabled = event.getContentIfNotHandled() as? Boolean ?: return
        controller.isAddCartBtnEnabled = addCartBtnEnabled
    }

    private fun handleApiState(event: Event<*>) {
        val apiViewState = event.getContentIfNotHandled() as? ApiViewState ?: return
        // The dialog is dismissed for every state first, so Loading re-shows it and any other
        // state leaves it hidden.
        dismissLoading(binding)
        when (apiViewState) {
            is ApiViewState.Loading -> loadingDialog.show()
            is ApiViewState.Success -> {
                // the loading dialog is already dismissed above
            }
            is ApiViewState.ErrorWarning -> {
                // The confirm dialog's button routes through onErrorRetry, which pops the page
                // only when the warning asks for it; otherwise the user stays here.
                AlertDialogFactory.createConfirmDialogWithListener(requireActivity(), "", apiViewState.msg, DialogInterface.OnClickListener { dialog, which ->
                    onErrorRetry(apiViewState, dialog, which)
                }).show()
            }
            else -> KLog.e(tagName, "unknown state")
        }
    }

    private fun onErrorRetry(apiViewState: ApiViewState, dialog: DialogInterface, which: Int) {
        // Repeats the type check because the listener receives the base type; non-warnings do
        // nothing.
        val stateWarning = apiViewState as? ApiViewState.ErrorWarning ?: return
        if (stateWarning.isPopPage) {
            fragmentNavigation.popBackStack()
        }
    }

    override fun initData() {
        super.initData()
        // Uses the togoParam and requestCode captured by newInstance; defaults (an empty TogoParam
        // and 0) apply when the fragment was created another way.
        input.loadSpec(togoParam, requestCode)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so they detach in onDestroyView and are
     * re-added when the view is recreated.
     */
    override fun observeViewModel() {
        super.observeViewModel()
        with(output) {
            qualityLiveData.observe(viewLifecycleOwner) { handleQuality(it) }
            mealListLiveData.observe(viewLifecycleOwner) { handleCartList(it) }
            specMapLiveData.observe(viewLifecycleOwner) { handleSpecMap(it) }
            viewStateLiveData.observe(viewLifecycleOwner) { handleViewState(it) }
            doneEnabledLiveData.observe(viewLifecycleOwner) { handleDoneEnabled(it) }
            addCartEnabledLiveData.observe(viewLifecycleOwner) { handleAddCartEnabled(it) }
            apiStateLiveData.observe(viewLifecycleOwner) { handleApiState(it) }
            specLiveData.observe(viewLifecycleOwner) { handleSpec(it) }
        }
    }

    /**
     * Each listener object only logs and forwards to Input; all decisions about quantities, cart
     * and rows are left to the view model.
     */
    private val productListener = object : InventoryProductModel.ProductListener {
        override fun onProductClick() {
            KLog.i(tagName, "onProductClick")
            input.onProductClick()
        }
    }

    private val specRowListener = object : TogoSpecRowModel.SpecRowListener {
        override fun onSpecRowClick(itemGroupId: String, specBean: TogoSpec.TogoSpecBean) {
            KLog.i(tagName, "onTakeawayRowClick itemGroupId=$itemGroupId")
            input.onSpecRowClick(itemGroupId, specBean)
        }
    }

    private val mealShoppingListener = object : MealShoppingCartModel.MealShoppingCartListener {
        override fun onRemoveClick(mealIndex: Int) {
            KLog.i(tagName, "onRemoveMealShoppingItemClick=$mealIndex")
            input.onRemoveMealItem(mealIndex)
        }
    }

    private val addCartListener = object : InventoryAddCartModel.AddCartListener {
        override fun onDecrease() {
            KLog.i(tagName, "onQualityMinusClick")
            input.onQualityMinusClick()
        }

        override fun onIncrease() {
            KLog.i(tagName, "onQualityPlusClick")
            input.onQualityPlusClick()
        }

        override fun onAddToCart() {
            KLog.i(tagName, "onAddShoppingCartClick.")
            input.onAddToCart()
        }
    }

    private val remarkListener = object : InventoryAddCartModel.TogoSpecRemarkListener {
        override fun onRemarkChanged(remark: String) {
            input.setRemark(remark)
        }

        // Focusing the remark field clears the flag that SetRemark raises for an empty remark.
        override fun onRemarkFocus() {
            controller.isCleanRemark = false
        }
    }

    /**
     * Uses the synthetic view references rv_togo_spec and btn_done, so it must run after the view
     * exists, as onViewCreated guarantees.
     */
    fun setupViews(binding: FragmentTakeawaySpecBinding) {
        binding.actionbar.setTitle("")
        binding.actionbar.setNavigationIcon(R.drawable.back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(binding.actionbar)
        setHasOptionsMenu(true)

        rv_togo_spec?.adapter = controller.adapter
        rv_togo_spec?.layoutManager = LinearLayoutManager(activity)
        // Listeners are handed to the controller here, before observeViewModel, so the rows built
        // from the first emitted data already have them.
        controller.addCartListener = addCartListener
        controller.specRowListener = specRowListener
        controller.mealShoppListener = mealShoppingListener
        controller.productListener = productListener
        controller.remarkListener = remarkListener
        // Done stays disabled until doneEnabledLiveData delivers true.
        btn_done.isEnabled = false
        btn_done?.setOnClickListener(this::onDoneClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews(binding)
        // Observers are attached before initData calls loadSpec, so the responses to that request
        // reach the handlers.
        observeViewModel()
        initData()
    }

    private fun onDoneClick(view: View) {
        input.submitSpec()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentTakeawaySpecBinding {
        val binding  = FragmentTakeawaySpecBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * Called by handleApiState ahead of every API state; the binding argument is not read.
     */
    fun dismissLoading(binding: FragmentTakeawaySpecBinding) {
        loadingDialog.dismiss()
    }

    override fun onDestroyView() {
        // The controller, and with it the adapter, lives as long as the fragment, so detaching
        // here keeps the destroyed RecyclerView from staying tied to it.
        rv_togo_spec?.adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Values are set as plain fields, not arguments, and are read later by the viewModel
         * lambda, initData and the result handlers.
         */
        fun newInstance(
                isModifyMode: Boolean,
                subject: PublishSubject<Pair<Int, List<TogoOrderMeal>>>,
                togoParam: TogoParam,
                requestCode: Int
        ): TogoSpecFragment {
            val fragment = TogoSpecFragment()
            fragment.isModifyMode = isModifyMode
            fragment.resultSubject = subject
            fragment.togoParam = togoParam
            fragment.requestCode = requestCode
            return fragment
        }
    }

    /**
     * User intents sent from the fragment to the view model; loadSpec starts the page and
     * submitSpec is sent by the Done button.
     */
    interface Input {
        fun loadSpec(togoParam: TogoParam, requestCode: Int)
        fun onProductClick()
        fun onSpecRowClick(itemGroupId: String, specBean: TogoSpec.TogoSpecBean)
        fun onRemoveMealItem(mealIndex: Int)
        fun onQualityMinusClick()
        fun onQualityPlusClick()
        fun onAddToCart()

        fun submitSpec()
        fun setRemark(remark: String)
    }

    /**
     * One LiveData per concern, each wrapping its value in an Event so that a handler acts on a
     * given emission at most once.
     */
    interface Output {
        val specLiveData: MutableLiveData<Event<TogoSpec>>
        val qualityLiveData: MutableLiveData<Event<Int>>
        val apiStateLiveData: MutableLiveData<Event<ApiViewState>>
        val mealListLiveData: MutableLiveData<Event<MutableList<TogoOrderMeal>>>
        val specMapLiveData: MutableLiveData<Event<MutableMap<String, List<TogoMeal>>>>
        val viewStateLiveData: MutableLiveData<Event<TogoSpecViewState>>
        val doneEnabledLiveData: MutableLiveData<Event<Boolean>>
        val addCartEnabledLiveData: MutableLiveData<Event<Boolean>>
    }
}
