/*
 * Shows a store's or product's ratings and comments in a RecyclerView filled by a
 * CommentEpoxyController, with a segment switch between a recent rating set and an overall one.
 * onCreate injects the arguments into StoreCommentsModel and reads the optional recent set.
 * onViewCreated picks the shown set and calls updateComments, which creates the controller once,
 * subscribes to its click subjects, fills it and attaches its adapter. The controller and its
 * subscriptions outlive the view and are released only in onDestroy.
 */
package com.galrilix.storedetail.tab.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.f2prateek.dart.Dart
import com.galrilix.Henson
import com.galrilix.base.fragment.mvp.BaseContract
import com.galrilix.base.fragment.mvp.BaseFragment
import com.galrilix.model.rsdetail.RsStoreInfo.RatingsBean
import com.galrilix.storedetail.tab.comment.adapter.CommentEpoxyController
import com.galrilix.view.adapter.EmptyAdapter
import com.google.android.gms.common.util.CollectionUtils
import com.socks.library.KLog
import com.mirevex.galrilix2.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

class StoreCommentsFragment : BaseFragment<BaseContract.View, BaseContract.Presenter<BaseContract.View>>() {

    /**
     * This is created lazily in updateComments and kept across view recreation, so a non-null
     * value means its subjects are already subscribed.
     */
    private var commentController: CommentEpoxyController? = null

    private val disposables = CompositeDisposable()

    private val model = StoreCommentsModel()

    private val moreClickListener: Consumer<View> = Consumer { onCommentMoreClick(it) }

    private val segmentClickListener: Consumer<String> = Consumer { onSegmentBtnClick(it) }

    private fun onCommentMoreClick(view: View) {
        KLog.d(TAG, "onCommentMoreClick")
        // A productID of 0, which newInstance passes, opens the store-wide list, and any other
        // value opens the product list with channel and product IDs.
        when (model.productID) {
            0 -> {
                fragmentNavigation.replaceFragment(MoreStoreCommentsFragment.newInstanceForStore(model.groupID, model.storeName, model.productKind))
            }
            else -> {
                fragmentNavigation.replaceFragment(MoreStoreCommentsFragment.newInstance(model.groupID, model.storeName, model.channelID, model.productID, model.productKind))
            }
        }
    }

    /**
     * selectedRatings is not reset in onDestroyView, so a recreated view shows the last chosen
     * segment.
     */
    private var recentRatings: RatingsBean? = null
    private var selectedRatings: RatingsBean? = null

