/*
 * Hosts a RecyclerView of live videos driven by a LiveListController. The controller is created
 * once, on the first view setup, and its adapter is reattached to each later view. updateLiveList
 * stores the data and preview flag and rebuilds models if the controller exists. Data set before
 * that is kept in fields and handed to the controller when it is created. Item clicks parse the
 * item's action as a Uri and relay it for navigation.
 */
package com.galrilix.ui.live.livelist

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.interactor.ActionInteractorImpl
import com.galrilix.model.LiveStreamingListBean.LiveVideoBean
import com.galrilix.view.adapter.EmptyAdapter
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import kotlinx.android.synthetic.main.fragment_video_list.*

class LiveListFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {

    companion object {
        fun newInstance() = LiveListFragment()
    }

    private val tag = LiveListFragment::class.java.simpleName

    private var liveListController: LiveListController? = null

    private var isPreview = false
    private var liveList = mutableListOf<LiveVideoBean>()

    private val mActionInteractor by lazy { ActionInteractorImpl() }

    // Listener
    private val liveListItemListener = object: LiveListItemListener{
        override fun onItemClick(action: String) {
            KLog.d(tag, "onVideoListItemClick: $action")
            val uri = Uri.parse(action)
            mActionInteractor.handleRelay(activity, uri, getFragmentNavigation())
        }
    }

    // Inner Function
    private fun setupRecyclerView() {
        val hostActivity = activity
        // With no attached activity there is nothing to build the layout manager or controller
        // with, so setup is skipped.
        if (hostActivity == null) return
        rv_video_list?.layoutManager = LinearLayoutManager(hostActivity)
        // The controller outlives the view, so only the first setup seeds it with the stored list
        // and flag. Later setups just reattach its adapter.
        if (liveListController == null) {
            liveListController = LiveListController(hostActivity)
            liveListController?.setListener(liveListItemListener)
            liveListController?.setLiveList(liveList, isPreview)
            liveListController?.requestModelBuild()
        }
        liveListController?.setListener(liveListItemListener)
        rv_video_list?.adapter = liveListController?.adapter
    }

    fun updateLiveList(alLiveList: MutableList<LiveVideoBean>?, isPreview: Boolean) {
        // A null list becomes empty, so the controller shows the empty-state model.
        liveList = alLiveList ?: mutableListOf()
        this.isPreview = isPreview
        liveListController?.setLiveList(liveList, isPreview)
        liveListController?.requestModelBuild()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Swaps in an EmptyAdapter so the destroyed RecyclerView stops holding the controller's
        // adapter, which the next view reattaches.
        rv_video_list?.adapter = EmptyAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KLog.d(tag, "onViewCreated.isPreview: $isPreview")

        setupRecyclerView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_video_list, container, false)
    }

}
