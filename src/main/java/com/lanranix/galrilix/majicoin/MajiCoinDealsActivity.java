/*
 * Shows a paged list of deals of the MajiCoin type, filtered by city, district and tag, with a
 * header that slides away while scrolling down and returns while scrolling up. Background
 * AsyncTasks fetch data into the shared dealsMgr and CityList objects. They report back by posting
 * numbered messages to the main-thread handler, which owns every view change and clears the
 * loading flag. On the first onResume, a usable cached city list starts a deal reload; otherwise
 * the city list is downloaded first and then triggers the reload. Filter popups and location
 * callbacks change the city, district and tag fields, then post a title refresh followed by a
 * reload. Scrolling near the end starts a next-page load that appends to the adapter. Most paths
 * that start a task cancel the one held in currentTask first.
 */
package com.lanranix.galrilix.majicoin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.dialog.LoginPromptDialog;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.dailydeals.CityNameResolver;
import com.lanranix.galrilix.dailydeals.DailyDealsActivity;
import com.lanranix.galrilix.dailydeals.DealsAdapter;
import com.lanranix.galrilix.dailydeals.FilterPopup;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.api.NetworkChecker;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.modal.CityEntry;
import com.lanranix.galrilix.modal.CityList;
import com.lanranix.galrilix.modal.CitySubEntry;
import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.SubCatgoryEntry;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;
import com.lanranix.galrilix.util.view.QuickReturnListView;
import com.galrilix.card.util.view.XListView;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Location changes and city updates from the data manager both lead to reloadDeals, directly or
 * through the handler's 2305 branch.
 */
