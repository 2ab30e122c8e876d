/*
 * Pages vertically through a list of RsStore entries, inflating one card per store. Each card
 * shows the first image through Glide, the spot name, the group name and the rating with a smaller
 * digit after the point. It also shows group-buy, pay and favorite markers, and up/down arrows
 * chosen by the card's place in the list. A click tags the card with its store, records the card's
 * index in GalrilixMapAdapter.sharedPendingPage and emits the view on clickSubject. The owner
 * fills the list with clearStores then addStores, and each of these notifies the pager.
 */
package com.galrilix.map.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.galrilix.model.RsStore;
import com.galrilix.util.glidetool.GlideApp;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RsMapVerticalAdapter extends PagerAdapter {

    public final String tag = RsMapVerticalAdapter.class.getName();
    public Context context;
    /**
     * List owned by this adapter, created empty in the constructor; callers' stores are copied in
     * with addAll rather than kept by reference.
     */
    public List<RsStore> stores;

    public PublishSubject<View> clickSubject = PublishSubject.create();

    /**
     * RGB_565 decoding uses two bytes per pixel instead of four. On API 26 (O) and above, hardware
     * bitmaps are also disallowed; below that only the format is set.
     */
    public final RequestOptions requestOptions;

    public RsMapVerticalAdapter(Context context) {
        this.context = context;
        this.stores = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            requestOptions = new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565);
        else
            requestOptions = new RequestOptions()
                    .format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig();
    }

    /**
     * A null list is ignored and causes no refresh; otherwise the stores are appended after any
     * already held.
     */
    public void addStores(List<RsStore> stores) {
        if (stores != null) {
            this.stores.addAll(stores);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Empties the list and notifies the pager, so getCount drops to 0.
     */
    public void clearStores() {
        if (this.stores != null) {
            this.stores.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Only detaches the card; no recursive cleanup is done here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    /**
     * One page per store, so an empty list gives no pages.
     */
    @Override
    public int getCount() {

        return stores.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        // Inflated without a parent; the card is attached to the container at the end of this
        // method.
        RelativeLayout storeItemLayout = (RelativeLayout) inflater.inflate(R.layout.adapter_fragment_rsmap, null);

        if (this.stores != null) {
            RsStore store = this.stores.get(position);

            // Each card's click stream feeds the shared subject. map runs onStoreClick first, so
            // subscribers receive a view that already carries its store as the tag.
            RxView.clicks(storeItemLayout)
                    .map(object -> onStoreClick(storeItemLayout, store, position, object))
                    .subscribe(clickSubject);
            ImageView ivImg = (ImageView) storeItemLayout.findViewById(R.id.iv_rsmap_img);

            //餐廳首圖
            if (store.getImg().size() > 0) {
                // Only the first image is loaded, and only when the list is non-empty; an empty
                // list leaves the ImageView as inflated.
                GlideApp.with(context)
                        .load(store.getImg().get(0))
                        .apply(requestOptions)
                        .into(ivImg);
            }

            TextView tvPosition = (TextView) storeItemLayout.findViewById(R.id.tv_rsmap_location);
            // INVISIBLE rather than GONE keeps the spot name's space, so the card layout does not
            // shift.
            if (TextUtils.isEmpty(store.getSpot_name())) {
                tvPosition.setVisibility(View.INVISIBLE);
            } else {
                tvPosition.setVisibility(View.VISIBLE);
                tvPosition.setText(store.getSpot_name());
            }

            TextView tvName = (TextView) storeItemLayout.findViewById(R.id.tv_rsmap_name);

            tvName.setText(store.getGroup_name());

            TextView tvRating = (TextView) storeItemLayout.findViewById(R.id.tv_rsmap_rating);
            ImageView ivRatingIcon = (ImageView) storeItemLayout.findViewById(R.id.iv_rating);
            // A score of exactly 0 hides both the number and its icon.
            if (store.getStore_rating_score() == 0) {
                tvRating.setVisibility(View.INVISIBLE);
                ivRatingIcon.setVisibility(View.INVISIBLE);
            } else {
                // value is the rating score as text
                String value = String.valueOf(store.getStore_rating_score());

                // mult is selected for the fractional part
                float mult = 0.875f;

                // s is the Spannable we will be setting in the TextBox
                SpannableString s = new SpannableString(value);

                // span is the proportional relative size of the fraction part
                RelativeSizeSpan span = new RelativeSizeSpan(mult);
                // Shrinks the character at index 2 to 87.5% size. For a value text such as "4.5"
                // that is the "5", so the digit after the point appears smaller. The text needs at
                // least three characters for this range.
                s.setSpan(span, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRating.setText(s);
                ivRatingIcon.setVisibility(View.VISIBLE);
            }

            TextView tvGroupbuyLabel = (TextView) storeItemLayout.findViewById(R.id.group_buy_label);
            TextView tvPayLabel = (TextView) storeItemLayout.findViewById(R.id.pay_label);

            // A label shows only when rs_data exists and its field is non-empty; GONE frees the
            // label's space entirely.
            boolean hasGroupBuy = store.getRs_data() != null ? !TextUtils.isEmpty(store.getRs_data().getGroup_buy()) : false;
            if (hasGroupBuy)
                tvGroupbuyLabel.setVisibility(View.VISIBLE);
            else
                tvGroupbuyLabel.setVisibility(View.GONE);

            boolean hasPay = store.getRs_data() != null ? !TextUtils.isEmpty(store.getRs_data().getPay()) : false;
            if (hasPay)
                tvPayLabel.setVisibility(View.VISIBLE);
            else
                tvPayLabel.setVisibility(View.GONE);

            ImageView ivFavorit = (ImageView) storeItemLayout.findViewById(R.id.iv_rsmap_favorite);
            // The flag is numeric: only exactly 1 shows the favorite marker.
            ivFavorit.setVisibility(store.is_favorite() == 1 ? View.VISIBLE : View.GONE);

            FrameLayout upButton = (FrameLayout) storeItemLayout.findViewById(R.id.upArrow);
            FrameLayout downButton = (FrameLayout) storeItemLayout.findViewById(R.id.downArrow);

                    // With more than one store, the first card offers only the down arrow, the
                    // last only the up arrow, and cards between them both. For example, with 3
                    // stores index 0 shows down, index 2 up and index 1 both. A single store
                    // leaves both arrows as the layout defines them.
                    if(stores.size()>1) {
                        if (position == 0) {
                            downButton.setVisibility(View.VISIBLE);
                            upButton.setVisibility(View.INVISIBLE);
                        } else if (position == stores.size() - 1) {
                            downButton.setVisibility(View.INVISIBLE);
                            upButton.setVisibility(View.VISIBLE);
                        } else {
                            downButton.setVisibility(View.VISIBLE);
                            upButton.setVisibility(View.VISIBLE);
                        }
                    }

        }

        container.addView(storeItemLayout);
        return storeItemLayout;
    }

    /**
     * Runs on each click before emission: it attaches the store as the view's tag and writes the
     * index to the static sharedPendingPage, which the outer adapter reads when it next builds its
     * page. The returned layout is the value emitted.
     */
    private RelativeLayout onStoreClick(RelativeLayout storeItemLayout, RsStore store, int position, Object object) throws Exception {
        KLog.d(tag, "click call.");
        storeItemLayout.setTag(store);
        GalrilixMapAdapter.sharedPendingPage = position;
        return storeItemLayout;
    }

    /**
     * Exposed as an Observable so callers can subscribe but cannot push values.
     */
    public Observable<View> getClickSubject() {
        return clickSubject;
    }
}
