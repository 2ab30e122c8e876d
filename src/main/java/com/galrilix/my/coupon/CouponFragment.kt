/*
 * Shows the signed-in member's coupon list in an Epoxy RecyclerView and sends guests to sign-up.
 * onViewCreated sets the toolbar as the action bar and decorates the list. It then either calls
 * presenter subscribe, which later calls back showCouponList or showAlert, or, for a signed-out
 * user, schedules openSignUp once. The signUpShown flag makes a later view creation pop the back
 * stack instead of opening sign-up again. Coupon action links go to ActionInteractorImpl, and the
 * menu's question item opens a web page.
 */
package com.galrilix.my.coupon

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.airbnb.epoxy.EpoxyRecyclerView
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.constant.API
import com.galrilix.home.adapter.VerticalSpacesStoreItemDecoration
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.UserPcode
import com.galrilix.signup.SignUpFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.util.User
import com.galrilix.view.epoxy.models.CenterSingleTextModel_
import com.galrilix.view.epoxy.models.CouponModel
import com.galrilix.view.epoxy.models.CouponModel_
import com.galrilix.view.web_browser.WebViewFragment
import com.socks.library.KLog
import com.mirevex.galrilix2.R

/**
 * 折扣券管理
 *
 */
internal class CouponFragment :
    BaseFragment<CouponContract.View, CouponContract.Presenter>(),
    CouponContract.View {

    // <editor-fold desc="Mandatory">

    private var signUpShown = false

    /**
     * The flag is set here so that on returning still signed out, onViewCreated pops this screen
     * instead of repeating sign-up.
     */
    private fun openSignUp() {
        fragmentNavigation.replaceFragment(SignUpFragment.newInstance())
        signUpShown = true
    }

    /**
     * Created on the first showLoading call, reused afterwards, and dismissed in onDestroyView.
     */
    private var loadingDialog: Dialog? = null

    private val logTag: String = CouponFragment::class.java.simpleName

    private val couponClickListener = object : CouponModel.OnCouponClickListener {
        override fun onActionClick(action: String) {
            KLog.d(logTag, "onActionClick:$action")
            activity?.let {
                // The action string is parsed as a Uri and relayed with fragmentNavigation;
                // nothing happens when the fragment has no activity.
                ActionInteractorImpl().handleRelay(it, Uri.parse(action), fragmentNavigation)
            }
        }

        // Tapping a coupon itself only logs.
        override fun onCouponClick(userPcode: UserPcode, position: Int) {
            KLog.d(logTag, "onClick:$userPcode")
        }
    }

    override fun showAlert(title: String, content: String) {
        // The isAdded check means a result arriving after detach opens no dialog.
        if (isAdded)
            AlertDialogFactory.createConfirmDialog(context, title, content).show()
    }

    override fun showCouponList(couponList: ArrayList<UserPcode>) {
        KLog.d(logTag, "setCouponList data.")
        if (isAdded) {
            // withModels rebuilds every model: first a header with a fixed id taken from its class
            // name, then one CouponModel per coupon using its list index as id. For example, three
            // coupons get ids 0, 1 and 2 after the header.
            view?.findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view)
                ?.withModels {
                    CenterSingleTextModel_()
                        .id(CenterSingleTextModel_::class.java.simpleName)
                        .setText5(getString(R.string.coupon_list_desc))
                        .addTo(this)
                    for (index in couponList.indices) {
                        CouponModel_()
                            .id(index)
                            .userPcode(couponList[index])
                            .listener(couponClickListener)
                            .addTo(this)
                    }
                }
        }
    }

    override fun showLoading() {
        activity?.let {
            // The dialog is reused, so repeated calls show the same dialog.
            if (loadingDialog == null)
                loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(it, true)
            loadingDialog?.show()
        }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_coupon_menu, menu)
        // The back arrow is set on the toolbar when the menu is inflated.
        requireView().findViewById<Toolbar>(R.id.actionbar)
            .setNavigationIcon(R.drawable.back_arrow)
    }
    // </editor-fold>

    // <editor-fold desc="Lifecycle">

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_coupon_list, container, false)
    }

    override fun onDestroyView() {
        dismissLoading()
        super.onDestroyView()
    }
    // </editor-fold>

    // <editor-fold desc="Utility">

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_coupon_question) {
            KLog.d(logTag, "menu_coupon_question click.")
            // If the API map has no URL for the coupon info id, the click only logs. The result of
            // super is returned in every case.
            API.API_MAP.get(API.ID_COUPON_INFO_WEB_URL)?.let { url ->
                val webViewFragment = WebViewFragment.newInstance(url, "")
                fragmentNavigation.replaceFragment(webViewFragment)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is cleared before the toolbar becomes the support action bar.
        requireView().findViewById<Toolbar>(R.id.actionbar).setTitle("")
        (activity as AppCompatActivity)
            .setSupportActionBar(requireView().findViewById(R.id.actionbar))
        requireView().findViewById<EpoxyRecyclerView>(R.id.epoxy_recycler_view)
            .addItemDecoration(VerticalSpacesStoreItemDecoration(0, 0, 0))
        // Sign-in is checked on every view creation, not once per fragment instance.
        if (User.getInstance().isSignedIn) {
            presenter?.subscribe()
        } else {
            if (!signUpShown) {
                // Posting with a 100 ms delay lets the current view setup finish before the
                // fragment is replaced.
                Handler().postDelayed(this::openSignUp, 100)
            } else {
                // The user came back from sign-up still signed out, so this screen is left.
                fragmentNavigation.popBackStack()
            }
        }
    }
    // </editor-fold>
}
