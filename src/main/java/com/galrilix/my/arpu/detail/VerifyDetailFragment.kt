/*
 * Shows the verification details of one purchase, identified by a purchase id and a verification
 * date that newInstance stores in the fragment arguments. onViewCreated builds the views,
 * subscribes to the view model's two LiveData streams, then asks it to load. The view model is
 * reached through Input for commands and Output for results. View-state events decide which one of
 * the loading, list or error views is visible. Detail events hand the bean to the list controller
 * and set the page title.
 */
package com.galrilix.my.arpu.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvvm.BaseFragment
import com.galrilix.base.fragment.mvvm.viewstate.ApiViewState
import com.galrilix.base.fragment.mvvm.viewstate.Event
import com.galrilix.model.VerifyDetailBean
import com.galrilix.my.arpu.adapter.VerifyDetailController
import com.galrilix.util.Utils
import com.galrilix.util.extensions.setVisible
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import com.mirevex.galrilix2.databinding.FragmentVerifyDetailBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyDetailFragment
  : BaseFragment<FragmentVerifyDetailBinding>() {

  private val logTag = VerifyDetailFragment::class.simpleName

  // Created on first use; setupViews gives its adapter to the RecyclerView and handleVerifyDetail
  // feeds it data through mVerifyDetail.
  private val controller: VerifyDetailController by lazy { VerifyDetailController() }

  private val viewModel: VerifyDetailViewModel by viewModel()

  // Input and Output are the same view model seen two ways: calls go in through Input, results
  // come back through Output's LiveData.
  private val input: Input
    get() = viewModel

  private val output: Output
    get() = viewModel

    // Read from the arguments on every access; with no arguments, or no such key, this yields 0
    // (Bundle.getInt's default).
    private val purchaseId: Int
        get() {
            val bundle = arguments
            return if (bundle != null)
                bundle.getInt(ARGS_PURCHASE_ID)
            else
                0
        }
    // With no arguments, or no string stored under the key, this yields an empty string.
    private val verificationDate: String
        get() {
            val bundle = arguments
            return if (bundle != null)
                bundle.getString(ARGS_VERIFICATION_DATE).orEmpty()
            else
                ""
    }

  override fun inflateBinding(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToRoot: Boolean
  ): FragmentVerifyDetailBinding {
    return FragmentVerifyDetailBinding.inflate(inflater, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
  override fun loadData() {
    input.initData(purchaseId, verificationDate)
  }

  // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
  // registered again if it is recreated.
  override fun bindViewModel() {
    super.bindViewModel()

    output.viewStateLiveData
      .observe(viewLifecycleOwner){handleViewState(it)}
    output.verifyDetailLiveData
      .observe(viewLifecycleOwner){handleVerifyDetail(it)}
  }

  // Acts only when getContentIfNotHandled returns non-null. It clears all three views first so at
  // most one is shown. ErrorCodeWarning shows none of them and leaves the response to
  // Utils.handleForceLogout.
  private fun handleViewState(event: Event<ApiViewState>) {
    event.getContentIfNotHandled()?.let { apiViewState ->
        binding.hideStates()
        when (apiViewState) {
            is ApiViewState.Loading -> binding.flLoading.setVisible(true)
            is ApiViewState.Success -> binding.rvVerifyDetail.setVisible(true)
            is ApiViewState.ErrorDefault -> binding.llErrorRefresh.setVisible(true)
            is ApiViewState.ErrorCodeWarning ->
                Utils.handleForceLogout(requireActivity(), apiViewState.code, apiViewState.msg)
            else -> KLog.e(logTag, "unknown view state $apiViewState")
        }
    }
  }

  // Null content is skipped, so the controller and title change only for a real bean.
  private fun handleVerifyDetail(event: Event<VerifyDetailBean>) {
    event.getContentIfNotHandled()?.let { verifyDetailBean ->
        controller.mVerifyDetail = verifyDetailBean
        binding.tvVerifyPageTitle.text = verifyDetailBean.product_name
    }
  }

  // Runs before bindViewModel, so the adapter and refresh button exist before any state or data
  // arrives.
  override fun FragmentVerifyDetailBinding.setupViews() {
    setHasOptionsMenu(true)
    (activity as? AppCompatActivity)?.setSupportActionBar(actionbar)
    actionbar.title = ""
    actionbar.setNavigationIcon(R.drawable.back_arrow)

    rvVerifyDetail.layoutManager = LinearLayoutManager(requireContext())
    rvVerifyDetail.adapter = controller.adapter

    // The retry re-sends the same arguments that loadData used.
    btErrorRefresh.setOnClickListener(this@VerifyDetailFragment::onRefreshClick)
    // Starts with every state hidden; the first view-state event chooses what to show.
    hideStates()
  }

  fun FragmentVerifyDetailBinding.hideStates() {
    flLoading.setVisible(false)
    llErrorRefresh.setVisible(false)
    rvVerifyDetail.setVisible(false)
  }

  // Order matters: views first, then observers, then loadData, so no posted result can reach an
  // unbound view.
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    KLog.d(logTag, "onViewCreated")
    binding.setupViews()
    bindViewModel()
    loadData()
  }

  private fun onRefreshClick(view: View) {
    input.refresh(purchaseId, verificationDate)
  }

  companion object {
      private const val ARGS_PURCHASE_ID = "ARGS_PURCHASE_ID"
      private const val ARGS_VERIFICATION_DATE = "ARGS_VERIFICATION_DATE"

      /**
       * Stores both values in the arguments bundle, which the purchaseId and verificationDate
       * getters read back later.
       */
      fun newInstance(
          purchaseId: Int,
          verificationDate: String
      ): VerifyDetailFragment {
          return VerifyDetailFragment().apply {
              arguments = bundleOf(
                  ARGS_PURCHASE_ID to purchaseId,
                  ARGS_VERIFICATION_DATE to verificationDate
              )
          }
      }
  }
  // The view model implements this interface; initData and refresh both start the same fetch.
  interface Input {
    fun initData(purchaseId: Int, verificationDate: String)
    fun refresh(purchaseId: Int, verificationDate: String)
  }

  // Each value is wrapped in an Event so that the fragment consumes it through
  // getContentIfNotHandled.
  interface Output {
    val viewStateLiveData: MutableLiveData<Event<ApiViewState>>
    val verifyDetailLiveData: MutableLiveData<Event<VerifyDetailBean>>
  }
}
