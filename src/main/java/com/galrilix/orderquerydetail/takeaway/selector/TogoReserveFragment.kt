/*
 * Drives a takeaway reservation screen: a RecyclerView filled by a TogoReserveController shows the
 * form, user actions go to a TogoReserveViewModel, and the view model's Event LiveData updates
 * controller fields before each refreshView call. The same view model instance serves as both
 * Input and Output. Callers create the fragment through one of two factories. The store path
 * carries SimpleStoreInfo and reports the chosen TogoParam back through a
 * PublishSubject<TogoParam>. The purchase path carries ProductPurchaseInfo and signals a refresh
 * through a PublishSubject<Boolean>. onViewCreated registers the back callback, builds the views,
 * attaches observers and then loads data, in that order.
 */
package com.galrilix.orderquerydetail.takeaway.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.booking.BookingHeadUIViewHelper
import com.galrilix.booking.param.ReserveState
import com.galrilix.booking.param.TogoParam
import com.galrilix.booking.selector.BookingBranchSelectorAdapter
import com.galrilix.model.ProductPurchaseInfo
import com.galrilix.model.rsdetail.SimpleStoreInfo
import com.galrilix.model.takeaway.TogoAvailableDate
import com.galrilix.model.takeaway.TogoOrderMeal
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoHoldOrderModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoOrderMealModel
import com.galrilix.orderquerydetail.adapter.takeawaymodel.TogoPickTimeModel
import com.galrilix.orderquerydetail.takeaway.selector.viewmodel.TogoReserveViewModel
import com.galrilix.orderquerydetail.takeaway.spec.TogoSpecFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.extensions.addBackPressedCallback
import com.galrilix.util.extensions.peekEventContent
import com.galrilix.util.extensions.scrollToTop
import com.galrilix.util.extensions.setThrottledClick
import com.galrilix.util.extensions.setVisibleIf
import com.galrilix.util.rxutils.completeAfterDelay
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentTakeawayOrderBinding
import io.reactivex.subjects.PublishSubject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TogoReserveFragment : BaseFragment<FragmentTakeawayOrderBinding>() {

    /**
     * Created on first access, with fromPurchaseInfo as the Koin parameter. The factories set that
     * flag before the fragment is attached, so the first access in onViewCreated sees the value
     * chosen by the factory.
     */
    private val mViewModel: TogoReserveViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(parameters = { parametersOf(fromPurchaseInfo) })
    }

    /**
     * False by default; only newInstanceForPurchase sets it to true.
     */
    private var fromPurchaseInfo = false
    /**
     * A default TogoParam that each factory replaces with the caller's parameters.
     */
    private var togoParam = TogoParam()
    private var storeInfo: SimpleStoreInfo? = null
    private var purchaseInfo: ProductPurchaseInfo? = null
    /**
     * Only one of these two subjects is set, depending on the factory used; the other stays null,
     * so its ?.onNext calls do nothing.
     */
    private var togoParamSubject: PublishSubject<TogoParam>? = null
    private var togoSubject: PublishSubject<Boolean>? = null

    /**
     * Lazy so that requireActivity() is called only once the fragment is attached; the controller
     * and its adapter live as long as the fragment, not the view.
     */
    private val mController by lazy {
        TogoReserveController(requireActivity())
    }
    /**
     * Built on the first branch click and then reused for every later click.
     */
    private var branchDialog: AlertDialog? = null
    private val mLoadingDialog: AlertDialog by lazy {
        AlertDialogFactory.createDefaultLoadingDialog(requireActivity(), true)
    }
    /**
     * Built from the branch list of the first click; later clicks keep this adapter and only
     * update its selection and click listener.
     */
    private var branchAdapter: BookingBranchSelectorAdapter? = null
    private val logTag = TogoReserveFragment::class.java.simpleName

    /**
     * Both aliases point to the same view model; the two names separate calls that send user
     * actions from reads of observable state.
     */
    private val input get() = mViewModel
    private val output get() = mViewModel

    /**
     * Always inflates with attachToParent false and ignores the parameter, since the fragment
     * framework attaches the returned root itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentTakeawayOrderBinding {
        return FragmentTakeawayOrderBinding.inflate(inflater, container, false)
    }

    override fun loadData(){
        super.loadData()
        // Passes whichever of purchaseInfo or storeInfo the factory set; the other one is null.
        input.loadParams(togoParam = togoParam, purchaseInfo = purchaseInfo, storeInfo = storeInfo)
    }

    /**
     * Enabled from the start, so the back press goes to the view model instead of the default back
     * navigation; any pop arrives later as a view state.
     */
    private val mOnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            KLog.i(logTag, "onHandleOnBackPressed")
            mViewModel.onBackPressed()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        with(output) {
            // Every observer is tied to viewLifecycleOwner, so it stops at onDestroyView.
            // getContentIfNotHandled in each handler means a given event is acted on once.
            viewStateLiveData.observe(viewLifecycleOwner, ::onViewStateChanged)
            availableDateLiveData.observe(viewLifecycleOwner, ::onAvailableDateChanged)
            apiStateLiveData.observe(viewLifecycleOwner, ::onApiStateChanged)
            reserveStateLiveData.observe(viewLifecycleOwner, ::onReserveStateChanged)

            selectTimeLiveData.observe(viewLifecycleOwner, ::onSelectTimeChanged)
            orderTypeLiveData.observe(viewLifecycleOwner, ::onOrderTypeChanged)
            orderNumLiveData.observe(viewLifecycleOwner, ::onOrderNumChanged)
            holdOrderLiveData.observe(viewLifecycleOwner, ::onHoldOrderChanged)
            mealsLiveData.observe(viewLifecycleOwner,::onSelectOrderInfoChanged)

            // These four LiveData are nullable in Output, so they are observed only when the view
            // model provides them.
            ticketsLiveData?.observe(viewLifecycleOwner, ::onPurchaseTicketsChanged)
            storeInfoLiveData?.observe(viewLifecycleOwner, ::onStoreInfoChanged)
            purchaseInfoLiveData?.observe(viewLifecycleOwner, ::onPurchaseInfoChanged)
            branchLiveData?.observe(viewLifecycleOwner, ::onBranchChanged)
        }
    }

    override fun onDestroyView() {
        // The controller's adapter outlives the view, so swapping in an EmptyAdapter before super
        // unregisters it from the RecyclerView that is being destroyed.
        mBinding.rvTakeaway.clearOnScrollListeners()
        mBinding.rvTakeaway.adapter = EmptyAdapter()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addBackPressedCallback(mOnBackPressedCallback)
        initView(mBinding)
        observeViewModel()
        loadData()
    }


    private fun initView(binding: FragmentTakeawayOrderBinding) {
        // Toolbar
        with(binding){
            // The toolbar title stays empty because the store label goes into actionbarTitle, from
            // onStoreInfoChanged or onPurchaseInfoChanged.
            actionbar.setTitle("")
            actionbar.setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(actionbar)
            this@TogoReserveFragment.setHasOptionsMenu(true)
        }

        // RecyclerView
        binding.rvTakeaway.adapter = mController.adapter
        binding.rvTakeaway.layoutManager = LinearLayoutManager(requireContext())

        // Controller
        mController.togoSelectorListener = mTogoSelectorListener
        mController.togoOrderTypeListener = mTogoOrderTypeListener
        mController.togoOrderMealListener = mTogoOrderMealListener
        mController.togoOrderHoldListener = mTogoHoldOrderListener

        // Bottom bar
        binding.btnSend.isEnabled = false
        // Clicks within 2 seconds of the previous one are ignored, so one press sends a single
        // onSendClick.
        binding.btnSend.setThrottledClick(timeSeconds = 2) { mViewModel.onSendClick() }

        // Calling dismiss here also creates the lazy loading dialog if it does not exist yet.
        dismissLoadingDialog(binding)
    }


    /**
     * Shared by initView and onApiStateChanged; the binding argument is not read.
     */
    private fun dismissLoadingDialog(binding: FragmentTakeawayOrderBinding) {
        mLoadingDialog.dismiss()
    }

    private val mTogoSelectorListener = object : TogoReserveController.TogoSelectorListener {
        override fun onStateClick(state: ReserveState) {
            KLog.i(logTag, "onTogoStateClick: $state")
            input.selectReserveState(state)
        }
    }

    private val mTogoOrderTypeListener = object : TogoPickTimeModel.OnPickTimeListener {
        override fun onOrderTypeSelected(type: Int) {
            KLog.i(logTag, "onSelectOrderType: $type")
            input.selectOrderType(type)
            // The scroll to the top is scheduled through completeAfterDelay with its default
            // delay, not run immediately.
            completeAfterDelay({ scrollListToTop() })
        }

        override fun onDateSelected(timeStamp: Long) {
            KLog.i(logTag, "onSelectTimeClick: $timeStamp")
            input.selectTime(timeStamp)
        }

        override fun onBranchClick() {
            KLog.i(logTag, "onSelectBranchClick")
            // Returns without showing anything when there is no purchase info, as on the store
            // path where that LiveData may be null.
            val info = output.purchaseInfoLiveData?.peekEventContent() ?: return
            // only branches that accept takeaway orders
            val branches = info.branch.filter { it.is_rstogo_store == 1 }
            // peekContent reads the current branch without consuming the event, so onBranchChanged
            // can still handle it.
            val selectedBranch = output.branchLiveData?.value?.peekContent()

            // adapter
            branchAdapter = branchAdapter ?: BookingBranchSelectorAdapter(branches, info.chID)
            branchAdapter?.setSelectedBranch(selectedBranch)
            // Replaced on every click, so the comparison in onBranchPicked uses the selection
            // captured at this click.
            branchAdapter?.setBranchClickListener { onBranchPicked(selectedBranch, it) }

            // dialog
            if (branchDialog == null) {
                branchDialog = AlertDialogFactory.createBranchListDialog(
                    activity,
                    getString(R.string.plz_choose_branch),
                    branchAdapter
                )
            }

            // show
            branchDialog?.show()
        }
    }

    /**
     * Picking the branch that is already selected only closes the dialog; any other branch sends
     * its branchID, converted to Int, to the view model.
     */
    private fun onBranchPicked(selectedBranch: ProductPurchaseInfo.BranchBean?, newBranch: ProductPurchaseInfo.BranchBean) {
        if (newBranch != selectedBranch) {
            input.selectBranch(branchIndex = newBranch.branchID.toInt())
        }
        branchDialog?.dismiss()
    }

    private fun scrollListToTop() {
        mBinding.rvTakeaway.scrollToTop()
    }

    private val mTogoOrderMealListener = object : TogoOrderMealModel.OnOrderMealListener {
        override fun onOrderClick(ticketNum: Int) {
            KLog.i(logTag, "onMealClick.TicketNum: $ticketNum")
            input.selectMealTicketNum(ticketNum)
        }
    }


    private val mTogoHoldOrderListener = object : TogoHoldOrderModel.HoldOrderListener {
        override fun onCheckedChanged(isChecked: Boolean) {
            KLog.i(logTag, "onCheckChange: $isChecked")
            input.setHoldOrder(holdOrder = isChecked)
        }
    }

    /**
     * Each navigation or UI command from the view model is handled once; state types not listed
     * here are only logged as errors.
     */
    private fun onViewStateChanged(event: Event<TogoReserveViewState>) {
        val state = event.getContentIfNotHandled() ?: return

        when(state){
            is TogoReserveViewState.OnPopFragment -> {
                navigation.popBackStack()
            }
            is TogoReserveViewState.OnNextTogoParam -> {
                // On the store path this returns the chosen parameters to the caller's subject;
                // the pop then happens only when isPopFragment is true.
                togoParamSubject?.onNext(state.togoParam)
                if(state.isPopFragment) navigation.popBackStack()
            }
            is TogoReserveViewState.OpenTogoSpecFragment -> {
                // The spec screen receives the subject, parameters and ticket number from the view
                // state, plus this fragment's mode flag.
                val fragment = TogoSpecFragment.newInstance(fromPurchaseInfo, state.subject, state.togoParam, state.ticketNum)
                navigation.replaceFragment(fragment)
            }

            is TogoReserveViewState.OnRefreshOrderAndPop -> {
                // On the purchase path this tells the caller to refresh before the screen closes;
                // on the store path togoSubject is null and only the pop happens.
                togoSubject?.onNext(true)
                navigation.popBackStack()
            }

            is TogoReserveViewState.SetCompleteBtnEnable -> {
                mBinding.btnSend.isEnabled = state.enable
            }

            is TogoReserveViewState.ShowAlertDialog -> {
                // state.msg is a string resource id, resolved through the activity.
                val msg = requireActivity().getString(state.msg)
                AlertDialogFactory.createConfirmDialog(requireActivity(), "", msg).show()
            }

            else -> KLog.e(logTag, "unknown state: $state")
        }

    }



    private fun onApiStateChanged(event: Event<ApiViewState>) {
        // The loading dialog is dismissed before every state, so only Loading shows it again;
        // Success and the errors leave it closed.
        val state = event.getContentIfNotHandled() ?: return
        dismissLoadingDialog(mBinding)

        when (state) {
            is ApiViewState.Loading -> mLoadingDialog.show()
            is ApiViewState.Success -> { }
            is ApiViewState.ErrorResWarning -> {
                // The screen is popped only after the user confirms, and only when isPopPage is
                // set; ErrorResWarning carries a resource id, while ErrorWarning below carries
                // ready text.
                AlertDialogFactory.createConfirmDialogWithListener(
                    requireActivity(),
                    "",
                    requireActivity().getString(state.msg),
                    { _, _ ->
                        if (state.isPopPage) navigation.popBackStack()
                    }
                ).show()
            }
            is ApiViewState.ErrorWarning -> {
                AlertDialogFactory.createConfirmDialogWithListener(
                    requireActivity(),
                    "",
                    state.msg,
                    { _, _ ->
                        if (state.isPopPage) navigation.popBackStack()
                    }
                ).show()
            }
            else -> KLog.e(logTag, "unknown viewState: $state")
        }
    }


    private fun onReserveStateChanged(event: Event<ReserveState>) {
        // The send bar is shown and prepareBooking is called only when the state is booking;
        // refreshView runs for every state.
        val state = event.getContentIfNotHandled() ?: return
        mController.togoState = state
        mBinding.csSend.setVisibleIf(state.isBooking())
        if(state.isBooking()) input.prepareBooking()
        input.refreshView()
    }

    /**
     * This handler and the next three each store one value in the controller and then ask the view
     * model to refresh the list.
     */
    private fun onSelectTimeChanged(event: Event<Long>) {
        event.getContentIfNotHandled()?.let {
            mController.togoSelectTime = it
            input.refreshView()
        }
    }

    private fun onOrderTypeChanged(event: Event<Int>) {
        event.getContentIfNotHandled()?.let {
            mController.togoOrderType = it
            input.refreshView()
        }
    }

    private fun onOrderNumChanged(event: Event<Int>) {
        event.getContentIfNotHandled()?.let {
            mController.togoOrderNum = it
            input.refreshView()
        }
    }
    private fun onHoldOrderChanged(event: Event<Boolean>) {
        event.getContentIfNotHandled()?.let {
            mController.togoHoldOrder = it
            input.refreshView()
        }
    }

    /**
     * The branch name is stored without calling refreshView; it appears at the next refresh
     * started by another handler.
     */
    private fun onBranchChanged(event: Event<ProductPurchaseInfo.BranchBean>) {
        event.getContentIfNotHandled()?.let {
            mController.togoBranchName = it.branchName
        }
    }

    private fun onSelectOrderInfoChanged(event: Event<Map<Int, List<TogoOrderMeal>>>) {
        val list = event.getContentIfNotHandled() ?: return
        // Replaces the controller's selected meals, keyed by Int, with the whole map from this
        // event.
        mController.mSelectOrderInfo = list
        input.refreshView()
    }
    private fun onAvailableDateChanged(event: Event<TogoAvailableDate>) {
        event.getContentIfNotHandled()?.let {
            // A null togo_notice becomes an empty list. onPurchaseInfoChanged also sets the
            // notice, so whichever event arrives later decides it.
            mController.togoNotice = it.togo_notice ?: emptyList()
            mController.togoAvailableDate = it.reserve_times
            input.refreshView()
        }
    }

    private fun onPurchaseTicketsChanged(event: Event<List<ProductPurchaseInfo.TicketBean>>) {
        event.getContentIfNotHandled()?.let {
            mController.purchaseTickets = it
            input.refreshView()
        }
    }

    private fun onStoreInfoChanged(event: Event<SimpleStoreInfo>) {
        event.getContentIfNotHandled()?.let {
            // The title label is built from the product kind, store name and group name;
            // onPurchaseInfoChanged builds it the same way from the purchase fields.
            mBinding.actionbarTitle.text = BookingHeadUIViewHelper.getStoreLabel(
                it.product_kind, it.store_name, it.group_name
            )
            mController.simpleStoreInfo = it
        }
    }

    private fun onPurchaseInfoChanged(event: Event<ProductPurchaseInfo>) {
        event.getContentIfNotHandled()?.let {
            mBinding.actionbarTitle.text = BookingHeadUIViewHelper.getStoreLabel(
                it.productKind, it.storeName, it.groupName
            )
            mController.purchaseInfo = it
            mController.togoNotice = it.togo_notice ?: emptyList()
            // Like onBranchChanged and onStoreInfoChanged, this handler does not call refreshView.
            mController.togoIsGeneralProduct = it.isGeneralProduct()
        }
    }

    companion object {
        /**
         * Store-path factory: it sets the store info and the TogoParam subject, and leaves the
         * purchase fields null.
         */
        fun newInstanceForStore(
            param: TogoParam,
            storeInfo: SimpleStoreInfo,
            subject: PublishSubject<TogoParam>
        ): TogoReserveFragment {
            val fragment = TogoReserveFragment()
            fragment.fromPurchaseInfo = false
            fragment.togoParam = param
            fragment.storeInfo = storeInfo
            fragment.togoParamSubject = subject
            return fragment
        }

        /**
         * Purchase-path factory: it sets the purchase info and the Boolean refresh subject, and
         * switches the view model into purchase mode.
         */
        fun newInstanceForPurchase(
            param: TogoParam,
            purchaseInfo: ProductPurchaseInfo,
            togoSubject: PublishSubject<Boolean>
        ): TogoReserveFragment {
            val fragment = TogoReserveFragment()
            fragment.fromPurchaseInfo = true
            fragment.togoParam = param
            fragment.purchaseInfo = purchaseInfo
            fragment.togoSubject = togoSubject
            return fragment
        }
    }

    /**
     * User actions and lifecycle calls the fragment sends to its view model.
     */
    interface Input {
        fun loadParams(togoParam: TogoParam, storeInfo: SimpleStoreInfo?, purchaseInfo: ProductPurchaseInfo?)
        fun prepareBooking()
        fun selectBranch(branchId: Int)
        fun selectReserveState(reserveState: ReserveState)
        fun setHoldOrder(holdOrder: Boolean)
        fun selectOrderType(type: Int)
        fun selectTime(timeStamp: Long)
        fun selectMealTicketNum(ticketNum: Int)
        fun onSendClick()
        fun onBackPressed()
        fun refreshView()
    }

    /**
     * Observable state the fragment reads. Every value is wrapped in Event so that each one is
     * handled once, and the four nullable members are not observed when they are null.
     */
    interface Output {
        val viewStateLiveData: MutableLiveData<Event<TogoReserveViewState>>
        val apiStateLiveData: MutableLiveData<Event<ApiViewState>>
        val availableDateLiveData: MutableLiveData<Event<TogoAvailableDate>>
        val reserveStateLiveData: MutableLiveData<Event<ReserveState>>

        val storeInfoLiveData: MutableLiveData<Event<SimpleStoreInfo>>?
        val ticketsLiveData: LiveData<Event<List<ProductPurchaseInfo.TicketBean>>>?
        val purchaseInfoLiveData: MutableLiveData<Event<ProductPurchaseInfo>>?
        val branchLiveData: LiveData<Event<ProductPurchaseInfo.BranchBean>>?

        val selectTimeLiveData: MutableLiveData<Event<Long>>
        val mealsLiveData: MutableLiveData<Event<MutableMap<Int, List<TogoOrderMeal>>>>
        val orderTypeLiveData: MutableLiveData<Event<Int>>
        val orderNumLiveData: MutableLiveData<Event<Int>>
        val holdOrderLiveData: MutableLiveData<Event<Boolean>>
    }
}
