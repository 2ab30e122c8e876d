/*
 * Supplies the pages of a popup filter menu to a ViewPager: position 0 shows a view passed in,
 * position 1 a market picker and position 2 an MRT picker, each built as a pair of lists. Clicking
 * an available row in the left list highlights it and fills the right list with that item's sub
 * categories. Clicking a right-hand row publishes the matching sub category object, set as the tag
 * of a new View, through clickSubject. selectedMarketIndex and selectedMrtIndex carry the
 * left-hand choice to the right-hand listeners, and when a page is built, a selectedItem given to
 * the constructor is found and shown as already picked.
 */
package com.galrilix.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.galrilix.model.CityList.MarketListBean;
import com.galrilix.model.CityList.MrtListBean;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class PopupMenuPageAdapter extends PagerAdapter {
    public final String logTag = PopupMenuPageAdapter.class.getName();

    public final Context context;
    public final String[] pageTitles;
    public final View firstPageView;
    public final List<MarketListBean> markets;
    public final List<MrtListBean> mrtLines;
    public final PublishSubject<View> clickSubject;
    /**
     * Sub category object to show as picked when a picker page is built. It is matched with
     * List.indexOf, so by equals, and null skips the preselection.
     */
    public Object selectedItem;

    /**
     * Holds whichever picker page was inflated last, since both create methods overwrite it.
     */
    public View currentPageView;
    public ListView marketCityList;
    public ListView marketSubCityList;
    public ListView mrtLineList;
    public ListView mrtSubList;
    /**
     * Ten blank, unavailable entries appended after the real rows of both left-hand lists; the
     * same entry objects are shared by the two adapters.
     */
    public final ArrayList<PopupMenuAdapterEntry> defaultEntries;
    public PopupMenuParentCityAdapter marketCityAdapter;
    public PopupMenuMarketSubCityAdapter marketSubCityAdapter;
    public PopupMenuParentCityAdapter mrtLineAdapter;
    public PopupMenuMarketSubCityAdapter mrtSubCityAdapter;


    /**
     * Left-hand market row whose sub categories fill the right list, or -1 before any pick; the
     * market sub listener indexes markets with it.
     */
    public int selectedMarketIndex = -1;
    public int selectedMrtIndex = -1;


    public PopupMenuPageAdapter(Context context, String[] pageTitles, View firstPageView,
                                List<MarketListBean> markets, List<MrtListBean> mrtLines,
                                PublishSubject<View> clickSubject, Object selectedItem) {
        this.context = context;
        this.pageTitles = pageTitles;
        this.firstPageView = firstPageView;
        this.markets = markets;
        this.mrtLines = mrtLines;
        this.clickSubject = clickSubject;
        this.selectedItem = selectedItem;

        defaultEntries = new ArrayList<>();
        // empty filler rows appended after the real entries
        for (int i = 0 ; i < 10 ; i++ ) {
            defaultEntries.add(new PopupMenuAdapterEntry());
        }
    }

    @Override
    public int getCount() {
        // One page per title, though instantiateItem builds pages only for positions 0, 1 and 2.
        return pageTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        KLog.d(logTag, "instantiateItem:" + position);
        View pageView = null;

        switch (position) {
            case 0:
                pageView = firstPageView;
                break;
            case 1:
                pageView = createMarketPage();
                break;
            case 2:
                pageView = createMrtPage();
                break;
        }

        container.addView(pageView);
        return pageView;
    }

    /**
     * Builds the market page by inflating the two-list layout, wiring adapters and click
     * listeners, then preselecting selectedItem. Market rows are added before the filler rows, so
     * each real row i maps to markets.get(i), which the click listener relies on.
     * selectInitialMarket runs last because it fires the click listener, which needs both adapters
     * in place.
     */
    public final View createMarketPage() {
        KLog.d(logTag, "getMarketMenuView");

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        currentPageView = inflater.inflate(R.layout.main_lb_filter_market_view, null);
        marketCityList = (ListView) currentPageView.findViewById(R.id.market_city);
        marketSubCityList = (ListView) currentPageView.findViewById(R.id.market_sub_city);

        // Consumes every ACTION_MOVE so the left list cannot be dragged, while down and up events
        // still reach the ListView and produce item clicks.
        marketCityList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        marketCityAdapter = new PopupMenuParentCityAdapter(context);
        marketSubCityAdapter = new PopupMenuMarketSubCityAdapter(context);

        marketSubCityList.setAdapter(marketSubCityAdapter);
        marketCityAdapter.addEntries(buildMarketEntries(markets));
        marketCityAdapter.addEntries(defaultEntries);
        marketCityList.setAdapter(marketCityAdapter);

        marketCityList.setOnItemClickListener(marketCityClickListener);
        marketSubCityList.setOnItemClickListener(marketSubCityClickListener);

        selectInitialMarket();

        return currentPageView;
    }

    /**
     * Builds the MRT page the same way as the market page, with the same layout and view ids,
     * showing route names on the left and station names on the right.
     */
    public final View createMrtPage() {
        KLog.d(logTag, "getMrtView");

        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        currentPageView = inflater.inflate(R.layout.main_lb_filter_market_view, null);
        mrtLineList = (ListView) currentPageView.findViewById(R.id.market_city);
        mrtSubList = (ListView) currentPageView.findViewById(R.id.market_sub_city);

        mrtLineList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        mrtLineAdapter = new PopupMenuParentCityAdapter(context);
        mrtSubCityAdapter = new PopupMenuMarketSubCityAdapter(context);


        mrtSubList.setAdapter(mrtSubCityAdapter);
        mrtLineAdapter.addEntries(buildMrtEntries(mrtLines));
        mrtLineAdapter.addEntries(defaultEntries);
        mrtLineList.setAdapter(mrtLineAdapter);

        mrtLineList.setOnItemClickListener(mrtLineClickListener);
        mrtSubList.setOnItemClickListener(mrtSubCityClickListener);

        selectInitialMrt();

        return currentPageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the page view; pages 1 and 2 are inflated anew, with fresh adapters, the next
        // time they are instantiated.
        container.removeView((View) object);
    }


    /**
     * Ignores clicks past the end of markets, which covers the filler rows, and clicks on rows
     * marked unavailable. An accepted click bolds the row and moves the arrow to it, replaces the
     * right list with that market's sub categories, and records the index for the sub-city
     * listener.
     */
    public final AdapterView.OnItemClickListener marketCityClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {

            if (markets == null || index >= markets.size()) {
                return;
            }

            if (marketCityAdapter.getItem(index).getAvailable()) {
                marketCityAdapter.selectItem(index);

                List<MarketListBean.SubCategoriesBeanX> subcategories = markets
                        .get(index)
                        .getSub_categories();
                marketSubCityAdapter.setEntries(buildMarketSubEntries(subcategories));
                selectedMarketIndex = index;
            }
        }
    };

    /**
     * Same flow as the market listener, for MRT lines: rows past mrtLines, including fillers, are
     * ignored, and an accepted click fills the right list with the line's stations and stores
     * selectedMrtIndex.
     */
    public final AdapterView.OnItemClickListener mrtLineClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            if (mrtLines == null || index >= mrtLines.size()) {
                return;
            }

            if (mrtLineAdapter.getItem(index).getAvailable()) {
                mrtLineAdapter.selectItem(index);

                List<MrtListBean.SubCategoriesBeanXX> subcategories = mrtLines
                        .get(index)
                        .getSub_categories();
                mrtSubCityAdapter.setEntries(buildMrtSubEntries(subcategories));
                selectedMrtIndex = index;
            }
        }
    };

    /**
     * Right-hand rows are built one per sub category in list order, so index maps straight into
     * the sub categories of markets.get(selectedMarketIndex); the right list only has rows after a
     * left click has set that index. The left row loses both its bold and its arrow, leaving the
     * picked sub row as the only highlight.
     */
    public final AdapterView.OnItemClickListener marketSubCityClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            if (marketSubCityAdapter.getItem(index).getAvailable()) {
                marketCityAdapter.clearSelection();
                marketCityAdapter.clearArrow();
                marketSubCityAdapter.setSelectedPosition(index);

                // the chosen sub category travels as the tag of a throwaway view
                View tag = new View(context);
                tag.setTag(markets.get(selectedMarketIndex).getSub_categories().get(index));
                clickSubject.onNext(tag);
            }
        }
    };

    /**
     * Same as the market sub listener, for MRT stations, looking the station up in the line at
     * selectedMrtIndex.
     */
    public final AdapterView.OnItemClickListener mrtSubCityClickListener = new AdapterView.OnItemClickListener() {


        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
            if (mrtSubCityAdapter.getItem(index).getAvailable()) {
                mrtLineAdapter.clearSelection();
                mrtLineAdapter.clearArrow();
                mrtSubCityAdapter.setSelectedPosition(index);

                // the chosen station travels as the tag of a throwaway view
                View tag = new View(context);
                tag.setTag(mrtLines.get(selectedMrtIndex).getSub_categories().get(index));
                clickSubject.onNext(tag);
            }
        }
    };

    /**
     * Turns each sub category into one available entry labeled with its market label name, keeping
     * list order. A null list gives an empty result, which setEntries then uses to clear the right
     * list.
     */
    public final ArrayList<PopupMenuAdapterEntry> buildMarketSubEntries(List<MarketListBean.SubCategoriesBeanX> subcategories) {
        ArrayList<PopupMenuAdapterEntry> entries = new ArrayList<>();
        if (subcategories != null) {
            for (MarketListBean.SubCategoriesBeanX subcategory : subcategories) {
                PopupMenuAdapterEntry entry = new PopupMenuAdapterEntry();
                entry.setLabelName(subcategory.getMarket_label_name());
                entry.setAvailable(true);
                entries.add(entry);
            }
        }

        return entries;
    }

    /**
     * One available entry per market, labeled with its city label name, in the same order as
     * markets; null yields an empty list.
     */
    public final ArrayList<PopupMenuAdapterEntry> buildMarketEntries(List<MarketListBean> markets) {
        ArrayList<PopupMenuAdapterEntry> entries = new ArrayList<>();
        if (markets != null) {
            for (MarketListBean market : markets) {
                PopupMenuAdapterEntry entry = new PopupMenuAdapterEntry();
                entry.setLabelName(market.getCity_label_name());
                entry.setAvailable(true);
                entries.add(entry);
            }
        }

        return entries;
    }

    /**
     * One available entry per station, in list order; null yields an empty list.
     */
    public final ArrayList<PopupMenuAdapterEntry> buildMrtSubEntries(List<MrtListBean.SubCategoriesBeanXX> subcategories) {
        ArrayList<PopupMenuAdapterEntry> entries = new ArrayList<>();
        if (subcategories != null) {
            for (MrtListBean.SubCategoriesBeanXX subcategory : subcategories) {
                PopupMenuAdapterEntry entry = new PopupMenuAdapterEntry();
                entry.setLabelName(subcategory.getStation_name());
                entry.setAvailable(true);
                entries.add(entry);
            }
        }

        return entries;
    }

    /**
     * One available entry per line, labeled with its route name, in list order; null yields an
     * empty list.
     */
    public final ArrayList<PopupMenuAdapterEntry> buildMrtEntries(List<MrtListBean> mrtLines) {
        ArrayList<PopupMenuAdapterEntry> entries = new ArrayList<>();
        if (mrtLines != null) {
            for (MrtListBean mrtLine : mrtLines) {
                PopupMenuAdapterEntry entry = new PopupMenuAdapterEntry();
                entry.setLabelName(mrtLine.getRoute_name());
                entry.setAvailable(true);
                entries.add(entry);
            }
        }

        return entries;
    }

    /**
     * Finds the first market whose sub categories contain selectedItem and replays the pick. For
     * example, if selectedItem equals the third sub category of the second market, the click
     * listener runs for index 1, which fills the right list and sets selectedMarketIndex to 1.
     * Then sub row 2 is marked and scrolled into view. Nothing happens when no market holds the
     * item.
     */
    public final void selectInitialMarket() {
        if (marketCityList == null || markets == null || selectedItem == null) {
            return;
        }


        // Like buildMarketSubEntries, this treats a null getSub_categories() as having no rows.
        for (int i=0; i < markets.size(); i++) {
            List<MarketListBean.SubCategoriesBeanX> subcategories = markets
                    .get(i)
                    .getSub_categories();
            int index = subcategories == null ? -1 : subcategories.indexOf(selectedItem);
            if (index != -1) {
                // The listener ignores its adapter-view and view arguments, so nulls are passed.
                marketCityClickListener.onItemClick(null, null, i, 0);
                // Removes the left row's bold but keeps its arrow, so only the sub row shows as
                // selected while the arrow still points at its parent.
                marketCityAdapter.clearSelection();
                marketSubCityAdapter.setSelectedPosition(index);
                marketSubCityList.setSelection(index);
                return;
            }
        }
    }

    /**
     * Same search and replay as selectInitialMarket, over each line's stations.
     */
    public final void selectInitialMrt() {
        if (mrtLineList == null || mrtLines == null || selectedItem == null) {
            return;
        }

        for (int i=0; i < mrtLines.size(); i++) {
            List<MrtListBean.SubCategoriesBeanXX> subcategories = mrtLines
                    .get(i)
                    .getSub_categories();
            int index = subcategories == null ? -1 : subcategories.indexOf(selectedItem);
            if (index != -1) {
                mrtLineClickListener.onItemClick(null, null, i, 0);
                mrtLineAdapter.clearSelection();
                mrtSubCityAdapter.setSelectedPosition(index);
                mrtSubList.setSelection(index);
                return;
            }
        }
    }
}
