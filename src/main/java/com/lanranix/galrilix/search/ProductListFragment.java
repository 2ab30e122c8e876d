/*
 * Shows the search results for the host activity's "keyword" extra in a list built in code, and
 * opens a product's detail screen on a tap. onCreateView creates the list and adapter and then
 * starts load, whose background task queries DailyDealsMgr with the keyword and, back on the main
 * thread, hands the products to the same adapter. A tap runs ProductUpdateTask for that row's
 * entry. Only after that task has filled ProductEntry.getInstance() does the detail screen start,
 * with an intent that carries no product.
 */
package com.lanranix.galrilix.search;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lanranix.galrilix.dailydeals.DealsAdapter;
import com.lanranix.galrilix.dailydeals.details.DetailItemInfoFragmentActivity;
import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.modal.ProductEntry;
import com.lanranix.galrilix.task.ProductUpdateTask;

import java.util.List;

/**
 * The products matching the search screen's "keyword" extra (the deals list asked with
 * keyword); a tap loads the product and opens its detail screen. Written from its caller
 * (SearchResultActivity), which only creates it.
 */
public class ProductListFragment extends Fragment {

    /**
     * Created in onCreateView; the tap handler and the load callback both use this one instance.
     */
    private DealsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setId(com.mirevex.galrilix2.R.id.lx_deal_list);
        adapter = new DealsAdapter(inflater.getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position maps straight onto the adapter entry, since the list has no
                // header rows.
                open(adapter.getEntry(position));
            }
        });
        // The keyword comes from the host activity's intent, so results only appear when that
        // activity was started with the extra, as SearchLauncher does.
        load(getActivity().getIntent().getStringExtra("keyword"));
        return list;
    }

    private void load(final String keyword) {
        // With no keyword no request is made, and the list stays empty.
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        // getActivity() is read here on the main thread, and the background call gets only the
        // application context.
        final Context context = getActivity().getApplicationContext();
        new AsyncTask<Void, Void, List<ProductEntry>>() {
            @Override
            protected List<ProductEntry> doInBackground(Void... voids) {
                DailyDealsMgr mgr = new DailyDealsMgr();
                // The query is "name=value&..." (see DailyDealsMgr); '&' and '=' in the keyword would split it
                mgr.updateDataFromApi(context, 0, 0, "keyword=" + keyword.replaceAll("[&=]", " "), 0);
                return mgr.product;
            }

            @Override
            protected void onPostExecute(List<ProductEntry> products) {
                // Runs on the main thread; the adapter gets the new list, and notifyDataSetChanged
                // makes the list redraw its rows.
                adapter.setItems(products);
                adapter.notifyDataSetChanged();
            }
        }.execute();
    }

    private void open(ProductEntry entry) {
        final Context context = getActivity();
        // The entry's current tab channel is passed on, and a positive channel is copied onto the
        // loaded product by ProductUpdateTask.
        ProductUpdateTask task = new ProductUpdateTask(context, entry.cur_tab_channel_id, entry.product_id);
        task.setListener(new ProductUpdateTask.ProductUpdateListener() {
            @Override
            public void onUpdateProductSuccess() {
                // The detail screen starts only on success, once the shared ProductEntry holds the
                // loaded product.
                context.startActivity(new Intent(context, DetailItemInfoFragmentActivity.class));
            }

            @Override
            public void onUpdateProductError(Exception e) {
                Toast.makeText(context, "Could not load the product, please try again", Toast.LENGTH_SHORT).show();
            }
        });
        task.execute();
    }
}
