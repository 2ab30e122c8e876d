/*
 * Base activity that drives screen navigation through a FragNavController, which each subclass
 * builds from its own layout and saved state. Pushes and pops go through that controller using
 * options that allow state loss. Each push is also reported to screen tracking. Activity results
 * and the toolbar home button are routed to the current fragment or to back navigation.
 */
package com.galrilix.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.galrilix.base.GalrilixBaseActivity
import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.order.checkout.OrderPaymentFragment
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.DeviceUtil
import com.galrilix.util.extensions.navigateBack
import com.galrilix.view.web_browser.WebViewFragment
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.socks.library.KLog

abstract class BaseFragNavActivity : GalrilixBaseActivity(), FragmentNavigation {

  abstract val layoutResId: Int

  abstract fun createFragNavController(savedInstanceState: Bundle?) : FragNavController

  val tag: String = BaseFragNavActivity::class.java.simpleName

  /**
   * allowStateLoss lets transactions commit even after the activity has saved its state, instead
   * of throwing.
   */
  val mFragNavTransactionOptions: FragNavTransactionOptions by lazy {
    FragNavTransactionOptions.Builder()
        .allowStateLoss(true)
        .build()
  }

  lateinit var mFragNavController: FragNavController
  private val viewCache: MutableMap<Int, View> = mutableMapOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(layoutResId)
    ButterKnife.bind(this)
    // The subclass builds the controller only after the layout is set and the views are bound, so
    // it can use views from layoutResId. mFragNavController is lateinit and must not be touched
    // before this line.
    mFragNavController = createFragNavController(savedInstanceState)
  }


  override fun replaceFragment(fragment: Fragment) {
    mFragNavController.pushFragment(fragment, mFragNavTransactionOptions)
    TrackingWrapperManager.trackCurrentScreen(this, fragment)
  }

  override fun navigateToPage(index: Int) {
    try {
      // FragNav takes the argument as a number of fragments to pop. Any exception is logged and
      // swallowed, so a bad count leaves the stack unchanged.
      mFragNavController.popFragments(index)
    } catch (e: Exception) {
      KLog.e(tag, "Exception : ${e.message}")
    }
  }

  override fun popBackStack() {
    // The root fragment is never popped, so the stack always keeps one fragment.
    if (!mFragNavController.isRootFragment) {
      mFragNavController.popFragment(mFragNavTransactionOptions)
    }
  }

  override fun getCurrentFragment(): Fragment? {
    return mFragNavController.currentFrag
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    val currentFragment = getCurrentFragment()
    // A WebViewFragment gets the result only when data is non-null. For request code 1003,
    // OrderPaymentFragment gets it even when data is null.
    if (data != null && currentFragment is WebViewFragment) {
      currentFragment.onActivityResult(requestCode, resultCode, data)
    } else if (requestCode == 1003 && currentFragment is OrderPaymentFragment) {
      currentFragment.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      DeviceUtil.hideKeyboard(this)
      // After back navigation, the result of super is still returned, so the home item is not
      // marked as consumed here.
      navigateBack()
    }
    return super.onOptionsItemSelected(item)
  }

  override fun closeAll() {
    if (!mFragNavController.isRootFragment) {
      // Unlike popBackStack, this pops a single fragment with the controller's default options,
      // not the state-loss options.
      mFragNavController.popFragment()
    }
  }
}
