/*
 * Builds a full-screen focusable popup holding a dark, mostly opaque backdrop with a single-line
 * search box at its top. The popup is shown over the wrapper at a vertical offset. show opens it
 * and asks for the soft keyboard, and a tap on the backdrop or a submit hides both again. A
 * non-blank trimmed keyword starts SearchActivity for a result with request code 6 and a "keyword"
 * extra. offsetForChannel and submit require the wrapper's context to be an Activity. open, close
 * and isOpen simply call show, hide and isShowing.
 */
package com.galrilix.card.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrilix.card.R;

/**
 * Search overlay laid over a screen's content below its top offset: a keyword box with the
 * keyboard up. Submitting opens SearchActivity for the keyword (request code 6).
 */
public class KeyboardGuard {
    private final LinearLayout wrapper;
    /**
     * Not final because offsetForChannel may raise it; the new value applies at the next show,
     * since a popup already open is not moved.
     */
    private int topOffset;
    private final PopupWindow popup;
    private final EditText input;

    public KeyboardGuard(LinearLayout wrapper, int topOffset) {
        this.wrapper = wrapper;
        this.topOffset = topOffset;
        Context context = wrapper.getContext();
        KeyboardGuardLinearLayout content = new KeyboardGuardLinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Alpha 0xCC is 204 of 255, so the backdrop is about 80% opaque black.
        content.setBackgroundColor(0xCC000000);
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint(R.string.gomajicard_search_hint);
        input.setBackgroundColor(Color.WHITE);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action submits, not only the search key; returning true consumes it.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                submit();
                return true;
            }
        });
        content.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Taps on the backdrop around the box close the overlay.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        // The popup fills the screen and is focusable, so the search box can receive keyboard
        // input.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** In channel mode the "back to" bar sits above the content as well. */
    public final void offsetForChannel() {
        // The cast requires an Activity context. The bar's current height is 0 before layout, and
        // the max never lowers the offset.
        View back = ((Activity) wrapper.getContext()).findViewById(R.id.tv_back_to_galrilix);
        if (back != null && back.getVisibility() == View.VISIBLE) {
            topOffset = Math.max(topOffset, back.getHeight());
        }
    }

    public final void show() {
        // The popup is added only once; calling show again just refocuses and asks for the
        // keyboard again.
        if (!popup.isShowing()) {
            popup.showAtLocation(wrapper, Gravity.TOP, 0, topOffset);
        }
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) wrapper.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request that the input method may decline.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    public final void hide() {
        InputMethodManager imm = (InputMethodManager) wrapper.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before dismissing, while the box's window token is still attached.
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }

    public final boolean isShowing() {
        return popup.isShowing();
    }

    /** Shows the keyboard again after the screen comes back, when the overlay is open. */
    public final void resume() {
        // Only restores focus to the box and makes no keyboard request.
        if (popup.isShowing()) {
            input.requestFocus();
        }
    }

    public final void open() {
        show();
    }

    public final void close() {
        hide();
    }

    public final boolean isOpen() {
        return isShowing();
    }

    private void submit() {
        String keyword = input.getText().toString().trim();
        // An empty or whitespace-only keyword is ignored and the overlay stays open.
        if (keyword.length() == 0) {
            return;
        }
        Activity activity = (Activity) wrapper.getContext();
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        // The activity's onActivityResult receives this search under request code 6.
        activity.startActivityForResult(intent, 6);
        hide();
    }
}
