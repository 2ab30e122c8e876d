/*
 * Shows the user's purchased coupons in three tabs (unused, refund, history), loading them from
 * the server off the main thread and paging in more on demand. LoadHistoryTask fetches the first
 * page through History.newInstance and hands it dataHandler, which appends any lists found in
 * message bundles to the three activity-level lists. The task then posts a code to uiHandler,
 * whose cases show the data, reload, refresh or show error dialogs. HistoryAdapter shows one of
 * those lists at a time, chosen by tab clicks, and may add a trailing more row that starts
 * LoadMoreTask. The sort order picked in the order dialog is saved in shared preferences and read
 * back in onCreate.
 */
package com.lanranix.galrilix.history;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanranix.galrilix.analytics.AnalyticsTracker;
import com.lanranix.galrilix.dialog.OrderDialogBuilder;
import com.lanranix.galrilix.exception.ServerFormatException;
import com.lanranix.galrilix.exception.ServerReturnFailException;
import com.lanranix.galrilix.history.details.HistoryFragmentActivity;
import com.lanranix.galrilix.modal.DealEntry;
import com.lanranix.galrilix.modal.History;
import com.lanranix.galrilix.modal.Token;
import com.lanranix.galrilix.modal.UserInfo;
import com.lanranix.galrilix.api.NetworkChecker;
import com.lanranix.galrilix.ui.DialogHelper;
import com.lanranix.galrilix.util.Logger;
import com.lanranix.galrilix.util.RowViewFactory;
import com.lanranix.galrilix.util.ViewUtils;
import com.littlefluffytoys.littlefluffylocationlibrary.LocationInfo;
import com.mirevex.galrilix2.R;

import java.io.IOException;
import java.util.ArrayList;

public class HistoryActivity extends android.app.Activity implements android.content.DialogInterface.OnClickListener, View.OnClickListener {

    private static final String logTag = HistoryActivity.class.getSimpleName();
    protected android.widget.ListView listView;
    private android.widget.TextView noCouponsView;
    private android.widget.TextView noUnusedView;
    private RelativeLayout historyTab;
    private RelativeLayout refundTab;
    private RelativeLayout unusedTab;
    private LinearLayout backButton;
    private History history;
    private LinearLayout couponGroup;
    /**
     * Bundle keys under which dataHandler looks for the refund, unused and history lists in each
     * incoming message.
     */
    public static String refundHandlerKey = "REFUND_HANDLER_KEY";
    public static String unusedHandlerKey = "UNUSED_HANDLER_KEY";
    public static String historyHandlerKey = "HISTORY_HANDLER_KEY";

    private ProgressDialog progressDialog;
    /**
     * Current first-page load; a reload (uiHandler code 2) will not start another while this one
     * is RUNNING, and onPause cancels and clears it.
     */
    private android.os.AsyncTask<Void, Void, Void> loadTask;
    /**
     * Kept so that a tap on the more row is ignored while an earlier load-more is still running.
     */
    private LoadMoreTask moreTask;
    private HistoryAdapter adapter;
    /**
     * When true, the first-page load reads the last known coordinates from LocationInfo; otherwise
     * 0,0 is sent.
     */
    private Boolean useLocation = false;
    /**
     * Sort order sent to the server, either "buy" or "expire"; onCreate and the order dialog keep
     * it to these two values.
     */
    private String order = "expire";
    /**
     * View id of the tab last clicked; uiHandler code 1 and onClick compare it with the tab ids to
     * decide whether the empty-unused text shows.
     */
    private int selectedTabId = R.id.my_coupon_rb_unused;
    /**
     * Entries per tab, appended to by dataHandler and emptied only by a reload; the adapter points
     * at one of these same list objects, so new entries appear after its next
     * notifyDataSetChanged.
     */
    private java.util.ArrayList<DealEntry> refundEntries = new java.util.ArrayList<DealEntry>();
    private java.util.ArrayList<DealEntry> unusedEntries = new java.util.ArrayList<DealEntry>();
    private java.util.ArrayList<DealEntry> historyEntries = new java.util.ArrayList<DealEntry>();
    // 1: unused, 2: refund, 3: history
    private int initialTab = 1;

    /**
     * Order dialog callback: choice 0 selects purchase order and choice 1 expiry order, each
     * followed by a reload (uiHandler code 2). Any other index keeps the current order, but it is
     * still written under the key onCreate reads, and the dialog is closed.
     */
    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                order = "buy";
                uiHandler.sendEmptyMessage(2);//LOADING
                break;

