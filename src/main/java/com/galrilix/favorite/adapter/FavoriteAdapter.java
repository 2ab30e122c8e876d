/*
 * Feeds a RecyclerView with favorite entries plus an optional trailing loading row, and keeps
 * three lists in step: items holds every loaded entry, selectedItems the entries checked in select
 * mode, and visibleItems a filtered subset rebuilt from items. onBindViewHolder fills each row
 * from its bean and picks a status badge through getStateLabelRes. For entries whose order is
 * still available it starts a countdown timer and records it in timers by product id, so removal
 * and clearing can stop it. Removal methods drop entries by product, hotel or favorite id, or in
 * bulk, and two builders turn entries into favorite[n] request parameters. Clicks, selection
 * counts and binds are reported to the OnFavoriteListener.
 */
package com.galrilix.favorite.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galrilix.favorite.swipe.SwipeRecyclerView;
import com.galrilix.model.FavoriteList;
import com.galrilix.util.DateUtil;
import com.galrilix.util.StringUtil;
import com.galrilix.util.extensions.ImageExtensionsKt;
import com.galrilix.util.glidetool.GlideApp;
import com.galrilix.view.GalrilixGroupBuyItemFactory;
import com.galrilix.view.GalrilixGroupBuyItemHelper;
import com.google.android.gms.common.util.CollectionUtils;
import com.socks.library.KLog;
import com.mirevex.galrilix2.R;

