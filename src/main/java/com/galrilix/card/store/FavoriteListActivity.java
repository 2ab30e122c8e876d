/*
 * Shows the user's favorite branches in a pull-to-refresh list and lets them remove several at
 * once in an edit mode. onResume starts one fetch once checkLogin passes. FetchFavoritesTask
 * reports back through onFavoritesLoaded or onLoadFailed, and both post message 1001 so
 * MessageHandler redraws the title count and the empty view. In edit mode the adapter reports
 * checked positions into selectedIds. The delete button turns them into branch ids for
 * FavoriteToggleTask, and onRemoveSucceeded drops those rows. A row is also dropped when
 * StoreActivity, opened with request code 2, returns with its favorite flag cleared.
 */
package com.galrilix.card.store;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.adapter.FavoriteListAdapter;
import com.galrilix.card.app.GalrilixCardActivity;
import com.galrilix.card.model.BranchItem;
import com.galrilix.card.network.FavoriteToggleTask;
import com.galrilix.card.network.FetchFavoritesTask;
import com.galrilix.card.nfc.coupon.CouponActivity;
import com.galrilix.card.nfc.loyaltycard.LoyaltyCardActivity;
import com.galrilix.card.ui.DialogHelper;
import com.galrilix.card.util.view.XListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteListActivity extends GalrilixCardActivity implements FavoriteToggleTask.FavoriteCallback, FetchFavoritesTask.FetchCallback, XListView.OnRefreshListener {
    /**
     * Loader id passed to initLoader in onCreate; it only has to differ from any other loader id
     * used by this activity.
     */
    private final static int FAVORITE_LOADER_ID = 1441956765;

    /**
     * Holds the activity through a WeakReference so a queued message does not keep a destroyed
     * activity alive; once the activity has been collected, messages are ignored.
     */
    static final class MessageHandler extends Handler {
        private WeakReference<FavoriteListActivity> activityRef;

        public MessageHandler(FavoriteListActivity activity) {
            this.activityRef = new WeakReference<FavoriteListActivity>(activity);
        }

        @Override
        public final void handleMessage(Message message) {
            FavoriteListActivity activity = this.activityRef.get();
            if (activity != null) {
                switch (message.what) {
                    // The title is built with "%s(%s)", so a count of 3 gives the favorite-list
                    // label followed by "(3)".
                    case 1001:
                        // Refresh the title count and the empty-list state
                        activity.setTitleText(String.format("%s(%s)", activity.getString(R.string.gomajicard_label_favorite_list), activity.adapter.getCount()));
                        // editItem is assigned in onCreateOptionsMenu, so this branch expects the
                        // menu to exist when a 1001 message is handled.
                        if (activity.adapter.getCount() == 0) {
                            activity.errorView.setVisibility(View.VISIBLE);
                            activity.editItem.setVisible(false);
                            break;
                        } else {
                            activity.errorView.setVisibility(View.GONE);
                            activity.editItem.setVisible(true);
                            break;
                        }
                    default:
                        break;
                }
            }
        }
    }

    private XListView listView;
    private TextView errorView;

    private View footerView;
    private Button deleteButton;

    private FavoriteListAdapter adapter;

    /**
     * Adapter positions checked in edit mode; stays null until edit mode is first entered, and a
     * new list is created each time it is entered.
     */
    private ArrayList<Integer> selectedIds;
    /**
     * Kept in a field so the listener can unregister itself after its first call.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private MenuItem editItem;
    private MenuItem finishItem;

    private MessageHandler messageHandler;
    /**
     * Blocks a second fetch while one is running; both fetch callbacks reset it.
     */
    private boolean loading = false;
    private FetchFavoritesTask loadTask;

    private ProgressDialog loadingDialog;
    private FavoriteToggleTask removeTask;
    private ProgressDialog removeDialog;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created before onSetupComplete because the fetch and result callbacks post to it.
        this.messageHandler = new MessageHandler(this);
        onSetupComplete();
        Bundle extras = getIntent().getExtras();
        // The loader starts only when the intent carries apq_id and is_read is false or absent,
        // since getBoolean falls back to false.
        if (extras != null && extras.containsKey("apq_id") && !extras.getBoolean("is_read", false)) {
            int pushID = extras.getInt("apq_id");
            Bundle args = new Bundle();
            args.putInt("apq_id", pushID);
            getSupportLoaderManager().initLoader(FAVORITE_LOADER_ID, args, this.loaderCallbacks);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads at most once per setup: markSetupDone runs only after a load started, so a failed
        // login check retries on the next resume.
        if (checkLogin() && !isSetupDone()) {
            loadFavorites();
            markSetupDone();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels unfinished tasks and closes any dialog that is still showing before the activity
        // goes away, because a dialog left showing on a destroyed activity leaks its window.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        if (removeTask != null && removeTask.getStatus() != AsyncTask.Status.FINISHED) {
            removeTask.cancel(true);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (removeDialog != null && removeDialog.isShowing()) {
            removeDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected final void onSetupComplete() {
        super.onSetupComplete();
        setContentView(R.layout.gomajicard_activity_favorite_list);

        errorView = (TextView) findViewById(R.id.tv_error_msg);

        listView = (XListView) findViewById(R.id.lv_favorite_list);
        listView.setLoadMoreEnabled(false);
        listView.setOnRefreshListener(this);

        // Waits for the first layout because deleteButton.getHeight() is 0 before then; it then
        // adds an empty, unselectable footer as tall as the delete button.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            public final void onGlobalLayout() {
                footerView = new LinearLayout(FavoriteListActivity.this);
                footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, deleteButton.getHeight()));
                listView.addFooterView(footerView, null, false);
                // Before API 16 only the older removeGlobalOnLayoutListener name exists; removing
                // the listener keeps later layouts from adding more footers.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    listView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
                } else {
                    listView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                }
            }
        };
        listView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        adapter = new FavoriteListAdapter(this);
        adapter.setOnItemChangeListener(new FavoriteListAdapter.OnItemChangeListener() {
            @Override
            public final void onItemClick(BranchItem branch, int position) {
                // Rows for out-of-service branches ignore taps; request code 2 is what
                // onActivityResult matches, and the position lets it remove the same row.
                if (!branch.isOutOfService()) {
                    Intent intent = new Intent(FavoriteListActivity.this, StoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putInt("mbranchId", branch.getBranchId());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 2);
                }
            }

            @Override
            public final void onItemChecked(int position) {
                selectedIds.add(Integer.valueOf(position));
            }

            @Override
            public final void onItemUnchecked(int position) {
                // Looks up where the position value sits and removes by that index, since passing
                // the position to remove(int) would treat it as an index.
                selectedIds.remove(selectedIds.indexOf(Integer.valueOf(position)));
            }
        });

        adapter.setOnCardActionListener(new FavoriteListAdapter.OnCardActionListener() {
            @Override
            public final void onLoyaltyCardClick(BranchItem branch) {
                // Only the null check is made; the intent carries no extras.
                if (branch != null) {
                    Intent intent = new Intent(FavoriteListActivity.this, LoyaltyCardActivity.class);
                    FavoriteListActivity.this.startActivity(intent);
                }
            }

            @Override
            public final void onCouponClick(BranchItem branch) {
                if (branch != null) {
                    Intent intent = new Intent(FavoriteListActivity.this, CouponActivity.class);
                    FavoriteListActivity.this.startActivity(intent);
                }
            }
        });

        deleteButton = (Button) findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // An empty selection just leaves edit mode, the same way the finish item does.
                if (selectedIds.isEmpty()) {
                    onOptionsItemSelected(finishItem);
                    return;
                }
                // An already showing dialog is reused instead of stacking a second one.
                if (removeDialog == null || !removeDialog.isShowing()) {
                    removeDialog = ProgressDialog.show(FavoriteListActivity.this, "", getString(R.string.gomajicard_processing_wait), true);
                }
                // Maps each selected position to its branch id, for example selectedIds [3, 0]
                // gives the ids of rows 3 and 0 in that order.
                Integer[] branchIds = new Integer[selectedIds.size()];
                for (int i = 0; i < selectedIds.size(); i++) {
                    branchIds[i] = adapter.getBranch(selectedIds.get(i).intValue()).getBranchId();
                }
                // The false flag is passed together with the activity as callback; the outcome
                // arrives in onRemoveSucceeded or onRemoveFailed.
                removeTask = new FavoriteToggleTask(FavoriteListActivity.this, false);
                removeTask.execute(branchIds);
            }
        });

        listView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The items are kept so edit mode and the message handler can show and hide them later.
        getToolbar().inflateMenu(R.menu.gomajicard_favorite_list);
        editItem = getMenu().findItem(R.id.item_edit);
        finishItem = getMenu().findItem(R.id.item_finish);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        if (id == R.id.item_edit) {
            // toggleEditMode returns the new state, so true here means edit mode was just entered.
            if (adapter.toggleEditMode()) {
                selectedIds = new ArrayList<Integer>();
                editItem.setVisible(false);
                finishItem.setVisible(true);
                deleteButton.setVisibility(View.VISIBLE);
                listView.setRefreshEnabled(false);
                listView.setLoadMoreEnabled(false);
            }
            // Redraws the rows in the new mode even when the toggle did not go the expected way.
            adapter.notifyDataSetChanged();
        } else if (id == R.id.item_finish) {
            // false means edit mode was just left, so the normal toolbar and refresh come back.
            if (!adapter.toggleEditMode()) {
                editItem.setVisible(true);
                finishItem.setVisible(false);
                deleteButton.setVisibility(View.INVISIBLE);
                listView.setRefreshEnabled(true);
                listView.setLoadMoreEnabled(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public final void loadFavorites() {
        if (!loading) {
            loading = true;
            // Reuses a dialog that is already showing instead of opening another.
            if (loadingDialog == null || !loadingDialog.isShowing()) {
                loadingDialog = ProgressDialog.show(this, "", getString(R.string.gomajicard_loading_wait), true);
            }
            // Old rows are cleared up front, so results fill an empty adapter and the list stays
            // empty while loading.
            adapter.clearItems();
            loadTask = new FetchFavoritesTask(this);
            loadTask.execute(new Void[0]);
        }
    }

    /**
     * Load-more is disabled in onSetupComplete, so nothing happens here.
     */
    @Override
    public final void onLoadMore() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 2:
                // When StoreActivity reports the branch as no longer a favorite, the row at the
                // same position is removed. For example, position 2 with favorite false drops row
                // 2, and the title count falls by one.
                if (resultCode == RESULT_OK) {
                    final int position = intent.getExtras().getInt("position");
                    final boolean favorite = intent.getExtras().getBoolean("favorite");
                    if (adapter.getBranch(position) != null && !favorite) {
                        adapter.removeBranch(position);
                        adapter.notifyDataSetChanged();
                        messageHandler.sendEmptyMessage(1001);
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public final void onFavoritesLoaded(JSONArray jsonArray) {
        BranchItem branch;
        String branchIdStr;
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // optString gives "" for a missing key, so rows without mbranch_id are skipped
                // instead of added with a bad id.
                if (jsonObject != null && !(branchIdStr = jsonObject.optString("mbranch_id")).equals("")) {
                    branch = new BranchItem();
                    // The branch id must be a numeric string, or Integer.valueOf throws
                    // NumberFormatException. An absent or non-numeric group_id becomes 0.
                    branch.setBranchId(Integer.valueOf(branchIdStr).intValue());
                    branch.setGroupId(jsonObject.optInt("group_id"));
                    branch.setBranchName(jsonObject.optString("branch_name"));
                    branch.setSpotName(jsonObject.optString("spot_name"));
                    branch.setDiscount(jsonObject.optString("discount"));
                    branch.setSpecialDiscount(jsonObject.optString("special_discount"));
                    branch.setImages(jsonObject.optJSONArray("img"));
                    branch.setOutOfService(jsonObject.optJSONObject("out_of_service"));
                    adapter.addBranch(branch);
                }
            }
            adapter.notifyDataSetChanged();
        }
        // Runs even for a null array, so refresh stops, the title and empty view update, and the
        // loading flag clears in every case.
        listView.stopRefresh();
        listView.setSelection(0);
        messageHandler.sendEmptyMessage(1001);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loading = false;
    }

    @Override
    public final void onLoadFailed(String resultCode, String description) {
        // Result codes are compared with equals on resultCode, so it must be non-null. 10001 opens
        // the login dialog and 1010 a generic error. 1014 shows nothing, and any other code shows
        // its description when there is one.
        handleResultCode(resultCode);
        if (resultCode.equals("10001")) {
            DialogHelper.createLoginDialog(this, false).show();
        } else if (resultCode.equals("1010")) {
            DialogHelper.createErrorDialog(this, "").show();
        } else if (!resultCode.equals("1014") && !TextUtils.isEmpty(description)) {
            DialogHelper.createMessageDialog(this, "", description).show();
        }
        // Same cleanup as the success path, so a failed load never leaves the dialog up or the
        // loading flag set.
        listView.stopRefresh();
        messageHandler.sendEmptyMessage(1001);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loading = false;
    }

    @Override
    public final void onRemoveSucceeded(boolean favorite, String message, int position) {
        // Sorts ascending, then removes from the highest position down so each removal leaves the
        // lower positions unchanged. For example, [0, 3] removes row 3 and then row 0; removing
        // row 0 first would move row 3 to index 2.
        Collections.sort(selectedIds);
        for (int i = selectedIds.size() - 1; i >= 0; i--) {
            int pos = selectedIds.get(i).intValue();
            adapter.removeBranch(pos);
        }
        adapter.notifyDataSetChanged();
        // Leaves edit mode through the same path as the finish item, restoring the menu, the
        // delete button and refresh.
        onOptionsItemSelected(finishItem);
        messageHandler.sendEmptyMessage(1001);
        if (removeDialog != null && removeDialog.isShowing()) {
            removeDialog.dismiss();
        }
    }

    @Override
    public final void onRemoveFailed(String resultCode, String description) {
        // Edit mode and the selection are kept, so the user can press delete again after the
        // dialog.
        if (removeDialog != null && removeDialog.isShowing()) {
            removeDialog.dismiss();
        }
        handleResultCode(resultCode);
        if (resultCode.equals("10001")) {
            DialogHelper.createLoginDialog(this, false).show();
        } else {
            DialogHelper.createErrorDialog(this, "").show();
        }
    }
}
