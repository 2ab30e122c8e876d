/*
 * Runs the main store list screen: a paged, filterable list of store branches with a banner
 * header, a city/district filter and a category filter, a sliding side menu and a payment button.
 * The chosen filter is saved in AppPreferences.cardStats and copied into storeQuery.
 * applyLocationFilter then posts a first-page load through activityHandler, whose messages also
 * drive paging, menu navigation and deep-link launches. List pages arrive through StoreListTask
 * callbacks, which fill storeAdapter, copy the server's page counters and release the loading
 * lock; favorites, banners and version checks use the same task-and-callback pattern. Broadcast
 * receivers registered between onStart and onStop keep the side menu's user info and notification
 * badge current.
 */
package com.galrilix.card.store;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.felipecsl.quickreturn.library.QuickReturnAttacher;
import com.felipecsl.quickreturn.library.widget.ObservableScrollView;
import com.galrilix.card.AppSession;
import com.galrilix.card.R;
import com.galrilix.card.WebViewActivity;
import com.galrilix.card.adapter.SlidingMenuAdapter;
import com.galrilix.card.adapter.StoreListAdapter;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.config.AppConfig;
import com.galrilix.card.model.BannerItem;
import com.galrilix.card.model.BranchItem;
import com.galrilix.card.model.CategoryGroup;
import com.galrilix.card.model.CategoryItem;
import com.galrilix.card.model.City;
import com.galrilix.card.model.CityCatalog;
import com.galrilix.card.model.District;
import com.galrilix.card.model.FavoriteChanges;
import com.galrilix.card.model.SearchParams;
import com.galrilix.card.model.SlidingMenuItem;
import com.galrilix.card.model.UserSession;
import com.galrilix.card.network.ApiClient;
import com.galrilix.card.network.BannerTask;
import com.galrilix.card.network.CheckVersionTask;
import com.galrilix.card.network.FavoriteToggleTask;
import com.galrilix.card.network.StoreListPageTask;
import com.galrilix.card.network.StoreListTask;
import com.galrilix.card.notification.NotificationCenterActivity;
import com.galrilix.card.payment.PaymentActivity;
import com.galrilix.card.payment.PurchaseHistoryActivity;
import com.galrilix.card.search.KeyboardGuard;
import com.galrilix.card.setting.SettingActivity;
import com.galrilix.card.share.PromotionCodeActivity;
import com.galrilix.card.share.ShareActivity;
import com.galrilix.card.signup.SignUpActivity;
import com.galrilix.card.ui.Banner;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.ui.FilterPopup;
import com.galrilix.card.util.AppInfo;
import com.galrilix.card.util.AppPreferences;
import com.galrilix.card.util.AppUtils;
import com.galrilix.card.util.Logger;
import com.galrilix.card.util.Logger2;
import com.galrilix.card.util.analytics.Analytics;
import com.galrilix.card.util.view.BadgeDrawable;
import com.galrilix.card.util.view.XListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.statusbar.tint.StatusBarTintManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for every background task it starts, so each task's result comes back to
 * one of the callback methods below instead of to a separate object.
 */
