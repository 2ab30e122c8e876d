package com.lanranix.galrilix.majicoin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * One tab of the MajiCoin screen: the coins obtained ("obtain") or exchanged ("exchange"), as the
 * device registration stored them in the "DataCache" prefs ("maji_coin_<kind>", one line each).
 * Written from its caller (MajiCoinActivity's pager).
 */
public class MajiCoinHistoryFragment extends Fragment {

    private String kind;

    public MajiCoinHistoryFragment() {
    }

    public MajiCoinHistoryFragment(String kind) {
        Bundle args = new Bundle();
        args.putString("kind", kind);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kind = getArguments() != null ? getArguments().getString("kind", "") : "";
        TextView text = new TextView(inflater.getContext());
        int pad = (int) (12 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText(inflater.getContext().getSharedPreferences("DataCache", Context.MODE_PRIVATE)
                .getString("maji_coin_" + kind, ""));
        return text;
    }
}
