/*
 * Lists stores that match the host activity's "keyword" intent extra in the saved city, loading
 * pages through StoreListTask as the list scrolls. params carries the city, keyword and page. load
 * starts a task and sets loading, and both callbacks clear it. On success the page and page count
 * come from the response and rows are appended. The scroll listener asks for the next page only
 * when the last row is visible, no load is running and pages remain. A failure rolls back the page
 * number and shows its message only if the list is empty.
 */
package com.galrilix.card.search;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galrilix.card.R;
import com.galrilix.card.adapter.StoreListAdapter;
import com.galrilix.card.model.BranchItem;
import com.galrilix.card.model.SearchParams;
import com.galrilix.card.network.StoreListTask;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.util.AppPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stores matching the host activity's "keyword" extra, page by page; a row opens the store. */
public class SearchResultFragment extends Fragment implements StoreListTask.StoreListListener {
    private StoreListAdapter adapter;
    private SearchParams params;
    /**
     * Latest task only; onDestroyView cancels it if it has not finished.
     */
    private StoreListTask task;
    private TextView emptyView;
    /**
     * Stops repeated scroll callbacks from starting several loads of the same page.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gomajicard_fragment_search_result, container, false);
        ListView list = (ListView) view.findViewById(R.id.lv_search_result);
        emptyView = (TextView) view.findViewById(R.id.tv_error_msg);
        adapter = new StoreListAdapter(inflater.getContext());
        adapter.setActionListener(new StoreListAdapter.StoreItemActionListener() {
            @Override
            public void onFavoriteClick(BranchItem branch, int position) {
            }

            @Override
            public void onBranchClick(BranchItem branch, int position) {
                Intent intent = new Intent(getActivity(), StoreActivity.class);
                // The store screen receives the branch id under the extra "mbranchId".
                intent.putExtra("mbranchId", branch.getId());
                startActivity(intent);
            }
        });
        list.setAdapter(adapter);
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            @Override
            public void onScroll(AbsListView v, int first, int visible, int total) {
                // The total check comes first, so an empty list never reaches params. Example: on
                // page 2 of 5 with 20 rows, first 12 plus 8 visible reaches 20, so page 3 is
                // requested.
                if (!loading && total > 0 && first + visible >= total && params.getPage() < params.getPageCount()) {
                    params.nextPage();
                    load();
                }
            }
        });
        // The keyword is null when there is no activity, intent or extra, and it is passed on
        // unchanged.
        String keyword = getActivity() != null && getActivity().getIntent() != null
                ? getActivity().getIntent().getStringExtra("keyword") : null;
        params = new SearchParams();
        // The saved "city_id" is used, or 100001 when none is stored.
        params.setCityId(AppPreferences.cardStats.getInt("city_id", 100001));
        params.setKeyword(keyword);
        params.setPage(1);
        load();
        return view;
    }

    private void load() {
        // Set before the task starts so scroll events during the request cannot start another one.
        loading = true;
        task = new StoreListTask(this);
        task.execute(params.buildParams());
    }

    @Override
    public void onDestroyView() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(true);
        }
        super.onDestroyView();
    }

    @Override
    public void onStoreListLoaded(JSONArray list, String keyword, int page, int pageCount) {
        loading = false;
        // The server's page and page count replace the local values, and scrolling stops once page
        // reaches the page count.
        params.setPage(page);
        params.setPageCount(pageCount);
        for (int i = 0; i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            // Rows that are not objects, or whose mbranch_id is missing or 0, are skipped.
            if (o == null || o.optInt("mbranch_id") == 0) {
                continue;
            }
            BranchItem b = new BranchItem();
            b.setId(o.optInt("mbranch_id"));
            b.setBranchName(o.optString("branch_name"));
            b.setSpotName(o.optString("spot_name"));
            b.setDiscount(o.optString("discount"));
            b.setSpecialDiscount(o.optString("special_discount"));
            b.setFavoriteCount(o.optInt("favorite_count"));
            b.setRating(o.optDouble("rating_score"));
            b.setRatingCount(o.optInt("rating_count"));
            // Any positive flag value counts as true.
            b.setFavorite(o.optInt("is_favorite") > 0);
            b.setClosed(o.optInt("closed") > 0);
            b.setImages(o.optJSONArray("img"));
            adapter.addBranch(b);
        }
        adapter.notifyDataSetChanged();
        // The empty message shows only when no rows exist at all after this page.
        emptyView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStoreListError(String code, String info) {
        loading = false;
        // Undoes the advance made by the scroll listener so the next scroll retries the same page;
        // page 1 is never lowered.
        if (params.getPage() > 1) {
            params.setPage(params.getPage() - 1);
        }
        // Rows already shown are kept, and the error text appears only when the list is empty.
        if (adapter.getCount() == 0) {
            emptyView.setText(info);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
