/*
 * Names each shopping-tab page after its CategoryEntry, using the label name when one is set.
 */
package com.lanranix.galrilix.dailydeals.list.category;

import com.lanranix.galrilix.modal.CategoryEntry;

import java.util.List;

/** The shopping categories. */
public class ShoppingCategoryAdapter extends CategoryDataSource {

    public ShoppingCategoryAdapter(List<CategoryEntry> entries) {
        super(entries);
    }

    @Override
    public String getTitle(int position) {
        CategoryEntry entry = (CategoryEntry) getItem(position);
        // Only a null cat_label_name falls back to cat_name; an empty label stays.
        return entry.cat_label_name != null ? entry.cat_label_name : entry.cat_name;
    }
}
