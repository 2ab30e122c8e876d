package com.galrilix.util.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToLastItem() {
    // Without an adapter, or with an empty one, this returns.
    val adapter = this.adapter ?: return
    if (adapter.itemCount == 0) return
    smoothScrollToPosition(adapter.itemCount - 1)
}

fun RecyclerView.scrollToTop() = scrollToPosition(0)