import io.reactivex.subjects.PublishSubject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String tag = FavoriteAdapter.class.getSimpleName();
    public Context context;
    /**
     * Receives clicks, selection counts and bind events; when it is null, onItemClick does nothing
     * and binding skips the callback.
     */
    public OnFavoriteListener listener;

    /**
     * When true, rows show a check icon and clicks toggle selection instead of being reported as
     * item clicks.
     */
    public boolean selectMode = false;
    public List<FavoriteList.FavoritesBean> items;
    /**
     * Entries the user has checked; onItemClick keeps it matching each bean's checked flag, and
     * setSelectMode empties it.
     */
    public List<FavoriteList.FavoritesBean> selectedItems;
    /**
     * Subset of items chosen by rebuildVisibleItems, which setItems and setSelectMode call; it is
     * refreshed only then.
     */
    public List<FavoriteList.FavoritesBean> visibleItems;
    /**
     * Running countdown timers keyed by product id, so the timer of an entry that is removed or
     * cleared can be found and cancelled.
     */
    public SparseArray<GalrilixGroupBuyItemFactory.GCountDownTimer> timers;

    /**
     * Adds one loading row after the last entry; setItems sets it from hasMore.
     */
    public boolean showFooter = true;


    /**
     * Left margin of the check icon when hidden and when shown, applied as pixel values in
     * onBindViewHolder.
     */
    public final int hiddenCheckMargin, checkMargin;
    /**
     * Left padding of the content block, widened in select mode to make room for the check icon.
     */
    public final int contentPaddingNormal, contentPaddingSelect;

    public FavoriteAdapter(Context context, OnFavoriteListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
        this.visibleItems = new ArrayList<>();
        this.timers = new SparseArray<>();
        // Fixed values: -80 pushes the check icon out to the left and 10 shows it; content padding
        // is 0 normally and 90 in select mode.
        hiddenCheckMargin = (int)(-80f);
        checkMargin = (int)(10f);
        contentPaddingNormal = (int)(0f);
        contentPaddingSelect = (int)(90f);
    }


    /**
     * Appends list to the loaded entries rather than replacing them, so repeated calls page in
     * more data; hasMore decides whether the loading row follows.
     */
    public void setItems(List<FavoriteList.FavoritesBean> list, boolean hasMore) {
        this.showFooter = hasMore;
        this.items.addAll(list);
        notifyDataSetChanged();

        // Recomputed after every append so visibleItems covers the new entries too.
        rebuildVisibleItems();
    }

    /**
     * Stops and forgets the timer stored under id, but only when status and tkType pass
     * isOrderAvailable, the same test onBindViewHolder uses before creating a timer; otherwise
     * nothing happens.
     */
    public final void cancelTimer(String status, int tkType, int id) {
        GalrilixGroupBuyItemFactory factory = new GalrilixGroupBuyItemFactory();
        if(GalrilixGroupBuyItemHelper.INSTANCE.isOrderAvailable(status, tkType)) {
            GalrilixGroupBuyItemFactory.GCountDownTimer timer = timers.get(id);
            if(timer != null) {
                timer.cancel();;
                timers.remove(id);
            }
        }
    }

    /**
     * Refills visibleItems from items, keeping an entry when any one of four tests holds: order
     * status END, product id 0, branch id above 0 or hotel id above 0. For example, an entry with
     * product id 5, branch 0, hotel 0 and another status is left out, while the same entry with
     * hotel 3 is kept.
     */
    public final void rebuildVisibleItems() {
        if(items != null && visibleItems != null) {
            visibleItems.clear();
            for (FavoriteList.FavoritesBean bean : items) {
                if ("END".equals(bean.getOrder_status()) ||
                        bean.getProduct_id() == 0 ||
                        bean.getMbranch_id() > 0 ||
                        bean.getHotel_id() > 0) {
                    visibleItems.add(bean);
                }
            }
        }
    }

    /**
     * True only for a non-null bean with product id 0, a positive group id and a positive branch
     * id; rows of this kind hide the ticket title, original price and final price.
     */
    public final boolean isBranchGroupBuy(FavoriteList.FavoritesBean bean) {
        return bean != null &&
                bean.getProduct_id() == 0 &&
                bean.getGroup_id() > 0 &&
                bean.getMbranch_id() > 0;
    }

    /**
     * Empties items and stops all timers; it sends no change notification itself.
     */
    public void clearItems(){
        if(items != null) {
            items.clear();
        }
        cancelAllTimers();
    }


    public void cancelAllTimers() {
        if(timers != null) {
            try {
                // The size is read once; the loop cancels each stored timer in order.
                for (int i = 0, size = timers.size(); i < size; i++) {
                    timers.valueAt(i).cancel();
                }
            }
            catch (Exception ex) {
                // Any exception stops cancelling the remaining timers; it is only logged, and the
                // clear below still runs.
                Log.e("xxx", "delete timer exception :" + ex.getMessage());
            }
            timers.clear();
        }
    }

    /**
     * Removes the first entry whose product id and group id both match, notifies its position and
     * stops its timer; returns false when nothing matches or the list is empty.
     */
    public boolean removeItemByProduct(int productId, int groupId) {
        if(items == null || items.size() == 0) {
            return false;
        }

        // Tracks the loop position so notifyItemRemoved gets the adapter index of the removed
        // entry.
        int i = 0;

        for(FavoriteList.FavoritesBean bean : items) {
            if (productId == bean.getProduct_id() && groupId == bean.getGroup_id()) {
                // Removing inside the for-each loop works only because the method returns right
                // after; continuing the iteration over the changed list would throw
                // ConcurrentModificationException.
                items.remove(bean);
                notifyItemRemoved(i);

                cancelTimer(bean.getOrder_status(), bean.getTk_type(), bean.getProduct_id());
                return true;
            }
            i++;
        }

        return false;
    }

    /**
     * Removes from items every entry found in visibleItems (when forVisibleItems is true) or in
     * selectedItems, then redraws the whole list; does nothing when either list is empty.
     */
    public void removeItems(boolean forVisibleItems) {
        List<FavoriteList.FavoritesBean> data = forVisibleItems ? this.visibleItems : this.selectedItems;
        if(items == null || items.size() <= 0 || data == null || data.size() <= 0) return;

        ArrayList<FavoriteList.FavoritesBean> clearItem = new ArrayList<>(data);
        // Matching uses the beans' equals, so entries are removed by whatever equality
        // FavoritesBean defines.
        items.removeAll(clearItem);
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry with the given hotel id and notifies its position; it returns
     * straight after removing, for the same reason as removeItemByProduct. No timer is cancelled
     * here.
     */
    public boolean removeItemByHotel(int hotel) {
        if(items == null || items.size() == 0) {
            return false;
        }

        int i = 0;

        for(FavoriteList.FavoritesBean bean : items) {
            if(hotel == bean.getHotel_id()) {
                items.remove(bean);
                notifyItemRemoved(i);
                return true;
            }
            i++;
        }

        return false;
    }

    public int getSelectedCount() {
        if(selectedItems == null) {
            return 0;
        }
        return selectedItems.size();
    }

    public int getVisibleCount() {
        if (visibleItems == null) {
            return 0;
        }
        return visibleItems.size();
    }

    /**
     * Finds the entry with favoriteId, removes it with a position notification, stops its timer
     * and returns a single-entry parameter map; returns null when the list is empty or no entry
     * matches.
     */
    public HashMap<String, String> takeFavoriteParams(int favoriteId) {
        if(items == null || items.size() <= 0) return null;

        for(int i = 0; i < items.size(); i++) {
            FavoriteList.FavoritesBean favorite = items.get(i);
            if(favoriteId == favorite.getFavorite_id()) {
                HashMap<String, String> params = new HashMap<>();
                // The value is group, product, branch and hotel id joined by commas; group 7,
                // product 0, branch 12 and hotel 0 give 7,0,12,0.
                params.put("favorite[0]",
                        favorite.getGroup_id() + "," + favorite.getProduct_id() + "," + favorite.getMbranch_id() + "," + favorite.getHotel_id());
                items.remove(favorite);
                notifyItemRemoved(i);
                cancelTimer(favorite.getOrder_status(), favorite.getTk_type(), favorite.getProduct_id());
                return params;
            }
        }

        return null;
    }

    /**
     * Builds request parameters for every entry in visibleItems or selectedItems without removing
     * anything; returns null when the chosen list is empty.
     */
    public HashMap<String, String> buildFavoriteParams(boolean forVisibleItems) {
        List<FavoriteList.FavoritesBean> data = forVisibleItems ? this.visibleItems : this.selectedItems;
        if(data == null || data.size() <= 0) return null;

        int i = 0;
        HashMap<String, String> params = new HashMap<>();

        for(FavoriteList.FavoritesBean favorite: data) {
            // Keys are numbered from 0 in list order, so two selected entries give favorite[0] and
            // favorite[1], each holding the comma-joined ids.
            params.put("favorite[" + i + "]",
                    favorite.getGroup_id() + "," + favorite.getProduct_id() + "," + favorite.getMbranch_id() + "," + favorite.getHotel_id());
            i++;
        }

        return params;
    }

    /**
     * Chooses the drawable for the status badge, or 0 for none, which makes onBindViewHolder hide
     * the badge. Only the statuses END and CLOSE yield a label, and an empty status returns 0 at
     * once.
     */
    public final int getStateLabelRes(String status, int kind, int mBranch, int city, String expiryDate) {
        if (TextUtils.isEmpty(status)) return 0;

        int resId = 0;
        if (status.equals("END")) {
            // City 19 overrides the kind: an ended entry there always gets the raise label.
            if (city == 19) {
                resId = R.drawable.raise_label;
            } else {
                // Default for ended entries, replaced below for kinds 1 and 3 and for branch
                // entries.
                resId = R.drawable.close_label;
                switch (kind) {
                    // Kind 1 compares now with the expiry date: at or before expiry gives the
                    // sold-out label, after it the close label, and an unparsable date leaves 0.
                    case 1:
                        resId = 0;
                        Date expiryTime = null;
                        try {
                            expiryTime = DateUtil.parseDate(expiryDate);
                        } catch (ParseException e) {
                            KLog.e(tag, e);
                        }

                        if (expiryTime != null) {
                            resId = System.currentTimeMillis() <= expiryTime.getTime() ? R.drawable.soldout_label : R.drawable.close_label;
                        }
                        break;
                    // Ended kind 3 entries show no badge.
                    case 3:
                        resId = 0;
                        break;
                    default:
                        // Other kinds keep the close label unless a branch id is set, which
                        // switches it to the cant-use-pay label.
                        if (mBranch > 0) {
                            resId = R.drawable.cant_use_pay_label;
                        }
                        break;
                }
            }
        } else if (status.equals("CLOSE")) {
            // For CLOSE only the kind matters: kind 3 gets the OTA sold-out label, all others the
            // store-close label.
            resId = kind == 3 ?
                    R.drawable.ota_soldout_label :
                    R.drawable.store_close_label;
        }
        return resId;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * In select mode, toggles the clicked entry's selection and reports the new count; otherwise
     * passes the entry and its position to the listener.
     */
    public void onItemClick(FavoriteHolders holders) {
        KLog.d(tag, "onItemClick.");
        if(listener == null) return;

        int pos = holders.getAdapterPosition();
        // Excludes the loading row, whose position equals items.size().
        if(pos < items.size()) {

            FavoriteList.FavoritesBean favorite = items.get(pos);

            if(selectMode) {

                // The checked flag is read before it is flipped below, so this add or remove keeps
                // selectedItems matching the flags.
                if(favorite.getChecked()) {
                    selectedItems.remove(favorite);
                }
                else {
                    selectedItems.add(favorite);
                }
                favorite.setChecked(!favorite.getChecked());
                // Redraws every row so this row's check icon updates.
                notifyDataSetChanged();

                listener.onSelectedCountChanged(selectedItems.size());
            }
            else {
                listener.onItemClick(favorite, pos);
            }
        }
    }

    /**
     * Sets the mode, and in both directions unchecks every entry and empties selectedItems, so
     * each session starts with no selection; then redraws and rebuilds visibleItems.
     */
    public void setSelectMode(boolean value) {
        selectMode = value;

        if(items != null) {
            for(int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
            selectedItems.clear();

            notifyDataSetChanged();

            rebuildVisibleItems();
        }
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // One extra row for the loading footer: 5 entries with showFooter true give 6 rows.
            return showFooter ? items.size() + 1 : items.size();
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position just past the last entry is the loading row, and only while showFooter
        // is true.
        if (showFooter && position == items.size()) {
            return FavoriteAdapter.ITEM_LOADING;
        }

        return FavoriteAdapter.ITEM_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has its own holder type and needs no binding.
        if(holder instanceof FavoriteHolders) {

            FavoriteList.FavoritesBean favorite = items.get(position);
            FavoriteHolders favoriteHolders = (FavoriteHolders) holder;
            // The favorite id is stored as the root view's tag.
            favoriteHolders.llRoot.setTag(favorite.getFavorite_id());

            // Holders are reused, so both branches set margin, padding and text sizes explicitly;
            // otherwise a row could keep the layout of the other mode.
            if(selectMode) {
                if (favorite.getChecked()) {
                    favoriteHolders.ivCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_on));
                } else {
                    favoriteHolders.ivCheck.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_off));
                }

                ((ViewGroup.MarginLayoutParams)favoriteHolders.ivCheck.getLayoutParams()).leftMargin = checkMargin;
                favoriteHolders.llContent.setPadding(
                        contentPaddingSelect,
                        favoriteHolders.llContent.getPaddingTop(),
                        favoriteHolders.llContent.getPaddingRight(),
                        favoriteHolders.llContent.getPaddingBottom()
                );

                // Select mode uses smaller text (18, 12, 12) than normal mode (22, 13, 14),
                // alongside the extra 90 of left padding.
                favoriteHolders.tvFinalPrice.setTextSize(18f);
                favoriteHolders.tvPriceUp.setTextSize(12f);
                favoriteHolders.tvTicketTitle.setTextSize(12f);
            }
            else {
                ((ViewGroup.MarginLayoutParams)favoriteHolders.ivCheck.getLayoutParams()).leftMargin = hiddenCheckMargin;
                favoriteHolders.llContent.setPadding(
                        contentPaddingNormal,
                        favoriteHolders.llContent.getPaddingTop(),
                        favoriteHolders.llContent.getPaddingRight(),
                        favoriteHolders.llContent.getPaddingBottom()
                );

                favoriteHolders.tvFinalPrice.setTextSize(22f);
                favoriteHolders.tvPriceUp.setTextSize(13f);
                favoriteHolders.tvTicketTitle.setTextSize(14f);
            }

            // Loads the entry's first image, or an empty address when it has none, with the
            // placeholder drawable.
            ImageExtensionsKt.loadImage(
                    favoriteHolders.ivItemPic,
                    CollectionUtils.isEmpty(favorite.getImg()) ? "" : favorite.getImg().get(0),
                    R.drawable.galrilix_placeholder
            );

            // Kind 2 entries show the store name; all others show the product name.
            favoriteHolders.tvItemName.setText(favorite.getProduct_kind() == 2 ? favorite.getStore_name() : favorite.getProduct_name());
            // The ticket title appears only for kind 2 outside city 19, and never for branch group
            // buys.
            boolean store_kind = favorite.getProduct_kind() == 2
                    && favorite.getCity_id() != 19
                    && !isBranchGroupBuy(favorite);
            favoriteHolders.tvTicketTitle.setVisibility(store_kind ? View.VISIBLE : View.GONE);

            // An original price of 0 hides the struck-through price entirely.
            if (favorite.getOrg_price() == 0) {
                favoriteHolders.tvOrgPrice.setVisibility(View.GONE);
            } else {
                int productKind = favorite.getProduct_kind();
                favoriteHolders.tvOrgPrice.setText(StringUtil.formatPriceValue(productKind, favorite.getCh_id(),
                        favorite.getOrg_price(), favorite.getDisplay_org_price()));
                // The strike-through flag is ORed into the existing paint flags so the other flags
                // stay set.
                favoriteHolders.tvOrgPrice.getPaint().setFlags(favoriteHolders.tvOrgPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                favoriteHolders.tvOrgPrice.setVisibility(View.VISIBLE);
                // Overrides the line above: the original price stays hidden for kinds 3 and 6 and
                // for branch group buys.
                favoriteHolders.tvOrgPrice.setVisibility(productKind != 3 &&
                        productKind != 6 &&
                        !isBranchGroupBuy(favorite) ? View.VISIBLE : View.GONE);
            }
            favoriteHolders.tvFinalPrice.setText(StringUtil.formatPrice(favorite.getProduct_kind(),
                    favorite.getCh_id(), favorite.getPrice(), favorite.getDisplay_price()));

            favoriteHolders.tvFinalPrice.setVisibility(favorite.getProduct_kind() != 3 &&
                    !isBranchGroupBuy(favorite) ? View.VISIBLE : View.GONE);

            // The price-up marker needs more than one price and a kind other than 3 or 6.
            favoriteHolders.tvPriceUp.setVisibility(favorite.getMulti_price() > 1 &&
                    favorite.getProduct_kind() != 3 &&
                    favorite.getProduct_kind() != 6 ?
                    View.VISIBLE : View.GONE);

            if (!TextUtils.isEmpty(favorite.getRs_data().getPay())) {
                favoriteHolders.tvPreferential.setVisibility(View.VISIBLE);
                favoriteHolders.tvPreferential.setText(favorite.getRs_data().getPay());
            } else {
                favoriteHolders.tvPreferential.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(favorite.getRs_data().getSpecial_discount())) {
                favoriteHolders.tvSpecialPreferential.setVisibility(View.VISIBLE);
                favoriteHolders.tvSpecialPreferential.setText(favorite.getRs_data().getSpecial_discount());
            } else {
                favoriteHolders.tvSpecialPreferential.setVisibility(View.GONE);
            }

            // The bottom strip is shaded when at least one of spot name and extra labels has text.
            int bgColor = (TextUtils.isEmpty(favorite.getSpot_name()) && TextUtils.isEmpty(favorite.getExtra_labels())) ?
                    R.color.transparent :
                    R.color.adapter_item_bottom_shadow_bg;
            favoriteHolders.llBottom.setBackgroundColor(ContextCompat.getColor(context, bgColor));

            favoriteHolders.tvSpotName.setText(favorite.getSpot_name());
            // The slash separator is shown only when both texts are present; spot A with empty
            // labels gives a shaded strip with no slash.
            boolean anyEmpty = TextUtils.isEmpty(favorite.getSpot_name()) || TextUtils.isEmpty(favorite.getExtra_labels());
            favoriteHolders.tvSlash.setVisibility(anyEmpty ? View.GONE : View.VISIBLE);
            favoriteHolders.tvExtraLabel.setText(favorite.getExtra_labels());

            // A 0 result hides the badge; any other value is loaded through Glide.
            int stateRes = getStateLabelRes(favorite.getOrder_status(), favorite.getProduct_kind(), favorite.getMbranch_id(),
                    favorite.getCity_id(), favorite.getExpiry_date());
            favoriteHolders.ivProductState.setVisibility(stateRes == 0 ? View.GONE : View.VISIBLE);
            if (stateRes != 0) {
                GlideApp.with(context)
                        .load(stateRes)
                        .into(favoriteHolders.ivProductState);
            }

            favoriteHolders.tvLateBird.setVisibility(favorite.getProduct_kind() == 3 ?
                    View.VISIBLE : View.GONE);

            // A reused holder may still run the timer started for its previous row; it is
            // cancelled, and the entry under this favorite's product id is removed from timers.
            if(favoriteHolders.countDownTimer != null) {
                favoriteHolders.countDownTimer.cancel();
                timers.remove(favorite.getProduct_id());
            }
            GalrilixGroupBuyItemFactory factory = new GalrilixGroupBuyItemFactory();
            // Only entries whose order status and ticket type pass isOrderAvailable get a
            // countdown; cancelTimer uses the same test.
            if(GalrilixGroupBuyItemHelper.INSTANCE.isOrderAvailable(favorite.getOrder_status(), favorite.getTk_type())) {
                favoriteHolders.tvLastTime.setVisibility(View.VISIBLE);
                Date expiryTime = null;
                try {
                    // A date that cannot be parsed is logged and leaves expiryTime null, which
                    // hides the countdown text.
                    expiryTime = DateUtil.parseDate(favorite.getExpiry_date());
                } catch (ParseException e) {
                    KLog.e(tag, e);
                }
                if(expiryTime != null) {
                    // Time left in milliseconds; an expiry 90 seconds ahead gives 90000.
                    long expiryMills = expiryTime.getTime() - System.currentTimeMillis();
                    PublishSubject<Integer> tttt = PublishSubject.create();
                    // Each value the timer pushes into this subject switches the row to the
                    // times-up text and swaps the badge to the raise label in city 19 or the
                    // sold-out label elsewhere.
                    tttt.subscribe(integer -> {
                        KLog.d(tag, "CountDown callback call.");
                        favoriteHolders.tvLastTime.setText(context.getResources().getString(R.string.times_up_msg));

                        int deg = favorite.getCity_id() == 19 ?
                                R.drawable.raise_label : R.drawable.soldout_label;
                        GlideApp.with(context)
                                .load(deg)
                                .into(favoriteHolders.ivProductState);
                    });
                    // The timer is kept on the holder so the next bind of this holder can cancel
                    // it.
                    favoriteHolders.countDownTimer = factory.createTimer(expiryMills, tttt, favoriteHolders.tvLastTime);
                    favoriteHolders.countDownTimer.start();
                    // Stored by product id so the removal and clearing methods can stop it;
                    // SparseArray.put replaces any timer already under that id.
                    timers.put(favorite.getProduct_id(), favoriteHolders.countDownTimer);
                } else {
                    favoriteHolders.tvLastTime.setVisibility(View.GONE);
                }
            } else if(favorite.getProduct_kind() == 3
                    && !TextUtils.isEmpty(favorite.getOta_display())) {
                favoriteHolders.tvLastTime.setVisibility(View.VISIBLE);
                favoriteHolders.tvLastTime.setText(favorite.getOta_display());
            } else {
                favoriteHolders.tvLastTime.setVisibility(View.GONE);
            }


            // Called after every view of the row is filled.
            if(listener != null) {
                listener.onItemBound(favorite, position);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Row types come only from getItemViewType, which returns ITEM_NORMAL or ITEM_LOADING, so
        // the final null is not reached for those values.
        if(i == ITEM_NORMAL) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_favorite_item, viewGroup, false);
            return new FavoriteHolders(itemView);
        } else if(i == ITEM_LOADING) {
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loadingview, viewGroup, false);
            return new FavoriteLoadingHolder(itemView);
        }

        return null;
    }

    /**
     * Holder for the loading row; it binds no fields.
     */
    public static class FavoriteLoadingHolder extends RecyclerView.ViewHolder {
        public FavoriteLoadingHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of one favorite row, filled by ButterKnife.bind through the generated binding, plus
     * the countdown timer currently attached to the row.
     */
    public static class FavoriteHolders extends RecyclerView.ViewHolder implements SwipeRecyclerView.SwipeItemView {
        //root layout
        @BindView(R.id.ll_favorite_root)            public LinearLayout llRoot;
        @BindView(R.id.ll_favorite_content)         public LinearLayout llContent;

        @BindView(R.id.tv_favorite_name)            public TextView tvItemName;
        @BindView(R.id.tv_favorite_last_time)       public TextView tvLastTime;
        @BindView(R.id.tv_favorite_ticket_title)    public TextView tvTicketTitle;
        @BindView(R.id.tv_favorite_late_bird)       public TextView tvLateBird;
        @BindView(R.id.tv_favorite_preferential)    public TextView tvPreferential;
        @BindView(R.id.tv_favorite_price_up)        public TextView tvPriceUp;
        @BindView(R.id.tv_favorite_special)         public TextView tvSpecialPreferential;

        @BindView(R.id.iv_favorite_state)           public ImageView ivProductState;
        @BindView(R.id.iv_favorite_check)           public ImageView ivCheck;
        @BindView(R.id.iv_favorite_img)             public ImageView ivItemPic;

        @BindView(R.id.ll_favorite_bottom)          public LinearLayout llBottom;
        @BindView(R.id.tv_favorite_spot_name)       public TextView tvSpotName;
        @BindView(R.id.tv_favorite_slash)           public TextView tvSlash;
        @BindView(R.id.tv_favorite_extra_label)     public TextView tvExtraLabel;

        @BindView(R.id.tv_favorite_org_price)           public TextView tvOrgPrice;
        @BindView(R.id.tv_favorite_final_price)         public TextView tvFinalPrice;

        /**
         * Timer started during the last bind, or null; it is cancelled when the holder is bound
         * again.
         */
        public GalrilixGroupBuyItemFactory.GCountDownTimer countDownTimer;

        public FavoriteHolders(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks from the adapter; selectedIndex is the entry's adapter position.
     */
    public interface OnFavoriteListener
    {
        void onSelectedCountChanged(int count);
        void onItemClick(FavoriteList.FavoritesBean favorite, int selectedIndex);
        void onItemBound(FavoriteList.FavoritesBean favorite, int selectedIndex);
    }


    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public final static int ITEM_NORMAL = 2;
    public final static int ITEM_LOADING = 1;
}
