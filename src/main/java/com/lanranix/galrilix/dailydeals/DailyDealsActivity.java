/*
 * Main deals list screen. onCreate reads the launch extras (push actions, pid, also-buy flags) and
 * settles the active tab in the static fromTab. It also builds the quick-return header, the banner
 * header, the footer spinner and the filter bars, and the first onResume loads the city list or
 * goes straight to reloading deals. CityLoadTask, DealsLoadTask, PageLoadTask and
 * ProductUpdateTask do the network work through the DailyDealsMgr and CityList singletons, and
 * they report back only by posting `what` codes to the main-thread handler. That handler fills the
 * adapter, switches the error and empty views and clears loadingPage. Filter choices are written
 * to the lb_preference file or to selection fields on CityList. HANDLER_SHOW_FILTER_NAME followed
 * by HANDLER_UPDATE_FILTER_OK then redraws the title bar and reloads the first page.
 */
package com.lanranix.galrilix.dailydeals;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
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
import com.galrilix.card.SplashActivity;
import com.galrilix.card.util.AppPreferences;
import com.lanranix.galrilix.IntroductionActivity;
import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.dialog.LoginPromptDialog;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.firstbuy.FirstBuyManager;
import com.lanranix.galrilix.api.ApiClient;
import com.lanranix.galrilix.api.ApiRequest;
import com.lanranix.galrilix.api.NetworkChecker;
import com.lanranix.galrilix.favorite.BadgeCounter;
import com.lanranix.galrilix.recent.ProductClickRecorder;
import com.lanranix.galrilix.task.DeviceRegistrationTask;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.task.RelatedDealsTask;
import com.lanranix.galrilix.history.HistoryActivity;
import com.lanranix.galrilix.history.details.HistoryFragmentActivity;
import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.majicoin.MajiCoinActivity;
import com.lanranix.galrilix.majicoin.MajiCoinDialog;
import com.lanranix.galrilix.modal.BannerItem;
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
import com.lanranix.galrilix.more.FavoriteActivity;
import com.lanranix.galrilix.notification.NotificationHelper;
import com.lanranix.galrilix.search.SearchDialog;
import com.lanranix.galrilix.search.SearchSettings;
import com.lanranix.galrilix.settings.SettingsActivity;
import com.lanranix.galrilix.signin.ChooseSignInWayActivity;
import com.lanranix.galrilix.signin.SignInActivity;
import com.lanranix.galrilix.ui.Banner;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.ui.TabBarHelper;
import com.lanranix.galrilix.ui.WebviewActivity;
import com.lanranix.galrilix.util.AppInfo;
import com.lanranix.galrilix.util.KeychainManager;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.ViewUtils;
import com.lanranix.galrilix.util.view.QuickReturnListView;
import com.galrilix.card.util.view.XListView;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The implemented interfaces bring location and city callbacks, banner results from
 * RelatedDealsTask and pull-to-refresh from the list into this activity. locationController's
 * listener field points here only between onResume and onPause, so city callbacks that arrive
 * while paused are not delivered.
 */
