/*
 * Shows special items in a RecyclerView, each row with a title and an image loaded through Glide.
 * addSpecialList appends items and clearItems empties the list, and both redraw the whole list. A
 * tap on a row's image pushes that row's item into a PublishSubject, which callers get from
 * getClickSubject. A subscriber sees only taps made after it subscribes.
 */
package com.galrilix.special

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.galrilix.model.Special
import com.galrilix.util.glidetool.GlideApp
import com.jakewharton.rxbinding2.view.RxView
import com.mirevex.galrilix2.R
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class SpecialAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * A PublishSubject keeps no past clicks, so each subscriber receives only items tapped after
     * it subscribed.
     */
    private val clickSubject: PublishSubject<Special.SpecialListBean> = PublishSubject.create()
    private var specialList: MutableList<Special.SpecialListBean> = mutableListOf()

    fun getClickSubject(): PublishSubject<Special.SpecialListBean> {
        return clickSubject
    }

    /**
     * Appends rather than replaces, so each loaded page adds to the list; duplicate items are
     * kept.
     */
    fun addSpecialList(specialListBeen: List<Special.SpecialListBean>) {
        specialList.addAll(specialListBeen)
        notifyDataSetChanged()
    }

    fun clearItems() {
        specialList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_special_item, parent, false)
        return SpecialHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only SpecialHolder rows are filled, and onCreateViewHolder creates only that holder
        // type.
        if (holder is SpecialHolder) {
            val viewHolder = holder
            val specialListBean: Special.SpecialListBean = specialList[position]
            if (viewHolder.titleView != null) {
                viewHolder.titleView!!.text = specialListBean.name
            }
            val glideRequest = GlideApp.with(holder.itemView.context).load(specialListBean.image)
            glideRequest.into(viewHolder.imageView!!)
            // Each click on the image emits the item bound at this position into clickSubject.
            RxView.clicks(viewHolder.imageView!!).subscribe(Consumer { v ->
                clickSubject.onNext(specialListBean)
            })
        }
    }

    override fun getItemCount(): Int {
        return specialList.size
    }

    /**
     * Looks up both views once per holder; a lookup is null if the layout lacks the id.
     */
    internal inner class SpecialHolder(itemView: View) : ViewHolder(itemView) {
        var imageView: ImageView? = itemView.findViewById(R.id.iv_special_img)
        var titleView: TextView? = itemView.findViewById(R.id.tv_special_title)

    }

}
