/*
 * One RecyclerView page of deals. It rebuilds a DataUpdateRequest from the "request_bundle"
 * argument, fetches the deals with DailyDealsMgr on a background AsyncTask and shows each one as a
 * two-line row. Loading starts only on the active page: when its view is created after
 * setActive(true), or when setActive(true) finds the view built and the list empty. A row tap
 * fetches the full product with ProductUpdateTask, then starts DetailItemInfoFragmentActivity.
 */
package com.lanranix.galrilix.dailydeals.list;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanranix.galrilix.dailydeals.DataUpdateRequest;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.task.ProductUpdateTask;
import com.lanranix.galrilix.util.ViewUtils;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the deal list: the deals of one category, loaded with the request the activity put
 * in the arguments ("request_bundle", "curr_channel_id"). A tap loads the product and opens its
 * detail screen. Written from its caller (DailyDealListActivity's pager): setScrollListener,
 * setActive, refreshList and the DealListListener the activity implements.
 */
public class DealListFragment extends Fragment {

    /** The hosting activity: told when a page starts and ends loading. */
    public interface DealListListener {
        void loadData();

        void reloadData();

        void showProgress();

        void hideProgress();
    }

    /**
     * Kept until onCreateView attaches it, so it only takes effect if set before the view is
     * created.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private RecyclerView listView;
    /**
     * Read directly by the inner adapter and replaced as a whole when a load finishes, on the main
     * thread.
     */
    private final List<ProductEntry> deals = new ArrayList<>();
    private boolean active;
    /**
     * The running load, kept so that a new refresh can cancel it.
     */
    private AsyncTask<Void, Void, List<ProductEntry>> loadTask;

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setActive(boolean active) {
        this.active = active;
        // Loads only once the view exists and nothing is shown yet, so returning to a filled page
        // doesn't fetch it again.
        if (active && listView != null && deals.isEmpty()) {
            refreshList();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new RecyclerView(inflater.getContext());
        listView.setId(R.id.lx_deal_list);
        listView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        listView.setAdapter(new DealsAdapter());
        if (scrollListener != null) {
            listView.addOnScrollListener(scrollListener);
        }
        return listView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a page that was set active before its view was made.
        if (active) {
            refreshList();
        }
    }

    /** Loads the page's deals again from the server. */
    public void refreshList() {
        Bundle args = getArguments();
        // Missing arguments, a missing request bundle or a detached fragment skip the load without
        // notice.
        if (args == null || args.getBundle("request_bundle") == null || getContext() == null) {
            return;
        }
        final DataUpdateRequest request = new DataUpdateRequest(args.getBundle("request_bundle"));
        // The application context is used so the background work holds no reference to the
        // activity.
        final Context context = getContext().getApplicationContext();
        if (loadTask != null) {
            // cancel(true) keeps the older task's onPostExecute from running, so a stale result
            // can't overwrite a newer one.
            loadTask.cancel(true);
        }
        loadTask = new AsyncTask<Void, Void, List<ProductEntry>>() {
            @Override
            protected List<ProductEntry> doInBackground(Void... voids) {
                DailyDealsMgr mgr = new DailyDealsMgr();
                // Runs off the main thread; the fetched list is read from mgr.product after the
                // call.
                mgr.updateDataFromApi(context, request.getChannelId(), request.getCityId(), request.getDistrict(),
                        request.getCategoryId(), 0, request.getTagId(), request.getSorting(), request.getRegionId(),
                        request.getLat(), request.getLng(), 0);
                return mgr.product;
            }

            @Override
            protected void onPostExecute(List<ProductEntry> result) {
                // A null result empties the page.
                deals.clear();
                if (result != null) {
                    deals.addAll(result);
                }
                // The view may already be gone when the load ends, so the adapter is notified only
                // if it still exists.
                if (listView != null) {
                    listView.getAdapter().notifyDataSetChanged();
                }
            }
        };
        loadTask.execute();
    }

    private void openDeal(ProductEntry entry) {
        // Starting the detail screen needs the activity; a tap on a detached fragment does
        // nothing.
        final Context context = getActivity();
        if (context == null) {
            return;
        }
        // Fetches the product by the entry's channel id and product id. The detail screen opens
        // only on success; a failure shows the network_unstable toast instead.
        ProductUpdateTask task = new ProductUpdateTask(context, entry.cur_tab_channel_id, entry.product_id);
        task.setListener(new ProductUpdateTask.ProductUpdateListener() {
            @Override
            public void onUpdateProductSuccess() {
                context.startActivity(new Intent(context, DetailItemInfoFragmentActivity.class));
            }

            @Override
            public void onUpdateProductError(Exception e) {
                ViewUtils.showToast(context, context.getString(R.string.network_unstable));
            }
        });
        task.execute();
    }

    /**
     * Reads the fragment's deals list directly and builds the same two-line rows as the list
     * adapter.
     */
    private final class DealsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(new TextView(parent.getContext()));
            row.addView(new TextView(parent.getContext()));
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A null store name shows the product name alone; otherwise store and product are
            // joined by a space.
            final ProductEntry entry = deals.get(position);
            ViewGroup row = (ViewGroup) holder.itemView;
            ((TextView) row.getChildAt(0)).setText(entry.store_name != null
                    ? entry.store_name + " " + entry.product_name : entry.product_name);
            ((TextView) row.getChildAt(1)).setText("$" + entry.price);
            // The listener is set again on every bind, so a recycled row opens the entry now bound
            // to it.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDeal(entry);
                }
            });
        }

        @Override
        public int getItemCount() {
            return deals.size();
        }
    }
}
