package com.lanranix.galrilix.dailydeals;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.lanranix.galrilix.dailydeals.list.MenuPopup;

/**
 * The older home's side menu: the same items as the deal list's {@link MenuPopup}, opened and
 * closed from the left menu button. Written from its caller (DailyDealsActivity).
 */
public class CategoryMenu extends MenuPopup {

    private final Activity activity;

    public CategoryMenu(Activity activity, View.OnClickListener listener) {
        super(activity, listener);
        this.activity = activity;
    }

    public void refresh() {
        reset();
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, 0, 0);
        }
    }

    public void close() {
        dismiss();
    }
}