            case 1:
                order = "expire";
                uiHandler.sendEmptyMessage(2);//LOADING
                break;
        }
        android.content.SharedPreferences.Editor editor = getSharedPreferences("UserPreference", MODE_PRIVATE).edit();
        editor.putString("My Coupon Order", order);
        editor.commit();
        dialog.dismiss();
    }

    /**
     * Called when the activity is first created.
     *
     * @param icicle If the activity is being re-initialized after previously
     *               being shut down, then this Bundle contains the data it most recently
     *               supplied.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.my_coupon);

        // An optional action extra is parsed as a URI, and its type query parameter picks the
        // first tab; for example type=refund sets initialTab to 2, while unknown or missing values
        // keep the default of 1.
        String action = getIntent().getStringExtra("action");
        if (action != null) {
            String type = android.net.Uri.parse(action).getQueryParameter("type");
            if (type != null) {
                if ("unused".equals(type)) {
                    initialTab = 1;
                } else if ("history".equals(type)) {
                    initialTab = 3;
                } else if ("refund".equals(type)) {
                    initialTab = 2;
                }
            }
        }
        backButton = (LinearLayout) findViewById(R.id.my_back_btn);
        listView = (android.widget.ListView) findViewById(R.id.my_coupon_lv_my_coupons);
        noCouponsView = (android.widget.TextView) findViewById(R.id.my_coupon_tv_no_coupons);
        noUnusedView = (android.widget.TextView) findViewById(R.id.my_coupon_notused_no_coupons);
        couponGroup = (LinearLayout) findViewById(R.id.my_coupon_group);
        unusedTab = (RelativeLayout) findViewById(R.id.my_coupon_rb_unused);
        historyTab = (RelativeLayout) findViewById(R.id.my_coupon_rb_history);
        refundTab = (RelativeLayout) findViewById(R.id.my_coupon_rb_refund);

        ((TextView) historyTab.getChildAt(0)).setText("已核銷");
        ((TextView) refundTab.getChildAt(0)).setText("已失效");
        ((ImageView) refundTab.getChildAt(1)).setVisibility(View.GONE);
        ((TextView) unusedTab.getChildAt(0)).setText("未使用");

        // Each tab is a RelativeLayout whose first child is its label; clicks go to onClick(View),
        // which ignores them until the adapter exists.
        unusedTab.setOnClickListener(this);
        historyTab.setOnClickListener(this);
        refundTab.setOnClickListener(this);
        // Restores the saved order; any value other than "buy", including the default, becomes
        // "expire".
        SharedPreferences preference = getSharedPreferences("UserPreference", MODE_PRIVATE);
        order = preference.getString("My Coupon Order", "expire");
        if (!order.contentEquals("buy")) {
            order = "expire";
        }

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts the first load; choosing the tab waits for uiHandler code 1, once data has
        // arrived.
        loadTask = new LoadHistoryTask().execute();
    }

    /**
     * Loads the first page of history. A progress dialog is shown before the load and dismissed
     * after it; results reach the activity through dataHandler, and the outcome through uiHandler
     * codes.
     */
    private final class LoadHistoryTask extends android.os.AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Cancels any dialog left by an earlier task so only one is shown; if show throws, the
            // error is logged and progressDialog stays null.
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }

            try {
                progressDialog = ProgressDialog.show(HistoryActivity.this, "", "購買記錄" + getResources().getString(R.string.isloading), true);

            } catch (Exception e) {
                Logger.error(logTag, "onPreExecute Exception", e);
            }

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                String account = UserInfo.getSiginAccount(getApplicationContext());
                String password = UserInfo.getSiginPass(getApplicationContext());
                String mobilePhone = UserInfo.getSignInMobilePhone(getApplicationContext());

                // Coordinates stay 0 unless useLocation is set.
                float lat = 0f, lng = 0f;
                if (useLocation) {
                    LocationInfo locationProvider = new LocationInfo(getBaseContext());
                    lat = locationProvider.lastLat;
                    lng = locationProvider.lastLong;
                }

                // Load history data from server by login info
                if ((!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) || !TextUtils.isEmpty(mobilePhone)) {
                    // Runs only when account and password are both non-empty, or when a mobile
                    // phone number is set; with neither, history keeps its previous value (null on
                    // a first load) and code 1 then shows the cannot-update message. Page 1 is
                    // requested.
                    history = History.newInstance(dataHandler, getApplicationContext(), account, password, mobilePhone, 1, lat, lng, order, useLocation);
                }
                // Code 1 is posted only on success. Both handlers run on the main thread's queue,
                // so any data messages History queued before this point are handled first and the
                // lists are filled when code 1 runs.
                uiHandler.sendEmptyMessage(1);
            } catch (IOException io) {
                Logger.error(logTag, "IOException", io);
                // Errors map to uiHandler codes: I/O failures and a ServerReturnFailException
                // whose message is "no network" show the network dialog (5); other server failures
                // show the server's own message (4 with obj); format and any other errors show the
                // generic text (4 with null obj).
                uiHandler.sendEmptyMessage(5);
            } catch (ServerReturnFailException server) {
                Logger.error(logTag, "ServerReturnFailException", server);
                if (server.getMessage() != null && server.getMessage().equals("no network")) {
                    uiHandler.sendEmptyMessage(5);
                } else {
                    Message m = uiHandler.obtainMessage(4, server.getServerMessage());
                    uiHandler.sendMessage(m);
                }
            } catch (ServerFormatException serverFormat) {
                Logger.error(logTag, "ServerFormatException", serverFormat);
                uiHandler.sendEmptyMessage(4);
            } catch (Exception e) {
                Logger.error(logTag, "ServerFormatException", e);
                uiHandler.sendEmptyMessage(4);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // Dismisses and clears the dialog whether or not the load succeeded; error dialogs are
            // posted separately through uiHandler.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Receives page data: each message may carry any of the three lists under the keys above, and
     * non-empty ones are appended to the matching activity list rather than replacing it. Created
     * during field setup on the main thread, so its appends run on the same thread as the
     * adapter's reads.
     */
    private Handler dataHandler = new Handler() {

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();
            ArrayList<DealEntry> refundEntries = (ArrayList<DealEntry>) bundle.getSerializable(refundHandlerKey);
            ArrayList<DealEntry> unusedEntries = (ArrayList<DealEntry>) bundle.getSerializable(unusedHandlerKey);
            ArrayList<DealEntry> historyEntries = (ArrayList<DealEntry>) bundle.getSerializable(historyHandlerKey);

            // Missing or empty lists are skipped, so a message carrying only one tab's entries
            // leaves the other two untouched.
            if (refundEntries != null && refundEntries.size() > 0)
                HistoryActivity.this.refundEntries.addAll(refundEntries);
            if (unusedEntries != null && unusedEntries.size() > 0)
                HistoryActivity.this.unusedEntries.addAll(unusedEntries);
            if (historyEntries != null && historyEntries.size() > 0)
                HistoryActivity.this.historyEntries.addAll(historyEntries);
        }
    };

    /**
     * Main-thread dispatcher for the codes listed below; the background tasks post here instead of
     * touching views.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // 1:LOAD DATA , 2:RELOAD, 3: Load MORE 4:SHOW ERROR, 5:SHOW
                // SERVER NOT CONNECTED

                case 1: // Load Data

                    // Order of checks: no network first, then no History object at all, then data
                    // that came from cache, which is still shown but with the same warning as the
                    // no-history case.
                    if (!NetworkChecker.isNetworkAvailable(HistoryActivity.this)) {
                        ViewUtils.showMessage(HistoryActivity.this, "無法連線，請檢查您的網路連線。");
                    } else if (HistoryActivity.this.history == null) {

                        ViewUtils.showMessage(HistoryActivity.this, "無法更新，請檢查您的網路連線。");

                    } else {

                        if (HistoryActivity.this.history != null && HistoryActivity.this.history.isDataFromCache) {
                            ViewUtils.showMessage(HistoryActivity.this, "無法更新，請檢查您的網路連線。");

                        }
                        // The empty-unused text shows only when the unused tab is the selected
                        // one.
                        if (unusedEntries.size() == 0 && selectedTabId == R.id.my_coupon_rb_unused) {
                            noUnusedView.setVisibility(android.view.View.VISIBLE);
                        } else
                            noUnusedView.setVisibility(android.view.View.GONE);

                        // With nothing in any of the three lists, the list and tab bar are hidden
                        // and only the no-coupons text remains; otherwise a fresh adapter is built
                        // each time, with no tab chosen until the click below.
                        if ((unusedEntries.size() + refundEntries.size() + historyEntries.size()) == 0) {
                            listView.setVisibility(android.view.View.GONE);
                            couponGroup.setVisibility(android.view.View.GONE);
                            noCouponsView.setVisibility(android.view.View.VISIBLE);
                        } else {
                            listView.setVisibility(android.view.View.VISIBLE);
                            couponGroup.setVisibility(android.view.View.VISIBLE);
                            noCouponsView.setVisibility(android.view.View.GONE);
                            adapter = new HistoryAdapter();
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(adapter);
                            // The initial tab is applied by calling the click handler, which runs
                            // setTab and its notifyDataSetChanged. This runs on every code 1, so
                            // after a reload the view returns to the tab from the intent rather
                            // than the last clicked one.
                            listView.setSelectionAfterHeaderView();

                            if (initialTab == 1)
                                onClick(unusedTab);
                            else if (initialTab == 3)
                                onClick(historyTab);
                            else if (initialTab == 2)
                                onClick(refundTab);
                        }
                    }
                    break;
                // Load history data again
                case 2: // RELOAD
                    // Reload is dropped while a first-page load is running. Otherwise all three
                    // lists are cleared and the adapter refreshed before the new task starts, so
                    // old rows disappear and new pages are appended to empty lists instead of
                    // being duplicated.
                    if (!(loadTask != null && loadTask.getStatus() == android.os.AsyncTask.Status.RUNNING)) {
                        unusedEntries.clear();
                        refundEntries.clear();
                        historyEntries.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        loadTask = new LoadHistoryTask().execute();
                    }
                    break;
                case 3: // UPDATE
                {
                    // Sent after a load-more succeeds; the adapter's notifyDataSetChanged also
                    // recomputes whether a more row is still needed.
                    HistoryActivity.this.adapter.notifyDataSetChanged();
                }
                break;

                case 4: // SHOW ERROR MESSAGE

                    // A null obj, from format or unexpected errors, falls back to the generic
                    // network-unstable string.
                    if (msg.obj == null) {
                        DialogHelper.showErrorDialog(HistoryActivity.this, getResources().getString(R.string.network_unstable));
                    } else {
                        DialogHelper.showErrorDialog(HistoryActivity.this, (String) msg.obj);
                    }

                    break;
                case 5: // Server NOT CONNECTED
                    DialogHelper.showNetworkErrorDialog(HistoryActivity.this);
                    break;
                default:
                    break;
            }
        }
    };

    // Menu Inflate action
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Returns true with nothing inflated, so the menu is shown and its items come from
        // onPrepareOptionsMenu.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // The menu is rebuilt on every prepare, so the login items appear only while the user is
        // not signed in.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.refresh, menu);
        if (!UserInfo.getInstance(this).isSingIn()) {
            inflater.inflate(R.menu.login, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.menu_switchorder) {
            // The builder is given this activity, which implements the dialog click callback
            // above, and a label matching the current order.
            OrderDialogBuilder builder = new OrderDialogBuilder(this);
            if (order.equals("buy"))
                builder.setCurrentOrder("依購買時間");
            else if (order.equals("expire"))
                builder.setCurrentOrder("依到期時間");
            builder.create().show();

        } else if (item.getItemId() == R.id.menu_refresh) {
            // Refresh reuses the reload path, so it is ignored while a first-page load is running.
            uiHandler.sendEmptyMessage(2);
        } else if (item.getItemId() == R.id.menu_logout) {
            // Logout signs out and closes the screen instead of reloading.
            UserInfo.signOut(this);
            finish();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the content view hierarchy and calls History.clearData when the screen is
        // destroyed.
        View view = findViewById(android.R.id.content);
        view.destroyDrawingCache();
        ViewUtils.releaseView(view);
        History.clearData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onActivityPaused(this, this);
        // Cancels the first-page load with interruption and clears the reference, so a later
        // reload is not blocked by the RUNNING check. A cancelled AsyncTask skips onPostExecute,
        // so the progress dialog is closed here too.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.onActivityResumed(this, this);

    }

    /**
     * Tab click handler, also called directly by uiHandler code 1, and a no-op until the adapter
     * exists. It takes the clicked view's id, clears all three label selections, then marks one
     * and points the adapter at its list; tab numbers match initialTab (1 unused, 2 refund, 3
     * history).
     */
    @Override
    public void onClick(View view) {
        if (adapter != null) {

            selectedTabId = view.getId();
            ((TextView) historyTab.getChildAt(0)).setSelected(false);
            ((TextView) refundTab.getChildAt(0)).setSelected(false);
            ((TextView) unusedTab.getChildAt(0)).setSelected(false);

            // Same empty-unused rule as in uiHandler code 1, reapplied because the selected tab
            // has changed.
            if (unusedEntries.size() == 0 && selectedTabId == R.id.my_coupon_rb_unused) {
                noUnusedView.setVisibility(android.view.View.VISIBLE);
            } else
                noUnusedView.setVisibility(android.view.View.GONE);

            if (selectedTabId == R.id.my_coupon_rb_history) {
                adapter.setTab(3);
                ((TextView) historyTab.getChildAt(0)).setSelected(true);
            } else if (selectedTabId == R.id.my_coupon_rb_refund) {
                adapter.setTab(2);
                ((TextView) refundTab.getChildAt(0)).setSelected(true);
            } else if (selectedTabId == R.id.my_coupon_rb_unused) {
                adapter.setTab(1);
                ((TextView) unusedTab.getChildAt(0)).setSelected(true);
            }
        }

    }

    /**
     * Fetches the next page for one tab, given as the single Integer parameter (the adapter's
     * tabType). It handles dialogs and most errors like LoadHistoryTask, but also sends the auth
     * token, always sends 0,0 coordinates and posts code 3 instead of 1 on success.
     */
    private final class LoadMoreTask extends android.os.AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }

            try {
                progressDialog = ProgressDialog.show(HistoryActivity.this, "", "購買記錄" + getResources().getString(R.string.isloading), true);

            } catch (Exception e) {
                Logger.error(logTag, "onPreExecute exception ", e);
            }
        }

        @Override
        protected Void doInBackground(Integer... params) {

            try {
                String account = UserInfo.getSiginAccount(getApplicationContext());
                String password = UserInfo.getSiginPass(getApplicationContext());
                String authToken = Token.getToken(HistoryActivity.this);
                String mobilePhone = UserInfo.getSignInMobilePhone(getApplicationContext());
                // history is set by this point: the more row only appears once an adapter, built
                // after a successful first load, has reported more data.
                history.getMoreHistory(
                        dataHandler,
                        HistoryActivity.this,
                        account,
                        password,
                        mobilePhone,
                        authToken,
                        1,
                        0.0f,
                        0.0f,
                        order,
                        useLocation,
                        params[0]);
                uiHandler.sendEmptyMessage(3);
            } catch (IOException io) {
                Logger.error(logTag, "IOException", io);
                uiHandler.sendEmptyMessage(5);
            } catch (ServerReturnFailException server) {
                Logger.error(logTag, "ServerReturnFailException", server);
                if (server.getMessage() != null && server.getMessage().equals("no network")) {
                    uiHandler.sendEmptyMessage(5);
                } else {
                    Message m = uiHandler.obtainMessage(4, server.getServerMessage());
                    uiHandler.sendMessage(m);
                }
            } catch (ServerFormatException serverFormat) {
                Logger.error(logTag, "ServerFormatException", serverFormat);
                uiHandler.sendEmptyMessage(4);
            } catch (Exception e) {
                // Unexpected errors are only logged here; no dialog is posted and the list stays
                // as it was.
                Logger.error(logTag, "Exception", e);
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Shows the selected tab's list as section label rows, deal rows and an optional trailing more
     * row, each drawn by the RowViewFactory registered for its row type, and handles row taps.
     */
    private final class HistoryAdapter extends android.widget.BaseAdapter implements android.widget.AdapterView.OnItemClickListener {

        private java.util.ArrayList<DealEntry> entries;
        private android.view.LayoutInflater inflater;

        /**
         * -1 until setTab runs; then 1 unused, 2 refund or 3 history, also passed to History to
         * ask whether more pages exist and to pick the tab a load-more fetches.
         */
        private int tabType = -1;
        /**
         * Set by notifyDataSetChanged from History; when true, getCount adds one row past the
         * entries.
         */
        boolean hasMore = false;

        public HistoryAdapter() {
            this.viewFactories.put(ROW_TYPE_ITEM, new DealRowFactory());
            this.viewFactories.put(ROW_TYPE_MORE, new LoadMoreRowFactory());
            this.viewFactories.put(ROW_TYPE_SECTION, new SectionRowFactory());
        }

        /**
         * A tab value outside 1 to 3 updates tabType but keeps the previous list.
         */
        public final void setTab(int tabType) {
            this.tabType = tabType;
            switch (tabType) {
                case 3:
                    this.entries = historyEntries;
                    break;
                case 2:
                    this.entries = refundEntries;
                    break;
                case 1:
                    this.entries = unusedEntries;
                    break;
                default:
                    break;
            }
            notifyDataSetChanged();
        }

        private static final int ROW_TYPE_ITEM = 0;
        private static final int ROW_TYPE_MORE = 1;
        private static final int ROW_TYPE_SECTION = 2;

        private android.util.SparseArray<RowViewFactory<DealEntry>> viewFactories = new android.util.SparseArray<RowViewFactory<DealEntry>>();

        @Override
        public final int getCount() {
            // Example: 5 entries with hasMore true gives 6 rows, the last at position 5 having no
            // entry. Before setTab runs, entries is null and the count is 0.
            return this.entries == null ? 0 : (hasMore ? this.entries.size() + 1 : this.entries.size());
        }

        @Override
        public final Object getItem(final int position) {
            return this.getEntry(position);
        }

        @Override
        public final int getViewTypeCount() {
            return 3;
        }

        @Override
        public final int getItemViewType(final int position) {
            // The more row has no entry because getEntry returns null past the end, so it falls
            // through to the position check; with 5 entries plus more, position 5 equals
            // getCount() - 1 and yields ROW_TYPE_MORE.
            DealEntry entry = getEntry(position);
            // Label entries are drawn as section rows wherever they appear.
            if (entry != null && entry.type == DealEntry.TYPE_HISTORY_LABEL)
                return ROW_TYPE_SECTION;
            return position == getCount() - 1 && hasMore ? ROW_TYPE_MORE : ROW_TYPE_ITEM;
        }

        @Override
        public final View getView(final int position, final View convertView, final android.view.ViewGroup container) {

            DealEntry entry = getEntry(position);

            // The inflater is created once from the first container's context and reused.
            if (inflater == null)
                this.inflater = android.view.LayoutInflater.from(container.getContext());

            // Every type getItemViewType returns has a factory registered in the constructor,
            // matching getViewTypeCount of 3.
            return viewFactories.get(getItemViewType(position)).createView(position, convertView, inflater, entry);
        }

        @Override
        public final long getItemId(final int position) {
            return position;
        }

        @Override
        public final boolean isEnabled(final int position) {
            DealEntry entry = getEntry(position);
            // Only label rows are disabled; the more row, whose entry is null, stays clickable.
            return entry == null || entry.type != DealEntry.TYPE_HISTORY_LABEL;
        }

        @Override
        public final void onItemClick(final android.widget.AdapterView<?> parent, final View view, final int position, final long id) {
            // Label rows ignore taps. The more row starts LoadMoreTask for the current tab unless
            // one is still running; a deal row is stored through DealEntry.setInstance and opens
            // the details screen.
            if (getItemViewType(position) == ROW_TYPE_SECTION)
                return;
            if (getItemViewType(position) == ROW_TYPE_MORE) {

                if (!(moreTask != null && moreTask.getStatus() == android.os.AsyncTask.Status.RUNNING)) {
                    moreTask = new LoadMoreTask();
                    moreTask.execute(tabType);
                }

            } else {
                DealEntry entry = getEntry(position);
                if (entry != null) {
                    DealEntry.setInstance(entry);

                    android.os.Bundle bundle = new android.os.Bundle();

                    // goto_rating is 1 only for unused-tab entries whose city_id is not 7;
                    // current_mode passes the tab number on.
                    if (tabType == 1 && entry.city_id != 7) {
                        bundle.putInt("goto_rating", 1);
                    } else {
                        bundle.putInt("goto_rating", 0);

                    }
                    bundle.putInt("current_mode", tabType);

                    android.content.Intent intent = new android.content.Intent(HistoryActivity.this, HistoryFragmentActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }

        public final DealEntry getEntry(final int entryIndex) {
            // Returns null for negative indexes, for indexes past the list such as the more row,
            // and before setTab has run.
            if (this.entries != null && entryIndex >= 0 && this.entries.size() > entryIndex) {
                return this.entries.get(entryIndex);
            }
            return null;
        }

        @Override
        public final void notifyDataSetChanged() {
            // hasMore is recomputed from History before every refresh, so this runs only once
            // history has been set.
            if (history.isMoreHistory(tabType)) {
                this.hasMore = true;
            } else {
                this.hasMore = false;
            }

            // Any empty tab, not only unused, hides the list and shows the empty-unused text;
            // since setTab runs this after onClick's own visibility check, this result is the one
            // left on screen.
            if (this.entries == null || this.entries.isEmpty()) {
                listView.setVisibility(android.view.View.GONE);
                noUnusedView.setVisibility(android.view.View.VISIBLE);
            } else {
                listView.setVisibility(android.view.View.VISIBLE);
                noUnusedView.setVisibility(android.view.View.GONE);
            }
            super.notifyDataSetChanged();
        }
    }
}
