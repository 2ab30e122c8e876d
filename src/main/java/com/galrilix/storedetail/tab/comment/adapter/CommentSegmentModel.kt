/*
 * Renders a two-button segment switch for comments and reports taps on the segment that is not
 * selected through a shared subject. bind styles one button as selected according to mSegmentTag.
 * It then subscribes to click streams on both buttons and forwards each button's view tag string
 * to segmentSubject. unbind clears those subscriptions. Both lateinit fields must be assigned
 * before bind runs.
 */
package com.galrilix.storedetail.tab.comment.adapter

import android.widget.Button

import androidx.core.content.ContextCompat

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.galrilix.view.epoxy.helps.KotlinEpoxyHolder
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

abstract class CommentSegmentModel : EpoxyModelWithHolder<CommentSegmentModel.CommentSegmentHolder>() {
    lateinit var mSegmentTag: String

    lateinit var segmentSubject: PublishSubject<String>

    class CommentSegmentHolder : KotlinEpoxyHolder() {
        val btnRecently by bind<Button>(R.id.btn_rating_recently)
        val btnTotal by bind<Button>(R.id.btn_rating_total)
        val disposables = CompositeDisposable()
    }

    override fun bind(holder: CommentSegmentHolder) {
        val mContext = holder.view.context
        // A tag of "0" highlights the recent button. Any other value, including "1", highlights
        // the total button.
        if("0" == mSegmentTag) {
            holder.btnRecently?.setTextColor(ContextCompat.getColor(mContext, android.R.color.white))
            holder.btnRecently?.setBackgroundResource(R.drawable.segment_button_left_on)


            holder.btnTotal?.setTextColor(ContextCompat.getColor(mContext, R.color.order_query_tab_bg))
            holder.btnTotal?.setBackgroundResource(R.drawable.segment_button_right)
        } else {
            holder.btnRecently?.setTextColor(ContextCompat.getColor(mContext, R.color.order_query_tab_bg))
            holder.btnRecently?.setBackgroundResource(R.drawable.segment_button_left)

            holder.btnTotal?.setTextColor(ContextCompat.getColor(mContext, android.R.color.white))
            holder.btnTotal?.setBackgroundResource(R.drawable.segment_button_right_on)

        }

        // Clearing first stops a reused holder from keeping click subscriptions from an earlier
        // bind, which would emit every tap twice.
        holder.disposables.clear()
        // Taps on the already-selected recent segment are dropped. The emitted value is the
        // button's view tag, cast to String.
        holder.disposables.add(RxView.clicks(holder.btnRecently).filter{("0" != mSegmentTag)}.map { holder.btnRecently?.getTag() as String}
                            .subscribe{
                                segmentSubject.onNext(it)
                            })

        // If mSegmentTag is "1", taps on total are dropped while taps on recent pass. For a tag
        // that is neither "0" nor "1", both buttons emit.
        holder.disposables.add(RxView.clicks(holder.btnTotal).filter{("1" != mSegmentTag)}.map { holder.btnTotal?.getTag() as String}
                .subscribe{
                    segmentSubject.onNext(it)
                })
    }

    override fun unbind(holder: CommentSegmentHolder) {
        super.unbind(holder)
        // Disposing here keeps clicks on a recycled view from reaching the subject of a model that
        // is no longer bound.
        holder.disposables.clear()
    }
}
