/*
 * Feeds a ViewPager with one card per store in the given list, kept as passed or replaced by an
 * empty list when null. Each card is inflated afresh in instantiateItem, added to the container
 * and returned as its own key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view. A tap on a card opens StoreActivity for that store's branch.
 */
package com.galrilix.card.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.galrilix.card.R;
import com.galrilix.card.model.Store;
import com.galrilix.card.store.StoreActivity;
import com.galrilix.card.util.AppUtils;

import java.util.LinkedList;

/** Pages of the map's store cards (R.layout.gomajicard_item_store_info), one per store at a spot. */
public class StoreInfoAdapter extends PagerAdapter {
    private final Context context;
    private final LinkedList<Store> stores;

    public StoreInfoAdapter(Context context, LinkedList<Store> stores) {
        this.context = context;
        this.stores = stores != null ? stores : new LinkedList<Store>();
    }

    @Override public int getCount() { return stores.size(); }
    @Override public boolean isViewFromObject(View view, Object object) { return view == object; }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.gomajicard_item_store_info, container, false);
        final Store store = stores.get(position);
        ((TextView) view.findViewById(R.id.tv_branch_name)).setText(store.getBranchName());
        ((TextView) view.findViewById(R.id.tv_spot_name)).setText(store.getSpotName());
        ((TextView) view.findViewById(R.id.tv_discount)).setText(store.getDiscount());
        ((TextView) view.findViewById(R.id.tv_special_discount)).setText(store.getSpecialDiscount());
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        // Only the first image URL is used; with none, the image keeps what the layout sets, since
        // the view is new each time.
        if (!store.getImageUrls().isEmpty()) {
            AppUtils.loadImage(store.getImageUrls().get(0), image, null);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, StoreActivity.class);
                intent.putExtra("mbranchId", store.getBranchId());
                // The context need not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
