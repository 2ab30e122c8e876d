/*
 * Builds a short toast that shows "position/count" in a custom layout, centered horizontally near
 * the top of a RecyclerView. The toast is returned unshown, and callers must check for null, which
 * a count of 0 produces.
 */
package com.galrilix.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mirevex.galrilix2.R;

import java.util.Locale;

public class ToastUtil {
    public static Toast createPositionToast(RecyclerView recyclerView, int position, int count) throws Exception {
        if (count == 0) {
            return null;
        }

        // Position is capped at count, so 12 of 10 shows "10/10"; values of 0 or below are shown
        // as they are.
        int targetPosition = position > count ? count : position;

        Context context = recyclerView.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_current_item_num, null);

        TextView tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        tvMsg.setText(String.format(Locale.getDefault(), "%d/%d", targetPosition, count));
        int[] location = new int[2];
        recyclerView.getLocationOnScreen(location);

        // The list's top on screen minus 20 dp, so the toast sits just above the list; with TOP
        // gravity, y is measured from the top edge.
        int yPixels = location[1] - ConversionUtil.INSTANCE.dpToPx(context, 20.0F);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yPixels);

        return toast;
    }
}
