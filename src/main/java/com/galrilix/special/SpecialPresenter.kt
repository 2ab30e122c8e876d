/*
 * Loads pages of specials for a channel type and a city through PortalInteractor and sends them to
 * the view. It tracks the page number and the last response that had items. subscribe starts the
 * first load, or, when a response is already held, only restores the empty text. reloadSpecial
 * restarts from page 1, and loadNextPage advances while pages remain. Each request's subscriber is
 * added to disposables, and banner actions are parsed as URIs and passed to ActionInteractor.
 */
package com.galrilix.special

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PortalInteractor
import com.galrilix.model.Special
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.google.common.base.Preconditions
import com.socks.library.KLog

/**
 * type picks the channel and cityId the city, as loadSpecials takes them; subscribe forces cityId
 * 18 when type is 2.
 */
class SpecialPresenter(private var type: Int = 0, private var cityId: Int = 0) : BasePresenter<SpecialContract.View>(), SpecialContract.Presenter {
    private val tag = SpecialPresenter::class.java.simpleName
    /**
     * 1-based page that loadSpecialData requests next; reloadSpecial resets it to 1.
     */
    private var page = 1
    /**
     * Last response with a non-empty list. Null means nothing is held, which blocks loadNextPage
     * and makes subscribe load.
     */
    private var special: Special? = null
    /**
     * Only disableMenu turns this off; the fragment reads it when building its options menu.
     */
    private var menuEnabled = true

    private val portalInteractor: PortalInteractor by lazy { InteractorImpl() }
    private val actionInteractor: ActionInteractor by lazy { ActionInteractorImpl() }

    override fun onBannerClick(action: String) {
        // checkNotNull throws on null; an empty string passes here and is dropped by the isEmpty
        // check below.
        Preconditions.checkNotNull(action)
        KLog.d(tag, "onBannerClick:$action")
        val activity = view?.getActivity()
        if (activity == null || TextUtils.isEmpty(action)) {
            return
        }
        val data: Uri = Uri.parse(action)
        actionInteractor.handleRelay(
            activity, data,
            view?.getFragmentNavigation()
        )
    }

    override fun loadNextPage() {
        KLog.d(tag, "onLoadMore")
        // page advances even when no request follows. A request goes out only while page is at most
        // total_pages, and never while special is null. For example, with total_pages 3 the page-3
        // request is sent, and the next call, at page 4, sends nothing.
        page++
        if (special != null && page <= special!!.total_pages) {
            loadSpecialData(type, cityId)
        }
    }

    override fun reloadSpecial() {
        KLog.d(tag, "reLoadSpecial")
        // Clearing special blocks loadNextPage until a page with items arrives.
        special = null
        page = 1
        loadSpecialData(type, cityId)
    }

    override fun subscribe() {
        if (special == null) {
            // With no view or activity, nothing loads and special stays null, so the next
            // subscribe tries again.
            if (view == null || view!!.getActivity() == null) {
                return
            }
            if (type == 2) {
                cityId = 18
            }
            loadSpecialData(type, cityId)
        } else {
            // With a response held, nothing is fetched; only the empty text is set from
            // total_items, so 0 items shows it.
            view?.setEmptyTextVisibility(if (special!!.total_items > 0) View.GONE else View.VISIBLE)
        }
    }

    private fun loadSpecialData(type: Int, cityId: Int) {
        KLog.d(tag, "getSpecialData")
        if (view == null || view?.getActivity() == null) {
            return
        }
        view?.showRefreshing()
        val subscriber = createSubscriber()
        // Requests the page held in the field, which loadNextPage and reloadSpecial set before
        // calling.
        portalInteractor.loadSpecials(type, cityId, page)
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribe(subscriber)
        disposables.add(subscriber)
    }

    override fun setPageType(type: Int) {
        this.type = type
    }

    override fun isMenuEnabled(): Boolean {
        return menuEnabled
    }

    fun disableMenu() {
        menuEnabled = false
    }

    /**
     * Creates the [RxSubscriber] that delivers loaded specials to the view.
     *
     * @return the subscriber
     */
    private fun createSubscriber(): RxSubscriber<Special> {
        return object : RxSubscriber<Special>() {
            override fun showError(code: Int, msg: String) {
                KLog.e(tag, msg)
                if (view != null) {
                    view!!.hideRefreshing()
                    view!!.setEmptyTextVisibility(View.VISIBLE)
                }
            }

            override fun onSuccess(special: Special) {
                if (view != null) {
                    KLog.d(tag, special.toString())
                    view!!.hideRefreshing()
                    Preconditions.checkNotNull(special)
                    // An empty or missing list is not stored, so special keeps its earlier value
                    // (null after a reload), and the empty text stays as the caller set it.
                    if (special.special_list != null && special.special_list.size > 0) {
                        // Each stored response replaces the last one, so total_pages and
                        // total_items follow the latest page.
                        this@SpecialPresenter.special = special
                        view!!.showSpecial(this@SpecialPresenter.special!!)
                        view!!.setEmptyTextVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
