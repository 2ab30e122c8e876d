/*
 * Fetches the rating history of one ticket page by page and keeps the paging state, the rating URL
 * and the description from the latest successful response. subscribe shows the title, clears the
 * list, shows the loading state and asks for page one. Each success stores the paging fields and
 * pushes the summary and the list rows to the view, then shows the success state.
 * onRatingsRequested, called from the fragment's scroll listener, asks for the next page only
 * while pages remain. loadMoreRatings percent-encodes the rating URL and hands it to
 * ActionInteractor as an app webpage link.
 */
package com.galrilix.orderquerydetail

import android.net.Uri
import android.view.View
import com.galrilix.base.fragment.mvp.BasePresenter
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.PurchaseHistoryInteractor
import com.galrilix.model.PurchaseHistoryRating
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import io.reactivex.rxkotlin.addTo
import java.net.URLEncoder

class HistoryRatingFragmentPresenter(
    private val ticketId: Long,
    private val mStoreName: String,
    private val mTicketNumber: String,
    private val mTransactionCAT: String
) : BasePresenter<RsShQueryDetailContract.HistoryRatingView>(),
    RsShQueryDetailContract.HistoryRatingPresenter {

    enum class ACTIVITY_STATE {
        LOADING,
        GET_DATA_SUCCESS,
        GET_DATA_FAIL
    }

    private val mPurchaseHistoryInteractor: PurchaseHistoryInteractor by lazy { InteractorImpl() }
    private val mActionInteractor: ActionInteractor by lazy { ActionInteractorImpl() }
    /**
     * Both fields start at 0, so a scroll request before any success checks 0 + 1 <= 0, which is
     * false, and loads nothing.
     */
    private var totalPages: Int = 0
    private var currentPage: Int = 0
    /**
     * An empty value hides the edit button and makes loadMoreRatings return early.
     */
    private var mRatingUrl: String? = ""
    private var ratingDesc: String? = ""

    /**
     * Hides all five views first, then reveals the one part that matches the state, so no two
     * states show together. Going by the fragment, LOADING
     * reveals fl_history_rating_loading and GET_DATA_FAIL reveals ll_history_rating_refresh.
     */
    private fun showState(state: HistoryRatingFragmentPresenter.ACTIVITY_STATE) {
        // Returns without touching any views when the fragment is detached or has no activity.
        val view = view

        if (view == null || view.activity == null) {
            return
        }

        view.setLoadingVisibility(View.GONE)
        view.setRatingVisibility(View.GONE)
        view.setRefreshVisibility(View.GONE)
        view.setEditButtonVisibility(View.GONE)
        view.setDescriptionVisibility(View.GONE)

        when (state) {
            HistoryRatingFragmentPresenter.ACTIVITY_STATE.LOADING -> this.view?.setLoadingVisibility(View.VISIBLE)
            HistoryRatingFragmentPresenter.ACTIVITY_STATE.GET_DATA_SUCCESS -> {
                // The edit button and the description are shown or hidden per response: an empty
                // rating_url or rating_desc keeps its view hidden.
                updateRatingButton()
                updateDescription()
                this.view?.setRatingVisibility(View.VISIBLE)
            }
            HistoryRatingFragmentPresenter.ACTIVITY_STATE.GET_DATA_FAIL -> this.view?.setRefreshVisibility(View.VISIBLE)
        }
    }

    private fun updateDescription() {

        view?.showRatingMessage(ratingDesc ?: "")
        view?.setDescriptionVisibility(if (ratingDesc.isNullOrEmpty()) View.GONE else View.VISIBLE)
    }

    private fun updateRatingButton() {

        view?.setEditButtonVisibility(if (mRatingUrl.isNullOrEmpty()) View.GONE else View.VISIBLE)
    }

    override fun onRatingsRequested() {

        // Load the next page only while pages remain
        if (currentPage + 1 <= totalPages && view != null) {
            loadPage(currentPage + 1)
        }
    }

    override fun loadMoreRatings() {

        if (mRatingUrl == null || mRatingUrl!!.isEmpty()) {
            return
        }

        val appActivity = view?.activity ?: return
        val redirectUrl = mRatingUrl
        // The URL is encoded so that it can be placed as the value of the url query parameter
        // below.
        val url = URLEncoder.encode(redirectUrl, "utf-8") ?: return

        // Navigation happens only when the view exposes a fragmentNavigation.
        view?.fragmentNavigation?.also {
            mActionInteractor.handleRelay(appActivity, Uri.parse(String.format("galrilix://webpage?open_type=4&url=%s", url)), it)
        }
    }

    override fun subscribe() {

        view?.showRatingTitle(mStoreName)
        view?.showEmptyRatings()
        showState(HistoryRatingFragmentPresenter.ACTIVITY_STATE.LOADING)
        loadPage(1)
    }

    private fun loadPage(current_page: Int) {

        mPurchaseHistoryInteractor.fetchPurchaseRating(ticketId, mTicketNumber, mTransactionCAT, current_page)
            .compose(SwitchSchedulers.flowableTransformer())
            .subscribeWith(object : RxSubscriber<PurchaseHistoryRating>() {
                override fun showError(errorCode: Int, msg: String) {
                    // Only a failed first page replaces the screen with the refresh view. A failed
                    // later page leaves the rows already shown.
                    if (current_page == 1) {
                        showState(HistoryRatingFragmentPresenter.ACTIVITY_STATE.GET_DATA_FAIL)
                    }
                }

                override fun onSuccess(purchaseHistoryRating: PurchaseHistoryRating) {
                    val view = this@HistoryRatingFragmentPresenter.view
                    if (view == null || view.activity == null) {
                        return
                    }

                    totalPages = purchaseHistoryRating.total_pages
                    // cur_page from the response, not the requested page number, becomes the base
                    // for the next scroll request.
                    currentPage = purchaseHistoryRating.cur_page
                    mRatingUrl = purchaseHistoryRating.rating_url ?: ""
                    ratingDesc = purchaseHistoryRating.rating_desc ?: ""

                    this@HistoryRatingFragmentPresenter.view?.showRatingItem(purchaseHistoryRating.feature ?: "", purchaseHistoryRating.score)
                    // Example: cur_page 1 of 3 passes true, and 3 of 3 passes false.
                    this@HistoryRatingFragmentPresenter.view?.showRatingList(purchaseHistoryRating.list, currentPage < totalPages)

                    // This runs on every successful page, so the loading view is hidden and the
                    // list is shown again after each load.
                    showState(HistoryRatingFragmentPresenter.ACTIVITY_STATE.GET_DATA_SUCCESS)
                }
            }).addTo(disposables)
    }
}
