/*
 * Hosts a tabbed pager of four earn-point pages for a signed-in, active user and otherwise routes
 * the user to sign-up. onViewCreated checks the sign-in state. Active accounts get initView, which
 * builds the pages once and binds them to the ViewPager and TabLayout. Inactive accounts see a
 * dialog, and signed-out users are pushed to SignUpFragment after a short delay. The signedUp flag
 * records that sign-up was already offered, so a later view creation pops back instead of
 * prompting again. tabPosition, set by the factory methods, picks the starting tab and is reset to
 * 0 once applied.
 */
package com.galrilix.earnpoint

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.constant.API
import com.galrilix.signup.SignUpFragment
import com.galrilix.ui.KtAlertDialogFactory
import com.galrilix.util.DeviceUtil
import com.galrilix.util.User
import com.galrilix.view.adapter.FragmentListTitlesPagerAdapter
import com.galrilix.view.web_browser.WebViewFragment
import com.google.android.material.tabs.TabLayout
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class EarnPointManageFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {
    /**
     * Set true when the sign-up screen is pushed; a later view creation without an active account
     * then pops this fragment instead of prompting again.
     */
    private var signedUp: Boolean = false
    private var pagerAdapter: FragmentListTitlesPagerAdapter? = null
    /**
     * -1 means no tab was chosen and 0 means the first tab. Other values are applied once in
     * initView, then reset to 0.
     */
    private var tabPosition: Int = -1
    private var promotedCode: String? = ""
    /**
     * Runs the delayed sign-up push and the initial tab jump; its pending callbacks are cleared in
     * onDestroy.
     */
    private val handler = Handler()
    /**
     * Filled only while pagerAdapter is null, so recreating the view reuses the same four pages
     * instead of adding more.
     */
    private val fragments = ArrayList<Fragment>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_earn_point_manage, container, false)
        setHasOptionsMenu(true)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending sign-up push or tab jump so neither runs after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appbar = requireView().findViewById<Toolbar>(R.id.actionbar)
        if (appbar != null) {
            appbar.setTitle("")
            appbar.setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(appbar)
        }

        if (User.instance.isSignedIn) {
            if (User.instance.isSignedInAccountActive) {
                initView()
            } else {
                // The dialog appears only before sign-up has been opened; after coming back still
                // inactive, the fragment leaves the back stack.
                if (!signedUp) {
                    showSignUpDialog()
                } else {
                    getFragmentNavigation().popBackStack()
                }
            }
        } else {
            if (!signedUp) {
                openSignUp()
            } else {
                getFragmentNavigation().popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initView() {
        KLog.d(TAG, "initView.")

        // These stay empty when API.apiCollection is null or getUrl returns null, and the web
        // pages are then created with "".
        var mgmUrl = ""
        var smartUrl = ""
        val tabTitles = arrayOf(
                getString(R.string.earn_tab_recommend),
                getString(R.string.earn_tab_mgm),
                getString(R.string.earn_tab_others),
                getString(R.string.earn_tab_smart)
        )
        // Pages are built once per fragment instance, in the same order as tabTitles:
        // RecommendFriendFragment, MgmFragment with promotedCode, a web page for URL 347 and a web
        // page for URL 367.
        if (pagerAdapter == null) {
            fragments.add(RecommendFriendFragment.newInstance())
            fragments.add(MgmFragment.newInstance(promotedCode))
            API.apiCollection?.let {
                val baseUrl = it.getUrl(347)
                mgmUrl = baseUrl ?: ""
            }
            fragments.add(WebViewFragment.newInstance(mgmUrl))
            API.apiCollection?.let {
                val baseUrl = it.getUrl(367)
                smartUrl = baseUrl ?: ""
            }
            fragments.add(WebViewFragment.newInstance(smartUrl))
            pagerAdapter = FragmentListTitlesPagerAdapter(childFragmentManager, fragments, tabTitles)
        }
        val vpEarnMoney = requireView().findViewById<ViewPager>(R.id.vp_earn_money)
        if (vpEarnMoney != null) {
            vpEarnMoney.adapter = pagerAdapter
            // Page swipes move the tab indicator, and the tab listener below moves the pager and
            // hides the keyboard on each selection.
            vpEarnMoney.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById(R.id.tabs_earn_money)))
            requireView().findViewById<TabLayout>(R.id.tabs_earn_money)
                    .addOnTabSelectedListener(object : TabLayout.ViewPagerOnTabSelectedListener(vpEarnMoney) {
                        override fun onTabSelected(tab: TabLayout.Tab) {
                            super.onTabSelected(tab)
                            KLog.i(TAG, "onTabSelected:" + tab.position)
                            DeviceUtil.hideKeyboard(activity)
                        }
                    })

            KLog.i(TAG, "mTabPos:" + tabPosition)
            // The jump is posted to run after initView returns, without animation. For example,
            // newInstance sets 3, so the first show opens the fourth tab; the reset to 0 stops
            // later calls from jumping again.
            if (tabPosition != -1 && tabPosition != 0) {
                handler.post(
                        Runnable {
                            vpEarnMoney.setCurrentItem(tabPosition, false)
                            tabPosition = 0
                        })
            }
        }
        // setupWithViewPager binds the tabs to the pager and takes their titles from pagerAdapter.
        requireView().findViewById<TabLayout>(R.id.tabs_earn_money).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_earn_money))
    }


    /**
     * Pushes sign-up after 100 ms and marks signedUp. If no tab was chosen, it targets tab 3, so a
     * later initView for an active account opens the fourth tab.
     */
    private fun openSignUp() {
        val fragment = SignUpFragment.newInstance()
        handler.postDelayed(Runnable {
            getFragmentNavigation().pushFragment(fragment)
            signedUp = true
            if (tabPosition == -1) {
                tabPosition = 3
            }
        }, 100)

    }

    /**
     * The dialog cannot be cancelled: the positive button opens sign-up and the negative one pops
     * this fragment. Nothing is shown while detached from an activity.
     */
    private fun showSignUpDialog() {
        if (activity != null) {
            KtAlertDialogFactory.createCornerAlertDialog(activity!!).apply {
                setCancelable(false)
                setTitle(R.string.label_sign_up)
                setMessage(R.string.mgm_warning_msg)
                setPositiveButton(R.string.label_sign_up) { _, _ ->
                    openSignUp()
                }
                setNegativeButton(R.string.btn_cancel) { _, _ ->
                    getFragmentNavigation().popBackStack()
                }
            }.show()
        }
    }

    fun setTabPosition(tabPosition: Int) {
        this.tabPosition = tabPosition
    }

    fun setPromotedCode(promotedCode: String?) {
        this.promotedCode = promotedCode
    }

    companion object {
        private const val TAG = "EarnPointManageFragment"

        /**
         * Starts on tab 3, the fourth tab.
         */
        fun newInstance(): EarnPointManageFragment {
            EarnPointManageFragment().apply {
                setTabPosition(3)
                return this
            }
        }

        /**
         * A tabPos of 0 or -1 keeps the first tab. promotedCode reaches MgmFragment only when
         * initView first builds the pages, so it must be set before the view is created.
         */
        fun newInstanceAt(tabPos: Int, promotedCode: String?): EarnPointManageFragment {
            EarnPointManageFragment().apply {
                setTabPosition(tabPos)
                setPromotedCode(promotedCode)
                return this
            }
        }
    }
}
