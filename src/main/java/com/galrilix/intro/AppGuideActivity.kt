/*
 * Hosts the first-run app guide and decides, on creation, whether to show it or go straight to
 * MainActivity. onCreate asks the interactor whether the guide was already shown. The subscriber
 * shows GuideFragment when the answer is false or the lookup fails, and opens MainActivity when it
 * is true. GuideFragment reports button taps through its actionSubject to navigationConsumer,
 * which opens MainActivity either plainly or with a promotion-code action. Back presses go to a
 * callback that chooses its behaviour from the fragment on top of the back stack.
 */
package com.galrilix.intro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.galrilix.MainActivity
import com.galrilix.base.GalrilixBaseActivity
import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.earnpoint.EarnPointManageFragment
import com.galrilix.interactor.InteractorImpl
import com.galrilix.signup.SignUpFragment
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.AppInfoUtil
import com.galrilix.util.extensions.addOnBackPressedCallback
import com.galrilix.util.extensions.handleHomeNavigation
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer

class AppGuideActivity: GalrilixBaseActivity(), FragmentNavigation {

    private val logTag = this::class.java.simpleName
    /**
     * Created on first use in onCreate; used both to read the guide-shown state and to record it.
     */
    private val systemInteractor by lazy { InteractorImpl() }

    /**
     * Enabled from construction, so once it is registered in onCreate it overrides the default
     * back behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBack()
        }
    }

    fun getTopBackStackFragment(): Fragment? {
        val backStackEntryCount = supportFragmentManager.backStackEntryCount

        // Depends on each back-stack entry name equalling its fragment tag, which commitFragment
        // guarantees. With no entries it returns null, so handleBack finds nothing to pop and
        // opens MainActivity.
        if (backStackEntryCount > 0) {
            val fragmentTag = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1).name
            return supportFragmentManager.findFragmentByTag(fragmentTag)
        }

        return null
    }

    /**
     * On the guide, back closes this screen without opening MainActivity. On earn-point or sign-up
     * pages it opens MainActivity. Otherwise MainActivity opens only when popBackStackImmediate() returns false.
     */
    private fun handleBack() {
        val currentFragment = getTopBackStackFragment()
        when (currentFragment) {
            is GuideFragment -> finish()
            is EarnPointManageFragment -> openMainActivity()
            is SignUpFragment -> openMainActivity()
            else -> if (!supportFragmentManager.popBackStackImmediate()) {
                openMainActivity()
            }
        }
    }

    /**
     * Returns a new detached Fragment, not the one on screen; getTopBackStackFragment finds the
     * displayed one.
     */
    override fun getCurrentFragment(): Fragment {
        return Fragment()
    }

    override fun navigateToPage(customTabPosition: Int) {

    }

    override fun closeAll() {

    }

    /**
     * Forwards the launching intent's shortcut flag, defaulting to false, and marks the launch as
     * coming from the guide.
     */
    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        if (getIntent() != null && getIntent().getExtras() != null) {
            intent.putExtra(
                    AppInfoUtil.SHORTCUT_KEY,
                    getIntent().getExtras()!!.getBoolean(AppInfoUtil.SHORTCUT_KEY, false)
            )
        }
        intent.putExtra("is_from_app_guide", true)
        // CLEAR_TOP reuses a MainActivity already in the task and closes the activities above it;
        // finish then removes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    /**
     * Unlike openMainActivity, this sets no flags and forwards no shortcut flag; MainActivity
     * receives only the action string.
     */
    fun openPromotionCode() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("action", "galrilix://promotion_code")
        startActivity(intent)
        finish()
    }

    /**
     * When onSuccess receives true, MainActivity opens; false, or any error, shows the guide.
     */
    fun createGuideSubscriber(): RxSubscriber<Boolean?> {
        return object : RxSubscriber<Boolean?>() {
            override fun showError(
                    errCode: Int,
                    errMsg: String
            ) {
                KLog.e(logTag, "_onError:$errMsg")
                startGuideFragment()
            }

            override fun onSuccess(showGuide: Boolean?) {
                if (!showGuide!!) {
                    startGuideFragment()
                } else {
                    openMainActivity()
                }
            }
        }
    }

    fun startGuideFragment() {
        KLog.d(logTag, "startGuideFragment")
        // Records the guide as shown through the interactor before displaying it.
        systemInteractor.setAppGuideShown(this)
        val guideFragment = GuideFragment()
        // Subscribed before the fragment is shown, because a PublishSubject does not replay taps
        // emitted earlier.
        guideFragment.actionSubject.subscribe(navigationConsumer)
        replaceFragment(guideFragment)
    }

    override fun replaceFragment(fragment: Fragment) {
        // Posted through a Handler on the calling thread's looper, so the commit runs after the
        // current callback returns.
        Handler().post { commitFragment(this@AppGuideActivity, fragment) }
    }

    override fun popBackStack() {
        // Synchronous. GuideFragment calls it before emitting its action, so the guide is already
        // off the stack when navigationConsumer runs.
        supportFragmentManager.popBackStackImmediate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        // The guide-shown lookup goes through SwitchSchedulers' transformer, and
        // createGuideSubscriber handles its answer.
        systemInteractor.isAppGuideShown(this)
                .compose(SwitchSchedulers.flowableTransformer())
                .subscribe(
                        createGuideSubscriber()
                )
        addOnBackPressedCallback(this, backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleHomeNavigation(this)
        }
        // The home item is handled and then still passed to the superclass, whose result is
        // returned.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Action strings come from GuideFragment: "finish" opens MainActivity and "mgm" opens the
     * promotion-code action. Any other string is ignored.
     */
    private val navigationConsumer =
            Consumer { actionName: String ->
                if ("finish" == actionName) {
                    openMainActivity()
                } else if ("mgm" == actionName) {
                    openPromotionCode()
                }
            }

    /**
     * Paired with trackOpen in onResume, so each visible period is reported as an open and a
     * close.
     */
    override fun onPause() {
        super.onPause()
        TrackingWrapperManager.trackClose(applicationContext, this@AppGuideActivity)
    }

    override fun onResume() {
        super.onResume()
        TrackingWrapperManager.trackOpen(applicationContext, this@AppGuideActivity)
    }

    companion object {
        private fun commitFragment(
                activity: AppGuideActivity,
                targetFragment: Fragment
        ) {
            val fragmentManager = activity.supportFragmentManager
            // Each replace is also added to the back stack, which getTopBackStackFragment and
            // handleBack rely on. commitAllowingStateLoss lets the commit proceed even after state
            // is saved.
            val transaction = fragmentManager.beginTransaction()
            // The class name is given here, and getTopBackStackFragment needs the entry name to match
            // a fragment tag.
            transaction
                    .replace(R.id.root, targetFragment, targetFragment.javaClass.name)
                    .addToBackStack(targetFragment.javaClass.name)
                    .commitAllowingStateLoss()
        }
    }
}
