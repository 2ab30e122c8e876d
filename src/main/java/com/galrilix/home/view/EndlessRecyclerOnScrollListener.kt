package com.galrilix.home.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessRecyclerOnScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    private var previousTotal = 0 // The total number of items in the dataset after the last load
    private var lastVisibleItem: Int = 0
    private var visibleItemCount: Int = 0
    private var totalItemCount: Int = 0
    private var loading = true // True if we are still waiting for the last set of data to load.
    private val visibleThreshold = 5 // The minimum amount of items to have below your current scroll position before loading more.

    // Sets the starting page index
    private var currentPage = 1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Passes the value stored by the last onScrolled rather than a fresh reading.
                onScrollIdle(lastVisibleItem)
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                onDragging()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        lastVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()

        // If the list shrank below the last recorded total, for example after a clear, restart the
        // baseline at zero so the next growth can end the loading state.
        if (previousTotal > totalItemCount)
            previousTotal = 0

        // Loading ends only when the item count grows past the last total. A load that adds no
        // items leaves loading true, so onLoadMore is not called again.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
        }

        // With 20 items, 8 attached children and a threshold of 5, this fires once lastVisibleItem
        // reaches 7, since 20 - 8 <= 7 + 5.
        if (!loading && totalItemCount - visibleItemCount <= lastVisibleItem + visibleThreshold) {
            // The page is incremented before the call, so the first request asks for page 2.
            // Setting loading afterwards blocks repeat calls until the count grows.
            onLoadMore(++currentPage)
            loading = true
        }

        if (lastVisibleItem == 0) {
            onScrolledToTop()
        } else {
            onScrolling()
        }
    }

    /**
     * Takes the current count as the new baseline and leaves loading unchanged.
     */
    fun resetState() {
        this.currentPage = 1
        this.totalItemCount = layoutManager.itemCount
        this.previousTotal = this.totalItemCount
        this.lastVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    abstract fun onLoadMore(page: Int)

    /**
     * when current last visible item position changed
     */
    open fun onScrollIdle(lastVisible: Int) {

    }

    /**
     * when dragging/moving on the recycler view
     */
    open fun onDragging() {

    }

    /**
     * when the recycler view are scrolled to top
     */
    open fun onScrolledToTop() {

    }

    /**
     * when the recycler view are scrolled to other positions
     */
    open fun onScrolling() {

    }
}
