/*
 * Names each business-tab page after its NewCategoryEntry, using the label name when one is set.
 */
package com.lanranix.galrilix.dailydeals.list.category;

import com.lanranix.galrilix.modal.NewCategoryEntry;

import java.util.List;

/** The business (fromTab 2) categories. */
public class BusinessCategoryAdapter extends CategoryDataSource {

    public BusinessCategoryAdapter(List<NewCategoryEntry> entries) {
        super(entries);
    }

    @Override
    public String getTitle(int position) {
        NewCategoryEntry entry = (NewCategoryEntry) getItem(position);
        // Only a null label falls back to getName(); an empty label is kept as the title.
        return entry.getLabelName() != null ? entry.getLabelName() : entry.getName();
    }
}
