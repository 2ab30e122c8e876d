/*
 * Shows a list of ranking categories in a RecyclerView, with one row per RankingListBean. Items
 * arrive through addRankingList and build up in rankingItems. Each bind sets the row's title,
 * loads its image with a placeholder, and sends row clicks back to the contract view's
 * showRankingItem. The contract view also supplies the activity used to style the title.
 */
package com.galrilix.hot.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.hot.HotRankingContract;
import com.galrilix.model.HomeCategoryList;
import com.galrilix.util.extensions.ImageExtensionsKt;
import com.galrilix.view.SquareImageView;
import com.jakewharton.rxbinding2.view.RxView;
import com.mirevex.galrilix2.R;

import java.util.ArrayList;
import java.util.List;

public class HotRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public HotRankingContract.View view;
    public ArrayList<HomeCategoryList.RankingListBean> rankingItems;

    public HotRankingAdapter(HotRankingContract.View iView) {
        view = iView;
        rankingItems = new ArrayList<>();
    }

    /**
     * Appends to the items already held rather than replacing them, then redraws the whole list. A
     * null list throws from addAll.
     */
    public void addRankingList(List<HomeCategoryList.RankingListBean> rankingList) {
        rankingItems.addAll(rankingList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rankingItems != null ? rankingItems.size() : 0;
    }

    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankingCategoryViewHolder rankingCategoryViewHolder = (RankingCategoryViewHolder) holder;
        HomeCategoryList.RankingListBean rankingListBean = rankingItems.get(position);
        String title = rankingListBean.getName();

        // A null or empty name clears the title view, so a reused holder does not show the
        // previous row's text.
        if (!TextUtils.isEmpty(title)) {
            // For a title such as "Top\nWeekly", the break is at index 3 and the length is 10. The
            // span covers indices 3 to 10, including the break itself, and the first line keeps
            // the view's default appearance.
            int indexOfAndroid = new StringBuilder(title).indexOf("\n");
            if (indexOfAndroid != -1) {
                // Text from the first line break onward gets the secondary title style
                int lengthOfTitle = title.length();
                Spannable spanTxt = new SpannableString(title);
                spanTxt.setSpan(new TextAppearanceSpan(view.getActivity(), R.style.hot_ranking_title), indexOfAndroid, lengthOfTitle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                rankingCategoryViewHolder.tvTitle.setText(spanTxt);
            } else {
                rankingCategoryViewHolder.tvTitle.setText(title);
            }

        } else {
            rankingCategoryViewHolder.tvTitle.setText("");
        }

        ImageExtensionsKt.loadImage(rankingCategoryViewHolder.ivImg, rankingListBean.getImage(), R.drawable.galrilix_placeholder);

        // Each click on the row passes the bean captured for this position to the contract view,
        // which decides what to show.
        RxView.clicks(rankingCategoryViewHolder.itemView).subscribe(obj -> {
            view.showRankingItem(rankingListBean);
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is. That is why onBindViewHolder can
        // cast every holder to RankingCategoryViewHolder without checking.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hot_ranking_item, null);
        return new RankingCategoryViewHolder(view);
    }

    public static class RankingCategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.event_title)
        public TextView tvTitle;
        @BindView(R.id.event_image)
        public SquareImageView ivImg;
        @BindView(R.id.border)
        public SquareImageView border;

        public RankingCategoryViewHolder(View itemView) {
            super(itemView);
            // Binding fills the three annotated fields from itemView, so they are set before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
