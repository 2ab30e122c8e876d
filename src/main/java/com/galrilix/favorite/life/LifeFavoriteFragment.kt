/*
 * Shows a paged list of favorites in a RecyclerView fed by an Epoxy controller, while the
 * presenter decides which of four panels is visible: the list, the refresh group, the loading
 * group or the empty text. onViewCreated builds the controller once and attaches an endless scroll
 * listener whose page requests go to the presenter's loadData. It then calls subscribe to start or
 * restore the list. The presenter reports back through the contract methods, which either pass
 * data to the controller or set one panel's visibility. The refresh button clears the controller,
 * resets the presenter's paging cursor and subscribes again, so the first page is fetched anew.
 */
package com.galrilix.favorite.life

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.BaseFragment
import com.galrilix.favorite.adapter.LifeFavoriteEpoxyController
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.model.FavoriteList
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class LifeFavoriteFragment : BaseFragment<LifeFavoriteContract.View, LifeFavoriteContract.Presenter>(), LifeFavoriteContract.View{
    override fun onLoadComplete() {
        // The presenter calls this when a later page comes back empty, so the controller stops
        // offering more pages.
        epoxyController?.setHasMore(false)
    }

    override fun onFavoriteRemoved(favoritesBean: FavoriteList.FavoritesBean, position: Int) {
        presenter?.onFavoriteRemoved(favoritesBean, position)
    }

    override fun showFavorites(favoriteList: FavoriteList, success: Boolean) {
        epoxyController?.addData(favoriteList.favorites, success)
    }

    override fun onFavoriteClicked(favoritesBean: FavoriteList.FavoritesBean, position: Int) {
        presenter?.apply {
            KLog.i("LifeFavoriteFragment", "onFavoriteItemClick : $favoritesBean")
            onFavoriteClicked(favoritesBean, position)
        }
    }

    // endless scroll listener
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    /**
     * This survives a recreated view, because onViewCreated only builds a new controller when this
     * is null, so rows already added are kept.
     */
    private var epoxyController: LifeFavoriteEpoxyController? = null

    /**
     * This only moves the presenter's cursor back to the first page; nothing is fetched until
     * subscribe or loadData runs next.
     */
    fun resetPaging() {
        presenter?.loadMore()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_life_favorite, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (epoxyController == null) {
            epoxyController = LifeFavoriteEpoxyController(this)
        }

        val layoutManager = LinearLayoutManager(activity)

        scrollListener = object :  EndlessRecyclerOnScrollListener(layoutManager) {
            // current_page is ignored, because the presenter pages by the id of the last favorite
            // received, not by page number.
            override fun onLoadMore(current_page: Int) {
                presenter?.loadData()
            }
        }

        with(requireView().findViewById<RecyclerView>(R.id.rv_life_favorite)) {
            addOnScrollListener(scrollListener as EndlessRecyclerOnScrollListener)
            setLayoutManager(layoutManager)
            adapter = epoxyController?.adapter
        }

        // subscribe either fetches the first page, when the cursor is at its start, or re-applies
        // the stored panel and count to this new view without a request.
        presenter?.apply {
            subscribe()
        }

        requireView().findViewById<Button>(R.id.btn_life_favorite_refresh).setOnClickListener(clickListener)
    }

    override fun showLoading() {
        // The presenter calls this only after the first page arrives, so a fresh list starts at
        // its top.
        view?.findViewById<RecyclerView>(R.id.rv_life_favorite)?.scrollToPosition(0)
    }

    override fun showMessage(message: String) {
        view?.findViewById<TextView>(R.id.tv_favorite_count)?.text = message
    }

    override fun clearData() {
        epoxyController?.cleanData()
    }

    override fun showEmptyState() {
        // Called together with showLoading on the first page, so the scroll listener's paging
        // state starts again for the new list.
        scrollListener?.resetState()
    }

    /**
     * These four setters each toggle one panel. The presenter's showViewState hides all four and
     * then shows one: this one is the list, onItemRemoved the loading group, onItemUpdated the
     * refresh group and showErrorDialog the empty text.
     */
    override fun onItemCountChanged(visibility: Int) {
        view?.findViewById<RecyclerView>(R.id.rv_life_favorite)?.visibility = visibility
    }

    override fun onItemUpdated(visibility: Int) {
        view?.findViewById<Group>(R.id.group_refresh)?.visibility = visibility
    }

    override fun onItemRemoved(visibility: Int) {
        view?.findViewById<Group>(R.id.group_loading)?.visibility = visibility
    }

    override fun showErrorDialog(visibility: Int) {
        view?.findViewById<TextView>(R.id.tv_life_favorite_empty)?.visibility = visibility
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val clickListener = View.OnClickListener { view ->
        KLog.d("FavoriteManageFragment", "clickListener.")
        if (view.id == R.id.btn_life_favorite_refresh) {
            // The order matters: clear the rows, reset the cursor, then subscribe, which sees the
            // reset cursor, shows the loading panel and fetches the first page.
            epoxyController?.cleanData()

            presenter?.apply {
                loadMore()
                subscribe()
            }
        }
    }

    companion object {

        fun newInstance(): LifeFavoriteFragment {
            val fragment = LifeFavoriteFragment()
            // Instances made through the plain constructor have no presenter, so every presenter?.
            // call in this class does nothing.
            fragment.presenter = LifeFavoritePresenter()
            return fragment
        }
    }
}
