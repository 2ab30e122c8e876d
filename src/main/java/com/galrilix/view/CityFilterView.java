/*
 * Builds and hosts a selectable location filter panel. setData picks a selection (the last clicked
 * tag, then savedSelection, then the pair's second value), clears old views and subscriptions, and
 * lets addFilterView choose a builder by filterMode. Each builder inflates
 * main_lb_filter_area_view and fills its data LinearLayout with clickable views, one per city,
 * region or sub-area; it tags each view with its bean and highlights the one that matches the
 * selection. Every clickable view goes through bindClick into the disposables set the builder
 * created, so a click stores the tag in selected and pushes the view into clickSubject, which
 * getClickObservable hands out. Drop-down mode instead adds a tab bar and pager and passes
 * clickSubject to the page adapter.
 */
package com.galrilix.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.galrilix.model.CityList;
import com.galrilix.util.ConversionUtil;
import com.galrilix.util.extensions.ExtensionKt;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class CityFilterView extends FrameLayout {

    public final String TAG = CityFilterView.class.getName();

    /**
     * Context from the constructor, used to create every child view and to read colors, strings
     * and display metrics.
     */
    public Context context;
    /**
     * Null until a builder runs; each builder replaces it with a new set. bindClick adds to it, so
     * bindClick needs a builder to have started first.
     */
    public CompositeDisposable disposables;
    /**
     * Emits each clicked filter view. Nothing here completes it, so subscribers from
     * getClickObservable keep receiving across setData calls.
     */
    public PublishSubject<View> clickSubject = PublishSubject.create();
    /**
     * Second choice in setData: it is used only when no click has set selected.
     */
    public Object savedSelection;
    /**
     * Tag of the most recently clicked view. setData and dispose never reset it, so once it is set
     * it overrides both savedSelection and the pair's second value.
     */
    public Object selected;

    public CityFilterView(Context context) {
        super(context);
        this.context = context;
    }

    public CityFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CityFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The emitted click item is ignored; the tag is stored before emitting, so subscribers that
     * read selected already see the new value.
     */
    private void onFilterClicked(View v, Object click) throws Exception {
        selected = v.getTag();
        clickSubject.onNext(v);
    }

    /**
     * Returns a detached view (inflated with no parent) that the caller must add, with one block
     * per city and a region grid when the city has sub-categories.
     */
    public final View createCityView(List<CityList.CityListBean> source, Object selection) {

        // Later bindClick calls in this build join this fresh set.
        disposables = new CompositeDisposable();

        View layout = inflate(this.getContext(),
                R.layout.main_lb_filter_area_view, null);

        LinearLayout linearLayout = layout.findViewById(R.id.main_filter_area_view_ll_data);
        // Drops whatever the inflated layout put in the data area, so only the rows built below
        // remain.
        linearLayout.removeAllViews();

        for (int i = 0; i < source.size(); i++) {
            CityList.CityListBean city = source.get(i);

            LinearLayout cityLinearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams cityLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cityLayoutParams.setMargins(ConversionUtil.INSTANCE.dpToPx(context, 20), ConversionUtil.INSTANCE.dpToPx(context, 5),
                    ConversionUtil.INSTANCE.dpToPx(context, 10), ConversionUtil.INSTANCE.dpToPx(context, 5));
            cityLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cityLinearLayout.setLayoutParams(cityLayoutParams);


            // A city without sub-categories gets the full row (weight 1). Otherwise its name takes
            // 0.2 and the region grid takes the remaining 0.8 (set at regionParams).
            float cityWeight = 1;
            if (city.getSub_categories() != null && !city.getSub_categories().isEmpty()) {
                cityWeight = 0.2f;
            }
            LinearLayout cityTextViewLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = cityWeight;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cityTextViewLayout.setLayoutParams(layoutParams);

            TextView cityTextView = new TextView(context);
            cityTextView.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConversionUtil.INSTANCE.dpToPx(context, 40)));
            cityTextView.setTag(city);
            cityTextView.setText(city.getCity_name());
            cityTextView.setTextSize(16);
            cityTextView.setGravity(Gravity.CENTER_VERTICAL);
            cityTextView.setClickable(true);

            // Cities are matched by city_id rather than equals, so a different bean instance with
            // the same id is still highlighted; a selection of any other type highlights nothing.
            if (selection instanceof CityList.CityListBean
                    && city.getCity_id() == ((CityList.CityListBean) selection).getCity_id()) {
                cityTextView.setTypeface(null, Typeface.BOLD);
                cityTextView.setTextColor(ContextCompat.getColor(context, R.color.color_accent_orange));
            } else {
                cityTextView.setTextColor(ContextCompat.getColor(context, R.color.popup_filter_city_text_color));
            }

            // Binding happens before the view is attached; the click subscription lives in
            // disposables.
            bindClick(cityTextView);
            cityTextViewLayout.addView(cityTextView);
            cityLinearLayout.addView(cityTextViewLayout);

            if (city.getSub_categories() != null && !city.getSub_categories().isEmpty()) {

                // Vertical column of 40dp rows, three region cells per row, with dividers between
                // rows.
                LinearLayout regionLayout = new LinearLayout(context);
                LinearLayout.LayoutParams regionParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                regionParams.weight = 1 - cityWeight;
                regionLayout.setOrientation(LinearLayout.VERTICAL);
                regionLayout.setLayoutParams(regionParams);

                List<CityList.CityListBean.SubCategoriesBean> subCategoriesBeans = city.getSub_categories();
                // pad the list with empty entries so every row holds three items
                int remainder = subCategoriesBeans.size() % 3;
                // Worked case: 7 sub-categories gives 7 % 3 = 1, so 3 - 1 = 2 blanks are added for
                // 9 entries in three full rows. The blanks go into the bean's own list, so a
                // rebuild from the same data finds a multiple of three and adds nothing.
                if (remainder != 0) {
                    remainder = 3 - remainder;
                    for (int j = 0; j < remainder; j++) {
                        // Blank entries have id -1 and empty strings; below they are tagged, bound
                        // and clickable just like real entries.
                        subCategoriesBeans.add(
                                new CityList.CityListBean.SubCategoriesBean(-1, "", "", ""));
                    }
                }

                LinearLayout regionRowLayout = null;
                for (int j = 0; j < subCategoriesBeans.size(); j++) {
                    // residual is the column within the row: 0 starts a new row, 1 is the middle
                    // cell, 2 is the last.
                    int residual = j % 3;
                    if (residual == 0) {
                        regionRowLayout = new LinearLayout(context);
                        regionRowLayout.setLayoutParams(
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConversionUtil.INSTANCE.dpToPx(context, 40)));
                        regionLayout.addView(regionRowLayout);

                        // A divider follows every row except the last one. With 6 entries: at j =
                        // 0 a divider is added; at j = 3, which equals 6 - 3, none is added. With
                        // 3 entries there is no divider. The divider is added right after the row
                        // container, so the order is row, divider, row.
                        if (j < subCategoriesBeans.size() - 1 && j != subCategoriesBeans.size() - 3) {
                            View lineView = createDividerView(context);
                            regionLayout.addView(lineView);
                        }
                    }

                    CityList.CityListBean.SubCategoriesBean regionBean = subCategoriesBeans.get(j);
                    TextView textView = new TextView(context);
                    LinearLayout.LayoutParams regionTextParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Cell weights 0.3, 0.4, 0.3 add up to 1, so the middle column is wider.
                    if (residual == 1) {
                        regionTextParams.weight = 0.4f;
                    } else {
                        regionTextParams.weight = 0.3f;
                    }
                    textView.setLayoutParams(regionTextParams);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTag(regionBean);
                    textView.setText(regionBean.getDist_group_name());
                    textView.setTextSize(16);
                    textView.setClickable(true);

                    // Region cells are matched with the bean's equals; the tag is never null here,
                    // so a null selection simply highlights nothing.
                    if (textView.getTag().equals(selection)) {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.color_accent_orange));
                    } else {
                        textView.setTextColor(ContextCompat.getColor(context, R.color.popup_filter_region_text_color));
                    }

                    bindClick(textView);
                    // Only reachable if the first entry did not open a row; j = 0 always has
                    // residual 0.
                    if (regionRowLayout == null)
                        throw new AssertionError();
                    regionRowLayout.addView(textView);
                }

                cityLinearLayout.addView(regionLayout);
            }

            linearLayout.addView(cityLinearLayout);
            // Dividers go between city blocks, with none after the last one.
            if (i < source.size() - 1) {
                View lineView = createDividerView(context);
                linearLayout.addView(lineView);
            }
        }
        return layout;
    }

    /**
     * Builds a three-level list: a header per region, a section per city under it, and a row of
     * sub-areas inside each section. Every level is tagged with its bean and bound to clicks; a
     * match with selection by equals turns it orange. Returns a detached view.
     */
    public final View createRegionView(List<CityList.RegionListBean> dataList, Object selection) {
        disposables = new CompositeDisposable();

        View view = FrameLayout.inflate(getContext(), R.layout.main_lb_filter_area_view, null);

        LinearLayout layout = view.findViewById(R.id.main_filter_area_view_ll_data);
        layout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);
        int screenSize = context.getResources().getDisplayMetrics().widthPixels;
        // Fixed width for city titles, a quarter of the screen width in pixels; for example, 1080
        // px wide gives 270.
        int width = (int) (screenSize * 0.25f);
        for (CityList.RegionListBean regionBean : dataList) {
            // Inflated without a parent, so the layout file's root layout params are not applied
            // until the view is added.
            View categoryView = inflater.inflate(R.layout.es_filter_category, null);
            categoryView.setTag(regionBean);
            bindClick(categoryView);
            TextView regionNameText = categoryView.findViewById(R.id.title);
            regionNameText.setText(regionBean.getName());
            // As at the lower levels, equals is called on the bean, so selection may be null.
            if (regionBean.equals(selection)) {
                regionNameText.setTextColor(context.getResources().getColor(R.color.color_accent_orange));
            }
            layout.addView(categoryView);

            List<CityList.RegionListBean.SubCategoriesBeanXXXX> cityList = regionBean.getSub_categories();
            if (cityList != null && cityList.size() > 0) {

                for (CityList.RegionListBean.SubCategoriesBeanXXXX cityBean : cityList) {
                    View cityView = inflater.inflate(R.layout.es_filter_city_section, null);
                    // The section is attached before its title is filled, so getLayoutParams below
                    // returns the params set by addView rather than null.
                    layout.addView(cityView);

                    TextView regionNameTextView = cityView.findViewById(R.id.title);
                    // Writing into the existing params sets the width without calling
                    // setLayoutParams.
                    regionNameTextView.getLayoutParams().width = width;
                    regionNameTextView.setText(cityBean.getSub_name());
                    regionNameTextView.setTag(cityBean);
                    bindClick(regionNameTextView);

                    if (cityBean.equals(selection)) {
                        regionNameTextView.setTextColor(context.getResources().getColor(R.color.color_accent_orange));
                    }

                    List<CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX> listBeans = cityBean.getSub_sub_categories();

                    if (listBeans != null && listBeans.size() > 0) {
                        LinearLayout cityListView = cityView.findViewById(R.id.city_list);
                        for (CityList.RegionListBean.SubCategoriesBeanXXXX.SubCategoriesBeanXXX subSubCategoriesBeanXXX : listBeans) {
                            View cityTextView = inflater.inflate(R.layout.es_filter_city_textview, null);
                            cityTextView.setTag(subSubCategoriesBeanXXX);
                            bindClick(cityTextView);
                            TextView cityTitleView = cityTextView.findViewById(R.id.title);
                            // Both ASCII and full-width commas become two spaces; for example
                            // "A,B，C" shows as "A  B  C".
                            cityTitleView.setText(subSubCategoriesBeanXXX
                                    .getSub_sub_name()
                                    .replace(",", "  ")
                                    .replace("，", "  "));
                            cityListView.addView(cityTextView);
                            if (subSubCategoriesBeanXXX.equals(selection)) {
                                cityTitleView.setTextColor(context.getResources().getColor(R.color.color_accent_orange));
                            }
                        }
                    }
                }
            }
        }
        return view;
    }

    /**
     * Subscribed to clickSubject in drop-down mode, so selected follows every emitted view, not
     * only the ones bound by bindClick.
     */
    private void updateSelection(View selectedTag) throws Exception {
        selected = selectedTag.getTag();
    }

    /**
     * Single-level list of regions, one 40dp text row each, matched to selection by equals. Unlike
     * createCityView, it ends with a trailing divider. Returns a detached view.
     */
    public final View createTrendingRegionView(List<CityList.TrendingRegionListBean> dataList, Object selection) {

        disposables = new CompositeDisposable();

        View layout = inflate(this.getContext(),
                R.layout.main_lb_filter_area_view, null);

        LinearLayout linearLayout = layout.findViewById(R.id.main_filter_area_view_ll_data);
        linearLayout.removeAllViews();

        for (int i = 0; i < dataList.size(); i++) {
            CityList.TrendingRegionListBean regionListBean = dataList.get(i);

            LinearLayout cityLinearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams cityLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cityLayoutParams.setMargins(ConversionUtil.INSTANCE.dpToPx(context, 20), ConversionUtil.INSTANCE.dpToPx(context, 5),
                    ConversionUtil.INSTANCE.dpToPx(context, 10), ConversionUtil.INSTANCE.dpToPx(context, 5));
            cityLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cityLinearLayout.setLayoutParams(cityLayoutParams);


            LinearLayout cityTextViewLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 0.2f;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cityTextViewLayout.setLayoutParams(layoutParams);

            TextView cityTextView = new TextView(context);
            cityTextView.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConversionUtil.INSTANCE.dpToPx(context, 40)));
            cityTextView.setTag(regionListBean);
            cityTextView.setText(regionListBean.getCity_name());
            cityTextView.setTextSize(16);
            cityTextView.setGravity(Gravity.CENTER_VERTICAL);
            cityTextView.setClickable(true);

            // Matched with the bean's equals, unlike the city_id comparison in createCityView and
            // createHomeCityView.
            if (cityTextView.getTag().equals(selection)) {
                cityTextView.setTypeface(null, Typeface.BOLD);
                cityTextView.setTextColor(ContextCompat.getColor(context, R.color.color_accent_orange));
            } else {
                cityTextView.setTextColor(ContextCompat.getColor(context, R.color.popup_filter_city_text_color));
            }

            bindClick(cityTextView);
            cityTextViewLayout.addView(cityTextView);
            cityLinearLayout.addView(cityTextViewLayout);
            linearLayout.addView(cityLinearLayout);
            if (i < dataList.size() - 1) {
                View lineView = createDividerView(context);
                linearLayout.addView(lineView);
            }
        }

        // A divider also follows the last row, so the list ends with a line.
        View lineView = createDividerView(context);
        linearLayout.addView(lineView);
        return layout;
    }

    /**
     * Full-width, 1dp-high line drawn with main_split_line; used between rows by every builder.
     */
    public final View createDividerView(Context context) {
        View lineView = new View(context);
        lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConversionUtil.INSTANCE.dpToPx(context, 1)));
        lineView.setBackgroundResource(R.drawable.main_split_line);
        return lineView;
    }

    /**
     * Passes the captured view, not the emitted item, to onFilterClicked. disposables must already
     * be non-null, otherwise add throws.
     */
    public final void bindClick(final View view) {
        Disposable disposable = RxView.clicks(view)
                .subscribe(v -> onFilterClicked(view, v));
        disposables.add(disposable);
    }


    /**
     * Like createCityView without the region grid: one row per home city, matched by city_id. It
     * ends with a 50dp blank spacer instead of a divider. Returns a detached view.
     */
    public final View createHomeCityView(List<CityList.HomeCityBean> source, Object selection) {

        disposables = new CompositeDisposable();

        View layout = inflate(this.getContext(),
                R.layout.main_lb_filter_area_view, null);

        LinearLayout linearLayout = layout.findViewById(R.id.main_filter_area_view_ll_data);
        linearLayout.removeAllViews();

        for (int i = 0; i < source.size(); i++) {
            CityList.HomeCityBean city = source.get(i);

            LinearLayout cityLinearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams cityLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            cityLayoutParams.setMargins(ConversionUtil.INSTANCE.dpToPx(context, 20), ConversionUtil.INSTANCE.dpToPx(context, 5),
                    ConversionUtil.INSTANCE.dpToPx(context, 10), ConversionUtil.INSTANCE.dpToPx(context, 5));
            cityLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cityLinearLayout.setLayoutParams(cityLayoutParams);

            float cityWeight = 1;

            if (city.getSub_categories() != null && !city.getSub_categories().isEmpty()) {
                cityWeight = 0.2f;
            }
            LinearLayout cityTextViewLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = cityWeight;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            cityTextViewLayout.setLayoutParams(layoutParams);

            TextView cityTextView = new TextView(context);
            cityTextView.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConversionUtil.INSTANCE.dpToPx(context, 40)));
            cityTextView.setTag(city);
            cityTextView.setText(city.getCity_name());
            cityTextView.setTextSize(16);
            cityTextView.setGravity(Gravity.CENTER_VERTICAL);
            cityTextView.setClickable(true);

            if (selection instanceof CityList.HomeCityBean
                    && city.getCity_id() == ((CityList.HomeCityBean) selection).getCity_id()) {
                cityTextView.setTypeface(null, Typeface.BOLD);
                cityTextView.setTextColor(ContextCompat.getColor(context, R.color.color_accent_orange));
            } else {
                cityTextView.setTextColor(ContextCompat.getColor(context, R.color.popup_filter_city_text_color));
            }

            bindClick(cityTextView);
            cityTextViewLayout.addView(cityTextView);
            cityLinearLayout.addView(cityTextViewLayout);

            linearLayout.addView(cityLinearLayout);
            if (i < source.size() - 1) {
                View lineView = createDividerView(context);
                linearLayout.addView(lineView);
            }
        }

        // Blank 50dp spacer below the last row, sized with ExtensionKt.dpToPx rather than
        // ConversionUtil.
        View lineView = new View(getContext());
        lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ExtensionKt.dpToPx(50)));
        linearLayout.addView(lineView);

        return layout;
    }


    /**
     * Unlike the other builders, it adds its view to this layout itself, so addFilterView must not
     * add anything for this mode.
     */
    public final void createDropDownMenu(List<CityList.CityListBean> cityList, List<CityList.MarketListBean> marketList, List<CityList.MrtListBean> mrtList, Object selection) {

        disposables = new CompositeDisposable();

        View view = FrameLayout.inflate(this.getContext(), R.layout.popup_drop_down_menu, null);

        final TabLayout tabLayout = view.findViewById(R.id.menu_tabs);
        final ViewPager viewPager = view.findViewById(R.id.menu_viewpager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Tab selection and page changes mirror each other, keeping the tab bar and the pager
            // on the same index.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // One custom tab view per entry of the popup_menu string array.
        String[] titles = context.getResources().getStringArray(R.array.popup_menu);
        int defaultTabPosition = 0;

        for (String title: titles) {
            View tab = LayoutInflater.from(context).inflate(R.layout.tab_layout, tabLayout, false);
            TextView tabTitle = tab.findViewById(R.id.tab_title);
            tabTitle.setText(title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        }

        // The starting tab follows the selection's type: a city or city sub-category gives 0, a
        // market sub-category 1, an MRT sub-category 2, and anything else, including null, stays
        // at 0. The array needs at least as many entries as the chosen index, or getTabAt returns
        // null.
        if (selection instanceof CityList.CityListBean || selection instanceof CityList.CityListBean.SubCategoriesBean) {
            defaultTabPosition = 0;
        } else if (selection instanceof CityList.MarketListBean.SubCategoriesBeanX) {
            defaultTabPosition = 1;
        } else if (selection instanceof CityList.MrtListBean.SubCategoriesBeanXX){
            defaultTabPosition = 2;
        }

        // This runs before the pager has an adapter, so the page change it triggers has no effect;
        // the page is set again after setAdapter.
        tabLayout.getTabAt(defaultTabPosition).select();

        // createCityView resets disposables once more, so the city page clicks and the
        // subscription added next share that newest set.
        PopupMenuPageAdapter adapter = new PopupMenuPageAdapter(context, titles,
                createCityView(cityList, selection), marketList, mrtList, clickSubject, selection);
        disposables.add(clickSubject.subscribe(this::updateSelection));
        viewPager.setAdapter(adapter);
        // Now that the adapter supplies pages, this moves the pager to the tab chosen above.
        viewPager.setCurrentItem(defaultTabPosition);
        addView(view);
    }

    /**
     * Modes 2, 7, 9 and 10 show the main city list; 5 and 6 show other city lists with the same
     * builder; 3 and 8 use the three-level region builder; 4 shows trending regions; 0 shows home
     * cities; 1 builds the tabbed drop-down. Any other value adds nothing.
     */
    public final void addFilterView(CityList cityList, Object selection, int filterMode) {
        switch (filterMode) {
            case 2:
            case 7:
            case 9:
            case 10:
                addView(createCityView(cityList.getCity_list(), selection));
                break;
            case 3:
                addView(createRegionView(cityList.getRegion_list(), selection));
                break;
            case 4:
                addView(createTrendingRegionView(cityList.getTrending_region_list(), selection));
                break;
            case 0:
                addView(createHomeCityView(cityList.getHome_city_list(), selection));
                break;
            case 8:
                addView(createRegionView(cityList.getForeign_city_list(), selection));
                break;
            case 5:
                addView(createCityView(cityList.getBb_city_list(), selection));
                break;
            case 6:
                addView(createCityView(cityList.getLfn_city_list(), selection));
                break;
            case 1:
                createDropDownMenu(cityList.getCity_list(), cityList.getMarket_list(), cityList.getMrt_list(), selection);
                break;
            default:
                break;
        }
    }

    /**
     * pair must be non-null and its first value must be a CityList, or the cast throws. Old views
     * are removed and old click subscriptions are cleared before the new panel is built.
     */
    public void setData(Pair pair, int filterMode) {
        Preconditions.checkNotNull(pair);
        removeAllViews();
        dispose();

        CityList cityList = (CityList) pair.first;

        if (selected != null) {
            addFilterView(cityList, selected, filterMode);
        } else if (savedSelection != null) {
            addFilterView(cityList, savedSelection, filterMode);
        } else {
            addFilterView(cityList, pair.second, filterMode);
        }
    }

    /**
     * Returned with the Observable type, so callers subscribe to clicks without seeing the subject
     * type.
     */
    public Observable<View> getClickObservable() {
        return clickSubject;
    }

    /**
     * clear disposes the subscriptions but leaves the set usable; before any builder has run, this
     * does nothing.
     */
    public void dispose() {
        if (disposables != null) {
            disposables.clear();
        }
    }
}
