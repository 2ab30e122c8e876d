/*
 * Keeps an ordered list of branches and a set of checked row positions, and binds both to row
 * views. Callers fill the list with addBranch; toggleEditMode switches rows between browsing and
 * selecting. Toggling, removing and clearing all empty the checked set, so positions reported
 * through OnItemChangeListener are only valid until the next change of mode or of row order. The
 * loyalty-card and coupon buttons report through the separate OnCardActionListener.
 */
package com.galrilix.card.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.model.BranchItem;
import com.galrilix.card.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Rows of the favorite list (R.layout.gomajicard_item_favorite). In edit mode each row shows a
 * check box and reports checks; otherwise a tap opens the branch.
 */
public class FavoriteListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<BranchItem> branches = new ArrayList<>();
    /**
     * Holds positions, not branches, so an entry means something only while the list order is
     * unchanged; that is why every change to the list clears it.
     */
    private final HashSet<Integer> checked = new HashSet<>();
    private boolean editMode;
    private OnItemChangeListener itemListener;
    private OnCardActionListener cardListener;

    public FavoriteListAdapter(Context context) {
        this.context = context;
    }

    public final void setOnItemChangeListener(OnItemChangeListener listener) { itemListener = listener; }
    public final void setOnCardActionListener(OnCardActionListener listener) { cardListener = listener; }
    public final void addBranch(BranchItem branch) { branches.add(branch); }
    /**
     * Returns null for a position outside the list instead of throwing; getItem passes that null
     * on.
     */
    public final BranchItem getBranch(int position) { return position >= 0 && position < branches.size() ? branches.get(position) : null; }

    public final void removeBranch(int position) {
        if (position >= 0 && position < branches.size()) {
            branches.remove(position);
        }
        // Cleared on every call, because removing a row moves each later row up by one and old
        // checks would point at the wrong branch.
        checked.clear();
    }

    public final void clearItems() {
        branches.clear();
        checked.clear();
    }

    /** Switches edit mode and returns the new mode; selections are cleared. */
    public final boolean toggleEditMode() {
        editMode = !editMode;
        checked.clear();
        return editMode;
    }

    @Override public int getCount() { return branches.size(); }
    @Override public Object getItem(int position) { return getBranch(position); }
    /**
     * The id is the position itself, so it does not follow a branch across removals.
     */
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when given, so each view below is set again to drop what the
        // previous branch showed.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.gomajicard_item_favorite, parent, false);
        final BranchItem branch = branches.get(position);
        ((TextView) view.findViewById(R.id.tv_branch_name)).setText(branch.getBranchName());
        ((TextView) view.findViewById(R.id.tv_spot_name)).setText(branch.getSpotName());
        ((TextView) view.findViewById(R.id.tv_discount)).setText(branch.isOutOfService()
                ? branch.getOutOfServiceMessage() : branch.getDiscount());
        ImageView image = (ImageView) view.findViewById(R.id.iv_image);
        if (branch.getFirstImage() != null) {
            AppUtils.loadImage(branch.getFirstImage(), image, null);
        } else {
            image.setImageResource(R.drawable.gomajicard_placeholder);
        }
        CheckBox box = (CheckBox) view.findViewById(R.id.ckb_select);
        // The old listener is detached before setChecked; otherwise restoring this row's state on
        // a recycled view would fire the previous row's listener with its old position and change
        // the checked set.
        box.setOnCheckedChangeListener(null);
        box.setVisibility(editMode ? View.VISIBLE : View.GONE);
        box.setChecked(checked.contains(position));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Set.add and Set.remove return false when nothing changed, so the listener hears
                // of each check or uncheck once, even if the box reports the same state again.
                if (isChecked && checked.add(position)) {
                    if (itemListener != null) {
                        itemListener.onItemChecked(position);
                    }
                } else if (!isChecked && checked.remove(position)) {
                    if (itemListener != null) {
                        itemListener.onItemUnchecked(position);
                    }
                }
            }
        });
        view.findViewById(R.id.btn_loyaltycard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardListener != null) {
                    cardListener.onLoyaltyCardClick(branch);
                }
            }
        });
        view.findViewById(R.id.btn_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardListener != null) {
                    cardListener.onCouponClick(branch);
                }
            }
        });
        final CheckBox rowBox = box;
        // In edit mode a tap on the row flips the box, which goes through the check listener
        // above; for example tapping unchecked row 3 adds 3 to the set and calls onItemChecked(3).
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    rowBox.setChecked(!rowBox.isChecked());
                } else if (itemListener != null) {
                    itemListener.onItemClick(branch, position);
                }
            }
        });
        return view;
    }

    /**
     * onItemChecked and onItemUnchecked carry row positions, valid until the next toggle, removal
     * or clear.
     */
    public interface OnItemChangeListener {
        void onItemClick(BranchItem branch, int position);

        void onItemChecked(int position);

        void onItemUnchecked(int position);
    }

    public interface OnCardActionListener {
        void onLoyaltyCardClick(BranchItem branch);

        void onCouponClick(BranchItem branch);
    }
}
