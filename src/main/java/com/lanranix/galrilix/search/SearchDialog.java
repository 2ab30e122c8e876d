package com.lanranix.galrilix.search;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

/**
 * The keyword box of the deal lists: a dialog with one text field; "OK" opens the search result
 * screen for the keyword. Written from its callers (DailyDealListActivity, DailyDealsActivity,
 * SearchResultActivity).
 */
public class SearchDialog {

    /** Told whether search is available when the dialog opens. */
    public interface SearchStateListener {
        void onSearchState(boolean enabled);
    }

    private Activity activity;
    private int searchType;
    private AlertDialog dialog;

    public SearchDialog() {
    }

    public SearchDialog(Activity activity, int searchType) {
        this.activity = activity;
        this.searchType = searchType;
    }

    public void show(Activity activity, SearchStateListener listener) {
        this.activity = activity;
        show();
        if (listener != null) {
            listener.onSearchState(dialog != null);
        }
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setSingleLine(true);
        dialog = new AlertDialog.Builder(activity)
                .setView(input)
                .setPositiveButton(android.R.string.search_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        String keyword = input.getText().toString().trim();
                        if (!TextUtils.isEmpty(keyword)) {
                            SearchLauncher.launch(activity, keyword, false, false);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
    }
}
