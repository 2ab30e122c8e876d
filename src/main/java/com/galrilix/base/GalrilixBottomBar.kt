/*
 * Bottom navigation bar that draws text badges on its tabs and, each time it becomes visible,
 * decides whether to emit a coupon badge event through badgeSubject. A caller gets the subject
 * from subscribeBadges, which also supplies the CompositeDisposable that owns the server request;
 * until then no request is sent. A stored old-coupon status is reported and consumed first.
 * Otherwise the server is queried at most once per 30 minutes, and each result becomes a
 * new-coupon event.
 */
package com.galrilix.base

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.galrilix.interactor.InteractorImpl
import com.galrilix.model.NotifyBadge
import com.galrilix.util.User
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

class GalrilixBottomBar : BottomNavigationView {
    /**
     * Stays 0 until the first query, so the first signed-in appearance queries. setLastNotifyTime
     * can move it.
     */
    private var lastNotifyTime: Long = 0
    private var disposables: CompositeDisposable? = null
    val badgeSubject: PublishSubject<BadgeData> = PublishSubject.create()
    private val preferencesLazy: Lazy<SharedPreferences> = lazy { PreferenceManager.getDefaultSharedPreferences(context) }
    private val systemInteractorLazy: Lazy<InteractorImpl> = lazy { InteractorImpl() }

    /**
     * The bar itself emits COUPON_OLD with empty text and COUPON_NEW with text N.
     */
    data class BadgeData(val tabId: Int, val couponStatus: String, val badgeText: String = "")

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setBadge(tabId: Int, badgeText: String) {
        KLog.d("GalrilixBottomBar", "setBadge:$badgeText")
        val itemView = LayoutInflater.from(context).inflate(R.layout.view_badge, this, false) ?: return
        val frameLayout: FrameLayout = findViewById<BottomNavigationItemView>(tabId) ?: return
        val textView = itemView.findViewById<TextView>(R.id.badge_text_view) ?: return
        /**
         * Exactly two children means there is no badge yet, so the inflated badge becomes a third
         * child. Any other count updates the existing badge text instead.
         */
        when (frameLayout.childCount == 2) {
            true -> {
                KLog.d("GalrilixBottomBar", "Add Badge")
                textView.text = badgeText
                frameLayout.addView(itemView)
            }
            else -> {
                KLog.d("GalrilixBottomBar", "Update Badge")
                frameLayout.findViewById<TextView>(R.id.badge_text_view)?.text = badgeText
            }
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        KLog.i("GalrilixBottomBar", "View  changed visibility to $visibility")
        KLog.i("GalrilixBottomBar", "View  visibility : ${getVisibility()}")
        // Runs only when the changed view became visible and this bar is visible too, and
        // signed-out users get nothing.
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE) {
            if (!User.getInstance().isSignedIn) return

            val couponCode = getPreferences().getString("COUPON_KEY", "").orEmpty()
            val statusCode = getPreferences().getString("COUPON_STATUS", "").orEmpty()
            // The status is cleared before emitting, so an old coupon is reported once, and no
            // query follows in that pass.
            if (couponCode.isNotEmpty() && "COUPON_OLD" == statusCode) {
                getPreferences().edit().putString("COUPON_STATUS", "").apply()
                badgeSubject.onNext(BadgeData(R.id.tab_my, "COUPON_OLD"))
                return
            }

            // Query the server at most once every 30 minutes
            val currentTime = System.currentTimeMillis()
            // Example: a reappearance 10 minutes after the last query gives 600000 ms, below
            // 1800000, and returns early.
            if (currentTime - lastNotifyTime < 30 * 60 * 1000) return

            // Stored before the request, so a failed request, or none at all when no composite was
            // supplied, still blocks the next 30 minutes.
            lastNotifyTime = currentTime
            KLog.i("GalrilixBottomBar", "notifyTime : $lastNotifyTime")
            disposables?.apply {
                getSystemInteractor().fetchNotifyBadge(context, false)
                    .compose(SwitchSchedulers.flowableTransformer())
                    .subscribe {
                        // The result's content is not read, and every NotifyBadge yields the same
                        // new-coupon event.
                        emitNewCouponBadge(this@GalrilixBottomBar, it)
                    }.addTo(this)
            }
        }
    }

    /**
     * The query subscription is added to this composite, so disposing it cancels a pending
     * request.
     */
    fun subscribeBadges(compositeDisposable: CompositeDisposable): PublishSubject<BadgeData> {
        disposables = compositeDisposable
        return badgeSubject
    }

    companion object {
        private fun emitNewCouponBadge(bottomBar: GalrilixBottomBar, it: NotifyBadge) {
            bottomBar.badgeSubject.onNext(BadgeData(R.id.tab_my, "COUPON_NEW", "N"))
        }
    }

    fun removeBadges(tabId: Int) {
        KLog.d("GalrilixBottomBar", "removeBadges:$tabId")
        val frameLayout = findViewById<View>(tabId) as BottomNavigationItemView
        frameLayout.apply {
            val count = childCount
            // Children from index 2 on are treated as badges added by setBadge, and two or fewer
            // children means no badge.
            when (count > 2) {
                true -> {
                    val offset = 2
                    (offset until childCount).forEach {
                        removeViewAt(it)
                    }
                }
                false -> {}
            }
        }
    }

    fun setLastNotifyTime(time: Long) {
        lastNotifyTime = time
    }

    private fun getPreferences() = preferencesLazy.value

    private fun getSystemInteractor() = systemInteractorLazy.value
}
