/*
 * Shows a list of notifications, keeping the caller's LinkedList itself, or a new empty one when
 * given null, so addItems and clearItems change that same list. A set of selected positions drives
 * the check boxes in edit mode; the caller flips entries with toggleSelection, since the boxes
 * themselves are made non-clickable. Rows are bound through a ViewHolder kept in each view's tag,
 * which also carries the row's notification.
 */
package com.galrilix.card.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrilix.card.R;
import com.galrilix.card.model.NotificationItem;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * Rows of the notification centre (R.layout.gomajicard_item_notification). Unread rows are bold;
 * in edit mode rows show a check box and selections are kept by position.
 */
public class NotificationAdapter extends BaseAdapter {
    private final LinkedList<NotificationItem> items;
    /**
     * Holds positions, so setEditMode and removeAt clear it; rows after a removed one move up by
     * one.
     */
    private final HashSet<Integer> selected = new HashSet<>();
    private boolean editMode;

    public NotificationAdapter(LinkedList<NotificationItem> items) {
        this.items = items != null ? items : new LinkedList<NotificationItem>();
    }

    public final boolean isEditMode() { return editMode; }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selected.clear();
        // Redraws so every row shows or hides its box at once.
        notifyDataSetChanged();
    }

    public final void toggleSelection(int position) {
        // remove returns false only when the position was not selected, and only then is it added,
        // so each call flips the state: position 2 becomes selected, and a second call unselects
        // it. Nothing is redrawn here; refreshing the rows is left to the caller.
        if (!selected.remove(position)) {
            selected.add(position);
        }
    }

    public final boolean isSelected(int position) { return selected.contains(position); }

    public final NotificationItem getNotification(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Marks every item with that id, not only the first, and does not redraw.
     */
    public final void markAsRead(int apqId) {
        for (NotificationItem item : items) {
            if (item.getApqId() == apqId) {
                item.setRead(true);
            }
        }
    }

    public final void clearItems() {
        items.clear();
        selected.clear();
    }

    public final void addItems(LinkedList<NotificationItem> more) {
        if (more != null) {
            items.addAll(more);
        }
    }

    /** Removes the row at the position; false when there is none. */
    public final boolean removeAt(int position) {
        if (position < 0 || position >= items.size()) {
            return false;
        }
        items.remove(position);
        selected.clear();
        return true;
    }

    @Override public int getCount() { return items.size(); }
    @Override public Object getItem(int position) { return getNotification(position); }
    /**
     * The id is the notification's apqId rather than the position.
     */
    @Override public long getItemId(int position) { return items.get(position).getApqId(); }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A new row gets a ViewHolder stored as its tag; recycled rows reuse it and skip the
        // findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gomajicard_item_notification, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        NotificationItem item = items.get(position);
        // The holder remembers the item so code that has only the row view can reach it through
        // getItem.
        holder.item = item;
        holder.title.setText(item.getTitle());
        holder.title.setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        holder.message.setText(item.getMessage());
        holder.time.setText(item.getTime());
        holder.check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(position));
        return view;
    }

    /** Views of one row and the notification it shows. */
    public static final class ViewHolder {
        final TextView title;
        final TextView message;
        final TextView time;
        final CheckBox check;
        NotificationItem item;

        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.tv_title);
            message = (TextView) view.findViewById(R.id.tv_message);
            time = (TextView) view.findViewById(R.id.tv_time);
            check = (CheckBox) view.findViewById(R.id.ckb_select);
            // The box can't be clicked or focused, so taps go to the list row and selection
            // changes only through toggleSelection.
            check.setClickable(false);
            check.setFocusable(false);
        }

        public final Object getItem() {
            return item;
        }
    }
}
