/*
 * Builds a focusable popup that holds a vertical column of text rows, one per share choice. Each
 * row takes its view id from ITEMS and its label from LABELS at the same index. Every row shares
 * the caller's single click listener, which tells the rows apart by the clicked view's id. The
 * window wraps its content on a white background and is shown and closed through showAtLocation
 * and dismiss.
 */
package com.lanranix.galrilix.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

/**
 * The share choices of a deal (Facebook, Messenger, LINE, e-mail); the caller's listener tells
 * them apart by id. Written from its caller (DetailItemInfoFragmentActivity).
 */
public class SharePopup {

    /**
     * ITEMS and LABELS are paired by index and the loop runs over ITEMS.length, so both arrays
     * must keep the same length and order.
     */
    private static final int[] ITEMS = {R.id.shareto_view_ll_facebook, R.id.shareto_view_ll_facebook_messenger,
            R.id.shareto_view_ll_line, R.id.shareto_view_ll_email};
    private static final String[] LABELS = {"Facebook", "Messenger", "LINE", "E-mail"};

    private final PopupWindow window;

    public SharePopup(Activity activity, View.OnClickListener listener) {
        window = new PopupWindow(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // 12 dp in pixels: at density 2 this gives 24 px of padding on every side of each row.
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(activity);
            item.setId(ITEMS[i]);
            item.setText(LABELS[i]);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(listener);
            column.addView(item);
        }
        window.setContentView(column);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setFocusable(true);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }
}
