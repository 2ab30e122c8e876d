/*
 * Shows the signed-in user's notifications as a paged list, with pull-to-refresh, paging driven by
 * scrolling, an edit mode for deleting several items at once, and a read confirmation that must
 * finish before an unread item's deep link opens. Page loads run on loader 11, deletions on loader
 * 12 and read confirmations on loader 13, all through restartLoader, so a new request with the
 * same id replaces any pending one. The scroll listener, the refresh listener and the page
 * callbacks share currentPage, hasMore, loading and totalCount. A single progressDialog field is
 * shared by all three loaders and is dismissed in their completion paths. Deep links are started
 * with request code 1, and their results come back through onActivityResult.
 */
package com.galrilix.card.notification;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.adapter.NotificationAdapter;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.NotificationItem;
import com.galrilix.card.nfc.NfcReadConfirmLoader;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.view.XListView;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicBoolean;

public class NotificationCenterActivity extends GalrilixCardActivity {
    private NotificationAdapter adapter;
    private XListView listView;
    private TextView emptyView;
    private TextView countText;
    private Button deleteButton;

    private MenuItem editItem, finishItem;

    private ProgressDialog progressDialog;

    /**
     * Total reported by the last successful page, minus each row actually removed by a delete;
     * drives the count label and whether the edit menu item is shown.
     */
    private int totalCount;
    /**
     * One-based page last requested: reset to 1 by refreshList, advanced before each load-more
     * request, and stepped back when a later page fails.
     */
    private int currentPage;
    /**
     * Starts true so the first scroll can ask for more; becomes false once a loaded page index
     * reaches the reported page total.
     */
    private boolean hasMore = true;
    /**
     * Set when a load-more request starts and cleared in the page callback's finally block, so the
     * scroll listener never queues a second page while one is in flight.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * First visible row from the previous onScroll call; a page is requested only when this
     * changes, so repeated callbacks at one position do not fire extra loads.
     */
    private int lastScrollPosition;
    /**
     * Makes onResume start the first load only once, and only after checkLogin returns true.
     */
    private boolean initialLoaded;
    private BroadcastReceiver notificationReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reacts only once the adapter exists (the first page has arrived) and the broadcast
        // carries a positive notificationId; a new notification reloads the list from page 1.
        notificationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int notificationId = intent.getIntExtra("notificationId", 0);
                if (adapter != null && notificationId > 0) {
                    if (intent.getAction().equals(
                            "com.galrilix.card.notification.ACTION_NEW_NOTIFICATION")) {
                        refreshList();
                    } else if (intent.getAction().equals(
                            "com.galrilix.card.notification.ACTION_NOTIFICATION_READ")) {
                    }
                }
            }
        };

        // Views are built after the receiver is created, so onStart always has a receiver to
        // register.
        onSetupComplete();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (checkLogin() && !initialLoaded) {
            initialLoaded = true;
            refreshList();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galrilix.card.notification.ACTION_NEW_NOTIFICATION");
        intentFilter.addAction("com.galrilix.card.notification.ACTION_NOTIFICATION_READ");
        // Registered in onStart and unregistered in onStop, so broadcasts are handled only while
        // the screen is started.
        registerReceiver(notificationReceiver, intentFilter);
    }

    @Override
    protected void onStop() {
        unregisterReceiver(notificationReceiver);
        super.onStop();

        // Drops any pending read confirmation, so its callback cannot open a deep link after the
        // screen has stopped. Its progress dialog is closed here, since the callback never runs.
        boolean readPending = getSupportLoaderManager().getLoader(13) != null;
        getSupportLoaderManager().destroyLoader(13);
        if (readPending && progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Tears down the page loader, so no page result is delivered to a destroyed screen.
        getSupportLoaderManager().destroyLoader(11);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is used for every deep link started here. A "reload" extra reloads from
        // page 1, and "read_apqId" marks that row read in place without a new request.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.hasExtra("reload")) {
                    refreshList();
                }
                if (data.hasExtra("read_apqId")) {
                    int apqId = data.getIntExtra("read_apqId", -1);
                    if (adapter != null) {
                        adapter.markAsRead(apqId);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected final void onSetupComplete() {
        setContentView(R.layout.gomajicard_activity_notification_center);
        super.onSetupComplete();

        deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(deleteClickListener);

        countText = (TextView) findViewById(R.id.tv_notification_count);
        emptyView = (TextView) findViewById(R.id.tv_error_msg);

        listView = (XListView) findViewById(R.id.lv_notification_list);
        // Pull-to-refresh on and the footer off, because the scroll listener below decides when
        // the next page loads.
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.hideFooter();
        listView.setRefreshListener(refreshListener);
        listView.setup();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header views such as the pull-refresh header, so they
                // are shifted to adapter indexes: with one header, a tap at position 3 toggles
                // index 2.
                if (adapter.isEditMode()) {
                    final int headerCount = ((ListView) parent).getHeaderViewsCount();
                    position -= headerCount;
                    adapter.toggleSelection(position);
                    adapter.notifyDataSetChanged();
                } else {
                    // The item comes from the tapped row's view holder, so header offsets do not
                    // matter here, and rows without an item are ignored.
                    NotificationAdapter.ViewHolder holder =
                            (NotificationAdapter.ViewHolder) view.getTag();
                    NotificationItem item = (NotificationItem) holder.getItem();
                    if (item == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(item.getAction())) {
                        // Items already read open their deep link at once, with is_read added to
                        // the intent's extras, and no request is sent.
                        if (item.isRead()) {
                            Uri uri = Uri.parse(item.getAction());
                            Intent intent = parseDeepLink(NotificationCenterActivity.this, uri);
                            if (intent != null) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    extras.putBoolean("is_read",
                                            item.isRead());
                                    intent.putExtras(extras);
                                }
                                startActivityForResult(intent, 1);
                            }
                        } else {
                            // Unread items first confirm the read on loader 13, carrying the apq
                            // id and action; the deep link opens later, in
                            // readLoaderCallbacks.onLoadFinished.
                            progressDialog = ProgressDialog.show(NotificationCenterActivity.this, "",
                                    getString(R.string.gomajicard_processing_wait), true);
                            Bundle bundle = new Bundle();
                            bundle.putInt("apq_id", item.getApqId());
                            bundle.putString("action", item.getAction());

                            getSupportLoaderManager().restartLoader(13,
                                    bundle, readLoaderCallbacks);
                        }
                    }
                }
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Load the next page when the list nears its end
                if (lastScrollPosition != firstVisibleItem
                        && firstVisibleItem + visibleItemCount >= adapter.getCount() - 4
                        && !loading.get() && hasMore) {
                    // The page counter moves before the request is sent, which is why a failed
                    // page result must move it back.
                    currentPage++;
                    loading.set(true);
                    listView.startLoadMore();
                    Bundle bundle = new Bundle();
                    bundle.putInt("page", currentPage);

                    getSupportLoaderManager().restartLoader(11,
                            bundle, pageLoaderCallbacks);
                }
                lastScrollPosition = firstVisibleItem;
            }
        });

        // totalCount is still 0 here, so the empty view shows until the first page arrives.
        updateCount(totalCount);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Both menu items are kept so edit mode and updateEditState can swap their visibility.
        getToolbar().inflateMenu(R.menu.gomajicard_notification_center);
        editItem = getMenu().findItem(R.id.item_edit);
        finishItem = getMenu().findItem(R.id.item_finish);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.item_edit) {
            if (editItem != null) {
                editItem.setVisible(false);
            }
            if (finishItem != null) {
                finishItem.setVisible(true);
            }

            // Falls back to 100 px of bottom padding without a delete button. Otherwise it uses
            // the button's height plus its bottom margin, so the last rows can scroll clear of the
            // button. Because updateEditState hides the button as INVISIBLE rather than GONE, it
            // keeps its laid-out height.
            int deleteButtonHeight = 100;
            if (deleteButton != null) {
                deleteButton.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                        deleteButton.getLayoutParams();
                deleteButtonHeight = deleteButton.getHeight() + params.bottomMargin;
            }

            if (listView != null) {
                // Pull-to-refresh stays off while editing; updateEditState turns it back on.
                listView.setPullRefreshEnable(false);
                listView.setPadding(0, 0, 0, deleteButtonHeight);
            }

            if (adapter != null) {
                adapter.setEditMode(true);
            }
        } else if (id == R.id.item_finish) {
            // Finishing leaves edit mode without deleting anything.
            updateEditState();
        }

        return super.onOptionsItemSelected(item);
    }

    private LoaderManager.LoaderCallbacks<NotificationPageResult> pageLoaderCallbacks =
        new LoaderManager.LoaderCallbacks<NotificationPageResult>() {
            @Override
            public Loader<NotificationPageResult> onCreateLoader(int id, Bundle args) {
                // A missing args bundle means page 1.
                int page = 1;
                if (args != null) {
                    page = args.getInt("page", 1);
                }
                // The result object carries the requested page into the loader, and the loader
                // fills in this same object.
                NotificationPageResult result = new NotificationPageResult(page);

                NotificationPageLoader loader = new NotificationPageLoader(NotificationCenterActivity.this);
                loader.setPageResult(result);

                return loader;
            }

            @Override
            public void onLoadFinished(Loader<NotificationPageResult> loader,
                                       NotificationPageResult result) {
                try {
                    // Empty error messages fall back to a general message, and the literal "no
                    // network" is replaced with a localized retry prompt.
                    if (!result.isSuccess()) {
                        String message = result.getErrorMessage();
                        if (TextUtils.isEmpty(message)) {
                            message = getString(R.string.gomajicard_notification_general_error_msg);
                        }
                        if ("no network".equals(message)) {
                            message = getString(R.string.gomajicard_error_no_network_retry);
                        }
                        DialogHelper.createDialog(NotificationCenterActivity.this, "", message).show();
                        // A failed later page steps the counter back, so the next request asks
                        // for the same page again.
                        if (result.getPage() > 1) {
                            // For example, a failed page 3 sets the counter to 2, so the next
                            // scroll or load-more advances it to 3 again.
                            currentPage = result.getPage() - 1;
                        }
                        // On failure the label shows the rows already held, not totalCount.
                        updateCount(adapter != null ? adapter.getCount() : 0);
                        return;
                    }

                    int pageIndex = result.getPage();
                    int totalPages = result.getTotalPages();
                    totalCount = result.getTotalCount();
                    // Page 2 of 3 leaves hasMore true; page 3 of 3 makes it false and stops scroll
                    // paging.
                    hasMore = pageIndex < totalPages;

                    LinkedList<NotificationItem> data = result.getItems();
                    // The first successful page creates the adapter and resets the edit UI, which
                    // also sets menu visibility from totalCount. After that, page 1 replaces the
                    // rows (a refresh) and any other page is appended.
                    if (adapter == null) {
                        adapter = new NotificationAdapter(data);
                        listView.setAdapter(adapter);
                        updateEditState();
                    } else {
                        if (pageIndex == 1) {
                            adapter.clearItems();
                        }

                        listView.awakenScrollBars();
                        adapter.addItems(data);
                        adapter.notifyDataSetChanged();
                    }

                    updateCount(totalCount);
                } finally {
                    // Runs on success, on failure and on the early return: it closes the dialog,
                    // stops both XListView spinners and clears loading so paging can resume.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        try {
                            progressDialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    listView.stopRefresh();
                    listView.stopLoadMore();
                    loading.set(false);
                }
            }

            @Override
            public void onLoaderReset(Loader<NotificationPageResult> loader) {
            }

        };

    private XListView.OnRefreshListener refreshListener = new XListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshList();
        }

        @Override
        public void onLoadMore() {
            // Mirrors the scroll-triggered request: while more pages remain, it advances
            // currentPage and requests that page on loader 11.
            if (hasMore) {
                currentPage++;
                loading.set(true);
                listView.startLoadMore();
                Bundle bundle = new Bundle();
                bundle.putInt("page", currentPage);

                getSupportLoaderManager().restartLoader(11,
                        bundle, pageLoaderCallbacks);
            }
        }
    };

    /**
     * The label shows the count passed in, but whether the list or the empty view is visible
     * depends only on how many rows the adapter holds.
     */
    private void updateCount(int count) {
        countText.setText(String.format(
                getString(R.string.gomajicard_notification_count), count));

        if (adapter != null && adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Always restarts from page 1 and shows the progress dialog; since the page-1 result clears
     * the adapter before adding rows, a refresh replaces rather than duplicates.
     */
    private void refreshList() {
        currentPage = 1;

        progressDialog = ProgressDialog.show(this, "",
                getString(R.string.gomajicard_processing_wait), true);
        Bundle bundle = new Bundle();
        bundle.putInt("page", currentPage);

        getSupportLoaderManager().restartLoader(11,
                bundle, pageLoaderCallbacks);
    }

    /**
     * Asks for confirmation, then scans every adapter row for selected items and collects their
     * apq ids; if nothing is selected, no request is made and edit mode stays on.
     */
    private View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(NotificationCenterActivity.this);
            builder.setTitle("")
                    .setMessage(R.string.gomajicard_notification_confirm_delete)
                    .setNegativeButton(R.string.gomajicard_btn_cancel, null)
                    .setPositiveButton(R.string.gomajicard_btn_delete,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (adapter == null) {
                                        return;
                                    }

                                    LinkedList<Integer> list = new LinkedList<>();
                                    final int size = adapter.getCount();
                                    for (int i = 0; i < size; i++) {
                                        if (adapter.isSelected(i)) {
                                            NotificationItem item = adapter.getNotification(i);
                                            if (item != null) {
                                                list.add(item.getApqId());
                                            }
                                        }
                                    }
                                    if (list.isEmpty()) {
                                        return;
                                    }

                                    progressDialog = ProgressDialog.show(NotificationCenterActivity.this, "",
                                            getString(R.string.gomajicard_processing_wait), true);
                                    Bundle bundle = new Bundle();
                                    // The id list travels in the loader args as a Serializable
                                    // LinkedList and is cast back in onCreateLoader.
                                    bundle.putSerializable("delete_list", list);

                                    getSupportLoaderManager().restartLoader(12,
                                            bundle, deleteLoaderCallbacks);
                                }
                            }).show();
        }
    };

    private LoaderManager.LoaderCallbacks<SparseBooleanArray> deleteLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<SparseBooleanArray>() {
        @Override
        public Loader<SparseBooleanArray> onCreateLoader(int id, Bundle args) {
            DeleteNotificationsLoader loader = new DeleteNotificationsLoader(NotificationCenterActivity.this);
            LinkedList<Integer> list = (LinkedList<Integer>) args.getSerializable("delete_list");
            loader.setDeleteList(list);

            return loader;
        }

        @Override
        public void onLoadFinished(Loader<SparseBooleanArray> loader,
                                   SparseBooleanArray array) {
            try {
                DeleteNotificationsLoader deleteLoader = (DeleteNotificationsLoader) loader;
                // Errors map to messages as in the page callback; nothing is removed, but the
                // finally block still leaves edit mode.
                if (!deleteLoader.isSuccess()) {
                    String message = deleteLoader.getErrorMessage();
                    if (TextUtils.isEmpty(message)) {
                        message = getString(R.string.gomajicard_notification_general_error_msg);
                    }
                    if ("no network".equals(message)) {
                        message = getString(R.string.gomajicard_error_no_network_retry);
                    }
                    DialogHelper.createDialog(NotificationCenterActivity.this, "", message).show();
                    return;
                }

                // The result maps apq id to a deleted flag. For each true entry, the matching row
                // is found by a linear search, and index stays -1 when no row matches.
                if (adapter != null) {
                    final int nSize = array.size();
                    NotificationManager notificationManager = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    for (int i = 0; i < nSize; i++) {
                        if (array.valueAt(i)) {
                            final int apqId = array.keyAt(i);
                            int index = -1;
                            if (adapter != null) {
                                final int count = adapter.getCount();
                                NotificationItem item;
                                for (int i2 = 0; i2 < count; i2++) {
                                    item = adapter.getNotification(i2);
                                    if (item != null && item.getApqId() == apqId) {
                                        index = i2;
                                        break;
                                    }
                                }
                            }
                            // Clears any status-bar notification that was posted with the apq id
                            // as its id.
                            notificationManager.cancel(apqId);
                            if (adapter.removeAt(index)) {
                                // totalCount drops only when removeAt reports that a row was
                                // removed.
                                totalCount--;
                            }
                        }
                    }

                    adapter.notifyDataSetChanged();
                    updateCount(totalCount);
                }
            } finally {
                if (progressDialog != null && progressDialog.isShowing()) {
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Leaving edit mode in finally means the screen returns to normal mode whether the
                // delete succeeded or failed.
                updateEditState();
            }
        }

        @Override
        public void onLoaderReset(Loader<SparseBooleanArray> loader) {
            loader.reset();
        }
    };

    private LoaderManager.LoaderCallbacks<Bundle> readLoaderCallbacks =
            new LoaderManager.LoaderCallbacks<Bundle>() {
                @Override
                public Loader<Bundle> onCreateLoader(int id, Bundle args) {
                    NfcReadConfirmLoader loader = new NfcReadConfirmLoader(NotificationCenterActivity.this);
                    // The whole args bundle is handed to the loader, and the result bundle read
                    // below supplies the apq_id and action used to finish the tap.
                    loader.load(args.getInt("apq_id"),
                            0, args);

                    return loader;
                }

                @Override
                public void onLoadFinished(Loader<Bundle> loader, Bundle data) {
                    try {
                        final NfcReadConfirmLoader confirmLoader = (NfcReadConfirmLoader) loader;
                        // The row is marked read locally before the deep link opens, so the list
                        // is already updated when the user returns.
                        final int apqId = data.getInt("apq_id");
                        if (adapter != null) {
                            adapter.markAsRead(apqId);
                            adapter.notifyDataSetChanged();
                        }
                        final String action = data.getString("action");
                        if (!TextUtils.isEmpty(action)) {
                            Uri uri = Uri.parse(action);
                            Intent intent = parseDeepLink(NotificationCenterActivity.this, uri);
                            if (intent != null) {
                                Bundle extras = intent.getExtras();
                                if (extras != null) {
                                    // The intent's extras are copied into a new Bundle, is_read is
                                    // set to what the loader reports, and the copy is put back on
                                    // the intent.
                                    extras = new Bundle(extras);
                                    extras.putBoolean("is_read",
                                            confirmLoader.isRead());
                                    intent.putExtras(extras);
                                }
                                startActivityForResult(intent, 1);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure while handling the result is only logged; the finally block
                        // still closes the dialog.
                        e.printStackTrace();
                    } finally {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            try {
                                progressDialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onLoaderReset(Loader<Bundle> loader) {
                    loader.reset();
                }
            };

    /**
     * Returns the screen to normal mode: pull-to-refresh back on, the padding added for the delete
     * button removed, selection mode off and the button hidden. Menu items change only once both
     * exist: finish is always hidden, and edit shows only when totalCount is positive.
     */
    private void updateEditState() {
        if (listView != null) {
            listView.setPullRefreshEnable(true);
            listView.setPadding(0, 0, 0, 0);
        }

        if (adapter != null) {
            adapter.setEditMode(false);
        }

        if (deleteButton != null) {
            deleteButton.setVisibility(View.INVISIBLE);
        }

        if (editItem != null && finishItem != null) {
            if (totalCount <= 0) {
                editItem.setVisible(false);
                finishItem.setVisible(false);
            } else {
                editItem.setVisible(true);
                finishItem.setVisible(false);
            }
        }
    }
}
