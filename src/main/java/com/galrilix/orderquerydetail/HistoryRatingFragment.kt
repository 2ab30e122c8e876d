/*
 * Shows the rating history of one ticket as a list that loads more pages as it scrolls.
 * newInstance builds the fragment and attaches a HistoryRatingFragmentPresenter that holds the
 * ticket data. onViewCreated sets up the toolbar, the layout manager, a scroll listener and the
 * adapter, and then calls subscribe to load page one. From then on the presenter drives the screen
 * through the setters below, which switch the loading, refresh, list, edit button and description
 * views. The refresh button repeats subscribe, and the edit button passes the click to the
 * presenter.
 */
package com.galrilix.orderquerydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.home.view.EndlessRecyclerOnScrollListener
import com.galrilix.model.PurchaseHistoryRating
import com.galrilix.orderquerydetail.adapter.HistoryRatingAdapter
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_history_rating.*

class HistoryRatingFragment : BaseFragment<RsShQueryDetailContract.HistoryRatingView, RsShQueryDetailContract.HistoryRatingPresenter>(), RsShQueryDetailContract.HistoryRatingView {

    private val TAG = HistoryRatingFragment::class.java.simpleName
    private var scrollListener: EndlessRecyclerOnScrollListener? = null
    private var adapter: HistoryRatingAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onDestroyView() {
        // The list is detached from the adapter and scroll listener before the view is torn down,
        // so that onLoadMore cannot reach the presenter from a view that is going away.
        rv_history_rating?.adapter = EmptyAdapter()
        rv_history_rating?.clearOnScrollListeners()
        super.onDestroyView()
    }

    @OnClick(R.id.btn_history_rating_refresh)
    fun onViewClicked() {

        KLog.d(TAG, "onClickRefresh")
        // subscribe clears the list and loads page one again, so a refresh always starts from the
        // first page.
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.d(TAG, "onViewCreated")
        actionbar?.apply {
            title = ""
            setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(this)
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        this.scrollListener = object : EndlessRecyclerOnScrollListener(linearLayoutManager) {
            // current_page from the listener is not used. The presenter decides the next page from
            // its own currentPage and totalPages.
            override fun onLoadMore(current_page: Int) {
                presenter?.onRatingsRequested()
            }
        }
        // The adapter is a field, so it survives view recreation and is reused. Its old rows stay
        // until subscribe calls showEmptyRatings.
        if (adapter == null) {
            adapter = HistoryRatingAdapter()
        }

        // scrollListener was assigned just above, so the non-null assertion holds here.
        rv_history_rating?.addOnScrollListener(scrollListener!!)
        rv_history_rating.layoutManager = linearLayoutManager
        rv_history_rating.adapter = adapter

        presenter?.subscribe()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_history_rating, container, false)
    }

    @OnClick(R.id.btn_history_rating_edit)
    fun onWebBtnClick() {

        // In the presenter this opens the rating web page, and it does nothing when the rating URL
        // is empty.
        presenter?.loadMoreRatings()
    }

    override fun setDescriptionVisibility(visibility: Int) {

        tv_history_rating_desc.visibility = visibility
    }

    override fun showEmptyRatings() {

        adapter?.clearRatings()
    }

    override fun setEditButtonVisibility(visibility: Int) {

        btn_history_rating_edit?.visibility = visibility
    }

    override fun showRatingItem(feature: String, score: Int) {

        adapter?.setFeatureInfo(feature, score)
    }

    override fun setRatingVisibility(visibility: Int) {

        rv_history_rating?.visibility = visibility
    }

    override fun setRefreshVisibility(visibility: Int) {

        ll_history_rating_refresh?.visibility = visibility
    }

    override fun setLoadingVisibility(visibility: Int) {
        fl_history_rating_loading?.visibility = visibility
    }

    override fun showRatingMessage(message: String?) {

        // A null message is shown as empty text.
        tv_history_rating_desc.text = message ?: ""
    }

    override fun showRatingTitle(storeName: String) {

        tv_history_rating_title?.text = storeName
    }

    override fun showRatingList(alRating: List<PurchaseHistoryRating.ListBean>, loadMore: Boolean) {

        // loadMore is true while the presenter's current page is below the total page count.
        adapter?.addRatings(alRating, loadMore)
    }

    companion object {

        @JvmStatic
        fun newInstance(ticketId: Long, storeName: String, tickNumber: String, transactionCAT: String): HistoryRatingFragment {
            return HistoryRatingFragment().apply {
                // The presenter is given before the view exists, so it already holds the ticket
                // data by the time onViewCreated calls subscribe.
                setPresenter(HistoryRatingFragmentPresenter(ticketId, storeName, tickNumber, transactionCAT))
            }
        }
    }
}