public class StoreListActivity extends GalrilixCardActivity
        implements CheckVersionTask.CheckVersionListener, FavoriteToggleTask.FavoriteCallback, StoreListPageTask.StoreListPageListener, StoreListTask.StoreListListener, BannerTask.BannerListener, XListView.OnRefreshListener {
    private static final Logger2 LOG = Logger2.forClass(StoreListActivity.class);
    /**
     * Message codes for activityHandler. Each value selects one case in
     * ActivityHandler.handleMessage, so a new code needs a matching case there; otherwise its
     * messages are ignored.
     */
    private static final int HANDLE_ACTION_START_ACTIVITY_FAVORITES = 501;
    private static final int HANDLE_ACTION_START_ACTIVITY_PURCHASE_HISTORY = 502;
    private static final int HANDLE_ACTION_START_ACTIVITY_SHARE = 503;
    private static final int HANDLE_ACTION_START_ACTIVITY_INVITE = 504;
    private static final int HANDLE_ACTION_START_ACTIVITY_SETTING = 505;
    private static final int HANDLE_ACTION_START_ACTIVITY_FAQ = 506;
    /**
     * Handler 動作代碼
     */
    private static final int HANDLE_ACTION = 507;
    /**
     * Posted by every filter popup's item listener; the handler answers by calling
     * applyLocationFilter, which re-reads the saved filter and reloads page one.
     */
    private static final int HANDLE_ACTION_LORD_DISTRICTS = 508;
    private static final int HANDLE_ACTION_START_ACTIVITY_NOTIFICATION_CENTER = 509;
    private static final int HANDLE_ACTION_START_ACTIVITY_VENDOR = 510;
    /**
     * 第一頁內容
     */
    private static final int HANDLE_ACTION_LOAD_FIRST_PAGE = 512;
    /**
     * 下一頁內容
     */
    private static final int HANDLE_ACTION_LOAD_NEXT_PAGE = 513;
    /**
     * Sent with a 300 ms delay from onResume when a deep link produced an intent to open.
     */
    private static final int HANDLE_ACTION_LAUNCH_PENDING_INTENT = 514;

    /**
     * Created once in onCreate. refreshUserInfo returns early while this is null, because the
     * header views it fills are found in the menu's layout.
     */
    SlidingMenu slidingMenu;
    SlidingMenuAdapter slidingMenuAdapter;
    /**
     * These receivers are registered in onStart and unregistered in onStop, so they only react
     * while the activity is visible.
     */
    private BroadcastReceiver userInfoReceiver;
    private BroadcastReceiver badgeReceiver;
    private BroadcastReceiver notificationReceiver;
    private ImageView logoView;
    private TextView cardLevelView;
    private RelativeLayout rewardPointsLayout;
    /**
     * 累積消費點數
     */
    private TextView rewardPointsView;
    private ImageView rewardPointsArrow;
    /**
     * 地區選單
     */
    private FilterPopup cityPopup;
    /**
     * 類別選單
     */
    private FilterPopup categoryPopup;
    /**
     * 目前開啟的選單
     */
    private FilterPopup activePopup;
    /**
     * Created anew on each favorite while hints remain; onBackPressed and onDestroy dismiss it if
     * it is still showing.
     */
    private PopupWindow favoriteHintPopup;
    private ImageView favoriteHintView;
    /**
     * Query text built by applyLocationFilter, either "city_id=" plus a city id or
     * "dist_group_id=" plus a district group id, and passed to the city popup's showAt each time
     * it opens.
     */
    private String cityFilterQuery;
    /**
     * Built the same way as cityFilterQuery, as "tag_id=" plus the selected category id (0 when
     * none), and passed to the category popup.
     */
    private String categoryFilterQuery;
    private ProgressDialog progressDialog;
    private Toast favoriteToast;
    private Toast pageToast;
    /**
     * Intent produced by parseDeepLink during onCreate. While it is non-null, onCreateOptionsMenu
     * skips filter setup and onResume schedules its launch; launchPendingIntent clears it only
     * after startActivity succeeds.
     */
    private Intent pendingIntent;
    /**
     * Supplies the last known coordinates that loadFirstPage attaches to the query.
     */
    private com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo locationHelper;
    private TextView backToGalrilixView;
    private KeyboardGuard searchOverlay;
    private LinearLayout contentWrapper;
    private RelativeLayout cityFilterContainer;
    private RelativeLayout categoryFilterContainer;
    private TextView cityFilterLabel;
    private TextView categoryFilterLabel;
    private RelativeLayout paymentButton;
    /**
     * List with a banner header, a load-more footer and a spacer footer, all added once by the
     * first-layout listener set up in onSetupComplete.
     */
    private XListView storeListView;
    private TextView listErrorView;
    private View footerSpacer;
    private LinearLayout footerView;
    private Banner bannerView;
    private ImageView scrollTopView;
    private MenuItem mapViewItem;
    /**
     * Shared catalog of cities, districts and categories. The popup listeners find entries by list
     * position in it, so onCityCatalogLoaded replaces it and rebuilds the popups together.
     */
    private CityCatalog cityCatalog;
    /**
     * Category picked in the category popup or by a deep link's tag_id. While null,
     * applyLocationFilter sends tag id 0; setupFilterPopups defaults it to the first category once
     * categories exist.
     */
    private CategoryItem selectedCategory;
    /**
     * Holds the keyword, area, tag, location and paging state sent with each StoreListTask.
     * onStoreListLoaded copies the server's page and page count back into it.
     */
    private SearchParams storeQuery;
    /**
     * Receives all deferred actions; it is created at the start of onCreate, before any listener
     * that posts to it.
     */
    ActivityHandler activityHandler;
    private StoreListAdapter storeAdapter;
    private CheckVersionTask checkVersionTask;
    private FavoriteToggleTask favoriteTask;
    private BannerTask bannerTask;
    private StoreListTask storeListTask;
    private StoreListPageTask storeListPageTask;
    /**
     * Set from the "enable_mgm" preference in onCreate. Any value above zero enables the share and
     * invite menu entries; otherwise those entries show a not-available dialog.
     */
    boolean mgmEnabled = false;
    /**
     * Lock set by loadFirstPage and loadNextPage and released in onStoreListLoaded or
     * onStoreListError. Only one list request runs at a time, and extra next-page messages that
     * arrive meanwhile are dropped.
     */
    private boolean loading = false;
    /**
     * Set in onResume when a pending deep-link intent is scheduled. The next onResume with no
     * pending intent clears it and performs the filter setup that onCreateOptionsMenu skipped.
     */
    private boolean resumePending = false;

    /**
     * Shows the unread count on the side menu's notification entry and on the toolbar navigation
     * icon. The entry is found by comparing item titles with the notification-center string, and
     * only the first match is updated. A count of zero or less, including the -1 used when a
     * broadcast carries no count, restores the plain menu icon.
     */
    private void updateBadgeCount(int badgeCount) {
        if (slidingMenuAdapter != null) {
            int itemCount = slidingMenuAdapter.getCount();
            for (int i = 0; i < itemCount; i++) {
                SlidingMenuItem item = (SlidingMenuItem) slidingMenuAdapter.getItem(i);
                if (this.getString(R.string.gomajicard_notification_center)
                        .equals(item.getTitle())) {
                    item.setBadgeCount(badgeCount);
                    slidingMenuAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        Drawable iconDrawable;
        if (badgeCount <= 0) {
            // no badge
            getToolbar().setNavigationIcon(R.drawable.gomajicard_ic_action_menu);
        } else {
            // Counts above 99 are capped, so 150 shows as 99.
            int displayCount = (badgeCount > 99) ? 99 : badgeCount;

            // badge exists
            BadgeDrawable badgeDrawable = new BadgeDrawable(this);
            Drawable menuDrawable = getResources().getDrawable(R.drawable.gomajicard_ic_action_menu);

            badgeDrawable.setText(String.valueOf(displayCount));
            badgeDrawable
                    .setTextColor(getResources().getColor(R.color.gomajicard_text_inverse));
            int textSize = getResources()
                    .getDimensionPixelSize(R.dimen.gomajicard_text_xxs);
            badgeDrawable.setTextSize(textSize);
            badgeDrawable.setBackground(
                    getResources()
                            .getDrawable(R.drawable.gomajicard_badge_menu_icon_background));
            // The badge is drawn as a wrapper around the normal menu drawable; if wrap returns
            // null, the toolbar keeps whatever icon it already had.
            iconDrawable = badgeDrawable.wrap(menuDrawable);

            if (iconDrawable != null) {
                getToolbar().setNavigationIcon(iconDrawable);
            }
        }
    }

    /**
     * Starts the intent saved from a deep link. pendingIntent is cleared only after startActivity
     * returns, so a failure only logs and leaves it set, and the next onResume schedules another
     * attempt.
     */
    private void launchPendingIntent() {
        if (pendingIntent != null) {
            try {
                startActivity(pendingIntent);
                pendingIntent = null;
            } catch (Exception ex) {
                LOG.error("Handle pending intent Error: " + ex.getMessage());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On platforms older than Ice Cream Sandwich, a garbage collection is requested before the
        // screen builds its views.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Runtime.getRuntime().gc();
        }

        // Created first because the menu, list and filter listeners set up below post their
        // actions through it.
        activityHandler = new ActivityHandler(this);

        // Assigned before parseDeepLink runs, because parseDeepLink looks up cities and categories
        // in this catalog.
        cityCatalog = CityCatalog.getInstance();
        storeAdapter = new StoreListAdapter(this);
        storeQuery = new SearchParams();
        // For a store-list link, parseDeepLink saves the requested filter and returns null, so
        // pendingIntent stays null and the normal filter setup shows that selection. For other
        // links it returns an intent to be opened later from onResume.
        pendingIntent = parseDeepLink(this, getIntent().getData());

        mgmEnabled = AppPreferences.appPrefs.getInt("enable_mgm", 0) > 0;

        locationHelper = new com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo(getBaseContext());
        // A user-info update from the update service refreshes the side menu header.
        userInfoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshUserInfo();
            }
        };
        // A badge-count reply updates both the menu entry and the toolbar icon. A reply without
        // "badge_count" is treated as no unread items.
        badgeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.hasExtra("badge_count")) {
                    int badgeCount = intent
                            .getIntExtra("badge_count", 0);
                    updateBadgeCount(badgeCount);
                } else {
                    Logger
                            .debug("BadgeCount", "reveive badge count response, but no badge count");
                    updateBadgeCount(-1);
                }
            }
        };
        // A new-notification broadcast only asks the update service for a fresh badge count; the
        // answer comes back through badgeReceiver.
        notificationReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                sendBroadcast(new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_GET_NOTIFICATION_BADGE_COUNT"));
            }
        };

        // The SDK is initialized only once per process; the session stage is marked STARTED at the
        // same time.
        if (!FacebookSdk.isInitialized()) {
            AppSession.getInstance().setStage(AppSession.AppSessionStage.STARTED);
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        // Tints the status and navigation bars, using a transparent colour for the status bar.
        StatusBarTintManager tintManager;
        tintManager = new StatusBarTintManager(this);
        tintManager.enableStatusBarTint();
        tintManager.setTintColor(getResources().getColor(android.R.color.transparent));
        tintManager.enableNavigationBarTint();

        // Inflates and wires the store list layout now, before the sliding menu below is attached
        // to the activity content.
        onSetupComplete();

        // create sliding menu
        View menuLayout = this.getLayoutInflater().inflate(
                R.layout.gomajicard_sliding_menu, null);
        if (slidingMenu == null) {
            slidingMenu = new SlidingMenu(this);
            slidingMenu.setMode(SlidingMenu.LEFT);
            slidingMenu.setShadowWidthRes(R.dimen.gomajicard_sliding_menu_shadow_width);
            slidingMenu.setShadowDrawable(R.drawable.gomajicard_sliding_menu_shadow);
            slidingMenu.setBehindWidthRes(R.dimen.gomajicard_sliding_menu_width);
            slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT, true);
            slidingMenu.setMenu(menuLayout);
            // Opening the menu redraws its items and asks the update service for fresh user info,
            // which returns through userInfoReceiver.
            slidingMenu
                    .setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
                        @Override
                        public void onOpened() {
                            // refresh menu items and user info
                            slidingMenuAdapter.notifyDataSetChanged();
                            sendBroadcast(new Intent(
                                    "com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO"));
                        }
                    });
        }
        logoView = (ImageView) menuLayout.findViewById(R.id.iv_logo);
        cardLevelView = (TextView) menuLayout.findViewById(R.id.tv_card_level);
        // 適用沉浸式狀態列
        if (AppConfig.channelMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // In channel mode onSetupComplete makes the status bar translucent on KitKat and
            // later, so the logo and card level are pushed down by the status bar height to stay
            // below the bar.
            logoView.setPadding(
                    0,
                    logoView.getPaddingTop() + AppUtils.getStatusBarHeight(getApplicationContext()),
                    0,
                    logoView.getPaddingBottom());
            cardLevelView.setPadding(
                    cardLevelView.getPaddingLeft(),
                    cardLevelView.getPaddingTop()
                            + AppUtils.getStatusBarHeight(getApplicationContext()),
                    cardLevelView.getPaddingRight(),
                    cardLevelView.getPaddingBottom());
        }
        rewardPointsLayout = (RelativeLayout) menuLayout.findViewById(R.id.rl_reward_points);
        rewardPointsView = (TextView) menuLayout.findViewById(R.id.tv_reward_points);
        rewardPointsArrow = (ImageView) menuLayout.findViewById(R.id.iv_reward_points_arrow);
        // With a session status of 0 the session dialog appears instead. A logged-in user opens
        // the web page for URL id 132, but only when that URL is non-empty. Any exception is
        // logged and the tap is ignored.
        rewardPointsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AppSession.getInstance();
                    if (AppSession.getStatus() == 0) {
                        Dialog sessionExpiredDialog = DialogHelper.createSessionDialog(
                                StoreListActivity.this, false);
                        sessionExpiredDialog.show();
                    } else if (UserSession.getInstance().isLoggedIn()) {
                        String url = ApiClient.getUrl(132);
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(StoreListActivity.this, WebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                } catch (Exception ex) {
                    Logger.error(ex.getMessage());
                }
            }
        });

        // Icons and labels come from parallel resource arrays, matched by position.
        final ListView sliding_menu_list_view = (ListView) menuLayout.findViewById(R.id.lv_menu);
        final TypedArray icons = getResources().obtainTypedArray(
                R.array.sliding_menu_icons);
        final String[] labels = getResources().getStringArray(
                R.array.sliding_menu_labels);
        slidingMenuAdapter = new SlidingMenuAdapter(this, icons, labels);

        sliding_menu_list_view.setAdapter(slidingMenuAdapter);
        // The TypedArray is recycled as soon as the adapter is built, so it cannot be read after
        // this point.
        icons.recycle();

        sliding_menu_list_view
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Positions follow the order of the label array, and position 7 asks for a
                        // version check. Every click, handled or not, closes the menu afterwards.
                        switch (position) {
                            case 0: // 我的收藏
                                activityHandler
                                        .sendEmptyMessage(HANDLE_ACTION_START_ACTIVITY_FAVORITES);
                                break;
                            case 1: // 交易紀錄
                                activityHandler
                                        .sendEmptyMessage(HANDLE_ACTION_START_ACTIVITY_PURCHASE_HISTORY);
                                break;
                            case 2: // 通知中心
                                activityHandler
                                        .sendEmptyMessage(HANDLE_ACTION_START_ACTIVITY_NOTIFICATION_CENTER);
                                break;
                            case 3: // 分享
                                if (mgmEnabled) {
                                    activityHandler
                                            .sendEmptyMessage(HANDLE_ACTION_START_ACTIVITY_SHARE);
                                } else {
                                    Dialog dialog = DialogHelper.createMessageDialog(
                                            StoreListActivity.this, "",
                                            getString(R.string.gomajicard_activity_not_available));
                                    dialog.show();
                                }
                                break;
                            case 4: // 邀請好友
                                if (mgmEnabled) {
                                    activityHandler
                                            .sendEmptyMessage(HANDLE_ACTION_START_ACTIVITY_INVITE);
                                } else {
                                    Dialog dialog = DialogHelper.createMessageDialog(
                                            StoreListActivity.this, "",
                                            getString(R.string.gomajicard_activity_not_available));
                                    dialog.show();
                                }
                                break;
                            case 5: // 設定
                                activityHandler
                                        .sendEmptyMessage(HANDLE_ACTION_START_ACTIVITY_SETTING);
                                break;
                            case 6: // FAQ
                                activityHandler
                                        .sendEmptyMessage(HANDLE_ACTION_START_ACTIVITY_FAQ);
                                break;
                            case 7: // 版本更新
                                activityHandler.sendEmptyMessage(HANDLE_ACTION);
                                break;
                        }// end of switch

                        slidingMenu.showContent();
                    }
                });

        // 從推播通知選單啟動 - 開始處理信息顯示邏輯 -----------------------------
        Bundle extras = getIntent().getExtras();
        // When launched from an unread push notification carrying apq_id, the id goes to a loader
        // with a fixed loader id so the message can be marked read. Messages already flagged
        // is_read are skipped.
        if (extras != null && extras.containsKey("apq_id") && !extras.getBoolean("is_read", false)) {
            // 取得訊息編號
            int apqId = extras.getInt("apq_id");

            // 設定訊息已讀取
            Bundle bundle = new Bundle();
            bundle.putInt("apq_id", apqId);
            // initLoader reuses an existing loader with the same id instead of starting a second
            // one.
            getSupportLoaderManager().initLoader(
                    1441957624, bundle, loaderCallbacks);
        }
        // -----
    }

    /**
     * Registers the three receivers each time the activity becomes visible; onStop removes them
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // register receivers
        registerReceiver(userInfoReceiver, new IntentFilter(
                "com.lanranix.galrilix.network.UpdateService.ACTION_UPDATE_USER_INFO_COMPLETE"));
        registerReceiver(badgeReceiver, new IntentFilter(
                "com.lanranix.galrilix.network.UpdateService.ACTION_GET_NOTIFICATION_BADGE_COUNT_COMPLETE"));
        registerReceiver(notificationReceiver, new IntentFilter("com.galrilix.card.notification.ACTION_NEW_NOTIFICATION"));
    }

    /**
     * Unregisters exactly the receivers registered in onStart. Unregistering a receiver that is
     * not registered throws IllegalArgumentException, so the two methods must stay paired.
     */
    @Override
    protected void onStop() {
        // unregister receivers
        unregisterReceiver(userInfoReceiver);
        unregisterReceiver(badgeReceiver);
        unregisterReceiver(notificationReceiver);

        super.onStop();
    }

    /**
     * Applies favorite changes made on other screens while this one was stopped, then clears both
     * shared sets so each change is applied once.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // check if favorites changed
        if (storeAdapter != null && storeAdapter.getCount() > 0) {
            // A shown branch that is not yet a favorite and whose id is in the added set becomes a
            // favorite with its count raised by one; a favorite whose id is in the removed set is
            // reversed. Example: branch 42, not a favorite, count 10, with "42" in the added set
            // becomes a favorite with count 11.
            LinkedList<String> addedIds = FavoriteChanges.getInstance().getAddedIds();
            LinkedList<String> removedIds = FavoriteChanges.getInstance().getRemovedIds();
            if ((addedIds != null && addedIds.size() > 0) || (removedIds != null && removedIds.size() > 0)) {
                BranchItem branch;
                for (int i = 0; i < storeAdapter.getCount(); i++) {
                    branch = storeAdapter.getBranch(i);

                    if (!branch.isFavorite() && addedIds.contains(String.valueOf(branch.getId()))) {
                        branch.setFavorite(true);
                        branch.setFavoriteCount(branch.getFavoriteCount() + 1);
                    } else if (branch.isFavorite() && removedIds.contains(String.valueOf(branch.getId()))) {
                        branch.setFavorite(false);
                        branch.setFavoriteCount(branch.getFavoriteCount() - 1);
                    }
                }
                FavoriteChanges.getInstance().getAddedIds().clear();
                FavoriteChanges.getInstance().getRemovedIds().clear();
                storeAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    protected void onResume() {
        // Each resume forces a location refresh and requests user info and the badge count, so the
        // menu reflects changes made on other screens.
        super.onResume();

        com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(getBaseContext());
        refreshUserInfo();

        sendBroadcast(new Intent("com.lanranix.galrilix.network.UpdateService.ACTION_GET_NOTIFICATION_BADGE_COUNT"));

        // With a pending deep-link intent, filter setup waits and the intent is launched after 300
        // ms through the handler. resumePending makes the next resume finish the setup.
        if (pendingIntent != null) {
            resumePending = true;
            LOG.info("Handle pending intent: " + getIntent().getData());
            activityHandler.sendEmptyMessageDelayed(HANDLE_ACTION_LAUNCH_PENDING_INTENT, 300);
        } else {
            // Banners are requested only once the city catalog has loaded.
            if(cityCatalog.isLoaded()) {
                bannerTask = new BannerTask(this);
                bannerTask.execute();
            }

            if(resumePending) {
                resumePending = false;
                // The toolbar filter views are looked up here because onCreateOptionsMenu skipped
                // the filter setup while the intent was pending. Setup is marked done so it does
                // not run twice.
                cityFilterLabel = (TextView) getToolbar().findViewById(R.id.tv_city_filter_label);
                cityFilterContainer = (RelativeLayout) getToolbar().findViewById(R.id.rl_city_filter);
                markSetupDone();
                setupFilterPopups();
                applyLocationFilter();
            }
        }

        // Debug builds show a different side menu logo.
        if (logoView != null) {
            if (AppConfig.isDebugBuild()) {
                logoView.setImageResource(R.drawable.gomajicard_sliding_menu_logo_debug);
            } else {
                logoView.setImageResource(R.drawable.gomajicard_sliding_menu_logo);
            }
        }

        // A search overlay opened earlier is resumed along with the screen.
        if (searchOverlay != null) {
            searchOverlay.resume();
        }
    }

    @Override
    protected void onPause() {
        // Releases resources through AppUtils each time the screen leaves the foreground.
        AppUtils.releaseResources(this);

        super.onPause();
    }

    /**
     * Cancels unfinished background tasks with interruption allowed, and dismisses the progress
     * dialog and the favorite hint popup, because both belong to this activity's window.
     */
    @Override
    protected void onDestroy() {
        // clear adapter data
        if (storeAdapter != null) {
            // Empties the adapter's branch list before the screen is destroyed.
            storeAdapter.clearBranches();
        }

        if (bannerTask != null && bannerTask.getStatus() != AsyncTask.Status.FINISHED) {
            bannerTask.cancel(true);
        }
        if (checkVersionTask != null && checkVersionTask.getStatus() != AsyncTask.Status.FINISHED) {
            checkVersionTask.cancel(true);
        }
        if (storeListTask != null && storeListTask.getStatus() != AsyncTask.Status.FINISHED) {
            storeListTask.cancel(true);
        }
        if (favoriteTask != null && favoriteTask.getStatus() != AsyncTask.Status.FINISHED) {
            favoriteTask.cancel(true);
        }
        if (storeListPageTask != null && storeListPageTask.getStatus() != AsyncTask.Status.FINISHED) {
            storeListPageTask.cancel(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (favoriteHintPopup != null && favoriteHintPopup.isShowing()) {
            favoriteHintPopup.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Inflates the store list layout and wires the payment button, the scroll-top button, the
     * channel-mode back button, the list view and the store item actions. The list's header,
     * footers, adapter and quick-return effect need measured heights, so they are set up later by
     * a global layout listener that removes itself after running once.
     */
    @SuppressLint("NewApi")
    @Override
    protected final void onSetupComplete() {
        super.onSetupComplete();
        setContentView(R.layout.gomajicard_activity_store_list);

        contentWrapper = (LinearLayout) findViewById(R.id.ll_layout_wrapper);
        categoryFilterLabel = (TextView) findViewById(R.id.tv_category_filter_label);
        categoryFilterContainer = (RelativeLayout) findViewById(R.id.rl_category_filter);

        // 类别new标签是否显示
        if (AppConfig.newTagNotice) {
            // Shows the "new" tag on the category filter when the config flag asks for it.
            View newTagView = findViewById(R.id.iv_new_tag_notice);
            newTagView.setVisibility(View.VISIBLE);
        }

        // payment button
        paymentButton = (RelativeLayout) findViewById(R.id.ll_payment_button);
        paymentButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Records the tap with fixed analytics arguments before opening the payment
                // screen.
                Analytics.trackTap(StoreListActivity.this, 0, 0, 0, 1);

                startActivity(new Intent(StoreListActivity.this,
                        PaymentActivity.class));
            }
        });

        // scroll top
        scrollTopView = (ImageView) findViewById(R.id.iv_scroll_top);
        scrollTopView.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                storeListView.setSelection(0);
            }
        });

        // 錯誤訊息
        listErrorView = (TextView) findViewById(R.id.tv_list_error_msg);

        // 返回來源平台頁按鈕
        backToGalrilixView = (TextView) findViewById(R.id.tv_back_to_galrilix);
        // Channel mode shows a button that finishes every activity. Its label includes the stored
        // channel name when there is one; otherwise the layout's default text stays.
        if (AppConfig.channelMode) {
            // 顯示通路品牌名
            String channelName = AppPreferences.cardStats.getString("galrilix_channel_name", "");
            if (!TextUtils.isEmpty(channelName)) {
                backToGalrilixView.setText(getString(
                        R.string.gomajicard_status_button_back_to_galrilix_with_channel,
                        channelName));
            }

            backToGalrilixView.setVisibility(View.VISIBLE);
            backToGalrilixView.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {
                    finishAllActivities();
                }
            });

            // 適用沉浸式狀態列
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Makes the status bar translucent and lets content draw under it, then pads the
                // back button by the status bar height so it starts below the bar.
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                contentWrapper.setFitsSystemWindows(false);
                contentWrapper.setClipToPadding(false);
                backToGalrilixView.setPadding(
                        0,
                        backToGalrilixView.getPaddingTop()
                                + AppUtils.getStatusBarHeight(getApplicationContext()),
                        0,
                        backToGalrilixView.getPaddingBottom());
            }
        }

        // list view
        storeListView = (XListView) findViewById(R.id.lv_store_list);
        // Pull-to-load is disabled because the scroll listener requests next pages;
        // pull-to-refresh still reports to this activity.
        storeListView.setPullLoadEnable(false);
        storeListView.setRefreshListener(this);
        ViewTreeObserver observer = storeListView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint({ "NewApi", "InflateParams" })
            @Override
            public final void onGlobalLayout() {
                // Runs after the first layout, when heights are known. The list's top offset
                // equals the height of the category filter bar, which the quick-return effect
                // slides over the list.
                storeListView.setTopOffset(categoryFilterContainer.getHeight());

                // setup banner header
                bannerView = new Banner(StoreListActivity.this);
                // Builds the banner header in code, with a transparent pager and bottom margins
                // for the pager and indicator taken from dimension resources.
                bannerView.setPagerBackgroundColor(getResources().getColor(
                        android.R.color.transparent));
                bannerView
                        .setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT));

                LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                pagerParams.setMargins(
                        0,
                        0,
                        0,
                        (int) getResources()
                                .getDimension(
                                        R.dimen.gomajicard_store_list_banner_container_margin_bottom));
                bannerView.findViewById(R.id.pager_container).setLayoutParams(pagerParams);

                LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                indicatorParams.setMargins(
                        0,
                        0,
                        0,
                        (int) getResources()
                                .getDimension(
                                        R.dimen.gomajicard_store_list_banner_indicator_margin_bottom));
                bannerView.findViewById(R.id.indicator).setLayoutParams(indicatorParams);

                bannerView.setFocusedIndicator(R.drawable.gomajicard_circle_indicator_focused);

                // install header
                storeListView.addHeaderView(bannerView, null, false);

                // setup load more footer
                footerView = (LinearLayout) LayoutInflater.from(StoreListActivity.this).inflate(
                        R.layout.gomajicard_xlistview_footer, null);
                // The header and both footers are added before setAdapter below, which ListView
                // requires on older platforms, and none of them can be selected. This load-more
                // footer is shown by loadNextPage and hidden by onListLoaded.
                storeListView.addFooterView(footerView, null, false);

                // install footer space view
                footerSpacer = new View(StoreListActivity.this);
                // The spacer footer reserves a row as tall as the payment button. onListLoaded
                // shows it only when there are rows.
                footerSpacer.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT,
                        paymentButton.getHeight()));
                storeListView.addFooterView(footerSpacer, null, false);

                // create Store adapter and insert header and footer view
                storeListView
                        .setAdapter(new com.felipecsl.quickreturn.library.widget.QuickReturnAdapter(storeAdapter));

                // Runs the load-result handling once more now that the footers exist, because a
                // page could have arrived before this listener ran.
                onListLoaded();

                // 使用quick return library的方式實作分類checkbox快速回復效果
                QuickReturnAttacher quickReturnHelper;
                // Attaches the quick-return behaviour, which hides and restores the category
                // filter bar as the list scrolls.
                if (storeListView instanceof AbsListView) {
                    quickReturnHelper = new com.felipecsl.quickreturn.library.AbsListViewQuickReturnAttacher((AbsListView) storeListView);
                } else {
                    if (!((Object) storeListView instanceof ScrollView)) {
                        throw new UnsupportedOperationException("Invalid viewGroup instance. It must be a subclass of AbsListView or ObservableScrollView");
                    }
                    quickReturnHelper = new com.felipecsl.quickreturn.library.ScrollViewQuickReturnAttacher((ObservableScrollView) (Object) storeListView);
                }
                com.felipecsl.quickreturn.library.AbsListViewQuickReturnAttacher listAttacher = (com.felipecsl.quickreturn.library.AbsListViewQuickReturnAttacher) quickReturnHelper;
                listAttacher.addTargetView(categoryFilterContainer, com.felipecsl.quickreturn.library.QuickReturnTargetView.POSITION_TOP);

                listAttacher.addOnScrollListener(new AbsListView.OnScrollListener() {
                    // First visible position from the previous onScroll call; -1 until the first
                    // scroll event.
                    int lastFirstVisibleItem = -1;

                    @Override
                    public final void onScrollStateChanged(AbsListView view, int scrollState) {
                        // While the user touches or flings the list, the page toast is dismissed.
                        // When it goes idle, one row plus one more for the banner is subtracted
                        // from the first visible position. Example: position 7 gives 5, while a
                        // position of 2 or less is passed unchanged and then clamped by
                        // showPageIndicator.
                        int topOffset = 0;

                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                                dismissPageIndicator();
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                topOffset = 1;
                                if (bannerView != null) {
                                    // add banner header offset
                                    topOffset += 1;
                                }

                                int position = (lastFirstVisibleItem > topOffset)
                                        ? lastFirstVisibleItem - topOffset
                                        : lastFirstVisibleItem;
                                showPageIndicator(position);
                                break;
                        }
                    }

                    @Override
                    public final void onScroll(AbsListView view,
                                               int firstVisibleItem,
                                               int visibleItemCount, int totalItemCount) {
                        // no data, do nothing
                        if (storeAdapter == null || storeAdapter.getCount() == 0) {
                            // With no rows, neither the scroll-top button nor paging reacts.
                            return;
                        }

                        // checking scroll status for using scroll top button
                        if (scrollTopView != null) {
                            // Uses the previous first visible position. The button fades out at
                            // position 1 or below and fades in beyond it, and the visibility
                            // checks keep the animation from restarting on every scroll event.
                            if (lastFirstVisibleItem <= 1
                                    && scrollTopView.getVisibility() != View.INVISIBLE) {
                                scrollTopView.startAnimation(AnimationUtils.loadAnimation(StoreListActivity.this,
                                        android.R.anim.fade_out));
                                scrollTopView.setVisibility(View.INVISIBLE);
                            } else if (lastFirstVisibleItem > 1
                                    && scrollTopView.getVisibility() != View.VISIBLE) {
                                scrollTopView.startAnimation(AnimationUtils.loadAnimation(StoreListActivity.this,
                                        android.R.anim.fade_in));
                                scrollTopView.setVisibility(View.VISIBLE);
                            }
                        }

                        // Paging fires only when the first visible row changes and pages remain,
                        // at exactly five rows before the list's total, which counts the header
                        // and footers. Example: with 30 rows in total it fires when the first
                        // visible row becomes 25. The loading lock drops repeats while a page is
                        // still loading.
                        if (lastFirstVisibleItem != firstVisibleItem) {
                            // call next page after scrolled to 5th item from bottom
                            if (storeQuery.getPage() < storeQuery.getPageCount()) {
                                if (firstVisibleItem == (totalItemCount - 5)) {
                                    // 载入下一页
                                    activityHandler.sendEmptyMessage(HANDLE_ACTION_LOAD_NEXT_PAGE);
                                }
                            }
                            lastFirstVisibleItem = firstVisibleItem;
                        }
                    }
                });

                // remove layout observer
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    // Removed after the first run so the header and footers are added only once;
                    // the removal method was renamed in Jelly Bean.
                    storeListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    storeListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        // store item action
        storeAdapter
                .setActionListener(new StoreListAdapter.StoreItemActionListener() {
                    // A logged-in user's tap sends the task the opposite of the current favorite
                    // state, plus the list position, so onFavoriteToggled can update that row.
                    // Guests are sent to sign-up instead.
                    @Override
                    public void onFavoriteClick(BranchItem branch, int position) {
                        if (UserSession.getInstance().isLoggedIn()) {
                            // 布尔值反转
                            boolean favorited = branch.isFavorite() == false;

                            favoriteTask = new FavoriteToggleTask(StoreListActivity.this,
                                    favorited, position);
                            favoriteTask.execute(branch.getId());
                        } else {
                            startActivity(new Intent(StoreListActivity.this, SignUpActivity.class));
                        }
                    }

                    @Override
                    public void onBranchClick(BranchItem branch, int position) {
                        if (branch != null) {
                            // The branch id travels in arg1 and becomes the "mbranchId" extra of
                            // the store screen in the handler. The tap is also recorded with the
                            // branch's name, spot, discounts and favorite count.
                            Message msg = new Message();
                            msg.what = HANDLE_ACTION_START_ACTIVITY_VENDOR;
                            msg.arg1 = branch.getId();
                            activityHandler.sendMessage(msg);

                            Analytics.trackStore(
                                    StoreListActivity.this,
                                    branch.getBranchName(),
                                    branch.getSpotName(),
                                    branch.getId(),
                                    branch.getDiscount(),
                                    branch.getSpecialDiscount(),
                                    branch.getFavoriteCount());
                        }
                    }
                });
    }

    /**
     * Finds the toolbar's city filter views and inflates the menu. The filter views and the map
     * item exist only from this point on, so the first filter setup and load run here, once, and
     * only when no deep-link intent is pending.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        cityFilterLabel = (TextView) getToolbar().findViewById(R.id.tv_city_filter_label);
        cityFilterContainer = (RelativeLayout) getToolbar().findViewById(R.id.rl_city_filter);

        // create menu
        getToolbar().inflateMenu(R.menu.gomajicard_store_list);

        // Kept so that applyLocationFilter can show it only for city 100001.
        mapViewItem = getMenu().findItem(R.id.item_map_view);

        // set menu icon
        if (AppConfig.newMenuIconNotice) {
            // A config flag chooses between the menu icon with a "new" mark and the plain one.
            getToolbar().setNavigationIcon(R.drawable.gomajicard_ic_action_menu_new);
        } else {
            getToolbar().setNavigationIcon(R.drawable.gomajicard_ic_action_menu);
        }

        // 城市new标签显示与否
        if (AppConfig.newCityNotice) {
            View newCityNotice = getToolbar().findViewById(R.id.iv_new_city_notice);
            newCityNotice.setVisibility(View.VISIBLE);
        }

        // do not allow user submit other locations if he came from a deep link
        if (pendingIntent == null && !isSetupDone()) {
            setupFilterPopups();
            applyLocationFilter();

            markSetupDone();
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                slidingMenu.toggle();
                handled = true;
                break;

            // The search overlay's top offset in channel mode is the back-button height, plus the
            // status bar height below KitKat where the bar is opaque. Outside channel mode it is
            // only the status bar height.
            case R.id.item_search:
                int topOffset = backToGalrilixView.getHeight();

                if (AppConfig.channelMode) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        // 若platform版本低於Android 4.4 使用非透明狀態列
                        topOffset += AppUtils
                                .getStatusBarHeight(getApplicationContext());
                    }
                } else {
                    topOffset = AppUtils.getStatusBarHeight(getApplicationContext());
                }

                searchOverlay = new KeyboardGuard(contentWrapper, topOffset);
                if (AppConfig.channelMode) {
                    searchOverlay.offsetForChannel();
                }
                searchOverlay.show();
                handled = true;
                break;
            // The map screen receives the current category's tag id.
            case R.id.item_map_view:
                Intent intent = new Intent(this, StoresMapActivity.class);
                intent.putExtra("tag_id", storeQuery.getTagId());
                startActivity(intent);

                handled = true;
                break;
        }

        // Items not handled here fall back to the superclass.
        if (!handled) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * 設定city和category選單
     */
    private void setupFilterPopups() {
        // 生成選單項目Click事件
        OnClickListener cityItemListener = new OnClickListener() {
            // City rows carry their list index in tag_index. Tapping an enabled city saves its id
            // and name, clears the district and posts a reload. A disabled city does nothing and
            // the popup stays open.
            @Override
            public final void onClick(View view) {
                if (view.getTag(R.id.tag_index) != null) {
                    Integer cityIndex = Integer.valueOf(view.getTag(R.id.tag_index).toString());
                    City city = cityCatalog.getCities().get(cityIndex);

                    if (city.isEnabled()) {
                        // marked city changed
                        SharedPreferences.Editor editor = AppPreferences.cardStats.getPrefs().edit();
                        editor.putInt("city_id", city.getId());
                        editor.putString("city_name", city.getName());
                        editor.putInt("district_group_id", 0);
                        editor.putString("district_name", "");
                        editor.commit();

                        // reload store list with the new filter
                        activityHandler.sendEmptyMessage(HANDLE_ACTION_LORD_DISTRICTS);

                        // dismiss popup window
                        if (activePopup != null && activePopup.isShowing()) {
                            activePopup.dismiss();
                        }
                    }
                }
            }
        };
        // District rows carry "cityIndex:::districtIndex" in tag_index; for example "2:::3" means
        // the fourth district of the third city, and a tag that does not split into exactly two
        // parts is ignored. A city index out of range falls back to city 0 with no district. A
        // negative or out-of-range district index saves nothing, and the reload then runs with the
        // previously saved filter. A disabled district returns before the reload.
        OnClickListener districtItemListener = new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view.getTag(R.id.tag_index) != null) {
                    String groupIndex = view.getTag(R.id.tag_index).toString();
                    String[] indexes = groupIndex.split(":::");
                    if (indexes == null || indexes.length != 2) {
                        return;
                    }

                    int cityIndex = Integer.valueOf(indexes[0]);
                    int districtIndex = Integer.valueOf(indexes[1]);

                    if (cityCatalog.getCities().size() <= cityIndex) {
                        cityIndex = 0;
                        districtIndex = -1;
                    }

                    City city = cityCatalog.getCities().get(cityIndex);
                    if (districtIndex >= 0) {
                        if (city != null
                                && city.getDistricts() != null
                                && districtIndex < city.getDistricts().size()) {
                            District district = city.getDistricts().get(districtIndex);
                            if (!district.isEnabled()) {
                                return;
                            }

                            // marked city and district changed
                            SharedPreferences.Editor editor = AppPreferences.cardStats.getPrefs().edit();
                            editor.putInt("city_id", city.getId());
                            editor.putString("city_name", city.getName());
                            editor.putInt("district_group_id", district.getGroupId());
                            editor.putString("district_name", district.getName());
                            editor.commit();

                        }
                    }

                    // reload store list with the new filter
                    activityHandler.sendEmptyMessage(HANDLE_ACTION_LORD_DISTRICTS);

                    // dismiss popup
                    if (activePopup != null && activePopup.isShowing()) {
                        activePopup.dismiss();
                    }
                }
            }
        };
        // Category rows carry their index into the catalog's category group. The choice is held
        // only in selectedCategory, not in preferences, and is applied by the reload.
        OnClickListener categoryItemListener = new OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (view.getTag(R.id.tag_index) != null) {
                    Integer categoryIndex = Integer.valueOf(view.getTag(R.id.tag_index).toString());
                    CategoryGroup group = cityCatalog.getCategoryGroup();
                    if (group != null) {
                        // marked user selected category
                        selectedCategory = group.getItems().get(categoryIndex);

                        // reload store list with the new filter
                        activityHandler.sendEmptyMessage(HANDLE_ACTION_LORD_DISTRICTS);

                        // dismiss popup
                        if (activePopup != null && activePopup.isShowing()) {
                            activePopup.dismiss();
                        }
                    }
                }
            }
        };

        // create city popup window
        if (cityCatalog != null) {
            // Popups are built only when the catalog has entries, so a filter bar can stay inert
            // until onCityCatalogLoaded calls this again.
            ArrayList<City> cities = cityCatalog.getCities();
            if (cities != null && !cities.isEmpty()) {
                // The city popup is sized to the list height, and the category popup below to the
                // list height minus the filter bar.
                cityPopup = new FilterPopup(this, storeListView.getHeight());
                cityPopup.setItems(this, cities, cityItemListener, districtItemListener);
            }
        }

        // setup city filter label and popup
        if (cityFilterContainer != null) {
            // Tapping a filter bar closes whichever popup is open; otherwise it opens its own
            // popup at the bar with the current query. activePopup records the open popup so it
            // can be closed by the item listeners and by Back.
            cityFilterContainer.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {

                    // 選單開啟或關閉
                    if (activePopup != null && activePopup.isShowing()) {
                        activePopup.dismiss();
                    } else {
                        if (cityPopup != null) {
                            cityPopup.showAt(v, cityFilterQuery);
                            activePopup = cityPopup;
                        }
                    }

                }
            });
        }

        // create category popup window
        if (cityCatalog != null) {
            CategoryGroup group = cityCatalog.getCategoryGroup();
            if (group != null) {
                ArrayList<CategoryItem> categories = group.getItems();
                if (categories != null && !categories.isEmpty()) {
                    categoryPopup = new FilterPopup(this, storeListView.getHeight()
                            - categoryFilterContainer.getHeight());
                    categoryPopup.setItems(this, categories, categoryItemListener);
                    // Defaults to the first category when none is chosen yet, so
                    // applyLocationFilter then uses its id and name.
                    if (selectedCategory == null) {
                        selectedCategory = group.getItems().get(0);
                    }
                }
            }
        }

        // setup category filter label and popup
        if (categoryFilterContainer != null) {
            categoryFilterContainer.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View v) {

                    // 選單開啟或關閉
                    if (activePopup != null && activePopup.isShowing()) {
                        activePopup.dismiss();
                    } else {
                        if (categoryPopup != null) {
                            categoryPopup.showAt(v, categoryFilterQuery);
                            activePopup = categoryPopup;
                        }
                    }

                }
            });
        }

    }

    /**
     * 設定篩選器for API
     */
    protected final void applyLocationFilter() {
        // Reads the saved filter, defaulting to city 100001, the default city name and no
        // district. A district applies when its group id is above 0 and its name is non-empty;
        // otherwise the city applies when its id is above 0 and its name is non-empty; if neither
        // holds, storeQuery keeps its previous area. Example: city 100001 with district group 5
        // and a district name sets both ids and the query "dist_group_id=5".
        int cityId = AppPreferences.cardStats.getInt("city_id", 100001);
        String cityName = AppPreferences.cardStats.getString("city_name",
                getString(R.string.gomajicard_default_city_name));
        int districtGroupId = AppPreferences.cardStats.getInt("district_group_id", 0);
        String district = AppPreferences.cardStats.getString("district_name", "");
        // With no selected category the tag id is 0, and the category label keeps its current
        // text.
        int tagId = (selectedCategory != null) ? selectedCategory.getId() : 0;
        String tagName = (selectedCategory != null) ? selectedCategory.getName() : "";

        // 設定城市篩選標籤
        if (districtGroupId > 0 && !TextUtils.isEmpty(district)) {
            if (cityFilterLabel != null) {
                cityFilterLabel.setText(district);
            }
            // 行政區
            storeQuery.setCityId(cityId);
            storeQuery.setDistrictGroupId(districtGroupId);
            cityFilterQuery = "dist_group_id=" + districtGroupId;
        } else if (cityId > 0 && !TextUtils.isEmpty(cityName)) {
            if (cityFilterLabel != null) {
                cityFilterLabel.setText(cityName);
            }
            // 縣市
            storeQuery.setCityId(cityId);
            storeQuery.setDistrictGroupId(0);
            cityFilterQuery = "city_id=" + cityId;
        }

        // 設定分類篩選標籤
        if (categoryFilterLabel != null && !TextUtils.isEmpty(tagName)) {
            categoryFilterLabel.setText(tagName);
        }
        // The tag id is set in every case, 0 included. The map item is then shown only for city
        // 100001, and the first page is requested through the handler, not called directly.
        storeQuery.setTagId(tagId);
        categoryFilterQuery = "tag_id=" + tagId;
        // ---

        // 城市 100001 才可使用地圖顯示店家
        if (cityId == 100001) {
            // 按鈕可見
            mapViewItem.setVisible(true);
        } else {
            // 按鈕不可見
            mapViewItem.setVisible(false);
        }
        
        // 載入第一頁店家清單
        activityHandler.sendEmptyMessage(HANDLE_ACTION_LOAD_FIRST_PAGE);
    }

    /**
     * Fills the side menu header from UserSession. The card level is set when present. The reward
     * row becomes visible and clickable, with its arrow, only when the points text is non-empty. A
     * logged-out user gets empty texts and a row that cannot be clicked.
     */
    private void refreshUserInfo() {
        if (slidingMenu == null) {
            return;
        }

        if (UserSession.getInstance().isLoggedIn()) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getCardLevel())) {
                cardLevelView.setText(UserSession.getInstance().getCardLevel());
            }
            if (!TextUtils.isEmpty(UserSession.getInstance().getRewardPoints())) {
                rewardPointsLayout.setClickable(true);
                rewardPointsLayout.setVisibility(View.VISIBLE);
                rewardPointsArrow.setVisibility(View.VISIBLE);
                rewardPointsView.setText(String.format(
                        getString(R.string.gomajicard_user_points),
                        UserSession.getInstance().getRewardPoints()));
            } else {
                rewardPointsLayout.setClickable(false);
                rewardPointsView.setText("");
                rewardPointsArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            cardLevelView.setText("");

            rewardPointsLayout.setClickable(false);
            rewardPointsView.setText("");
            rewardPointsArrow.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * For the store-list host, writes the requested city, district and category into saved state
     * and returns null, leaving the screen to apply them. Other hosts with these schemes, and
     * other schemes, go to the superclass.
     */
    @SuppressLint("DefaultLocale")
    @Override
    protected final Intent parseDeepLink(final Context context, final Uri uri) {
        Intent intent = null;

        // The scheme is matched case-insensitively against GALRILIX and GOMAJICARD. Any other
        // scheme, and any other host, falls through to the superclass.
        if (uri != null && uri.getScheme() != null
                && (uri.getScheme().toUpperCase().equals("GALRILIX") || uri.getScheme().toUpperCase()
                        .equals("GOMAJICARD"))) {
            try {
                String host = uri.getHost();
                if (host != null && host.equals("store-list")) {
                    int cityId = 0;
                    int districtGroupId = 0;

                    // A missing or non-numeric city_id throws NumberFormatException and skips
                    // every area change. A known, enabled city is saved with its district reset,
                    // so a missing dist_group_id still leaves the city saved. Unknown or disabled
                    // cities and districts change nothing.
                    try {
                        String param = uri.getQueryParameter("city_id");
                        cityId = Integer.parseInt(param);
                        if (cityId > 0) {
                            City city = cityCatalog.findCity(cityId);
                            if (city != null && city.isEnabled()) {
                                AppPreferences.cardStats.putInt("city_id", cityId);
                                AppPreferences.cardStats.putString("city_name", city.getName());
                                AppPreferences.cardStats.putInt("district_group_id", 0);
                                AppPreferences.cardStats.putString("district_name", "");

                                param = uri.getQueryParameter("dist_group_id");
                                districtGroupId = Integer.parseInt(param);
                                if (districtGroupId > 0) {
                                    District district = city.findDistrict(districtGroupId);
                                    if (district != null && district.isEnabled()) {
                                        AppPreferences.cardStats.putInt("district_group_id",
                                                districtGroupId);
                                        AppPreferences.cardStats.putString("district_name",
                                                district.getName());
                                    }
                                }
                            }
                        }
                    } catch (NumberFormatException ex) {
                    }

                    // tag_id is parsed on its own, so a bad city value does not block it. 0 is
                    // accepted and negative values ignored, and the category is looked up in the
                    // catalog's category group.
                    try {
                        String param = uri.getQueryParameter("tag_id");
                        int tagId = Integer.parseInt(param);
                        if (tagId >= 0) {
                            selectedCategory = cityCatalog.getCategoryGroup().findItem(tagId);
                        }
                    } catch (NumberFormatException ex) {
                    }

                    return intent;
                }
            } catch (Exception ex) {
                // Any other failure is logged and null is returned without asking the superclass.
                Logger.error(ex.getMessage());
                return intent;
            }
        }

        intent = super.parseDeepLink(context, uri);

        return intent;
    }

    /**
     * Starts a fresh query from page 1. It returns at once while another request holds the loading
     * lock or the activity is finishing. A progress dialog covers the request unless one is
     * already showing.
     */
    @Override
    public final void loadFirstPage() {
        if (loading || isFinishing()) {
            return;
        }

        // For city 100001 a location update is forced before the request.
        if (storeQuery.getCityId() == 100001) {
            com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(getBaseContext());
        }

        // lock store list loader
        loading = true;

        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "",
                    getString(R.string.gomajicard_loading_wait), true);
        }
        // Keyword, paging and query state are reset before the first page (page 1) is requested;
        // the server's page numbers are copied in by onStoreListLoaded.
        storeQuery.setKeyword("");
        storeQuery.reset();
        storeQuery.setPage(1);
        storeQuery.setPageCount(0);

        // set gps location for get store list.
        locationHelper.refresh(getBaseContext());
        if (locationHelper != null) {
            // The last known location is attached when either coordinate is non-zero. With no fix,
            // city 100001 also shows a toast, and this call sets no coordinates.
            if (locationHelper.lastLat != 0 || locationHelper.lastLong != 0) {
                    storeQuery.setLatitude(locationHelper.lastLat);
                    storeQuery.setLongitude(locationHelper.lastLong);
            } else {
                if(storeQuery.getCityId() == 100001) {
                    Toast.makeText(this, R.string.gomajicard_unable_locating_device, Toast.LENGTH_SHORT).show();
                }
            }
        }

        // The result comes back in onStoreListLoaded or onStoreListError, which release the lock.
        storeListTask = new StoreListTask(StoreListActivity.this);
        storeListTask.execute(storeQuery.buildParams());
    }

    /**
     * Advances storeQuery by one page and requests it while showing the loading footer. The lock
     * drops duplicate scroll triggers, and onStoreListError steps the page back if this request
     * fails.
     */
    @Override
    public final void loadNextPage() {
        if (loading) {
            return;
        }

        // lock store list loader
        loading = true;

        // 顯示載入中提示
        footerView.setVisibility(View.VISIBLE);

        storeQuery.nextPage();

        storeListTask = new StoreListTask(StoreListActivity.this);
        storeListTask.execute(storeQuery.buildParams());
    }

    /**
     * list view載入完成
     */
    private void onListLoaded() {
        // always hide footer loading tip
        if (footerView != null) {
            // Common handling for each load result and for the first layout: hides the loading
            // footer, shows the spacer only when there are rows, dismisses the progress dialog
            // and, after page 1 with data, scrolls to the top.
            footerView.setVisibility(View.GONE);
        }

        // The spacer is toggled only once the footers exist, and they are created by the
        // first-layout listener.
        if (footerView != null) {
            if (storeAdapter.getCount() > 0) {
                // show payment button spacer if adapter has data
                if (footerSpacer != null) {
                    footerSpacer.setVisibility(View.VISIBLE);
                }
            } else {
                // hide payment button spacer if adapter has no data
                if (footerSpacer != null) {
                    footerSpacer.setVisibility(View.GONE);
                }
            }
        }

        // dismiss loading dialog
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // listView scroll to top on loaded
        if (storeListView != null
                && storeQuery.getPage() == 1
                && storeAdapter.getCount() > 0) {
            storeListView.setSelection(0);
        }
    }

    /**
     * 店家清單讀取成功
     */
    @Override
    public final void onStoreListLoaded(JSONArray list, String keyword, int page, int pageCount) {
        // save server page info
        if (list != null) {
            // clean adapter data if first page loaded
            if (storeQuery.getPage() == 1) {
                // A first-page result replaces the rows and later pages append. The check uses
                // storeQuery's own page, before the server's page is copied in.
                storeAdapter.clearBranches();
            }
            // Keyword, page and page count come from the server. Only objects with a non-empty
            // mbranch_id become rows, and missing fields take the optX defaults: 0, empty text, or
            // NaN for the rating.
            storeQuery.setKeyword(keyword);
            storeQuery.setPage(page);
            storeQuery.setPageCount(pageCount);

            JSONObject storeInfo = null;
            String branchId;
            BranchItem branch = null;
            for (int i = 0; i < list.length(); i++) {
                storeInfo = list.optJSONObject(i);
                if (storeInfo != null) {
                    branchId = storeInfo.optString("mbranch_id");
                    if (!TextUtils.isEmpty(branchId)) {
                        branch = new BranchItem();
                        branch.setId(Integer.valueOf(branchId));
                        branch.setGroupId(storeInfo.optInt("group_id"));
                        branch.setBranchName(storeInfo.optString("branch_name"));
                        branch.setAvgPrice(storeInfo.optString("avg_price_str"));
                        branch.setFavoriteCount(storeInfo.optInt("favorite_count"));
                        branch.setSpotName(storeInfo.optString("spot_name"));
                        branch.setDiscount(storeInfo.optString("discount"));
                        branch.setSpecialDiscount(storeInfo.optString("special_discount"));
                        branch.setRating(storeInfo.optDouble("rating_score"));
                        branch.setRatingCount(storeInfo.optInt("rating_count"));
                        branch.setFavorite(storeInfo.optInt("is_favorite") > 0);
                        branch.setClosed(storeInfo.optInt("closed") > 0);
                        branch.setImages(storeInfo.optJSONArray("img"));
                        branch.setStoreId(storeInfo.optInt("store_id"));

                        storeAdapter.addBranch(branch);
                    }
                }
            }
            storeAdapter.notifyDataSetChanged();
        }

        // update 店家清單控制項
        onListLoaded();
        // Stops any refresh or load-more animation, and brings the list back if an empty first
        // page earlier had hidden it behind the error text.
        storeListView.stopRefresh();
        storeListView.stopLoadMore();
        if (!storeListView.isShown()) {
            storeListView.setVisibility(View.VISIBLE);
            listErrorView.setVisibility(View.INVISIBLE);
        }

        // 解除loading 鎖定
        loading = false;

        // 開啟loader 2: 算頁數
        if (storeQuery.getPage() == 1) {
            // After a first page, a separate page task is started with the same keyword, area,
            // location and tag.
            storeListPageTask = new StoreListPageTask(StoreListActivity.this);
            storeListPageTask.setKeyword(storeQuery.getKeyword());
            // 取得計算頁數時的全地區參數
            storeListPageTask.setCityId(storeQuery.getCityId());
            storeListPageTask.setDistrictGroupId(storeQuery.getDistrictGroupId());
            storeListPageTask.setLatitude(storeQuery.getLatitude());
            storeListPageTask.setLongitude(storeQuery.getLongitude());
            storeListPageTask.setTagId(storeQuery.getTagId());
            storeListPageTask.execute();
        }
    }

    /**
     * "10001" shows the session dialog. "1014" on page 1 replaces the list with the server's
     * message; on a later page it sets the page count to the current page, which stops the scroll
     * listener from asking for more. Any other code shows a generic dialog and, past page 1, steps
     * the page back. Example: a failed request for page 3 returns the page to 2, so the next
     * trigger asks for page 3 again.
     */
    @Override
    public final void onStoreListError(String code, String info) {
        boolean rollBackPage = false;
        if (code.equals("10001")) {
            Dialog dialog = DialogHelper.createSessionDialog(this, false);
            dialog.show();
        } else if (code.equals("1014")) {
            // 第 1 頁無資料,則顯示無資料錯誤訊息
            if (storeQuery.getPage() == 1) {
                listErrorView.setText(info);
                listErrorView.setVisibility(View.VISIBLE);
                storeListView.setVisibility(View.INVISIBLE);
            } else {
                // 並無更多店家資料
                storeQuery.setPageCount(storeQuery.getPage());
            }
        } else {
            rollBackPage = storeQuery.getPage() > 1;
            Dialog dialog = DialogHelper.createSimpleDialog(this, "");
            dialog.show();
        }

        // update ui
        onListLoaded();

        storeListView.stopRefresh();
        storeListView.stopLoadMore();

        // 下一頁請求失敗時回復頁碼,以便重新請求同一頁
        if (rollBackPage) {
            storeQuery.setPage(storeQuery.getPage() - 1);
        }

        // Released only after the list and page state are restored.
        loading = false;
    }

    /**
     * 顯示目前頁碼的Toast.
     *
     * @param position 項目位置
     */
    @SuppressLint("InflateParams")
    public final void showPageIndicator(int position) {
        // skip page indicator
        if (storeQuery == null || storeQuery.getLastPage() == 0) {
            // Nothing is shown while the last page is 0.
            return;
        }

        // Clamps the position into 1..lastPage, so 0 shows as 1 and anything past the last page
        // shows as the last page. The toast reads position over last page, for example "5/40".
        if (position <= 0) {
            position = 1;
        } else if (position > storeQuery.getLastPage()) {
            position = storeQuery.getLastPage();
        }

        try {
            // set view content
            View currentItemView = getLayoutInflater().inflate(
                    R.layout.gomajicard_toast_current_item_num, null);
            TextView itemNumView = (TextView) currentItemView.findViewById(R.id.tv_msg);
            itemNumView.setText(String.format("%d/%d", position, storeQuery.getLastPage()));

            // get target view position
            int[] location = new int[2];
            storeListView.getLocationOnScreen(location);
            // The toast is placed 20 dp above the list's top edge on screen, centred horizontally.
            int toastOffsetY = location[1] - AppUtils.dpToPx(this, 20.0F);

            // create toast view
            pageToast = new Toast(this);
            // The new toast is kept in pageToast so dismissPageIndicator can cancel it when
            // scrolling resumes.
            pageToast.setView(currentItemView);
            pageToast.setDuration(Toast.LENGTH_SHORT);
            pageToast.setGravity(
                    Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                    0,
                    toastOffsetY);

            // display page indicator manually
            pageToast.show();
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * 隱藏顯示目前頁碼的Toast.
     */
    public final void dismissPageIndicator() {
        // Cancels and forgets the current page toast; failures are only logged.
        try {
            if (pageToast != null) {
                pageToast.cancel();
                pageToast = null;
            }
        } catch (Exception ex) {
            Logger.error(ex.getMessage());
        }
    }

    /**
     * 啟動App更新
     */
    protected final void checkAppVersion() {
        // With a session status of 0 only the session dialog appears. Otherwise a progress dialog
        // is shown and the version task starts, and its answer arrives in onVersionChecked.
        AppSession.getInstance();
        if (AppSession.getStatus() == 0) {
            Dialog sessionExpiredDialog = DialogHelper.createSessionDialog(this, false);
            sessionExpiredDialog.show();
        } else {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(this, "",
                        getString(R.string.gomajicard_processing_wait), true);
            }

            checkVersionTask = new CheckVersionTask(this);
            checkVersionTask.execute();
        }
    }

    /**
     * Dismisses the progress dialog first, then picks a dialog by result code. "0000" shows the
     * installed version name with the returned title, "4021" and "4022" show confirm dialogs that
     * differ only in the flag passed to DialogHelper, and any other code shows a server-error
     * toast.
     */
    @Override
    public final void onVersionChecked(String resultCode, String title, String info) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (resultCode.equals("0000")) {
            String updateInfo = "版本：v" + AppInfo.getInstance().getVersionName() + "\n" + title;
            Dialog dialog = DialogHelper.createMessageDialog(this,
                    getString(R.string.gomajicard_dialog_title_app_update),
                    updateInfo);
            dialog.show();
        } else if (resultCode.equals("4021")) {
            Dialog dialog = DialogHelper.createConfirmDialog(this, title, info, true);
            dialog.show();
        } else if (resultCode.equals("4022")) {
            Dialog dialog = DialogHelper.createConfirmDialog(this, title, info, false);
            dialog.show();
        } else {
            Toast.makeText(this, getString(R.string.gomajicard_error_server), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Rebuilds the popups from the new catalog, because their item listeners look up cities and
     * categories by index in cityCatalog.
     */
    @Override
    public final void onCityCatalogLoaded(CityCatalog catalog) {
        cityCatalog = catalog;

        // 篩選選單Click事件
        setupFilterPopups();
    }

    /**
     * Updates the row at the position passed to FavoriteToggleTask: favoriting sets the flag and
     * adds one to the count, and unfavoriting reverses both. The server's message is shown when
     * non-empty, otherwise a local success text; a previous favorite toast is cancelled so toasts
     * do not queue.
     */
    @SuppressLint("InflateParams")
    @Override
    public final void onFavoriteToggled(boolean isFavorited, String message, int position) {
        BranchItem branch = storeAdapter.getBranch(position);

        // cancel old toast
        if (favoriteToast != null) {
            favoriteToast.cancel();
        }

        String defaultMessage;
        if (isFavorited) {
            branch.setFavorite(true);
            branch.setFavoriteCount(branch.getFavoriteCount() + 1);
            defaultMessage = getString(R.string.gomajicard_favorite_success);

            // display favorite hint
            if (AppPreferences.appPrefs.getInt("favorite_hints", 3) > 0) {
                // create hint popup
                View viewGroup = getLayoutInflater().inflate(R.layout.gomajicard_popupwindow_favorite_hint,
                        null);
                // The hint popup appears on every favorite while the favorite_hints counter, 3 by
                // default, stays above 0. It covers the content area and is padded down to the
                // toolbar's top.
                viewGroup.setPadding(0, getToolbar().getTop(), 0, 0);
                favoriteHintPopup = new PopupWindow(viewGroup, contentWrapper.getWidth(),
                        contentWrapper.getHeight());
                favoriteHintPopup.setAnimationStyle(android.R.style.Animation_Dialog);
                favoriteHintPopup.setFocusable(false);
                favoriteHintPopup.setOutsideTouchable(true);
                // Releases the hint image whichever way the popup closes.
                favoriteHintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public final void onDismiss() {
                        // release the hint image
                        AppUtils.recycleView(favoriteHintView);
                    }
                });
                favoriteHintView = (ImageView) viewGroup.findViewById(R.id.iv_favorite_hint);
                // Only a tap on the hint image lowers the counter; closing the popup by touching
                // outside leaves it unchanged. With the default of 3, the hint therefore stops
                // after three taps.
                favoriteHintView.setOnClickListener(new OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // close hint popup
                        favoriteHintPopup.dismiss();

                        // decrease hint count
                        AppPreferences.appPrefs.putInt("favorite_hints",
                                AppPreferences.appPrefs.getInt("favorite_hints", 3) - 1);
                    }
                });
                int statusBarHeight = AppUtils.getStatusBarHeight(StoreListActivity.this);
                // Below KitKat the popup is moved down by the status bar height.
                int offsetY = (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) ? statusBarHeight : 0;
                favoriteHintPopup.showAtLocation(contentWrapper, Gravity.TOP, 0, offsetY);
            }
        } else {
            branch.setFavorite(false);
            branch.setFavoriteCount(branch.getFavoriteCount() - 1);
            defaultMessage = getString(R.string.gomajicard_unfavorite_success);
        }

        // create new toast
        favoriteToast = Toast.makeText(this, TextUtils.isEmpty(message) ? defaultMessage : message, Toast.LENGTH_SHORT);
        favoriteToast.show();

        // 重新顯示清單
        storeAdapter.notifyDataSetChanged();
    }

    /**
     * Passes the code to handleResultCode first. Then it shows the session dialog for "10001", the
     * server's text when there is any, or a generic dialog.
     */
    @Override
    public final void onRequestError(String code, String info) {
        handleResultCode(code);

        if (code.equals("10001")) {
            Dialog dialog = DialogHelper.createSessionDialog(this, false);
            dialog.show();
        } else if (!TextUtils.isEmpty(info)) {
            Dialog dialog = DialogHelper.createMessageDialog(this, "", info);
            dialog.show();
        } else {
            Dialog dialog = DialogHelper.createSimpleDialog(this, "");
            dialog.show();
        }
    }

    /**
     * Hides the banner and rebuilds it from the response. It is shown again only if at least one
     * entry has an image URL; a JSONException while reading an entry is logged and that entry is
     * skipped.
     */
    @Override
    public final void onBannerLoaded(JSONArray banners) {
        if (bannerView != null) {
            bannerView.hide();

            if (banners != null && banners.length() > 0) {
                ArrayList<BannerItem> banner_set = new ArrayList<>();

                for (int i = 0; i < banners.length(); i++) {
                    try {
                        JSONObject json = (JSONObject) banners.get(i);
                        String imageUrl = json.optString("img");
                        // 只加入有圖片網址的項目
                        if (!TextUtils.isEmpty(imageUrl)) {
                            OnClickListener clickListener = null;
                            // An action becomes a click handler. When parseDeepLink returns an
                            // intent, that intent is started; a store-list link returns null after
                            // saving its filter, so the list is reloaded with that filter instead.
                            // Entries without an action get a null listener.
                            final String action = json.optString("action");
                            if (!TextUtils.isEmpty(action)) {
                                clickListener = new OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        Intent intent = parseDeepLink(StoreListActivity.this, Uri.parse(action));
                                        if (intent != null) {
                                            startActivity(intent);
                                        } else if (Uri.parse(action).getHost().equals("store-list")) {
                                            applyLocationFilter();
                                        }
                                    }
                                };
                            }

                            banner_set.add(new BannerItem(imageUrl, clickListener));
                        }
                    } catch (JSONException ex) {
                        Logger.error(ex.getMessage());
                    }
                }

                // A response with no usable entries leaves the banner hidden.
                if (!banner_set.isEmpty()) {
                    bannerView.setBannerItems(banner_set);
                    bannerView.show();
                }
            }
        }
    }

    /**
     * Hides the banner header without touching its items.
     */
    @Override
    public final void onBannersCleared() {
        if (bannerView != null) {
            bannerView.hide();
        }
    }

    /**
     * When the result for request code 6 returns, the search overlay is closed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 6:
                if (searchOverlay != null) {
                    searchOverlay.hide();
                }
                break;
        }
    }

    /**
     * Back closes one layer per press in a fixed order: filter popup, side menu, favorite hint,
     * then search overlay. With none open it finishes all activities, not only this one.
     */
    @Override
    public void onBackPressed() {
        // hide active popup if needed
        if (activePopup != null && activePopup.isShowing()) {
            activePopup.dismiss();
            return;
        } else if (slidingMenu != null && slidingMenu.isMenuShowing()) {
            slidingMenu.toggle();
            return;
        } else if (favoriteHintPopup != null && favoriteHintPopup.isShowing()) {
            favoriteHintPopup.dismiss();
            return;
        } else if (searchOverlay != null && searchOverlay.isShowing()) {
            searchOverlay.hide();
            return;
        } else {
            finishAllActivities();
        }
    }

    /**
     * Runs every deferred action from the message queue of the thread that created it. It holds
     * the activity only weakly, so queued or delayed messages do not keep a finished activity in
     * memory, and messages that arrive after the activity is gone are dropped.
     */
    static final class ActivityHandler extends
            Handler {
        private WeakReference<StoreListActivity> mActivityRef;

        public ActivityHandler(StoreListActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            StoreListActivity activity = mActivityRef.get();

            if (activity != null) {
                switch (msg.what) {
                    case HANDLE_ACTION_START_ACTIVITY_FAVORITES:
                        activity.startActivity(new Intent(activity,
                                FavoriteListActivity.class));
                        break;
                    case HANDLE_ACTION_START_ACTIVITY_PURCHASE_HISTORY:
                        activity.startActivity(new Intent(activity,
                                PurchaseHistoryActivity.class));
                        break;
                    case HANDLE_ACTION_START_ACTIVITY_SHARE:
                        activity.startActivity(new Intent(activity,
                                ShareActivity.class));
                        break;
                    case HANDLE_ACTION_START_ACTIVITY_INVITE:
                        activity.startActivity(new Intent(activity,
                                PromotionCodeActivity.class));
                        break;
                    case HANDLE_ACTION_START_ACTIVITY_SETTING:
                        activity.startActivity(new Intent(activity,
                                SettingActivity.class));
                        break;
                    case HANDLE_ACTION_START_ACTIVITY_FAQ:
                        try {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            // FAQ opens URL id 164 in the web view; a failure to get or start it
                            // is logged.
                            intent.putExtra("url", ApiClient.getUrl(164));
                            activity.startActivity(intent);
                        } catch (Exception ex) {
                            Logger.error(ex.getMessage());
                        }
                        break;
                    case HANDLE_ACTION:
                        activity.checkAppVersion();
                        break;
                    // Each filter change arrives here and reloads the list from page one.
                    case HANDLE_ACTION_LORD_DISTRICTS:
                        activity.applyLocationFilter();
                        break;
                    case HANDLE_ACTION_START_ACTIVITY_NOTIFICATION_CENTER:
                        activity.startActivity(new Intent(activity, NotificationCenterActivity.class));
                        break;
                    case HANDLE_ACTION_START_ACTIVITY_VENDOR:
                        // arg1 carries the branch id set in onBranchClick.
                        Intent intent = new Intent(activity, StoreActivity.class);
                        intent.putExtra("mbranchId", msg.arg1);
                        activity.startActivity(intent);
                        break;
                    case HANDLE_ACTION_LOAD_FIRST_PAGE:
                        activity.loadFirstPage();
                        break;
                    case HANDLE_ACTION_LOAD_NEXT_PAGE:
                        activity.loadNextPage();
                        break;
                    // Posted with a delay from onResume; a failed launch keeps the intent for
                    // another try.
                    case HANDLE_ACTION_LAUNCH_PENDING_INTENT:
                        activity.launchPendingIntent();
                        break;
                }

            }
        }
    }
}
