/*
 * Binds purchase records, appended one at a time with addRecord, to row views, and reports a row
 * tap with its record and position through PurchaseItemListener. The adapter has no way to remove
 * or clear records, so the list only grows.
 */
package com.galrilix.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.model.PurchaseRecord;
import com.galrilix.card.util.AppUtils;

import java.util.ArrayList;

/** Rows of the purchase history (R.layout.gomajicard_item_purchase). */
public class PurchaseAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<PurchaseRecord> records = new ArrayList<>();
    private PurchaseItemListener listener;

    public PurchaseAdapter(Context context) {
        this.context = context;
    }

    public final void setPurchaseItemListener(PurchaseItemListener listener) { this.listener = listener; }
    public final void addRecord(PurchaseRecord record) { records.add(record); }
    /**
     * Out-of-range positions give null, which getItem passes on.
     */
    public final PurchaseRecord getRecord(int position) { return position >= 0 && position < records.size() ? records.get(position) : null; }

    @Override public int getCount() { return records.size(); }
    @Override public Object getItem(int position) { return getRecord(position); }
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field below is bound again for this record.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.gomajicard_item_purchase, parent, false);
        final PurchaseRecord record = records.get(position);
        ((TextView) view.findViewById(R.id.tv_branch_name)).setText(record.getBranchName());
        ((TextView) view.findViewById(R.id.tv_time)).setText(record.getTime());
        ((TextView) view.findViewById(R.id.tv_money)).setText(record.getMoney());
        ((TextView) view.findViewById(R.id.tv_reward_point)).setText(record.getEarnedPoints());
        ((RatingBar) view.findViewById(R.id.rb_rating)).setRating(record.getRating());
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        // Both a null and an empty image string fall back to the placeholder, so a recycled row
        // never keeps the previous record's picture.
        if (record.getImage() != null && record.getImage().length() > 0) {
            AppUtils.loadImage(record.getImage(), image, null);
        } else {
            image.setImageResource(R.drawable.gomajicard_placeholder);
        }
        // A new listener replaces the old one on each bind, so the record and position it captures
        // are this row's.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(record, position);
                }
            }
        });
        return view;
    }

    public interface PurchaseItemListener {
        void onItemClick(PurchaseRecord record, int position);
    }
}
