/*
 * Shows the user's favorites in a swipeable RecyclerView and passes user actions to a
 * FavoriteContract presenter, which calls back into the View methods here to fill, trim or clear
 * the list and to toggle the empty, refresh and loading views. FavoriteAdapter holds the items and
 * the selection state. Edit mode is just the adapter's select mode, so isEditMode, enterEditMode
 * and exitEditMode read or flip that flag while swapping the bottom navigation bar for the edit
 * bar. onViewCreated wires scroll paging, item clicks and swipe-menu deletes before subscribing
 * the presenter, and onDestroyView unwires them and stops the adapter's timers.
 */
package com.galrilix.favorite.swipe

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.galrilix.base.BaseFragment
import com.galrilix.favorite.FavoriteContract
import com.galrilix.favorite.FavoriteFragmentPresenter
import com.galrilix.favorite.FavoriteManageFragment
import com.galrilix.favorite.adapter.FavoriteAdapter
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.FavoriteList
import com.galrilix.storedetail.StoreDetailFragment
import com.galrilix.ui.AlertDialogFactory
import com.galrilix.view.adapter.EmptyAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class FavoriteFragment : BaseFragment<FavoriteContract.View, FavoriteContract.Presenter>(), FavoriteContract.View, FavoriteAdapter.OnFavoriteListener {
    companion object {
        /**
         * Attaches a fresh FavoriteFragmentPresenter; a fragment created any other way keeps a
         * null presenter, and every presenter?. call below then does nothing.
         */
        fun newInstance(): FavoriteFragment {
            return FavoriteFragment().also {
                it.presenter = FavoriteFragmentPresenter()
            }
        }
    }

    /**
     * Looked up in the hosting activity on first access and cached by lazy, including a null
     * result if the activity or view was missing at that moment.
     */
    private val mBottomBar: BottomNavigationView? by lazy { activity?.findViewById<BottomNavigationView>(R.id.navigation) }
    /**
     * Item id of the selected filter entry, which is also its index in filterTitles; 0 is the
     * first entry and the value resetFilter restores.
     */
    private var filterIndex: Int = 0
    private var adapter: FavoriteAdapter? = null
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    private var loadingDialog: Dialog? = null
    private var itemClickListener: OnRecyclerItemClickListener? = null
    /**
     * Labels for the filter popup; their positions become menu item ids in showFilterMenu, so
     * reordering them changes which channel id each label sends.
     */
    private val filterTitles = arrayOf("全部", "美食餐廳", "美容舒壓", "旅遊住宿", "休閒娛樂")
    private val menuItemClickListener = PopupMenu.OnMenuItemClickListener { item ->
        if (filterIndex == item.itemId) {
            return@OnMenuItemClickListener false
        }

        // filterIndex is updated before the presenter check, so the highlight moves even when
        // there is no presenter.
        filterIndex = item.itemId
        presenter?.let {
            KLog.d("FavoriteFragment", "onPopupMenuItemClick: ${item.itemId}")
            // Maps the menu position to the channel id given to the presenter; for example, item 3
            // sets filterIndex to 3 and passes 2, while position 0 or any unknown id passes 0.
            val cate = when (item.itemId) {
                1 -> 7
                2 -> 8
                3 -> 2
                4 -> 17
                else -> 0
            }
            it.setChannelID(cate)
        }
        return@OnMenuItemClickListener false
    }

    override fun setEmptyVisibility(visibility: Int) {
        view?.findViewById<TextView>(R.id.tv_favorite_empty)?.visibility = visibility
    }

    override fun exitEditMode() {
        // Acts only while the adapter is in select mode, so a second call does nothing.
        if (isEditMode()) {
            view?.findViewById<View>(R.id.ll_favorite_edit_bar)?.visibility = View.GONE
            getBottomBar()?.visibility = View.VISIBLE

            setManageEditMode(true)

            // Resets the delete button to its zero label and hides it, then shows the
            // expire-delete button with the adapter's visibleCount formatted into its text.
            view?.findViewById<Button>(R.id.btn_favorite_delete)?.text = getString(R.string.del_zero)
            view?.findViewById<Button>(R.id.btn_favorite_delete)?.visibility = View.GONE
            view?.findViewById<Button>(R.id.btn_expire_delete)?.apply {
                val str = getString(R.string.delete_expire_favorite_product)
                text = String.format(str, adapter?.visibleCount)
            }
            view?.findViewById<Button>(R.id.btn_expire_delete)?.visibility = View.VISIBLE

            adapter?.setSelectMode(false)

            // Runs after setSelectMode(false), so isEditMode() now reads false and the list leaves
            // editing.
            view?.findViewById<SwipeRecyclerView>(R.id.rv_favorite)?.apply {
                setEditing(isEditMode())
            }
        }
    }

    override fun showMessage(text: String?) {
        view?.findViewById<TextView>(R.id.tv_favorite_count)?.text = text
    }

    override fun clearFavorites() {
        adapter?.clearItems()
        view?.findViewById<SwipeRecyclerView>(R.id.rv_favorite)?.apply {
            scrollToPosition(0)
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Called as the selection changes, and only while the view exists because requireView throws
     * otherwise. With nothing selected the expire-delete button shows the visible count; with 3
     * selected it is hidden and the delete button shows 3 in the delete_conts format.
     */
    override fun onSelectedCountChanged(count: Int) {
        if (count == 0) {
            view?.findViewById<Button>(R.id.btn_expire_delete)?.visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_favorite_delete).visibility = View.GONE
            updateExpireDeleteCount()
        } else {
            requireView().findViewById<Button>(R.id.btn_expire_delete).visibility = View.GONE
            requireView().findViewById<Button>(R.id.btn_favorite_delete).visibility = View.VISIBLE
            requireView().findViewById<Button>(R.id.btn_favorite_delete).text = String.format(getString(R.string.delete_conts), count)
        }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showLoading() {
        activity?.let {
            // The dialog is built once and then reused on later calls; with no activity, nothing
            // is shown.
            if (loadingDialog == null) {
                loadingDialog = AlertDialogFactory.createDefaultLoadingDialog(it, true)
            }
            loadingDialog?.show()
        }
    }

    /**
     * 顯示收藏
     */
    override fun setListVisibility(visibility: Int) {
        view?.findViewById<SwipeRecyclerView>(R.id.rv_favorite)?.visibility = visibility
    }

    override fun setRefreshVisibility(visibility: Int) {
        view?.findViewById<LinearLayout>(R.id.ll_favorite_refresh)?.visibility = visibility
    }

    override fun setLoadingVisibility(visibility: Int) {
        view?.findViewById<FrameLayout>(R.id.fl_loading)?.visibility = visibility
    }

    /**
     * 0 until an adapter has been created.
     */
    override fun getSelectedCount(): Int = adapter?.selectedCount ?: 0

    override fun showFavorites(favoriteList: FavoriteList, replace: Boolean) {
        adapter?.setItems(favoriteList.favorites, replace)
    }

    /**
     * False when there is no adapter, otherwise whatever the adapter reports.
     */
    override fun removeItemByHotel(hotelId: Int): Boolean {
        return adapter?.removeItemByHotel(hotelId) ?: false
    }

    override fun onItemClick(bean: FavoriteList.FavoritesBean?, position: Int) {
        presenter?.onFavoriteClicked(bean, position)
    }

    override fun updateExpireDeleteCount() {
        view?.findViewById<Button>(R.id.btn_expire_delete)?.apply {
            val str = getString(R.string.delete_expire_favorite_product)
            text = String.format(str, adapter?.visibleCount ?: 0)
        }
    }

    override fun removeItemByProduct(productId: Int, groupId: Int): Boolean {
        return adapter?.removeItemByProduct(productId, groupId) ?: false
    }

    /**
     * Forwards the adapter's callback to the presenter's onFavoriteRemoved with the same bean and
     * position.
     */
    override fun onItemBound(bean: FavoriteList.FavoritesBean?, position: Int) {
        presenter?.onFavoriteRemoved(bean, position)
    }

    override fun openAction(url: String?) {
        url?.also {
            // A null url is ignored; the activity is passed as FragmentNavigation only if it
            // implements it, otherwise null is passed.
            ActionInteractorImpl().handleUri(activity, Uri.parse(it), activity as? com.galrilix.base.fragment.FragmentNavigation)
        }
    }

    override fun hideFooter() {
        // Followed by a full notifyDataSetChanged so the footer row is redrawn away.
        adapter?.setShowFooter(false)
        adapter?.notifyDataSetChanged()
    }

    fun removeFavoriteByHotel(hotelId: Int) {
        presenter?.removeFavoriteByHotel(hotelId)
    }

    fun enterEditMode() {
        view?.findViewById<SwipeRecyclerView>(R.id.rv_favorite)?.let {
            // Any open swipe menu is closed first; with an empty list the method then returns,
            // leaving the fragment out of edit mode.
            if (!isEditMode()) {
                if (it.isMenuOpen()) {
                    it.closeMenu()
                }

                if (adapter?.itemCount == 0) {
                    return
                }

                getBottomBar()?.visibility = View.GONE
                view?.findViewById<View>(R.id.ll_favorite_edit_bar)?.visibility = View.VISIBLE

                // The parent receives false on entering, while exitEditMode sends true.
                setManageEditMode(false)

                updateExpireDeleteCount()

                // Select mode is switched on before setEditing, so the isEditMode() passed to it
                // is true.
                adapter?.setSelectMode(true)

                it.setEditing(isEditMode())
            }
        }
    }

    @OnClick(R.id.btn_favorite_refresh, R.id.btn_expire_delete, R.id.btn_favorite_delete, R.id.tv_favorite_filter_all)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_favorite_refresh -> {
                // Refresh clears the shown items first, then asks the presenter to refresh and
                // subscribe again.
                adapter?.clearItems()
                presenter?.refreshFavorites()
                presenter?.subscribe()
            }
            R.id.tv_favorite_filter_all -> showFilterMenu()
            R.id.btn_expire_delete, R.id.btn_favorite_delete -> {
                // One handler serves both delete buttons: expire-delete counts visibleCount and
                // the other counts selectedCount. For example, 4 selected items put 4 into the
                // confirm text, while a count of 0 skips the dialog.
                val isExpireCheck = view.id == R.id.btn_expire_delete
                val count = if (isExpireCheck) adapter?.visibleCount ?: 0 else adapter?.selectedCount ?: 0
                if (count > 0) {
                    AlertDialog.Builder(activity as Context).apply {
                        setTitle(R.string.delete_favorites)
                        setMessage(String.format(getString(R.string.are_u_sure_delete_favorites), count))
                        setPositiveButton(R.string.btn_ok) { _, _ ->
                            presenter?.let {
                                // The params are built from the adapter's state when OK is
                                // pressed, not when the dialog opens.
                                it.removeFavorites(adapter?.buildFavoriteParams(isExpireCheck), isExpireCheck)
                            }
                        }
                        setNegativeButton(R.string.btn_cancel, null)

                    }.also {
                        it.show()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_favorite, container, false)
    }

    override fun onDestroyView() {
        // Stops adapter timers, detaches the touch and scroll listeners, and swaps in EmptyAdapter
        // so the destroyed RecyclerView no longer holds the retained FavoriteAdapter.
        adapter?.cancelAllTimers()
        requireView().findViewById<SwipeRecyclerView>(R.id.rv_favorite)?.apply {
            itemClickListener?.also {
                removeOnItemTouchListener(it)
            }
            clearOnScrollListeners()
            setAdapter(EmptyAdapter())
        }
        hideLoading()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created once per fragment instance; the same adapter and its items are reattached when
        // the view is recreated.
        if (adapter == null) {
            adapter = FavoriteAdapter(activity, this)
        }

        val linearLayoutManager = LinearLayoutManager(activity)

        // A new listener for each view; reaching the end asks the presenter to load more
        // favorites.
        scrollListener = object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            override fun onLoadMore(position: Int) {
                presenter?.loadFavorites()
            }
        }

        requireView().findViewById<SwipeRecyclerView>(R.id.rv_favorite)?.run {
            addOnScrollListener(scrollListener!!)
            setLayoutManager(linearLayoutManager)
            setAdapter(this@FavoriteFragment.adapter)
            // Kept in itemClickListener so onDestroyView can remove it from the list.
            object : OnRecyclerItemClickListener(this) {
                override fun onItemClick(holder: RecyclerView.ViewHolder?) {
                    // Clicks while a swipe menu is open are ignored
                    if (!isMenuOpen()) {
                        this@FavoriteFragment.adapter?.onItemClick(holder as FavoriteAdapter.FavoriteHolders)
                    }
                }
            }.also {
                itemClickListener = it
            }.also {
                addOnItemTouchListener(it)
            }
            // The right swipe action removes only that row's favorite, with false meaning not the
            // expired set, and then closes the menu.
            setOnRightClickListener(object : SwipeRecyclerView.OnRightClickListener {
                override fun onRightClick(position: Int) {
                    this@FavoriteFragment.adapter?.let {
                        presenter?.removeFavorites(it.takeFavoriteParams(position), false)
                        closeMenu()
                    }
                }
            })
            // Subscribes only after the adapter and listeners are in place, so the presenter's
            // first callbacks find them ready.
            presenter?.subscribe()

        }
    }

    fun showFilterMenu() {
        activity?.let {
            // A new popup is built on every call, anchored at the filter row; item id i equals the
            // label's index, which menuItemClickListener compares with filterIndex.
            val popupMenu = PopupMenu(it, view?.findViewById<LinearLayout>(R.id.ll_favorite_filter))
            val size = filterTitles.size
            for (i in 0 until size) {
                popupMenu.menu?.run {
                    add(1, i, 0, filterTitles[i])
                    getItem(i).let { menuItem ->
                        SpannableString(menuItem.title.toString()).also { spannableString ->
                            if (i == filterIndex) {
                                val color = ContextCompat.getColor(it, R.color.payment_selected_text)
                                spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
                            } else {
                                val color = ContextCompat.getColor(it, android.R.color.black)
                                spannableString.setSpan(ForegroundColorSpan(color), 0, spannableString.length, 0)
                            }

                            getItem(i)?.apply {
                                title = spannableString
                            }
                        }
                    }
                }
            }
            popupMenu.setOnMenuItemClickListener(menuItemClickListener)
            popupMenu.show()
        }
    }

    /**
     * Forwards only when the parent fragment is a FavoriteManageFragment; otherwise nothing
     * happens.
     */
    private fun setManageEditMode(editMode: Boolean) {
        val fragment = parentFragment
        if (fragment is FavoriteManageFragment) {
            fragment.onEditModeChanged(editMode)
        }
    }

    fun resetFilter() {
        // Resets the highlighted filter to the first entry and asks the presenter to refresh.
        filterIndex = 0
        presenter?.refreshFavorites()
    }

    override fun removeItems(forVisibleItems: Boolean) {
        adapter?.removeItems(forVisibleItems)
    }

    /**
     * Edit mode has no field of its own: it is the adapter's select mode, and false before the
     * adapter exists.
     */
    override fun isEditMode(): Boolean {
        return adapter?.isSelectMode ?: false
    }

    override fun openStoreDetail(fragment: StoreDetailFragment) {
        navigation.pushFragment(fragment)
    }

    private fun getBottomBar(): BottomNavigationView? = this.mBottomBar

}
