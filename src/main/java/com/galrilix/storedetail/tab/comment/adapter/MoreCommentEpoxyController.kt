/*
 * Shows a growing list of store ratings as Epoxy models, with a loading footer below them while
 * more pages remain. addData appends a page and records whether more exist, clearData empties the
 * list, and hideLoading drops the footer. Each of them then asks Epoxy to rebuild from that shared
 * state.
 */
package com.galrilix.storedetail.tab.comment.adapter

import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.rsdetail.RsStoreInfo
import com.galrilix.model.rsdetail.RsStoreRatings
import com.galrilix.view.epoxy.models.LoadingFooterModel
import com.galrilix.view.epoxy.models.LoadingFooterModel_

class MoreCommentEpoxyController : EpoxyController() {

    private val mAlComment = mutableListOf<RsStoreRatings.ListBean>()
    private var mHasMore: Boolean = false

    /**
     * Copies the eight fields, by position, into the bean type that the comment model takes.
     */
    private fun getRatingData(bean: RsStoreRatings.ListBean): RsStoreInfo.RatingsBean.ListBean {
        return RsStoreInfo.RatingsBean.ListBean(bean.name, bean.feedback, bean.date,
                bean.rating, bean.feature, bean.type, bean.reply, bean.sp_name)
    }

    fun addData(data: List<RsStoreRatings.ListBean>, hasMore: Boolean) {
        mHasMore = hasMore
        mAlComment.addAll(data)
        requestModelBuild()
    }

    override fun buildModels() {
        // Model ids are list indexes, which stay stable because rows are only ever appended until
        // clearData empties the list.
        mAlComment.forEachIndexed { index, rating ->
            CommentModel_()
                .comment(getRatingData(rating))
                .id(index)
                .addTo(this)
        }
        LoadingFooterModel_()
            .id(LoadingFooterModel::class.java.simpleName)
            .addIf(mHasMore, this)
    }

    fun clearData() {
        mAlComment.clear()
        requestModelBuild()
        mHasMore = false
    }

    fun hideLoading() {
        mHasMore = false
        requestModelBuild()
    }
}