public class DailyDealsActivity extends FragmentActivity implements
        CityNameResolver.LocationChangeListener, RelatedDealsTask.BannerLoadListener,
        DailyDealsMgr.OnCityListener, XListView.ListLoadListener {
	public static final String TAG = DailyDealsActivity.class.getSimpleName();

	/**
	 * Active channel tab, shared by every instance and read by the static getChannelLimit. The
	 * values handled here are 1, 2, 4 and 5. updateFilterBar and the listeners treat any other
	 * value like 1, but DealsLoadTask only issues a request for those four. onCreate sets it from
	 * the extras or from last_tab_index and then writes it back to last_tab_index.
	 */
	public static int fromTab = 1;

	/**
	 * Extra key and value put on SignIn intents started from the side menu, so the sign-in screen
	 * can tell the request came from this list.
	 */
	protected static final String EXTRA_KEY_SIGN_IN_FROM = "Signin_From";
	protected static final String EXTRA_VALUE_SIGN_IN_FROM_DAILY_DEALS = "Daily_Deals";

	/**
	 * Height reported by dealsListView.getListHeight on each layout pass; onScroll uses it to cap
	 * how far the header placeholder can move.
	 */
	private int listHeaderHeight;
	/**
	 * Height of headerLayout, measured on every global layout pass; it is the distance the
	 * quick-return header must travel to be fully hidden.
	 */
	private int headerHeight;
	/**
	 * Holds the list's computed scroll offset in pixels, not a padding; 0 means the list is at its
	 * top, which resets the consumption bar and picks the unshifted item index for the toast.
	 */
	private int listPaddingBottom;

    /**
     * Bottom consumption bar slid by onScroll through its bottom margin; consumptionText and
     * consumptionTime are filled by FirstBuyListener.
     */
    RelativeLayout consumptionView;
	TextView consumptionText, consumptionTime;
	/** The first-buy bar's running countdown, set by FirstBuyListener; cancelled in onDestroy. */
	CountDownTimer firstBuyTimer;
	/**
	 * Layout height of the consumption bar, read once in onCreate; onScroll never moves the bottom
	 * margin past minus this value, so the bar can slide off by at most its own height.
	 */
	private int consumptionViewHeight;
	/**
	 * Scroll offset seen by the previous onScroll call; the difference to the current offset
	 * drives the consumption bar slide.
	 */
	private int lastScrollY;
	
	/**
	 * Intent extras from another screen: when the flag is true this activity opens the detail
	 * screen on its first resume and takes fromTab from the channel extra.
	 */
	public static String alsoBuyIntentKey = "INTENT_FLAG_ALSO_BUY";
	public static String alsoBuyChannelIntentKey = "INTENT_FLAG_ALSO_BUY_CHANNEL";
	/**
	 * Set from alsoBuyIntentKey in onCreate and consumed once in onResume; while true, onResume
	 * also skips its page-view tracking.
	 */
	private boolean openDetailOnResume;

	private Banner banner;

	/**
	 * Private `what` codes for handler; background tasks only ever post these codes rather than
	 * touching views, so every view change below runs on the main thread.
	 */
	private static final int HANDLER_SHOW_FILTER_NAME = 2301;
	private static final int HANDLER_OPEN_PRODUCT_DETAIL = 2302;

	private static final int HANDLER_FORMAT_ERROR = 2303;
	private static final int HANDLER_NETWORK_ERROR = 2304;
	private static final int HANDLER_UPDATE_FILTER_OK = 2305;
	private static final int HANDLER_SERVER_ERROR = 2306;

	private static final int HANDLER_SHOW_ERROR = 2307;

	private static final int HANDLER_SHOW_SYSTEM_ERROR = 2309;
	private static final int HANDLER_SHOW_ERROR_VIEW = 2310;

	private static final int HANDLER_LOAD_STOPPED = 2311;

	private static final int HANDLER_LIST_LOAD_PAGE = 2312;
	private static final int HANDLER_LIST_PAGE_LOAD_OK = 2313;
	private static final int HANDLER_LOAD_PAGE = 2314;

	private static final int HANDLER_GO_TO_FAVORITY = 2315;
	private static final int HANDLER_MAP_SUPPORT_NOT_FOUND = 2316;
	private static final int HANDLER_DEVICE_REGISTRATION_FINISHED = 2317;
    private static final int HANDLER_SHOW_ZERO_RESULT = 2318;

	/**
	 * Built with the no-argument Handler constructor during field initialisation on the main
	 * thread, so it is bound to the main looper and can be posted to from doInBackground of the
	 * tasks below.
	 */
	private Handler handler = new Handler() {
		@Override
		public final void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
			// Redraws the title and filter labels from the current preferences and CityList
			// selections without reloading data.
			case HANDLER_SHOW_FILTER_NAME:
				updateFilterBar();
				break;

			// Posted by DealsLoadTask when the first page loaded. Without a pending pid it renders
			// the page; with one it opens the detail screen for the first product instead of
			// showing the list.
			case HANDLER_OPEN_PRODUCT_DETAIL:
				dealsListView.stopRefresh();
				dealsListView.stopLoadMore();
				if (pidPending != true) {
					// The refresh stamp uses an unpadded hour, so nine past five in the morning
					// shows as 5:09 rather than 05:09.
					String lastUpdate_format = new SimpleDateFormat("yyyy/MM/dd H:mm").format(new Date());
					dealsListView.setRefreshTime(lastUpdate_format);
					// No product list and a zero item total means the server returned nothing for
					// this filter. The empty view is shown and the header is put back at offset 0
					// so it is not left hidden by an earlier scroll.
					if (dailyDealsMgr.product == null && dailyDealsMgr.totalitems == 0) {
                        // 顯示查無資料
						errorView.setVisibility(View.GONE);
						dealsListView.setVisibility(View.VISIBLE);
						noDealsView.setVisibility(View.VISIBLE);
						noDealsView.bringToFront();
						// On API levels up to HONEYCOMB the header is held at offset 0 by a
						// zero-length TranslateAnimation with fillAfter; later levels set
						// translationY directly. onScroll moves the header the same two ways.
						if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
							translateAnimation = new TranslateAnimation(0, 0, 0, 0);
							translateAnimation.setFillAfter(true);
							translateAnimation.setDuration(0);
							headerLayout.startAnimation(translateAnimation);
						} else {
							headerLayout.setTranslationY(0);
						}
					} else if (dailyDealsMgr != null) {
						if (dailyDealsMgr.product != null) {
							if (dailyDealsMgr.product.size() <= 0) {
                                // 顯示查無資料
								errorView.setVisibility(View.GONE);
								dealsListView.setVisibility(View.VISIBLE);
								noDealsView.setVisibility(View.VISIBLE);
								noDealsView.bringToFront();
								if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
									translateAnimation = new TranslateAnimation(0, 0, 0, 0);
									translateAnimation.setFillAfter(true);
									translateAnimation.setDuration(0);
									headerLayout.startAnimation(translateAnimation);
								} else {
									headerLayout.setTranslationY(0);
								}
							} else {
								// add data and show data
								dealsAdapter.clearItems();
								dealsAdapter.addItems(dailyDealsMgr.product);
								noDealsView.setVisibility(View.GONE);
								errorView.setVisibility(View.GONE);
								dealsAdapter.notifyDataSetChanged();
								dealsListView.setSelectionAfterHeaderView();
								dealsListView.setVisibility(View.VISIBLE);
							}
						} else {
							// A null product list with a non-zero item total is treated as a
							// failed load: the error view with its retry button is shown over the
							// list.
							noDealsView.setVisibility(View.GONE);
							dealsListView.setVisibility(View.VISIBLE);
							errorView.setVisibility(View.VISIBLE);
							errorView.bringToFront();
							dealsAdapter.notifyDataSetChanged();
							if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
								translateAnimation = new TranslateAnimation(0, 0, 0, 0);
								translateAnimation.setFillAfter(true);
								translateAnimation.setDuration(0);
								headerLayout.startAnimation(translateAnimation);
							} else {
								headerLayout.setTranslationY(0);
							}
						}
					}
					// loadingPage is cleared only on the list branch; on the pid branch it stays
					// as DealsLoadTask.onPreExecute left it until a later message clears it.
					loadingPage = false;
				} else {
					// pid branch: the first product is copied into the shared ProductEntry
					// instance and the detail screen starts with from_tab. An empty result opens
					// nothing. pidPending stays true until the next onResume clears it.
					if (dailyDealsMgr != null
							&& dailyDealsMgr.product != null
							&& dailyDealsMgr.product.size() > 0) {
						Bundle bundle = new Bundle();
						bundle.putInt("from_tab", fromTab);
						Intent detailIntent = new Intent(DailyDealsActivity.this, DetailItemInfoFragmentActivity.class);
						ProductEntry tProductEntry = ProductEntry.getInstance();
						tProductEntry.fillData(dailyDealsMgr.product.get(0));
						detailIntent.putExtras(bundle);
						startActivity(detailIntent);
					}
				}
				break;

			// Load failures that replace the list with the error view and a dialog.
			case HANDLER_FORMAT_ERROR:
			case HANDLER_SERVER_ERROR:
			case HANDLER_SHOW_ZERO_RESULT:

				dealsListView.stopRefresh();
				dealsListView.stopLoadMore();
				dealsListView.setVisibility(View.GONE);
				noDealsView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				loadingPage = false;
				String show_message;
				// Picks the dialog text. A null obj gives the network-unstable text.
				// HANDLER_FORMAT_ERROR appends obj to the format text. HANDLER_SHOW_ZERO_RESULT
				// ignores obj, so DealsLoadTask's "" yields the empty-response text.
				// HANDLER_SERVER_ERROR shows the server's own text.
				if (message.obj == null)
					show_message = getResources().getString(R.string.network_unstable);
				else {
					if (message.what == HANDLER_FORMAT_ERROR) {
						show_message = getResources().getString(R.string.none_formatted_data) + (String) message.obj;
					} else if (message.what == HANDLER_SHOW_ZERO_RESULT) {
						show_message = getResources().getString(R.string.error_empty_response);

					} else {
						show_message = (String) message.obj;
					}
				}
				DialogHelper.showMessage(DailyDealsActivity.this, show_message);
				break;

			// Failures that keep the current list on screen: only the spinners stop and
			// loadingPage is cleared, so a later scroll can still ask for another page.
			case HANDLER_NETWORK_ERROR:
			case HANDLER_SHOW_SYSTEM_ERROR:
			case HANDLER_MAP_SUPPORT_NOT_FOUND:
				dealsListView.stopRefresh();
				dealsListView.stopLoadMore();
				loadingPage = false;
				// Each code gets its own feedback: a toast for an unexpected exception, a
				// location-not-found dialog for nearby mode, and the shared network-error dialog
				// for no connection.
				if (message.what == HANDLER_SHOW_SYSTEM_ERROR) {
					ViewUtils.showToast(DailyDealsActivity.this, 
							getResources().getString(R.string.network_unstable));
				} else if (message.what == HANDLER_MAP_SUPPORT_NOT_FOUND) {
					DialogHelper.showMessage(DailyDealsActivity.this, getResources().getString(R.string.error_location_not_found));
				} else if (message.what == HANDLER_NETWORK_ERROR) {
					DialogHelper.showNetworkError(DailyDealsActivity.this);
				}
				break;

			// Every filter change, refresh and successful city load ends here, so reloadDeals is
			// the single entry point for loading the first page.
			case HANDLER_UPDATE_FILTER_OK:
				reloadDeals();
				break;

			case HANDLER_SHOW_ERROR:
				// City name and id come from the message's data bundle. A missing name falls back
				// to the default city, and a missing id becomes "0" through getInt's default.
				Bundle fav_b = message.getData();
				String city_name = fav_b.getString("city_name");
				if (city_name == null)
					city_name = "台北";
				String city_value = String.valueOf(fav_b.getInt("city_id"));

				// Writes the city into lb_preference before updateFilterBar so the title reflects
				// it, then tells the user the location service switched to that city.
				SharedPreferences.Editor lbfilter_editor = getSharedPreferences("lb_preference", MODE_PRIVATE).edit();
				lbfilter_editor.putString("city_name", city_name);
				lbfilter_editor.putString("city_value", city_value);
				lbfilter_editor.commit();

				updateFilterBar();

				DialogHelper.showDialog(DailyDealsActivity.this, "", getResources().getString(R.string.error_change_location_service_msg, city_name));
				break;

			// Shows only the error view. It is posted on its own and also ahead of a more specific
			// error message, so the view switches even when no dialog follows.
			case HANDLER_SHOW_ERROR_VIEW:
				dealsListView.stopRefresh();
				dealsListView.stopLoadMore();
				dealsListView.setVisibility(View.GONE);
				noDealsView.setVisibility(View.GONE);
				errorView.setVisibility(View.VISIBLE);
				loadingPage = false;
				break;

			// Posted from the tasks' onCancelled. The footer spinner is hidden and loadingPage is
			// cleared, because a cancelled AsyncTask never reaches onPostExecute.
			case HANDLER_LOAD_STOPPED:
				dealsListView.stopRefresh();
				dealsListView.stopLoadMore();
				if (footerLoadingView != null && footerLoadingView.getVisibility() == View.VISIBLE) {
					footerLoadingView.setVisibility(View.INVISIBLE);
				}
				loadingPage = false;
				break;

			case HANDLER_LIST_LOAD_PAGE:

				// loadingPage is set here, before the task starts, so the scroll listener's
				// loadingPage check blocks repeat page requests while this message is still in the
				// queue.
				loadingPage = true;
				try {
					// A running page or product task is cancelled first. Its onCancelled posts
					// HANDLER_LOAD_STOPPED, which clears loadingPage, so that reset comes after
					// the `true` set just above.
					if (pageTask != null && pageTask.getStatus() == AsyncTask.Status.RUNNING) {
						pageTask.cancel(true);
					}
				} catch (Exception e) {
					Logger.log(TAG, "OnScroll Stop Task Error : " + e.getMessage());
				}
				pageTask = new PageLoadTask().execute();
				break;

			case HANDLER_LIST_PAGE_LOAD_OK:
				// Appends every entry currently held in dailyDealsMgr.product to the adapter
				// without clearing it, so earlier pages stay above the new rows.
				if (dailyDealsMgr != null && dailyDealsMgr.product != null && dailyDealsMgr.product.size() > 0) {

					int start = dealsListView.getFirstVisiblePosition();
					int last = dealsListView.getLastVisiblePosition();
					for (int i = 0; i < dailyDealsMgr.product.size(); i++) {
						dealsAdapter.addItem(dailyDealsMgr.product.get(i));
					}
					dealsAdapter.notifyDataSetChanged();
				}

				if (footerLoadingView != null) {
					footerLoadingView.setVisibility(View.INVISIBLE);
				}
				loadingPage = false;
				break;

			case HANDLER_LOAD_PAGE:
				// Runs CityLoadTask, whose success posts HANDLER_SHOW_FILTER_NAME and
				// HANDLER_UPDATE_FILTER_OK and so reloads deals once the city list is known.
				if (pageTask != null && pageTask.getStatus() == AsyncTask.Status.RUNNING) {
					pageTask.cancel(true);
				}
				pageTask = new CityLoadTask().execute();
				break;

			// Posted from onResume when the launch extras ask for the favourites page.
			case HANDLER_GO_TO_FAVORITY:
			    Intent intent = new Intent(DailyDealsActivity.this, FavoriteActivity.class);
                startActivity(intent);
				break;

			case HANDLER_DEVICE_REGISTRATION_FINISHED:
				SharedPreferences prefs = getSharedPreferences("DataCache", MODE_PRIVATE);
				String du_Id = prefs.getString("Du_Id", "");

				// Until a device id has been stored under Du_Id, DeviceRegistrationTask runs, and
				// its onFinished posts this same code again. Registration therefore repeats until
				// an id exists or onFailed ends the chain.
				if (du_Id.equals("")) {
					deviceRegTask = new DeviceRegistrationTask(DailyDealsActivity.this, new DeviceRegistrationTask.DeviceRegistrationListener() {
						@Override
						public void onFinished(int successStepCount) {
							handler.sendEmptyMessage(HANDLER_DEVICE_REGISTRATION_FINISHED);
						}
						@Override
						public void onFailed() {}
					});
					deviceRegTask.execute();
				} else {
					// Daily dialog. When Maji_Coin_Enabled is true and the stored day stamp is
					// smaller than getTodayMillis, the stamp is saved first and then the
					// non-cancelable MajiCoinDialog is shown. Example: stamp 0 on the first run,
					// so the dialog shows and the stamp becomes today's value; a second check that
					// day finds them equal, so nothing shows until getTodayMillis returns a larger
					// value.
					SharedPreferences preferences = getSharedPreferences("DataCache", MODE_PRIVATE);
					long current_time = MainApplication.getInstance().getTodayMillis();
					long last_show_time = preferences.getLong("Daily_Maji_Coin_Flag", 0);
					boolean maji_coin_enabled = preferences.getBoolean("Maji_Coin_Enabled", false);
					if((maji_coin_enabled == true)&&(last_show_time < current_time)){
						SharedPreferences.Editor editor = preferences.edit();
						editor.putLong("Daily_Maji_Coin_Flag", current_time);
						editor.commit();
						majiCoinDialog = new MajiCoinDialog();
						majiCoinDialog.setCancelable(false);
						majiCoinDialog.show(getFragmentManager(), "");
					}
				}

				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new session key is taken and the shared product data is cleared, so an earlier
		// instance's list never shows in this one.
		MainApplication.getInstance().resetSessionKey();
		DailyDealsMgr.getInstance(getApplicationContext())
				.clearProductData();

		// An explicit collection before inflating the layout is only requested on levels older
		// than ICE_CREAM_SANDWICH.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Runtime.getRuntime().gc();
		}

		// ApiClient must be initialised before the ad ping and the tasks below send requests
		// through it.
		ApiClient.init(this);

		setContentView(R.layout.daily_deals);

		dailyDealsMgr = DailyDealsMgr.getInstance(getApplicationContext());
		// Forces a location fix early, so nearby mode (city value 100001) has coordinates by the
		// time a load task reads locationHelper.
		com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(getBaseContext());
		locationHelper = new com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo(getBaseContext());

		locationController = CityNameResolver.create(this, this);

		if (AppInfo.initialized == false) {
			AppInfo.init(this, getPackageName());
		}

		// Created once here, registered in onStart and unregistered in onStop, so it only listens
		// while the screen is visible.
		networkReceiver = new NetworkChangeReceiver();

		SharedPreferences preferences = getSharedPreferences("DataCache", MODE_PRIVATE);
		int lastTab = MainApplication.getInstance().getIntPref("last_tab_index", Integer.MIN_VALUE);
		long newUserSortingValidTime = preferences.getLong("New_User_Sorting_Valid_Time", Long.MIN_VALUE);
		boolean newUserSortingEnabled = preferences.getBoolean("New_User_Sorting_Enabled", true);
		// New-user sorting window. Only on a first run (no last_tab_index, no stored valid time)
		// and while New_User_Sorting_Enabled is true or absent does it store an end time that many
		// days ahead. Example: period 3 stores now plus three days. Later launches find the time
		// already stored and leave it unchanged.
		if ((lastTab == Integer.MIN_VALUE) && (newUserSortingValidTime == Long.MIN_VALUE) && (newUserSortingEnabled)) {
			int tofInterval = preferences.getInt("New_User_Sorting_Enabled_Period", 3);

			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.DATE, tofInterval);
			Date endDate = calendar.getTime();
			preferences.edit().putLong("New_User_Sorting_Valid_Time", endDate.getTime()).commit();
		}

		categoryMenu = new CategoryMenu(DailyDealsActivity.this, categoryMenuListener);
		contentLayout = (LinearLayout) findViewById(R.id.daily_deals_content);
		navigationBar = (LinearLayout) findViewById(R.id.main_ll_navigation_bar);
		headerLayout = (LinearLayout) findViewById(R.id.daily_deal_ll_header);
		leftMenuView = (RelativeLayout) findViewById(R.id.main_nav_bar_rl_left_menu);
		areaFilterView = (RelativeLayout) findViewById(R.id.main_nav_bar_rl_area_filter);
		titleView = (TextView) findViewById(R.id.main_nav_bar_tv_title);
		arrowView = (ImageView) findViewById(R.id.main_nav_bar_button_arrow);
		filterBar = (RelativeLayout) findViewById(R.id.daily_deal_rl_filter_bar);
		filterNameView = (TextView) findViewById(R.id.daily_deal_tv_filter_name);
		tabBarLayout = (LinearLayout) findViewById(R.id.tab_bar_ll_view);
		badgeView = (TextView) findViewById(R.id.tv_badge_view);
		badgeView.setVisibility(View.GONE);
		leftMenuView.setClickable(true);
		// Opening the side menu clears the badge and the position toast. It rebuilds the menu if
		// it was released, and refreshes the menu before toggling it.
		leftMenuView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				badgeView.setText("");
				badgeView.setVisibility(View.GONE);
				hideItemNumberToast();
				if (categoryMenu == null)
					categoryMenu = new CategoryMenu(DailyDealsActivity.this, categoryMenuListener);
				categoryMenu.refresh();
				categoryMenu.toggle();
			}
		});

		areaFilterView.setClickable(true);

		// Launched from a notification: its id arrives as an extra, and -1 (absent) skips
		// cancelling, while 0 or more removes that notification from the tray.
		int notificationId = getIntent().getIntExtra("notificationId", -1);
		if (notificationId >= 0) {
			((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
		}
		
		// Routes a push or deep-link action. The card scheme is kept as pendingActionUrl. Actions
		// containing ch_id=11 are wrapped in a card store-list link. Both set Start_Galrilix_Card
		// to 1, so onResume launches SplashActivity. Purchase-history actions go to sign-in or
		// history. Anything else is handed to IntroductionActivity.handleAction, which can write
		// from_tab into the bundle read right after.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
            String actionUri = "";
			if (bundle.containsKey("action")) {
				actionUri = bundle.getString("action");

				if (actionUri != null && actionUri.length() > 0) {
					if (actionUri.startsWith("GOMAJICARD://")) {
                        pendingActionUrl = actionUri;
						preferences.edit().putInt("Start_Galrilix_Card", 1).commit();
						fromTab = MainApplication.getInstance().getIntPref("last_tab_index", 1);
					} else if (actionUri.contains("ch_id=11")) {
						pendingActionUrl = "GOMAJICARD://store-list?" + bundle.getString("action");
						preferences.edit().putInt("Start_Galrilix_Card", 1).commit();
						fromTab = MainApplication.getInstance().getIntPref("last_tab_index", 1);
					} else if (actionUri.contains("purchase_history") || actionUri.contains("purchase_history_detail")) {
						preferences.edit().putInt("Start_Galrilix_Card", 0).commit();
						// History needs a signed-in user. Otherwise the action is passed to
						// ChooseSignInWayActivity so it can be carried through sign-in. A detail
						// action opens the single-order screen, any other history action opens the
						// list.
						if (!UserInfo.getInstance(getApplicationContext()).isSingIn()) {
							Intent intent = new Intent(this, ChooseSignInWayActivity.class);
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("action", actionUri);
							startActivity(intent);
						} else {
							if (actionUri.contains("purchase_history_detail")) {
								Intent intent = new Intent(this, HistoryFragmentActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("action", actionUri);
								startActivity(intent);
							} else {
								Intent intent = new Intent(this, HistoryActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("action", actionUri);
								startActivity(intent);
							}
						}
					} else {
						actionUri = "GALRILIX://action?" + actionUri;
						preferences.edit().putInt("Start_Galrilix_Card", 0).commit();
						IntroductionActivity.handleAction(getApplicationContext(), bundle, Uri.parse(actionUri));
						getIntent().putExtras(bundle);
						fromTab = bundle.getInt("from_tab", 1);
					}

					// Title and payload are dropped after an action launch so onResume does not
					// also show them as a message dialog.
					getIntent().removeExtra("title");
					getIntent().removeExtra("payload");
				} else {
					fromTab = MainApplication.getInstance().getIntPref("last_tab_index", 1);
				}
				// Removed so later reads of this intent's extras, in onResume and DealsLoadTask,
				// do not act on the action a second time.
				getIntent().removeExtra("action");
			} else {
				fromTab = bundle.getInt("from_tab", 1);
			}
			
			// With no action but a payload while the card flag is set, the message is turned into
			// a card message link. Both payload and title are Uri.encode'd so spaces or & in them
			// cannot break the query.
			if (TextUtils.isEmpty(actionUri) && getIntent().hasExtra("payload")) {
				if (preferences.getInt("Start_Galrilix_Card", 0) > 0) {
					pendingActionUrl = "GOMAJICARD://message?message=" + Uri.encode(getIntent().getStringExtra("payload"))
							+ "&title=" + Uri.encode(getIntent().getStringExtra("title"));

					getIntent().removeExtra("title");
					getIntent().removeExtra("payload");
				}
			}

			// A positive pid means DealsLoadTask will open that product directly. The card flag is
			// cleared so SplashActivity is not launched over it.
			if (bundle.containsKey("pid") && bundle.getInt("pid", 0) > 0) {
				preferences.edit().putInt("Start_Galrilix_Card", 0).commit();
			}
			// The push click is tracked once; removing the extra stops a re-created instance built
			// from this intent from counting it again.
			if (bundle.containsKey("track_push_click") && bundle.getBoolean("track_push_click")){
				AnalyticsTracker.trackPushClick(this, bundle);
                getIntent().removeExtra("track_push_click");
			}
			
		}

		// check if we come from other activity
		openDetailOnResume = getIntent().getBooleanExtra(alsoBuyIntentKey, false);
		// An also-buy launch overrides whatever tab the extras above chose; the result is then
		// saved as last_tab_index for later launches.
		if (openDetailOnResume) {
			fromTab = getIntent().getIntExtra(alsoBuyChannelIntentKey, 1);
		}
		MainApplication.getInstance().setIntPref("last_tab_index", fromTab);

		SharedPreferences user_preference = getSharedPreferences("UserPreference", MODE_PRIVATE);
		// Saved user city, with two special channel names swapped for the default city because
		// they are channels, not cities.
		cityName = user_preference.getString("City_Name", "台北");
		if( cityName.equals(getResources().getString(R.string.sh)) ||
			cityName.equals(getResources().getString(R.string.travel))){
			cityName="台北";
		}
		// Header order matters to click handling. headerView holds the placeholder the
		// quick-return header tracks, the banner follows as a non-selectable header, and the
		// footer spinner stays invisible until PageLoadTask shows it.
		dealsListView = (QuickReturnListView) this.findViewById(R.id.daily_deals_lv);
		dealsListView.init();
		dealsListView.setListLoadListener(this);
		headerView = LayoutInflater.from(this).inflate(R.layout.daily_deals_header, null);
		headerPlaceholder = headerView.findViewById(R.id.placeholder);
		dealsListView.addHeaderView(headerView);
        banner = new Banner(this);
        banner.setContainerColor(getResources().getColor(android.R.color.transparent));
        banner.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		// The banner's pager container gets zero height in these params and a bottom margin from
		// dimens, and the indicator gets its own bottom margin.
		LinearLayout.LayoutParams bannerContainerLayoutParams = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
		bannerContainerLayoutParams.setMargins(0, 0, 0, (int)getResources().getDimension(R.dimen.daily_deals_banner_container_margin_bottom));
		banner.findViewById(R.id.pager_container).setLayoutParams(bannerContainerLayoutParams);
		LinearLayout.LayoutParams bannerIndicatorLayoutParams = new LinearLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		bannerIndicatorLayoutParams.setMargins(0, 0, 0, (int)getResources().getDimension(R.dimen.daily_deals_banner_indicator_margin_bottom));
		banner.findViewById(R.id.indicator).setLayoutParams(bannerIndicatorLayoutParams);
        banner.setPlaceholderResId(R.drawable.placeholder_banner);
		dealsListView.addHeaderView(banner, null, false);
		footerLoadingView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.loadingview, null);

		dealsListView.addFooterView(footerLoadingView, null, false);
		footerLoadingView.setVisibility(View.INVISIBLE);

		dealsAdapter = new DealsAdapter(this);
		dealsListView.setAdapter(dealsAdapter);
		dealsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions include the header rows, so the header count is subtracted.
				// Example: with two headers, tapping list position 2 selects adapter entry 0.
				// Clicks during a load or outside the data range are ignored.
				position -= dealsListView.getHeaderViewsCount();
				if (loadingPage == false && dealsAdapter != null && dealsAdapter.getCount() > 0 && position >= 0 && position < dealsAdapter.getCount()) {
					ProductEntry productEntry = dealsAdapter.getEntry(position);
					// Banner rows delegate to their promote_banner_info, which is given this
					// activity and the row's channel and city before the click is replayed on it.
					if (productEntry.isBanner()) {
                        productEntry.promo_data.promote_banner_info.setOnClickListener(DailyDealsActivity.this,
                                productEntry.channel_id, productEntry.city_id);
                        productEntry.promo_data.promote_banner_info.performClick();
					} else {
						int app_view_mode = MainApplication.getUiModeFlag(DailyDealsActivity.this, fromTab);
						// Analytics receives bit 0 of icon_display_state, bit 1 of display and
						// whether tk_type differs from 2 as booleans, plus the UI mode from
						// getUiModeFlag for the current tab.
						AnalyticsTracker.trackProductClick(DailyDealsActivity.this,
                                productEntry.cur_tab_channel_id,
                                MainApplication.getInstance().getChannelTag(),
                                productEntry.product_id,
                                productEntry.org_price,
                                productEntry.price,
                                (float) productEntry.store_rating_score,
                                productEntry.store_rating_people,
                                productEntry.order_no,
                                (productEntry.icon_display_state & 1) == 1,
                                (productEntry.display & 2) == 2,
                                productEntry.tk_type != 2,
                                app_view_mode);
						ProductClickRecorder.record(DailyDealsActivity.this, productEntry.cur_tab_channel_id, productEntry.product_id, productEntry.store_name);
						// The product refresh reuses pageTask, so a running page load is cancelled
						// first. Its onCancelled then resets loadingPage and the footer through
						// HANDLER_LOAD_STOPPED.
						try {
							if (pageTask != null
									&& pageTask.getStatus() == AsyncTask.Status.RUNNING) {
								pageTask.cancel(true);
							}
						} catch (Exception e) {
							Logger.log(TAG, "onItemClick Stop Task Error : " + e.getMessage(), e);
						}
						pageTask = new ProductUpdateTask(DailyDealsActivity.this, productEntry.cur_tab_channel_id, productEntry.product_id);
						((ProductUpdateTask) pageTask).setListener(new ProductUpdateTask.ProductUpdateListener() {
											@Override
											public void onUpdateProductSuccess() {
												Bundle bundle = new Bundle();
												bundle.putInt("from_tab", fromTab);
												Intent detailIntent = new Intent( DailyDealsActivity.this, DetailItemInfoFragmentActivity.class);
												detailIntent.putExtras(bundle);
												startActivity(detailIntent);
											}

											@Override
											public void onUpdateProductError(Exception e1) {
												// A server reply with no body shows the
												// empty-response dialog. Any other error shows the
												// network toast, and removeCallbacks before post
												// keeps repeated errors from stacking several
												// toasts.
												if (e1 != null && "empty response".equals(e1.getMessage())) {
													DialogHelper.showMessage(DailyDealsActivity.this, 
															getResources().getString(R.string.error_empty_response));
												} else {
													handler.removeCallbacks(networkErrorRunnable);
													handler.post(networkErrorRunnable);
												}
											}
										});
						pageTask.execute();
					}
				}
			}
		});
		// Re-measured on every layout pass and never removed, so headerHeight and listHeaderHeight
		// stay current after rotation or content changes; onScroll reads both.
		dealsListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				headerHeight = headerLayout.getHeight();

				dealsListView.computeScrollY();
				listHeaderHeight = dealsListView.getListHeight();

			}
		});
		DealsScrollListener scrollListener = new DealsScrollListener(MainApplication.getInstance().getImageLoader());
		dealsListView.setOnScrollListener(scrollListener);

		noDealsView = (TextView) findViewById(R.id.daily_deals_tv_no_deals);
		retryButton = (Button) findViewById(R.id.daily_deals_btn_error_happend_refresh);
		// Retry reloads the city list, whose success posts HANDLER_UPDATE_FILTER_OK and so reloads
		// deals too; it does not cancel a task still in pageTask.
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageTask = new CityLoadTask().execute();
			}
		});
		errorView = (RelativeLayout) findViewById(R.id.daily_deals_rl_error_happend);

		// Tab-specific filters. Tab 2 and the default tab open the city and district popup from
		// the title and categories from the filter bar. Tab 4 has no area filter and hides the
		// arrow. Tab 5 uses the travel region and category popups.
		if (fromTab == 2) {
			areaFilterView.setOnClickListener(areaFilterListener);
			arrowView.setVisibility(View.VISIBLE);
			filterBar.setOnClickListener(areaFilterListener);
		} else {
			if (fromTab == 4) {
				areaFilterView.setOnClickListener(null);
				arrowView.setVisibility(View.INVISIBLE);
				filterBar.setOnClickListener(shCategoryListener);
			} else if (fromTab == 5) {
                areaFilterView.setOnClickListener(travelFilterListener);
                arrowView.setVisibility(View.VISIBLE);
                filterBar.setOnClickListener(travelFilterListener);
            }else{
				areaFilterView.setOnClickListener(areaFilterListener);
				arrowView.setVisibility(View.VISIBLE);
				filterBar.setOnClickListener(areaFilterListener);
			}
		}

		updateFilterBar();
		
		String adType="";
		// Each known tab sends a GET ping with its own ch= code; tab values without a code send
		// nothing.
		switch (fromTab) {
		case 1:
			adType = "ch=lb";
			break;
		case 2:
			adType = "ch=bl";
			break;
		case 4:
			adType = "ch=sh";
			break;
        case 5:
            adType = "ch=es";
            break;

		default:
			break;
		}
		if (!adType.equals(""))
			ApiClient.sendRequest("http://clk.deals.example/app/android?" + adType, ApiRequest.HttpMethod.GET);

		if (UserInfo.checkSingIn(this)) {
			AnalyticsTracker.setUserId(this, String.valueOf(UserInfo.getAccountUid()));
		}

		View btnSearch = findViewById(R.id.main_nav_bar_rl_search);
		if (btnSearch != null) {
			btnSearch.setVisibility(SearchSettings.isSearchEnabled(this) ? View.VISIBLE : View.GONE);
			btnSearch.setOnClickListener(new SearchButtonListener(this));
			
			// When arriving from the introduction screen, a hint anchored on the search button is
			// posted after 500 ms, but only while alert_gomajicard_feature_num is below 3.
			// Example: a count of 2 still shows it, 3 does not.
			if(getIntent().hasExtra("is_from_introduction") && getIntent().getBooleanExtra("is_from_introduction", false)){
				int showCount = MainApplication.getInstance().getIntPref("alert_gomajicard_feature_num", 0);
				if(showCount < 3)
					handler.postDelayed(new IntroHintRunnable(this, showCount, btnSearch), 500L);
			}
		}

        consumptionView = (RelativeLayout) findViewById(R.id.consumptionView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) consumptionView.getLayoutParams();
        // The bar's layout height is stored before any sliding changes its margins; onScroll uses
        // it as the limit for hiding the bar.
        consumptionViewHeight = layoutParams.height;
        consumptionText = (TextView) findViewById(R.id.consumptionText);
        consumptionTime = (TextView) findViewById(R.id.consumptionTime);
        FirstBuyManager.getInstance().load(getApplicationContext(), new FirstBuyListener(this));
		
		supportIcon = (ImageView)findViewById(R.id.main_nav_bar_iv_support);
        supportIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                Intent intent = new Intent(DailyDealsActivity.this, WebviewActivity.class);
                intent.putExtra("Url", OnlineSupportMgr.getInstance().getUrl());
                startActivity(intent);
			}
		});

		SharedPreferences sharedPref = MainApplication.getInstance().getSharedPreferences("DataCache", MODE_PRIVATE);
        // Support_Enable defaults to true. The support data is fetched off the main thread, and
        // errors are only logged so onPostExecute still runs. The icon is toggled from whatever
        // OnlineSupportMgr then holds.
        if (sharedPref.getBoolean("Support_Enable", true)) {
            supportTask = new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                    OnlineSupportMgr.getInstance().updateDataFromApi(DailyDealsActivity.this);
                    } catch (Exception e) {
                        Logger.log(TAG, e.getMessage());
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);
                }
            };
            supportTask.execute();
        }
	}

	/**
	 * Set once the city list is available, by CityLoadTask or by the first onResume. While null,
	 * the area popup does not open and NetworkChangeReceiver retries the city load.
	 */
	private ArrayList<CityEntry> cityEntries;
	/**
	 * Card link built in onCreate and passed as data to SplashActivity on the first resume when
	 * the card flag is set.
	 */
	private String pendingActionUrl;
	private com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo locationHelper;
	private CityNameResolver locationController;

	private DealsAdapter dealsAdapter;
	private DailyDealsMgr dailyDealsMgr;
	/**
	 * Single slot for whichever load last started: CityLoadTask, DealsLoadTask, PageLoadTask or
	 * ProductUpdateTask. Most starters cancel a running one first, and onPause clears the slot.
	 */
	private AsyncTask<Void, Void, Void> pageTask;
	private RelatedDealsTask relatedDealsTask;
	private QuickReturnListView dealsListView;
	/**
	 * Remember the last payload shown and whether the user confirmed it. The same payload arriving
	 * again after confirmation is not shown, while a different payload resets payloadDismissed.
	 */
	private String lastPayload = "";
	private Boolean payloadDismissed = false;
	private ProgressDialog progressDialog = null;
	/**
	 * Set by DealsLoadTask when the intent carries a positive pid. The handler then opens that
	 * product's detail instead of listing it, and the next onResume clears it and loads the normal
	 * list.
	 */
	public Boolean pidPending = false;

	private TextView noDealsView;
	/**
	 * True while a first-page or next-page load is in flight; item clicks and scroll-triggered
	 * page requests are ignored while it is set.
	 */
	boolean loadingPage = false;
	private LinearLayout tabBarLayout = null;
	private Toast itemNumberToast = null;
	SearchDialog searchDialog;
    private LinearLayout contentLayout = null, navigationBar;
    private RelativeLayout filterBar;
	private RelativeLayout errorView;
	private LinearLayout headerLayout;
	private RelativeLayout areaFilterView = null, leftMenuView = null;
	private TextView titleView = null;
	private ImageView arrowView = null;
	RelativeLayout footerLoadingView;
    private Button retryButton;
	private TextView filterNameView = null;
    /**
     * State of the quick-return header machine in onScroll. quickReturnOffset is the header
     * placeholder's offset at the last switch from IDLE or SCROLLING_DOWN.
     */
    private int quickReturnState = QUICK_RETURN_STATE_IDLE;
    private int quickReturnOffset = 0;
	private FilterPopup filterPopup = null;
	private CategoryMenu categoryMenu = null;
	private TextView badgeView;
	private DeviceRegistrationTask deviceRegTask;
	
    private View headerView;
	private View headerPlaceholder;
    private static final int QUICK_RETURN_STATE_IDLE = 0;
    private static final int QUICK_RETURN_STATE_SCROLLING_DOWN = 1;
    private static final int QUICK_RETURN_STATE_SCROLLING_UP = 2;
	/**
	 * True only until the end of the first onResume. That resume starts the initial load, and
	 * later resumes rebind the visible rows.
	 */
	private boolean firstResume = true;
    private MajiCoinDialog majiCoinDialog;
    private TranslateAnimation translateAnimation;
    private NetworkChangeReceiver networkReceiver;

    private AsyncTask<Void, Void, Void> supportTask;
    private ImageView supportIcon;


    /**
     * Connectivity broadcasts retry the city list load, but only while it has never succeeded and
     * no task is held or the held one has finished. A running or pending load is left alone.
     */
    final class NetworkChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (cityEntries == null) {
				if(NetworkChecker.isConnected(getApplicationContext())) {
                    if (pageTask == null || pageTask.getStatus() == AsyncTask.Status.FINISHED) pageTask = new CityLoadTask().execute();
                }
			}
		}
	}

	/**
	 * Label passed to the area popup as the current choice. For tabs 1 and 2 it is the district
	 * name unless that is empty or the all-districts marker, in which case it is the city name.
	 * Other tabs, or any error from CityList, keep the default.
	 */
	private String getFilterCityName() {
		String result = "大台北";
		try {
			CityList clist;
			clist = CityList.getInstance(getApplicationContext());
			if (clist != null) {
				if (fromTab == 2 || fromTab == 1) {
					String lb_filter_city_name = getSharedPreferences(
							"lb_preference", MODE_PRIVATE).getString("city_name", "大台北");
					result = getSharedPreferences("lb_preference", MODE_PRIVATE)
							.getString("city_district_name", "");
					if (result.equals("全部") || result.equals("")) {
						result = lb_filter_city_name;
					}
				}
			}
		} catch (ServerFormatException e) {
		} catch (ServerReturnFailException e) {
		} catch (IOException e) {
		} catch (Exception e) {
		}
		return result;
	}

    /**
     * Returns the channel number used for push subscriptions per tab. The values match the
     * channels the load tasks use: 10 for tab 2 (the fallback channel there), 4 for tab 4, 2 for
     * tab 5 and 7 for every other tab.
     */
    static int getChannelLimit() {
    	if (fromTab == 2) {
    		return 10;
    	} else if (fromTab == 4) {
			return 4;
		} else if (fromTab == 5) {
            return 2;
        } else {
        	return 7;
		}
    }

    private String cityName;

	private void updateFilterBar() {
		// Normalises lb_preference for tabs other than 2, 4 and 5. With no city saved it writes
		// the default city and all districts. Otherwise, while key "2" is not "2", it rewrites the
		// city through ViewUtils and sets key "2" to "2", so that rewrite happens once.
		if (fromTab != 2 && fromTab != 4 && fromTab != 5){
			String preference_filter_name = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("2", "0");
			String lb_filter_city_name = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_name", "");

			if (getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "").equals("")) {
				SharedPreferences.Editor lbfilter_editor = getSharedPreferences("lb_preference", MODE_PRIVATE).edit();
				lbfilter_editor.putString("2", "2");
				lbfilter_editor.putString("city_value", "1");
				lbfilter_editor.putString("city_name", "大台北");
				lbfilter_editor.putString("city_name", "大台北");
				lbfilter_editor.putString("city_district_value", "0");
				lbfilter_editor.putString("city_district_name", "全部");
				lbfilter_editor.putString("city_district_label_name", "全部");
				lbfilter_editor.putString("type_tag_name", "");
				lbfilter_editor.putString("type_tag_value", "");
				lbfilter_editor.commit();
			} else if (!preference_filter_name.equals("2")) {
				String filterName = ViewUtils.normalizeCityName(lb_filter_city_name);
				String filterValue = String.valueOf(ViewUtils.getCityValue(filterName));
				SharedPreferences.Editor lbfilter_editor = getSharedPreferences("lb_preference", MODE_PRIVATE).edit();
				lbfilter_editor.putString("2", "2");
				lbfilter_editor.putString("city_name", filterName);
				lbfilter_editor.putString("city_value", filterValue);
				lbfilter_editor.putString("city_district_name", "全部");
				lbfilter_editor.putString("city_district_value", "0");
				lbfilter_editor.putString("type_tag_name", "全部");
				lbfilter_editor.putString("type_tag_value", "0");
				lbfilter_editor.commit();
			}
		}

    	// A failure to get CityList leaves clist null; the title still shows, built from
    	// preferences, but labels keep their defaults and no analytics or subscription calls are
    	// made.
    	CityList clist = null;
    	try {
        	clist = CityList.getInstance(getApplicationContext());
    	} catch (ServerFormatException e) {
    	} catch (ServerReturnFailException e) {
    	} catch (IOException e) {
    	} catch (Exception e) {
    	}
        
        String city_name = "", lb_filter_city_name = "", lb_filter_district_name = "", lb_filter_district_label_name = "";
            
        // city_name keeps the untrimmed stored name for the subscription below, while the trimmed
        // copy feeds the title. An empty district label falls back to the district name.
        city_name = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_name", "大台北");
        lb_filter_city_name = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_name", "").trim();
        if(lb_filter_city_name.equals(""))
        	lb_filter_city_name = city_name;
        	
        lb_filter_district_name = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_name", "");
        lb_filter_district_label_name = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_label_name", "").trim();
        if(lb_filter_district_label_name.equals(""))
        	lb_filter_district_label_name = lb_filter_district_name;
        
        
		if (fromTab == 2) {
			String channelName = getString(R.string.daily_deals_main_menu_item_bl);
            // The district label replaces the city in the title unless it is empty or the
            // all-districts marker. Example: city A with all districts gives "A" plus the channel
            // name, and district B gives "B" plus the channel name.
            if( lb_filter_district_label_name.equals("全部") || lb_filter_district_label_name.equals("")){
            	titleView.setText(lb_filter_city_name + " " + channelName);
        	}else{
        		titleView.setText(lb_filter_district_label_name + " " + channelName);
        	}
        	filterNameView.setText("全部");

        	// Records the current channel name in the shared card preferences on every tab branch
        	// below.
        	AppPreferences.CardStatsStore.putString("galrilix_channel_name", channelName);
        	
			if (clist != null) {
				// With a selected category entry, the filter label and the channel-view analytics
				// use that entry's channel, tag and category ids together with the saved city and
				// district.
				if (clist.nBLSelectedEntry != null) {
					String city_val = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "1");
					String dist_val = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_value", "0");

					filterNameView.setText(clist.nBLSelectedEntry.getLabelName());
                    int ch = clist.nBLSelectedEntry.getChannelId();
					String tag_value = String.valueOf(clist.nBLSelectedEntry.getTagId());
					String cat_value = String.valueOf(clist.nBLSelectedEntry.getCategoryId());

					AnalyticsTracker.trackChannelView(this, ch, Integer.valueOf(city_val),
							dist_val, cat_value,
							tag_value, "0", "0");
				}
			}
		} else if (fromTab == 4) {
			// Tab 4 has a fixed title. The filter label comes from the selected category id, and
			// the push subscription always uses city 7 and channel 4.
			String channelName = getString(R.string.daily_deals_main_menu_item_sh);
			titleView.setText(channelName);
        	filterNameView.setText("全部類別");
        	AppPreferences.CardStatsStore.putString("galrilix_channel_name", channelName);

			if (clist != null) {

				Integer cat_id = clist.nSHSelectedCat_id;
				filterNameView.setText(clist.getSHCatLabelNameByCatId(cat_id));

				NotificationHelper.subscribe(getApplicationContext(),
						getString(R.string.daily_deals_main_menu_item_sh),
						7,
						4);

				AnalyticsTracker.trackChannelView(this, 4, 7,
						"0", cat_id+"", "0", "0", "0");
			}

		} else if (fromTab == 5) {
            // Tab 5 starts with a nationwide title, which is replaced by the region label once
            // CityList is available. The region label comes from the selected travel entry or,
            // without one, from the region id.
            String channelName = getString(R.string.daily_deals_main_menu_item_es);
            String titleName = "全國 " + channelName;
            titleView.setText(titleName);
            filterNameView.setText("全部類別");
        	AppPreferences.CardStatsStore.putString("galrilix_channel_name", channelName);
            if (clist  != null) {
            	
            	Integer region_id = clist.nESSelectedRegion_id;
            	Integer cat_id = clist.nESSelectedCat_id;
            	String catLableName = clist.getESCatNameByCatId2(cat_id);
            	
            	TravelEntry travelEntry = clist.nESSelectedEntry;

            	String regionLableName = travelEntry != null ? travelEntry.getLabelName() : clist.getESCatLabelNameByCatId(region_id);
            	
            	// The entry's API parameters, if any, are also passed to the travel analytics, so
            	// the reported view matches the request PageLoadTask sends.
            	String extTrackerParams = travelEntry != null ? travelEntry.getApiParams() : "";

            	titleView.setText(regionLableName);
    			filterNameView.setText(catLableName);
                
                NotificationHelper.subscribe(getApplicationContext(), 
                        getString(R.string.daily_deals_main_menu_item_es),
                        18, 
                        2);
                
                AnalyticsTracker.trackTravelView(this, "0", cat_id+"", 
                		"0", "0", region_id+"", extTrackerParams);
                
            }
        } else {

			// Default tab. The filter label is the selected tag's label, and the subscription uses
			// the saved city with channel 7. The saved city value is parsed as an integer for both
			// the subscription and the analytics call.
			String channelName = getString(R.string.daily_deals_main_menu_item_rs);
            if( lb_filter_district_label_name.equals("全部") || lb_filter_district_label_name.equals("")){
            	titleView.setText(lb_filter_city_name + " " + channelName);
        	}else{
        		titleView.setText(lb_filter_district_label_name + " " + channelName);
        	}
        	
        	AppPreferences.CardStatsStore.putString("galrilix_channel_name", channelName);

			String filter = "全部類別";
			if (clist != null)
				filter = clist.getRSTagLabelNameByTagId(clist.nRSSelectedTag_id);
			filterNameView.setText(filter);

			if (clist != null) {
				String city_val = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "1");
				String dist_val = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_value", "0");
				String cat_value = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("type_cat_value", "0");
				getSharedPreferences("lb_preference", MODE_PRIVATE).getString("type_tag_value", "0");

				String tag_value = String.valueOf(clist.nRSSelectedTag_id);

                NotificationHelper.subscribe(getApplicationContext(), city_name, 
                		Integer.parseInt(city_val), 7);
                
                AnalyticsTracker.trackChannelView(this, 7, Integer.parseInt(city_val),
						dist_val, cat_value, tag_value, "0", "0");
			}
		}
	}

	@Override
	public void onCityUpdated() {
		// Goes through the handler rather than calling reloadDeals directly, so a callback from
		// any thread still reloads on the main thread. onResume also calls it to leave the pid
		// view.
		handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);
	}

	@Override
	public void onCityChanged(String nearByCity, int nearByCityID, boolean isCityChangeEnabled) {
	}

	@Override
	public void onCityNotValid() {
	}

	private void reloadDeals() {
		// Stale products are cleared and a running load is cancelled, so its late result cannot
		// mix into the new one.
		if (dailyDealsMgr != null)
			if (dailyDealsMgr.product != null) {
				dailyDealsMgr.product.clear();
			}
		if (pageTask != null
				&& pageTask.getStatus() == AsyncTask.Status.RUNNING) {
			pageTask.cancel(true);
		}

		com.littlefluffytoys.littlefluffylocationlibrary.LocationLibrary.forceLocationUpdate(getBaseContext());
		if (fromTab == 1
				|| fromTab == 2) {
			int cityId = Integer.parseInt(getSharedPreferences(
					"lb_preference", MODE_PRIVATE).getString("city_value", "1"));

			if (locationHelper != null) {
				// Nearby mode (city value 100001) needs location. With location off, the error
				// view is shown along with the location-not-found dialog. The progress dialog that
				// CityLoadTask may have left open is dismissed, because no DealsLoadTask will run
				// to close it.
				if(cityId == 100001 ) {
					if ( ! locationController.isLocationEnabled()) {
						dismissProgress();
						handler.sendEmptyMessage(HANDLER_SHOW_ERROR_VIEW);
						Message msg = handler.obtainMessage(
								HANDLER_MAP_SUPPORT_NOT_FOUND, "");
						handler.sendMessage(msg);
						return;
					}
					locationHelper.refresh(getBaseContext());
					double lng = locationHelper.lastLat;
					double lat = locationHelper.lastLong;
					// After refreshing, a fix whose two stored coordinates are both non-zero and
					// equal also stops the load, with the error view and the same dialog.
					if ((lng != 0 && lat != 0) && (lng == lat) ) {
						dismissProgress();
						handler.sendEmptyMessage(HANDLER_SHOW_ERROR_VIEW);
						DialogHelper.showMessage(this, getResources().getString(R.string.error_location_not_found));
						return;
					}
				}

			}
		}

		dealsAdapter.clearItems();
		dealsAdapter.notifyDataSetChanged();
		// DealsLoadTask.onPreExecute calls showProgress, which does nothing if the dialog left
		// open by CityLoadTask is still up; DealsLoadTask then dismisses it when done.
		pageTask = new DealsLoadTask().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Rebuilt each time the menu opens, so the login entry appears only while the user is
		// signed out.
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.setting, menu);
		inflater.inflate(R.menu.createshortcut, menu);

		if (!UserInfo.getInstance(this).isSingIn()) {
			inflater.inflate(R.menu.login, menu);
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent = new Intent();
		if (item.getItemId() == R.id.menu_setting) {
			Bundle bundle = new Bundle();
			// Settings receive the saved city id parsed from lb_preference (default "0") and its
			// name; refresh goes through HANDLER_UPDATE_FILTER_OK like any filter change.
			bundle.putInt("selectedCityId", Integer.valueOf(getSharedPreferences(
					"lb_preference", MODE_PRIVATE).getString("city_value", "0")));
			bundle.putString("selectedCity", getSharedPreferences(
					"lb_preference", MODE_PRIVATE).getString("city_name", ""));
			intent.putExtras(bundle);
			intent.setClass(this, SettingsActivity.class);
			startActivity(intent);
		}else if (item.getItemId() == R.id.menu_refresh) {
			handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);
			return true;
		} else if (item.getItemId() == R.id.menu_login) {
			intent = new Intent(this, SignInActivity.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.menu_logout) {
			UserInfo.signOut(this);
		} else if (item.getItemId() == R.id.menu_create_shortcut) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getResources().getString(
					R.string.set_short_cut_on_desktop));
			builder.setPositiveButton(
					getResources().getString(R.string.dialog_btn_confirm),
					new ShortcutConfirmListener(this));
			builder.setNegativeButton(
					getResources().getString(R.string.dialog_btn_cancel),
					new ShortcutCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The first-buy countdown and adapter resources are released before the views.
		// DailyDealsMgr's shared data is cleared and failures are only logged, so teardown always
		// completes.
		if (firstBuyTimer != null) firstBuyTimer.cancel();
		dealsAdapter.release();

		try {
			View v = findViewById(android.R.id.content);
			if (v != null) {
				v.destroyDrawingCache();
				ViewUtils.releaseViews(v);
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
		try {
			// A url extra opens in the web view once. It is removed from both the bundle copy and
			// the intent, so the next onStart does not open it again.
			Bundle bundle = getIntent().getExtras();
			if (bundle != null && bundle.containsKey("url")) {
				String url_str = bundle.getString("url");
				bundle.remove("url");
				getIntent().removeExtra("url");
				Intent intent = new Intent(this, WebviewActivity.class);
				intent.putExtra("Url", url_str);
				startActivity(intent);
			}
		} catch (Exception e) {
			Logger.log(TAG, "open url. exception :" + e.getMessage());
		}
		
    	// Paired with unregisterReceiver in onStop; both run on every start/stop cycle.
    	registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onStop() {
		super.onStop();
		hideItemNumberToast();
    	unregisterReceiver(networkReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideItemNumberToast();
		dismissProgress();
		
		AnalyticsTracker.pauseTracking(this, this);
		
		// Detaching here means city callbacks that arrive while paused are dropped; onResume
		// attaches this activity again.
		if (locationController != null) {
			locationController.listener = null;
		}
		
		// Running loads are cancelled only when finishing. The pageTask reference is dropped on
		// every pause whether or not its task was cancelled.
		if (isFinishing()){
			if (pageTask != null && pageTask.getStatus() == AsyncTask.Status.RUNNING) {
				pageTask.cancel(true);
			}
			if (relatedDealsTask != null && relatedDealsTask.getStatus() == AsyncTask.Status.RUNNING) {
				relatedDealsTask.cancel(true);
			}
		}
		
		pageTask = null;
		dealsAdapter.release();
		
		SharedPreferences user_preference = getSharedPreferences("UserPreference", MODE_PRIVATE);
		// First-time push setup: when Push_Enabled has never been stored and there are no
		// subscriptions, push is enabled and subscribed with the stored push city and channel. It
		// falls back to the default city, id 1 and channel 7 before syncing.
		if (!user_preference.contains("Push_Enabled") 
			&& NotificationHelper.getSubscriptions(getApplicationContext()).isEmpty()) {
			NotificationHelper.setPushEnabled(getApplicationContext(), true);
			
			String city_name = user_preference.getString("Push_City_Name", "台北");
			int city_value = Integer.valueOf(user_preference.getString("Push_City_ID", "1"));
			int channel_value = Integer.valueOf(user_preference.getString("Push_Channel_ID", "7"));
			NotificationHelper.subscribe(getApplicationContext(), city_name, city_value, channel_value);
			NotificationHelper.getInstance(getApplicationContext()).sync(false);
		}
	}

    /**
     * Fetches the next page for the current tab and appends it through HANDLER_LIST_PAGE_LOAD_OK.
     * Each tab branch calls the DailyDealsMgr overload that matches its channel.
     */
    public final  class PageLoadTask extends AsyncTask {

		private boolean loaded = false;

		@SuppressLint("InflateParams")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			loaded = false;
			loadingPage = true;
			// The footer is inflated and added again if it was released, and it is made visible to
			// show that more rows are coming.
			if (footerLoadingView == null) {
				footerLoadingView = (RelativeLayout) LayoutInflater.from(DailyDealsActivity.this).inflate(R.layout.loadingview, null);
				dealsListView.addFooterView(footerLoadingView, null, false);
			}
			footerLoadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Void doInBackground(Object[] params) {
			try {
				String districtValue, CityValue;
				// currentpage counts from 0, so the next page is one above it. Example: after the
				// first page, currentpage 0 gives a request for page 1.
				int curpage = dailyDealsMgr.currentpage + 1;
				if (fromTab == 2) {
					CityValue = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "null");
					districtValue = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_value", "null");

					NewCategoryEntry nBLSelectedEntry = CityList.getInstance(DailyDealsActivity.this).nBLSelectedEntry;
					
					int cateid = nBLSelectedEntry.getCategoryId();
					int tagid = nBLSelectedEntry.getTagId();
					int ch = nBLSelectedEntry.getChannelId();
					String nearby = "";
                    double lng = 0, lat = 0;
                    
					// A non-positive channel id on the selected category falls back to channel 10,
					// the same fallback DealsLoadTask uses.
					if (ch <= 0)
						ch = 10;
					if (locationHelper != null) {
						// Nearby mode sends "nearby" with fresh coordinates; other cities send 0
						// for both.
						if (CityValue.equals("100001")) {
							nearby = "nearby";
							locationHelper.refresh(getBaseContext());
							lng = locationHelper.lastLat;
							lat = locationHelper.lastLong;
						}
					}
					dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, ch + "", CityValue, districtValue, cateid + "", 0, tagid + "", nearby, "", lng, lat, curpage);

				} else if (fromTab == 4) {
					// Tab 4 always uses channel 4 with fixed value 407 and the selected category;
					// tab 5 uses channel 2.
					Integer urlTag = 407;
					Integer cat_id = CityList.getInstance(DailyDealsActivity.this).nSHSelectedCat_id;
					dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, 4, urlTag, cat_id, 0, 0, curpage);

				} else if (fromTab == 5) {
                    Integer urlTag = 18;
                    Integer region_id = CityList.getInstance(DailyDealsActivity.this).nESSelectedRegion_id;
                    Integer cat_id = CityList.getInstance(DailyDealsActivity.this).nESSelectedCat_id;
                    TravelEntry tmpEntry = CityList.getInstance(DailyDealsActivity.this).nESSelectedEntry;
                    // A travel entry with API parameters is fetched by those parameters; otherwise
                    // the request uses fixed value 18, the category and the region id.
                    if (tmpEntry != null && tmpEntry.getApiParams() != null) {
                    	dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, 2, cat_id, tmpEntry.getApiParams(), curpage);
					} else {
						dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, 2, urlTag, cat_id, 0, region_id, curpage);
					}
                } else {
					CityValue = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "null");
					districtValue = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_value", "null");
					String nearby = "";
                    double lng = 0, lat = 0;
					if (locationHelper != null) {
						if (CityValue.equals("100001")) {
							nearby = "nearby";
							locationHelper.refresh(getBaseContext());
							lng = locationHelper.lastLat;
							lat = locationHelper.lastLong;
						}
					}
					dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this,
							"7",
							CityValue,
							districtValue,
							CityList.getInstance(DailyDealsActivity.this).nRSSelectedCat_id + "", 0,
							CityList.getInstance(DailyDealsActivity.this).nRSSelectedTag_id + "",
							nearby, "", lng, lat, curpage);

				}

				// Reached only when the request returned without an exception; onPostExecute uses
				// this flag to choose between appending and the error view.
				loaded = true;
			} catch (ServerFormatException e) {
				Logger.log(TAG,
						"UpdatePageTask ServerFormatException => "
								+ e.toString());
			} catch (ServerReturnFailException e) {
				Logger.log(TAG, "UpdatePageTask ServerReturnFailException => " + e.toString());
				// A "no network" failure shows the network dialog, and other server failures show
				// the server's text. onPostExecute then also posts the error view, because loaded
				// stayed false.
				if (e.getMessage() != null && e.getMessage().equals("no network")) {
					handler.sendEmptyMessage(HANDLER_NETWORK_ERROR);
				} else {
					Message msg = handler.obtainMessage(HANDLER_SERVER_ERROR, e.getErrorMessage());
					handler.sendMessage(msg);
				}
			} catch (Exception e) {
				Logger.log(TAG, "UpdatePageTask excpetion", e);

				handler.sendEmptyMessage(HANDLER_SHOW_SYSTEM_ERROR);
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Object[] values) {
			super.onProgressUpdate((Void[]) values);
		}

		@Override
		protected void onCancelled() {
			// Cancelled tasks skip onPostExecute, so the loading flag and footer are reset here
			// through HANDLER_LOAD_STOPPED.
			super.onCancelled();
			loadingPage = false;
			handler.sendEmptyMessage(HANDLER_LOAD_STOPPED);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute((Void) result);

			if (loaded) {
				handler.sendEmptyMessage(HANDLER_LIST_PAGE_LOAD_OK);
			} else {
				handler.sendEmptyMessage(HANDLER_SHOW_ERROR_VIEW);
			}
		}

	}

	@SuppressLint("InflateParams")
	public final void showItemNumberToast(int i) {
		if (dailyDealsMgr == null)
			return;
		if (dailyDealsMgr.product == null)
			return;
		if (dealsAdapter.getCount() != 0) {
			if (i <= 0) {
				i = 1;
			} else if (i > dailyDealsMgr.totalitems) {
				i = dailyDealsMgr.totalitems;
			}

			try {
				String text = String.format("%d/%d", i,
						dailyDealsMgr.totalitems);
				View layout = getLayoutInflater().inflate(R.layout.my_toast,
						null);
				TextView tv = (TextView) layout
						.findViewById(R.id.my_toast_message);
				tv.setText(text);

				int[] local = new int[2];
				dealsListView.getLocationOnScreen(local);
				// The y offset is the list's top on screen minus 20 dp, so the toast sits just
				// above the first rows.
				int y = local[1] - ViewUtils.dpToPx(this, 20.0F);

				itemNumberToast = new Toast(this);
				itemNumberToast.setView(layout);
				itemNumberToast.setDuration(Toast.LENGTH_SHORT);
				itemNumberToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
				itemNumberToast.show();
			} catch (Exception e) {
				Logger.log(TAG, "alertCurrentItemNum Exception", e);
			}

		}
	}

	/**
	 * Called on scroll start, pause, stop and menu open, so the count toast never outlives the
	 * scroll that produced it.
	 */
	public final void hideItemNumberToast() {
		try {
			if (itemNumberToast != null) {
				itemNumberToast.cancel();
				itemNumberToast = null;
			}
		} catch (Exception e) {
			Logger.log(TAG, "hideCurrentItemNum Exception", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		AnalyticsTracker.resumeTracking(this, this);
		AnalyticsTracker.trackResume(this);
		if (!openDetailOnResume) {
			AnalyticsTracker.trackPageView(this);
		}
		
		// Reattaches the location listener detached in onPause; the tab bar is drawn for tab 4, 5
		// or 2, and for any other value as tab 1.
		if (locationController != null) {
			locationController.listener = this;
		}

		if (fromTab == 4) {
			TabBarHelper.setupTabBar(this, 4);
		} else if (fromTab == 5) {
			TabBarHelper.setupTabBar(this, 5);
		} else if (fromTab == 2) {
			TabBarHelper.setupTabBar(this, 2);
		} else {
			TabBarHelper.setupTabBar(this, 1);
		}
		
		MainApplication.getInstance().updateBadgeCount();
		// The badge shows only for a positive favourites count and is hidden otherwise.
		if (BadgeCounter.getCount() > 0) {
			MainApplication.getInstance().updateBadgeCount();
			badgeView.setText(String.valueOf(BadgeCounter.getCount()));
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}

		if (firstResume == false) {
			// change favority icon
			try {
				// Each visible row is passed to the adapter's getView as its own convertView. The
				// adapter redraws it in place, for example after favourites changed on another
				// screen, without notifyDataSetChanged or losing the scroll position. Child index
				// is the list position minus the first visible position.
				int start = dealsListView.getFirstVisiblePosition();
				int last = dealsListView.getLastVisiblePosition();

				for (int i = start; i <= last; i++) {

					View view = dealsListView.getChildAt(i - start);
					dealsListView.getAdapter().getView(i, view, dealsListView);
				}
			} catch (Exception e) {
				Logger.log(TAG, " change favority icon exception .", e);
			}
		}

		if (getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			String title = extras.getString("title");
			String payload = extras.getString("payload");
			getIntent().removeExtra("title");
			getIntent().removeExtra("payload");
			int nGoToFavPage = 0;
			if (extras.containsKey("go_to_fav")) {
				nGoToFavPage = extras.getInt("go_to_fav");
				getIntent().removeExtra("go_to_fav");
			}

			// Favourites requested by the extras: the card flag is cleared and the page opens.
			// Returning here skips the rest of onResume, including firstResume = false, so the
			// initial load runs on the next resume.
			if (nGoToFavPage == 1) {
				SharedPreferences galrilix_card_preference = getSharedPreferences("DataCache", MODE_PRIVATE);
				galrilix_card_preference.edit().putInt("Start_Galrilix_Card", 0).commit();
				handler.sendEmptyMessage(HANDLER_GO_TO_FAVORITY);
				return;
			}

			if (title == null)
				title = "今日好康";
			// A payload shows as a dialog with a default title. The same payload already confirmed
			// is not shown again, and any payload clears the card flag so no splash follows it.
			if (payload != null) {

				if (payload.equals(lastPayload) == false) {
					payloadDismissed = false;
				}

				lastPayload = payload;
				AlertDialog.Builder builder = new AlertDialog.Builder( this);
				builder.setMessage(payload).setTitle(title).setCancelable(true).setNegativeButton(
						getResources().getString(R.string.dialog_btn_confirm),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								payloadDismissed = true;
								dialog.cancel();
							}
						});
				if (payloadDismissed == false) {
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
				}
				SharedPreferences galrilix_card_preference = getSharedPreferences("DataCache", MODE_PRIVATE);
				galrilix_card_preference.edit().putInt("Start_Galrilix_Card", 0).commit();
			}
		}

		// Set by the pid launch after its detail screen opened. When the user returns, the pid
		// extra is removed and the normal list is loaded. Example: the first resume loads,
		// DealsLoadTask sees the pid and opens the detail, and on the next resume this branch
		// reloads without the pid.
		if (pidPending == true) {
			pidPending = false;
			getIntent().removeExtra("pid");
			onCityUpdated();
		} else {
			if (firstResume == true) {

				CityList clist = null;
				try {
					clist = CityList.getInstance(getApplicationContext());
				} catch (ServerFormatException e) {
				} catch (ServerReturnFailException e) {
				} catch (IOException e) {
				}
				// Only the first resume starts loading. A city list that updated or came from
				// cache goes straight to the deals reload, and otherwise CityLoadTask fetches it
				// first.
				if (clist != null) {
					if (clist.isUpdateOk == true
							|| clist.isDataFromCache == true) {
						cityEntries = clist.list;
						handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);

					} else {
						handler.sendEmptyMessage(HANDLER_LOAD_PAGE);
					}
				} else {
					handler.sendEmptyMessage(HANDLER_LOAD_PAGE);
				}

				// A pending card launch opens SplashActivity with request code 257 and no
				// transition. pendingActionUrl is passed as data when present, and
				// onActivityResult clears the flag when it returns.
				if(getSharedPreferences("DataCache", MODE_PRIVATE)
						.getInt("Start_Galrilix_Card", 0) > 0) {
					Intent intent = new Intent(this, SplashActivity.class);
                    if (!TextUtils.isEmpty(pendingActionUrl))
						intent.setData(Uri.parse(pendingActionUrl));
					startActivityForResult(intent, 257);
					overridePendingTransition(0, 0);
				}
			}
		}
		firstResume = false;
        FirstBuyManager.getInstance();
        // Consumption bar visibility is re-checked on each resume from FirstBuyManager.
        if (FirstBuyManager.isConsumptionVisible(getApplicationContext())) {
            consumptionView.setVisibility(View.VISIBLE);
        } else {
            consumptionView.setVisibility(View.GONE);
        }

		// Also-buy launch: updateFilterBar runs first so the title bar matches the channel, then
		// the detail screen opens once.
		if(openDetailOnResume){
			openDetailOnResume = false;
			Intent intent = new Intent(this, DetailItemInfoFragmentActivity.class);
			updateFilterBar();
			startActivity(intent);
		}

		OnlineSupportMgr.getInstance().toggleOnlineSupportIcon(supportIcon);
	}

	/**
	 * 第一頁資料取得.
	 * 
	 */
	public final class DealsLoadTask extends AsyncTask {

		private Message errorMessage = null;
		private boolean loaded = false;

		/**
		 * Request parameters kept so onPostExecute can pass them to RelatedDealsTask. channel
		 * stays 0 on the pid path and when there is no network, and then no related-deals request
		 * is made.
		 */
		int channel = 0;
		int city = 0;
		int district = 0;
		int category = 0;
		int tag = 0;
        int pid = 0;
        int region_id = 0;
        String extTrackerParams;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loaded = false;
			loadingPage = true;

			showProgress();
		}

		@Override
		protected Void doInBackground(Object[] params) {
			
			try {
				// No connection gives the network dialog after the progress dialog closes. If the
				// connectivity check itself throws, errorMessage stays null and only the dialog
				// closes.
				if (NetworkChecker.isConnected(DailyDealsActivity.this) == false) {
					Logger.log(TAG, "Network is not connected ");
					errorMessage = handler.obtainMessage( HANDLER_NETWORK_ERROR, "");
					return null;
				}
			} catch (Exception e) {
				errorMessage = null;
			    return null;
			}
			try {
				String districtValue, CityValue;
				// The manager is fetched again and given this activity as change listener if the
				// field was cleared.
				if (dailyDealsMgr == null) {
					dailyDealsMgr = DailyDealsMgr.getInstance(getApplicationContext());
					dailyDealsMgr.setChangeListener(DailyDealsActivity.this);

				}
				if (dailyDealsMgr != null) {
					Bundle bundle = getIntent().getExtras();
					// A positive pid loads that single product through the app's current tab
					// index; the handler then opens it instead of listing it.
					if (bundle != null && bundle.containsKey("pid") && bundle.getInt("pid", 0) > 0) {
                        pid = bundle.getInt("pid", 0);
                        pidPending = true;
						dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, MainApplication.getInstance().getTabIndex(), pid);

					} else if (fromTab == 2) {
						CityValue = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "1");
						districtValue= getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_value", "null");
						city=Integer.parseInt(CityValue);
						district=Integer.parseInt(districtValue);

                        String nearby = "";
						NewCategoryEntry nBLSelectedEntry = CityList.getInstance(DailyDealsActivity.this).nBLSelectedEntry;
						category = nBLSelectedEntry.getCategoryId();
						tag = nBLSelectedEntry.getTagId();
						channel = nBLSelectedEntry.getChannelId();

                        double lng = 0, lat = 0;

						if (channel <= 0)
							channel = 10;
						if (locationHelper != null) {
							// Nearby mode with a zero coordinate gives up at once. The error view
							// is posted from here, and the location-not-found message waits for
							// onPostExecute.
							if (city == 100001) {
								nearby = "nearby";
								locationHelper.refresh(getBaseContext());
								lng = locationHelper.lastLat;
								lat = locationHelper.lastLong;
								if (lng == 0 || lat == 0) {
									handler.sendEmptyMessage(HANDLER_SHOW_ERROR_VIEW);
									errorMessage = handler.obtainMessage(HANDLER_MAP_SUPPORT_NOT_FOUND, "");
									return null;
								}
							}
						}
						dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, channel, CityValue, districtValue,
								category + "", tag + "", nearby, "", lng, lat, 0);
					} else if (fromTab == 4) {
                        channel = 4;
						city = 407;
						category = CityList.getInstance(DailyDealsActivity.this).nSHSelectedCat_id;
						dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, channel, city, category, 0);
					} else if (fromTab == 5) {
                        channel = 2;
						city = 18;
						region_id = CityList.getInstance(DailyDealsActivity.this).nESSelectedRegion_id;
						
						category = CityList.getInstance(DailyDealsActivity.this).nESSelectedCat_id;
						
						dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, channel, city, category, region_id);
						TravelEntry tmpEntry = CityList.getInstance(DailyDealsActivity.this).nESSelectedEntry;
                        if (tmpEntry != null) {
                            extTrackerParams = tmpEntry.getApiParams();
                        }
						
						
						// With API parameters on the selected travel entry the request uses them;
						// otherwise the category and region request is made.
						if (!TextUtils.isEmpty(extTrackerParams)) {
							dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, 2, category, extTrackerParams, 0);
						} else {
							dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, channel, city, category, region_id);
						}
						
					} else if (fromTab == 1) {
                        String nearby = "";
						CityValue = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "1");
						districtValue= getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_district_value", "null");
                        channel = 7;
                        city=Integer.parseInt(CityValue);
						district=Integer.parseInt(districtValue);
                        category = CityList.getInstance(DailyDealsActivity.this).nRSSelectedCat_id;
                        tag = CityList.getInstance(DailyDealsActivity.this).nRSSelectedTag_id;

                        double lng = 0, lat = 0;
						if (locationHelper != null) {
							if (city == 100001) {
								nearby = "nearby";
								locationHelper.refresh(getBaseContext());
								lng = locationHelper.lastLat;
								lat = locationHelper.lastLong;
								if (lng == 0 || lat == 0) {
									handler.sendEmptyMessage(HANDLER_SHOW_ERROR_VIEW);
									errorMessage = handler.obtainMessage(HANDLER_MAP_SUPPORT_NOT_FOUND, "");
									return null;
								}
							}
						}
						dailyDealsMgr.updateDataFromApi(DailyDealsActivity.this, channel, CityValue, districtValue,
								category + "", tag + "", nearby, "", lng, lat, 0);
					}
					loaded = true;
				}
			} catch (ServerFormatException e) {
				Logger.log(TAG, "UpdateDataTask ServerFormatException => " + e.toString());
				errorMessage = handler.obtainMessage(HANDLER_SHOW_ZERO_RESULT, "");
			} catch (ServerReturnFailException e) {
				Logger.log(TAG,"UpdateDataTask ServerReturnFailException => " + e.toString());
				errorMessage = handler.obtainMessage(HANDLER_SERVER_ERROR, e.getErrorMessage());
			} catch (IOException e) {
				Logger.log(TAG, "UpdateDataTask IOException => " + e.toString());
				handler.sendEmptyMessage(HANDLER_SHOW_ERROR_VIEW);
                if ("empty response".equals(e.getMessage())) {
                    errorMessage = handler.obtainMessage(HANDLER_SHOW_ZERO_RESULT, "");
                } else {
                    errorMessage = handler.obtainMessage(HANDLER_NETWORK_ERROR, "");
                }
			} catch (Exception e) {
				Logger.log(TAG, "UpdateDataTask Exception => " + e.toString(), e);
				errorMessage = handler.obtainMessage(HANDLER_SHOW_ERROR_VIEW, "");
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Object[] values) {
			super.onProgressUpdate((Void[]) values);

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Cancelled before finishing: the progress dialog closes and HANDLER_LOAD_STOPPED
			// resets the loading state.
			dismissProgress();
			handler.sendEmptyMessage(HANDLER_LOAD_STOPPED);
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute((Void) result);
			dismissProgress();
			
			// Related banners load only when a channel was chosen. RelatedDealsTask receives this
			// activity, which implements its BannerLoadListener.
			if(channel > 0){
			    relatedDealsTask = new RelatedDealsTask(DailyDealsActivity.this);
                relatedDealsTask.setParams(channel, city, district, category, tag, region_id, extTrackerParams);
				relatedDealsTask.execute();
			}
				
			
			// Success goes through HANDLER_OPEN_PRODUCT_DETAIL, which lists the page or opens the
			// pid product; failures post the message chosen in doInBackground, if any.
			if (loaded) {
				handler.sendEmptyMessage(HANDLER_OPEN_PRODUCT_DETAIL);
			} else {
                if (errorMessage != null) {
                    handler.sendMessage(errorMessage);
                }
			}
		}

	}

	/**
	 * Makes sure the city list exists before deals load. It fetches from the API only when
	 * CityList has neither cached nor updated data, then publishes the list to cityEntries.
	 */
	private final class CityLoadTask extends AsyncTask {

		private int resultCode = 0;
		private Message resultMessage = null;

		@Override
		protected void onPreExecute() {
			resultCode = 0;
			showProgress();
		}

		@Override
		protected Void doInBackground(Object[] params) {
			if (!NetworkChecker.isConnected(DailyDealsActivity.this)) {
				Logger.log(TAG, "Network is not connected ");
				resultMessage = handler.obtainMessage(HANDLER_NETWORK_ERROR, "");
			} else {				
				try {
					CityList clist = CityList.getInstance(getApplicationContext());
					if (clist.isDataFromCache == false && clist.isUpdateOk == false) {
						clist.updateDataFromApi(getApplicationContext());
					}
					cityEntries = clist.list;
					resultCode = 1;
				} catch (ServerFormatException e) {
					Logger.log(TAG, "ServerFormatException : "+e.toString());
					Message msg = handler.obtainMessage( HANDLER_FORMAT_ERROR, e.toString());
					resultMessage = msg;
				} catch (ServerReturnFailException e) {
					Logger.log(TAG, "ServerReturnFailException : "+e.getErrorMessage());
					Message msg = handler.obtainMessage(HANDLER_SERVER_ERROR, e.getErrorMessage());
					resultMessage = msg;
				} catch (IOException e) {
					Logger.log(TAG, "IOException : "+e.getMessage());
					Message msg = handler.obtainMessage(HANDLER_NETWORK_ERROR, "");
					resultMessage = msg;
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			if (resultCode == 1) {
				// The filter bar is redrawn before the deals reload. The progress dialog is left
				// open for DealsLoadTask, which closes it when finished.
				handler.sendEmptyMessage(HANDLER_SHOW_FILTER_NAME);
				handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);
			} else {
				// On failure the progress dialog closes here because no deals load follows;
				// resultMessage is set on every failure path above.
				dismissProgress();
				handler.sendMessage(resultMessage);
			}
		}

	}

	/**
	 * At most one dialog is tracked; while one exists further calls do nothing, which lets
	 * CityLoadTask and DealsLoadTask share the same dialog.
	 */
	public final void showProgress() {
		try {
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.isloading), true);
			}
		} catch (Exception e) {
			Logger.log(TAG, "ProcessDialog Exception", e);
		}
	}

	public final void dismissProgress() {
		try {
			if (progressDialog != null) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			Logger.log(TAG, "progressDialog dismiss exception!", e);
		}
		// Always cleared, even when dismiss fails, so the next showProgress creates a new dialog.
		progressDialog = null;
	}

	View.OnClickListener areaFilterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A second tap dismisses an open popup. The city popup opens only once cityEntries is
			// loaded, and its height is the content area minus the navigation bar.
			if (id == R.id.main_nav_bar_rl_area_filter) {
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
				} else if (DailyDealsActivity.this.cityEntries != null) {
					String nCityName = getFilterCityName();
					int contentHeight = DailyDealsActivity.this.contentLayout.getHeight() - DailyDealsActivity.this.navigationBar.getHeight();
					filterPopup = new FilterPopup(DailyDealsActivity.this, contentHeight);

					filterPopup.setCities(DailyDealsActivity.this, nCityName, DailyDealsActivity.this.cityEntries, 
							cityFilterListener, districtFilterListener);
					filterPopup.showAsDropDown(v);
				}
			} else if (id == R.id.daily_deal_rl_filter_bar) {
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					return;
				}
				CityList clist = null;
				try {
					clist = CityList.getInstance(getApplicationContext());
				} catch (ServerFormatException e) {
				} catch (ServerReturnFailException e) {
				} catch (IOException e) {
				}
				if (clist == null)
					return;

				// The category popup also leaves room for the filter bar. Tab 2 lists category
				// entries around the current selection, while other tabs list tag names, with none
				// shown when CityList has no names.
				int contentHeight = DailyDealsActivity.this.contentLayout.getHeight() - DailyDealsActivity.this.navigationBar.getHeight() - DailyDealsActivity.this.filterBar.getHeight();

				if(DailyDealsActivity.fromTab == 2){
					filterPopup = new FilterPopup(DailyDealsActivity.this, contentHeight);
					filterPopup.setCategories(DailyDealsActivity.this, clist.nBLSelectedEntry, clist.bl_cat_list, categoryFilterListener);
					filterPopup.showAsDropDown(v);
				}else{
					
					ArrayList<String> catNameArrayList = clist.getRSCatNameArrayList();
					String nSelectedName = clist.getRSTagNameByTagId(clist.nRSSelectedTag_id);
					if(catNameArrayList == null)
						return;
					filterPopup = new FilterPopup(DailyDealsActivity.this, contentHeight);
					filterPopup.setNames(DailyDealsActivity.this, nSelectedName, catNameArrayList, categoryFilterListener);
					filterPopup.showAsDropDown(v);
				}
			}
		}
	};

	View.OnClickListener categoryFilterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (filterPopup != null && filterPopup.isShowing()) {
				filterPopup.dismiss();
			}
			// Rows carry a tag. On tab 2 the tag is the NewCategoryEntry itself; on other tabs it
			// is a position string indexing that tab's list. Example: tag "3" on a three-item list
			// is ignored by the size check.
			if (v.getTag() == null)
				return;
			CityList clist = null;
			try {
				clist = CityList.getInstance(getApplicationContext());
			} catch (ServerFormatException e) {
			} catch (ServerReturnFailException e) {
			} catch (IOException e) {
			}
			if (clist == null)
				return;

			if (fromTab == 2) {
				NewCategoryEntry entry = (NewCategoryEntry) v.getTag();
				if (entry == null)
					return;
				clist.nBLSelectedEntry = entry;
			} else if (fromTab == 4) {
				int position = Integer.valueOf((String) v.getTag());
				if (position >= clist.sh_cat_list.size())
					return;
				clist.nSHSelectedCat_id = clist.sh_cat_list.get(position).cat_id;
			} else if (fromTab == 5) {
				int position = Integer.valueOf((String) v.getTag());
				if (position >= clist.es_cat_list2.size())
					return;
				clist.nESSelectedCat_id = clist.es_cat_list2.get(position).cat_id;
			} else {
				ArrayList<SubCatgoryEntry> tagArrayList = clist.getRSTagArrayList();
				if (tagArrayList == null)
					return;
				int position = Integer.valueOf((String) v.getTag());
				if (position >= tagArrayList.size())
					return;
				SubCatgoryEntry subEntry = tagArrayList.get(position);
				if (subEntry == null)
					return;
				clist.nRSSelectedTag_id = subEntry.tag_id;
			}

			// Each accepted choice updates the title bar first and then reloads the first page
			// through the handler.
			AnalyticsTracker.trackFilterChange(getApplicationContext(), "category");
			handler.sendEmptyMessage(HANDLER_SHOW_FILTER_NAME);
			handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);
		}
	};

	protected View.OnClickListener esRegionListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			TravelEntry entry = (TravelEntry) v.getTag();
			if (filterPopup != null && filterPopup.isShowing()) {
				filterPopup.dismiss();
			}
			CityList clist = null;
			try {
				clist = CityList.getInstance(getApplicationContext());
			} catch (ServerFormatException e) {
			} catch (ServerReturnFailException e) {
			} catch (IOException e) {
			}
			if (clist == null)
				return;
			
			// A row without a tag clears the selected travel entry, while the region id is only
			// replaced when an entry is present.
			clist.nESSelectedEntry = entry;
			if (entry != null) {
				clist.nESSelectedRegion_id = entry.getRegionId();
			}
			
			AnalyticsTracker.trackFilterChange(getApplicationContext(), "category");
			handler.sendEmptyMessage(HANDLER_SHOW_FILTER_NAME);
			handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);
		}
	};

	View.OnClickListener travelFilterListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The title opens the region popup built from new_es_cat_list; the filter bar opens
			// the travel category names. A second tap on either closes the open popup.
			if (v.getId() == R.id.main_nav_bar_rl_area_filter) {
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
				} else {
					CityList clist = null;
					try {
						clist = CityList.getInstance(getApplicationContext());
					} catch (ServerFormatException e) {
					} catch (ServerReturnFailException e) {
					} catch (IOException e) {
					}
					if (clist == null)
						return;
					String travelRegion = clist.getESCatNameByCatId(clist.nESSelectedRegion_id);
					int contentHeight = DailyDealsActivity.this.contentLayout.getHeight() - DailyDealsActivity.this.navigationBar.getHeight();
					filterPopup = new FilterPopup(DailyDealsActivity.this, contentHeight);

					filterPopup.setRegions(DailyDealsActivity.this, clist.nESSelectedEntry, clist.new_es_cat_list, esRegionListener);
					filterPopup.showAsDropDown(v);
				}
			}
			
			if (v.getId() == R.id.daily_deal_rl_filter_bar) {
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					return;
				}
				
				CityList clist = null;
				try {
					clist = CityList.getInstance(getApplicationContext());
				} catch (ServerFormatException e) {
				} catch (ServerReturnFailException e) {
				} catch (IOException e) {
				}
				if (clist == null)
					return;

				ArrayList<String> catNameArrayList = clist.getESCatNameArrayList2();
				if(catNameArrayList == null)
					return;

				String currentCatName = clist.getESCatNameByCatId2(clist.nESSelectedCat_id);
				int contentHeight = DailyDealsActivity.this.contentLayout.getHeight() - DailyDealsActivity.this.navigationBar.getHeight() - DailyDealsActivity.this.filterBar.getHeight();
				filterPopup = new FilterPopup(DailyDealsActivity.this, contentHeight);
				// Travel category rows share categoryFilterListener, whose tab 5 branch maps the
				// tapped position into es_cat_list2.
				filterPopup.setNames(DailyDealsActivity.this, currentCatName, catNameArrayList, categoryFilterListener);
				filterPopup.showAsDropDown(v);
			
			}
		}
	};

	View.OnClickListener shCategoryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.daily_deal_rl_filter_bar) {
				if (filterPopup != null && filterPopup.isShowing()) {
					filterPopup.dismiss();
					return;
				}

				CityList clist = null;
				try {
					clist = CityList.getInstance(getApplicationContext());
				} catch (ServerFormatException e) {
				} catch (ServerReturnFailException e) {
				} catch (IOException e) {
				}
				if (clist == null)
					return;
				
				ArrayList<String> catNameArrayList = clist.getSHCatNameArrayList();
				if(catNameArrayList == null)
					return;
				
				// Shopping categories use the same popup and listener, with the current category's
				// name passed as the selection.
				String currentCatName = clist.getSHCatNameByCatId(clist.nSHSelectedCat_id);
				int contentHeight = DailyDealsActivity.this.contentLayout.getHeight() - DailyDealsActivity.this.navigationBar.getHeight() - DailyDealsActivity.this.filterBar.getHeight();
				filterPopup = new FilterPopup(DailyDealsActivity.this, contentHeight);
				filterPopup.setNames(DailyDealsActivity.this, currentCatName, catNameArrayList, categoryFilterListener);
				filterPopup.showAsDropDown(v);
			}
		}
	};

	private View.OnClickListener categoryMenuListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The side menu closes before any action so it is not left open behind the new screen.
			if (categoryMenu != null && !categoryMenu.isClosed()) {
				categoryMenu.close();
			}

			int menuItemId = v.getId();

			if (menuItemId == R.id.main_menu_item_ll_user) {
				if (!UserInfo.getInstance(getApplicationContext())
						.isSingIn()) {
					Intent intent = new Intent(DailyDealsActivity.this, SignInActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString(EXTRA_KEY_SIGN_IN_FROM, EXTRA_VALUE_SIGN_IN_FROM_DAILY_DEALS);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			} else if (menuItemId == R.id.main_menu_item_ll_history) {
				if (!UserInfo.getInstance(getApplicationContext())
						.isSingIn()) {
					Intent intent = new Intent(DailyDealsActivity.this, SignInActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(DailyDealsActivity.this, HistoryActivity.class);
					startActivity(intent);
				}
			} else if (menuItemId == R.id.main_menu_item_ll_favority) {
				Intent intent = new Intent(DailyDealsActivity.this, FavoriteActivity.class);
				startActivity(intent);
			} else if (menuItemId == R.id.main_menu_item_ll_bonus) {
                // The bonus entry only opens sign-in for signed-out users and does nothing else
                // for signed-in ones.
                if (!UserInfo.checkSingIn(DailyDealsActivity.this)) {
                    Intent intent = new Intent(DailyDealsActivity.this, SignInActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(EXTRA_KEY_SIGN_IN_FROM, EXTRA_VALUE_SIGN_IN_FROM_DAILY_DEALS);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

			} else if (menuItemId == R.id.main_menu_item_ll_maji_coin) {
                Intent intent = new Intent(DailyDealsActivity.this, MajiCoinActivity.class);
                startActivity(intent);

			} else if (menuItemId == R.id.main_menu_item_ll_customer_service) {
                String url = null;
                try {
                    // The customer-service URL comes from server setting 201. An empty or failed
                    // lookup opens nothing, and otherwise the web view receives a title, an icon
                    // and the name of a click-handler class.
                    url = ApiClient.getServerSetting(201);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(DailyDealsActivity.this, WebviewActivity.class);
                    intent.putExtra("Url", url);
                    intent.putExtra("Title", getString(R.string.daily_deals_main_menu_item_customer_service));
                    intent.putExtra("FuncClass", "com.lanranix.galrilix.dailydeals.CustomerServiceOnClickListener");
                    intent.putExtra("Icon", R.drawable.ic_call_customer_service);
                    startActivity(intent);
                }

			} else if (menuItemId == R.id.main_menu_item_ll_setting) {
				SharedPreferences user_preference = getSharedPreferences("UserPreference", MODE_PRIVATE);
                String cityName = user_preference.getString("City_Name", "台北");

                try {
                    // Settings need the saved user city's id; a CityList failure shows the network
                    // toast instead of opening settings.
                    int cityId = CityList.getInstance(getApplicationContext()).getCityIdByName(cityName);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("selectedCityId", cityId);
                    bundle.putString("selectedCity", cityName);
                    intent.putExtras(bundle);
                    intent.setClass(DailyDealsActivity.this, SettingsActivity.class);
                    startActivity(intent);
                } catch (ServerFormatException | ServerReturnFailException | IOException e) {
                    Logger.log(TAG, "open settings exception : " + e.getMessage());
                    ViewUtils.showToast(DailyDealsActivity.this, getResources().getString(R.string.network_unstable));
                }
			} else if (menuItemId == R.id.main_menu_item_ll_version) {
				// A launchCount of exactly 1 opens the store listing for AppInfo.marketId; any
				// other count shows a fixed message dialog.
				if (MainApplication.getInstance().launchCount == 1) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("market://details?id=".concat(AppInfo.marketId)));
					startActivity(i);
				} else {
					DialogHelper.showDialog(DailyDealsActivity.this, "訊息通知", "目前軟體已是最新版本了");
				}
			} else if (menuItemId == R.id.main_menu_item_ll_about) {
				Intent intent = new Intent(DailyDealsActivity.this, AboutUsActivity.class);
				startActivity(intent);
			} else if (menuItemId == R.id.main_menu_ll_privacy_policy) {
				try {
					AlertDialog alert = ViewUtils.createPolicyDialog(DailyDealsActivity.this,
							new String[]{"服務條款", "隱私權政策", "取消"});
					alert.show();
				} catch (Exception e) {
					Logger.log(TAG, "main_menu_ll_privacy_policy exception", e);
				}
			}
		}
	};

	TextView.OnClickListener cityFilterListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (filterPopup != null && filterPopup.isShowing()) {
				filterPopup.dismiss();
			}
			if (v.getTag() == null)
				return;
			if (cityEntries == null)
				return;
			if (cityEntries.size() == 0)
				return;
			// The tag is the row index into cityEntries. Choosing a city resets the district
			// fields, marks the choice with user_setup "1", and resubscribes push to that city on
			// the current tab's channel before redrawing and reloading.
			int position = Integer.valueOf((String) v.getTag());
			CityEntry entry = cityEntries.get(position);
			// save city value and name
			SharedPreferences.Editor lbfilter_editor = getSharedPreferences("lb_preference", MODE_PRIVATE).edit();
			lbfilter_editor.putString("user_setup", "1");
			lbfilter_editor.putString("city_value", String.valueOf(entry.cityId));
			lbfilter_editor.putString("city_name", entry.cityLabelName);
			lbfilter_editor.putString("city_name", entry.cityLabelName);
			lbfilter_editor.putString("city_district_value", "0");
			lbfilter_editor.putString("city_district_name", "");
			lbfilter_editor.putString("city_district_label_name", "");
			lbfilter_editor.commit();

            AnalyticsTracker.trackFilterChange(getApplicationContext(), "city");

			NotificationHelper.subscribe(getApplicationContext(), entry.cityName, entry.cityId, DailyDealsActivity.getChannelLimit());
            NotificationHelper.getInstance(getApplicationContext()).sync(false);

            handler.sendEmptyMessage(HANDLER_SHOW_FILTER_NAME);
			handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);
		}
	};

	TextView.OnClickListener districtFilterListener = new
                View.OnClickListener() {
        @Override
        public void onClick(View v) {
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
        if (v.getTag() == null) {
            return;
        }
			if (cityEntries == null)
				return;
			if (cityEntries.size() == 0)
				return;
			// The tag has the form "cityIndex:::districtIndex". Example: "2:::5" selects district
			// 5 of city 2. A city index past the end falls back to city 0 with district -1, which
			// the next check rejects.
			String[] dist_values = ((String) v.getTag()).split(":::");
			if (dist_values == null)
				return;
			if (dist_values.length != 2)
				return;
			int cityPosition = Integer.valueOf(dist_values[0]);
			int position = Integer.valueOf(dist_values[1]);
			if (cityEntries.size() <= cityPosition) {
				position = -1;
				cityPosition = 0;
			}
			CityEntry cityEntry = cityEntries.get(cityPosition);
			if (position < 0 || cityEntry == null
					|| cityEntry.sub_district == null
					|| position >= cityEntry.sub_district.size())
				return;
			CitySubEntry subEntry = cityEntry.sub_district.get(position);
			// save dist value and name
			SharedPreferences.Editor lb_editor = getSharedPreferences( "lb_preference", MODE_PRIVATE).edit();
			lb_editor.putString("user_setup", "1");
			lb_editor.putString("city_value", String.valueOf(cityEntry.cityId));
			// city_name ends up as the label name, because the later put on the same key in this
			// editor replaces the earlier one.
			lb_editor.putString("city_name", cityEntry.cityName);
			lb_editor.putString("city_name", cityEntry.cityLabelName);
			lb_editor.putString("city_district_value", String.valueOf(subEntry.dist_group_value));
			lb_editor.putString("city_district_name", subEntry.dist_group_name);
			lb_editor.putString("city_district_label_name", subEntry.dist_group_label_name);
			lb_editor.commit();

            AnalyticsTracker.trackFilterChange(getApplicationContext(), "district");

            NotificationHelper.subscribe(getApplicationContext(), cityEntry.cityName, cityEntry.cityId, 
                            DailyDealsActivity.getChannelLimit());
            NotificationHelper.getInstance(getApplicationContext()).sync(false);
            
			handler.sendEmptyMessage(HANDLER_SHOW_FILTER_NAME);
			handler.sendEmptyMessage(HANDLER_UPDATE_FILTER_OK);
        }
    };
    
	/**
	 * Scroll listener for the deals list. It resumes the image loader when idle and shows the
	 * position toast. onScroll drives the quick-return header and consumption bar and requests
	 * further pages near the end of the list.
	 */
	public final class DealsScrollListener implements AbsListView.OnScrollListener {

		private ImageLoader imageLoader;

		private final boolean pauseOnScroll;
		private final boolean pauseOnFling;
		private final AbsListView.OnScrollListener wrappedListener;

		int lastFirstVisibleItem = -1;
		private boolean wasScrolling = false;

		public DealsScrollListener(ImageLoader imageLoader) {
			this(imageLoader, (byte) 0);
		}

		/**
		 * Both pause flags are fixed to false and no listener is wrapped, so images keep loading
		 * during scrolls and flings.
		 */
		public DealsScrollListener(ImageLoader imageLoader, byte b) {
			this.imageLoader = imageLoader;
			pauseOnScroll = false;
			pauseOnFling = false;
			wrappedListener = null;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			switch (scrollState) {
			case SCROLL_STATE_IDLE:
				wasScrolling = false;
				// resume the image loader
				imageLoader.resume();
				// When the list is scrolled, the first visible index is reduced by one before
				// being shown. Example: first visible 5 shows position 4, clamped by
				// showItemNumberToast.
				int posiiton = (listPaddingBottom == 0) ? lastFirstVisibleItem : lastFirstVisibleItem-1;
				showItemNumberToast(posiiton);
				break;
			case SCROLL_STATE_TOUCH_SCROLL:
				wasScrolling = true;
				if (pauseOnScroll) {
					imageLoader.pause();
				}
				hideItemNumberToast();
				break;
			case SCROLL_STATE_FLING:
				if (pauseOnFling) {
					imageLoader.pause();
				}
				hideItemNumberToast();
				break;
			default:
				break;
			}

			if (wrappedListener != null) {
				wrappedListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Nothing happens until the adapter has rows, so an empty list never moves the header
			// or asks for pages.
			if (dealsAdapter != null && dealsAdapter.getCount() != 0) {
				int total_page_count = dailyDealsMgr.totalpages;
				int current_page_count = dailyDealsMgr.currentpage;
				int total_data_count = dailyDealsMgr.totalitems;
				dealsListView.setItemCount(dealsAdapter.getDataCount());
				if (dealsListView.getItemCount() > 0) {
					listPaddingBottom = 0;

					if (dealsListView.scrollYIsComputed()) {
						listPaddingBottom = dealsListView.getComputedScrollY();
					}
					int quickReturnHeight = headerHeight;
					// Header offset is the placeholder's top minus the scroll offset, which is
					// capped at listHeaderHeight minus the visible list height so the header stops
					// moving at the end of the list.
					int translationY = headerPlaceholder.getTop() - Math.min(listHeaderHeight - dealsListView.getHeight(), listPaddingBottom);
					// slide the consumption view by a quarter of the scroll distance
					int currentScrollY = listPaddingBottom;
			        // The consumption bar moves by a quarter of the scroll change. Example:
			        // scrolling from 400 to 480 gives 20, so a 0 margin becomes -20 if that is
			        // still above minus the bar height. Scrolling back adds the margin back up to
			        // 0, and at the top it is reset to 0.
			        int delta = (currentScrollY - lastScrollY) / 4;
		            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) consumptionView.getLayoutParams();
            		if (delta > 0) {
		                int newBottomMargin = layoutParams.bottomMargin - delta;
		                if (newBottomMargin < 0 && newBottomMargin > -consumptionViewHeight) {
		                    layoutParams.setMargins(0, 0, 0, newBottomMargin);
		                }
		            } else {
		                int newBottomMargin = layoutParams.bottomMargin - delta;
		                if (newBottomMargin <= 0) {
		                    layoutParams.setMargins(0, 0, 0, newBottomMargin);
		                }
		            }
                    if (listPaddingBottom == 0) {
                        layoutParams.setMargins(0, 0, 0, 0);
                    }
		            consumptionView.setLayoutParams(layoutParams);
		            lastScrollY = currentScrollY;
					int headerTranslationY = 0;
					// Quick-return header. IDLE follows the list until the header is fully hidden,
					// then switches to SCROLLING_DOWN. SCROLLING_DOWN keeps recording the lowest
					// offset and switches to SCROLLING_UP when the list moves back. SCROLLING_UP
					// brings the header in by the distance scrolled back.
					switch (quickReturnState) {
		            case QUICK_RETURN_STATE_IDLE:
		                if (translationY < -quickReturnHeight) {
		                	quickReturnState = QUICK_RETURN_STATE_SCROLLING_DOWN;
		                	quickReturnOffset = translationY;
		                }
		                headerTranslationY = translationY;
		                break;
		            case QUICK_RETURN_STATE_SCROLLING_DOWN:
		                if (translationY > quickReturnOffset) {
		                	quickReturnState = QUICK_RETURN_STATE_SCROLLING_UP;
	                } else {
	                	quickReturnOffset = translationY;
	                }
		            	headerTranslationY = translationY;
		                break;
		            case QUICK_RETURN_STATE_SCROLLING_UP:
		            	// Example: header height 100, recorded offset -600 and offset -550 give
		            	// -50, half the header shown. At -480 the result 20 is clamped to 0 and
		            	// the recorded offset becomes -580, so the header stays pinned while
		            	// scrolling up.
		            	headerTranslationY = translationY - quickReturnOffset - quickReturnHeight;
	                if (headerTranslationY > 0) {
		                	headerTranslationY = 0;
			                quickReturnOffset = translationY - quickReturnHeight;
		                }
	                if (translationY > 0) {
	                	quickReturnState = QUICK_RETURN_STATE_IDLE;
	                	headerTranslationY = translationY;
		                }
	                if (headerTranslationY < -quickReturnHeight) {
		                quickReturnState = QUICK_RETURN_STATE_SCROLLING_DOWN;
		                quickReturnOffset = translationY;
		                }
		            	break;
		            default:
		                break;
		            }
				// At the first row the header is always fully shown, whatever state the machine is
				// in.
				if (firstVisibleItem == 0) {
					headerTranslationY = 0;
				}
					if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
						translateAnimation = new TranslateAnimation(0, 0, headerTranslationY, headerTranslationY);
						translateAnimation.setFillAfter(true);
						translateAnimation.setDuration(0);
						headerLayout.startAnimation(translateAnimation);
					} else {
						headerLayout.setTranslationY(headerTranslationY);
					}
					
				}
				// Short lists of ten rows or fewer never request more pages.
				if (totalItemCount <= 10) {
					lastFirstVisibleItem = firstVisibleItem;
					return;
				}
				if (dealsAdapter != null && lastFirstVisibleItem != firstVisibleItem && loadingPage == false) {
					// A page is requested once per change of first visible row, when that row is
					// three from the end of the data and another page exists. Example: 20 rows,
					// currentpage 0, totalpages 3 triggers at index 17. With currentpage counted
					// from 0, none is requested at totalpages - 1.
					if (current_page_count < total_page_count - 1 && firstVisibleItem == dealsAdapter.getCount() - 3) {
						handler.sendEmptyMessage(HANDLER_LIST_LOAD_PAGE);
					}
				}
				lastFirstVisibleItem = firstVisibleItem;
				if (wrappedListener != null) {
					wrappedListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Returning from SplashActivity (request 257) reloads user and keychain data and clears
		// the card flag. It then resubscribes push with city value 18 on tab 5, 7 on tab 4, or the
		// saved city otherwise.
		if (requestCode == 257) {
			UserInfo.loadData(this);
			KeychainManager.reload(this);
			SharedPreferences preferences = getSharedPreferences("DataCache", MODE_PRIVATE);
			preferences.edit().putInt("Start_Galrilix_Card", 0).commit();
			
			int city_value = Integer.parseInt(getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_value", "1"));
			if (fromTab == 5) {
				city_value = 18;
			} else if (fromTab == 4) {
				city_value = 7;
			}
			String city_name = getSharedPreferences("lb_preference", MODE_PRIVATE).getString("city_name", "大台北");
			NotificationHelper.subscribe(getApplicationContext(), city_name, city_value, DailyDealsActivity.getChannelLimit());
            NotificationHelper.getInstance(getApplicationContext()).sync(false);
		}
	}

    long exitIntervalMs = 2000;
    long lastBackPressTime = 0;
    @Override
	public void onBackPressed() {
		// Back first closes an open popup, then the side menu. Only after that does it need two
		// presses within exitIntervalMs to exit. Example: presses 1500 ms apart exit, presses 2500
		// ms apart show the hint toast again.
		if (filterPopup != null && filterPopup.isShowing()) {
			filterPopup.dismiss();
		} else if (categoryMenu != null && !categoryMenu.isClosed()) {
			categoryMenu.toggle();
		} else {
            long thisPressTime = System.currentTimeMillis();
            if (thisPressTime - lastBackPressTime >= exitIntervalMs) {
                ViewUtils.showToast(this, getResources().getString(R.string.click_than_over));
                lastBackPressTime = thisPressTime;
            } else {
                // On exit the update task is stopped, category selections are reset, district
                // choices are cleared from lb_preference and the analytics session is ended before
                // finish.
                UserInfo.stopUpdateTask(this);
                CityList.resetCatId();

                SharedPreferences.Editor lbfilter_editor = getSharedPreferences("lb_preference", MODE_PRIVATE).edit();
                lbfilter_editor.putString("city_district_value", "0");
                lbfilter_editor.putString("city_district_name", "");
                lbfilter_editor.putString("city_district_label_name", "");
                lbfilter_editor.commit();

                AnalyticsTracker.endSession(
                        this,
                        MainApplication.getInstance().getSessionKey(),
                        MainApplication.getInstance().getFiniListener());

                finish();
            }
		}
	}

    /**
     * Posted from ProductUpdateTask failures; callers remove it before posting so only one copy is
     * queued.
     */
    Runnable networkErrorRunnable = new Runnable() {
        @Override
        public void run() {
        	ViewUtils.showToast(DailyDealsActivity.this, "目前網路發生錯誤,請再重試一次");
        }
    };

	@Override
	public final void onRefresh() {
		reloadDeals();
	}

    @Override
    public final void showBanners(ArrayList<BannerItem> banner_list) {
        if (banner != null) {
			if (banner_list.isEmpty()) {
				banner.hide();
			} else {
				banner.setItems(banner_list);
				banner.show();
			}
        }
    }

    @Override
    public final void hideBanners() {
        if (banner != null) {
            banner.hide();
        }
    }

}
