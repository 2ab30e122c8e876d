/*
 * Turns a list of live videos into Epoxy models: one item model per video plus an empty-state
 * model added only when the list is empty. Callers set the list, preview flag and listener, then
 * request a model build to apply them.
 */
package com.galrilix.ui.live.livelist

import android.app.Activity
import com.airbnb.epoxy.EpoxyController
import com.galrilix.model.LiveStreamingListBean.LiveVideoBean

class LiveListController(val activity: Activity) : EpoxyController() {

    private var mAlLiveList = mutableListOf<LiveVideoBean>()
    private var mListener: LiveListItemListener? = null
    private var mIsPreview = false

    override fun buildModels() {
        for ((i, liveVideo) in mAlLiveList.withIndex()) {
            // Ids come from the index, so the third video gets id "LiveListItemModel2" whatever
            // the video is.
            LiveListItemModel_()
                    .id(LiveListItemModel::class.java.simpleName + i)
                    .setPreview(mIsPreview)
                    .setLiveVideo(liveVideo)
                    .listener(mListener)
                    .addTo(this)
        }

        LiveListEmptyModel_()
                .id(LiveListEmptyModel::class.java.simpleName)
                .setPreview(mIsPreview)
                .addIf(mAlLiveList.isEmpty(), this)

    }

    /**
     * Keeps the caller's list reference and does not rebuild by itself.
     */
    fun setLiveList(alLiveList: MutableList<LiveVideoBean>, isPreview: Boolean) {
        mAlLiveList = alLiveList
        mIsPreview = isPreview
    }

    fun setListener(listener: LiveListItemListener) {
        mListener = listener
    }

}
