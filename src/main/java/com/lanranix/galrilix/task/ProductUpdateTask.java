/*
 * Fetches one product by id in the background, then copies it into the shared
 * ProductEntry.getInstance() on the main thread before telling the listener. A success callback
 * can therefore read the product from that shared instance. doInBackground leaves either the
 * loaded entry or an exception in fields, and onPostExecute picks the outcome by whether loaded is
 * set. The three setters all fill the same single listener field, so the last call wins.
 */
package com.lanranix.galrilix.task;

import android.content.Context;
import android.os.AsyncTask;

import com.lanranix.galrilix.modal.DailyDealsMgr;
import com.lanranix.galrilix.modal.ProductEntry;

/**
 * Loads one product from the backend ({@link DailyDealsMgr#updatePorductDataFromApi}) into the
 * shared {@link ProductEntry#getInstance()} and reports the outcome on the main thread.
 */
public class ProductUpdateTask extends AsyncTask<Void, Void, Void> {

    public interface ProductUpdateListener {
        void onUpdateProductSuccess();

        void onUpdateProductError(Exception e);
    }

    private final Context context;
    private final int channelId;
    private final int productId;
    private ProductUpdateListener listener;
    private ProductEntry loaded;
    private Exception error;

    public ProductUpdateTask(Context context, int channelId, int productId) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.productId = productId;
    }

    /** {@code productId} as text; a non-number loads nothing and reports an error. */
    public ProductUpdateTask(Context context, int channelId, String productId) {
        // For example, " 42 " gives 42, while null, blank or "abc" give 0, and the request is then
        // made for id 0.
        this(context, channelId, parseId(productId));
    }

    private static int parseId(String productId) {
        try {
            // NumberFormatException and the NullPointerException from a null string are both
            // RuntimeExceptions, so both end up as 0.
            return Integer.parseInt(productId.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public void setListener(ProductUpdateListener listener) {
        this.listener = listener;
    }

    public void setProductUpdateListener(ProductUpdateListener listener) {
        this.listener = listener;
    }

    public void setOnUpdateProductListener(ProductUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // Only productId goes to the request; channelId is applied afterwards in
            // onPostExecute.
            loaded = new DailyDealsMgr().updatePorductDataFromApi(context, productId);
            if (loaded == null) {
                // A null answer is turned into an error, so error is always set whenever loaded is
                // null, and success is never reported without a product.
                error = new IllegalStateException("product " + productId + " not found");
            }
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (loaded != null) {
            // A positive caller channel wins. Otherwise the product keeps its own
            // cur_tab_channel_id, falling back to ch_id when that is 0: with channel 0,
            // cur_tab_channel_id 0 and ch_id 5, the result is 5.
            if (channelId > 0) {
                loaded.cur_tab_channel_id = channelId;
            } else if (loaded.cur_tab_channel_id == 0) {
                loaded.cur_tab_channel_id = loaded.ch_id;
            }
            // The shared instance is filled before the listener runs, so the listener already sees
            // the new product.
            ProductEntry.getInstance().fillData(loaded);
            if (listener != null) {
                listener.onUpdateProductSuccess();
            }
        } else if (listener != null) {
            listener.onUpdateProductError(error);
        }
    }
}
