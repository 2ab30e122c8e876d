/*
 * Binds branch items to store rows and sends favorite-button taps and row taps, each with the
 * branch and its position, to one StoreItemActionListener. The list is filled by addBranch and
 * emptied by clearBranches; neither redraws, so refreshing the list is up to the caller.
 */
package com.galrilix.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.model.BranchItem;
import com.galrilix.card.util.AppUtils;

import java.util.ArrayList;

/** Rows of the store list (R.layout.gomajicard_item_store): image, names, discounts, favorites. */
public class StoreListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<BranchItem> branches = new ArrayList<>();
    private StoreItemActionListener actionListener;

    public StoreListAdapter(Context context) {
        this.context = context;
    }

    public final void setActionListener(StoreItemActionListener listener) { actionListener = listener; }
    public final void addBranch(BranchItem branch) { branches.add(branch); }
    public final void clearBranches() { branches.clear(); }
    /**
     * Out-of-range positions give null, which getItem passes on.
     */
    public final BranchItem getBranch(int position) { return position >= 0 && position < branches.size() ? branches.get(position) : null; }

    @Override public int getCount() { return branches.size(); }
    @Override public Object getItem(int position) { return getBranch(position); }
    /**
     * Ids come from the branch's own id, so they follow the branch rather than its position.
     */
    @Override public long getItemId(int position) { return branches.get(position).getId(); }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so every field below is bound again for this branch.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.gomajicard_item_store, parent, false);
        final BranchItem branch = branches.get(position);
        ((TextView) view.findViewById(R.id.tv_branch_name)).setText(branch.getBranchName());
        ((TextView) view.findViewById(R.id.tv_spot_name)).setText(branch.getSpotName());
        ((TextView) view.findViewById(R.id.tv_discount)).setText(branch.getDiscount());
        TextView special = (TextView) view.findViewById(R.id.tv_special_discount);
        special.setText(branch.getSpecialDiscount());
        // Hidden when the special discount is null or empty, and shown otherwise, so a recycled
        // row never keeps the previous branch's visibility.
        special.setVisibility(TextUtils.isEmpty(branch.getSpecialDiscount()) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_favorite_count)).setText(String.valueOf(branch.getFavoriteCount()));
        view.findViewById(R.id.tv_closed).setVisibility(branch.isClosed() ? View.VISIBLE : View.GONE);
        ImageView favorite = (ImageView) view.findViewById(R.id.btn_favorite);
        // The icon reflects isFavorite at bind time; after a favorite tap it changes only when the
        // row is bound again.
        favorite.setImageResource(branch.isFavorite() ? R.drawable.gomajicard_ic_menu_favorite : R.drawable.gomajicard_ic_menu_unfavorite);
        // Replaced on each bind, so the branch and position captured are this row's.
        favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onFavoriteClick(branch, position);
                }
            }
        });
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        // Without a first image the placeholder is set, so a recycled row never keeps the previous
        // branch's picture.
        if (branch.getFirstImage() != null) {
            AppUtils.loadImage(branch.getFirstImage(), image, null);
        } else {
            image.setImageResource(R.drawable.gomajicard_placeholder);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onBranchClick(branch, position);
                }
            }
        });
        return view;
    }

    public interface StoreItemActionListener {
        void onFavoriteClick(BranchItem branch, int position);

        void onBranchClick(BranchItem branch, int position);
    }
}
