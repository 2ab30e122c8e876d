/*
 * Shows a list of SuperMerchandise entries in a RecyclerView with one footer row always placed
 * after them. Positions below the list size are item rows, and the footer follows. Item rows show
 * the store and delivery details and a check icon driven by each entry's selected flag.
 * selectMerchandise rewrites those flags so that only matching entries are on, then redraws
 * everything. Clicks on items and on the footer are sent to the optional ClickListener.
 */
package com.galrilix.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.model.SuperMerchandise;
import com.galrilix.util.ConversionUtil;
import com.mirevex.galrilix2.R;

import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final String tag = MarketAdapter.class.getSimpleName();
    /**
     * getItemViewType returns these values. onCreateViewHolder builds an item row for viewTypeItem
     * and a footer row for any other value.
     */
    public final int viewTypeItem = 0;
    public final int viewTypeFooter = 1;
    /**
     * The list is kept by reference. selectMerchandise changes the flags on its elements, and
     * replacing it through super_merchandise does not notify the adapter.
     */
    public List<SuperMerchandise> merchandises;
    public ClickListener clickListener;

    /**
     * Receives the entry behind a tapped item row, or a signal that the footer was tapped.
     */
    public interface ClickListener {
        void onMerchandiseClick(SuperMerchandise merchandise);

        void onFooterClick();
    }

    public void super_merchandise(List<SuperMerchandise> merchandises) {
        this.merchandises = merchandises;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        if (merchandises != null) {
            // One extra row is added for the footer. Three entries give four rows, with positions
            // 0 to 2 as items and position 3 as the footer. A null list still shows the footer
            // alone.
            return merchandises.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or any position past the last entry maps to the footer. With three entries,
        // position 3 is the footer.
        if (merchandises == null || position >= merchandises.size()) {
            return viewTypeFooter;
        }
        return viewTypeItem;
    }

    public void selectMerchandise(SuperMerchandise merchandise) {
        // Membership and matching both use equals. Every element equal to the argument gets 1 and
        // every other element gets 0. An argument not in the list changes nothing and triggers no
        // refresh.
        if (merchandises != null && merchandises.contains(merchandise)) {
            for (SuperMerchandise mer: merchandises) {
                if (mer.equals(merchandise)) {
                    mer.setSelected(1);
                } else {
                    mer.setSelected(0);
                }
            }
            // A full refresh is needed because the flags of any number of rows may have changed.
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders need no binding, so only item holders are filled.
        if (holder instanceof RecipientViewHolder) {

            if (merchandises != null && position < merchandises.size()) {
                RecipientViewHolder recipientViewHolder = (RecipientViewHolder) holder;
                SuperMerchandise merchandise = merchandises.get(position);

                // The click handler captures the entry for this position and sends it to
                // onMerchandiseClick. The emitted value is not used.
                com.jakewharton.rxbinding.view.RxView.clicks(holder.itemView)
                        .subscribe(aVoid -> onMerchandiseClick(merchandise, aVoid));

                // Only a flag of exactly 1 shows the "on" icon. Any other value shows "off".
                if (merchandise.getSelected() == 1) {
                    recipientViewHolder.ivSuperMerchandiseCheck.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_check_on));
                } else {
                    recipientViewHolder.ivSuperMerchandiseCheck.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_check_off));
                }

                recipientViewHolder.tvSuperMerchandiseStoreName.setText(merchandise.getStoreName());
                // The name and phone rows show the delivery contact, while the store name and
                // address rows come from the store fields.
                recipientViewHolder.tvSuperMerchandiseName.setText(merchandise.getDeliveryName());

                recipientViewHolder.tvSuperMerchandisePhone.setText(merchandise.getDeliveryPhone());

                recipientViewHolder.tvSuperMerchandiseAddress.setText(merchandise.getStoreAddress());
            }
        }
    }

    private void onMerchandiseClick(SuperMerchandise merchandise, Void aVoid) {
        // Clicks are dropped while no listener is set.
        if (clickListener != null) {
            clickListener.onMerchandiseClick(merchandise);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == viewTypeItem) {
            // The row is inflated without attaching it to the parent, as RecyclerView expects. The
            // holder then binds its fields.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_super_merchandise_item, parent, false);
            viewHolder = new RecipientViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recipient_footer, parent, false);
            viewHolder =  new RecipientFooterViewHolder(v);
        }
        return viewHolder;

    }

    public class RecipientViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.left_view)
        public View leftView;

        @BindView(R.id.iv_super_merchandise_check)
        public ImageView ivSuperMerchandiseCheck;

        @BindView(R.id.rl_super_merchandise_check_container)
        public RelativeLayout rlSuperMerchandiseCheckContainer;

        @BindView(R.id.tv_super_merchandise_store_name)
        public TextView tvSuperMerchandiseStoreName;

        @BindView(R.id.tv_super_merchandise_name)
        public TextView tvSuperMerchandiseName;

        @BindView(R.id.tv_super_merchandise_phone)
        public TextView tvSuperMerchandisePhone;

        @BindView(R.id.tv_super_merchandise_address)
        public TextView tvSuperMerchandiseAddress;

        @BindView(R.id.iv_super_merchandise_selected)
        public ImageView ivSuperMerchandiseSelected;

        @BindView(R.id.ll_super_merchandise_content)
        public LinearLayout llSuperMerchandiseContent;

        @BindView(R.id.tv_item_delete)
        public TextView tvItemDelete;

        @BindView(R.id.ll_hidden)
        public LinearLayout llHidden;

        @BindView(R.id.ll_super_merchandise_root)
        public LinearLayout llSuperMerchandiseRoot;

        public RecipientViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills the annotated fields through
            // MarketAdapter$RecipientViewHolder_ViewBinding, and it must run before the lines
            // below use those views.
            ButterKnife.bind(this, v);

            // The hidden layout and the "selected" icon start gone for every row. Selection is
            // shown through the check icon in onBindViewHolder instead.
            llHidden.setVisibility(View.GONE);
            ivSuperMerchandiseSelected.setVisibility(View.GONE);

            // New params carry no alignment rules, so this replaces whatever params the layout
            // file gave the content view. They set wrap-content width, match-parent height and a
            // right margin of 10 dp converted to pixels.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0,
                    ConversionUtil.Companion.dpToPx(v.getContext(), 10),
                    0);
            llSuperMerchandiseContent.setLayoutParams(params);
        }
    }

    public class RecipientFooterViewHolder extends RecyclerView.ViewHolder {

        public RecipientFooterViewHolder(View v) {
            super(v);
            // The footer subscribes to clicks once, when its holder is created, while item rows
            // subscribe each time they are bound.
            com.jakewharton.rxbinding.view.RxView.clicks(v)
                    .subscribe(this::onFooterClick);
        }

        private void onFooterClick(Void aVoid) {
            // With no listener set, footer taps are ignored.
            if (clickListener != null)
                clickListener.onFooterClick();
        }
    }
}
