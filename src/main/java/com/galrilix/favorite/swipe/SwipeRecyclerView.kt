package com.galrilix.favorite.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The favourite list's swipe list: rows whose holder is a SwipeItemView swipe as a whole item
 * view, with the same open/close and right-click behaviour as the shared list.
 */
class SwipeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : com.galrilix.ui.SwipeRecyclerView(context, attrs, defStyle) {

    /** Marks a row holder whose item view can be swiped. */
    interface SwipeItemView

    interface OnRightClickListener {
        fun onRightClick(position: Int)
    }

    fun setOnRightClickListener(listener: OnRightClickListener?) {
        setOnRightClickListener(listener?.let { l -> com.galrilix.ui.SwipeRecyclerView.OnRightClickListener { l.onRightClick(it) } })
    }

    fun isMenuOpen(): Boolean = isMenuOpened()

    override fun swipeContainerOf(holder: RecyclerView.ViewHolder): ViewGroup? =
        if (holder is SwipeItemView) holder.itemView as? ViewGroup else super.swipeContainerOf(holder)
}
