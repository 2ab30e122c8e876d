/*
 * Names each retail-tab page after its SubCatgoryEntry tag, using the label name when one is set.
 */
package com.lanranix.galrilix.dailydeals.list.category;

import com.lanranix.galrilix.modal.SubCatgoryEntry;

import java.util.List;

/** The retail tags (the default tab). */
public class RetailTagAdapter extends CategoryDataSource {

    public RetailTagAdapter(List<SubCatgoryEntry> entries) {
        super(entries);
    }

    @Override
    public String getTitle(int position) {
        SubCatgoryEntry entry = (SubCatgoryEntry) getItem(position);
        // Only a null tag_label_name falls back to tag_name; an empty label stays.
        return entry.tag_label_name != null ? entry.tag_label_name : entry.tag_name;
    }
}