    private fun onSegmentBtnClick(segmentTag: String) {
        KLog.i(TAG, "onSegmentBtnClick : $segmentTag")
        // Any tag other than "0" or "1" keeps the previous selection, and if the chosen set is
        // null, for example when no recent set was passed, nothing is redrawn.
        when (segmentTag) {
            "0" -> selectedRatings = recentRatings
            "1" -> selectedRatings = model.ratingsBean
        }
        selectedRatings?.let {
            // The controller is refilled here because updateComments populates only when it
            // creates the controller, and the later call reattaches the adapter and updates the
            // empty views.
            if (commentController != null) {
                commentController?.clear()
                commentController?.segmentTag = segmentTag
                populateComments(selectedRatings)
                updateComments(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws IllegalStateException if a required extra is missing, so the fragment must
        // be created through newInstance or newInstanceWithIds.
        Dart.inject(model, arguments)
        arguments?.apply {
            recentRatings = getParcelable("ARG_RecentRatings")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_store_comment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        commentController = null
    }

    override fun onDestroyView() {
        // This detaches the controller's adapter from the RecyclerView, because the controller
        // survives into the next view.
        view?.findViewById<RecyclerView>(R.id.rv_comment)?.adapter = EmptyAdapter()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KLog.i(TAG, "ratings : ${model.ratingsBean}")
        KLog.i(TAG, "recentRatings : $recentRatings")

        // On the first view creation selectedRatings is null, so it defaults to the overall
        // ratings.
        selectedRatings?.let {
            updateComments(selectedRatings)
        } ?: run {
            selectedRatings = model.ratingsBean
            updateComments(selectedRatings)
        }

    }

    private fun updateComments(ratingsBean: RatingsBean?) {
        val scoreCatList = ratingsBean?.score_cat_list
        // With no score categories, nothing is built or attached; the empty view is shown and its text set.
        if (!CollectionUtils.isEmpty(scoreCatList)) {
            // Only the first call with score categories builds and subscribes the controller, and
            // later calls just rebind its adapter.
            if (commentController == null) {
                KLog.i(TAG, "init mCommentController")
                commentController = CommentEpoxyController()
                commentController?.onMoreClickSubject?.subscribe(moreClickListener)?.addTo(disposables)
                commentController?.segmentClickSubject?.subscribe(segmentClickListener)?.addTo(disposables)
                populateComments(ratingsBean)
            }

            view?.findViewById<NestedScrollView>(R.id.nsv_comment_empty)?.apply {
                visibility = if (CollectionUtils.isEmpty(scoreCatList)) View.VISIBLE else View.GONE
            }

            // ratingsBean is non-null here because scoreCatList was read from it. tv_no_comment
            // shows below 3 comments: with 2 comments it is visible, and populateComments adds
            // none of them.
            val list = ratingsBean!!.list
            setNoCommentVisible(!CollectionUtils.isEmpty(scoreCatList) && list.size < 3)
            val rvComment = view?.findViewById<RecyclerView>(R.id.rv_comment)
            rvComment?.layoutManager = LinearLayoutManager(context)
            rvComment?.adapter = commentController?.adapter
        } else {
            view?.findViewById<NestedScrollView>(R.id.nsv_comment_empty)?.visibility = View.VISIBLE
        }
        updateEmptyText()
    }

    private fun populateComments(ratingsBean: RatingsBean?) {
        if (ratingsBean == null) return
        val list = ratingsBean.list ?: return
        val items = ArrayList(list)
        commentController?.setRatingData(ratingsBean)
        // Rating data is set even when comments are not added, so with 5 comments all 5 are added
        // and with 2 none are.
        if (!CollectionUtils.isEmpty(list) && list.size >= 3) {
            commentController?.addComment(items)
        }
    }

    private fun updateEmptyText() {
        // getString needs the fragment to be attached to a context, so the isAdded check comes
        // first.
        if (isAdded) view?.findViewById<TextView>(R.id.tv_comment_empty)?.apply {
            text = getString(R.string.store_detail_rating_empty)
        }
    }

    private fun setNoCommentVisible(visibility: Boolean) {
        view?.findViewById<TextView>(R.id.tv_no_comment)?.apply {
            this.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    /**
     * This holds the required arguments filled by the extra injector, and its lateinit fields
     * throw if they are read before Dart.inject runs in onCreate.
     */
    public class StoreCommentsModel {
        lateinit var ratingsBean: RatingsBean

        @JvmField
        var groupID = 0

        lateinit var storeName: String

        @JvmField
        var channelID = 0

        @JvmField
        var productID = 0

        @JvmField
        var productKind = 0
    }

    companion object {
        private const val TAG = "StoreCommentsFragment"

        @JvmStatic
        fun newInstance(context: Context, ratingsBean: RatingsBean, recentRatings: RatingsBean?, groupId: Int, storeName: String, productKind: Int): StoreCommentsFragment {
            return buildFragment(context, ratingsBean, recentRatings, groupId, storeName, 0, 0, productKind)
        }

        @JvmStatic
        fun newInstanceWithIds(context: Context, ratingsBean: RatingsBean, recentRatings: RatingsBean?, groupId: Int, storeName: String, channelId: Int, productId: Int, productKind: Int): StoreCommentsFragment {
            return buildFragment(context, ratingsBean, recentRatings, groupId, storeName, channelId, productId, productKind)
        }

        private fun buildFragment(context: Context, ratingsBean: RatingsBean, recentRatings: RatingsBean?, groupId: Int, storeName: String, channelId: Int, productId: Int, productKind: Int): StoreCommentsFragment {
            // The intent is built only to collect its extras, which become the fragment's
            // arguments. The recent set is optional and is added separately, only when it is
            // non-null.
            val extras = Henson.with(context)
                    .gotoStoreCommentsFragment()
                    .channelID(channelId)
                    .groupId(groupId)
                    .productId(productId)
                    .productKind(productKind)
                    .ratingsBean(ratingsBean)
                    .storeName(storeName)
                    .build()
                    .extras!!
            recentRatings?.let { extras.putParcelable("ARG_RecentRatings", it) }
            val fragment = StoreCommentsFragment()
            fragment.arguments = extras
            return fragment
        }
    }
}
