/*
 * Full-screen page showing the ranking categories handed to newInstance as a two-column grid under
 * a toolbar with a back arrow. The list travels through the fragment arguments; onViewCreated
 * builds or reuses the adapter, fills it and registers this fragment as the click listener. A
 * click passes the item's action, parsed as a Uri, to ActionInteractorImpl with the fragment
 * navigation, and onDestroyView detaches the adapter before the view goes away.
 */
package com.galrilix.hot

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.HomeCategoryList
import com.galrilix.tracking.TrackingWrapperManager
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R

class HotRankingFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>(), HotRankingAdapter.HotRankingListener {

    private val tag = HotRankingFragment::class.java.simpleName

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private val rankingList get() = arguments?.getSerializable(ARG_RANKING_LIST) as? List<HomeCategoryList.RankingListBean> ?: listOf()

    private val actionInteractor = ActionInteractorImpl()

    private var adapter: HotRankingAdapter? = null

    override fun onHotRankingItemClick(rankingCategory: HomeCategoryList.RankingListBean) {
        KLog.d(tag, "onHotRankingItemClick")
        // An empty action leads nowhere; any other string is parsed as a Uri with no further
        // checks.
        if (rankingCategory.action.isNotEmpty()) {
            actionInteractor.handleRelay(activity, Uri.parse(rankingCategory.action), getFragmentNavigation())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs on every attach, so each attach is tracked again.
        TrackingWrapperManager.trackViewItemList(context, 99973)
    }

    override fun onDestroyView() {
        view?.let {
            val rv = it.findViewById<RecyclerView>(R.id.rv_hot_ranking)
            // The adapter field outlives the view, so the RecyclerView is pointed at an
            // EmptyAdapter before teardown and gets the same adapter back in onViewCreated.
            rv?.setAdapter(EmptyAdapter())
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated")
        view.findViewById<Toolbar>(R.id.actionbar)?.let { toolbar ->
            toolbar.setTitle("")
            // The cast below throws ClassCastException if the host activity is not an
            // AppCompatActivity.
            toolbar.setNavigationIcon(R.drawable.back_arrow)
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
        }

        // Reused across view recreation; its items are replaced from the arguments below anyway.
        if (adapter == null)
            adapter = HotRankingAdapter()

        view.findViewById<RecyclerView>(R.id.rv_hot_ranking)?.let { rv ->
            rv.layoutManager = GridLayoutManager(activity, 2)
            rv.adapter = adapter

            // rankingList is read from the arguments newInstance sets, so an instance the system
            // recreates after a turn or a process restore shows the same grid.
            adapter?.replaceItems(rankingList)

            // Because the adapter reads the listener only when a click arrives, setting it after
            // the items still covers every cell.
            adapter?.setListener(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hot_ranking, container, false)
    }

    companion object {
        private const val ARG_RANKING_LIST = "ARG_RANKING_LIST"

        fun newInstance(alRankingCategory: List<HomeCategoryList.RankingListBean>): HotRankingFragment {
            val fragment = HotRankingFragment()
            fragment.apply {
                // The copy into an ArrayList gives putSerializable a Serializable value, and later
                // changes to the caller's list do not reach the fragment.
                arguments = Bundle().apply { putSerializable(ARG_RANKING_LIST, ArrayList(alRankingCategory)) }
            }

            return fragment
        }
    }
}
