/*
 * Shows the stored delivery addresses in a swipeable list and passes user actions to a
 * DeliverAddressContract presenter, which reads and writes the addresses and calls back into the
 * view methods here. The presenter is set once in newInstance. onViewCreated builds the adapter,
 * wires row taps and swipe deletion, then calls presenter.subscribe so the first load finds the
 * adapter ready. Edit and Done toggle an edit state locally through setLoading, while Add and
 * Delete go to the presenter. Widgets are looked up through a per-view cache that onDestroyView
 * empties.
 */
package com.galrilix.setting.deliveryaddress.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.model.DeliveryBean
import com.galrilix.setting.deliveryaddress.tab.adapter.DeliverAddressListAdapter
import com.galrilix.ui.OnRecyclerItemClickListener
import com.galrilix.ui.SwipeRecyclerView
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R

import rx.subjects.PublishSubject

class DeliverAddressListFragment : BaseFragment<DeliverAddressContract.View, DeliverAddressContract.Presenter>(), DeliverAddressContract.View {
    /**
     * Kept across view recreation: onViewCreated builds it only while null, so rows and selection
     * held by the adapter outlive a destroyed and rebuilt view.
     */
    private var adapter: DeliverAddressListAdapter? = null
    private var itemClickListener: OnRecyclerItemClickListener? = null
    /**
     * Maps a view id to the view found for it; emptied in clearViewCache so lookups do not return
     * widgets of a destroyed layout.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private val clickListener = object : DeliverAddressListAdapter.OnDeliverAddressListClickListener {
        override fun onCountChanged(checkCounts: Int) {
            KLog.i("onCheckCountsListener :$checkCounts")
            // Puts the checked count into the delete label, e.g. 3 checked rows fill the
            // delete_conts format with 3.
            findCachedView<Button>(R.id.btn_deliver_address_delete)?.text =
                getString(R.string.delete_conts).format(checkCounts)
        }

        override fun onItemClicked(deliveryBean: DeliveryBean) {
            KLog.i("onClickListener :$deliveryBean")
            presenter?.selectAddress(deliveryBean)
        }

    }

    override fun showAddressList(alDeliveryBean: MutableList<DeliveryBean>) {
        // Clearing first makes a reload replace the rows instead of appending a second copy; the
        // list then scrolls back to the first row.
        adapter?.clearDeliveries()
        adapter?.addDeliveries(alDeliveryBean)
        findCachedView<SwipeRecyclerView>(R.id.rv_deliver_address)?.smoothScrollToPosition(0)
    }

    /**
     * Toggles edit state. True shows the delete and done buttons and hides add and edit, and false
     * does the reverse. Either way the delete label resets to fav_del_zero and any open swipe menu
     * closes.
     */
    override fun setLoading(loading: Boolean) {
        adapter?.editMode = loading
        val rcyView = findCachedView<SwipeRecyclerView>(R.id.rv_deliver_address)
        rcyView?.setEditing(loading)
        rcyView?.closeMenu()
        findCachedView<Button>(R.id.btn_deliver_address_delete)?.visibility = if (loading) View.VISIBLE else View.GONE
        findCachedView<Button>(R.id.btn_deliver_address_delete)?.text = getString(R.string.fav_del_zero)
        findCachedView<Button>(R.id.btn_deliver_address_add)?.visibility = if (loading) View.GONE else View.VISIBLE
        findCachedView<Button>(R.id.btn_deliver_address_edit)?.visibility = if (loading) View.GONE else View.VISIBLE
        findCachedView<Button>(R.id.btn_deliver_address_done)?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.btn_deliver_address_add, R.id.btn_deliver_address_delete, R.id.btn_deliver_address_edit, R.id.btn_deliver_address_done)
    fun onClick(view: View) {
        when (view.id) {
            // Add and delete need stored data and dialogs, so the presenter handles them; edit and
            // done only change this view's state.
            R.id.btn_deliver_address_add, R.id.btn_deliver_address_delete -> {
                presenter?.onButtonClick(view.id)
            }
            R.id.btn_deliver_address_edit -> {
                KLog.i("DeliverAddressListFragment", "edit click")
                setLoading(true)
            }
            R.id.btn_deliver_address_done -> {
                KLog.i("DeliverAddressListFragment", "done click")
                setLoading(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_deliver_address, container, false)
    }

    override fun onDestroyView() {
        // Runs before super and before the cache is cleared, because the list is reached through
        // the cache. The touch listener is removed and an EmptyAdapter swapped in so the discarded
        // list lets go of this fragment's adapter.
        findCachedView<SwipeRecyclerView>(R.id.rv_deliver_address)?.apply {
            itemClickListener?.let {
                removeOnItemTouchListener(it)
            }
            setAdapter(EmptyAdapter())
        }
        super.onDestroyView()
        // Emptied last so the next onViewCreated looks up the widgets of the new layout.
        clearViewCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findCachedView<Toolbar>(R.id.actionbar)?.run {
            setTitle("")
            setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(this)
        }
        findCachedView<SwipeRecyclerView>(R.id.rv_deliver_address)?.run {
            if (this@DeliverAddressListFragment.adapter == null) {
                this@DeliverAddressListFragment.adapter = DeliverAddressListAdapter(clickListener)
            }
            setLayoutManager(LinearLayoutManager(activity))
            setAdapter(this@DeliverAddressListFragment.adapter)
            // A new listener is made for each created view and removed in onDestroyView, so
            // repeated view creation does not stack listeners.
            itemClickListener = object : OnRecyclerItemClickListener(this) {
                override fun onItemClick(vh: RecyclerView.ViewHolder) {
                    // Row taps are ignored while a swipe menu is open, so a tap that dismisses the
                    // menu does not also choose an address.
                    if (!isMenuOpened()) {
                        val holderAdapter = this@DeliverAddressListFragment.adapter
                        holderAdapter?.onItemClick(vh as DeliverAddressListAdapter.DeliverAddressHolders)
                    }
                }
            }
            itemClickListener?.let { addOnItemTouchListener(it) }
            setOnRightClickListener { position ->
                KLog.i("DeliverAddressListFragment", "RightClick")
                // Selection must come first because deleteSelectedAddresses(false) removes
                // whatever delDatas returns. This swipe action therefore deletes the row at once,
                // with no confirmation dialog.
                this@DeliverAddressListFragment.adapter?.selectItem(position)
                presenter?.deleteSelectedAddresses(false)
                closeMenu()
            }
        }
        // Called last so the adapter already exists when the presenter answers with
        // showAddressList.
        presenter?.subscribe()
    }

    /**
     * Before onViewCreated builds the adapter this returns an empty list, so the presenter's
     * delete paths do nothing.
     */
    override fun getDelDatas(): List<DeliveryBean> =
        adapter?.selectedDeliveries ?: emptyList()

    /**
     * Null until a presenter has been set through newInstance.
     */
    fun getSelectSubject(): PublishSubject<DeliveryBean>? {
        return presenter?.getSelectSubject()
    }

    override fun showFragment(fragment: Fragment) {
        getFragmentNavigation()?.replaceFragment(fragment)
    }

    override fun showSelectedPosition(visibility: Int) {
        // updateViewState makes this empty-list text visible only in EMPTY_MODE.
        findCachedView<TextView>(R.id.tv_deliver_address_empty)?.visibility = visibility
    }

    override fun showDeleteResult(visibility: Int) {
        // Shows or hides the address list itself. updateViewState makes it visible in NORMAL_MODE
        // and EDIT_MODE.
        findCachedView<SwipeRecyclerView>(R.id.rv_deliver_address)?.visibility = visibility
    }

    override fun showErrorMessage(visibility: Int) {
        findCachedView<Button>(R.id.btn_deliver_address_add)?.visibility = visibility
    }

    override fun showEmptyState(visibility: Int) {
        findCachedView<Button>(R.id.btn_deliver_address_delete)?.visibility = visibility
    }

    companion object {
        fun newInstance(editable: Boolean): DeliverAddressListFragment {
            val fragment = DeliverAddressListFragment().apply {
                setPresenter(DeliverAddressListPresenter(editable))
            }
            return fragment
        }
    }

    /**
     * The cast is unchecked. A cached view of another type yields null through as?. A failed
     * lookup is stored as null but never served from the cache, so the next call searches the
     * layout again.
     */
    private fun <T : View> findCachedView(id: Int): T? {
        viewCache[id]?.let {
            return it as? T
        }
        val view = this.view?.findViewById<T>(id)
        viewCache[id] = view
        return view
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
