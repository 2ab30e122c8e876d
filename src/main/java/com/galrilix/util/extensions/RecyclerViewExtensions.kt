package com.galrilix.util.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToLastItem() {
    // Without an adapter this returns. An empty adapter passes index -1.
    val adapter = this.adapter ?: return
    smoothScrollToPosition(adapter.itemCount - 1)
}

fun RecyclerView.scrollToTop() = scrollToPosition(0)
