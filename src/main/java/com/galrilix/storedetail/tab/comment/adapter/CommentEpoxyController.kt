/*
 * Builds the comment tab's list from three kinds of rows: a score summary, one row per loaded
 * comment, and a trailing more button. setRatingData and addComment each update the shared list,
 * map or flag and then call requestModelBuild, and buildModels reads that state to emit rows.
 * Clicks on the more button are pushed into onMoreClickSubject for outside subscribers.
 */
package com.galrilix.storedetail.tab.comment.adapter

import android.view.View
import com.airbnb.epoxy.AutoModel
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.rsdetail.RsStoreInfo
import io.reactivex.subjects.PublishSubject

class CommentEpoxyController : EpoxyController() {

    companion object {
        const val TAG: String = "CommentEpoxyController"
    }

    private val mAlRatingListBean: MutableList<RsStoreInfo.RatingsBean.ListBean> = ArrayList()
    private val mScoreMap: HashMap<String, String> = HashMap()
    private var mRatings: RsStoreInfo.RatingsBean? = null
    private var hasMoreButton: Boolean = false
    val onMoreClickSubject: PublishSubject<View> = PublishSubject.create()
    val segmentClickSubject: PublishSubject<String> = PublishSubject.create()
    var segmentTag: String = "0"
        set(value) {
            field = value
            requestModelBuild()
        }

    // Auto models the controller's _EpoxyHelper resets before each build.
    @AutoModel lateinit var commentScoreModel: CommentScoreModel_
    @AutoModel lateinit var commentMoreBtnModel: CommentMoreBtnModel_
    @AutoModel lateinit var commentSegmentModel: CommentSegmentModel_

    /**
     * An empty list changes nothing, so the more button keeps its previous state; a non-empty page
     * is appended after earlier pages and turns the button on.
     */
    fun addComment(commentList: List<RsStoreInfo.RatingsBean.ListBean>) {
        if (!commentList.isEmpty()) {
            hasMoreButton = true
            mAlRatingListBean.addAll(commentList)
            requestModelBuild()
        }
    }

    override fun buildModels() {
        CommentScoreModel_()
            .id(CommentScoreModel::class.java.simpleName)
            .ratings(mRatings)
            .scoreMap(mScoreMap)
            .addIf(mRatings != null && !mScoreMap.isEmpty(), this)
        // Ids are list positions, so after clear and a reload, row 0 reuses the id of the old row
        // 0.
        mAlRatingListBean.forEachIndexed { index, listBean ->
            CommentModel_()
                .comment(listBean)
                .id(index)
                .addTo(this)
        }
        CommentMoreBtnModel_()
            .id(CommentMoreBtnModel::class.java.simpleName)
            .moreSubject(onMoreClickSubject)
            .addIf(hasMoreButton, this)
    }

    /**
     * Resets all state without calling requestModelBuild, so the rows on screen stay until the
     * next setRatingData or addComment.
     */
    fun clear() {
        mAlRatingListBean.clear()
        mRatings = null
        hasMoreButton = false
        mScoreMap.clear()
    }

    /**
     * Entries are merged into the existing map: a repeated score key keeps the last count, and
     * keys from an earlier call stay unless clear ran first.
     */
    fun setRatingData(ratings: RsStoreInfo.RatingsBean) {
        mRatings = ratings
        ratings.score_cat_list.forEach {
            mScoreMap[it.score] = it.count.toString()
        }
        requestModelBuild()
    }
}
