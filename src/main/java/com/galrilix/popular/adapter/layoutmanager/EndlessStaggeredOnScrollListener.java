/*
 * Asks for the next page of a staggered-grid RecyclerView once scrolling brings the last items
 * into view. Each onScrolled call reads the layout manager's child count, item count and first
 * visible position. When the end is reached while loading is true, it clears loading and calls
 * onLoadMore. Subclasses implement onLoadMore and handleScrollState. They call setLoading(true)
 * once new items arrive to allow the next trigger, and resetState to start over from page 1.
 */
package com.galrilix.popular.adapter.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.socks.library.KLog;

public abstract class EndlessStaggeredOnScrollListener extends RecyclerView.OnScrollListener {

    public int visibleItemCount;
    public int firstVisibleItem;
    public int totalItemCount;

    /**
     * True means a load may be triggered; it is cleared as soon as onLoadMore fires, so repeated
     * scroll events cause one request.
     */
    public boolean loading = true;
    /**
     * Passed to onLoadMore; within this class it is set only here and in resetState.
     */
    public int currentPage = 1;

    public StaggeredGridLayoutManager layoutManager;

    public EndlessStaggeredOnScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        handleScrollState(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        // Returns one first-visible position per span; only span 0 is used. If the array is empty,
        // firstVisibleItem keeps its previous value.
        int[] positions = layoutManager.findFirstVisibleItemPositions(null);
        if (positions != null && positions.length > 0) {
            firstVisibleItem = positions[0];
        }
        // Example: 6 children shown, first visible 14, 20 items total gives 6 + 14 = 20 >= 20, so
        // the next page is requested.
        if (loading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
            loading = false;
            KLog.i("POPULAR trendingRating", "LOAD NEXT ITEM");
            onLoadMore(currentPage);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void resetState() {
        this.currentPage = 1;
        // Uses the current item count rather than zero, so the end check keeps comparing against
        // what the adapter now holds.
        this.totalItemCount = this.layoutManager.getItemCount();
        this.visibleItemCount = 0;
        this.firstVisibleItem = 0;
        this.loading = true;
    }

    public abstract void onLoadMore(int currentPage);

    public abstract void handleScrollState(int newState);
}
