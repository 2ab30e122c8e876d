/*
 * Shows the deal list screen: one pager page per category for the channel chosen by the static
 * fromTab. onCreate decides fromTab from the launch intent, builds the toolbar, tabs and pager,
 * and wires the filter buttons. onResume then either loads the city list with CityLoadTask or
 * posts 2305 to reload deals. Background tasks and click listeners never touch the UI directly;
 * they post numeric codes to the Handler, which updates the title, rebuilds pages, shows errors or
 * opens other screens. Filter choices are saved in the lb_preference shared preferences and in
 * fields of the CityList singleton, and are read back when each page's request is built.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.collection.SparseArrayCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanranix.galrilix.IntroductionActivity;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.prompt.LoginPromptDialog;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.dailydeals.CityNameResolver;
import com.lanranix.galrilix.dailydeals.DataUpdateRequest;
import com.lanranix.galrilix.dailydeals.FilterPopup;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.dailydeals.list.category.BusinessCategoryAdapter;
import com.lanranix.galrilix.dailydeals.list.category.CategoryDataSource;
import com.lanranix.galrilix.dailydeals.list.category.EssentialCategoryAdapter;
import com.lanranix.galrilix.dailydeals.list.category.RetailTagAdapter;
import com.lanranix.galrilix.dailydeals.list.category.ShoppingCategoryAdapter;
import com.lanranix.galrilix.promotion.FirstBuyManager;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.api.NetworkChecker;
import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.device.DeviceRegistrationTask;
import com.lanranix.galrilix.history.HistoryActivity;
import com.lanranix.galrilix.history.details.HistoryFragmentActivity;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.majicoin.MajiCoinActivity;
import com.lanranix.galrilix.majicoin.MajiCoinDialog;
import com.lanranix.galrilix.modal.CategoryEntry;
import com.lanranix.galrilix.modal.CityEntry;
import com.lanranix.galrilix.modal.CityList;
import com.lanranix.galrilix.modal.CitySubEntry;
import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.modal.NewCategoryEntry;
import com.lanranix.galrilix.modal.OnlineSupportMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.modal.SubCatgoryEntry;
import com.lanranix.galrilix.modal.TravelEntry;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.more.AboutUsActivity;
import com.lanranix.galrilix.more.NewFavoriteActivity;
import com.lanranix.galrilix.notification.NotificationHelper;
import com.lanranix.galrilix.search.SearchDialog;
import com.lanranix.galrilix.search.SearchLauncher;
import com.lanranix.galrilix.search.SearchSettings;
import com.lanranix.galrilix.settings.SettingsActivity;
import com.lanranix.galrilix.signin.ChooseSignInWayActivity;
import com.lanranix.galrilix.signin.SignInActivity;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.TabBarHelper;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;
import com.galrilix.card.util.AppPreferences;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 逛好康 Main Activity.
 *
 */
