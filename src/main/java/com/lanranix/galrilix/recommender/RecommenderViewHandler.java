/*
 * Builds or reuses one vertical row of the recommended-product list and fills it from the
 * adapter's item at the given position. A new row gets an image sized by the handler's width and
 * height plus text views and a favourite icon, and the holder of those views is stored in the
 * row's tag so later calls can refill the same row. The favourite icon carries its product as its
 * tag, so the single click listener passed in by the adapter can tell which product was tapped.
 */
package com.lanranix.galrilix.recommender;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanranix.galrilix.MainApplication;
import com.lanranix.galrilix.favorite.BadgeCounter;
import com.mirevex.galrilix2.R;

import java.util.List;

/**
 * Builds a row of the recommended products: image, store, product, price (and the original price)
 * and a favourite mark that hands the product to the adapter's favourite listener. Written from
 * its caller (RecommenderAdapter): constructor and handleView.
 */
class RecommenderViewHandler implements ViewHandler {

    private final Context context;
    /**
     * Pixel width and height given to the image as layout params only when a row is first built; a
     * reused row keeps the size it was built with.
     */
    private final int imageWidth;
    private final int imageHeight;

    RecommenderViewHandler(Context context, int imageWidth, int imageHeight) {
        this.context = context;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    public View handleView(int position, View convertView, ViewGroup parent, Adapter adapter,
                           View.OnClickListener onFavoriteClickListener, List<CountDownTimer> timerList) {
        ViewContainer holder;
        LinearLayout row;
        // A row is reused only when its tag is this handler's holder; any other convertView is
        // ignored, since the casts below would fail on it.
        if (convertView != null && convertView.getTag() instanceof ViewContainer) {
            row = (LinearLayout) convertView;
            holder = (ViewContainer) convertView.getTag();
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewContainer();
            holder.ivProductImg = new ImageView(context);
            row.addView(holder.ivProductImg, new LinearLayout.LayoutParams(imageWidth, imageHeight));
            holder.tvStoreName = new TextView(context);
            holder.tvPrice = new TextView(context);
            holder.tvOrgPrice = new TextView(context);
            holder.ivFavorite = new ImageView(context);
            row.addView(holder.tvStoreName);
            row.addView(holder.tvPrice);
            row.addView(holder.tvOrgPrice);
            row.addView(holder.ivFavorite);
            row.setTag(holder);
        }
        // The cast assumes that every item of the adapter is a RecommenderProductEntry.
        RecommenderProductEntry product = (RecommenderProductEntry) adapter.getItem(position);
        holder.tvStoreName.setText(product.store_name_alias + " " + product.product_name);
        holder.tvPrice.setText("$" + product.price);
        // The original price appears only when it is higher, e.g. 120 against 99 shows "$120"; an
        // equal or lower value sets empty text, which also clears text left from a reused row.
        holder.tvOrgPrice.setText(product.org_price > product.price ? "$" + product.org_price : "");
        MainApplication.getInstance().displayImage(product.img_url, holder.ivProductImg);
        // The icon is chosen on every bind from the current favourite state, so a reused row never
        // keeps the previous product's mark.
        holder.ivFavorite.setImageResource(BadgeCounter.isFavorite(product.product_id)
                ? R.drawable.favorite_on_main : R.drawable.favorite_off_main);
        // The click listener finds the product through this tag on the clicked view.
        holder.ivFavorite.setTag(product);
        holder.ivFavorite.setOnClickListener(onFavoriteClickListener);
        return row;
    }
}