public class MajiCoinDealsActivity extends Activity implements CityNameResolver.LocationChangeListener,
        DailyDealsMgr.OnCityListener, XListView.ListLoadListener {
    public static final String TAG = MajiCoinDealsActivity.class.getSimpleName();
    /**
     * One popup instance serves both the area filter and the category filter. Clicking either
     * trigger while a popup is showing dismisses it instead of opening a new one.
     */
    private FilterPopup filterPopup = null;
    /**
     * Holds a dialog only while one is shown. showProgress creates a dialog only when this is
     * null, and dismissProgress sets it back to null, so the next show builds a fresh dialog.
     */
    private ProgressDialog progressDialog = null;

    private DealsAdapter adapter;
    /**
     * Created in onCreate with its deals type set. The handler copies its product list into the
     * adapter: the whole list replaces the adapter contents after a full reload (2302), and it is
     * appended after a next-page load (2313).
     */
    private DailyDealsMgr dealsMgr;

    /**
     * Reports whether location services are enabled. It is attached as a listener in onResume and
     * detached in onPause, so location callbacks arrive only while the screen is in the
     * foreground.
     */
    private CityNameResolver locationChecker;
    /**
     * Supplies the last known coordinates through lastLat and lastLong. Each reader calls refresh
     * first so that these fields are current.
     */
    private com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo locator;

    // Header
    private LinearLayout contentLayout;
    private LinearLayout navBarLayout;
    private LinearLayout headerLayout;
    private RelativeLayout areaFilterView;
    private RelativeLayout filterBarView;
    private TextView titleView;

    private TextView filterNameView;
    private ImageView backButton;
    // List view
    private QuickReturnListView dealsListView;
    private LinearLayout headerView;
    private View placeholderView;
    private RelativeLayout footerLoadingView;

    // No deals TextView
    private TextView noDealsText;
    // Error page
    private Button retryButton;
    private RelativeLayout errorLayout;

    private String cityId, cityName, cityLabel, districtId, districtName, districtLabel, homeCity;
    private ArrayList<CityEntry> cityList;

    /**
     * Used only on SDK levels up to Honeycomb, where the header is moved by a zero-duration,
     * fill-after animation instead of setTranslationY.
     */
    private TranslateAnimation headerAnimation;
    /**
     * Measured in the global layout listener and used by the quick-return logic as the distance
     * the header must scroll before it counts as hidden.
     */
    private int headerHeight;
    /**
     * Taken from the list after each layout. onScroll caps the scroll distance at this value minus
     * the list height.
     */
    private int maxScrollOffset;
    private int scrollDistance;
    /**
     * Quick-return state used in onScroll: 0 means the header follows the list, 1 means it is
     * scrolled off, and 2 means it is sliding back in. This field is separate from the AbsListView
     * scroll state passed to onScrollStateChanged.
     */
    private int scrollState = 0;
    /**
     * Reference scroll position for the quick-return states. It holds the lowest scrollY seen
     * while hidden, or a shifted value once the header is pinned fully visible.
     */
    private int savedScrollY = 0;

    /**
     * Keeps the last position toast so that hideItemCount can cancel it when scrolling starts or
     * the activity stops.
     */
    private Toast itemNumberToast = null;
    /**
     * True while a full reload or a next-page load is running. It blocks item clicks and further
     * next-page triggers. The handler branches that end a load set it back to false.
     */
    private boolean loading = false;

    /**
     * Makes onResume decide between a city list download and a deal reload only once, when the
     * activity first appears.
     */
    private boolean firstResume = true;

    /**
     * The one task this activity tracks: a city list load, a deal load, a next page load or a
     * product update. Starting another task replaces the reference, so only the latest task can be
     * cancelled here.
     */
    private AsyncTask<Void, Void, Void> currentTask;

    /**
     * Posted when a product update fails. Callers remove any pending copy before posting, so quick
     * repeated failures show one toast rather than a queue of toasts.
     */
    private Runnable networkErrorAction = new Runnable() {
        @Override
        public void run() {
            ViewUtils.showToast(MajiCoinDealsActivity.this, "目前網路發生錯誤,請再重試一次");
        }
    };

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity, the
     * main thread. Background tasks build or send messages here, so every view change happens on
     * the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2301:
                    refreshTitle();
                    break;
                // A full reload finished: stop the pull indicators, stamp the update time, then
                // show the error page, the empty text or the list depending on what dealsMgr now
                // holds.
                case 2302:
                    dealsListView.stopRefresh();
                    dealsListView.stopLoadMore();

                    // The pattern gives a four-digit year and an hour without a leading zero.
                    SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd H:mm");
                    String date = sDateFormat.format(new Date());
                    dealsListView.setLastUpdated(date);

                    // No product list at all counts as a failure. The error layout is brought to
                    // the front over the visible list, and the header is moved back to 0 so it is
                    // not left half scrolled off.
                    if (dealsMgr == null || dealsMgr.product == null) {
                        noDealsText.setVisibility(View.GONE);
                        dealsListView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorLayout.bringToFront();
                        adapter.notifyDataSetChanged();

                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                            headerAnimation = new TranslateAnimation(0, 0, 0, 0);
                            headerAnimation.setFillAfter(true);
                            headerAnimation.setDuration(0);
                            headerLayout.startAnimation(headerAnimation);
                        } else {
                            headerLayout.setTranslationY(0);
                        }
                    } else {
                        // The request worked but returned no items, so the no-deals text is shown
                        // over the list instead of the error page.
                        if (dealsMgr.product.size() <= 0) {
                            errorLayout.setVisibility(View.GONE);
                            dealsListView.setVisibility(View.VISIBLE);
                            noDealsText.setVisibility(View.VISIBLE);
                            noDealsText.bringToFront();
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                                headerAnimation = new TranslateAnimation(0, 0, 0, 0);
                                headerAnimation.setFillAfter(true);
                                headerAnimation.setDuration(0);
                                headerLayout.startAnimation(headerAnimation);
                            } else {
                                headerLayout.setTranslationY(0);
                            }
                        } else {
                            // Replaces the adapter contents with the fetched page and jumps to the
                            // first row after the header, so the new results start at the top.
                            adapter.clear();
                            adapter.addItems(dealsMgr.product);
                            noDealsText.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            dealsListView.setSelectionAfterHeaderView();
                            dealsListView.setVisibility(View.VISIBLE);
                        }
                    }

                    loading = false;
                    break;
                // A full load failed. The list and empty text are hidden and the error page with
                // its retry button is shown. A null message object gives the network-unstable
                // text, 2303 puts the format-error text before its detail, and 2306 shows the
                // server's text as it is.
                case 2303:
                case 2306:
                    dealsListView.stopRefresh();
                    dealsListView.stopLoadMore();

                    dealsListView.setVisibility(View.GONE);
                    noDealsText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);

                    loading = false;
                    String errMsg = "";
                    if (msg.obj == null)
                        errMsg = getResources().getString(R.string.network_unstable);
                    else {
                        if (msg.what == 2303) {
                            errMsg = getResources().getString(R.string.none_formatted_data) + (String) msg.obj;
                        } else
                            errMsg = (String) msg.obj;
                    }
                    DialogHelper.showMessage(MajiCoinDealsActivity.this, errMsg);
                    break;
                // These failures only stop the refresh indicators and clear loading, leaving the
                // views as they are. 2309 shows a network toast, 2316 shows the login prompt
                // dialog, and 2304 shows a default message dialog.
                case 2304:
                case 2309:
                case 2316:
                    dealsListView.stopRefresh();
                    dealsListView.stopLoadMore();
                    loading = false;
                    if (msg.what == 2309) {
                        ViewUtils.showToast(MajiCoinDealsActivity.this, getResources().getString(R.string.network_unstable));
                    } else if (msg.what == 2316) {
                        LoginPromptDialog.show(MajiCoinDealsActivity.this);
                    } else {
                        DialogHelper.showMessage(MajiCoinDealsActivity.this);
                    }
                    break;
                case 2305:
                    reloadDeals();
                    break;
                // Saves a city passed in the message bundle to the lb_preference store, refreshes
                // the title and shows a location-service message naming that city.
                case 2307:
                    Bundle extras = msg.getData();

                    String cityName = extras.getString("city_name");
                    if (cityName == null)
                        cityName = "大台北";
                    // getInt returns 0 when the bundle has no city_id, so the stored value becomes
                    // "0" in that case.
                    String cityId = String.valueOf(extras.getInt("city_id"));

                    SharedPreferences sp = getSharedPreferences("lb_preference",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("city_name", cityName);
                    editor.putString("city_value", cityId);
                    // commit writes synchronously on the UI thread, so the preferences are updated
                    // before the title refresh that follows.
                    editor.commit();

                    refreshTitle();
                    DialogHelper.showMessage(MajiCoinDealsActivity.this,
                            "",
                            getResources().getString(R.string.error_change_location_service_msg, cityName));
                    break;
                // Shows the error page without a dialog. Callers that also want a dialog post a
                // second message right after this one.
                case 2310:
                    dealsListView.stopRefresh();
                    dealsListView.stopLoadMore();

                    dealsListView.setVisibility(View.GONE);
                    noDealsText.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);

                    loading = false;
                    break;
                // A next-page load failed or was cancelled: hide the footer spinner and allow
                // another page to be requested.
                case 2311:
                    dealsListView.stopRefresh();
                    dealsListView.stopLoadMore();

                    if (footerLoadingView != null && footerLoadingView.getVisibility() == View.VISIBLE) {
                        footerLoadingView.setVisibility(View.INVISIBLE);
                    }
                    loading = false;
                    break;
                // loading is set here, before the task's own onPreExecute runs, so further
                // onScroll calls cannot queue a second page request in between.
                case 2312:
                    loading = true;
                    try {
                        if (currentTask != null && currentTask.getStatus() == AsyncTask.Status.RUNNING) {
                            currentTask.cancel(true);
                        }
                    } catch (Exception e) {
                        Logger.log(TAG, "OnScroll Stop Task Error : " + e.getMessage());
                    }
                    currentTask = new LoadNextPageTask().execute();
                    break;
                // Appends the newly fetched page after the rows already shown, then hides the
                // footer spinner.
                case 2313:
                    if (dealsMgr != null && dealsMgr.product != null) {
                        if (dealsMgr.product != null && dealsMgr.product.size() > 0) {
                            int firstVisible = dealsListView.getFirstVisiblePosition();
                            int lastVisible = dealsListView.getLastVisiblePosition();

                            for (int i = 0; i < dealsMgr.product.size(); i++) {
                                adapter.addItem(dealsMgr.product.get(i));
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (footerLoadingView != null)
                        footerLoadingView.setVisibility(View.INVISIBLE);
                    loading = false;
                    break;
                case 2314:
                    // Download the city and category list
                    if (currentTask != null && currentTask.getStatus() == AsyncTask.Status.RUNNING) {
                        currentTask.cancel(true);
                    }
                    // On success this task posts 2301 and 2305, so the title refresh and the deal
                    // reload follow the city list download.
                    currentTask = new LoadCityListTask().execute();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_deals);

        // UpdateDealsTask falls back to DailyDealsMgr.getInstance only when this field is null, so
        // the instance made here, with its MajiCoin type, is the one normally used.
        dealsMgr = new DailyDealsMgr();
        dealsMgr.setDealsType(DailyDealsMgr.DealsType.MajiCoinDeals);

        // Requests a location update at startup. reloadDeals requests another one before every
        // reload.
        com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(getBaseContext());
        locator = new com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo(getBaseContext());
        locationChecker = CityNameResolver.create(this, this);

        // AppInfo is initialised once per process; later activities skip this call.
        if (!AppInfo.initialized) {
            AppInfo.init(this, getPackageName());
        }

        // Header
        contentLayout = (LinearLayout) findViewById(R.id.daily_deals_content);
        navBarLayout = (LinearLayout) findViewById(R.id.main_ll_navigation_bar);
        headerLayout = (LinearLayout) findViewById(R.id.daily_deal_ll_header);
        areaFilterView = (RelativeLayout) findViewById(R.id.main_nav_bar_rl_area_filter);
        filterBarView = (RelativeLayout) findViewById(R.id.daily_deal_rl_filter_bar);

        titleView = (TextView) findViewById(R.id.main_nav_bar_tv_title);

        filterNameView = (TextView) findViewById(R.id.daily_deal_tv_filter_name);

        areaFilterView.setClickable(true);

        // The shared daily_deals layout includes search, tab bar and badge views that this screen
        // hides.
        findViewById(R.id.container_btn_search).setVisibility(View.GONE);
        findViewById(R.id.tab_bar_ll_view).setVisibility(View.GONE);
        findViewById(R.id.tv_badge_view).setVisibility(View.GONE);

        // The navigation bar's left menu icon is reused as a back button: a 40dp-wide view with
        // 10dp margins that finishes the activity when clicked.
        backButton = (ImageView) findViewById(R.id.main_nav_bar_iv_left_menu);
        Drawable backIcon = getResources().getDrawable(R.drawable.icon_back_movement);
        backButton.setImageDrawable(backIcon);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams backBtnParams = new RelativeLayout.LayoutParams(
                ViewUtils.dpToPx(this, 40.0F),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        int marginPx = ViewUtils.dpToPx(this, 10.0F);
        backBtnParams.setMargins(marginPx, marginPx, marginPx, marginPx);
        backButton.setLayoutParams(backBtnParams);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load the user's default city
        SharedPreferences sp = getSharedPreferences("UserPreference", Context.MODE_PRIVATE);

        // Falls back to the default city when nothing is stored, and also when the stored name
        // matches either of the two resource strings checked.
        homeCity = sp.getString("City_Name", "台北");
        if (homeCity.equals(getResources().getString(R.string.sh)) || homeCity.equals(getResources().getString(R.string.travel))) {
            homeCity = "台北";
        }

        dealsListView = (QuickReturnListView) findViewById(R.id.daily_deals_lv);
        dealsListView.setupQuickReturn();
        dealsListView.setLoadListener(this);

        // The header row contains the placeholder view whose top edge is the reference point for
        // the quick-return calculation in onScroll.
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.daily_deals_header, null);

        placeholderView = headerView.findViewById(R.id.placeholder);

        dealsListView.addHeaderView(headerView);

        // Footer loading
        footerLoadingView = (RelativeLayout) getLayoutInflater().inflate(R.layout.loadingview, null);
        // The footer is added as a non-selectable row and starts invisible. LoadNextPageTask shows
        // it while a page loads.
        dealsListView.addFooterView(footerLoadingView, null, false);
        footerLoadingView.setVisibility(View.INVISIBLE);

        adapter = new DealsAdapter(this);
        dealsListView.setAdapter(adapter);

        dealsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list positions include header rows. With one header, position 3 maps to
                // adapter index 2.
                int index = position - dealsListView.getHeaderViewsCount();
                // Ignores clicks during a load and clicks on header or footer rows, whose index
                // falls outside the adapter range.
                if (loading || adapter == null || adapter.getCount() <= 0 || index < 0 || index >= adapter.getCount())
                    return;

                ProductEntry entry = adapter.getProduct(index);

                // The boolean arguments come from bit tests: bit 0 of icon_display_state, bit 1 of
                // display, and tk_type being anything other than 2.
                AnalyticsTracker.trackProductClick(MajiCoinDealsActivity.this,
                        99992,
                        0,
                        entry.product_id,
                        entry.org_price,
                        entry.price,
                        (float) entry.store_rating_score,
                        entry.store_rating_people,
                        entry.order_no,
                        (entry.icon_display_state & 1) == 1,
                        (entry.display & 2) == 2,
                        entry.tk_type != 2,
                        0);

                // A running list load is cancelled so that the product fetch replaces it as
                // currentTask.
                try {
                    if (currentTask != null && currentTask.getStatus() == AsyncTask.Status.RUNNING) {
                        currentTask.cancel(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                currentTask = new ProductUpdateTask(
                        MajiCoinDealsActivity.this,
                        entry.cur_tab_channel_id,
                        entry.product_id);
                ((ProductUpdateTask) currentTask).setListener(new ProductUpdateTask.ProductUpdateListener() {
                    @Override
                    public void onUpdateProductSuccess() {
                        // Marks the shared ProductEntry instance before the detail screen opens.
                        // The intent carries only an empty bundle.
                        ProductEntry.getInstance().exchange_flag = 1;

                        Bundle extrasBundle = new Bundle();
                        Intent intent = new Intent(MajiCoinDealsActivity.this, DetailItemInfoFragmentActivity.class);
                        intent.putExtras(extrasBundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onUpdateProductError(Exception e) {
                        handler.removeCallbacks(networkErrorAction);
                        handler.post(networkErrorAction);
                    }
                });
                currentTask.execute();
            }
        });

        // Runs on every layout pass, so the header height and the scroll cap follow any size
        // change before the next onScroll uses them.
        dealsListView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                headerHeight = headerLayout.getHeight();
                                dealsListView.updateLayoutMetrics();
                                maxScrollOffset = dealsListView.getMaxScrollOffset();
                            }
                        });

        dealsListView.setOnScrollListener(new DealsScrollListener(MainApplication.getInstance().getImageLoader()));

        noDealsText = (TextView) findViewById(R.id.daily_deals_tv_no_deals);

        retryButton = (Button) findViewById(R.id.daily_deals_btn_error_happend_refresh);
        // Retry downloads the city list again. When that succeeds it posts the title refresh and
        // the reload, so one tap restores the whole screen.
        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                currentTask = new LoadCityListTask().execute();
            }
        });
        errorLayout = (RelativeLayout) findViewById(R.id.daily_deals_rl_error_happend);

        // Both clickable areas share one listener, which tells them apart by view id.
        areaFilterView.setOnClickListener(areaFilterClick);
        filterBarView.setOnClickListener(areaFilterClick);

        // Load the current city and district from shared preferences
        sp = this.getSharedPreferences("lb_preference", Context.MODE_PRIVATE);

        // Defaults are city id "1" and the default city name. The label defaults to empty, so
        // refreshTitle falls back to the name.
        cityId = sp.getString("city_value", "1");
        cityName = sp.getString("city_name", "大台北");
        cityLabel = sp.getString("city_name", "");

        // District id "0" with an empty name means no district is chosen, and the title then uses
        // the city.
        districtId = sp.getString("city_district_value", "0");
        districtName = sp.getString("city_district_name", "");
        districtLabel = sp.getString("city_district_label_name", "");

        // Reset the selected tag
        try {
            // Resets the tag choice on the shared CityList each time the activity is created, so a
            // tag picked on an earlier visit is not carried over.
            CityList city = CityList.getInstance(getApplicationContext());
            city.nMajiCoinSelectedTag_id = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshTitle();
    }

    /**
     * Returns the district name when one is chosen, and the city name when the district is empty
     * or "全部". For example, districtName "" with cityName "大台北" returns "大台北". The built-in
     * default is returned only when CityList cannot be obtained.
     */
    private String getFilterTitle() {
        String filterTitle = "大台北";

        CityList city = null;
        try {
            city = CityList.getInstance(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (city != null) {
            if (districtName.equals("全部") || districtName.equals("")) {
                filterTitle = cityName;
            } else {
                filterTitle = districtName;
            }
        }

        return filterTitle;
    }

    /**
     * Builds the navigation title from the labels and the filter bar text from the selected tag,
     * then records a list view event. The label fields must not be null, since they are trimmed
     * directly.
     */
    private void refreshTitle() {

        CityList city = null;
        try {
            city = CityList.getInstance(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // HeaderView title label
        cityLabel = cityLabel.trim();
        // A blank label is replaced by the matching name and written back to the field, so later
        // calls see the name until a filter click sets the labels again.
        if (cityLabel.equals(""))
            cityLabel = cityName;

        districtLabel = districtLabel.trim();
        if (districtLabel.equals(""))
            districtLabel = districtName;

        // "全部" or an empty district label means no district filter, so the city label is shown
        // with the " 兌換區" suffix.
        if (districtLabel.equals("全部") || districtLabel.equals("")) {
            titleView.setText(cityLabel + " 兌換區");
        } else {
            titleView.setText(districtLabel + " 兌換區");
        }

        // This default label stays in place only when CityList could not be obtained.
        String tagString = "全部類別";
        if (city != null) {
            tagString = city.getRSTagLabelNameByTagId(city.nMajiCoinSelectedTag_id);
        }

        filterNameView.setText(tagString);
        // Analytics
        if (city != null) {
            // cityId must be a numeric string. A non-numeric value would throw here, outside the
            // try block.
            int city_id = Integer.parseInt(cityId);
            String select_cat_id = "0", select_tag_id = "0";
            try {
                select_cat_id = String.valueOf(CityList.getInstance(this).nRSSelectedCat_id);
                select_tag_id = String.valueOf(CityList.getInstance(this).nMajiCoinSelectedTag_id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            AnalyticsTracker.trackListView(this, 99992, city_id, districtId, select_cat_id, select_tag_id, "0", "0");
        }
    }

    /**
     * Starts a full reload. It drops the current product list, cancels any running task, checks
     * location when the nearby city is selected, and then launches UpdateDealsTask. Each path that
     * stops early dismisses the progress dialog and shows the error page.
     */
    private void reloadDeals() {

        if (dealsMgr != null && dealsMgr.product != null) {
            dealsMgr.product.clear();
        }
        if (currentTask != null && currentTask.getStatus() == AsyncTask.Status.RUNNING) {
            currentTask.cancel(true);
        }

        com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(getBaseContext());
        int city_id = Integer.parseInt(cityId);
        // The city id 100001 selects nearby deals, which need location services and a usable fix.
        if (locator != null && city_id == 100001) { // nearby

            // With location services off, the 2310 branch shows the error page and then the 2316
            // branch shows the login prompt dialog, in that order.
            if (!locationChecker.isLocationEnabled()) {
                dismissProgress();
                handler.sendEmptyMessage(2310);
                Message msg = handler.obtainMessage(2316, "");
                handler.sendMessage(msg);
                return;
            }

            locator.refresh(getBaseContext());
            double latitude = locator.lastLat;
            double longitude = locator.lastLong;

            // Identical non-zero coordinates are treated as an invalid location
            if (((latitude != 0.0)) && (longitude != 0.0) && (latitude == longitude)) {
                dismissProgress();
                handler.sendEmptyMessage(2310);
                DialogHelper.showMessage(this, getResources().getString(R.string.error_location_not_found));
                return;
            }
        }

        // The adapter is emptied before the task starts, so old results are not visible or
        // clickable while the new ones load.
        adapter.clear();
        adapter.notifyDataSetChanged();
        currentTask = new UpdateDealsTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The adapter is released on pause too, so it may be released twice by the time the
        // activity is destroyed.
        adapter.release();

        if (currentTask != null && currentTask.getStatus() == AsyncTask.Status.RUNNING) {
            currentTask.cancel(true);
        }
        currentTask = null;

        // View recycling and the static data clear run inside one try block, so a failure is only
        // logged and does not interrupt destruction.
        try {
            View view = findViewById(android.R.id.content);
            if (view != null) {
                view.destroyDrawingCache();
                ViewUtils.recycleView(view);
            }

            DailyDealsMgr.clearData();
            System.gc();
        } catch (Exception e) {
            Logger.log(TAG, "onDestroy() Exception = " + e.getMessage());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the position toast so it does not remain visible after the screen is hidden.
        hideItemCount();

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideItemCount();
        // dismissProgress also clears the field, so a dialog left up by a load is rebuilt by the
        // next showProgress.
        dismissProgress();

        AnalyticsTracker.endSession(this, this);
        // The listener is detached while paused, so location changes do not call reloadDeals in
        // the background. onResume attaches it again.
        if (locationChecker != null)
            locationChecker.setLocationListener(null);

        adapter.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.startSession(this, this);
        if (locationChecker != null)
            locationChecker.setLocationListener(this);

        // The checked exceptions are ignored and leave data null, which leads to a fresh city list
        // download. A list that was neither updated nor read from cache also counts as unusable.
        if (firstResume) {
            CityList data = null;
            try {
                data = CityList.getInstance(getApplicationContext());
            } catch (ServerFormatException e) {
            } catch (ServerReturnFailException e) {
            } catch (IOException e) {
            }

            if (data == null || (!data.isUpdateOk && !data.isDataFromCache)) {
                handler.sendEmptyMessage(2314);
            } else {
                // A usable list is kept for the area popup and goes straight to a deal reload.
                cityList = data.list;
                handler.sendEmptyMessage(2305);
            }
        }

        firstResume = false;
    }

    /**
     * Toggles a popup under the tapped view. The area popup needs cityList and fills the content
     * height minus the navigation bar. The category popup also subtracts the filter bar: with
     * content 1200, navigation bar 100 and filter bar 80, it is 1020 px tall.
     */
    View.OnClickListener areaFilterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();

            if (id == R.id.main_nav_bar_rl_area_filter) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    if (cityList != null) {
                        String filterName = getFilterTitle();
                        int height = contentLayout.getHeight() - navBarLayout.getHeight();

                        filterPopup = new FilterPopup(MajiCoinDealsActivity.this, height);

                        filterPopup.setup(MajiCoinDealsActivity.this,
                                filterName,
                                cityList,
                                cityClick,
                                districtClick);
                        filterPopup.showAsDropDown(v);
                    }
                }
            } else if (id == R.id.daily_deal_rl_filter_bar) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {

                    CityList city = null;
                    try {
                        city = CityList.getInstance(getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (city != null) {

                        ArrayList<String> categories = city.getRSCatNameArrayList();
                        // The popup uses the selected tag's name as its current selection, while
                        // refreshTitle shows the tag's label name.
                        String tagName = city.getRSTagNameByTagId(city.nMajiCoinSelectedTag_id);

                        if (categories != null) {
                            int height = contentLayout.getHeight() - navBarLayout.getHeight()
                                    - filterBarView.getHeight();

                            filterPopup = new FilterPopup(MajiCoinDealsActivity.this, height);

                            filterPopup.setup(MajiCoinDealsActivity.this,
                                    tagName,
                                    categories,
                                    categoryClick);
                            filterPopup.showAsDropDown(v);
                        }
                    }
                }
            }
        }
    };

    /**
     * The view tag holds the city's index in cityList as a string. Choosing a city clears the
     * district, then posts 2301 before 2305, so the title changes before the reload starts.
     */
    View.OnClickListener cityClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }

            if (v.getTag() == null || cityList == null || cityList.size() == 0)
                return;

            CityEntry entry = cityList.get(Integer.valueOf((String) v.getTag()));
            cityId = String.valueOf(entry.cityId);

            // Both the name and the label come from cityLabelName here, while districtClick takes
            // the name from cityName.
            cityName = entry.cityLabelName;
            cityLabel = entry.cityLabelName;

            districtId = "0";
            districtName = "";
            districtLabel = "";

            AnalyticsTracker.trackFilter(getApplicationContext(), "city");

            handler.sendEmptyMessage(2301);
            handler.sendEmptyMessage(2305);

        }
    };

    /**
     * The view tag holds a city index and a district index. An out-of-range city index sets
     * districtIndex to -1, so the click then returns without change. For example, "2:::1" with two
     * cities returns early.
     */
    View.OnClickListener districtClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }

            if (v.getTag() == null || cityList == null || cityList.size() == 0)
                return;

            // Tag format: "<city index>:::<district index>"
            String[] tags = ((String) v.getTag()).split(":::");
            if (tags == null || tags.length != 2)
                return;

            int cityIndex = Integer.valueOf(tags[0]);
            int districtIndex = Integer.valueOf(tags[1]);

            if (cityList.size() <= cityIndex) {
                cityIndex = 0;
                districtIndex = -1;
            }
            CityEntry entry = cityList.get(cityIndex);

            // Invalid or missing district entries are ignored, so the current filters stay as they
            // are.
            if (districtIndex < 0 || entry == null || entry.sub_district == null
                    || districtIndex >= entry.sub_district.size())
                return;
            CitySubEntry districtEntry = entry.sub_district.get(districtIndex);

            cityId = String.valueOf(entry.cityId);
            cityName = entry.cityName;
            cityLabel = entry.cityLabelName;

            districtId = String.valueOf(districtEntry.dist_group_value);
            districtName = districtEntry.dist_group_name;
            districtLabel = districtEntry.dist_group_label_name;

            AnalyticsTracker.trackFilter(getApplicationContext(), "district");

            handler.sendEmptyMessage(2301);
            handler.sendEmptyMessage(2305);
        }
    };

    /**
     * The view tag holds an index into getRSTagArrayList, while the popup was built from
     * getRSCatNameArrayList, so the two lists must be in the same order. The chosen tag_id is
     * stored on the shared CityList, where UpdateDealsTask and refreshTitle read it.
     */
    View.OnClickListener categoryClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }

            if (v.getTag() == null)
                return;

            CityList city = null;
            try {
                city = CityList.getInstance(getApplicationContext());
            } catch (ServerFormatException e) {
            } catch (ServerReturnFailException e) {
            } catch (IOException e) {
            }

            if (city != null) {
                int selectCat = Integer.valueOf((String) v.getTag());

                ArrayList<SubCatgoryEntry> tags = city.getRSTagArrayList();
                if (tags != null && selectCat < tags.size()) {
                    SubCatgoryEntry tagEntry = tags.get(selectCat);
                    if (tagEntry != null) {
                        city.nMajiCoinSelectedTag_id = tagEntry.tag_id;
                        AnalyticsTracker.trackFilter(getApplicationContext(), "category");

                        handler.sendEmptyMessage(2301);
                        handler.sendEmptyMessage(2305);
                    }
                }
            }

        }
    };

    /**
     * Shows a toast with the current item position out of the total item count.
     *
     * @param number
     */
    @SuppressLint("InflateParams")
    public final void showItemCount(int number) {
        // Nothing is shown before any deals have loaded or while the adapter is empty.
        if (dealsMgr != null && dealsMgr.product != null) {
            if (adapter.getCount() == 0)
                return;

            try {
                // The number is clamped to the total. For example, 25 with totalitems 20 shows
                // "20/20".
                if (number > dealsMgr.totalitems)
                    number = dealsMgr.totalitems;

                String str = String.format("%d/%d", number, dealsMgr.totalitems);

                LayoutInflater inflater = getLayoutInflater();
                View toastView = inflater.inflate(R.layout.my_toast, null);

                TextView text = (TextView) toastView.findViewById(R.id.my_toast_message);
                text.setText(str);

                int[] location = new int[2];
                dealsListView.getLocationOnScreen(location);

                // The toast is placed 20dp above the list's top edge on screen, measured from the
                // top of the window.
                int origin_height = location[1] - ViewUtils.dpToPx(this, 20.0F);

                // A new toast is built on each call. Only the latest one is kept for hideItemCount
                // to cancel.
                itemNumberToast = new Toast(this);
                itemNumberToast.setView(toastView);
                itemNumberToast.setDuration(Toast.LENGTH_SHORT);
                itemNumberToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, origin_height);
                itemNumberToast.show();
            } catch (Exception e) {
                Logger.logError(TAG, "alertCurrentItemNum Exception", e);
            }
        }
    }

    public final void hideItemCount() {
        // Does nothing when no toast is held, so onStop, onPause and each scroll start can all
        // call it.
        try {
            if (itemNumberToast != null) {
                itemNumberToast.cancel();
                itemNumberToast = null;
            }
        } catch (Exception e) {
            Logger.logError(TAG, "hideCurrentItemNum Exception", e);
        }
    }

    public final void showProgress() {
        try {
            // Creating the dialog only when the field is null keeps repeated calls from stacking
            // dialogs. This lets a reload reuse the dialog left up by the city list load.
            if (progressDialog == null)
                progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.isloading), true);
        } catch (Exception e) {
            Logger.logError(TAG, "ProcessDialog Exception", e);
        }
    }

    public final void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.logError(TAG, "progressDialog dismiss exception!", e);
        }
        // The field is cleared even when dismiss throws, so showProgress can create a new dialog
        // afterwards.
        progressDialog = null;
    }

    /**
     * Downloads or refreshes the city list. It sets cityList from the background thread before
     * reporting back. On success the progress dialog stays up and the reload started by 2305
     * reuses it. On failure the dialog is dismissed and the saved message is sent from
     * onPostExecute.
     */
    private final class LoadCityListTask extends AsyncTask<Void, Void, Void> {
        private int resultCode = 0;
        private Message pendingMessage = null;

        @Override
        protected void onPreExecute() {
            this.resultCode = 0;

            showProgress();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (!NetworkChecker.isConnected(MajiCoinDealsActivity.this)) {
                Logger.log(DailyDealsActivity.TAG, "Network is not connected ");
                // obtainMessage only builds the message. It is sent from onPostExecute on the main
                // thread.
                pendingMessage = handler.obtainMessage(2304, "");
                return null;
            }

            try {
                CityList city = CityList.getInstance(getApplicationContext());
                // The API is called only when the cached instance is neither loaded from cache nor
                // already updated.
                if (!city.isDataFromCache && !city.isUpdateOk) {
                    city.updateDataFromApi(getApplicationContext());
                }
                cityList = city.list;

                resultCode = 1;
            } catch (ServerFormatException e) {
                Logger.log(DailyDealsActivity.TAG, "ServerFormatException : " + e.toString());
                pendingMessage = handler.obtainMessage(2303, e.toString());
            } catch (ServerReturnFailException e1) {
                Logger.log(DailyDealsActivity.TAG, "ServerReturnFailException : " + e1.getErrorMessage());
                pendingMessage = handler.obtainMessage(2306, e1.getErrorMessage());
            } catch (IOException e) {
                Logger.log(DailyDealsActivity.TAG, "IOException : " + e.getMessage());
                pendingMessage = handler.obtainMessage(2304, "");
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (this.resultCode == 1) {
                handler.sendEmptyMessage(2301);
                handler.sendEmptyMessage(2305);
            } else {
                dismissProgress();
                handler.sendMessage(pendingMessage);
            }
        }
    }

    // Loads the next page of deals
    public final class LoadNextPageTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set only when the page request returns without an exception. onPostExecute uses it to
         * choose between appending (2313) and just stopping the spinner (2311).
         */
        private boolean success = false;

        @Override
        @SuppressLint("InflateParams")
        protected void onPreExecute() {
            super.onPreExecute();

            success = false;
            loading = true;

            // Rebuilds the footer when the field is null, so a spinner row exists before it is
            // made visible.
            if (footerLoadingView == null) {
                LayoutInflater inflater = LayoutInflater.from(MajiCoinDealsActivity.this);
                footerLoadingView = (RelativeLayout) inflater.inflate(R.layout.loadingview, null);
                dealsListView.addFooterView(footerLoadingView, null, false);
            }
            footerLoadingView.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Page numbers start at 0, since a full reload requests page 0. With currentpage
                // 0, this requests page 1.
                int currentPage = dealsMgr.currentpage + 1;

                double latitude = 0;
                double longitude = 0;
                String sort_by = "";

                // Nearby pages pass fresh coordinates, but unlike the full reload there is no
                // check for zero coordinates here.
                if (locator != null && cityId.equals("100001")) { // nearby
                    sort_by = "nearby";

                    locator.refresh(getBaseContext());
                    latitude = locator.lastLat;
                    longitude = locator.lastLong;
                }

                dealsMgr.updateDataFromApi(
                        MajiCoinDealsActivity.this,
                        "7",
                        cityId,
                        districtId,
                        String.valueOf(CityList.getInstance(MajiCoinDealsActivity.this).nRSSelectedCat_id),
                        0,
                        String.valueOf(CityList.getInstance(MajiCoinDealsActivity.this).nMajiCoinSelectedTag_id),
                        sort_by,
                        "",
                        latitude,
                        longitude,
                        currentPage);

                success = true;
            } catch (ServerFormatException e) {
                Logger.log(DailyDealsActivity.TAG, "UpdatePageTask ServerFormatException => " + e.toString());
            } catch (ServerReturnFailException e1) {
                Logger.log(DailyDealsActivity.TAG, "UpdatePageTask ServerReturnFailException => " + e1.toString());

                // These messages are sent directly from the background thread. Because success
                // stays false, onPostExecute then sends 2311 as well, so both branches run.
                if (e1.getMessage() != null && e1.getMessage().equals("no network")) {
                    handler.sendEmptyMessage(2304);
                } else {
                    Message message = handler.obtainMessage(2306,
                            e1.getErrorMessage());
                    handler.sendMessage(message);
                }

            } catch (Exception e) {
                Logger.logError(TAG, "UpdatePageTask excpetion", e);
                // Any other failure gives the network-unstable toast through the 2309 branch.
                handler.sendEmptyMessage(2309);
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            loading = false;
            handler.sendEmptyMessage(2311);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (success) {

                handler.sendEmptyMessage(2313);
            } else {

                handler.sendEmptyMessage(2311);
            }
        }
    }

    /**
     * With both pause flags false, images are never paused during touch scroll or fling, only
     * resumed when the list goes idle. The position toast is hidden while the list moves and shown
     * again once it stops. onScroll also drives the quick-return header and the next-page trigger.
     */
    public final class DealsScrollListener implements AbsListView.OnScrollListener {
        private ImageLoader scrollHelper;
        private final boolean pauseOnScroll;
        private final boolean pauseOnFling;
        private final AbsListView.OnScrollListener delegateListener;

        /**
         * Starts at -1, so the first onScroll call always counts as a change of the first visible
         * row.
         */
        int lastFirstVisibleItem = -1;
        private boolean isScrolling = false;

        public DealsScrollListener(ImageLoader scrollHelper) {
            this.scrollHelper = scrollHelper;
            this.pauseOnScroll = false;
            this.pauseOnFling = false;
            this.delegateListener = null;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    isScrolling = false;
                    scrollHelper.resume();
                    // Turns the zero-based first visible position into a one-based number for the
                    // toast. showItemCount clamps it to the total.
                    showItemCount(lastFirstVisibleItem + 1);
                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    isScrolling = true;
                    if (pauseOnScroll) {
                        scrollHelper.pause();
                    }
                    hideItemCount();
                    break;

                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    if (pauseOnFling) {
                        scrollHelper.pause();
                    }
                    hideItemCount();
                    break;

                default:
                    break;
            }

            if (delegateListener != null) {
                delegateListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount) {
            // Header movement and paging are skipped until the adapter has data.
            if (adapter == null || adapter.getCount() == 0)
                return;

            int totalpages = dealsMgr.totalpages;
            int currentpages = dealsMgr.currentpage;
            int totalitems = dealsMgr.totalitems;
            dealsListView.setItemCount(adapter.getDataCount());

            // Quick-return header translation
            if (dealsListView.getTotalCount() > 0) {
                scrollDistance = 0;
                if (dealsListView.isScrollable())
                    scrollDistance = dealsListView.getScrollDistance();

                // scrollY is the placeholder's top minus the scroll distance, with the distance
                // capped at maxScrollOffset minus the list height. For example, top 0, distance
                // 300 and cap 500 give -300.
                int scrollY = placeholderView.getTop()
                        - Math.min(maxScrollOffset - dealsListView.getHeight(), scrollDistance);
                int translationY;

                // 0: header follows the list, 1: header scrolled off, 2: header returning
                switch (scrollState) {
                    case 0:
                        // Once the list has scrolled more than the header's height, the header
                        // counts as hidden. For example, with headerHeight 120, scrollY -130
                        // switches to state 1 and saves -130.
                        if (scrollY < -headerHeight) {
                            scrollState = 1;
                            savedScrollY = scrollY;
                        }
                        translationY = scrollY;
                        break;
                    case 1:
                        // Scrolling further down keeps lowering the saved position. Any upward
                        // movement starts the return state.
                        if (scrollY <= savedScrollY) {
                            savedScrollY = scrollY;
                        } else {
                            scrollState = 2;
                        }
                        translationY = scrollY;
                        break;
                    case 2:
                        // The header slides in by the distance scrolled back up. For example, with
                        // saved -500, headerHeight 120 and scrollY -450, the translation is -70,
                        // so 50 px of the header are visible. A positive value is clamped to 0 and
                        // the saved position moves with it, so the header stays pinned fully
                        // visible.
                        translationY = scrollY - savedScrollY - headerHeight;
                        if (translationY > 0) {
                            savedScrollY = scrollY - headerHeight;
                            translationY = 0;
                        }
                        // Back at the top, the header follows the list again. Scrolling down past
                        // its height from here hides it once more.
                        if (scrollY > 0) {
                            scrollState = 0;
                            translationY = scrollY;
                        }
                        if (translationY < -headerHeight) {
                            scrollState = 1;
                            savedScrollY = scrollY;
                        }
                        break;
                    default:
                        translationY = 0;
                        break;
                }

                // While the first row is on screen, the header is shown fully whatever state the
                // logic is in.
                if (firstVisibleItem == 0) {
                    translationY = 0;
                }

                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {

                    headerAnimation = new TranslateAnimation(0, 0, translationY, translationY);
                    headerAnimation.setFillAfter(true);
                    headerAnimation.setDuration(0);
                    headerLayout.startAnimation(headerAnimation);
                } else {
                    headerLayout.setTranslationY(translationY);
                }
            }

            // LOAD NEXT PAGE
            if (totalItemCount <= 10) {
                lastFirstVisibleItem = firstVisibleItem;
            } else {
                // A page is requested once, when the first visible row moves to exactly three
                // before the adapter's end, no load is running and unfetched pages remain. For
                // example, with 20 rows and 3 total pages, row 17 triggers a load while
                // currentpage is 0 or 1.
                if (adapter != null && lastFirstVisibleItem != firstVisibleItem
                        && !loading && currentpages < (totalpages - 1)
                        && firstVisibleItem == (adapter.getCount() - 3))
                    handler.sendEmptyMessage(2312);
                lastFirstVisibleItem = firstVisibleItem;

                if (delegateListener != null) {
                    delegateListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        }
    }

    /**
     * Runs a full reload of page 0 with the current filters. The int fields are parsed copies of
     * the activity's filter values. Their names hide the activity fields of the same name, which
     * the code reaches through MajiCoinDealsActivity.this. Results return to the handler through
     * onPostExecute, except for the 2310 messages sent directly from the background thread.
     */
    public final class UpdateDealsTask extends AsyncTask<Void, Void, Void> {
        private Message pendingMessage = null;
        private boolean success = false;

        int channelType = 0;
        int cityId = 0;
        int districtId = 0;
        int categoryId = 0;
        int tagId = 0;
        int sortBy = 0;
        int searchBy = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            success = false;
            loading = true;
            showProgress();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If the network check itself throws, no message is saved, so onPostExecute only
                // dismisses the progress dialog.
                if (!NetworkChecker.isConnected(MajiCoinDealsActivity.this)) {
                    Logger.log(DailyDealsActivity.TAG, "Network is not connected ");
                    pendingMessage = handler.obtainMessage(2304, "");
                    return null;
                }
            } catch (Exception e1) {
                pendingMessage = null;
                return null;
            }

            try {
                if (dealsMgr == null) {
                    // This fallback also registers the activity for city callbacks. The instance
                    // made in onCreate is not registered here.
                    dealsMgr = DailyDealsMgr.getInstance(getApplicationContext());
                    dealsMgr.setChangeListener(MajiCoinDealsActivity.this);
                }

                if (dealsMgr != null) {
                    channelType = 7;

                    cityId = Integer.parseInt(MajiCoinDealsActivity.this.cityId);
                    districtId = Integer.parseInt(MajiCoinDealsActivity.this.districtId);
                    categoryId = CityList.getInstance(MajiCoinDealsActivity.this).nRSSelectedCat_id;
                    tagId = CityList.getInstance(MajiCoinDealsActivity.this).nMajiCoinSelectedTag_id;

                    double latitude = 0;
                    double longitude = 0;
                    String sort_by = "";

                    if (locator != null && cityId == 100001) {
                        sort_by = "nearby";
                        locator.refresh(getBaseContext());
                        latitude = locator.lastLat;
                        longitude = locator.lastLong;
                        // A zero latitude or longitude means no fix. The error page is requested
                        // at once and the 2316 dialog follows from onPostExecute.
                        if (latitude == 0.0 || longitude == 0.0) {
                            handler.sendEmptyMessage(2310);
                            pendingMessage = handler.obtainMessage(2316, "");
                            return null;
                        }
                    }

                    dealsMgr.updateDataFromApi(
                            MajiCoinDealsActivity.this,
                            channelType,
                            MajiCoinDealsActivity.this.cityId,
                            MajiCoinDealsActivity.this.districtId,
                            String.valueOf(categoryId),
                            String.valueOf(tagId),
                            sort_by,
                            "",
                            latitude,
                            longitude,
                            0);

                    success = true;
                }
            } catch (ServerFormatException e) {
                Logger.log(DailyDealsActivity.TAG, "UpdateDataTask ServerFormatException => " + e.toString());
                pendingMessage = handler.obtainMessage(
                        2303,
                        e.toString());
            } catch (ServerReturnFailException e1) {
                Logger.log(DailyDealsActivity.TAG, "UpdateDataTask ServerReturnFailException => " + e1.toString());

                // Report through the handler so the message is shown on the UI thread
                pendingMessage = handler
                        .obtainMessage(2306, e1.getErrorMessage());

            } catch (IOException e) {
                Logger.log(DailyDealsActivity.TAG, "UpdateDataTask IOException => " + e.toString());
                // The error page is requested right away, and the 2304 dialog follows from
                // onPostExecute.
                handler.sendEmptyMessage(2310);
                pendingMessage = handler.obtainMessage(2304, "");
            } catch (Exception e) {
                Logger.logError(DailyDealsActivity.TAG, "UpdateDataTask Exception => " + e.toString(), e);
                pendingMessage = handler.obtainMessage(2310, "");
            }

            return null;
        }


        @Override
        protected void onCancelled() {
            // loading is not reset here directly. The 2311 branch clears it and stops the list
            // indicators.
            super.onCancelled();

            dismissProgress();

            handler.sendEmptyMessage(2311);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The dialog is dismissed before any message is sent, so result dialogs and the list
            // appear without the spinner over them.
            dismissProgress();
            if (success) {
                handler.sendEmptyMessage(2302);
            } else if (pendingMessage != null) {
                handler.sendMessage(pendingMessage);
            }
        }
    }

    @Override
    public final void onLocationChanged() {
        // Reloads immediately, not through the handler. If the nearby city is selected, the reload
        // reads the new coordinates.
        reloadDeals();
    }

    @Override
    public void onCityChanged(String currentCityName, int currentCityId,
                              boolean isChanged) {
    }

    @Override
    public final void onCityUpdated() {
        // Goes through the handler, so the reload runs on the main thread whatever thread the
        // callback comes from.
        handler.sendEmptyMessage(2305);
    }

    @Override
    public void onCityNotValid() {
    }
}
