/*
 * Shows a coupon picker: a description line, an entry at position 0, then one selectable entry per
 * coupon at positions 1 to n. The SelectPresenter drives it. Once the recycler view is set up,
 * `subscribe` causes `showCouponList` to be called. Each tap stores the position, passes the
 * coupon to the presenter and rebuilds the list. The confirm button hands control back to the
 * presenter, which reports progress and errors through `showLoading`, `dismissLoading` and
 * `showAlert`.
 */
package com.galrilix.my.coupon

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import butterknife.OnClick
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.adapter.VerticalSpacesStoreItemDecoration
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.UserPcode
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.view.epoxy.models.CenterSingleTextModel_
import com.galrilix.view.epoxy.models.CouponEditMode_
import com.galrilix.view.epoxy.models.CouponModel
import com.galrilix.view.epoxy.models.CouponModel_
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_coupon_select.*

class CouponSelectFragment : BaseFragment<CouponContract.View, CouponContract.SelectPresenter>(),
  CouponContract.View {

  private val logTag = CouponSelectFragment::class.java.simpleName

  private var messageDialog: Dialog? = null
  // Holds a list position, not a coupon index: 0 is the CouponEditMode_ entry, and the coupon at
  // index i sits at i + 1, so tapping the third coupon (index 2) stores 3.
  private var selectedPosition = 0

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Without this flag `onCreateOptionsMenu` is never called, and the back arrow would not be
    // set.
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.fragment_coupon_select, container, false)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    actionbar.setNavigationIcon(R.drawable.back_arrow)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    actionbar.setTitle("")
    (activity as AppCompatActivity).setSupportActionBar(actionbar)
    epoxy_recycler_view.addItemDecoration(VerticalSpacesStoreItemDecoration(0, 0, 0))
    // Called last because the presenter's reply writes into `epoxy_recycler_view`, which must
    // already have its decoration.
    presenter?.subscribe()
  }

  override fun onDestroyView() {
    // Closes the loading dialog so it does not outlive the view it was shown over.
    dismissLoading()
    super.onDestroyView()
  }

  override fun showCouponList(couponList: ArrayList<UserPcode>) {
    KLog.d(logTag, "setCouponList.")
    // Returns early when detached, because the header text below is read through the activity.
    val activity = activity ?: return
    if (!isAdded) return
    // The whole model list is rebuilt from `couponList` on every build, so the selection flags
    // always follow the current `selectedPosition`.
    epoxy_recycler_view.withModels {
      CenterSingleTextModel_()
        .id(CenterSingleTextModel_::class.java.simpleName)
        .setText5(activity.getString(R.string.coupon_select_desc))
        .addTo(this)
      // Uses the class name as its id while coupons use numeric ids from 1, so the two kinds of id
      // never collide.
      CouponEditMode_()
        .id(CouponEditMode_::class.java.simpleName)
        .listener(onCouponClickListener)
        .position(0)
        .withSelect(true)
        .isSelected(selectedPosition == 0)
        .addTo(this)
      couponList.withIndex().forEach {
        CouponModel_()
          .id(it.index + 1)
          .userPcode(it.value)
          .selectionVisible(true)
          .selected(selectedPosition == it.index + 1)
          .listener(onCouponClickListener)
          .position(it.index + 1)
          .addTo(this)
      }
    }
  }

  override fun showAlert(title: String, msg: String) {
    if (!isAdded) return
    AlertDialogFactory.createConfirmDialog(context, title, msg).show()
  }

  override fun showLoading() {
    if (activity == null) return
    // Created once and then reused, so repeated calls show the same dialog instead of stacking new
    // ones.
    if (messageDialog == null) {
      messageDialog = AlertDialogFactory.createLoadingDialog(
        activity,
        getString(R.string.store_order_valid_coupon_message),
        true
      )
    }
    messageDialog?.show()
  }

  override fun dismissLoading() {
    messageDialog?.dismiss()
  }

  @OnClick(R.id.btn_coupon_confirm)
  fun onClick(view: View) {
    when (view.id) {
      R.id.btn_coupon_confirm -> {
        KLog.d(logTag, "confirm click.")
        presenter?.onConfirmClick()
      }
    }
  }

  private val onCouponClickListener = object : CouponModel.OnCouponClickListener {

    // `position` is the list position set on the model, so it matches the numbering used by
    // `selectedPosition`.
    override fun onCouponClick(selectPcode: UserPcode, position: Int) {
      KLog.d(logTag, "onClick:$selectPcode")
      selectedPosition = position
      presenter?.onPCodeSelected(selectPcode)
      // Reruns the `withModels` block with the list it last captured, so only the selected markers
      // change.
      epoxy_recycler_view?.requestModelBuild()
    }

    override fun onActionClick(action: String) {
      KLog.d(logTag, "onActionClick:$action")
      activity?.let {
        // The action string is treated as a URI and passed to the relay handler along with the
        // activity and fragment navigation; nothing happens while detached.
        val uri = Uri.parse(action)
        ActionInteractorImpl().handleRelay(it, uri, getFragmentNavigation())
      }
    }
  }
}
