/*
 * Epoxy model for the more-comments button, which republishes each click on the button to the
 * subject that the controller passes in through moreSubject.
 */
package com.galrilix.storedetail.tab.comment.adapter

import android.view.View
import android.widget.Button
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.subjects.PublishSubject

@EpoxyModelClass(layout = R.layout.adapter_comment_more)
abstract class CommentMoreBtnModel : EpoxyModelWithHolder<CommentMoreBtnModel.CommentMoreBtnHolder>() {
    @EpoxyAttribute
    lateinit var moreSubject: PublishSubject<View>

    override fun bind(holder: CommentMoreBtnHolder) {
        RxView.clicks(holder.btnCommentMore)
            .filter { moreSubject != null }
            .subscribe {
                // The clicked Button itself is emitted, so subscribers receive the view rather
                // than a plain click event.
                moreSubject.onNext(holder.btnCommentMore)
            }
    }

    class CommentMoreBtnHolder : KotlinEpoxyHolder() {
        val btnCommentMore by bindView<Button>(R.id.btn_comment_more)
    }
}
