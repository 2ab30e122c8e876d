package com.galrilix.card.model;

import java.util.ArrayList;

/** The list of store categories; the first one is the default ("all"). */
public class CategoryGroup {
    private final ArrayList<CategoryItem> items = new ArrayList<>();

    public final ArrayList<CategoryItem> getItems() { return items; }

    public final CategoryItem findItem(int tagId) {
        for (CategoryItem item : items) {
            if (item.getId() == tagId) {
                return item;
            }
        }
        return null;
    }
}
