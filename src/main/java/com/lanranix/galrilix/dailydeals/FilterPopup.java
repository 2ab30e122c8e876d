/*
 * Fills a full-width, scrolling PopupWindow with one TextView row per choice. Each fill method
 * first removes the old rows, then adds new ones through addRow, giving each a tag and the
 * caller's click listener. setup, setCities, setNames and setRegions only forward to the matching
 * show overload. Nothing here puts the popup on screen, so the caller opens it after filling it.
 */
package com.lanranix.galrilix.dailydeals;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanranix.galrilix.modal.CityEntry;
import com.lanranix.galrilix.modal.CitySubEntry;
import com.lanranix.galrilix.modal.NewCategoryEntry;
import com.lanranix.galrilix.modal.TravelEntry;

import java.util.List;

/**
 * The drop-down of the deal lists' filter bar: one row per city (and its districts), category
 * name, category entry or travel region. A row's tag is what the caller's click listener reads:
 * the index as a string for cities and names, "cityIndex:::districtIndex" for districts, the
 * entry itself for category and travel entries. The chosen row is shown in bold.
 * Written from its callers (DailyDealListActivity, DailyDealsActivity, MajiCoinDealsActivity).
 */
public class FilterPopup extends PopupWindow {

    /**
     * The vertical column inside the ScrollView, emptied and refilled by every fill method.
     */
    private final LinearLayout rows;

    public FilterPopup(Context context, int height) {
        super(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setContentView(scroll);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A height of zero or less falls back to wrapping the rows.
        setHeight(height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // With outside touches on and focus taken, a tap outside the popup or the Back key
        // dismisses it.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    private void addRow(Context context, String label, Object tag, boolean selected, int indent,
                        View.OnClickListener listener) {
        TextView row = new TextView(context);
        row.setText(label);
        row.setTag(tag);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        // Left padding grows with indent: with a 12 px base, indent 0 gives 12 px and indent 1
        // gives 24 px, which sets districts and sub-regions in under their parent.
        row.setPadding(pad * (1 + indent), pad, pad, pad);
        if (selected) {
            row.setTypeface(Typeface.DEFAULT_BOLD);
        }
        row.setOnClickListener(listener);
        rows.addView(row);
    }

    /** Cities and their districts. */
    public void show(Activity activity, String selectedCity, List<CityEntry> cities,
                     View.OnClickListener cityListener, View.OnClickListener districtListener) {
        rows.removeAllViews();
        if (cities == null) {
            return;
        }
        // Cities are tagged with their index and districts with "i:::j", e.g. "0:::1" for the
        // second district of the first city. Only the city's label name is compared with
        // selectedCity, so a city without a label and every district row stay plain.
        for (int i = 0; i < cities.size(); i++) {
            CityEntry city = cities.get(i);
            addRow(activity, city.cityLabelName != null ? city.cityLabelName : city.cityName, String.valueOf(i),
                    city.cityLabelName != null && city.cityLabelName.equals(selectedCity), 0, cityListener);
            if (city.sub_district != null) {
                for (int j = 0; j < city.sub_district.size(); j++) {
                    CitySubEntry sub = city.sub_district.get(j);
                    addRow(activity, sub.dist_group_label_name != null ? sub.dist_group_label_name : sub.dist_group_name,
                            i + ":::" + j, false, 1, districtListener);
                }
            }
        }
    }

    /** Plain names; the tag is the index. */
    public void show(Activity activity, String selectedName, List<String> names, View.OnClickListener listener) {
        rows.removeAllViews();
        if (names == null) {
            return;
        }
        for (int i = 0; i < names.size(); i++) {
            // Every row whose name equals selectedName is bold, so duplicate names are all bold.
            addRow(activity, names.get(i), String.valueOf(i), names.get(i).equals(selectedName), 0, listener);
        }
    }

    /** Travel regions and their sub-regions; the tag is the entry. */
    public void show(Activity activity, TravelEntry selected, List<TravelEntry> regions, View.OnClickListener listener) {
        rows.removeAllViews();
        // Starts at indent 0, so top-level regions also bring in their sub-regions.
        addRegions(activity, selected, regions, 0, listener);
    }

    private void addRegions(Activity activity, TravelEntry selected, List<TravelEntry> regions, int indent,
                            View.OnClickListener listener) {
        if (regions == null) {
            return;
        }
        for (TravelEntry entry : regions) {
            // The chosen region is found with TravelEntry's own equals.
            addRow(activity, entry.getLabelName() != null ? entry.getLabelName() : entry.getName(), entry,
                    entry.equals(selected), indent, listener);
            // Recursion goes one level deep: sub-regions are added at indent 1, and their own
            // sub-entries are not listed.
            if (indent == 0) {
                addRegions(activity, selected, entry.getSubEntries(), 1, listener);
            }
        }
    }

    public void setup(Activity activity, String selectedCity, List<CityEntry> cities,
                      View.OnClickListener cityListener, View.OnClickListener districtListener) {
        show(activity, selectedCity, cities, cityListener, districtListener);
    }

    public void setup(Activity activity, String selectedName, List<String> names, View.OnClickListener listener) {
        show(activity, selectedName, names, listener);
    }

    public void setCities(Activity activity, String selectedCity, List<CityEntry> cities,
                          View.OnClickListener cityListener, View.OnClickListener districtListener) {
        show(activity, selectedCity, cities, cityListener, districtListener);
    }

    public void setNames(Activity activity, String selectedName, List<String> names, View.OnClickListener listener) {
        show(activity, selectedName, names, listener);
    }

    public void setRegions(Activity activity, TravelEntry selected, List<TravelEntry> regions, View.OnClickListener listener) {
        show(activity, selected, regions, listener);
    }

    /** Business categories; the tag is the entry. */
    public void setCategories(Activity activity, NewCategoryEntry selected, List<NewCategoryEntry> categories,
                              View.OnClickListener listener) {
        rows.removeAllViews();
        if (categories == null) {
            return;
        }
        for (NewCategoryEntry entry : categories) {
            addRow(activity, entry.getLabelName() != null ? entry.getLabelName() : entry.getName(), entry,
                    entry == selected, 0, listener);
        }
    }
}
