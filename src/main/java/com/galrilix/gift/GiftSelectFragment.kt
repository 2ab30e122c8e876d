/*
 * Shows a screen for sending a gift: it reads a title and a purchase id from its arguments, asks
 * the view model to load the gift page, and renders the page through a list controller. Edits to
 * count, receiver and card flow from listeners on the controller into the view model's input side.
 * Four flows on its output side drive the inline loading overlay and error dialogs, the page
 * content, navigation to the result screen and a modal loading dialog. On view creation the
 * toolbar and listeners are set up first, then observation starts, then the page is fetched.
 */
package com.galrilix.gift

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.gift.adapter.GiftCardSelectorListener
import com.galrilix.gift.adapter.GiftCountListener
import com.galrilix.gift.adapter.GiftReceiverListener
import com.galrilix.model.GiftPageInfo
import com.galrilix.model.SendGiftBean
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.extensions.hide
import com.galrilix.util.extensions.setOnClick
import com.galrilix.util.extensions.show
import com.galrilix.util.extensions.toPlainText
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentGiftSelectBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class GiftSelectFragment : BaseFragment<FragmentGiftSelectBinding>() {

    companion object {
        private const val TAG_TITLE = "TAG_TITLE"
        private const val TAG_PURCHASE_ID = "TAG_PURCHASE_ID"

        /**
         * Stores title and purchaseId in the arguments bundle, where later reads fall back to an
         * empty title and a purchase id of 0L if a key is missing.
         */
        fun newInstance(title: String, purchaseId: Long) = GiftSelectFragment().apply {
            arguments = bundleOf(
                TAG_TITLE to title,
                TAG_PURCHASE_ID to purchaseId,
            )
        }
    }

    private val tag = GiftSelectFragment::class.java.simpleName

    private val viewModel: GiftSelectViewModel by viewModel()

    private lateinit var giftCountListener: GiftCountListener
    private lateinit var giftReceiverListener: GiftReceiverListener
    private lateinit var giftCardSelectorListener: GiftCardSelectorListener
    private var loadingDialog: Dialog? = null

    /**
     * Built lazily on first use, which is setupToolbar attaching its adapter to the list.
     */
    private val giftController: GiftSelectController by lazy {
        GiftSelectController(this)
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentGiftSelectBinding {
        // Ignores attachToRoot and always inflates detached, so attaching the returned view is
        // left to the caller.
        return FragmentGiftSelectBinding.inflate(inflater, container, false)
    }

    /**
     * input and output are the same view model seen through two interfaces, one taking commands
     * and one exposing flows.
     */
    private val input: GiftSelectInput
        get() = viewModel

    private val output: GiftSelectOutput
        get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        mBinding.setupToolbar()
        observeData()
        fetchGiftInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed so the dialog is not left showing once the view is gone; setLoading builds a
        // fresh one if loading starts again.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        // Clears the view model's input state every time the fragment pauses.
        input.reset()
    }

    override fun FragmentGiftSelectBinding.setupToolbar() {
        actionbar.setTitle("")
        actionbar.setNavigationIcon(R.drawable.back_arrow)
        (activity as AppCompatActivity).setSupportActionBar(actionbar)
        setupActionBar(activity as AppCompatActivity)
        tvGiftToolBarTitle.text = arguments?.getString(TAG_TITLE) ?: ""
        rvGiftContainer.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = giftController.adapter
        }
        setupListeners()
    }

    private fun setupListeners() {
        giftCountListener = object : GiftCountListener {
            override fun onCountChanged(count: Int) {
                input.setGiftCount(count)
                // The count is kept in two places: the view model uses it for submitting and
                // tracking, and the controller uses it for display.
                giftController.giftCount = count
            }
        }

        giftReceiverListener = object : GiftReceiverListener {
            override fun onReceiverChanged(phone: String) {
                input.setReceiver(phone)
            }
        }

        giftCardSelectorListener = object : GiftCardSelectorListener {
            override fun onCardMsgChanged(msg: String) {
                input.setGiftCardMsg(msg)
            }

            override fun onCardSelected(cardId: Int) {
                input.setCardId(cardId)
            }
        }

        giftController.giftListener = giftCountListener
        giftController.giftReceiverListener = giftReceiverListener
        giftController.giftCardSelectorListener = giftCardSelectorListener
    }

    override fun observeData() {
        // Each flow gets its own coroutine because collect suspends until the flow ends; with
        // RESUMED, collection stops when the view lifecycle drops below resumed and restarts on
        // resume.
        lifecycleScope.launch {
            output.getViewState().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            )
                .collect {
                    handleViewState(it)
                }
        }

        lifecycleScope.launch {
            output.getGiftPageInfoFlow().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                setPageInfo(it)
            }
        }

        lifecycleScope.launch {
            output.getSendGiftFlow().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                showGiftResult(it)
            }
        }

        lifecycleScope.launch {
            output.getLoadingFlow().flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED
            ).collect {
                setLoading(it)
            }
        }
    }


    private fun handleViewState(state: ApiViewState) {
        // Every branch except Loading hides the overlay; the code variant prefixes the code in
        // parentheses, so code 404 with message "Not found" shows "(404)Not found", and isPopPage
        // is passed through to the dialog.
        when (state) {
            is ApiViewState.Loading -> {
                mBinding.flLoading.show()
            }

            is ApiViewState.Success -> {
                mBinding.flLoading.hide()
            }

            is ApiViewState.ErrorCodeWarning -> {
                mBinding.flLoading.hide()
                showWarningDialog("(${state.code})${state.msg}", state.isPopPage)
            }

            is ApiViewState.ErrorWarning -> {
                mBinding.flLoading.hide()
                showWarningDialog(state.msg.toPlainText(), state.isPopPage)
            }

            is ApiViewState.ErrorResWarning -> {
                mBinding.flLoading.hide()
                showWarningDialog(getString(state.msg), state.isPopPage)
            }

            else -> {
                mBinding.flLoading.hide()
            }
        }
    }

    fun fetchGiftInfo() {
        // Returns without loading if the fragment has no context.
        val context = context ?: return
        val purchaseId = arguments?.getLong(TAG_PURCHASE_ID) ?: 0L
        input.loadGiftPage(context, purchaseId)
    }

    private fun setPageInfo(info: GiftPageInfo) {
        giftController.apply {
            // Fills the string resource with the number of tickets, so three tickets pass "3".
            ticketCount = (
                getString(
                    R.string.gift_remaining_count,
                    info.ticket.size.toString()
                )
            )
            giftPageInfo = info
        }
        mBinding.btnConfirm.text = info.buttonTitle
        mBinding.rvGiftContainer.apply {
            smoothScrollToPosition(0)
        }
        // The click handler is replaced each time page info arrives; it submits only while a
        // context exists, but hides the keyboard either way.
        mBinding.btnConfirm.setOnClick {
            context?.let { context ->
                val purchaseId = arguments?.getLong(TAG_PURCHASE_ID) ?: 0L
                input.submitGift(context, purchaseId)
            }
            DeviceUtil.hideKeyboard(activity)
        }
    }

    private fun showGiftResult(bean: SendGiftBean) {
        // Tracking reads the current page info and gift count from the view model before the
        // result screen is pushed.
        trackPage()
        giftController.blessTitle = (getString(R.string.gift_bless_title))
        navigation.pushFragment(GiftResultFragment.newInstance(bean, arguments?.getString(TAG_TITLE) ?: ""))
    }

    private fun trackPage() {
        TrackingWrapperManager.trackGiftPage(
            activity,
            output.getGiftPageInfo(),
            output.getGiftCount()
        )
    }

    /**
     * One dialog is created lazily and reused; a true value with no activity does nothing, and
     * false only dismisses, keeping the instance for next time.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            val fragmentActivity = activity ?: return
            if (loadingDialog == null) {
                loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(fragmentActivity, false)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }
    }
}