public class DailyDealListActivity extends AppCompatActivity
        implements CityNameResolver.LocationChangeListener,
        DealListFragment.DealListListener,
        DailyDealsMgr.OnCityListener {

    public static final String TAG = DailyDealListActivity.class.getSimpleName();

    /**
     * 以tab為方向的flag.
     */
    public static int fromTab = 1;
    /**
     * 點了「其他人也買」是不是要優先直接開detail page. 預設為false.
     */
    public static String alsoBuyKey = "INTENT_FLAG_ALSO_BUY";
    /**
     * Intent extra key read in onCreate only when the alsoBuyKey extra is true; its int value then
     * replaces fromTab, with 1 as the default when the key is missing.
     */
    public static String alsoBuyChannelKey = "INTENT_FLAG_ALSO_BUY_CHANNEL";

    /**
     * Holds the registration task that message 2317 starts when no Du_Id is stored in the
     * DataCache preferences; registrationListener receives its result.
     */
    private DeviceRegistrationTask userIdTask;
    /**
     * 取得城市列表的AsyncTask.
     */
    private AsyncTask<Void, Void, Void> dataTask;

    /**
     * 切換tab之後, reload Adapter.
     */
    private boolean needsRefresh;

    /**
     * 是否顯示下載引導畫面.
     */
    private boolean showGuide;

    /**
     * 這個變數目的是維護上次dialog的內容, 以便當上次dialog用戶已關閉, 而這次仍然點了去再一次打開畫面時,
     * 要強迫再一次顯示之.
     */
    private String lastDialogMessage = "";
    /**
     * 這個變數目的是維護上次dialog已經被用戶用點選關閉, 如此在此次app存活期間以後就不要再打開dialog.
     */
    private Boolean dialogDismissed = false;

    /**
     * Set true in UpdateDataTask.onPreExecute. The handler sets it back to false on codes 2303,
     * 2304, 2306, 2309, 2310, 2316 and 2318, but not on the success code 2302.
     */
    boolean loading = false;

    /**
     * At most one progress dialog exists: showProgress creates one only while this is null, and
     * hideProgress always sets it back to null, so the next show builds a fresh dialog.
     */
    private ProgressDialog progressDialog = null;

    /**
     * Set by UpdateDataTask when the intent carries a positive pid. Handler code 2302 then opens
     * the detail screen for the first loaded product, and onResume clears the flag and removes the
     * pid extra so the product is not opened twice.
     */
    public Boolean openDetailOnLoad = false;

    /**
     * Cancelled and cleared by hideToast, which runs in both onPause and onStop.
     */
    private Toast toast = null;

    /**
     * 用來接觸點選上方的navigation bar.
     */
    private RelativeLayout navLeftMenu = null;

    /**
     * 用來切換地區.
     */
    private View areaFilterView = null;
    /**
     * 在原本的畫面中間顯示目前用戶的地區與逛好康分類.
     * 如：大台北 逛好康
     */
    private TextView titleTextView = null;
    /**
     * 在原本的畫面中間顯示目前用戶的地區與逛好康分類上的偏右的箭頭.
     */
    private ImageView arrowImage = null;

    private LinearLayout tabBarLayout = null;

    /**
     * One popup reference is shared by the area, district, category and travel filters. Each
     * opener dismisses it when it is showing, and otherwise replaces it with a new popup sized to
     * the space it drops into.
     */
    private FilterPopup filterPopup = null;
    /**
     * Side menu popup, created once in onCreate with accountClickListener handling its rows;
     * onBackPressed and the left nav button close it.
     */
    private MenuPopup menuPopup = null;
    /**
     * Category picker, created lazily by the expand-filter button and dismissed by
     * categorySelectListener after a choice.
     */
    private CategoryPopup channelPopup;

    /**
     * 在第一次進來of this page時, flag使之是true.
     */
    private boolean firstResume = true;

    /**
     * 點到other user buy it intent需要到detail page.
     */
    private boolean alsoBuyFlag = false;

    /**
     * 存放app中所有城市的Arraylist.
     */
    private ArrayList<CityEntry> cityEntries;

    /**
     * The pager and the tab strip are linked in initViews; the tab titles come from
     * DailyDealPagerAdapter.getPageTitle.
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private DailyDealPagerAdapter pagerAdapter;
    private Toolbar toolbar;
    /**
     * Root content view. It anchors the category popup and gives the height for the category
     * filter popup.
     */
    private View contentView = null;

    /**
     * 展開分類選單的按鈕.
     */
    private View expandFilterButton;

    /**
     * 在原本的畫面的導覽列顯示目前用戶的地區與逛好康分類.
     */
    private LinearLayout navBarLayout;

    /**
     * Bottom bar that scrollListener1 slides off screen and back by changing its bottom margin as
     * the lists scroll.
     */
    RelativeLayout consumptionView;
    TextView consumptionTime;
    TextView consumptionText;
    /** The first-buy bar's running countdown, set by DailyDealListActivity$20; cancelled in onDestroy. */
    CountDownTimer firstBuyTimer;
    /**
     * Layout height of consumptionView, read once in onCreate before any margin change;
     * scrollListener1 uses it as the lowest bound of the bottom margin.
     */
    private int consumptionHeight;

    /**
     * Rebuilt on every tap of the search button; its callback stores the new search setting and
     * shows or hides the button to match.
     */
    SearchDialog searchHelper;

    /**
     * Shown or hidden by OnlineSupportMgr after the support task finishes and again on every
     * resume; a tap opens the support URL in WebviewActivity.
     */
    private ImageView supportIcon;

    /**
     * 用以顯示紅色數字.
     */
    private TextView badgeView;
    /**
     * Callback for DeviceRegistrationTask. A successful registration needs no action here;
     * failures are handled in onError.
     */
    private DeviceRegistrationTask.DeviceRegistrationListener registrationListener = new DeviceRegistrationTask.DeviceRegistrationListener() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(int errorCode) {
            // A registration failure hands off to 2317 only when a device id is already stored,
            // so it shows the daily coin dialog and does not start another registration.
            if (!getSharedPreferences("DataCache", MODE_PRIVATE).getString("Du_Id", "").equals("")) {
                handler.sendEmptyMessage(2317);
            }
        }
    };

    /**
     * 負責從ＡＰＩ得到營業地點列表的任務.
     */
    private final class CityLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * resultCode becomes 1 only when cityEntries was filled. On every failure resultMessage
         * instead holds the error code that onPostExecute posts.
         */
        private int resultCode = 0;
        private Message resultMessage = null;

        @Override
        protected Void doInBackground(Void... params) {
            // With no network the API is skipped and code 2304 is prepared, which the handler
            // shows as the network error dialog.
            if (!NetworkChecker.isNetworkConnected(DailyDealListActivity.this)) {
                Logger.error(TAG, "Network is not connected ");
                resultMessage = handler
                        .obtainMessage(2304, "");
            } else {
                try {
                    CityList cityListInstance = CityList.getInstance(getApplicationContext());
                    // The API is called only when the singleton neither loaded its list from cache
                    // nor finished an update; otherwise the list already in memory is reused.
                    if ((!cityListInstance.isDataFromCache)
                            && (!cityListInstance.isUpdateOk)) {
                        cityListInstance.updateDataFromApi(
                                getApplicationContext());
                    }

                    // Written on the background thread. The main thread reads it after
                    // onPostExecute posts 2301 and 2305, and the filter popups stay disabled while
                    // it is null.
                    cityEntries = cityListInstance.list;

                    resultCode = 1;
                } catch (ServerFormatException e) {
                    Logger.error(TAG, "ServerFormatException : " + e.toString());
                    // Code 2303 shows R.string.none_formatted_data followed by this exception
                    // text.
                    resultMessage = handler
                            .obtainMessage(
                                    2303,
                                    e.toString());
                } catch (ServerReturnFailException e) {
                    Logger.error(TAG, "ServerReturnFailException : "
                            + e.getErrorMessage());
                    // Code 2306 shows the server's own error text, or a fixed format-error text
                    // when that text is empty.
                    resultMessage = handler
                            .obtainMessage(
                                    2306,
                                    e.getErrorMessage());
                } catch (IOException e) {
                    Logger.error(TAG, "IOException : " + e.getMessage());
                    // An IOException is reported the same way as having no network: the network
                    // error dialog, via 2304.
                    resultMessage = handler.obtainMessage(
                            2304, "");
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            resultCode = 0;
            showProgress();
        }

        @Override
        protected void onPostExecute(Void result) {
            // hideProgress runs before either outcome, so the spinner never stays up after the
            // task ends.
            hideProgress();
            if (resultCode == 1) {
                // Both codes go to the same main-thread queue in this order, so the title is
                // updated with the new city list before 2305 reloads the deals.
                handler.sendEmptyMessage(2301);
                handler.sendEmptyMessage(2305);
            } else {
                // Each failure path above sets resultMessage, so the prepared error code is posted
                // as it is.
                handler.sendMessage(resultMessage);
            }
        }
    }

    /**
     * 負責從ＡＰＩ得到這個地點下的折價卷列表的任務.
     */
    public final class UpdateDataTask extends AsyncTask<Void, Void, Void> {
        private Message resultMessage = null;
        private boolean dataLoaded = false;

        /**
         * These fields keep the ids chosen by the active fromTab branch; the API calls receive the
         * same values as arguments.
         */
        int channelId = 0;
        int cityId = 0;
        int districtId = 0;
        int categoryId = 0;
        int tagId = 0;
        int pid = 0;
        int regionId = 0;
        String travelApiParams;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If the connectivity check itself throws, resultMessage stays null. onPostExecute
                // then posts nothing and only hides the progress dialog.
                if (!NetworkChecker.isNetworkConnected(DailyDealListActivity.this)) {
                    Logger.error(TAG, "Network is not connected ");
                    resultMessage = handler
                            .obtainMessage(
                            2304, "");
                    return null;
                }
            } catch (Exception e) {
                resultMessage = null;
                return null;
            }

            try {

                // dealsMgr is normally set in onCreate. This fills it when missing and registers
                // the activity as its OnCityListener.
                if (dealsMgr == null) {
                    dealsMgr = DailyDealsMgr.getInstance(getApplicationContext());
                    dealsMgr.setChangeListener(DailyDealListActivity.this);
                }

                if (dealsMgr != null) {
                    Bundle bundle = getIntent().getExtras();

                    // A positive pid extra takes priority over every tab branch: only that one
                    // product is fetched, using the application's tab index as a string, and
                    // openDetailOnLoad makes handler code 2302 open it.
                    if (bundle != null
                            && bundle.containsKey("pid")
                            && bundle.getInt("pid", 0) > 0) {
                        pid = bundle.getInt("pid", 0);
                        openDetailOnLoad = true;
                        dealsMgr.updateSigleDataFromApi(DailyDealListActivity.this,
                                String.valueOf(MainApplication.getInstance().getTabIndex()),
                                pid);
                    } else if (fromTab == 2) {
                        // City and district come from lb_preference with defaults "1" and "0".
                        // Integer.parseInt throws on text that is not a number, which lands in the
                        // generic catch below and posts 2310.
                        String city_mode = "";
                        String lb_city = getSharedPreferences("lb_preference", Context.MODE_PRIVATE).getString("city_value", "1");
                        String lb_city_district = getSharedPreferences("lb_preference", Context.MODE_PRIVATE).getString("city_district_value", "0");
                        cityId = Integer.parseInt(lb_city);
                        districtId = Integer.parseInt(lb_city_district);

                        CityList mCL = CityList.getInstance(DailyDealListActivity.this);
                        NewCategoryEntry nBLSelectedEntry = mCL.nBLSelectedEntry;
                        // Category, tag and channel come from the selected business entry; a
                        // channel id of 0 or less is replaced by 10.
                        categoryId = nBLSelectedEntry.getCategoryId();
                        tagId = nBLSelectedEntry.getTagId();
                        channelId = nBLSelectedEntry.getChannelId();
                        if (channelId <= 0) {
                            channelId = 10;
                        }
                        double latitude = 0.0d;
                        double longitude = 0.0d;
                        // City 100001 switches the request to nearby mode using fresh coordinates.
                        // If either coordinate is exactly 0, loading is cleared through 2310 and
                        // the task ends with 2316, which shows the login prompt dialog.
                        if (locationProvider != null && cityId == 100001) {
                            city_mode = "nearby";
                            locationProvider.refresh(getBaseContext());
                            latitude = locationProvider.lastLat;
                            longitude = locationProvider.lastLong;
                            if (latitude == 0 || longitude == 0) {
                                handler.sendEmptyMessage(2310);
                                resultMessage = handler
                                        .obtainMessage(
                                                2316,
                                                "");
                                return null;
                            }
                        }

                        // Sends the string city and district, category, tag, mode, an empty extra
                        // argument, the coordinates and a trailing 0.
                        dealsMgr.updateDataFromApi(DailyDealListActivity.this, channelId,
                                lb_city, lb_city_district, String.valueOf(categoryId),
                                String.valueOf(tagId), city_mode, "", latitude,
                                longitude, 0);
                    } else if (fromTab == 4) {
                        // Tab 4 always uses channel 4 and city 407; only the category comes from
                        // CityList.
                        channelId = 4;
                        cityId = 407;

                        CityList mCL = CityList.getInstance(DailyDealListActivity.this);
                        categoryId = mCL.nSHSelectedCat_id;

                        dealsMgr.updateDataFromApi(DailyDealListActivity.this, channelId, cityId,
                                categoryId, 0);
                    } else if (fromTab == 5) {
                        // Tab 5 uses channel 2 and city 18. A negative region id is clamped to 0
                        // before it is sent, so a region of -1 goes out as 0.
                        channelId = 2;
                        cityId = 18;

                        CityList mCL = CityList.getInstance(DailyDealListActivity.this);
                        regionId = mCL.nESSelectedRegion_id;
                        categoryId = mCL.nESSelectedCat_id;

                        if (regionId < 0) {
                            regionId = 0;
                        }

                        TravelEntry nESSelectedEntry = CityList.getInstance(DailyDealListActivity.this).nESSelectedEntry;
                        if (nESSelectedEntry != null) {
                            travelApiParams = nESSelectedEntry.getApiParams();
                        }

                        // When the selected travel entry has non-empty API params, the params
                        // overload is called with channel 2 and no region. Otherwise channel,
                        // city, category and the clamped region are sent.
                        if (!TextUtils.isEmpty(travelApiParams)) {
                            dealsMgr.updateDataFromApi(DailyDealListActivity.this,
                                    2, categoryId, travelApiParams, 0);
                        } else {
                            dealsMgr.updateDataFromApi(DailyDealListActivity.this, channelId, cityId,
                                    categoryId, regionId);
                        }
                    } else if (fromTab == 1) {
                        String city_mode = "";
                        String lb_city = getSharedPreferences("lb_preference", Context.MODE_PRIVATE).getString("city_value", "1");
                        String lb_city_district = getSharedPreferences("lb_preference", Context.MODE_PRIVATE).getString("city_district_value", "0");
                        // Tab 1 uses channel 7 with the retail category and tag saved in CityList;
                        // the nearby handling is the same as for tab 2.
                        channelId = 7;
                        cityId = Integer.parseInt(lb_city);
                        districtId = Integer.parseInt(lb_city_district);
                        CityList mCL = CityList.getInstance(DailyDealListActivity.this);
                        categoryId = mCL.nRSSelectedCat_id;
                        tagId = mCL.nRSSelectedTag_id;

                        double latitude = 0.0d;
                        double longitude = 0.0d;
                        if (locationProvider != null && cityId == 100001) {
                            city_mode = "nearby";
                            locationProvider.refresh(getBaseContext());
                            latitude = locationProvider.lastLat;
                            longitude = locationProvider.lastLong;
                            if (latitude == 0 || longitude == 0) {
                                handler.sendEmptyMessage(2310);
                                resultMessage = handler
                                        .obtainMessage(
                                                2316,
                                                "");
                                return null;
                            }
                        }

                        dealsMgr.updateDataFromApi(DailyDealListActivity.this, channelId,
                                lb_city, lb_city_district, String.valueOf(categoryId),
                                String.valueOf(tagId), city_mode, "", latitude,
                                longitude, 0);
                    }

                    // Reached after any branch finishes normally, and also when fromTab matches
                    // none of them. onPostExecute then posts 2302 instead of an error.
                    dataLoaded = true;
                }
            } catch (ServerFormatException e) {
                Logger.error(TAG,
                        "UpdateDataTask ServerFormatException => "
                                + e.toString());

                // A format error maps to 2318, which the handler shows as the empty-response
                // message.
                resultMessage = handler
                        .obtainMessage(
                                2318,
                                "");
            } catch (ServerReturnFailException e) {
                Logger.error(TAG, "UpdateDataTask ServerReturnFailException => "
                        + e.toString());
                resultMessage = handler.obtainMessage(
                        2306,
                        e.getErrorMessage());
            } catch (IOException e) {
                Logger.error(TAG,
                        "UpdateDataTask IOException => " + e.toString());

                // 2310 clears loading right away. An exception message of exactly "empty response"
                // then maps to 2318, and any other IO error maps to the network error dialog
                // through 2304.
                handler.sendEmptyMessage(2310);

                if ("empty response".equals(e.getMessage())) {
                    resultMessage = handler
                            .obtainMessage(
                                    2318,
                                    "");
                } else
                    resultMessage = handler.obtainMessage(
                        2304, "");
            } catch (Exception e) {
                Logger.error(TAG,
                        "UpdateDataTask Exception => " + e.toString(), e);

                // Any other failure, including a NumberFormatException from parsing preferences,
                // posts 2310, which only resets loading and shows no dialog.
                resultMessage = handler.obtainMessage(
                        2310, "");
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // dataLoaded is reset before the load, so onPostExecute can only see true when this
            // run succeeded.
            dataLoaded = false;
            loading = true;
            DailyDealListActivity.this.showProgress();
        }

        @Override
        protected void onCancelled() {
            // After a cancel, AsyncTask runs onCancelled instead of onPostExecute, so the progress
            // dialog must be hidden here.
            super.onCancelled();
            DailyDealListActivity.this.hideProgress();
            DailyDealListActivity.this.handler
                    .sendEmptyMessage(2311);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            hideProgress();
            // Success posts 2302 and ignores resultMessage. A failure posts resultMessage only
            // when one was prepared, so a throwing connectivity check posts nothing.
            if (dataLoaded) {
                handler.sendEmptyMessage(2302);
            } else if (resultMessage != null) {
                handler.sendMessage(resultMessage);
            }
        }
    }

    /**
     * Created as a field on the main thread, so messages sent from task background threads are
     * handled on the main thread. Every reaction to loads, errors and filter changes goes through
     * these numeric codes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 2302:
                    // The detail screen opens only when a pid-driven load set openDetailOnLoad and
                    // at least one product came back. The first product is copied into the
                    // ProductEntry singleton that the detail screen reads, and from_tab goes with
                    // it.
                    if (openDetailOnLoad && dealsMgr != null && dealsMgr.product != null &&
                            dealsMgr.product.size() > 0) {
                        Bundle data = new Bundle();
                        data.putInt("from_tab", fromTab);
                        ProductEntry tmpPE = ProductEntry.getInstance();
                        tmpPE.fillData(dealsMgr.product.get(0));
                        Intent iTmp = new Intent(DailyDealListActivity.this,
                                DetailItemInfoFragmentActivity.class);
                        iTmp.putExtras(data);
                        startActivity(iTmp);
                    }
                    break;
                case 2305:
                    // 2305 runs refreshDeals, which checks the nearby location and rebuilds the
                    // pages.
                    refreshDeals();
                    break;
                case 2301:
                    updateTitle();
                    break;
                case 2310:
                    loading = false;
                    break;

                // All three codes clear loading and show a single message dialog. A null obj gives
                // the unstable-network text. For example, 2318 posted with obj "" gives the
                // empty-response text, and 2306 with obj "" gives the fixed format-error text.
                case 2306:
                case 2303:
                case 2318:
                    loading = false;
                    String errMsg;
                    if (msg.obj == null) {
                        errMsg = getResources().getString(R.string.network_unstable);
                    } else if (msg.what == 2303) {
                        errMsg = getResources().getString(R.string.none_formatted_data) + (String) msg.obj;
                    } else if (msg.what == 2318) {
                        errMsg = getResources().getString(R.string.error_empty_response);
                    } else {
                        // The cast is guarded so that a non-String obj falls back to an empty
                        // string and then to the fixed format-error text.
                        try {
                            if (msg.obj != null) {
                                errMsg = (String) msg.obj;
                            } else {
                                errMsg = "";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errMsg = "";
                        }
                        if (TextUtils.isEmpty(errMsg)) {
                            errMsg = "資料格式有誤";
                        }
                    }
                    DialogHelper.showMessage(DailyDealListActivity.this, errMsg);
                    break;
                case 2309:
                case 2304:
                case 2316:
                    // Each of the three codes clears loading and then gives its own notice: a
                    // toast for 2309, the login prompt for 2316, the network dialog for 2304.
                    loading = false;

                    if (msg.what == 2309) {
                        ViewUtils.showToast(DailyDealListActivity.this, getResources().getString(R.string.network_unstable));
                    } else if (msg.what == 2316) {
                        LoginPromptDialog.show(DailyDealListActivity.this);
                    } else if (msg.what == 2304) {
                        DialogHelper.showNetworkError(DailyDealListActivity.this);
                    }
                    break;
                case 2317:
                    // A new device, one with no Du_Id, starts registration. Its onError only posts
                    // 2317 again once a Du_Id has been stored.
                    if (getSharedPreferences("DataCache", MODE_PRIVATE)
                            .getString("Du_Id", "")
                            .equals("")) {
                        // This is a new device
                        userIdTask = new DeviceRegistrationTask(DailyDealListActivity.this, registrationListener);
                        userIdTask.execute();
                    } else {
                        SharedPreferences pref = getSharedPreferences("DataCache", MODE_PRIVATE);
                        MainApplication.getInstance();
                        long todayMillis = MainApplication.getTodayMillis();
                        // The coin dialog shows at most once for each getTodayMillis value. The
                        // stored flag is set to today, so later calls see a flag that is not less
                        // than today and skip. On first run the flag defaults to 0, so the dialog
                        // shows and the flag becomes today.
                        if (pref.getBoolean("Maji_Coin_Enabled", false)) {
                            if (pref.getLong("Daily_Maji_Coin_Flag", 0) < todayMillis) {
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putLong("Daily_Maji_Coin_Flag", todayMillis);
                                // The flag is committed before the dialog is shown, so a second
                                // 2317 that arrives while the dialog is open already sees today's
                                // flag.
                                editor.commit();
                                majiCoinDialog = new MajiCoinDialog();
                                majiCoinDialog.setCancelable(false);
                                majiCoinDialog.show(
                                        getFragmentManager(), "");
                            }
                        }
                    }
                    break;
                case 2307: {
                    Bundle data = msg.getData();
                    // Saves the city carried in the message data. The name falls back to 台北 when
                    // missing and the id to 0 through Bundle.getInt. The title is then refreshed
                    // and the user is told about the change.
                    String cityName = data.getString("city_name");
                    if (cityName == null) {
                        cityName = "台北";
                    }
                    String cityValue = String.valueOf(data.getInt("city_id"));
                    SharedPreferences pref = getSharedPreferences("lb_preference", MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("city_name", cityName);
                    editor.putString("city_value", cityValue);
                    editor.commit();
                    updateTitle();
                    DialogHelper.showTitledMessage(
                            DailyDealListActivity.this, "",
                            getResources().getString(R.string.error_change_location_service_msg,
                                    cityName));
                }
                break;
                case 2315: {
                    // 2315 comes from onResume when go_to_fav is set without a positive fav_pid.
                    Intent newFavoriteIntent = new Intent(
                            DailyDealListActivity.this,
                            NewFavoriteActivity.class);
                    startActivity(newFavoriteIntent);
                }
                break;
                case 2314: {
                    // A running load is asked to cancel before a fresh CityLoadTask starts, so
                    // only the newer load should report back.
                    if (dataTask != null
                            && dataTask.getStatus() == AsyncTask.Status.RUNNING) {
                        dataTask.cancel(true);
                    }
                    dataTask = new CityLoadTask().execute();
                }
                break;
                case 2319:
                    // When pages and a data source already exist, notifyDataSetChanged recreates
                    // every page, since getItemPosition always returns POSITION_NONE. The tab
                    // scroll is posted so it runs after the pager has laid out the new pages. With
                    // no pages yet, updateTabs builds the data source from CityList.
                    if (pagerAdapter.getCount() > 0 && pagerAdapter.getDataSource() != null) {
                        pagerAdapter.notifyDataSetChanged();

                        viewPager.post(new Runnable() {
                            @Override public void run() {
                                tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0, true);
                            }
                        });
                    } else {
                        updateTabs();
                    }
                    break;
                case 2320:
                    // 2320 and 2321 are posted with a 5 second delay from onTabSelected, and any
                    // pending ones are removed first. Only a tab left selected for 5 seconds is
                    // reported.
                    trackChannelView();
                    break;
                case 2321:
                    try {
                        String currentCationName = getSharedPreferences(
                                "lb_preference", Context.MODE_PRIVATE)
                                .getString("city_name",
                                        "大台北");

                        String districtName = getSharedPreferences(
                                "lb_preference", Context.MODE_PRIVATE)
                                .getString("city_district_name", "");
                        // Channel 4 reports an empty location, so only the category is sent.
                        if (getChannelId() == 4) {
                            currentCationName = "";
                            districtName = "";
                        }
                        // getTabAt can return null; the NullPointerException that follows is
                        // caught and only logged.
                        String strCategory = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                        com.lanranix.galrilix.ga.AnalyticsTracker.trackCityView(DailyDealListActivity.this, getChannelId(),
                                currentCationName + districtName,
                                strCategory);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the side menu rows by view id. An open menu popup is hidden first so the next screen
     * is not covered by it.
     */
    private View.OnClickListener accountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (menuPopup != null && !menuPopup.isClosed()) {
                menuPopup.hide();
            }
            //頭像區,有變更,登入以及資訊三區塊 , 都是進行登入行為
            if (v.getId() == R.id.main_menu_item_ll_user) {
                // The user row only acts for signed-out users, opening sign-in tagged with
                // Signin_From Daily_Deals; signed-in users get no action.
                if (!UserInfo.getInstance(getApplicationContext()).isSingIn()) {
                    Intent intent = new Intent(DailyDealListActivity.this, SignInActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Signin_From", "Daily_Deals");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.main_menu_item_ll_history) {
                if (UserInfo.getInstance(getApplicationContext()).isSingIn()) {
                    Intent historyIntent = new Intent(DailyDealListActivity.this, HistoryActivity.class);
                    startActivity(historyIntent);
                } else {
                    // 導向登入畫面
                    Intent intent = new Intent(DailyDealListActivity.this, SignInActivity.class);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.main_menu_item_ll_favority) {
                Intent intent = new Intent(DailyDealListActivity.this, NewFavoriteActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.main_menu_item_ll_bonus) {
                // The bonus row uses the static sign-in check and, like the user row, only opens
                // sign-in when the user is signed out.
                if (!UserInfo.checkSingIn(DailyDealListActivity.this)) {
                    Intent intent = new Intent(DailyDealListActivity.this, SignInActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Signin_From", "Daily_Deals");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.main_menu_item_ll_maji_coin) {
                startActivity(new Intent(DailyDealListActivity.this, MajiCoinActivity.class));
            } else if (v.getId() == R.id.main_menu_item_ll_customer_service) {
                // The customer service URL comes from ApiClient with id 201. An exception leaves
                // it null, and then nothing opens.
                String serviceUrl = null;
                try {
                    serviceUrl = ApiClient.getServiceUrl(201);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(serviceUrl)) {
                    Intent intent = new Intent(DailyDealListActivity.this, WebviewActivity.class);
                    intent.putExtra("Url", serviceUrl);
                    intent.putExtra("Title", getString(R.string.daily_deals_main_menu_item_customer_service));
                    // WebviewActivity receives the click handler class by its name as a string,
                    // together with the title and icon resource.
                    intent.putExtra("FuncClass", "com.lanranix.galrilix.dailydeals.CustomerServiceOnClickListener");
                    intent.putExtra("Icon", R.drawable.ic_call_customer_service);
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.main_menu_item_ll_setting) { //03設定
                // Settings receives the city id looked up from the UserPreference city name,
                // default 台北. Any CityList failure shows the unstable-network toast instead of
                // opening settings.
                String cityName = getSharedPreferences("UserPreference",
                        Context.MODE_PRIVATE).getString("City_Name", "台北");
                try {
                    int selectedCityId = CityList
                            .getInstance(getApplicationContext()).getCityIdByName(cityName);
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    data.putInt("selectedCityId", selectedCityId);
                    data.putString("selectedCity", cityName);
                    intent.putExtras(data);
                    intent.setClass(DailyDealListActivity.this, SettingsActivity.class);
                    startActivity(intent);

                } catch (ServerReturnFailException e1) {
                    ViewUtils.showToast(DailyDealListActivity.this, getResources().getString(R.string.network_unstable));
                } catch (IOException e1) {
                    ViewUtils.showToast(DailyDealListActivity.this, getResources().getString(R.string.network_unstable));
                } catch (ServerFormatException e1) {
                    ViewUtils.showToast(DailyDealListActivity.this, getResources().getString(R.string.network_unstable));
                }
            } else if (v.getId() == R.id.main_menu_item_ll_version) {
                // With launchCount equal to 1 this opens the store page for AppInfo.packageName;
                // any other count shows a fixed up-to-date message.
                if (MainApplication.getInstance().launchCount == 1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=".concat(AppInfo.packageName)));
                    startActivity(intent);
                } else {
                    DialogHelper.showTitledMessage(DailyDealListActivity.this,
                            "訊息通知", "目前軟體已是最新版本了");
                }
            } else if (v.getId() == R.id.main_menu_item_ll_about) { //06關於我們
                Intent intent = new Intent(DailyDealListActivity.this, AboutUsActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.main_menu_ll_privacy_policy) {
                // 08隱私權政策
                try {
                    // The three fixed items are passed to ViewUtils.showChoiceDialog; any
                    // exception while building or showing the dialog is logged.
                    String items[] = {
                            "服務條款",
                            "隱私權政策",
                            "取消"
                    };
                    ViewUtils.showChoiceDialog(
                            DailyDealListActivity.this, items).show();
                } catch (Exception e) {
                    Logger.error(TAG, "main_menu_ll_privacy_policy exception",
                            e);
                }
            }
        }
    };

    /**
     * 當點Tab Bar的再一次切換Daily deal的地區與逛好康分類時要收到觸發.
     */
    View.OnClickListener areaFilterClickListener = new View.OnClickListener() {
        // A second tap on the area filter dismisses the open popup. Until the city list has loaded
        // into cityEntries the tap does nothing.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.main_nav_bar_rl_area_filter) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    if (cityEntries == null) {
                        return;
                    }

                    // The popup fills the screen below the toolbar's bottom edge. For example,
                    // with the toolbar top at 75px, a 168px toolbar and a 1920px screen, the
                    // height is 1920 - (75 + 168) = 1677px.
                    int[] location = new int[2];
                    toolbar.getLocationOnScreen(location);
                    int toolbarHeight = toolbar.getHeight();
                    int yOffset = location[1] + toolbarHeight;
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int height = metrics.heightPixels - yOffset;
                    // The label is the district name when a specific district is chosen, and the
                    // city name otherwise.
                    String cityName = getCityFilterLabel();
                    filterPopup = new FilterPopup(
                            DailyDealListActivity.this, height);
                    filterPopup.show(DailyDealListActivity.this, cityName, cityEntries,
                            cityClickListener, districtClickListener);
                    filterPopup.showAsDropDown(v);
                }
            }
        }
    };

    View.OnClickListener cityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view tag holds the index into cityEntries as a string. The popup is dismissed
            // first, so it closes even when no entry is chosen.
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            if (v.getTag() != null) {
                if (cityEntries == null || cityEntries.size() == 0)
                    return;
                CityEntry entry = cityEntries.get(Integer.valueOf((String) v.getTag()));
                SharedPreferences preference = getSharedPreferences("lb_preference", MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();
                // user_setup "1" marks the choice as user-made. A new city resets the district to
                // 0 and blanks both district names, so the title falls back to the city label.
                editor.putString("user_setup", "1");
                editor.putString("city_value", String.valueOf(entry.cityId));
                editor.putString("city_name", entry.cityLabelName);
                editor.putString("city_name", entry.cityLabelName);
                editor.putString("city_district_value", "0");
                editor.putString("city_district_name", "");
                editor.putString("city_district_label_name", "");
                editor.commit();

                // The city is registered for notifications on the current channel, and
                // notification settings are turned on.
                AnalyticsTracker.trackFilterChange(getApplicationContext(), "city");
                NotificationHelper.setCityNotification(getApplicationContext(), entry.cityName, entry.cityId, getChannelId());
                NotificationHelper.getSettings(getApplicationContext()).setEnabled(true);
                try {
                    String strCategory = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                    com.lanranix.galrilix.ga.AnalyticsTracker.trackCitySelected(DailyDealListActivity.this, getChannelId(), entry.cityName, strCategory);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // 2301 updates the title and then 2305 reloads the deals for the new city.
                handler.sendEmptyMessage(2301);
                handler.sendEmptyMessage(2305);
            }
        }
    };

    View.OnClickListener districtClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            if (v.getTag() != null) {
                int cityIndex, distIndex;
                CityEntry entry;
                CitySubEntry subItem;
                if (cityEntries == null || cityEntries.size() == 0)
                    return;
                // The tag is "cityIndex:::districtIndex". For example, "2:::1" selects district 1
                // of city 2. Any other shape is ignored.
                String[] cityDis = ((String) v.getTag()).split(":::");
                if (cityDis != null && cityDis.length == 2) {
                    cityIndex = Integer.valueOf(cityDis[0]);
                    distIndex = Integer.valueOf(cityDis[1]);
                    // A city index at or past the end of the list becomes city 0 with district -1.
                    // The next check rejects that, so nothing is saved.
                    if (cityEntries.size() <= cityIndex) {
                        cityIndex = 0;
                        distIndex = -1;
                    }
                    entry = cityEntries.get(cityIndex);
                    if (distIndex < 0
                            || entry == null
                            || entry.sub_district == null
                            || distIndex >= entry.sub_district.size()) {
                        return;
                    }
                    subItem = entry.sub_district.get(distIndex);

                    SharedPreferences preference = getSharedPreferences("lb_preference", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putString("user_setup", "1");
                    editor.putString("city_value", String.valueOf(entry.cityId));
                    // The second put on city_name replaces the first, so the label name is the
                    // value stored.
                    editor.putString("city_name", entry.cityName);
                    editor.putString("city_name", entry.cityLabelName);
                    // District id, name and label name are stored together; updateTitle prefers
                    // the label and uses the name when the label is blank.
                    editor.putString("city_district_value", String.valueOf(subItem.dist_group_value));
                    editor.putString("city_district_name", subItem.dist_group_name);
                    editor.putString("city_district_label_name", subItem.dist_group_label_name);
                    editor.commit();

                    AnalyticsTracker.trackFilterChange(getApplicationContext(), "district");
                    NotificationHelper.setCityNotification(getApplicationContext(), entry.cityName, entry.cityId, getChannelId());
                    NotificationHelper.getSettings(getApplicationContext()).setEnabled(true);
                    // 对区域设置变更进行 GA 流量分析 City
                    try {
                        String strCategory = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                        com.lanranix.galrilix.ga.AnalyticsTracker.trackCitySelected(DailyDealListActivity.this,
                                getChannelId(),
                                entry.cityName + subItem.dist_group_name,
                                strCategory);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    handler.sendEmptyMessage(2301);
                    handler.sendEmptyMessage(2305);
                }
            }
        }
    };

    /**
     * The tag type depends on fromTab: a NewCategoryEntry for tab 2, and an index string for tabs
     * 4, 5 and retail.
     */
    View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            if (v.getTag() != null) {
                CityList cityList = null;
                try {
                    cityList = CityList.getInstance(getApplicationContext());
                } catch (ServerReturnFailException e) {
                } catch (IOException e) {
                } catch (ServerFormatException e) {
                }
                // CityList exceptions are swallowed, and a null list ends the click with no
                // change.
                if (cityList == null) {
                    return;
                }
                if (fromTab == 2) {
                    NewCategoryEntry entry = (NewCategoryEntry) v.getTag();
                    if (entry == null) {
                        return;
                    }
                    cityList.nBLSelectedEntry = entry;
                } else if (fromTab == 4) {
                    // An index at or past the list size is ignored. A valid index stores that
                    // category's cat_id as the selection.
                    int nSelectedIndex = Integer.valueOf((String) v.getTag());
                    if (nSelectedIndex >= cityList.sh_cat_list.size()) {
                        return;
                    }
                    cityList.nSHSelectedCat_id = cityList.sh_cat_list
                            .get(nSelectedIndex).cat_id;
                } else if (fromTab == 5) {
                    int nSelectedIndex = Integer.valueOf((String) v.getTag());
                    if (nSelectedIndex >= cityList.es_cat_list2.size()) {
                        return;
                    }
                    cityList.nESSelectedCat_id = cityList.es_cat_list2
                            .get(nSelectedIndex).cat_id;
                } else {
                    // Retail choices store a tag id rather than a category id; a missing tag list
                    // or entry leaves the selection unchanged.
                    ArrayList<SubCatgoryEntry> tagList = cityList
                            .getRSTagArrayList();
                    if (tagList == null) {
                        return;
                    }
                    int nSelectedIndex = Integer.valueOf((String) v.getTag());
                    if (nSelectedIndex >= tagList.size()) {
                        return;
                    }
                    SubCatgoryEntry entry = tagList.get(nSelectedIndex);
                    if (entry == null) {
                        return;
                    }
                    cityList.nRSSelectedTag_id = entry.tag_id;
                }

                // Every accepted choice is tracked, then 2301 and 2305 refresh the title and the
                // deals.
                AnalyticsTracker.trackFilterChange(getApplicationContext(), "category");
                handler.sendEmptyMessage(2301);
                handler.sendEmptyMessage(2305);
            }
        }
    };

    protected View.OnClickListener travelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is read as a TravelEntry before the popup closes. Its entry and region
            // become the selection, and region_id is saved so updateTitle can restore it later.
            TravelEntry entry = (TravelEntry) v.getTag();
            if (filterPopup != null && filterPopup.isShowing()) {
                filterPopup.dismiss();
            }
            CityList cityList = null;
            try {
                cityList = CityList.getInstance(getApplicationContext());
            } catch (ServerReturnFailException e) {
            } catch (IOException e) {
            } catch (ServerFormatException e) {
            }
            if (cityList == null) {
                return;
            }
            cityList.nESSelectedEntry = entry;
            cityList.nESSelectedRegion_id = entry.getRegionId();

            SharedPreferences preference = getSharedPreferences("lb_preference", MODE_PRIVATE);
            SharedPreferences.Editor editor = preference.edit();
            editor.putString("user_setup", "1");
            editor.putString("region_id", String.valueOf(entry.getRegionId()));
            editor.commit();

            // Travel choices always register notifications under the travel label with city 18 and
            // channel 2.
            NotificationHelper.setCityNotification(DailyDealListActivity.this.getApplicationContext(),
                    getString(R.string.daily_deals_main_menu_item_es), 18, 2);
            NotificationHelper.getSettings(getApplicationContext()).setEnabled(true);

            AnalyticsTracker.trackFilterChange(getApplicationContext(), "category");
            handler.sendEmptyMessage(2301);
            handler.sendEmptyMessage(2305);
        }
    };

    /**
     * For general 地點 & 類別 filter data change.
     */
    View.OnClickListener navClickListener = new View.OnClickListener() {
        // Used for tab 5. The area filter button lists travel regions, and the filter bar lists
        // that channel's categories.
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.main_nav_bar_rl_area_filter) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    CityList cityList = null;
                    try {
                        cityList = CityList.getInstance(getApplicationContext());
                    } catch (ServerReturnFailException e) {
                    } catch (IOException e) {
                    } catch (ServerFormatException e) {
                    }
                    if (cityList == null) {
                        return;
                    }
                    String cityName = cityList
                            .getESCatNameByCatId(cityList.nESSelectedRegion_id);

                    int[] location = new int[2];
                    toolbar.getLocationOnScreen(location);
                    int toolbarHeight = toolbar.getHeight();
                    int yOffset = location[1] + toolbarHeight;
                    DisplayMetrics metrics = getResources().getDisplayMetrics();
                    int height = metrics.heightPixels - yOffset;
                    String titleCityName = getCityFilterLabel();
                    filterPopup = new FilterPopup(
                            DailyDealListActivity.this, height);
                    // The travel popup gets the selected entry and the full region list, and taps
                    // go to travelClickListener.
                    filterPopup.show(DailyDealListActivity.this,
                            cityList.nESSelectedEntry, cityList.new_es_cat_list,
                            travelClickListener);
                    filterPopup.showAsDropDown(v);
                }
            }
            if (v.getId() == R.id.daily_deal_rl_filter_bar) {
                if (filterPopup != null && filterPopup.isShowing()) {
                    filterPopup.dismiss();
                } else {
                    CityList cityList = null;
                    try {
                        cityList = CityList.getInstance(getApplicationContext());
                    } catch (ServerReturnFailException e) {
                    } catch (IOException e) {
                    } catch (ServerFormatException e) {
                    }
                    if (cityList == null) {
                        return;
                    }
                    ArrayList<String> cn_list = cityList.getESCatNameArrayList2();
                    if (cn_list == null) {
                        return;
                    }
                    String cn = cityList.getESCatNameByCatId2(cityList.nESSelectedCat_id);

                    // Unlike the area filter, this popup height is the content view minus the nav
                    // bar.
                    int height = contentView.getHeight() - navBarLayout.getHeight();

                    filterPopup = new FilterPopup(
                            DailyDealListActivity.this, height);
                    filterPopup.show(DailyDealListActivity.this,
                            cn, cn_list,
                            categoryClickListener);

                    filterPopup.showAsDropDown(v);
                }
            }
        }
    };

    /**
     * Builds the pager and the tabs. It must run after setContentView and before updateTitle,
     * because updateTabs needs pagerAdapter.
     */
    private void initViews() {
        viewPager = (ViewPager) findViewById(com.galrilix.card.R.id.viewpager);
        pagerAdapter = new DailyDealPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager creates the tabs from the adapter's page titles and keeps the
        // selected tab in step with the pager.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                // Pending analytics for the previous tab are dropped before new ones are posted 5
                // seconds later, so fast swiping reports only where the user stops.
                handler.removeMessages(2321);
                handler.removeMessages(2320);
                setTabBold(tab, true);
                // 使用 tab.getPosition(); 指定
                Fragment fragment = pagerAdapter.getFragmentAt(tab.getPosition());
                if (fragment != null && fragment instanceof DealListFragment) {
                    ((DealListFragment) fragment).refreshList();
                    ((DealListFragment) fragment).setActive(true);
                }

                viewPager.setCurrentItem(tab.getPosition());

                ensureLocationPrefs();

                handler.sendEmptyMessageDelayed(2321, 5000);
                handler.sendEmptyMessageDelayed(2320, 5000);

                // 記住目前選取的分類
                int position = tab.getPosition();
                CityList cityList = null;
                try {
                    cityList = CityList.getInstance(getApplicationContext());
                } catch (ServerReturnFailException e) {
                } catch (IOException e) {
                } catch (ServerFormatException e) {
                } catch (Exception e) {
                }

                // A position greater than the count falls back to count - 1, or 0 when the count
                // is 0. For example, position 7 with 5 items becomes 4.
                int max = pagerAdapter.getDataSource().getCount();
                if (position > max) {
                    position = (max - 1 < 0) ? 0 : (max - 1);
                }
                // The chosen tab is stored as that channel's selection in CityList, so rebuilt
                // pages and later requests use it.
                if (fromTab == 2) {
                    cityList.nBLSelectedEntry = (NewCategoryEntry) pagerAdapter.getDataSource().getItem(position);
                } else if (fromTab == 4) {
                    cityList.nSHSelectedCat_id = ((CategoryEntry) pagerAdapter.getDataSource().getItem(position)).cat_id;
                } else if (fromTab == 5) {
                    cityList.nESSelectedCat_id = ((CategoryEntry) pagerAdapter.getDataSource().getItem(position)).cat_id;
                } else {
                    // Retail sources may hold other entry types. A failed cast stores tag 0.
                    try {
                        cityList.nRSSelectedTag_id = ((SubCatgoryEntry) pagerAdapter.getDataSource().getItem(position)).tag_id;
                    } catch (ClassCastException ex) {
                        ex.printStackTrace();
                        cityList.nRSSelectedTag_id = 0;
                    }
                }
            }

            // This reads the tab's view field by reflection, named view in the Material library
            // and mView in the support library. Only the first TextView child is restyled. If the
            // field is not found, the error is logged and the tab keeps its style.
            private void setTabBold(TabLayout.Tab tab, boolean bold) {
                // use reflection to access & modify the tab's view field.
                try {
                    Class<?> clsTab = tab.getClass();
                    Field field;
                    try {
                        field = clsTab.getDeclaredField("view");
                    } catch (NoSuchFieldException e) {
                        field = clsTab.getDeclaredField("mView");
                    }
                    field.setAccessible(true);
                    Object tabView = field.get(tab);
                    if (tabView instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) tabView;
                        int len = viewGroup.getChildCount();
                        for (int i = 0; i < len; i++) {
                            View view = viewGroup.getChildAt(i);
                            if (view instanceof TextView) {
                                TextView tv = (TextView) view;
                                if (bold) {
                                    tv.setTypeface(null, Typeface.BOLD);
                                } else {
                                    tv.setTypeface(null, Typeface.NORMAL);
                                }
                                break;
                            }
                        }
                    }
                } catch (NoSuchFieldException e1) {
                  e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }


            // The page that loses selection is refreshed and marked inactive, mirroring
            // onTabSelected.
            @Override public void onTabUnselected(TabLayout.Tab tab) {
                setTabBold(tab, false);
                Fragment fragment = pagerAdapter.getFragmentAt(tab.getPosition());
                if (fragment != null && fragment instanceof DealListFragment) {
                    ((DealListFragment) fragment).refreshList();
                    ((DealListFragment) fragment).setActive(false);
                }
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        expandFilterButton = findViewById(R.id.btn_expand_filter);
        expandFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (channelPopup == null) {
                    channelPopup = new CategoryPopup(DailyDealListActivity.this);
                }

                int currentPosition = viewPager.getCurrentItem();
                if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
                    channelPopup.show(contentView, pagerAdapter.getDataSource(), currentPosition,
                            categorySelectListener);
                }
            }
        });

        // Fills the tabs from the data already held in CityList; with nothing loaded, the pager
        // stays empty until 2319 or onResume.
        updateTabs();
    }

    /**
     * Rebuilds the pager's data source for the current fromTab from CityList and moves to the
     * saved selection. It returns silently when CityList cannot be obtained.
     */
    private void updateTabs() {
        CityList cityList = null;
        try {
            cityList = CityList.getInstance(getApplicationContext());
        } catch (ServerReturnFailException e) {
        } catch (IOException e) {
        } catch (ServerFormatException e) {
        } catch (Exception e1) {
        }
        if (cityList == null) {
            return;
        }

        // Stays 0 when the saved selection is not in the list, so the first tab is shown.
        int currentItem = 0;
        CategoryDataSource dataSource;
        if (fromTab == 2) {
            ArrayList<NewCategoryEntry> entries = cityList.getBLTagArrayList();
            if (entries != null) {
                if (cityList.nBLSelectedEntry != null) {
                    for (int i = 0; i < entries.size(); i++) {
                        // Business entries are matched with equals against the saved entry; the
                        // other tabs compare numeric ids.
                        if (entries.get(i).equals(cityList.nBLSelectedEntry)) {
                            currentItem = i;
                            break;
                        }
                    }
                }
                // setDataSource already notifies the adapter; the final notify below repeats it
                // for every branch, including a null list.
                dataSource = new BusinessCategoryAdapter(entries);
                pagerAdapter.setDataSource(dataSource);
            }
            // The pager moves even when the list is null; in that case the previous data source
            // stays in place.
            viewPager.setCurrentItem(currentItem, false);
        } else if (fromTab == 4) {
            ArrayList<CategoryEntry> list = cityList.getSHTagArrayList();
            if (list != null) {
                Integer id = cityList.nSHSelectedCat_id;

                for (int i = 0; i < list.size(); i++) {
                    CategoryEntry entry = list.get(i);
                    if (id == entry.cat_id) {
                        currentItem = i;
                        break;
                    }
                }

                dataSource = new ShoppingCategoryAdapter(list);
                pagerAdapter.setDataSource(dataSource);
            }
            viewPager.setCurrentItem(currentItem, false);
        } else if (fromTab == 5) {
            ArrayList<CategoryEntry> list = cityList.getESTagArrayList();
            if (list != null) {
                Integer id = cityList.nESSelectedCat_id;

                for (int i = 0; i < list.size(); i++) {
                    CategoryEntry entry = list.get(i);
                    if (id == entry.cat_id) {
                        currentItem = i;
                        break;
                    }
                }
                dataSource = new EssentialCategoryAdapter(list);
                pagerAdapter.setDataSource(dataSource);
            }
            viewPager.setCurrentItem(currentItem, false);
        } else {
            ArrayList<SubCatgoryEntry> list = cityList.getRSTagArrayList();
            if (list != null) {
                int id = cityList.nRSSelectedTag_id;
                for (int i = 0; i < list.size(); i++) {
                    SubCatgoryEntry entry = list.get(i);
                    if (id == entry.tag_id) {
                        currentItem = i;
                        break;
                    }
                }

                dataSource = new RetailTagAdapter(list);
                pagerAdapter.setDataSource(dataSource);
            }
            viewPager.setCurrentItem(currentItem, false);
        }

        // Since getItemPosition returns POSITION_NONE, this recreates every page with requests
        // built for the new source.
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 建构通用的畫面.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new session key is made for each activity creation.
        MainApplication.getInstance().resetSessionKey();
        IntentFilter filter = new IntentFilter();
        filter.addAction("GALRILIX_CATEGORY_UPDATE");
        // Registered here and unregistered in onDestroy; the receiver handles nothing.
        registerReceiver(noopReceiver, filter);
        // clear previous data
        DailyDealsMgr.getInstance(this.getApplicationContext()).clearProductData();

        // Explicit garbage collection runs only on versions before Ice Cream Sandwich.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Runtime.getRuntime().gc();
        }
        // ApiClient is initialised before any request in this class, including the channel ping
        // later in onCreate.
        ApiClient.init(this);
        setContentView(R.layout.material_daily_deals);

        // In guide mode the nav bar uses the title-only layout, and onResume swaps the tab area
        // for the download guide.
        showGuide = getIntent().getBooleanExtra("show_guide_to_download", false);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        int customLayout = showGuide ? R.layout.main_nav_bar_title_only : R.layout.main_nav_bar;
        getSupportActionBar().setCustomView(customLayout);
        getSupportActionBar().setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.actionbar_background));
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar();

        dealsMgr = DailyDealsMgr.getInstance(DailyDealListActivity.this
                .getApplicationContext());

        // Forces a location update now. The provider created here is refreshed later and read
        // through lastLat and lastLong for nearby requests.
        com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(this.getBaseContext());
        locationProvider = new com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo(
                this.getBaseContext());
        // The resolver gets the activity as both context and listener; onPause clears the listener
        // and onResume sets it again.
        permissionHelper = CityNameResolver.create(this, this);

        if (!AppInfo.initialized) {
            AppInfo.init(this, getPackageName());
        }

        // Registered in onStart and unregistered in onStop.
        connectivityReceiver = new ConnectivityReceiver();

        SharedPreferences pref = getSharedPreferences("DataCache", MODE_PRIVATE);
        int lastTabIndex = MainApplication.getInstance().getIntPref(
                "last_tab_index", Integer.MIN_VALUE);

        long validTime = pref.getLong("New_User_Sorting_Valid_Time",
                Long.MIN_VALUE);
        // New-user sorting starts only on a first launch: no saved tab index and no stored expiry,
        // with sorting enabled by default. The expiry becomes now plus the period in days, 3 by
        // default, so a first run stores a time three days ahead and later runs skip this.
        if (lastTabIndex == Integer.MIN_VALUE && validTime == Long.MIN_VALUE && pref.getBoolean("New_User_Sorting_Enabled", true)) {
            int days = pref.getInt("New_User_Sorting_Enabled_Period",
                    3);
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, days);

            Date expiryDate = calendar.getTime();
            pref.edit().putLong("New_User_Sorting_Valid_Time",
                    expiryDate.getTime()).commit();
        }


        contentView = findViewById(R.id.daily_deals_content);

        navBarLayout = (LinearLayout) findViewById(R.id.main_ll_navigation_bar);
        navLeftMenu = (RelativeLayout) findViewById(R.id.main_nav_bar_rl_left_menu);
        areaFilterView = findViewById(R.id.main_nav_bar_rl_area_filter);
        titleTextView = (TextView) findViewById(R.id.main_nav_bar_tv_title);
        arrowImage = (ImageView) findViewById(R.id.main_nav_bar_button_arrow);
        tabBarLayout = (LinearLayout) findViewById(R.id.tab_bar_ll_view);
        tabBarLayout = (LinearLayout) findViewById(R.id.tab_bar_ll_view);
        badgeView = (TextView) findViewById(R.id.tv_badge_view);
        // The badge starts hidden; onResume shows it when BadgeCounter reports a positive count.
        if (badgeView != null) {
            badgeView.setVisibility(View.GONE);
        }

        if (menuPopup == null) {
            menuPopup = new MenuPopup(this, accountClickListener);
        }

        if (navLeftMenu != null) {
            navLeftMenu.setClickable(true);

            // The left nav button clears the badge, refreshes the current page and resets and
            // closes the menu popup.
            navLeftMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    badgeView.setText("");
                    badgeView.setVisibility(View.GONE);
                    Fragment fragment = pagerAdapter.getFragmentAt(viewPager.getCurrentItem());
                    if (fragment != null && fragment instanceof DealListFragment) {
                        ((DealListFragment) fragment).refreshList();
                    }

                    menuPopup.reset();
                    menuPopup.dismiss();
                }
            });
        }
        if (areaFilterView != null) {
            areaFilterView.setClickable(true);
        }

        int notificationId = getIntent().getIntExtra("notificationId", -1);
        // Opening from a notification with an id of 0 or more removes that notification from the
        // tray.
        if (notificationId >= 0) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notificationId);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("action")) {
                String action = extras.getString("action");

                if (action != null && action.length() > 0) {
                    // Any action containing purchase_history goes to history screens. Signed-out
                    // users go to the sign-in choice with the action attached.
                    if (action.contains("purchase_history")
                            || action.contains("purchase_history_detail")) {

                        SharedPreferences cachePref = getSharedPreferences("DataCache", MODE_PRIVATE);
                        cachePref.edit().putInt("Start_Galrilix_Card", 0).commit();

                        if (!UserInfo.getInstance(getApplicationContext()).isSingIn()) {
                            Intent intent = new Intent(this, ChooseSignInWayActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("action", action);
                            startActivity(intent);
                        } else {
                            // This is checked first because every detail action also contains
                            // purchase_history.
                            if (action.contains("purchase_history_detail")) {
                                Intent intent = new Intent(this, HistoryFragmentActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("action", action);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(this, HistoryActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("action", action);
                                startActivity(intent);
                            }
                        }
                    } else if (action.contains("search")) {
                        // A search action is parsed as a URI, and a non-empty keyword query
                        // parameter launches the search; an empty keyword does nothing.
                        Uri uri = Uri.parse(action);
                        String keyword = uri.getQueryParameter("keyword");
                        if (!TextUtils.isEmpty(keyword)) {
                            SearchLauncher.launch(this, keyword, false, false);
                        }
                    } else {
                        // Other actions are wrapped as a DEALAPP action URI and handled by
                        // IntroductionActivity.handleAction. fromTab is then read from the extras,
                        // defaulting to 1.
                        String ta = "DEALAPP://action?" + action;

                        SharedPreferences sharedPreference = getSharedPreferences("DataCache", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreference.edit();
                        editor.putInt("Start_Galrilix_Card", 0).commit();

                        IntroductionActivity.handleAction(getApplicationContext(), extras, Uri.parse(ta));
                        getIntent().putExtras(extras);
                        fromTab = extras.getInt("from_tab", 1);
                    }
                    // title and payload are removed so onResume does not show them as a push
                    // dialog for these actions.
                    getIntent().removeExtra("title");
                    getIntent().removeExtra("payload");
                } else {
                    // An empty action reopens the last saved tab, default 1.
                    fromTab = MainApplication.getInstance().getIntPref("last_tab_index", 1);
                }
                // The action is removed so a later pass over the same intent does not route it
                // again.
                getIntent().removeExtra("action");
            } else {
                // With extras but no action key, from_tab decides the tab, default 1. With no
                // extras at all, fromTab keeps its current static value.
                fromTab = extras.getInt("from_tab", 1);
            }

            if (extras.containsKey("pid")
                    && extras.getInt("pid", 0) > 0) {
                SharedPreferences cachePref = getSharedPreferences("DataCache", MODE_PRIVATE);
                cachePref.edit().putInt("Start_Galrilix_Card", 0).commit();
            }

            // A push click is tracked once and the flag is removed so it is not counted again.
            if(extras.containsKey("track_push_click") && extras.getBoolean("track_push_click")) {
                AnalyticsTracker.trackPushClick(this, extras);
                getIntent().removeExtra("track_push_click");
            }
        }

        alsoBuyFlag = getIntent().getBooleanExtra(alsoBuyKey, false);
        if (alsoBuyFlag) {
            fromTab = getIntent().getIntExtra(alsoBuyChannelKey, 1);
        }

        // Tab 6 is never saved, so a later launch with an empty action reopens the last tab other
        // than 6.
        if (fromTab != 6) {
            MainApplication.getInstance().setIntPref("last_tab_index", fromTab);
        }

        cityName = getSharedPreferences("UserPreference", Context.MODE_PRIVATE).getString("City_Name", "台北");
        // A saved name equal to the sh or travel label strings is replaced by 台北.
        if (cityName.equals(getResources().getString(R.string.sh)) || cityName.equals(getResources().getString(R.string.travel))) {
            cityName = "台北";
        }

        initViews();

        // The area filter is bound by tab: city and district filter for tab 2 and retail, travel
        // filter for tab 5, and no filter with a hidden arrow for tabs 4 and 6.
        if (areaFilterView != null && arrowImage != null) {
            if (fromTab == 2) {
                areaFilterView.setOnClickListener(areaFilterClickListener);
                arrowImage.setVisibility(View.VISIBLE);
            } else if (fromTab == 4) {
                areaFilterView.setOnClickListener(null);
                arrowImage.setVisibility(View.INVISIBLE);
            } else if (fromTab == 5) {
                areaFilterView.setOnClickListener(navClickListener);
                arrowImage.setVisibility(View.VISIBLE);
            } else if (fromTab == 6) {
                areaFilterView.setOnClickListener(null);
                arrowImage.setVisibility(View.INVISIBLE);
            } else {
                areaFilterView.setOnClickListener(areaFilterClickListener);
                arrowImage.setVisibility(View.VISIBLE);
            }
        }
        updateTitle();

        // A single GET is sent with the channel code for tabs 1, 2, 4 and 5; other tabs send
        // nothing.
        String url = "";
        switch (fromTab) {
            case 1:
                url = "ch=lb";
                break;
            case 2:
                url = "ch=bl";
                break;
            case 4:
                url = "ch=sh";
                break;
            case 5:
                url = "ch=es";
                break;
            default:
                break;
        }
        if (!url.equals(""))
            ApiClient.request("http://clk.dealapp.example/app/android?" + url, ApiRequest.HttpMethod.GET);

        if (UserInfo.checkSingIn(this)) {
            AnalyticsTracker.trackUserId(this, String.valueOf(UserInfo.getAccountUid()));
        }

        View searchButton = findViewById(R.id.main_nav_bar_rl_search);
        if (searchButton != null) {
            // Visibility follows SearchSettings. The dialog callback stores enabled for true and
            // disabled for false, and shows or hides the button to match.
            searchButton.setVisibility(SearchSettings.isSearchEnabled(this) ? View.VISIBLE : View.GONE);
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchHelper = new SearchDialog();
                    searchHelper.show(DailyDealListActivity.this, isBanned -> {
                        SearchSettings.setSearchEnabled(DailyDealListActivity.this, isBanned ? SearchSettings.SEARCH_ENABLED : SearchSettings.SEARCH_DISABLED);

                        searchButton.setVisibility(isBanned ? View.VISIBLE : View.GONE);
                    });
                }
            });
        }

        consumptionView = (RelativeLayout) findViewById(R.id.consumptionView);
        // The bar's layout height is cached before scrolling can change its margins.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) consumptionView.getLayoutParams();
        consumptionHeight = params.height;
        consumptionText = (TextView)findViewById(R.id.consumptionText);
        consumptionTime = (TextView)findViewById(R.id.consumptionTime);


        // When the first-buy check reports true, a dialog opens with the redirect URL from
        // FirstBuyManager.
        FirstBuyManager.getInstance().checkFirstBuy(getApplicationContext(),
                new FirstBuyManager.FirstBuyListener() {
                    @Override
                    public void onFirstBuyResult(boolean isFirstBuy) {
                        if (isFirstBuy) {
                            String url = FirstBuyManager.getInstance().getRedirectUrl(DailyDealListActivity.this);
                            DialogHelper.showBlackFridayDialog(DailyDealListActivity.this, url);
                        }
                    }
                });

        supportIcon = (ImageView) findViewById(R.id.main_nav_bar_iv_support);
        if (supportIcon != null) {
            supportIcon.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(DailyDealListActivity.this, WebviewActivity.class);
                    intent.putExtra("Url", OnlineSupportMgr.getInstance().getUrl());
                    startActivity(intent);
                }
            });
        }

        // The support data is fetched in the background only while Support_Enable is true, default
        // true. Errors are logged, and the icon is toggled on the main thread afterwards.
        if (MainApplication.getInstance().getSharedPreferences("DataCache",
                MODE_PRIVATE).getBoolean("Support_Enable", true)) {
            supportTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    try {
                        OnlineSupportMgr.getInstance().updateDataFromApi(DailyDealListActivity.this);
                    } catch (Exception ex) {
                        Logger.error(TAG, ex.getMessage());
                    }
                    return null;
                }

                @Override protected void onPostExecute(Object o) {
                    OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);
                }
            };
            supportTask.execute();
        }
        // Registers a new device, or else shows the daily MajiCoin dialog.
        handler.sendEmptyMessage(2317);
    }

    /**
     * Held only so the support load started in onCreate stays referenced.
     */
    private AsyncTask<Void, Void, Void> supportTask;

    /**
     * Returns the district name when a specific district is chosen, and the city name otherwise.
     * Other tabs, or a missing CityList, get 大台北. For example, a district of 全部 or "" gives the
     * city name.
     */
    private String getCityFilterLabel() {
        String cityNameFilter = "大台北";

        CityList cityList = null;
        try {
            cityList = CityList.getInstance(getApplicationContext());
        } catch (ServerReturnFailException e) {
        } catch (IOException e) {
        } catch (ServerFormatException e) {
        } catch (Exception e) {
        }

        if (cityList != null) {
            if (fromTab == 2 || fromTab == 1) {
                String cityName = getSharedPreferences("lb_preference", MODE_PRIVATE)
                        .getString("city_name", "大台北");

                String districtName = getSharedPreferences("lb_preference", MODE_PRIVATE)
                        .getString("city_district_name", "");


                if (districtName.equals("全部") || districtName.equals("")) {
                    cityNameFilter = cityName;
                } else {
                    cityNameFilter = districtName;
                }
            }
        }

        return cityNameFilter;
    }

    /**
     * Maps fromTab to a channel id: 2 gives 10, 4 gives 4, 5 gives 2, and anything else, including
     * 1 and 6, gives 7. Page arguments and analytics use it.
     */
    static int getChannelId() {
        int channelId;
        switch (fromTab) {
            case 2:
                channelId = 10;
                break;
            case 4:
                channelId = 4;
                break;
            case 5:
                channelId = 2;
                break;
            default:
                channelId = 7;
                break;
        }
        return channelId;
    }

    /**
     * Sets the nav bar title for the current tab from lb_preference and CityList, saves the
     * channel name in AppPreferences, and ends by sending analytics through trackChannelView.
     */
    private void updateTitle() {
        CityList cityList = null;
        try {
            cityList = CityList.getInstance(getApplicationContext());
        } catch (ServerReturnFailException e) {
        } catch (IOException e) {
        } catch (ServerFormatException e) {
        } catch (Exception e) {
        }

        // Preferences are normalised first so the reads below see complete values.
        ensureLocationPrefs();

        String cityName = getSharedPreferences("lb_preference", MODE_PRIVATE)
                .getString("city_name", "大台北");

        // Reads the same city_name key trimmed. When the key is missing, both values fall back to
        // 大台北.
        String cityLabel = getSharedPreferences("lb_preference", MODE_PRIVATE)
                .getString("city_name", "")
                .trim();

        if (cityLabel.equals("")) {
            cityLabel = cityName;
        }

        String districtName = getSharedPreferences("lb_preference", MODE_PRIVATE)
                .getString("city_district_name", "");

        String districtLabel = getSharedPreferences("lb_preference", MODE_PRIVATE)
                .getString("city_district_label_name", "")
                .trim();
        // The district label falls back to the district name when it is blank.
        if (districtLabel.equals("")) {
            districtLabel = districtName;
        }

        //設定上方導覽列
        if (fromTab == 2) {
            String titleLabelString = getString(R.string.daily_deals_main_menu_item_bl);
            // A district of 全部 or empty shows the city label; otherwise the district label is
            // shown. For example, 全部 under 大台北 gives 大台北 followed by the channel label.
            if (districtLabel.equals("全部") || districtLabel.equals("")) {
                titleTextView.setText(cityLabel + " " + titleLabelString);
            } else {
                titleTextView.setText(districtLabel + " " + titleLabelString);
            }
            AppPreferences.CardStatsStore.putString("galrilix_channel_name", titleLabelString);
        } else if (fromTab == 4) {
            String titleLabelString = getString(R.string.daily_deals_main_menu_item_new_sh);
            titleTextView.setText(titleLabelString);
            AppPreferences.CardStatsStore.putString("galrilix_channel_name", titleLabelString);
        } else if (fromTab == 5) {
            String titleLabelString = getString(R.string.daily_deals_main_menu_item_es);
            Integer nESSelectedRegion_id;

            String ESCatArrayList;
            // Tab 5 first shows 全國 and the label; the text is replaced below when CityList is
            // available.
            titleTextView.setText("全國" + " " + titleLabelString);
            AppPreferences.CardStatsStore.putString("galrilix_channel_name", titleLabelString);
            if (cityList != null) {
                ArrayList<TravelEntry> list = cityList
                        .getESCityArrayList();
                // A region is restored only when none is selected, that is region 0. A first-level
                // entry matching the saved region_id wins. Otherwise the first-level entry with
                // region 0 is used, keeping the parsed id. A blank region_id fails to parse and
                // becomes 0.
                if (list != null && list.size() > 0 && cityList.nESSelectedRegion_id == 0) {
                    String regionId = getSharedPreferences("lb_preference", MODE_PRIVATE)
                            .getString("region_id", "");
                    int defaultRegionId;
                    try {
                        defaultRegionId = Integer.parseInt(regionId);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        defaultRegionId = 0;
                    }
                    boolean isFirstGroup = false;
                    for (TravelEntry entry : list) {
                        if (entry.isFirstLevel() && entry.getRegionId() == defaultRegionId) {
                            isFirstGroup = true;
                            cityList.nESSelectedRegion_id = defaultRegionId;
                            cityList.nESSelectedEntry = entry;
                            break;
                        }
                    }
                    if (!isFirstGroup) {
                        for (TravelEntry entry : list) {
                            if (entry.isFirstLevel() && entry.getRegionId() == 0) {
                                cityList.nESSelectedRegion_id = defaultRegionId;
                                cityList.nESSelectedEntry = entry;
                                break;
                            }
                        }
                    }
                }
                nESSelectedRegion_id = cityList.nESSelectedRegion_id;
                TravelEntry travelEntry = cityList.nESSelectedEntry;
                // The title uses the selected entry's label, or the label looked up by region id
                // when no entry is selected.
                if (travelEntry != null) {
                    ESCatArrayList = travelEntry.getLabelName();
                } else {
                    ESCatArrayList = cityList
                            .getESCatLabelNameByCatId(nESSelectedRegion_id);
                }
                titleTextView.setText(ESCatArrayList);
            }
        } else if (fromTab == 6) {
            // Tab 6 has a fixed title and saves no channel name.
            titleTextView.setText("DealApp Pay");
        } else {
            String titleLabelString = getString(R.string.daily_deals_main_menu_item_rs);
            if (districtLabel.equals("全部") || districtLabel.equals("")) {
                titleTextView.setText(cityLabel + " " + titleLabelString);
            } else {
                titleTextView.setText(districtLabel + " " + titleLabelString);
            }
            AppPreferences.CardStatsStore.putString("galrilix_channel_name", titleLabelString);
        }

        trackChannelView();
    }

    /**
     * Sends the list analytics for the current tab. Tabs 4, 5 and retail also register that
     * channel for notifications. It returns early when CityList or, for tab 2, the selected entry
     * is missing.
     */
    private void trackChannelView() {
        //發送Google Analytics Pageview
        CityList cityList = null;
        try {
            cityList = CityList.getInstance(getApplicationContext());
        } catch (ServerReturnFailException e) {
        } catch (IOException e) {
        } catch (ServerFormatException e) {
        } catch (Exception e) {
        }
        String cityName = getSharedPreferences("lb_preference", MODE_PRIVATE)
                .getString("city_name", "大台北");
        String lb_city_district = getSharedPreferences("lb_preference", MODE_PRIVATE)
                .getString("city_district_name", "");
        if (fromTab == 2) {
            if (cityList == null || cityList.nBLSelectedEntry == null) {
                return;
            }
            String city_value = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_value", "1");
            String lb_city_district_value = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_district_value", "0");
            Integer tagId = 0;
            Integer categoryId = 0;
            int channelId;
            // The selected entry was checked for null above, so channel, tag and category always
            // come from it here.
            if (cityList.nBLSelectedEntry != null) {
                channelId = cityList.nBLSelectedEntry.getChannelId();
                tagId = cityList.nBLSelectedEntry.getTagId();
                categoryId = cityList.nBLSelectedEntry.getCategoryId();
            } else {
                channelId = 10;
            }

            AnalyticsTracker.trackChannelList(this, channelId,
                    Integer.valueOf(city_value),
                    lb_city_district_value,
                    String.valueOf(categoryId),
                    String.valueOf(tagId),
                    "0",
                    "0");
        } else if (fromTab == 4) {

            if (cityList == null) {
                return;
            }
            Integer subCatId = cityList.nSHSelectedCat_id;

            // Tab 4 registers notifications and reports channel 4 with city 7 and the selected
            // category.
            NotificationHelper.setCityNotification(getApplicationContext(),
                    getString(R.string.daily_deals_main_menu_item_sh),
                    7, 4);
            AnalyticsTracker.trackChannelList(this, 4, 7, "0",
                    String.valueOf(subCatId),
                    "0",
                    "0",
                    "0");
        } else if (fromTab == 5) {
            if (cityList != null) {
                Integer nESSelectedRegion_id_adjusted;
                Integer nESSelectedRegion_id = cityList.nESSelectedRegion_id;
                // A negative region is reported as 0, matching what the data request sends.
                if (nESSelectedRegion_id < 0) {
                    nESSelectedRegion_id_adjusted = 0;
                } else {
                    nESSelectedRegion_id_adjusted = nESSelectedRegion_id;
                }

                Integer nESSelectedCat_id = cityList.nESSelectedCat_id;
                String geoId = null;
                TravelEntry esSelectedEntry = cityList.nESSelectedEntry;
                if (esSelectedEntry != null) {
                    geoId = esSelectedEntry.getApiParams();
                } else {
                    geoId = "";
                }

                NotificationHelper.setCityNotification(getApplicationContext(),
                        getString(R.string.daily_deals_main_menu_item_es),
                        18,
                        2);
                AnalyticsTracker.trackChannelFilter(this, "0", String.valueOf(nESSelectedCat_id),
                        "0", "0", String.valueOf(nESSelectedRegion_id_adjusted), geoId);
            }
        } else {
            if (cityList == null) {
                return;
            }

            String city_value = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_value", "1");
            String lb_city_district_value = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_district_value", "0");
            String type_cat_value = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("type_cat_value", "0");

            // city_value is parsed here, so text that is not a number throws out of
            // trackChannelView.
            Integer city_id = Integer.parseInt(city_value);
            NotificationHelper.setCityNotification(getApplicationContext(),
                    cityName,
                    city_id, 7);
            AnalyticsTracker.trackChannelList(DailyDealListActivity.this, 7, city_id,
                    lb_city_district_value,
                    type_cat_value,
                    String.valueOf(cityList.nRSSelectedTag_id),
                    "0",
                    "0");
        }
    }

    /**
     * 確保location_preference定型.
     */
    private void ensureLocationPrefs() {
        // Applies only to tabs other than 2, 4 and 5. The key "2" holding "2" marks the
        // preferences as normalised.
        if (fromTab != 2 && fromTab != 4 && fromTab != 5) {
            String issetRegion = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("2", "0");
            String city_name = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_name", "");
            String city_value = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_value", "");
            // With no saved city, defaults are written: city 1 as 大台北, district 0 as 全部, and an
            // empty tag.
            if (city_value.equals("")) //第一次進來
            {
                SharedPreferences preference = getSharedPreferences("lb_preference", MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();
                editor.putString("2", "2");
                editor.putString("city_value", "1");
                editor.putString("city_name", "大台北");
                editor.putString("city_name", "大台北");
                editor.putString("city_district_value", "0");
                editor.putString("city_district_name", "全部");
                editor.putString("city_district_label_name", "全部");
                editor.putString("type_tag_name", "");
                editor.putString("type_tag_value", "");
                editor.commit();
            } else {
                // Older, unmarked data keeps its city but normalises the name through ViewUtils
                // and derives the id from it. District and tag are reset to 全部 and 0.
                if (!issetRegion.equals("2")) { //非定型資料
                    city_name = ViewUtils.normalizeCityName(city_name);
                    city_value = String.valueOf(ViewUtils.cityIdOf(city_name));
                    SharedPreferences preference = getSharedPreferences("lb_preference", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preference.edit();
                    editor.putString("2", "2");
                    editor.putString("city_name", city_name);
                    editor.putString("city_value", city_value);
                    editor.putString("city_district_name", "全部");
                    editor.putString("city_district_value", "0");
                    editor.putString("type_tag_name", "全部");
                    editor.putString("type_tag_value", "0");
                    editor.commit();
                }
            }
        }
    }


    /**
     * 重新載入目前頁籤的資料.
     */
    private void refreshDeals() {
        // Clears the loaded products and forces a location update, then checks nearby mode before
        // rebuilding the pages through 2319.
        if (dealsMgr != null && dealsMgr.product != null) {
            dealsMgr.product.clear();
        }
        com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(this.getBaseContext());

        // check user location.
        if (fromTab == 1 || fromTab == 2 || fromTab == 5) {
            // city_value defaults to "1" and is parsed; tab 5 instead checks the selected travel
            // region.
            String issetRegion = getSharedPreferences("lb_preference", Context.MODE_PRIVATE).getString("city_value", "1");
            int city_lb = Integer.parseInt(issetRegion);
            CityList cityList = null;
            try {
                cityList = CityList.getInstance(this);
            } catch (ServerFormatException e) {
                e.printStackTrace();
            } catch (ServerReturnFailException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Tabs 1 and 2 enter nearby mode through city 100001, and tab 5 through region 100001.
            if (locationProvider != null && ((fromTab != 5 && city_lb == 100001) ||
                    (fromTab == 5 && cityList.nESSelectedRegion_id == 100001))) {
                // With location off, progress is hidden, loading cleared and the login prompt
                // shown through 2316, and the pages are still rebuilt before returning.
                if (!permissionHelper.isLocationEnabled()) {
                    hideProgress();
                    handler.sendEmptyMessage(2310);
                    Message msg = handler.obtainMessage(2316, "");
                    handler.sendMessage(msg);
                    handler.sendEmptyMessage(2319);
                    return;
                } else {
                    locationProvider.refresh(this.getBaseContext());
                    double latitude = locationProvider.lastLat;
                    double longitude = locationProvider.lastLong;
                    // Coordinates that are nonzero and equal are treated as a location that was
                    // not found. For example, (1.5, 1.5) shows the error and only rebuilds the
                    // pages, while (1.5, 2.5) continues.
                    if ((latitude != 0) && (longitude != 0) && (latitude == longitude)) {
                        hideProgress();
                        handler.sendEmptyMessage(2310);
                        DialogHelper.showMessage(DailyDealListActivity.this,
                                getResources().getString(R.string.error_location_not_found));
                        handler.sendEmptyMessage(2319);
                        return;
                    }
                }
            }
        }

        // Rebuilding creates new fragments whose arguments carry the buildRequest output for their
        // position.
        handler.sendEmptyMessage(2319);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // UpdateDataTask runs here only for a positive pid extra; that single-product load is
            // what lets 2302 open the detail screen.
            if (bundle != null
                    && bundle.containsKey("pid")
                    && bundle.getInt("pid", 0) > 0) {
                dataTask = new UpdateDataTask();
                dataTask.execute();
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Dispatches by item id. Settings gets the city id and name from lb_preference, and
        // refresh posts 2305 like the other reload paths.
        final int id = item.getItemId();
        Intent intent = new Intent();
        if (id == R.id.menu_setting) {
            Bundle data = new Bundle();
            // city_value, default "0", is parsed with Integer.valueOf, so text that is not a
            // number throws here.
            data.putInt("selectedCityId", Integer.valueOf(getSharedPreferences("lb_preference", Context.MODE_PRIVATE).getString("city_value", "0")));
            data.putString("selectedCity", getSharedPreferences("lb_preference", Context.MODE_PRIVATE).getString("city_name", ""));
            intent.putExtras(data);
            intent.setClass(DailyDealListActivity.this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.menu_refresh) {
            handler.sendEmptyMessage(2305);
        } else if (id == R.id.menu_login) {
            startActivity(new Intent(this, SignInActivity.class));
        } else if (id == R.id.menu_logout) {
            UserInfo.signOut(this);
        } else if (R.id.menu_create_shortcut == id) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder
                    .setMessage(getResources().getString(R.string.set_short_cut_on_desktop));
            dialogBuilder.setPositiveButton(
                    getResources().getString(R.string.dialog_btn_confirm),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            dialogBuilder.setNegativeButton(
                    getResources().getString(R.string.dialog_btn_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = dialogBuilder.create();
            alert.show();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The first-buy countdown is stopped so it cannot tick after the activity is gone.
        if (firstBuyTimer != null)
            firstBuyTimer.cancel();
        try {
            // Inside one try: views are recycled, data cleared and the receiver unregistered.
            // Pending handler messages are removed so delayed 2320 and 2321 cannot run after
            // destroy. Any failure is only logged.
            View root = findViewById(android.R.id.content);
            if (root != null) {
                root.destroyDrawingCache();
                ViewUtils.recycle(root);
            }
            DailyDealsMgr.clearData();
            unregisterReceiver(noopReceiver);
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            System.gc();
        } catch (Exception ex) {
            Logger.error(TAG, "onDestroy() Exception = " + ex.getMessage());
        }
    }

    private ConnectivityReceiver connectivityReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // 檢查網址
        try {
            // A url extra opens once in WebviewActivity. It is removed from both the bundle copy
            // and the intent so the next onStart does not open it again.
            Bundle extrasBundle = getIntent().getExtras();
            if (extrasBundle != null && extrasBundle.containsKey("url")) {
                String url = extrasBundle.getString("url");
                extrasBundle.remove("url");
                getIntent().removeExtra("url");
                Intent intent = new Intent(this, WebviewActivity.class);
                intent.putExtra("Url", url);
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error(TAG, "open url. exception :" + e.getMessage());
        }
        // Paired with the unregister in onStop, so connectivity changes are only watched while the
        // screen is started.
        registerReceiver(connectivityReceiver,
                new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        hideToast();
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideToast();
        hideProgress();
        AnalyticsTracker.trackScreenEnd(this, this);

        // The location listener is detached while paused and attached again in onResume.
        if (permissionHelper != null) {
            permissionHelper.setListener(null);
        }

        // Only a finishing activity cancels a running load. The reference is cleared in every
        // case, so ConnectivityReceiver treats the slot as free.
        if (isFinishing()) {
            if (dataTask != null
                    && dataTask.getStatus() == AsyncTask.Status.RUNNING) {
                dataTask.cancel(true);
            }
        }
        dataTask = null;

        // First-time push setup: when Push_Enabled was never saved and no cities are registered,
        // push is enabled and the stored push city is registered (defaults 台北, id 1, channel 7).
        // The settings object is then set to disabled.
        if (!getSharedPreferences("UserPreference", MODE_PRIVATE).contains("Push_Enabled")
                && NotificationHelper.getRegisteredCities(getApplicationContext()).isEmpty()) {
            NotificationHelper.setPushEnabled(getApplicationContext(), true);
            String city = getSharedPreferences("UserPreference", MODE_PRIVATE).getString("Push_City_Name", "台北");
            int cityId = Integer.valueOf(getSharedPreferences("UserPreference", MODE_PRIVATE).getString("Push_City_ID", "1"));
            int channelId = Integer.valueOf(getSharedPreferences("UserPreference", MODE_PRIVATE).getString("Push_Channel_ID", "7"));
            NotificationHelper.setCityNotification(
                    getApplicationContext(),
                    city,
                    cityId,
                    channelId);
            NotificationHelper.getSettings(getApplicationContext()).setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // In the 6 channel, if the card line's splash activity can be resolved, this opens it,
        // switches to the daily deals tab and returns. All of the rest of onResume is skipped in
        // that case.
        if (fromTab == 6) {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(this, com.galrilix.card.SplashActivity.class);
            intent.setComponent(comp);
            PackageManager packageManager = this.getPackageManager();
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // An empty list means the card screens are not in this build.
            boolean isIntentSafe = list != null && list.size() > 0;

            if (isIntentSafe) {
                startActivity(intent);
                TabBarHelper.dailyDealsTabListener.onClick(findViewById(R.id.tab_bar_btn_daily_deals));
                return;
            }
        }

        // Set elsewhere to request that the tabs be rebuilt on the next resume.
        if (needsRefresh) {
            needsRefresh = false;
            updateTabs();
        }

        AnalyticsTracker.trackScreenView(this, this);
        AnalyticsTracker.trackSessionStart(this);

        if (!alsoBuyFlag) {
            AnalyticsTracker.trackPageView(this);
        }

        if (permissionHelper != null) {
            permissionHelper.setListener(this);
        }

        // Tabs 2, 4, 5 and 6 highlight their own button; every other value highlights tab 1.
        if (fromTab == 4) {
            TabBarHelper.highlightTab(this, 4);
        } else if (fromTab == 5) {
            TabBarHelper.highlightTab(this, 5);
        } else if (fromTab == 2) {
            TabBarHelper.highlightTab(this, 2);
        } else if (fromTab == 6) {
            TabBarHelper.highlightTab(this, 6);
        } else {
            TabBarHelper.highlightTab(this, 1);
        }

        if (badgeView != null) {
            MainApplication.getInstance().getUserDataManager();
            // The badge shows the count when it is positive and is hidden otherwise.
            if (BadgeCounter.getBadgeCount()> 0) {
                MainApplication.getInstance().getUserDataManager();
                badgeView.setText(String.valueOf(BadgeCounter.getBadgeCount()));
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String title = bundle.getString("title");
            String payload = bundle.getString("payload");

            // title and payload are removed at once, so each push message produces at most one
            // dialog.
            getIntent().removeExtra("title");
            getIntent().removeExtra("payload");
            int go_to_fav = 0;
            if (bundle.containsKey("go_to_fav")) {
                go_to_fav = bundle.getInt("go_to_fav");
                getIntent().removeExtra("go_to_fav");
            }

            if (go_to_fav == 1) {
                SharedPreferences pref = getSharedPreferences("DataCache", MODE_PRIVATE);
                pref.edit().putInt("Start_Galrilix_Card", 0).commit();
                // A go_to_fav launch without a positive fav_pid (a missing key reads as 0) opens
                // favorites and returns, skipping the rest of onResume.
                if (bundle.getInt("fav_pid") <= 0) {
                    handler.sendEmptyMessage(2315);
                    return;
                }
            } else {
                // Push dialogs without a title use 今日好康.
                if (title == null)
                    title = "今日好康";
                if (payload != null) {
                    // A new payload text allows the dialog again. The same text after the user
                    // pressed confirm stays hidden while this activity lives. For example, payload
                    // A confirmed, then A again is hidden, and B is shown.
                    if (!payload.equals(lastDialogMessage)) {
                        dialogDismissed = false;
                    }
                    lastDialogMessage = payload;
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage(payload)
                            .setTitle(title)
                            .setCancelable(true)
                            .setNegativeButton(
                                    getResources().getString(
                                            R.string.dialog_btn_confirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog, int which) {
                                            dialogDismissed = true;
                                            dialog.cancel();
                                        }
                                    }
                            );
                    if (!dialogDismissed) {
                        AlertDialog alert = dialog.create();
                        alert.show();
                    }

                    SharedPreferences pref = getSharedPreferences("DataCache", MODE_PRIVATE);
                    pref.edit().putInt("Start_Galrilix_Card", 0).commit();
                }
            }
        }
        // After a pid load, the flag is cleared and the pid removed so resuming does not reload
        // the product. Otherwise the first resume starts the data load.
        if (openDetailOnLoad == true) {
            openDetailOnLoad = false;
            getIntent().removeExtra("pid");
        } else if (firstResume) {
            CityList cityList = null;
            try {
                cityList = CityList.getInstance(this
                        .getApplicationContext());
            } catch (ServerReturnFailException e) {
            } catch (IOException e) {
            } catch (ServerFormatException e) {
            }

            // Guide mode skips loading. With a ready city list, cityEntries is filled and deals
            // reload; otherwise 2314 fetches the list.
            if (!showGuide) {
                if (cityList != null
                        && (cityList.isUpdateOk || cityList.isDataFromCache)) {
                    cityEntries = cityList.list;
                    handler.sendEmptyMessage(2305);
                } else {
                    handler.sendEmptyMessage(2314);
                }
            }

            // DataCache is read here without using the value.
            SharedPreferences pref = getSharedPreferences("DataCache", MODE_PRIVATE);
            pref.getInt("Start_Galrilix_Card", 0);
        }
        // Cleared after the first pass, so later resumes only update the UI and do not reload.
        firstResume = false;

        // An also-buy launch opens the detail screen once, after the title is set for the tab it
        // switched to.
        if (alsoBuyFlag) {
            alsoBuyFlag = false;
            updateTitle();
            Intent it = new Intent(this, DetailItemInfoFragmentActivity.class);
            startActivity(it);
        }

        OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);

        // Guide mode hides search and menu, replaces the tab area with the download guide and
        // wires the install button.
        if (showGuide) {
            View search = findViewById(R.id.container_btn_search);
            if (search != null) {
                search.setVisibility(View.INVISIBLE);
                search.setClickable(false);
            }
            View hamburger = findViewById(R.id.main_nav_bar_rl_left_menu);
            if (hamburger != null) {
                hamburger.setVisibility(View.INVISIBLE);
                hamburger.setClickable(false);
            }
            findViewById(R.id.tab_container).setVisibility(View.GONE);
            findViewById(R.id.guide_to_download).setVisibility(View.VISIBLE);

            findViewById(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Context applicationContext = view.getContext();
                    final String packageName = "com.galrilix.card";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                    PackageManager manager = applicationContext.getPackageManager();

                    // Searches the resolvers of the store intent for the fixed store package and
                    // starts it directly in a new task.
                    List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
                    boolean found = false;
                    for (ResolveInfo resolveInfo : list) {
                        if (resolveInfo.activityInfo.applicationInfo.packageName
                                .equals("com.android.vending")) {

                            ActivityInfo activity = resolveInfo.activityInfo;
                            ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                                    activity.name);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            intent.setComponent(name);

                            applicationContext.startActivity(intent);
                            found = true;
                            break;
                        }
                    }

                    // When that store package is not installed, the page opens through the web
                    // store URL instead.
                    if (!found) {
                        applicationContext.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
    }

    private String cityName;

    /**
     * Called through DealListFragment.DealListListener; it reloads the same way as 2305.
     */
    @Override
    public final void reloadData() {
        refreshDeals();
    }

    @Override
    public void onCityNotValid() {
    }

    @Override
    public void onCityChanged(final String city, final int cityId,
                              final boolean cityChanged) {
    }

    public final void hideToast() {
        try {
            if (toast != null) {
                toast.cancel();
                toast = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "hideCurrentItemNum Exception", e);
        }
    }

    /**
     * Any exception while showing, such as a window that is no longer valid, is logged rather than
     * thrown.
     */
    public final void showProgress() {
        try {
            if (progressDialog == null) {
                this.progressDialog = ProgressDialog.show(this, "",
                        getResources().getString(R.string.isloading), true);
            }
        } catch (Exception e) {
            Logger.error(TAG, "ProcessDialog Exception", e);
        }
    }

    /**
     * The reference is cleared even when dismissing fails, so the next showProgress creates a new
     * dialog.
     */
    public final void hideProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, "progressDialog dismiss exception!", e);
        }
        progressDialog = null;
    }

    /**
     * Retries the city list after a connectivity change, but only while cityEntries is still null,
     * the network is up and no task is pending or running, so repeated broadcasts do not stack
     * loads.
     */
    final class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (cityEntries == null && NetworkChecker.isNetworkConnected(DailyDealListActivity.this.getApplicationContext())
                    && (dataTask == null || dataTask.getStatus() == AsyncTask.Status.FINISHED)) {
                dataTask = new CityLoadTask().execute();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the filter popup, then the menu popup, before counting toward exit.
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else if (menuPopup != null && !menuPopup.isClosed()) {
            menuPopup.dismiss();
        } else {
            long currentTime = System.currentTimeMillis();
            // A second press within clickIntervalMs exits. For example, presses at 0 and 1500ms
            // exit; presses at 0 and 2500ms only show the toast again and restart the window.
            if ((currentTime - lastBackPressTime) < clickIntervalMs) {
                UserInfo.stopUpdateTask(this);
                // Exiting resets the category selection and district preferences, so the next
                // launch starts with the whole city.
                CityList.resetCatId();

                SharedPreferences preference = getSharedPreferences("lb_preference", MODE_PRIVATE);
                SharedPreferences.Editor editor = preference.edit();
                editor.putString("city_district_value", "0");
                editor.putString("city_district_name", "");
                editor.putString("city_district_label_name", "");
                editor.commit();

                AnalyticsTracker.trackAppExit(this,
                        MainApplication.getInstance().getSessionKey(),
                        MainApplication.getInstance().getFiniListener());

                finish();
            } else {
                ViewUtils.showToast(this, getResources().getString(R.string.click_than_over));
                lastBackPressTime = currentTime;
            }
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 until the first one.
     */
    long lastBackPressTime = 0;
    /**
     * Window for the double-back exit, in milliseconds.
     */
    long clickIntervalMs = 2000;

    /**
     * Set in onCreate and filled again by UpdateDataTask when missing; its product list is cleared
     * by refreshDeals.
     */
    private DailyDealsMgr dealsMgr;

    private MajiCoinDialog majiCoinDialog;

    /**
     * Created in onCreate. refreshDeals, UpdateDataTask and buildRequest refresh it and read its
     * coordinates for nearby requests.
     */
    private com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo locationProvider;

    private CityNameResolver permissionHelper;

    /**
     * Called through DealListFragment.DealListListener; it starts a new city list load and keeps
     * it in dataTask.
     */
    @Override public final void loadData() {
        dataTask = new CityLoadTask().execute();
    }


    /**
     * Builds the request for one pager position. The current tab sets the channel and city, and
     * the data source item at that position gives the category or tag. Tabs without a branch get
     * null.
     */
    private DataUpdateRequest buildRequest(final int position)
            throws ServerFormatException, ServerReturnFailException, IOException {
        DataUpdateRequest request = null;

        if (fromTab == 2) {
            String cityId = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_value", "1");

            String districtId = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_district_value", "0");

            int lb_city = Integer.parseInt(cityId);
            int lb_city_district = Integer.parseInt(districtId);

            // Assumes the business data source, which updateTabs installs for tab 2.
            NewCategoryEntry entry = (NewCategoryEntry) pagerAdapter.getDataSource().getItem(position);

            int categoryId = entry.getCategoryId();
            int tagId = entry.getTagId();
            int ch = entry.getChannelId();
            if (ch <= 0) {
                ch = 10;
            }

            String cityMode = "";
            double latitude = 0.0d;
            double longitude = 0.0d;

            // City 100001 uses nearby sorting with fresh coordinates.
            if (locationProvider != null && lb_city == 100001) {
                cityMode = "nearby";

                locationProvider.refresh(this.getBaseContext());
                latitude = locationProvider.lastLat;
                longitude = locationProvider.lastLong;
            }

            request = new DataUpdateRequest.Builder()
                    .setCategoryId(String.valueOf(categoryId))
                    .setChannelId(String.valueOf(ch))
                    .setCityId(String.valueOf(lb_city))
                    .setCategoryId(String.valueOf(categoryId))
                    .setDistrict(String.valueOf(lb_city_district))
                    .setSorting(cityMode)
                    .setTagId(String.valueOf(tagId))
                    .setLatLng(latitude, longitude)
                    .build();
        } else if (fromTab == 4) {
            int categoryId = ((CategoryEntry) pagerAdapter
                    .getDataSource().getItem(position)).cat_id;

            // Tab 4 always uses channel 4 and city 407 with the page's category.
            request = new DataUpdateRequest.Builder()
                    .setChannelId("4")
                    .setCityId("407")
                    .setCategoryId(String.valueOf(categoryId))
                    .build();
        } else if (fromTab == 5) {
            // A negative region is sent as 0. Region 100001 turns on nearby sorting with fresh
            // coordinates.
            int regionId = CityList.getInstance(this).nESSelectedRegion_id;
            if (regionId < 0) {
                regionId = 0;
            }
            double latitude = 0.0d;
            double longitude = 0.0d;
            String cityMode = "";

            int categoryId = ((CategoryEntry) pagerAdapter
                    .getDataSource().getItem(position)).cat_id;

            if (locationProvider != null && regionId == 100001) {
                cityMode = "nearby";

                locationProvider.refresh(this.getBaseContext());
                latitude = locationProvider.lastLat;
                longitude = locationProvider.lastLong;
            }

            TravelEntry travelEntry = CityList.getInstance(
                    DailyDealListActivity.this).nESSelectedEntry;
            String travelApiParams = null;
            if (travelEntry != null) {
                travelApiParams = travelEntry.getApiParams();
            }

            // Non-empty params from the selected travel entry are added as extra parameters;
            // otherwise the same request is built without them.
            if (!TextUtils.isEmpty(travelApiParams)) {
                request = new DataUpdateRequest.Builder()
                        .setChannelId("2")
                        .setCityId("18")
                        .setCategoryId(String.valueOf(categoryId))
                        .setRegionId(String.valueOf(regionId))
                        .setExtraParams(travelApiParams)
                        .setLatLng(latitude, longitude)
                        .setSorting(cityMode)
                        .build();
            } else {
                request = new DataUpdateRequest.Builder()
                        .setChannelId("2")
                        .setCityId("18")
                        .setCategoryId(String.valueOf(categoryId))
                        .setRegionId(String.valueOf(regionId))
                        .setLatLng(latitude, longitude)
                        .setSorting(cityMode)
                        .build();
            }
        } else if (fromTab == 1) {
            String cityId = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_value", "1");
            String districtId = getSharedPreferences("lb_preference", MODE_PRIVATE)
                    .getString("city_district_value", "0");


            SubCatgoryEntry tagEntry = null;
            try {
                // A failed cast leaves tagEntry null, so the request sends tag 0.
                tagEntry = (SubCatgoryEntry) pagerAdapter.getDataSource().getItem(position);
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }

            int lb_city = Integer.parseInt(cityId);
            int lb_city_district = Integer.parseInt(districtId);
            int categoryId = CityList.getInstance(this).nRSSelectedCat_id;
            int tagId = tagEntry != null ? tagEntry.tag_id : 0;
            String cityMode = "";
            double latitude = 0.0d;
            double longitude = 0.0d;

            if (locationProvider != null && lb_city == 100001) {
                cityMode = "nearby";

                locationProvider.refresh(this.getBaseContext());
                latitude = locationProvider.lastLat;
                longitude = locationProvider.lastLong;
            }

            // Retail sends city and district as the stored strings, with the category saved in
            // CityList and the page's tag.
            request = new DataUpdateRequest.Builder()
                    .setChannelId("7")
                    .setCityId(String.valueOf(cityId))
                    .setDistrict(String.valueOf(districtId))
                    .setCategoryId(String.valueOf(categoryId))
                    .setTagId(String.valueOf(tagId))
                    .setSorting(String.valueOf(cityMode))
                    .setLatLng(latitude, longitude)
                    .build();
        }

        return request;
    }


    /**
     * Stores the picked category for the current tab, then jumps the pager without animation. The
     * TabLayout linked in initViews then selects the matching tab.
     */
    private CategoryPopup.CategorySelectListener categorySelectListener = new CategoryPopup.CategorySelectListener() {
        @Override public void onCategorySelected(int index, CategoryDataSource mDataSource) {
            channelPopup.dismiss();
            CityList cityList = null;
            try {
                cityList = CityList.getInstance(getApplicationContext());
            } catch (ServerReturnFailException e) {
            } catch (IOException e) {
            } catch (ServerFormatException e) {
            }

            if (cityList != null) {
                if (fromTab == 2) {
                    cityList.nBLSelectedEntry = (NewCategoryEntry) mDataSource.getItem(index);
                } else if (fromTab == 4) {
                    cityList.nSHSelectedCat_id = ((CategoryEntry) mDataSource.getItem(index)).cat_id;
                } else if (fromTab == 5) {
                    cityList.nESSelectedCat_id = ((CategoryEntry) mDataSource.getItem(index)).cat_id;
                } else {
                    cityList.nRSSelectedTag_id = ((SubCatgoryEntry) mDataSource.getItem(index)).tag_id;
                }

                viewPager.setCurrentItem(index, false);
                AnalyticsTracker.trackFilterChange(getApplicationContext(), "category");
            }
        }
    };

    /**
     * Keeps the created pages in fragmentCache by position: getItem adds them, destroyItem removes
     * them and getFragmentAt reads them.
     */
    private final class DailyDealPagerAdapter extends FragmentStatePagerAdapter {

        private CategoryDataSource dataSource;
        private SparseArrayCompat<Fragment> fragmentCache = new SparseArrayCompat<>();

        /**
         * Replacing the source notifies at once, so the pages are recreated for the new list.
         */
        public void setDataSource(CategoryDataSource dataSource) {
            this.dataSource = dataSource;
            notifyDataSetChanged();
        }

        public DailyDealPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            fragmentCache.remove(position);
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged drop and recreate all pages.
         */
        @Override public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        public CategoryDataSource getDataSource() {
            return dataSource;
        }

        public Fragment getFragmentAt(int position) {
            return fragmentCache.get(position);
        }

        /**
         * Each page is a new DealListFragment with its request bundle, index, tab and channel id.
         */
        @Override public Fragment getItem(int position) {
            DealListFragment fragment = new DealListFragment();
            Bundle b = new Bundle();

            try {
                DataUpdateRequest request = buildRequest(position);
                // A null request is stored as a null bundle. If buildRequest throws, none of these
                // four arguments are set.
                b.putBundle("request_bundle", request != null ? request.toBundle() : null);
                b.putInt("index", position);
                b.putInt("from_tab", fromTab);
                b.putInt("curr_channel_id", getChannelId());
            } catch (ServerReturnFailException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ServerFormatException e) {
                e.printStackTrace();
            }


            fragment.setScrollListener(scrollListener1);
            fragment.setArguments(b);

            fragmentCache.put(position, fragment);

            // The page being created for the current position starts active, matching what
            // onTabSelected sets later.
            if (viewPager != null && viewPager.getCurrentItem() == position) {
                fragment.setActive(true);
            }

            return fragment;
        }

        /**
         * Without a data source the pager has no pages.
         */
        @Override public int getCount() {
            return dataSource != null ? dataSource.getCount() : 0;
        }

        @Override public CharSequence getPageTitle(int position) {
            return dataSource != null ? dataSource.getTitle(position) : super.getPageTitle(position);
        }
    }

    /**
     * 列表捲動時一併上下移動消費提示列.
     */
    private RecyclerView.OnScrollListener scrollListener1 = new RecyclerView.OnScrollListener() {
        // Moves the bar by a quarter of each scroll delta, with integer division. Scrolling down
        // lowers the margin only while it stays strictly between minus the bar height and 0.
        // Scrolling up raises it but never above 0. For example, height 120, margin -40 and dy 40
        // give -50, which is applied. dy -200 gives 10, which is rejected.
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            int increment = dy / 4;

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) consumptionView.getLayoutParams();

            if (increment > 0) {
                int bottomMargin = layoutParams.bottomMargin;
                int margin = bottomMargin - increment;
                if (margin < 0 && margin > -consumptionHeight) {
                    layoutParams.setMargins(0, 0, 0, margin);
                }
            } else {
                int bottomMargin = layoutParams.bottomMargin;
                int margin = bottomMargin - increment;
                if (margin <= 0) {
                    layoutParams.setMargins(0, 0, 0, margin);
                }
            }
            consumptionView.setLayoutParams(layoutParams);
        }


        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };

    /**
     * Registered in onCreate for GALRILIX_CATEGORY_UPDATE and unregistered in onDestroy; receiving
     * it has no effect.
     */
    private BroadcastReceiver noopReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {

        }
    };
}
