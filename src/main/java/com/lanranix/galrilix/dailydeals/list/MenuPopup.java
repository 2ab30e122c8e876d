package com.lanranix.galrilix.dailydeals.list;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirevex.galrilix2.R;

/**
 * The side menu of the deal list: one row per menu item (member, history, favourites, bonus,
 * MajiCoin, settings, customer service, about, version), each handed to the caller's listener,
 * which tells them apart by id. Its caller's menu button and Back both call dismiss(), which opens
 * the menu while it is closed and closes it while it is open. Written from its caller
 * (DailyDealListActivity).
 */
public class MenuPopup extends PopupWindow {

    private static final int[] ITEMS = {
            R.id.main_menu_item_ll_user, R.id.main_menu_item_ll_history, R.id.main_menu_item_ll_favority,
            R.id.main_menu_item_ll_bonus, R.id.main_menu_item_ll_maji_coin, R.id.main_menu_item_ll_setting,
            R.id.main_menu_item_ll_customer_service, R.id.main_menu_item_ll_about, R.id.main_menu_item_ll_version,
    };
    private static final int[] LABELS = {
            R.string.lx_menu_user, R.string.lx_menu_history, R.string.lx_menu_favorite,
            R.string.lx_menu_bonus, R.string.lx_menu_maji_coin, R.string.lx_menu_setting,
            R.string.lx_menu_customer_service, R.string.lx_menu_about, R.string.lx_menu_version,
    };

    private final LinearLayout menu;
    private final Activity activity;

    public MenuPopup(Activity activity, android.view.View.OnClickListener listener) {
        super(activity);
        this.activity = activity;
        menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEMS.length; i++) {
            TextView item = new TextView(activity);
            item.setId(ITEMS[i]);
            item.setText(LABELS[i]);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(listener);
            menu.addView(item);
        }
        setContentView(menu);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
    }

    public boolean isClosed() {
        return !isShowing();
    }

    public void hide() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        } else {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, 0, 0);
        }
    }

    /** Back to the top of the menu. */
    public void reset() {
        menu.scrollTo(0, 0);
    }
}
