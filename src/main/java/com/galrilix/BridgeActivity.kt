package com.galrilix

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galrilix.base.GalrilixBaseActivity
import com.galrilix.base.fragment.FragmentNavigation
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.tracking.TrackingWrapperManager
import com.socks.library.KLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Takes an action URI (the "action" extra, or "INTERNAL_ACTION" from BrowserActivity's web pages)
 * and hands it to ActionInteractorImpl, as MainActivity.handleActionIntent does. Pages the action
 * pushes are shown here; when it pushes none, or the last one is closed, this activity finishes.
 * ActionInteractorImpl finishes it itself before it opens BrowserActivity.
 */
class BridgeActivity : GalrilixBaseActivity(), FragmentNavigation {

    private val tag = BridgeActivity::class.java.simpleName
    private val actionInteractor = ActionInteractorImpl()
    private var disposable: Disposable? = null
    private var hasPage = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null && extras.getBoolean("track_push_click", false)) {
            TrackingWrapperManager.trackNotificationOpen(this, extras)
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (hasPage && supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
        val action = intent.getStringExtra("action") ?: intent.getStringExtra("INTERNAL_ACTION") ?: ""
        KLog.d(tag, "action:$action")
        if (action.isEmpty()) {
            finish()
            return
        }
        disposable = actionInteractor.handleUriAsync(this, Uri.parse(action), this, null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { KLog.e(tag, it); finishIfNoPage() }, { finishIfNoPage() })
    }

    private fun finishIfNoPage() {
        if (!hasPage && !isFinishing) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun replaceFragment(fragment: Fragment) {
        hasPage = true
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, fragment.javaClass.name)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /** Closes the given number of pages, as the pushed pages use it. */
    override fun navigateToPage(page: Int) {
        repeat(page) { supportFragmentManager.popBackStack() }
    }

    override fun popBackStack() {
        supportFragmentManager.popBackStack()
    }

    override fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(android.R.id.content)
    }

    override fun closeAll() {
        finish()
    }
}
