package com.lanranix.galrilix.dailydeals.list.category;

import java.util.List;

/**
 * The categories of one deal-list tab, one pager page each. Written from its callers
 * (DailyDealListActivity's pager and CategoryPopup): getCount, getTitle, getItem.
 */
public abstract class CategoryDataSource {

    protected final List<?> items;

    protected CategoryDataSource(List<?> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public abstract String getTitle(int position);
}
