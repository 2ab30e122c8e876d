/*
 * Loads the favorites list page by page, using the id of the last favorite received as a cursor,
 * and chooses which panel the view shows. subscribe starts a fetch while the cursor is "initial";
 * otherwise it re-shows the state implied by totalItems. Each fetch gets a subscriber from
 * createSubscriber, and that subscriber is added to disposables. Its success handler advances the
 * cursor and the count. Its error handler changes the view only while the first page is still
 * missing. loadMore puts the cursor back to "initial", so the next fetch starts over.
 */
package com.galrilix.favorite.life

import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.galrilix.base.BasePresenter
import com.galrilix.interactor.ActionInteractor
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.interactor.InteractorImpl
import com.galrilix.interactor.MemberInteractor
import com.galrilix.model.FavoriteList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.util.rxutils.RxSubscriber
import com.galrilix.util.rxutils.SwitchSchedulers
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class LifeFavoritePresenter : BasePresenter<LifeFavoriteContract.View>(), LifeFavoriteContract.Presenter {

    /**
     * Each value makes exactly one panel visible in showViewState.
     */
    enum class ViewState {
        LOADING,
        GET_DATA_SUCCESS,
        GET_DATA_FAIL,
        FAVORITE_EMPTY
    }

    private val tag = LifeFavoritePresenter::class.java.simpleName

    private val memberInteractor: MemberInteractor
    private val actionInteractor: ActionInteractor = ActionInteractorImpl()
    // "initial" means paging starts again from the first page
    private var lastFavoriteId = "initial"
    private var hasLoadedData: Boolean = false
    /**
     * Comes from the last non-empty response. Zero means subscribe shows the empty panel and
     * showTotalCount shows a blank count.
     */
    private var totalItems: Int = 0

    init {
        memberInteractor = InteractorImpl()
    }

    override fun loadData() {
        view?.run { fetchFavoriteList(false) }
    }

    fun fetchFavoriteList(showLoading: Boolean) {
        KLog.i(tag, "getFavoriteListByApi")
        // Only a fetch started by subscribe clears the view's rows first. Scroll-driven fetches
        // append to what is already shown.
        if (showLoading) {
            view?.clearData()

        }
        val subscriber = createSubscriber()
        memberInteractor.loadFavorites(0, lastFavoriteId).onBackpressureBuffer().compose(SwitchSchedulers.flowableTransformer()).subscribeWith(subscriber)

        // The subscriber is kept in disposables along with the presenter's other subscriptions.
        disposables.add(subscriber)
    }

    fun createSubscriber(): RxSubscriber<FavoriteList> {
        return object : RxSubscriber<FavoriteList>() {
            override fun onSuccess(response: FavoriteList) {
                if (response.favorites.isEmpty()) {
                    // An empty reply while the cursor is still "initial" means nothing has ever
                    // loaded, so the empty panel is shown. After earlier pages, an empty reply
                    // means the end of the list: the list stays visible and paging stops.
                    if ("initial" == lastFavoriteId) {
                        showViewState(ViewState.FAVORITE_EMPTY)
                    } else {
                        showViewState(ViewState.GET_DATA_SUCCESS)
                        this@LifeFavoritePresenter.view?.onLoadComplete()
                    }
                    hasLoadedData = false
                } else {
                    showViewState(ViewState.GET_DATA_SUCCESS)
                    view?.apply {
                        showFavorites(response, true)

                        // The first page only: scroll to the top and reset the scroll listener.
                        if (lastFavoriteId == "initial") {
                            showLoading()
                            showEmptyState()
                        }

                        hasLoadedData = true
                        // The cursor becomes the id of this page's last item. For example, a page
                        // ending with favorite_id 57 makes the next request pass "57".
                        lastFavoriteId = response.favorites[response.favorites.size - 1].favorite_id.toString() + ""
                        totalItems = response.total_items
                        showTotalCount()
                    }
                }
            }

            override fun showError(code: Int, msg: String?) {
                KLog.e("ERROR :$msg")
                // Failures on later pages leave the current list on screen. Only a first-page
                // failure switches to the refresh panel.
                if ("initial" == lastFavoriteId) {
                    showViewState(ViewState.GET_DATA_FAIL)
                }
            }
        }
    }

    override fun subscribe() {
        if (lastFavoriteId == "initial") {
            showViewState(ViewState.LOADING)
            fetchFavoriteList(true)
        } else {
            // No request is made here. With a count of 0 the empty panel is shown; otherwise the
            // list is shown.
            showViewState(if (totalItems == 0) ViewState.FAVORITE_EMPTY else ViewState.GET_DATA_SUCCESS)
            showTotalCount()
        }
    }

    internal fun showTotalCount() {
        view?.apply {
            // For example, totalItems 12 fills the string resource with 12. Zero gives an empty
            // string, which clears the count text.
            val message = if (totalItems == 0) {
                ""
            } else {
                String.format(activity.getString(R.string.total_favorite_cont), totalItems)
            }
            showMessage(message)
        }
    }

    override fun onFavoriteClicked(favoritesBean: FavoriteList.FavoritesBean, listState: Int) {
        view?.run {
            // An empty or null action does nothing. Otherwise the action is parsed as a Uri and
            // handed on, with the activity passed as FragmentNavigation only if it is one, else
            // null.
            if (!TextUtils.isEmpty(favoritesBean.action)) {
                actionInteractor.handleUri(activity, Uri.parse(favoritesBean.action), activity as? com.galrilix.base.fragment.FragmentNavigation)
            }
        }
    }

    override fun loadMore() {
        // Nothing is fetched here; the caller must follow with subscribe or loadData.
        lastFavoriteId = "initial"
    }

    override fun onFavoriteRemoved(favoritesBean: FavoriteList.FavoritesBean, position: Int) {
        view?.run {
            // Sends a tracking view event carrying the item's product, group and branch ids and
            // its list position.
            TrackingWrapperManager.trackView(activity, 99991, 0, favoritesBean.product_id, favoritesBean.group_id, favoritesBean.mbranch_id, -1, position, "")
        }
    }

    internal fun showViewState(state: ViewState) {
        // Hiding all four panels first leaves exactly one visible after the when, which covers
        // every state.
        view?.onItemCountChanged(View.GONE)
        view?.onItemRemoved(View.GONE)
        view?.onItemUpdated(View.GONE)
        view?.showErrorDialog(View.GONE)
        when (state) {
            ViewState.LOADING -> view?.onItemRemoved(View.VISIBLE)
            ViewState.GET_DATA_SUCCESS -> view?.onItemCountChanged(View.VISIBLE)
            ViewState.GET_DATA_FAIL -> view?.onItemUpdated(View.VISIBLE)
            ViewState.FAVORITE_EMPTY -> view?.showErrorDialog(View.VISIBLE)
        }
    }
}
